package com.velderex.adapp;

import androidx.lifecycle.LiveData;

import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import apistub.ApiServer;

/**
 * Starts the API stand-in once per test class loader, points the app's HTTP client at it, and
 * waits for a request's final state on the main looper.
 */
public abstract class ApiTest {
    protected static ApiServer api;

    static {
        try {
            api = ApiServer.start(0);
            System.setProperty("surname.base_url", api.baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the LiveData holds a state other than loading. */
    protected static <T> Resource<T> await(LiveData<Resource<T>> liveData) {
        liveData.observeForever(resource -> { });
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Resource<T> resource = liveData.getValue();
            if (resource != null && resource.status != Status.LOADING) {
                return resource;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no answer from the API stand-in");
    }

    /** Idles the main looper until the condition holds. */
    protected static void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
