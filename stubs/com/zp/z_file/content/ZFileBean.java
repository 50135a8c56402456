// Stand-in for the z_file library's file bean (not served): one file that the library lists.
package com.zp.z_file.content;

public class ZFileBean {
    public String fileName;
    public String filePath;
    public long size;
    public long date;

    public ZFileBean(String fileName, String filePath, long size, long date) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.size = size;
        this.date = date;
    }

    @Override
    public String toString() {
        return fileName + " " + filePath + " " + size;
    }
}
