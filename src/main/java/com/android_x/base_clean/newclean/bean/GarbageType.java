/*
 * Kinds of junk that scan groups and items are tagged with.
 */
package com.android_x.base_clean.newclean.bean;

public enum GarbageType {
    TYPE_CACHE,
    TYPE_AD,
    TYPE_OTHER,
    TYPE_APK,
    TYPE_APK_INSTALLED,
    TYPE_APK_UNINSTALLED,
    TYPE_MEMORY
}
