/*
 * Plain holder for one recent entry. Every field is public and set once by the constructor in the
 * order given, with size and date kept as display strings.
 */
package com.lorvaria.base.bean.clean;

import java.util.List;

/** A recently changed file (or image folder) as the home page lists it. */
public class RecentFile {
    public String fileType;
    public String fileDate;
    public String fileName;
    public String folderName;
    public String fileSize;
    public int filesCount;
    public String folderPath;
    public String filePath;
    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public List<String> filePaths;

    public RecentFile(String fileType, String fileDate, String fileName, String folderName, String fileSize,
                      int filesCount, String folderPath, String filePath, List<String> filePaths) {
        this.fileType = fileType;
        this.fileDate = fileDate;
        this.fileName = fileName;
        this.folderName = folderName;
        this.fileSize = fileSize;
        this.filesCount = filesCount;
        this.folderPath = folderPath;
        this.filePath = filePath;
        this.filePaths = filePaths;
    }
}
