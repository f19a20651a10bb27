package com.velderex.adapp.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Result;

/**
 * Issues one network call and turns its Result into a Resource: loading first, then success with
 * the data when the code is 1, else an error with the server's code and message.
 */
public abstract class NetworkOnlyResource<ResultType, RequestType extends Result<ResultType>> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkOnlyResource() {
        result.setValue(Resource.loading(null));
        final LiveData<RequestType> apiResponse = createCall();
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            if (response != null && response.isSuccess()) {
                result.setValue(Resource.success(response.data));
            } else if (response != null) {
                result.setValue(Resource.error(response.code, null, response.msg));
            } else {
                result.setValue(Resource.error(-1, null, "网络请求失败"));
            }
        });
    }

    @NonNull
    protected abstract LiveData<RequestType> createCall();

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }
}
