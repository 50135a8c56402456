/*
 * Mutable bean for one junk group: descriptive strings, a type, a total size, an all-checked flag
 * and two lists of SecondLevelGarbageInfo items. Items reach subGarbages one at a time through
 * addSecondGarbage, or as a whole list through setSubGarbages. subItems is final and only grows
 * through addSubItem. totalSize and allChecked are stored as callers set them and are not derived
 * from either list.
 */
package com.android_x.base_clean.newclean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A junk group: an app or a kind of junk with its items. subGarbages holds the items; subItems is
 * the expandable list that a group shows them in.
 */
public class OneLevelGarbageInfo {
    private String appPackageName;
    private String appGarbageName;
    private String garbageCatalog;
    private String descp;
    private String versionName;
    private int versionCode;
    private GarbageType garbageType;
    /**
     * Nothing here adds up the items' sizes, so callers must keep this in step with subGarbages
     * themselves.
     */
    private long totalSize;
    private boolean allChecked;
    /**
     * Unlike subItems, this list can be replaced through setSubGarbages. getSubGarbages hands out
     * the live list, so changes made through it show up in the group.
     */
    private List<SecondLevelGarbageInfo> subGarbages = new ArrayList<>();
    private final List<SecondLevelGarbageInfo> subItems = new ArrayList<>();

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public void setGarbageCatalog(String garbageCatalog) {
        this.garbageCatalog = garbageCatalog;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public List<SecondLevelGarbageInfo> getSubGarbages() {
        return subGarbages;
    }

    /**
     * Stores the caller's list itself, so later addSecondGarbage calls add to that same list. A
     * null here makes addSecondGarbage throw.
     */
    public void setSubGarbages(List<SecondLevelGarbageInfo> subGarbages) {
        this.subGarbages = subGarbages;
    }

    public void addSecondGarbage(SecondLevelGarbageInfo info) {
        subGarbages.add(info);
    }

    public void addSubItem(SecondLevelGarbageInfo info) {
        subItems.add(info);
    }
}
