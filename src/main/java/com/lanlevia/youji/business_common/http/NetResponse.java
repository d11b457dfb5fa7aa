package com.lanlevia.youji.business_common.http;

import androidx.annotation.Nullable;

/** A call's outcome: data on success, msg with the reason otherwise. */
public class NetResponse<T> {
    private T data;
    private String msg;

    public NetResponse(T data, String msg) {
        this.data = data;
        this.msg = msg;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }
}
