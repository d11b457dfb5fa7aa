package com.lanlevia.youji.business_common.http;

/** Supplies the values every request carries. */
public interface HttpParams {
    String getToken();
}
