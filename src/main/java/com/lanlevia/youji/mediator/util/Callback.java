package com.lanlevia.youji.mediator.util;

/** Receives one value. */
public interface Callback<T> {
    void onResult(T t);
}
