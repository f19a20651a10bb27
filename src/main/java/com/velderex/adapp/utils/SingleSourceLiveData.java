/*
 * Mirrors whichever LiveData was last passed to setSource and re-emits its values to this object's
 * own observers. One internal observer is attached to the current source only while this LiveData
 * has active observers. onActive attaches it, and onInactive or a source switch detaches it.
 */
package com.velderex.adapp.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * SingleSourceLiveData 只会持有唯一的外部数据源。
 */
public class SingleSourceLiveData<T> extends MutableLiveData<T> {
    private LiveData<T> lastSource;
    private T lastData;
    private final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(@Nullable T data) {
            // Skips a repeat of the same non-null reference, such as the current value redelivered
            // when the observer is re-attached, so it is not set again; null is always forwarded.
            if (data != null && data == lastData) {
                return;
            }
            lastData = data;
            setValue(data);
        }
    };

    public void setSource(@NonNull LiveData<T> source){
        if (lastSource == source) {
            return;
        }
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
        lastSource = source;
        //只有存在活跃观察者时才订阅新的数据源
        if (hasActiveObservers()) {
            lastSource.observeForever(observer);
        }
    }
    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            //必须是observerForever，后续移除不会再因为owner引起错误
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (lastSource != null) {
            //与onActive中的observeForever(observer)对应，必须移除
            lastSource.removeObserver(observer);
        }
    }
}
