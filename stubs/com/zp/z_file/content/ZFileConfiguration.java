// Stand-in for the z_file library's file-manager configuration (not served): the settings that
// the app makes, kept as they are set.
package com.zp.z_file.content;

public class ZFileConfiguration {
    public String filePath;
    public ZFileQWData qwData;
    public ZFileResources resources;
    public boolean showHiddenFile;
    public int sortordBy;
    public int sortord;
    public String[] fileFilterArray;
    public int maxSize;
    public String maxSizeStr;
    public int maxLength;
    public String maxLengthStr;
    public int boxStyle;
    public boolean needLongClick;
    public boolean onlyFileHasLongClick;
    public String[] longClickOperateTitles;
    public boolean onlyFolder;
    public boolean onlyFile;
    public String authority;
    public boolean showSelectedCountHint;
    public int titleGravity;
    public boolean keepDuplicate;
    public boolean needLazy;
    public boolean showBackIcon;
    public boolean needTwiceClick;
    public boolean showLog;

    /** The file manager's icons and colours; the defaults are kept. */
    public static class ZFileResources {
    }

    public void setFilePath(String filePath) { this.filePath = filePath; }
    public void setQwData(ZFileQWData qwData) { this.qwData = qwData; }
    public void setResources(ZFileResources resources) { this.resources = resources; }
    public void setShowHiddenFile(boolean showHiddenFile) { this.showHiddenFile = showHiddenFile; }
    public void setSortordBy(int sortordBy) { this.sortordBy = sortordBy; }
    public void setSortord(int sortord) { this.sortord = sortord; }
    public void setFileFilterArray(String[] fileFilterArray) { this.fileFilterArray = fileFilterArray; }
    public void setMaxSize(int maxSize) { this.maxSize = maxSize; }
    public void setMaxSizeStr(String maxSizeStr) { this.maxSizeStr = maxSizeStr; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setMaxLengthStr(String maxLengthStr) { this.maxLengthStr = maxLengthStr; }
    public void setBoxStyle(int boxStyle) { this.boxStyle = boxStyle; }
    public void setNeedLongClick(boolean needLongClick) { this.needLongClick = needLongClick; }
    public void setOnlyFileHasLongClick(boolean onlyFileHasLongClick) { this.onlyFileHasLongClick = onlyFileHasLongClick; }
    public void setLongClickOperateTitles(String[] longClickOperateTitles) { this.longClickOperateTitles = longClickOperateTitles; }
    public void setOnlyFolder(boolean onlyFolder) { this.onlyFolder = onlyFolder; }
    public void setOnlyFile(boolean onlyFile) { this.onlyFile = onlyFile; }
    public void setAuthority(String authority) { this.authority = authority; }
    public void setShowSelectedCountHint(boolean showSelectedCountHint) { this.showSelectedCountHint = showSelectedCountHint; }
    public void setTitleGravity(int titleGravity) { this.titleGravity = titleGravity; }
    public void setKeepDuplicate(boolean keepDuplicate) { this.keepDuplicate = keepDuplicate; }
    public void setNeedLazy(boolean needLazy) { this.needLazy = needLazy; }
    public void setShowBackIcon(boolean showBackIcon) { this.showBackIcon = showBackIcon; }
    public void setNeedTwiceClick(boolean needTwiceClick) { this.needTwiceClick = needTwiceClick; }
    public void setShowLog(boolean showLog) { this.showLog = showLog; }
}
