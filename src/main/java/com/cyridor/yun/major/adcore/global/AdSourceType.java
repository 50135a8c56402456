package com.cyridor.yun.major.adcore.global;

/** The kind of ad a loader delivers. */
public enum AdSourceType {
    INTERACTION
}
