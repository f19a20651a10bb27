/*
 * Adapts Retrofit service methods that return LiveData so each call posts at most one Result: get
 * picks the adapter by return type, adapt wraps the Call in a LiveData that starts the request on
 * its first activation, and every outcome (a parsed body, an HTTP error or a network failure) ends
 * as a posted Result whose code tells success (1) from failure.
 */
package com.velderex.adapp.net;

import androidx.lifecycle.LiveData;

import com.velderex.adapp.model.Result;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a Retrofit service return LiveData<Result<T>>: the call is enqueued when the LiveData
 * becomes active, and a failed request posts a Result holding the HTTP code and message.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so other return
        // types fall back to other adapters.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // The type argument, e.g. Result<UserData>, is what the converter parses the body into.
        final Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Result<Object>, LiveData<Result<Object>>>() {
            @Override
            public Type responseType() {
                return resultType;
            }

            @Override
            public LiveData<Result<Object>> adapt(final Call<Result<Object>> call) {
                return new LiveData<Result<Object>>() {
                    private final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        // A Retrofit Call can be enqueued only once, so when observers leave and
                        // return, the second activation must not enqueue again.
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        call.enqueue(new Callback<Result<Object>>() {
                            @Override
                            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {
                                if (response.body() != null) {
                                    postValue(response.body());
                                } else {
                                    // Retrofit gives no body for a non-2xx reply, so e.g. a 404
                                    // posts code 404 with the HTTP reason text, which isSuccess
                                    // never takes for success.
                                    postValue(failure(response.code(), response.message()));
                                }
                            }

                            @Override
                            public void onFailure(Call<Result<Object>> call, Throwable t) {
                                // -1 marks a transport or parsing failure.
                                postValue(failure(-1, t.getMessage()));
                            }
                        });
                    }
                };
            }
        };
    }

    private static Result<Object> failure(int code, String msg) {
        Result<Object> result = new Result<>();
        result.code = code;
        result.msg = msg;
        return result;
    }
}
