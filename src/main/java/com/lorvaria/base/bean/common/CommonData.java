package com.lorvaria.base.bean.common;

/** The answer a page gets: a code, a message and the data. */
public class CommonData<T> {
    public int code;
    public T data;
    public String message;
}
