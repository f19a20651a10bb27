/*
 * Wraps calls on the SurnameService network interface so that callers can observe each request as
 * a LiveData of Resource values that move from loading to success or error. The request methods
 * share one path. Each one creates a MediatorLiveData preset to loading, then builds a
 * NetworkOnlyResource whose createCall invokes a single service method with the caller's map,
 * turning that map into a JSON RequestBody in two cases. It then attaches that resource's LiveData
 * as a source, whose observer forwards SUCCESS with its data and detaches, and forwards ERROR with
 * its code and message. From mainMemberDel onward the methods also report a LOADINGS status as an
 * error. Shared state is only the application context and the service built once in the
 * constructor; uploadImage also turns a Uri into a multipart part, using getRealPathFromUri when
 * the Uri's path is not a file on disk.
 */
package com.velderex.adapp.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.velderex.adapp.model.AliPayResult;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Result;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.fache.FaCheHome;
import com.velderex.adapp.model.fache.FaCheLock;
import com.velderex.adapp.model.fache.FaCheTrainData;
import com.velderex.adapp.model.fache.FaCheTrainLogData;
import com.velderex.adapp.model.fache.LoveGongDeResult;
import com.velderex.adapp.model.fache.LoveGongGao;
import com.velderex.adapp.model.hero.HeroIndex;
import com.velderex.adapp.model.kuangji.KuangJiResult;
import com.velderex.adapp.model.kuangji.NeiPanResult;
import com.velderex.adapp.model.kuangji.ToUserInfoResult;
import com.velderex.adapp.model.surname.CreateF;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.JiazuHomeData;
import com.velderex.adapp.model.surname.SurnameCemetery;
import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameCurrencyData;
import com.velderex.adapp.model.surname.SurnameDieDataInfo;
import com.velderex.adapp.model.surname.SurnameFamilyMemberData;
import com.velderex.adapp.model.surname.SurnameFamilyTreeDataData;
import com.velderex.adapp.model.surname.SurnameFriendInfoData;
import com.velderex.adapp.model.surname.SurnameGuWenDetail;
import com.velderex.adapp.model.surname.SurnameGuWenDetailData;
import com.velderex.adapp.model.surname.SurnameHomeNewsData;
import com.velderex.adapp.model.surname.SurnameHomeZiBeiZiPai;
import com.velderex.adapp.model.surname.SurnameHomeZiBeiZiPaiData;
import com.velderex.adapp.model.surname.SurnameIndex;
import com.velderex.adapp.model.surname.SurnameLianXiaQianBaoData;
import com.velderex.adapp.model.surname.SurnameMemberInfo;
import com.velderex.adapp.model.surname.SurnameMineTaskDetails;
import com.velderex.adapp.model.surname.SurnameNotice;
import com.velderex.adapp.model.surname.SurnameQianBaoDetails;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.model.surname.SurnameShopData;
import com.velderex.adapp.model.surname.SurnameShopDetailsData;
import com.velderex.adapp.model.surname.SurnameShopOrderData;
import com.velderex.adapp.model.surname.SurnameShopOrderGoodData;
import com.velderex.adapp.model.surname.SurnameTaskData;
import com.velderex.adapp.model.surname.SurnameTaskListData;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.model.surname.SurnameVersion;
import com.velderex.adapp.model.surname.SurnameWallterIndex;
import com.velderex.adapp.model.surname.SurnameYaoQing;
import com.velderex.adapp.model.surname.SurnameZpXsData;
import com.velderex.adapp.model.surname.SurnameciTangData;
import com.velderex.adapp.model.surname.ZiBeiInfo;
import com.velderex.adapp.model.surname.ZiBeiJiazu;
import com.velderex.adapp.model.uchat.UploadFileResult;
import com.velderex.adapp.net.RetrofitUtil;
import com.velderex.adapp.net.SurnameHttpClientManager;
import com.velderex.adapp.net.service.SurnameService;
import com.velderex.adapp.utils.NetworkOnlyResource;
import com.velderex.adapp.wxapi.WXEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SurnameTask {
    /**
     * Holds the application context, not the one passed in, so this object never keeps an Activity
     * alive through it; getRealPathFromUri uses it to reach the ContentResolver.
     */
    private Context context;
    /**
     * Service object created once in the constructor and shared by every request method below;
     * each method touches it only inside its createCall, calling exactly one of its methods there.
     */
    private SurnameService surnameService;

    /**
     * Keeps only the application context of the argument, while the service is obtained from
     * SurnameHttpClientManager.getInstance with the context as passed, then
     * getClient().createService for the SurnameService interface. Every request method depends on
     * both fields being set here.
     */
    public SurnameTask(Context context) {
        this.context = context.getApplicationContext();
        this.surnameService = SurnameHttpClientManager.getInstance(context).getClient().createService(SurnameService.class);
    }

    /**
     * Calls surnameService.mobileSend with the caller's map and exposes its String payload. The
     * returned LiveData starts at loading(null), changes to success(data) once and then stops
     * following the request, or changes to error(code, null, msg) on failure. Each call builds its
     * own mediator and resource, so two calls give two independent results that never share
     * values.
     */
    public LiveData<Resource<String>> mobileSend(final HashMap<String, Object> paramsMap) {
        // The mediator lets this method re-emit the request's states in its own form instead of
        // handing out the resource's LiveData directly. The anonymous observer captures it, so it
        // must stay effectively final and is never reassigned.
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        // Preset so that observers attached before any response see a loading state.
        // LiveData.setValue may only run on the main thread, and every request method here calls
        // it before returning, so all of them must be called from the main thread.
        result.setValue(Resource.loading(null));
        // The first type argument is the payload type and the second is the Result wrapper that
        // the service method returns; asLiveData exposes the wrapped call as Resource values whose
        // status, data, code and msg fields the observer below reads.
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                // The anonymous class holds a reference to paramsMap, not a copy, so whatever the
                // map contains when createCall runs is what the service receives; how the map is
                // encoded is decided by the service method.
                return surnameService.mobileSend(paramsMap);
            }
        }.asLiveData();
        // A MediatorLiveData observes its sources only while it has an active observer, so status
        // changes reach this callback only while some caller is observing the returned LiveData.
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // A LOADING status from the source matches neither branch and is dropped, so the
                // result keeps showing the loading value set above until a final status arrives.
                if (resource.status == Status.SUCCESS) {
                    // Detaching on success means no later emission from the same source can
                    // overwrite the success value. The source is removed before setValue, so it is
                    // already detached when observers of the result run.
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    // The source is not removed here, so a later status from the same source is
                    // still forwarded. Trace: the source emits LOADING, then ERROR, then SUCCESS;
                    // observers of the result see loading(null), then error(code, null, msg), then
                    // success(data), and only then is the source detached.
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        // Returned at once; the request's outcome arrives later through the observer above, never
        // as a return value.
        return result;
    }

    /**
     * Sends the map to surnameService.mobileRegister as a JSON RequestBody rather than as a map,
     * and yields SurnameUserData on success. Statuses are handled as in mobileSend: LOADING is
     * dropped, SUCCESS detaches and forwards the data, and ERROR forwards code and message without
     * detaching.
     */
    public LiveData<Resource<SurnameUserData>> mobileRegister(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameUserData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameUserData>> responseStatus = new NetworkOnlyResource<SurnameUserData, Result<SurnameUserData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameUserData>> createCall() {
                // The JSON body is built inside createCall, so RetrofitUtil.createJsonRequest
                // reads the map's contents when the call is created, not when mobileRegister was
                // invoked.
                RequestBody requestBody = RetrofitUtil.createJsonRequest(paramsMap);
                return surnameService.mobileRegister(requestBody);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Passes the map directly to surnameService.mobileLogin and yields SurnameUserData, the same
     * payload type as mobileRegister. No JSON conversion happens here, so the map is encoded by
     * the service method's own rules rather than as a JSON body.
     */
    public LiveData<Resource<SurnameUserData>> mobileLogin(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameUserData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameUserData>> responseStatus = new NetworkOnlyResource<SurnameUserData, Result<SurnameUserData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameUserData>> createCall() {
                return surnameService.mobileLogin(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Takes no arguments and calls surnameService.upDateUserInfoMe() with none, yielding
     * SurnameUserData. Success data passes through unchanged, so a null payload from the source
     * arrives as success(null), and callers must check data before using it.
     */
    public LiveData<Resource<SurnameUserData>> upDateUserInfoMe() {
        MediatorLiveData<Resource<SurnameUserData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameUserData>> responseStatus = new NetworkOnlyResource<SurnameUserData, Result<SurnameUserData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameUserData>> createCall() {
                return surnameService.upDateUserInfoMe();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }


    /**
     * The second of the two methods (the other is mobileRegister) that wrap the map in a JSON
     * RequestBody before calling the service; the payload is SurnameShopData. The body is built
     * inside createCall, so a map changed after this call but before the call is created is sent
     * in its changed form.
     */
    public LiveData<Resource<SurnameShopData>> mainShop(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameShopData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameShopData>> responseStatus = new NetworkOnlyResource<SurnameShopData, Result<SurnameShopData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameShopData>> createCall() {
                RequestBody requestBody = RetrofitUtil.createJsonRequest(paramsMap);
                return surnameService.mainShop(requestBody);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameShopData>>() {
            @Override
            public void onChanged(Resource<SurnameShopData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopDetails with the map and yields SurnameShopDetailsData. Only
     * the two final statuses change the result. Once SUCCESS arrives the source is removed, so the
     * returned LiveData keeps that value for the rest of its life, and any observer attached later
     * receives it at once, as LiveData hands its latest value to new observers.
     */
    public LiveData<Resource<SurnameShopDetailsData>> mainShopDetails(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameShopDetailsData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameShopDetailsData>> responseStatus = new NetworkOnlyResource<SurnameShopDetailsData, Result<SurnameShopDetailsData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameShopDetailsData>> createCall() {
                return surnameService.mainShopDetails(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameShopDetailsData>>() {
            @Override
            public void onChanged(Resource<SurnameShopDetailsData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopOrderCal with the map and yields SurnameShopOrderData, the same
     * payload type as mainShopOrderCartCal and mainShopCart. An ERROR keeps the source attached,
     * so any further status from that same source still reaches the result after the error.
     */
    public LiveData<Resource<SurnameShopOrderData>> mainShopOrderCal(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameShopOrderData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameShopOrderData>> responseStatus = new NetworkOnlyResource<SurnameShopOrderData, Result<SurnameShopOrderData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameShopOrderData>> createCall() {
                return surnameService.mainShopOrderCal(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameShopOrderData>>() {
            @Override
            public void onChanged(Resource<SurnameShopOrderData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Same flow as mainShopOrderCal, but it calls surnameService.mainShopOrderCartCal. The map is
     * read through the captured reference, so if one map is reused and changed across calls whose
     * createCall has not yet run, the changed contents are what gets sent.
     */
    public LiveData<Resource<SurnameShopOrderData>> mainShopOrderCartCal(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameShopOrderData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameShopOrderData>> responseStatus = new NetworkOnlyResource<SurnameShopOrderData, Result<SurnameShopOrderData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameShopOrderData>> createCall() {
                return surnameService.mainShopOrderCartCal(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameShopOrderData>>() {
            @Override
            public void onChanged(Resource<SurnameShopOrderData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopCart with the map and yields SurnameShopOrderData. Each call
     * creates a separate resource and mediator, so two calls give two LiveData objects whose
     * values are never shared.
     */
    public LiveData<Resource<SurnameShopOrderData>> mainShopCart(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameShopOrderData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameShopOrderData>> responseStatus = new NetworkOnlyResource<SurnameShopOrderData, Result<SurnameShopOrderData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameShopOrderData>> createCall() {
                return surnameService.mainShopCart(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameShopOrderData>>() {
            @Override
            public void onChanged(Resource<SurnameShopOrderData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopDetailsGo with the map and exposes its String payload. The
     * String is forwarded as received, so an empty or null data field on success reaches the
     * caller unchanged.
     */
    public LiveData<Resource<String>> mainShopDetailsGo(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainShopDetailsGo(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopCartNumber and yields the payload as a String, not a number.
     * Any numeric parsing is left to the caller, which must handle a null or non-numeric value
     * itself.
     */
    public LiveData<Resource<String>> mainShopCartNumber(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainShopCartNumber(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainAbout() with no arguments and yields a String. The result goes from
     * loading to success or error, following the two-branch handling used by every method before
     * mainMemberDel.
     */
    public LiveData<Resource<String>> mainAbout(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainAbout();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainDownLoad() with no arguments; the String payload is handed over
     * unchanged. Because the ERROR branch leaves the source attached, an error followed by a
     * success from the same source ends with success on the result.
     */
    public LiveData<Resource<String>> mainDownLoad(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainDownLoad();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainAddressAdd with the map and reports a String payload. The map's
     * keys and value types are not checked here; whatever the caller puts in is passed to the
     * service as it is.
     */
    public LiveData<Resource<String>> mainAddressAdd(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainAddressAdd(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainAddressEdit with the map. A failure keeps the source's code and
     * message but replaces any payload with null, so callers cannot read partial data from an
     * error.
     */
    public LiveData<Resource<String>> mainAddressEdit(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainAddressEdit(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainServices() with no arguments and yields a List of SurnameServices.
     * The list reference is forwarded as received, so an empty list and a null list are both
     * possible success values, and the caller has to tell them apart.
     */
    public LiveData<Resource<List<SurnameServices>>> mainServices(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<List<SurnameServices>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<SurnameServices>>> responseStatus = new NetworkOnlyResource<List<SurnameServices>, Result<List<SurnameServices>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<SurnameServices>>> createCall() {
                return surnameService.mainServices();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<SurnameServices>>>() {
            @Override
            public void onChanged(Resource<List<SurnameServices>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Uploads one file named by a Uri through surnameService.uploadFile and reduces the
     * UploadFileResult to its URL string. Unlike the other request methods, it detaches the source
     * on both SUCCESS and ERROR, and its error Resource carries the code but no message. Example:
     * a file Uri whose path /data/x/a.jpg exists on disk is sent as a form part named file with
     * the file name a.jpg.
     */
    public LiveData<Resource<String>> uploadImage(final Uri fileUri) {
        final MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));

        LiveData<Resource<UploadFileResult>> responseStatus = new NetworkOnlyResource<UploadFileResult, Result<UploadFileResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<UploadFileResult>> createCall() {
                RequestBody body;
                // getPath gives the Uri's path component. For a file Uri this is a filesystem path
                // that exists; for a content Uri it names nothing on disk, which sends control to
                // the MediaStore lookup below.
                File file = new File(fileUri.getPath());
                if (file.exists()) {
                    // The whole file becomes the request body, labelled with the
                    // multipart/form-data media type passed to OkHttp.
                    body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                } else {
                    // When that path does not exist, the Uri is resolved through the MediaStore
                    // data column instead, which is how content: Uris are turned into a file.
                    // If no path is found, the original file stays and the request reports the error.
                    String realPath = getRealPathFromUri(fileUri);
                    if (realPath != null) {
                        file = new File(realPath);
                    }
                    body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                }
                // The form field is always named file, and the part's file name is the last path
                // segment of the resolved file, so a resolved path ending in /a.jpg is sent as
                // a.jpg.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                return surnameService.uploadFile(part);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<UploadFileResult>>() {
            @Override
            public void onChanged(Resource<UploadFileResult> resource) {
                // Either final status detaches the source, so after one SUCCESS or ERROR this
                // result never changes again. LOADING from the source is ignored and leaves the
                // initial loading value in place.
                if (resource.status != Status.LOADING) {
                    result.removeSource(responseStatus);
                }
                if (resource.status == Status.ERROR) {
                    // Uses the two-argument error form, so the source's message is not passed on;
                    // callers get only the code, with data null.
                    result.setValue(Resource.error(resource.code, null));
                } else if (resource.status == Status.SUCCESS) {
                    // Only the URL from the UploadFileResult is kept, which turns the payload into
                    // the String type of the returned LiveData; the rest of the upload result is
                    // dropped.
                    result.setValue(Resource.success(resource.data.getUrl()));
                }
            }
        });

        return result;
    }

    /**
     * Looks up the MediaStore data column for a content Uri and returns that file path, or null
     * when none is found. Only the first row is read.
     */
    public String getRealPathFromUri(Uri uri) {
        // Starts as null so the finally block can tell whether a cursor was opened before closing
        // it.
        Cursor cursor = null;
        try {
            // Asks for the MediaStore data column only, so the cursor holds that single column.
            String[] proj = {MediaStore.Images.Media.DATA};
            // No selection, selection arguments or sort order are given, so the cursor holds
            // whatever rows the provider returns for this Uri.
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                // ContentResolver.query can return null, for example when no provider can be
                // reached for the Uri; there is then no path to return.
                return null;
            }
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // moveToFirst positions the cursor on the first row before getString; with no rows,
            // or without the column, there is no path.
            if (column_index < 0 || !cursor.moveToFirst()) {
                return null;
            }
            // The column value of the first row is returned as it is stored, and may itself be
            // null when that row holds no path.
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Calls surnameService.upDateUserInfo with the map and yields SurnameUserData, the payload
     * type of the login and registration methods, so callers can handle the updated user the same
     * way. Unlike upDateUserInfoMe, it sends the caller's map.
     */
    public LiveData<Resource<SurnameUserData>> upDateUserInfo(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameUserData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameUserData>> responseStatus = new NetworkOnlyResource<SurnameUserData, Result<SurnameUserData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameUserData>> createCall() {
                return surnameService.upDateUserInfo(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainGuWen with the map and yields SurnameGuWenDetailData, the same
     * payload type as mainXiuPu. The two methods differ only in the service call, so a change to
     * one's status handling has to be repeated in the other to keep their results consistent.
     */
    public LiveData<Resource<SurnameGuWenDetailData>> mainGuWen(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameGuWenDetailData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameGuWenDetailData>> responseStatus = new NetworkOnlyResource<SurnameGuWenDetailData, Result<SurnameGuWenDetailData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameGuWenDetailData>> createCall() {
                return surnameService.mainGuWen(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameGuWenDetailData>>() {
            @Override
            public void onChanged(Resource<SurnameGuWenDetailData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainXunGenWenZu with the map and yields a bare List of
     * SurnameGuWenDetail, rather than the SurnameGuWenDetailData type returned by mainGuWen. The
     * list is forwarded unchanged, and it may be empty or null.
     */
    public LiveData<Resource<List<SurnameGuWenDetail>>> mainXunGenWenZu(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<List<SurnameGuWenDetail>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<SurnameGuWenDetail>>> responseStatus = new NetworkOnlyResource<List<SurnameGuWenDetail>, Result<List<SurnameGuWenDetail>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<SurnameGuWenDetail>>> createCall() {
                return surnameService.mainXunGenWenZu(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<SurnameGuWenDetail>>>() {
            @Override
            public void onChanged(Resource<List<SurnameGuWenDetail>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainXiuPu with the map and yields SurnameGuWenDetailData. On SUCCESS
     * the source is detached before the data is set, so the one success value is final.
     */
    public LiveData<Resource<SurnameGuWenDetailData>> mainXiuPu(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameGuWenDetailData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameGuWenDetailData>> responseStatus = new NetworkOnlyResource<SurnameGuWenDetailData, Result<SurnameGuWenDetailData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameGuWenDetailData>> createCall() {
                return surnameService.mainXiuPu(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameGuWenDetailData>>() {
            @Override
            public void onChanged(Resource<SurnameGuWenDetailData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainIndex() with no arguments and yields SurnameIndex. Since nothing is
     * passed in, each call differs from the previous one only in being a fresh resource and
     * mediator.
     */
    public LiveData<Resource<SurnameIndex>> mainIndex() {
        MediatorLiveData<Resource<SurnameIndex>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameIndex>> responseStatus = new NetworkOnlyResource<SurnameIndex, Result<SurnameIndex>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameIndex>> createCall() {
                return surnameService.mainIndex();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameIndex>>() {
            @Override
            public void onChanged(Resource<SurnameIndex> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainConfig() with no arguments and yields SurnameConfig. An error
     * leaves data null, so callers that read configuration values must handle the error state
     * rather than assume a SurnameConfig is present.
     */
    public LiveData<Resource<SurnameConfig>> mainConfig() {
        MediatorLiveData<Resource<SurnameConfig>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameConfig>> responseStatus = new NetworkOnlyResource<SurnameConfig, Result<SurnameConfig>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameConfig>> createCall() {
                return surnameService.mainConfig();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameConfig>>() {
            @Override
            public void onChanged(Resource<SurnameConfig> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainCreateFamily with the map and yields a List of CreateF, the same
     * payload type as mainUpdateFamily, so both results can be shown by the same consumer.
     */
    public LiveData<Resource<List<CreateF>>> mainCreateFamily(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<List<CreateF>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<CreateF>>> responseStatus = new NetworkOnlyResource<List<CreateF>, Result<List<CreateF>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<CreateF>>> createCall() {
                return surnameService.mainCreateFamily(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<CreateF>>>() {
            @Override
            public void onChanged(Resource<List<CreateF>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainUpdateFamily with the map and yields a List of CreateF. A LOADING
     * status from the source is dropped, so the only loading value observers see is the one preset
     * on the mediator.
     */
    public LiveData<Resource<List<CreateF>>> mainUpdateFamily(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<List<CreateF>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<CreateF>>> responseStatus = new NetworkOnlyResource<List<CreateF>, Result<List<CreateF>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<CreateF>>> createCall() {
                return surnameService.mainUpdateFamily(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<CreateF>>>() {
            @Override
            public void onChanged(Resource<List<CreateF>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainCreateFamilyHome() with no arguments and yields JiazuHomeData. An
     * error keeps the source attached, so this result can still change from error to success if
     * the same source later reports success.
     */
    public LiveData<Resource<JiazuHomeData>> mainCreateFamilyHome() {
        MediatorLiveData<Resource<JiazuHomeData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<JiazuHomeData>> responseStatus = new NetworkOnlyResource<JiazuHomeData, Result<JiazuHomeData>>() {
            @NonNull
            @Override
            protected LiveData<Result<JiazuHomeData>> createCall() {
                return surnameService.mainCreateFamilyHome();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<JiazuHomeData>>() {
            @Override
            public void onChanged(Resource<JiazuHomeData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainCreateFamilyStauts with the map and yields a List of JiazuHome,
     * while mainFamilyInfo yields a single JiazuHome; both rely on the same model type.
     */
    public LiveData<Resource<List<JiazuHome>>> mainCreateFamilyStauts(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<List<JiazuHome>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<JiazuHome>>> responseStatus = new NetworkOnlyResource<List<JiazuHome>, Result<List<JiazuHome>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<JiazuHome>>> createCall() {
                return surnameService.mainCreateFamilyStauts(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<JiazuHome>>>() {
            @Override
            public void onChanged(Resource<List<JiazuHome>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainFamilyInfo with the map and yields one JiazuHome. The observer
     * copies only data into the success Resource, so any code or message carried by a successful
     * response is not passed on.
     */
    public LiveData<Resource<JiazuHome>> mainFamilyInfo(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<JiazuHome>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<JiazuHome>> responseStatus = new NetworkOnlyResource<JiazuHome, Result<JiazuHome>>() {
            @NonNull
            @Override
            protected LiveData<Result<JiazuHome>> createCall() {
                return surnameService.mainFamilyInfo(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<JiazuHome>>() {
            @Override
            public void onChanged(Resource<JiazuHome> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainZiBeiZhongxin() with no arguments and yields a List of ZiBeiJiazu,
     * forwarded as received.
     */
    public LiveData<Resource<List<ZiBeiJiazu>>> mainZiBeiZhongxin() {
        MediatorLiveData<Resource<List<ZiBeiJiazu>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<ZiBeiJiazu>>> responseStatus = new NetworkOnlyResource<List<ZiBeiJiazu>, Result<List<ZiBeiJiazu>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<ZiBeiJiazu>>> createCall() {
                return surnameService.mainZiBeiZhongxin();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<ZiBeiJiazu>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiJiazu>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainZiBeiAdd with the map and yields a List of ZiBeiInfo, the payload
     * type shared with mainZiBeiUpdate, mainZiBeiInfo and mainZiBeiDel. So all four can refresh
     * the same list view from whatever list the service returns.
     */
    public LiveData<Resource<List<ZiBeiInfo>>> mainZiBeiAdd(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<List<ZiBeiInfo>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<ZiBeiInfo>>> responseStatus = new NetworkOnlyResource<List<ZiBeiInfo>, Result<List<ZiBeiInfo>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<ZiBeiInfo>>> createCall() {
                return surnameService.mainZiBeiAdd(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<ZiBeiInfo>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiInfo>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainZiBeiUpdate with the map and yields a List of ZiBeiInfo. As in the
     * other three ZiBei methods, failure leaves data null rather than keeping a previous list.
     */
    public LiveData<Resource<List<ZiBeiInfo>>> mainZiBeiUpdate(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<List<ZiBeiInfo>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<ZiBeiInfo>>> responseStatus = new NetworkOnlyResource<List<ZiBeiInfo>, Result<List<ZiBeiInfo>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<ZiBeiInfo>>> createCall() {
                return surnameService.mainZiBeiUpdate(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<ZiBeiInfo>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiInfo>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainZiBeiInfo with the map and yields a List of ZiBeiInfo. Observers
     * attached after success get that list at once, because the mediator keeps its last value.
     */
    public LiveData<Resource<List<ZiBeiInfo>>> mainZiBeiInfo(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<List<ZiBeiInfo>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<ZiBeiInfo>>> responseStatus = new NetworkOnlyResource<List<ZiBeiInfo>, Result<List<ZiBeiInfo>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<ZiBeiInfo>>> createCall() {
                return surnameService.mainZiBeiInfo(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<ZiBeiInfo>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiInfo>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainZiBeiDel with the map and yields a List of ZiBeiInfo, so the
     * success value is whatever list the service returns for this call rather than a local copy
     * with an entry removed.
     */
    public LiveData<Resource<List<ZiBeiInfo>>> mainZiBeiDel(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<List<ZiBeiInfo>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<ZiBeiInfo>>> responseStatus = new NetworkOnlyResource<List<ZiBeiInfo>, Result<List<ZiBeiInfo>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<ZiBeiInfo>>> createCall() {
                return surnameService.mainZiBeiDel(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<ZiBeiInfo>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiInfo>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainNoticeInfo with the map and yields one SurnameNotice. Errors become
     * error(code, null, msg), keeping the server's code and message for display.
     */
    public LiveData<Resource<SurnameNotice>> mainNoticeInfo(final HashMap<String, Object> paramsMap) {
        MediatorLiveData<Resource<SurnameNotice>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameNotice>> responseStatus = new NetworkOnlyResource<SurnameNotice, Result<SurnameNotice>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameNotice>> createCall() {
                return surnameService.mainNoticeInfo(paramsMap);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameNotice>>() {
            @Override
            public void onChanged(Resource<SurnameNotice> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainTaskIndex() with no arguments and yields SurnameTaskData. The
     * success value is set once and the source is then dropped, so refreshing needs a new call.
     */
    public LiveData<Resource<SurnameTaskData>> mainTaskIndex() {
        MediatorLiveData<Resource<SurnameTaskData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameTaskData>> responseStatus = new NetworkOnlyResource<SurnameTaskData, Result<SurnameTaskData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameTaskData>> createCall() {
                return surnameService.mainTaskIndex();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameTaskData>>() {
            @Override
            public void onChanged(Resource<SurnameTaskData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }


    /**
     * Calls surnameService.mainTaskList with the map and yields SurnameTaskListData. Any paging
     * values are whatever the caller puts in the map; this method adds nothing to it.
     */
    public LiveData<Resource<SurnameTaskListData>> mainTaskList(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameTaskListData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameTaskListData>> responseStatus = new NetworkOnlyResource<SurnameTaskListData, Result<SurnameTaskListData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameTaskListData>> createCall() {
                return surnameService.mainTaskList(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameTaskListData>>() {
            @Override
            public void onChanged(Resource<SurnameTaskListData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * The model class com.velderex.adapp.model.surname.SurnameTask has the same simple name as
     * this class, so it is written with its full package name everywhere; a plain SurnameTask here
     * would mean this task class. This method calls surnameService.mainTaskDetails with the map
     * and yields one such model.
     */
    public LiveData<Resource<com.velderex.adapp.model.surname.SurnameTask>> mainTaskDetails(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<com.velderex.adapp.model.surname.SurnameTask>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<com.velderex.adapp.model.surname.SurnameTask>> responseStatus = new NetworkOnlyResource<com.velderex.adapp.model.surname.SurnameTask, Result<com.velderex.adapp.model.surname.SurnameTask>>() {
            @NonNull
            @Override
            protected LiveData<Result<com.velderex.adapp.model.surname.SurnameTask>> createCall() {
                return surnameService.mainTaskDetails(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<com.velderex.adapp.model.surname.SurnameTask>>() {
            @Override
            public void onChanged(Resource<com.velderex.adapp.model.surname.SurnameTask> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Same as mainTaskDetails except that it calls surnameService.mainTaskDetails2; the payload
     * type and status handling are identical.
     */
    public LiveData<Resource<com.velderex.adapp.model.surname.SurnameTask>> mainTaskDetails2(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<com.velderex.adapp.model.surname.SurnameTask>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<com.velderex.adapp.model.surname.SurnameTask>> responseStatus = new NetworkOnlyResource<com.velderex.adapp.model.surname.SurnameTask, Result<com.velderex.adapp.model.surname.SurnameTask>>() {
            @NonNull
            @Override
            protected LiveData<Result<com.velderex.adapp.model.surname.SurnameTask>> createCall() {
                return surnameService.mainTaskDetails2(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<com.velderex.adapp.model.surname.SurnameTask>>() {
            @Override
            public void onChanged(Resource<com.velderex.adapp.model.surname.SurnameTask> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * The payload type is Object, so data carries no typed value; callers should only look at the
     * status.
     */
    public LiveData<Resource<Object>> mainTaskReceive(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<Object>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        // Both type arguments are Object, so the payload is never cast or converted anywhere in
        // this method.
        final LiveData<Resource<Object>> responseStatus = new NetworkOnlyResource<Object, Result<Object>>() {
            @NonNull
            @Override
            protected LiveData<Result<Object>> createCall() {
                return surnameService.mainTaskReceive(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainTaskMine with the map and yields a List of the fully qualified
     * SurnameTask model, which mainTaskMine2 also returns.
     */
    public LiveData<Resource<List<com.velderex.adapp.model.surname.SurnameTask>>> mainTaskMine(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<List<com.velderex.adapp.model.surname.SurnameTask>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<com.velderex.adapp.model.surname.SurnameTask>>> responseStatus = new NetworkOnlyResource<List<com.velderex.adapp.model.surname.SurnameTask>, Result<List<com.velderex.adapp.model.surname.SurnameTask>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<com.velderex.adapp.model.surname.SurnameTask>>> createCall() {
                return surnameService.mainTaskMine(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<com.velderex.adapp.model.surname.SurnameTask>>>() {
            @Override
            public void onChanged(Resource<List<com.velderex.adapp.model.surname.SurnameTask>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Same as mainTaskMine but calls surnameService.mainTaskMine2. The list is forwarded without
     * filtering or sorting.
     */
    public LiveData<Resource<List<com.velderex.adapp.model.surname.SurnameTask>>> mainTaskMine2(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<List<com.velderex.adapp.model.surname.SurnameTask>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<com.velderex.adapp.model.surname.SurnameTask>>> responseStatus = new NetworkOnlyResource<List<com.velderex.adapp.model.surname.SurnameTask>, Result<List<com.velderex.adapp.model.surname.SurnameTask>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<com.velderex.adapp.model.surname.SurnameTask>>> createCall() {
                return surnameService.mainTaskMine2(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<com.velderex.adapp.model.surname.SurnameTask>>>() {
            @Override
            public void onChanged(Resource<List<com.velderex.adapp.model.surname.SurnameTask>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainTaskMineDetails with the map and yields SurnameMineTaskDetails, a
     * different type from the model returned by mainTaskDetails.
     */
    public LiveData<Resource<SurnameMineTaskDetails>> mainTaskMineDetails(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<SurnameMineTaskDetails>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameMineTaskDetails>> responseStatus = new NetworkOnlyResource<SurnameMineTaskDetails, Result<SurnameMineTaskDetails>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameMineTaskDetails>> createCall() {
                return surnameService.mainTaskMineDetails(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameMineTaskDetails>>() {
            @Override
            public void onChanged(Resource<SurnameMineTaskDetails> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainTaskMineDetailsAddImages with the map and yields a String. It takes
     * a map, not a Uri, so unlike uploadImage it sends no file content of its own; the service
     * gets only what the map holds.
     */
    public LiveData<Resource<String>> mainTaskMineDetailsAddImages(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainTaskMineDetailsAddImages(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainSignDay with the map and yields a String. Calling it twice creates
     * two independent requests; nothing here blocks a repeated call.
     */
    public LiveData<Resource<String>> mainSignDay(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainSignDay(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainTaskMineShiming with the map and yields SurnameUserInfo, not the
     * SurnameUserData of the login methods.
     */
    public LiveData<Resource<SurnameUserInfo>> mainTaskMineShiming(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<SurnameUserInfo>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameUserInfo>> responseStatus = new NetworkOnlyResource<SurnameUserInfo, Result<SurnameUserInfo>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameUserInfo>> createCall() {
                return surnameService.mainTaskMineShiming(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameUserInfo>>() {
            @Override
            public void onChanged(Resource<SurnameUserInfo> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainFriendCount() with no arguments and yields the count as a String
     * that the caller must parse, and that may be null.
     */
    public LiveData<Resource<String>> mainFriendCount() {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainFriendCount();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainFriendFirst with the map and yields SurnameFriendInfoData, the same
     * type as mainFriendSecond.
     */
    public LiveData<Resource<SurnameFriendInfoData>> mainFriendFirst(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<SurnameFriendInfoData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameFriendInfoData>> responseStatus = new NetworkOnlyResource<SurnameFriendInfoData, Result<SurnameFriendInfoData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameFriendInfoData>> createCall() {
                return surnameService.mainFriendFirst(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameFriendInfoData>>() {
            @Override
            public void onChanged(Resource<SurnameFriendInfoData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainFriendSecond with the map and yields SurnameFriendInfoData; it
     * differs from mainFriendFirst only in the service method called.
     */
    public LiveData<Resource<SurnameFriendInfoData>> mainFriendSecond(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<SurnameFriendInfoData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameFriendInfoData>> responseStatus = new NetworkOnlyResource<SurnameFriendInfoData, Result<SurnameFriendInfoData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameFriendInfoData>> createCall() {
                return surnameService.mainFriendSecond(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameFriendInfoData>>() {
            @Override
            public void onChanged(Resource<SurnameFriendInfoData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainHomeNew with the map and yields SurnameHomeNewsData. An error
     * Resource has null data, so a caller showing this content keeps whatever it showed before.
     */
    public LiveData<Resource<SurnameHomeNewsData>> mainHomeNew(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<SurnameHomeNewsData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameHomeNewsData>> responseStatus = new NetworkOnlyResource<SurnameHomeNewsData, Result<SurnameHomeNewsData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameHomeNewsData>> createCall() {
                return surnameService.mainHomeNew(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameHomeNewsData>>() {
            @Override
            public void onChanged(Resource<SurnameHomeNewsData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainHomeZiBei with the map and yields SurnameHomeZiBeiZiPaiData,
     * whereas mainHomeZiBeiSearch yields a bare List of SurnameHomeZiBeiZiPai.
     */
    public LiveData<Resource<SurnameHomeZiBeiZiPaiData>> mainHomeZiBei(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<SurnameHomeZiBeiZiPaiData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameHomeZiBeiZiPaiData>> responseStatus = new NetworkOnlyResource<SurnameHomeZiBeiZiPaiData, Result<SurnameHomeZiBeiZiPaiData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameHomeZiBeiZiPaiData>> createCall() {
                return surnameService.mainHomeZiBei(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameHomeZiBeiZiPaiData>>() {
            @Override
            public void onChanged(Resource<SurnameHomeZiBeiZiPaiData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainHomeZiBeiSearch with the map and yields a List of
     * SurnameHomeZiBeiZiPai. Any search terms are whatever the caller put in the map.
     */
    public LiveData<Resource<List<SurnameHomeZiBeiZiPai>>> mainHomeZiBeiSearch(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<List<SurnameHomeZiBeiZiPai>>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<SurnameHomeZiBeiZiPai>>> responseStatus = new NetworkOnlyResource<List<SurnameHomeZiBeiZiPai>, Result<List<SurnameHomeZiBeiZiPai>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<SurnameHomeZiBeiZiPai>>> createCall() {
                return surnameService.mainHomeZiBeiSearch(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<SurnameHomeZiBeiZiPai>>>() {
            @Override
            public void onChanged(Resource<List<SurnameHomeZiBeiZiPai>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainReset with the map and yields a String. On failure the message from
     * the source is kept in the error Resource for the caller to show.
     */
    public LiveData<Resource<String>> mainReset(final HashMap<String, Object> map) {
        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return surnameService.mainReset(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainYaoQing() with no arguments and yields SurnameYaoQing. Status
     * handling is the two-branch form, so LOADING from the source is ignored.
     */
    public LiveData<Resource<SurnameYaoQing>> mainYaoQing() {

        MediatorLiveData<Resource<SurnameYaoQing>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameYaoQing>> responseStatus = new NetworkOnlyResource<SurnameYaoQing, Result<SurnameYaoQing>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameYaoQing>> createCall() {
                return surnameService.mainYaoQing();
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameYaoQing>>() {
            @Override
            public void onChanged(Resource<SurnameYaoQing> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mobileLoginThird with the map and yields SurnameUserData, like the
     * other login methods. It is the only request method that also writes log lines, at error
     * level, on entry and on every source status.
     */
    public LiveData<Resource<SurnameUserData>> mobileLoginThird(final HashMap<String, Object> map) {
        // Runs once per call, before the mediator or resource exists, so each invocation is logged
        // even if nothing ever observes the result.
        Log.e("xxxxx","lai l laila");
        MediatorLiveData<Resource<SurnameUserData>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameUserData>> responseStatus = new NetworkOnlyResource<SurnameUserData, Result<SurnameUserData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameUserData>> createCall() {
                return surnameService.mobileLoginThird(map);
            }
        }.asLiveData();

        result.addSource(responseStatus, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                // Logs every status the source emits, including LOADING, before the branches below
                // decide what to forward.
                Log.e("xxxxx","lai l orePoolHomeResult---》"+resource.status);
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainFamilyTree with the map and yields SurnameFamilyTreeDataData. The
     * tree structure is forwarded unchanged; this method does no traversal of it.
     */
    public LiveData<Resource<SurnameFamilyTreeDataData>> mainFamilyTree(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameFamilyTreeDataData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameFamilyTreeDataData>> responseStatus = new NetworkOnlyResource<SurnameFamilyTreeDataData, Result<SurnameFamilyTreeDataData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameFamilyTreeDataData>> createCall() {

                return surnameService.mainFamilyTree(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameFamilyTreeDataData>>() {
            @Override
            public void onChanged(Resource<SurnameFamilyTreeDataData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainFamilyMember with the map and yields SurnameFamilyMemberData.
     * Success detaches the source, so a later change to the data on the server needs a new call to
     * be seen.
     */
    public LiveData<Resource<SurnameFamilyMemberData>> mainFamilyMember(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameFamilyMemberData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameFamilyMemberData>> responseStatus = new NetworkOnlyResource<SurnameFamilyMemberData, Result<SurnameFamilyMemberData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameFamilyMemberData>> createCall() {

                return surnameService.mainFamilyMember(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameFamilyMemberData>>() {
            @Override
            public void onChanged(Resource<SurnameFamilyMemberData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainAddMember with the map and yields a String, the payload type also
     * used by mainAddMemberUpdate, mainMemberUpdateProfile and mainMemberDel.
     */
    public LiveData<Resource<String>> mainAddMember(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainAddMember(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainAddMemberUpdate with the map and yields a String. It is the last
     * method in this class whose observer has only the SUCCESS and ERROR branches.
     */
    public LiveData<Resource<String>> mainAddMemberUpdate(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainAddMemberUpdate(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainMemberInfo with the map and yields SurnameMemberInfo. A failure
     * leaves data null, so the code and message are the only details available.
     */
    public LiveData<Resource<SurnameMemberInfo>> mainMemberInfo(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameMemberInfo>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameMemberInfo>> responseStatus = new NetworkOnlyResource<SurnameMemberInfo, Result<SurnameMemberInfo>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameMemberInfo>> createCall() {

                return surnameService.mainMemberInfo(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameMemberInfo>>() {
            @Override
            public void onChanged(Resource<SurnameMemberInfo> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainMemberUpdateProfile with the map and yields a String. An error is
     * forwarded but the source stays attached, so a later success from the same source still
     * replaces the error.
     */
    public LiveData<Resource<String>> mainMemberUpdateProfile(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainMemberUpdateProfile(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainMemberDel with the map and yields a String. It is the first method
     * here whose observer has a third branch for LOADINGS, and every method after it has one too.
     */
    public LiveData<Resource<String>> mainMemberDel(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainMemberDel(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainFamilyCemetery with the map and yields a list of lists of
     * SurnameCemetery, forwarded without flattening. Example: two inner lists of three and one
     * entries arrive as data of size 2, with data.get(1).size() equal to 1.
     */
    public LiveData<Resource<List<List<SurnameCemetery>>>> mainFamilyCemetery(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<List<SurnameCemetery>>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<List<SurnameCemetery>>>> responseStatus = new NetworkOnlyResource<List<List<SurnameCemetery>>, Result<List<List<SurnameCemetery>>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<List<SurnameCemetery>>>> createCall() {

                return surnameService.mainFamilyCemetery(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<List<SurnameCemetery>>>>() {
            @Override
            public void onChanged(Resource<List<List<SurnameCemetery>>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    // As in mainMemberDel, LOADINGS is reported through the error factory, so a
                    // caller that only checks for ERROR treats it as a failure.
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainFamilyCemeteryInfo with the map and yields SurnameDieDataInfo. All
     * three of SUCCESS, ERROR and LOADINGS set a value, but only SUCCESS detaches the source.
     */
    public LiveData<Resource<SurnameDieDataInfo>> mainFamilyCemeteryInfo(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameDieDataInfo>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameDieDataInfo>> responseStatus = new NetworkOnlyResource<SurnameDieDataInfo, Result<SurnameDieDataInfo>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameDieDataInfo>> createCall() {

                return surnameService.mainFamilyCemeteryInfo(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameDieDataInfo>>() {
            @Override
            public void onChanged(Resource<SurnameDieDataInfo> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainMusic with the map and yields a String, forwarded unchanged. A
     * LOADINGS status appears to callers as an error with null data.
     */
    public LiveData<Resource<String>> mainMusic(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainMusic(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainMessageSend with the map and yields a String. Because LOADINGS and
     * ERROR both produce error Resources, callers can only tell them apart by the code and message
     * carried in them.
     */
    public LiveData<Resource<String>> mainMessageSend(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainMessageSend(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainBuyOblation with the map and yields a String. Nothing here stops a
     * second call while the first is pending; each call creates its own resource.
     */
    public LiveData<Resource<String>> mainBuyOblation(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainBuyOblation(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainBuyOblationHall with the map; the String payload and the
     * three-branch status handling match mainBuyOblation, which differs only in the service call.
     */
    public LiveData<Resource<String>> mainBuyOblationHall(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainBuyOblationHall(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainBuyPassword with the map and yields a String. The map goes to the
     * service as it is, with no masking or change of its values in this class.
     */
    public LiveData<Resource<String>> mainBuyPassword(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainBuyPassword(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainCiTang with the map and yields SurnameciTangData, written with that
     * casing. The observer sets a new value for three statuses, so observers may see loading, then
     * error, then success for one call.
     */
    public LiveData<Resource<SurnameciTangData>> mainCiTang(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameciTangData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameciTangData>> responseStatus = new NetworkOnlyResource<SurnameciTangData, Result<SurnameciTangData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameciTangData>> createCall() {

                return surnameService.mainCiTang(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameciTangData>>() {
            @Override
            public void onChanged(Resource<SurnameciTangData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopPay with the map and yields a WXEntity, which is passed to the
     * caller unchanged for whatever payment step uses it.
     */
    public LiveData<Resource<WXEntity>> mainShopPay(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<WXEntity>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<WXEntity>> responseStatus = new NetworkOnlyResource<WXEntity, Result<WXEntity>>() {
            @NonNull
            @Override
            protected LiveData<Result<WXEntity>> createCall() {

                return surnameService.mainShopPay(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<WXEntity>>() {
            @Override
            public void onChanged(Resource<WXEntity> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopCartPay with the map and yields a WXEntity, the same payload
     * type as mainShopPay and mainShopOrderPay.
     */
    public LiveData<Resource<WXEntity>> mainShopCartPay(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<WXEntity>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<WXEntity>> responseStatus = new NetworkOnlyResource<WXEntity, Result<WXEntity>>() {
            @NonNull
            @Override
            protected LiveData<Result<WXEntity>> createCall() {

                return surnameService.mainShopCartPay(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<WXEntity>>() {
            @Override
            public void onChanged(Resource<WXEntity> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopOrder with the map and yields a List of
     * SurnameShopOrderGoodData. Each list element has the type returned singly by
     * mainShopOrderDetails.
     */
    public LiveData<Resource<List<SurnameShopOrderGoodData>>> mainShopOrder(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<SurnameShopOrderGoodData>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<SurnameShopOrderGoodData>>> responseStatus = new NetworkOnlyResource<List<SurnameShopOrderGoodData>, Result<List<SurnameShopOrderGoodData>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<SurnameShopOrderGoodData>>> createCall() {
               
                return surnameService.mainShopOrder(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<SurnameShopOrderGoodData>>>() {
            @Override
            public void onChanged(Resource<List<SurnameShopOrderGoodData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopOrderDetails with the map and yields one
     * SurnameShopOrderGoodData. LOADINGS is turned into an error Resource, as in the other methods
     * of this later group.
     */
    public LiveData<Resource<SurnameShopOrderGoodData>> mainShopOrderDetails(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameShopOrderGoodData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameShopOrderGoodData>> responseStatus = new NetworkOnlyResource<SurnameShopOrderGoodData, Result<SurnameShopOrderGoodData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameShopOrderGoodData>> createCall() {

                return surnameService.mainShopOrderDetails(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameShopOrderGoodData>>() {
            @Override
            public void onChanged(Resource<SurnameShopOrderGoodData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Same as mainShopOrderDetails but calls surnameService.mainShopOrderDetails2; payload type
     * and status handling are identical.
     */
    public LiveData<Resource<SurnameShopOrderGoodData>> mainShopOrderDetails2(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameShopOrderGoodData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameShopOrderGoodData>> responseStatus = new NetworkOnlyResource<SurnameShopOrderGoodData, Result<SurnameShopOrderGoodData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameShopOrderGoodData>> createCall() {

                return surnameService.mainShopOrderDetails2(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameShopOrderGoodData>>() {
            @Override
            public void onChanged(Resource<SurnameShopOrderGoodData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopOrderCancel with the map and yields a String. Until a final
     * status arrives the result stays at the preset loading value, unless a LOADINGS status turns
     * it into an error first.
     */
    public LiveData<Resource<String>> mainShopOrderCancel(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainShopOrderCancel(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainShopOrderPay with the map and yields a WXEntity. The success
     * Resource holds only that entity, not the code or message of the response.
     */
    public LiveData<Resource<WXEntity>> mainShopOrderPay(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<WXEntity>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<WXEntity>> responseStatus = new NetworkOnlyResource<WXEntity, Result<WXEntity>>() {
            @NonNull
            @Override
            protected LiveData<Result<WXEntity>> createCall() {

                return surnameService.mainShopOrderPay(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<WXEntity>>() {
            @Override
            public void onChanged(Resource<WXEntity> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainClanFamilyCommitee with the map and yields SurnameZpXsData, the
     * payload type also returned by mainClanFamilyUpdatePower and mainClanFamilyUpdatePowerDel.
     */
    public LiveData<Resource<SurnameZpXsData>> mainClanFamilyCommitee(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameZpXsData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameZpXsData>> responseStatus = new NetworkOnlyResource<SurnameZpXsData, Result<SurnameZpXsData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameZpXsData>> createCall() {

                return surnameService.mainClanFamilyCommitee(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameZpXsData>>() {
            @Override
            public void onChanged(Resource<SurnameZpXsData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainClanFamilyUpdatePower with the map and yields SurnameZpXsData. On
     * success the data is what the service returns after the call, not a value merged from the map
     * locally.
     */
    public LiveData<Resource<SurnameZpXsData>> mainClanFamilyUpdatePower(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameZpXsData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameZpXsData>> responseStatus = new NetworkOnlyResource<SurnameZpXsData, Result<SurnameZpXsData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameZpXsData>> createCall() {

                return surnameService.mainClanFamilyUpdatePower(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameZpXsData>>() {
            @Override
            public void onChanged(Resource<SurnameZpXsData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }
    /**
     * Calls surnameService.mainClanFamilyUpdatePowerDel with the map and yields SurnameZpXsData;
     * it differs from mainClanFamilyUpdatePower only in the service method invoked.
     */
    public LiveData<Resource<SurnameZpXsData>> mainClanFamilyUpdatePowerDel(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameZpXsData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameZpXsData>> responseStatus = new NetworkOnlyResource<SurnameZpXsData, Result<SurnameZpXsData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameZpXsData>> createCall() {

                return surnameService.mainClanFamilyUpdatePowerDel(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameZpXsData>>() {
            @Override
            public void onChanged(Resource<SurnameZpXsData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainOfflineWallet with the map and yields SurnameLianXiaQianBaoData.
     * Any numeric fields inside arrive as the model holds them; this method reads none of them.
     */
    public LiveData<Resource<SurnameLianXiaQianBaoData>> mainOfflineWallet(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameLianXiaQianBaoData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameLianXiaQianBaoData>> responseStatus = new NetworkOnlyResource<SurnameLianXiaQianBaoData, Result<SurnameLianXiaQianBaoData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameLianXiaQianBaoData>> createCall() {

                return surnameService.mainOfflineWallet(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameLianXiaQianBaoData>>() {
            @Override
            public void onChanged(Resource<SurnameLianXiaQianBaoData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainOfflineWalletTransfer with the map and yields a String. Amounts or
     * targets are whatever the caller puts in the map; this class checks none of them.
     */
    public LiveData<Resource<String>> mainOfflineWalletTransfer(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainOfflineWalletTransfer(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Same as mainOfflineWalletTransfer but calls surnameService.mainOfflineWalletTransfer2; the
     * String payload and three-branch handling match.
     */
    public LiveData<Resource<String>> mainOfflineWalletTransfer2(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainOfflineWalletTransfer2(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Same flow again with surnameService.mainOfflineWalletTransfer3. If a caller needs to tell
     * apart the three transfer variants' outcomes, it has to keep the three returned LiveData
     * objects separate.
     */
    public LiveData<Resource<String>> mainOfflineWalletTransfer3(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainOfflineWalletTransfer3(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainOfflineWalletZz with the map and yields a String. An error from the
     * source keeps the source attached, so the result can still move on to success.
     */
    public LiveData<Resource<String>> mainOfflineWalletZz(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainOfflineWalletZz(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainCurrecyWalletLine with the map and yields SurnameCurrencyData, with
     * the method name spelled as it stands.
     */
    public LiveData<Resource<SurnameCurrencyData>> mainCurrecyWalletLine(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameCurrencyData>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameCurrencyData>> responseStatus = new NetworkOnlyResource<SurnameCurrencyData, Result<SurnameCurrencyData>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameCurrencyData>> createCall() {

                return surnameService.mainCurrecyWalletLine(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameCurrencyData>>() {
            @Override
            public void onChanged(Resource<SurnameCurrencyData> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainCurrecyWalletCreate with the map and yields a List of String,
     * forwarded as received. Example: a list of twelve strings arrives as data with size 12, in
     * the order the service gave them.
     */
    public LiveData<Resource<List<String>>> mainCurrecyWalletCreate(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<String>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<String>>> responseStatus = new NetworkOnlyResource<List<String>, Result<List<String>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<String>>> createCall() {

                return surnameService.mainCurrecyWalletCreate(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<String>>>() {
            @Override
            public void onChanged(Resource<List<String>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainCurrecyWalletImport with the map and yields a String. Whatever the
     * map holds is sent as it is, with no trimming or validation of its values here.
     */
    public LiveData<Resource<String>> mainCurrecyWalletImport(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainCurrecyWalletImport(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainPushTask with the map and yields a String. The LOADINGS branch
     * reports an error with the source's code and message, while the source stays attached.
     */
    public LiveData<Resource<String>> mainPushTask(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainPushTask(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Same as mainPushTask but calls surnameService.mainPushTask2. The two results are separate
     * LiveData objects and never affect each other.
     */
    public LiveData<Resource<String>> mainPushTask2(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.mainPushTask2(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainCurrecyWalletList with the map and yields a List of
     * SurnameQianBaoDetails. An empty list on success stays distinct from the null data of an
     * error.
     */
    public LiveData<Resource<List<SurnameQianBaoDetails>>> mainCurrecyWalletList(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<SurnameQianBaoDetails>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<SurnameQianBaoDetails>>> responseStatus = new NetworkOnlyResource<List<SurnameQianBaoDetails>, Result<List<SurnameQianBaoDetails>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<SurnameQianBaoDetails>>> createCall() {

                return surnameService.mainCurrecyWalletList(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<SurnameQianBaoDetails>>>() {
            @Override
            public void onChanged(Resource<List<SurnameQianBaoDetails>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.mainVsion with the map and yields SurnameVersion. Any comparison with
     * the installed app's version is left to the caller, since this method only forwards the
     * model.
     */
    public LiveData<Resource<SurnameVersion>> mainVsion(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameVersion>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameVersion>> responseStatus = new NetworkOnlyResource<SurnameVersion, Result<SurnameVersion>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameVersion>> createCall() {

                return surnameService.mainVsion(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameVersion>>() {
            @Override
            public void onChanged(Resource<SurnameVersion> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.carIndex with the map and yields FaCheHome. As in every method from
     * mainMemberDel on, LOADINGS is surfaced as an error.
     */
    public LiveData<Resource<FaCheHome>> carIndex(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<FaCheHome>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<FaCheHome>> responseStatus = new NetworkOnlyResource<FaCheHome, Result<FaCheHome>>() {
            @NonNull
            @Override
            protected LiveData<Result<FaCheHome>> createCall() {

                return surnameService.carIndex(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<FaCheHome>>() {
            @Override
            public void onChanged(Resource<FaCheHome> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.carIndexGo1 with the map and yields a List of FaCheTrainData, the same
     * payload type as carIndexGo2.
     */
    public LiveData<Resource<List<FaCheTrainData>>> carIndexGo1(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<FaCheTrainData>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<FaCheTrainData>>> responseStatus = new NetworkOnlyResource<List<FaCheTrainData>, Result<List<FaCheTrainData>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<FaCheTrainData>>> createCall() {

                return surnameService.carIndexGo1(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<FaCheTrainData>>>() {
            @Override
            public void onChanged(Resource<List<FaCheTrainData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.loveNotices with the map and yields a List of LoveGongGao. The list
     * passes through unchanged, so its order is the service's order.
     */
    public LiveData<Resource<List<LoveGongGao>>> loveNotices(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<LoveGongGao>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<LoveGongGao>>> responseStatus = new NetworkOnlyResource<List<LoveGongGao>, Result<List<LoveGongGao>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<LoveGongGao>>> createCall() {

                return surnameService.loveNotices(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<LoveGongGao>>>() {
            @Override
            public void onChanged(Resource<List<LoveGongGao>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.loveGongDes with the map and yields LoveGongDeResult. Success detaches
     * the source before the data is set, so observers see exactly one success value.
     */
    public LiveData<Resource<LoveGongDeResult>> loveGongDes(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<LoveGongDeResult>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<LoveGongDeResult>> responseStatus = new NetworkOnlyResource<LoveGongDeResult, Result<LoveGongDeResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<LoveGongDeResult>> createCall() {

                return surnameService.loveGongDes(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<LoveGongDeResult>>() {
            @Override
            public void onChanged(Resource<LoveGongDeResult> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.carIndexGo2 with the map and yields a List of FaCheTrainData; apart
     * from the service method it matches carIndexGo1.
     */
    public LiveData<Resource<List<FaCheTrainData>>> carIndexGo2(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<FaCheTrainData>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<FaCheTrainData>>> responseStatus = new NetworkOnlyResource<List<FaCheTrainData>, Result<List<FaCheTrainData>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<FaCheTrainData>>> createCall() {

                return surnameService.carIndexGo2(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<FaCheTrainData>>>() {
            @Override
            public void onChanged(Resource<List<FaCheTrainData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.carIndexGoLog1 with the map and yields a List of FaCheTrainLogData, the
     * same type as carIndexGoLog2.
     */
    public LiveData<Resource<List<FaCheTrainLogData>>> carIndexGoLog1(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<FaCheTrainLogData>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<FaCheTrainLogData>>> responseStatus = new NetworkOnlyResource<List<FaCheTrainLogData>, Result<List<FaCheTrainLogData>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<FaCheTrainLogData>>> createCall() {

                return surnameService.carIndexGoLog1(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<FaCheTrainLogData>>>() {
            @Override
            public void onChanged(Resource<List<FaCheTrainLogData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Same as carIndexGoLog1 but calls surnameService.carIndexGoLog2; the List of
     * FaCheTrainLogData is forwarded unchanged.
     */
    public LiveData<Resource<List<FaCheTrainLogData>>> carIndexGoLog2(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<FaCheTrainLogData>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<FaCheTrainLogData>>> responseStatus = new NetworkOnlyResource<List<FaCheTrainLogData>, Result<List<FaCheTrainLogData>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<FaCheTrainLogData>>> createCall() {

                return surnameService.carIndexGoLog2(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<FaCheTrainLogData>>>() {
            @Override
            public void onChanged(Resource<List<FaCheTrainLogData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.carIndexGoBuy with the map and yields a String. Calling it again while
     * one call is pending creates a second, independent request resource.
     */
    public LiveData<Resource<String>> carIndexGoBuy(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.carIndexGoBuy(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.carIndexLockLnc with the map and yields a String. Its result, like
     * every result here, is set only through setValue, so the method must be called on the main
     * thread.
     */
    public LiveData<Resource<String>> carIndexLockLnc(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.carIndexLockLnc(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.loveNoticesAdd with the map and yields a String. Any refresh of the
     * list from loveNotices needs a separate call; this method returns only the String.
     */
    public LiveData<Resource<String>> loveNoticesAdd(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.loveNoticesAdd(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.loveGongDeAdd with the map and yields a String. Its error handling
     * keeps code and message and sets data to null.
     */
    public LiveData<Resource<String>> loveGongDeAdd(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.loveGongDeAdd(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.loveGongDeAccount with the map and yields a String, forwarded as
     * received, including null.
     */
    public LiveData<Resource<String>> loveGongDeAccount(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.loveGongDeAccount(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.alipayAuth with the map and yields AliPayResult. The model is handed to
     * the caller unchanged; any step that uses it happens outside this class.
     */
    public LiveData<Resource<AliPayResult>> alipayAuth(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<AliPayResult>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<AliPayResult>> responseStatus = new NetworkOnlyResource<AliPayResult, Result<AliPayResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<AliPayResult>> createCall() {

                return surnameService.alipayAuth(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<AliPayResult>>() {
            @Override
            public void onChanged(Resource<AliPayResult> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.carIndexCheckBuy with the map and yields FaCheLock. A LOADINGS status
     * shows as an error before any later success.
     */
    public LiveData<Resource<FaCheLock>> carIndexCheckBuy(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<FaCheLock>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<FaCheLock>> responseStatus = new NetworkOnlyResource<FaCheLock, Result<FaCheLock>>() {
            @NonNull
            @Override
            protected LiveData<Result<FaCheLock>> createCall() {

                return surnameService.carIndexCheckBuy(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<FaCheLock>>() {
            @Override
            public void onChanged(Resource<FaCheLock> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.surnameWalletIndex with the map and yields SurnameWallterIndex, with
     * that type name spelled as it stands.
     */
    public LiveData<Resource<SurnameWallterIndex>> surnameWalletIndex(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<SurnameWallterIndex>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<SurnameWallterIndex>> responseStatus = new NetworkOnlyResource<SurnameWallterIndex, Result<SurnameWallterIndex>>() {
            @NonNull
            @Override
            protected LiveData<Result<SurnameWallterIndex>> createCall() {

                return surnameService.surnameWalletIndex(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<SurnameWallterIndex>>() {
            @Override
            public void onChanged(Resource<SurnameWallterIndex> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.heroIndex with the map and yields HeroIndex. The three-branch observer
     * means a caller may see an error value before the final success.
     */
    public LiveData<Resource<HeroIndex>> heroIndex(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<HeroIndex>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<HeroIndex>> responseStatus = new NetworkOnlyResource<HeroIndex, Result<HeroIndex>>() {
            @NonNull
            @Override
            protected LiveData<Result<HeroIndex>> createCall() {

                return surnameService.heroIndex(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<HeroIndex>>() {
            @Override
            public void onChanged(Resource<HeroIndex> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.heroPosition with the map and yields a String, forwarded unchanged on
     * success.
     */
    public LiveData<Resource<String>> heroPosition(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.heroPosition(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.kjMiner with the map and yields a List of KuangJiResult, the same
     * payload type as kjIndex.
     */
    public LiveData<Resource<List<KuangJiResult>>> kjMiner(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<KuangJiResult>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<KuangJiResult>>> responseStatus = new NetworkOnlyResource<List<KuangJiResult>, Result<List<KuangJiResult>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<KuangJiResult>>> createCall() {

                return surnameService.kjMiner(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<KuangJiResult>>>() {
            @Override
            public void onChanged(Resource<List<KuangJiResult>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.kjIndex with the map and yields a List of KuangJiResult; apart from the
     * service method it matches kjMiner.
     */
    public LiveData<Resource<List<KuangJiResult>>> kjIndex(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<KuangJiResult>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<KuangJiResult>>> responseStatus = new NetworkOnlyResource<List<KuangJiResult>, Result<List<KuangJiResult>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<KuangJiResult>>> createCall() {

                return surnameService.kjIndex(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<KuangJiResult>>>() {
            @Override
            public void onChanged(Resource<List<KuangJiResult>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.kjGoMining with the map and yields a String. Each call creates a new
     * resource, so repeated calls are not merged here.
     */
    public LiveData<Resource<String>> kjGoMining(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.kjGoMining(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.kjExMiner with the map and yields a String. Failures keep the source's
     * code and message in the error Resource.
     */
    public LiveData<Resource<String>> kjExMiner(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.kjExMiner(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cIndex with the map and yields a List of NeiPanResult, the same
     * payload type as c2cOrder.
     */
    public LiveData<Resource<List<NeiPanResult>>> c2cIndex(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<NeiPanResult>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<NeiPanResult>>> responseStatus = new NetworkOnlyResource<List<NeiPanResult>, Result<List<NeiPanResult>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<NeiPanResult>>> createCall() {

                return surnameService.c2cIndex(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<NeiPanResult>>>() {
            @Override
            public void onChanged(Resource<List<NeiPanResult>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cOrder with the map and yields a List of NeiPanResult, forwarded in
     * the service's order.
     */
    public LiveData<Resource<List<NeiPanResult>>> c2cOrder(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<List<NeiPanResult>>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<List<NeiPanResult>>> responseStatus = new NetworkOnlyResource<List<NeiPanResult>, Result<List<NeiPanResult>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<NeiPanResult>>> createCall() {

                return surnameService.c2cOrder(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<List<NeiPanResult>>>() {
            @Override
            public void onChanged(Resource<List<NeiPanResult>> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cSellout with the map and yields a String. Any price or quantity is
     * whatever the caller puts in the map, with no check in this class.
     */
    public LiveData<Resource<String>> c2cSellout(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.c2cSellout(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cBuy with the map and yields a String. The success value is final
     * once set, because the source is removed first.
     */
    public LiveData<Resource<String>> c2cBuy(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.c2cBuy(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cMySellout with the map and yields the payload as a String rather
     * than a typed list, so any structure inside it must be parsed by the caller.
     */
    public LiveData<Resource<String>> c2cMySellout(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.c2cMySellout(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cMyBuy with the map and, like c2cMySellout, yields a String payload
     * that is forwarded without parsing.
     */
    public LiveData<Resource<String>> c2cMyBuy(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.c2cMyBuy(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.infoAliPay with the map and yields a String. The map's contents go to
     * the service unchanged.
     */
    public LiveData<Resource<String>> infoAliPay(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.infoAliPay(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.infoWeixin with the map and yields a String; it differs from infoAliPay
     * and infoBank only in the service method called.
     */
    public LiveData<Resource<String>> infoWeixin(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.infoWeixin(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.infoBank with the map and yields a String. LOADINGS from the source
     * becomes an error Resource, as in the methods around it.
     */
    public LiveData<Resource<String>> infoBank(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.infoBank(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cCancelOrder with the map and yields a String. An error does not
     * detach the source, so the result may still change to success afterwards.
     */
    public LiveData<Resource<String>> c2cCancelOrder(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.c2cCancelOrder(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cConfirmPay with the map and yields a String, forwarded unchanged on
     * success.
     */
    public LiveData<Resource<String>> c2cConfirmPay(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.c2cConfirmPay(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cCommitImg with the map and yields a String. It sends only the map,
     * so unlike uploadImage it puts no file into the request itself.
     */
    public LiveData<Resource<String>> c2cCommitImg(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.c2cCommitImg(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.createCommitee with the map and yields a String. A failure keeps the
     * source's code and message, with null data.
     */
    public LiveData<Resource<String>> createCommitee(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.createCommitee(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.createSeekRoots with the map and yields a String. The three-branch
     * observer sets a value for SUCCESS, ERROR and LOADINGS.
     */
    public LiveData<Resource<String>> createSeekRoots(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.createSeekRoots(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.joinCommitee with the map and yields a String. Each call creates a
     * separate request resource, even for a map identical to an earlier one.
     */
    public LiveData<Resource<String>> joinCommitee(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<String>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<String>> responseStatus = new NetworkOnlyResource<String, Result<String>>() {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                return surnameService.joinCommitee(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }

    /**
     * Calls surnameService.c2cSelectPayMent with the map and yields ToUserInfoResult. Like every
     * request method, it returns the mediator at once, preset to loading, and the typed model
     * arrives only after SUCCESS.
     */
    public LiveData<Resource<ToUserInfoResult>> c2cSelectPayMent(final HashMap<String, Object> map) {

        MediatorLiveData<Resource<ToUserInfoResult>> result = new MediatorLiveData<>();

        result.setValue(Resource.loading(null));
        final LiveData<Resource<ToUserInfoResult>> responseStatus = new NetworkOnlyResource<ToUserInfoResult, Result<ToUserInfoResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<ToUserInfoResult>> createCall() {

                return surnameService.c2cSelectPayMent(map);
            }
        }.asLiveData();
        result.addSource(responseStatus, new Observer<Resource<ToUserInfoResult>>() {
            @Override
            public void onChanged(Resource<ToUserInfoResult> resource) {
                if (resource.status == Status.SUCCESS) {
                    result.removeSource(responseStatus);
                    result.setValue(Resource.success(resource.data));
                } else if (resource.status == Status.ERROR) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                } else if (resource.status == Status.LOADINGS) {
                    result.setValue(Resource.error(resource.code, null, resource.msg));
                }
            }
        });
        return result;
    }
}
