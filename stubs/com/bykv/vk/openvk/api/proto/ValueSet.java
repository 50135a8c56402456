// Stand-in for the bykv ad SDK's ValueSet type (not served): the values a Result carries.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
