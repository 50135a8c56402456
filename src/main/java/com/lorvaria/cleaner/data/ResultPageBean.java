package com.lorvaria.cleaner.data;

/** Where a page jumps: an ARouter path and, for the result page, what it shows. */
public class ResultPageBean {
    public String path;
    public int type;
    public String tip;
    public String where;
    public String title;
    public String desc;
    public String content;
    public boolean isFinishCurrentPage;
}
