package com.lanlevia.youji.common;

import androidx.lifecycle.MutableLiveData;

/** A MutableLiveData whose getValue() returns the last set or posted value at once. */
public class CacheMutableLiveData<T> extends MutableLiveData<T> {
    private volatile T cache;

    @Override
    public void postValue(T value) {
        cache = value;
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        cache = value;
        super.setValue(value);
    }

    @Override
    public T getValue() {
        return cache;
    }
}
