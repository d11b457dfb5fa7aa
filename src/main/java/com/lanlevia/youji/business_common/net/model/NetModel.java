package com.lanlevia.youji.business_common.net.model;

/** A body that carries its own code, msg and data. */
public class NetModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
