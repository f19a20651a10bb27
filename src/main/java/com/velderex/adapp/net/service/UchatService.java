/*
 * Declares the Retrofit endpoints of one index.php backend, with each request routed by control
 * and action query parameters. The calls cover login, file upload, articles, mining machines and
 * their income, transfers, OTC sell orders, partner plans and account unlocks. Every method
 * returns LiveData of a Result wrapper, so the Retrofit instance that creates this interface needs
 * a call adapter for LiveData. Apart from the multipart upload, each call posts a RequestBody the
 * caller builds itself. Calls that only trigger an action declare Result<Object>, which leaves
 * their payload untyped.
 */
package com.velderex.adapp.net.service;

import androidx.lifecycle.LiveData;

import com.velderex.adapp.model.Result;
import com.velderex.adapp.model.discovery.DiscoveryArticleResult;
import com.velderex.adapp.model.million.MillionCanyuResult;
import com.velderex.adapp.model.million.MillionDredgeLogResult;
import com.velderex.adapp.model.million.MillionDredgeResult;
import com.velderex.adapp.model.million.MillionFeeLogResult;
import com.velderex.adapp.model.uchat.UchatAllInfoOTCResult;
import com.velderex.adapp.model.uchat.UchatAllOTCResult;
import com.velderex.adapp.model.uchat.UchatLoginResult;
import com.velderex.adapp.model.uchat.UchatOrePoolHomeResult;
import com.velderex.adapp.model.uchat.UchatOrePoolTypeResult;
import com.velderex.adapp.model.uchat.UchatPowerResult;
import com.velderex.adapp.model.uchat.UchatProfitResult;
import com.velderex.adapp.model.uchat.UchatTransferInfoResult;
import com.velderex.adapp.model.uchat.UchatWalletResult;
import com.velderex.adapp.model.uchat.UploadFileResult;
import com.velderex.adapp.model.unlock.UnLockLogConfResult;
import com.velderex.adapp.model.unlock.UnLockLogResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * uploadFile is the only multipart call. The file travels as a form part, and each map entry is
 * added as a URL query parameter next to control and action, with its value turned into a string.
 * Retrofit rejects null keys or values in that map. Every other method sends its RequestBody as-is
 * with no converter applied, so the media type on the wire is whatever the caller set when
 * building it.
 */
public interface UchatService {
    //uchat登录
    @POST("index.php?control=index&action=userLogin")
    LiveData<Result<UchatLoginResult>> login(@Body RequestBody body);

    //上传文件
    @Multipart
    @POST("index.php?control=upload&action=putImage")
    LiveData<Result<UploadFileResult>> uploadFile(@Part MultipartBody.Part file, @QueryMap Map<String, Object> map);

    //获取文章
    @POST("index.php?control=article&action=articleList")
    LiveData<Result<List<DiscoveryArticleResult>>> discoveryArticle(@Body RequestBody body);

    //文章点赞or点踩
    @POST("index.php?control=article&action=setArticleNums")
    LiveData<Result<Object>> discoveryArticleNums(@Body RequestBody body);

    //获取所有挖矿类型
    @POST("index.php?control=cloud&action=mechineList")
    LiveData<Result<List<UchatOrePoolTypeResult>>> uOrePoolTypeAll(@Body RequestBody body);

    //激活挖矿
    @POST("index.php?control=cloud&action=activeMechine")
    LiveData<Result<Object>> uOrePoolActiveMechine(@Body RequestBody body);

    //挖矿主页
    @POST("index.php?control=cloud&action=index")
    LiveData<Result<UchatOrePoolHomeResult>> uOrePoolHome(@Body RequestBody body);

    //提现
    @POST("index.php?control=cloud&action=drawIncome")
    LiveData<Result<Object>> uOrePoolDrawIncome(@Body RequestBody body);

    //转账
    @POST("index.php?control=cloud&action=transferOther")
    LiveData<Result<Object>> uOrePoolTransferOther(@Body RequestBody body);

    //转账记录
    @POST("index.php?control=cloud&action=getTransferLog")
    LiveData<Result<UchatTransferInfoResult>> uOrePoolTransfer(@Body RequestBody body);

    //个人收益情况
    @POST("index.php?control=cloud&action=getUserListIncome")
    LiveData<Result<UchatProfitResult>> uOrePoolProfit(@Body RequestBody body);

    //下级算力排线
    @POST("index.php?control=cloud&action=getUserChildren")
    LiveData<Result<List<UchatPowerResult>>> uOrePoolPower(@Body RequestBody body);

    //算力解锁
    @POST("index.php?control=cloud&action=unlockMechine")
    LiveData<Result<Object>> uOrePoolUnlock(@Body RequestBody body);

    //钱包余额接口
    @POST("index.php?control=common&action=getUserAccount")
    LiveData<Result<UchatWalletResult>> myWalletInfo(@Body RequestBody body);

    //所有卖单列表
    @POST("index.php?control=cloud&action=getAllOtcOrders")
    LiveData<Result<List<UchatAllOTCResult>>> uOrePoolJiaoyiAllOtc(@Body RequestBody body);

    //个人计量所有卖单信息
    @POST("index.php?control=cloud&action=getUserOtcOrders")
    LiveData<Result<List<UchatAllInfoOTCResult>>> uOrePoolJiaoyiAllInfoOtc(@Body RequestBody body);

    //发起卖单
    @POST("index.php?control=cloud&action=bornOtcOrder")
    LiveData<Result<Object>> uOrePoolJiaoyiBornOtc(@Body RequestBody body);

    //取消卖单
    @POST("index.php?control=cloud&action=cancelOrders")
    LiveData<Result<Object>> uOrePoolJiaoyiCancle(@Body RequestBody body);

    //获取千万计划参与协议参数请求
    @POST("index.php?control=partner&action=getPartnerConf")
    LiveData<Result<List<MillionCanyuResult>>> millionPartnerConf(@Body RequestBody body);

    //千万计划插位
    @POST("index.php?control=partner&action=dredgeLevel")
    LiveData<Result<Object>> millionOpenDrege(@Body RequestBody body);

    //我的千万计划插位记录列表
    @POST("index.php?control=partner&action=getDredgeList")
    LiveData<Result<List<MillionDredgeResult>>> myMillionDredge(@Body RequestBody body);

    //我的某百万计划流水记录
    @POST("index.php?control=partner&action=getLogList")
    LiveData<Result<List<MillionDredgeLogResult>>> myMillionDredgeLog(@Body RequestBody body);

    //我的管理费记录
    @POST("index.php?control=partner&action=getFeeLog")
    LiveData<Result<List<MillionFeeLogResult>>> myMillionFeeLog(@Body RequestBody body);

    //账号解锁申请提交
    @POST("index.php?control=unlock&action=setUnlockState")
    LiveData<Result<Object>> unLockState(@Body RequestBody body);

    //账号解锁配置信息
    @POST("index.php?control=unlock&action=getUnlockConf")
    LiveData<Result<UnLockLogConfResult>> unLockLogConf(@Body RequestBody body);

    //账号解锁申请记录
    @POST("index.php?control=unlock&action=getUnlockLog")
    LiveData<Result<List<UnLockLogResult>>> unLockLog(@Body RequestBody body);
}
