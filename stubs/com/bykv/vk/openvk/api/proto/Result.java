// Stand-in for the bykv ad SDK's Result type (not served): a call's outcome.
package com.bykv.vk.openvk.api.proto;

public interface Result {
    int code();

    boolean isSuccess();

    String message();

    ValueSet values();
}
