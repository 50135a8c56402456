/*
 * Mutable bean for one junk item inside a group: the owning app's names and package, a catalog
 * string, a type, a size, a file count and a checked flag, all set and read through plain
 * accessors.
 */
package com.android_x.base_clean.newclean.bean;

/** One junk item: a folder or file set of one app, with its size. */
public class SecondLevelGarbageInfo {
    private String appGarbageName;
    private String garbageName;
    private String packageName;
    private String filecatalog;
    private GarbageType garbageType;
    /**
     * Holds whatever the caller stores; the owning group's totalSize is not updated from it here.
     */
    private long garbageSize;
    private int filesCount;
    /**
     * Starts false, so a new item is unselected until setChecked(true) is called.
     */
    private boolean checked;

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public void setGarbageName(String garbageName) {
        this.garbageName = garbageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
