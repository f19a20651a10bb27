/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface. Each method pairs a relative
 * path under the base URL with a way of sending its arguments, and Retrofit builds the
 * implementation at runtime. Most calls are form-encoded POSTs whose parameter map becomes the
 * request body. The login and SMS calls are GETs that put their map into the query string, and a
 * few calls take a prebuilt RequestBody or a multipart file part. Every method returns a LiveData
 * of Result, so the Retrofit instance creating this interface needs a call adapter that yields
 * LiveData and a converter for the typed models; the methods share no state.
 */
package com.velderex.adapp.net.service;

import androidx.lifecycle.LiveData;

import com.velderex.adapp.model.AliPayResult;
import com.velderex.adapp.model.Result;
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
import com.velderex.adapp.model.surname.SurnameTask;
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
import com.velderex.adapp.wxapi.WXEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Each method needs exactly one HTTP method annotation. Retrofit parses a method's annotations
 * when the method is first used, or earlier with eager validation, so a malformed new method fails
 * with IllegalArgumentException at that point rather than at compile time. Paths have no leading
 * slash, so they are appended to the base URL's path, and Retrofit requires that base URL to end
 * with a slash.
 */
public interface SurnameService {

    /**
     * The map entries go into the URL as query parameters, each value converted to a string, so
     * the login fields travel in the URL rather than in a body. A null map, key or value makes
     * Retrofit throw IllegalArgumentException before anything is sent. The parameter type is
     * HashMap, so callers holding another Map implementation must copy it first.
     */
    @GET("api/user/login")
    LiveData<Result<SurnameUserData>> mobileLogin(@QueryMap HashMap<String, Object> map);

    /**
     * Uses the same query-string encoding as mobileLogin, and the reply data is declared as a
     * plain String.
     */
    @GET("api/sms/send")
    LiveData<Result<String>> mobileSend(@QueryMap HashMap<String, Object> map);


    @Multipart
    @POST("api/common/upload")
    LiveData<Result<UploadFileResult>> uploadFile(@Part MultipartBody.Part file);


    /**
     * The caller supplies the whole body, including its media type, so nothing here fixes how the
     * registration fields are encoded. A null body makes Retrofit throw IllegalArgumentException.
     */
    @POST("api/user/register")
    LiveData<Result<SurnameUserData>> mobileRegister(@Body RequestBody paramsBody);


    /**
     * This POST has no parameters, so the request carries no fields of its own, and the reply is
     * decoded into SurnameIndex.
     */
    @POST("api/index/index")
    LiveData<Result<SurnameIndex>> mainIndex();

    @POST("api/common/agreement")
    LiveData<Result<SurnameConfig>> mainConfig();

    @POST("api/user/about")
    LiveData<Result<String>> mainAbout();

    /**
     * The type argument List<SurnameServices> tells the converter to read the reply data as a list
     * rather than as a single object.
     */
    @POST("api/user/online_service")
    LiveData<Result<List<SurnameServices>>> mainServices();

    @POST("api/user/share_friends")
    LiveData<Result<SurnameYaoQing>> mainYaoQing();

    @POST("api/user/download_url")
    LiveData<Result<String>> mainDownLoad();


    @FormUrlEncoded
    @POST("api/version/index")
    LiveData<Result<SurnameVersion>> mainVsion(@FieldMap HashMap<String, Object> map);


    /**
     * Takes the same form encoding as mainVsion and decodes the reply data into a single
     * JiazuHome.
     */
    @FormUrlEncoded
    @POST("api/family/family_info")
    LiveData<Result<JiazuHome>> mainFamilyInfo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_member_list")
    LiveData<Result<SurnameFamilyTreeDataData>> mainFamilyTree(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_member")
    LiveData<Result<SurnameFamilyMemberData>> mainFamilyMember(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/edit_member")
    LiveData<Result<String>> mainAddMemberUpdate(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_member_info")
    LiveData<Result<SurnameMemberInfo>> mainMemberInfo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_member_del")
    LiveData<Result<String>> mainMemberDel(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/family/Buy_Oblation")
    LiveData<Result<String>> mainBuyOblation(@FieldMap HashMap<String, Object> map);


    /**
     * The declared type is a list of lists, so the converter reads the reply data as nested arrays
     * of SurnameCemetery and not as one flat list.
     */
    @FormUrlEncoded
    @POST("api/family/getCemeter")
    LiveData<Result<List<List<SurnameCemetery>>>> mainFamilyCemetery(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_cemetery_info")
    LiveData<Result<SurnameDieDataInfo>> mainFamilyCemeteryInfo(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/family/family_member_update_profile")
    LiveData<Result<String>> mainMemberUpdateProfile(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/create_committee")
    LiveData<Result<String>> createCommitee(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/family/join_committee")
    LiveData<Result<String>> joinCommitee(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/seekroots/create_seek_roots")
    LiveData<Result<String>> createSeekRoots(@FieldMap HashMap<String, Object> map);

    /**
     * The reply is a bare list of SurnameGuWenDetail, whereas mainGuWen and mainXiuPu wrap their
     * items in SurnameGuWenDetailData.
     */
    @FormUrlEncoded
    @POST("api/seekroots/index")
    LiveData<Result<List<SurnameGuWenDetail>>> mainXunGenWenZu(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/index/notice_detail")
    LiveData<Result<SurnameNotice>> mainNoticeInfo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_ancestral_hall")
    LiveData<Result<SurnameciTangData>> mainCiTang(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_ancestral_hall_buy_oblation")
    LiveData<Result<String>> mainBuyOblationHall(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_cemetery_info_message")
    LiveData<Result<String>> mainMessageSend(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_cemetery_set_music")
    LiveData<Result<String>> mainMusic(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/second_friend")
    LiveData<Result<SurnameFriendInfoData>> mainFriendSecond(@FieldMap HashMap<String, Object> map);

    /**
     * Another parameterless POST, whose reply data is declared as a String even though it is named
     * as a count; callers parse it themselves.
     */
    @POST("api/user/my_friend_count")
    LiveData<Result<String>> mainFriendCount();


    @FormUrlEncoded
    @POST("api/user/first_friend")
    LiveData<Result<SurnameFriendInfoData>> mainFriendFirst(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/resetpwd")
    LiveData<Result<String>> mainReset(@FieldMap HashMap<String, Object> map);


    /**
     * mainGuWen and mainXiuPu differ only in path and share the SurnameGuWenDetailData result, so
     * one decoder and one screen model can serve both.
     */
    @FormUrlEncoded
    @POST("api/index/gw_list")
    LiveData<Result<SurnameGuWenDetailData>> mainGuWen(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/index/xp_list")
    LiveData<Result<SurnameGuWenDetailData>> mainXiuPu(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/index/news_list")
    LiveData<Result<SurnameHomeNewsData>> mainHomeNew(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/index/commonly_zi_bei_list")
    LiveData<Result<SurnameHomeZiBeiZiPaiData>> mainHomeZiBei(@FieldMap HashMap<String, Object> map);

    /**
     * The search variant returns a bare list of SurnameHomeZiBeiZiPai, while mainHomeZiBei returns
     * the SurnameHomeZiBeiZiPaiData wrapper.
     */
    @FormUrlEncoded
    @POST("api/index/commonly_zi_bei_search_list")
    LiveData<Result<List<SurnameHomeZiBeiZiPai>>> mainHomeZiBeiSearch(@FieldMap HashMap<String, Object> map);


    /**
     * Creating and editing a family (mainUpdateFamily) both declare a List<CreateF> reply rather
     * than a plain status string.
     */
    @FormUrlEncoded
    @POST("api/family/create_family")
    LiveData<Result<List<CreateF>>> mainCreateFamily(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/add_member")
    LiveData<Result<String>> mainAddMember(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_edit")
    LiveData<Result<List<CreateF>>> mainUpdateFamily(@FieldMap HashMap<String, Object> map);

    @POST("api/family/index")
    LiveData<Result<JiazuHomeData>> mainCreateFamilyHome();

    /**
     * Takes no parameters and shares the SurnameUserData result with login, registration,
     * third-party login and upDateUserInfo, so each of these can refresh the same stored user
     * model.
     */
    @POST("api/user/get_user_info")
    LiveData<Result<SurnameUserData>> upDateUserInfoMe();


    @FormUrlEncoded
    @POST("api/user/profile")
    LiveData<Result<SurnameUserData>> upDateUserInfo(@FieldMap HashMap<String, Object> map);


    /**
     * The reply data is declared as a list of strings, which the converter builds from an array in
     * the response.
     */
    @FormUrlEncoded
    @POST("api/wallet_line/create_wallet")
    LiveData<Result<List<String>>> mainCurrecyWalletCreate(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/wallet_line/import_wallet")
    LiveData<Result<String>> mainCurrecyWalletImport(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/wallet_line/wallet_list")
    LiveData<Result<List<SurnameQianBaoDetails>>> mainCurrecyWalletList(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/wallet_line/index")
    LiveData<Result<SurnameCurrencyData>> mainCurrecyWalletLine(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/wallet_line/wallet_zz")
    LiveData<Result<String>> mainOfflineWalletZz(@FieldMap HashMap<String, Object> map);


    /**
     * The wallet paths live under api/wallet_line and api/wallet; the prefix decides which server
     * routes handle a call, so moving a method between them changes its target.
     */
    @FormUrlEncoded
    @POST("api/wallet/offline_wallet")
    LiveData<Result<SurnameLianXiaQianBaoData>> mainOfflineWallet(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/set_pay_password")
    LiveData<Result<String>> mainBuyPassword(@FieldMap HashMap<String, Object> map);


    /**
     * The three transfer calls differ only in path suffix and all declare a String reply; the
     * caller picks the variant by choosing the method.
     */
    @FormUrlEncoded
    @POST("api/wallet/offline_wallet_transfer_accounts")
    LiveData<Result<String>> mainOfflineWalletTransfer(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/wallet/offline_wallet_transfer_accounts_line")
    LiveData<Result<String>> mainOfflineWalletTransfer2(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/wallet/offline_wallet_transfer_accounts_underline")
    LiveData<Result<String>> mainOfflineWalletTransfer3(@FieldMap HashMap<String, Object> map);

    /**
     * Like mobileRegister, the shop index takes a caller-built RequestBody instead of a field map,
     * so the caller controls both content and media type, and the body must not be null.
     */
    @POST("api/shop/index")
    LiveData<Result<SurnameShopData>> mainShop(@Body RequestBody paramsBody);


    @FormUrlEncoded
    @POST("api/shop/goods_detail")
    LiveData<Result<SurnameShopDetailsData>> mainShopDetails(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/shop/address_add")
    LiveData<Result<String>> mainAddressAdd(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/shop/address_edit_post")
    LiveData<Result<String>> mainAddressEdit(@FieldMap HashMap<String, Object> map);


    /**
     * Posts to the same path as mainShopDetailsGo with the same parameter and result types, so the
     * two methods send identical requests for the same map.
     */
    @FormUrlEncoded
    @POST("api/shop/cart_add_number")
    LiveData<Result<String>> mainShopCartNumber(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/shop/cart_add_number")
    LiveData<Result<String>> mainShopDetailsGo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/shop/cart_list")
    LiveData<Result<SurnameShopOrderData>> mainShopCart(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/shop/get_lists")
    LiveData<Result<SurnameShopOrderData>> mainShopOrderCartCal(@FieldMap HashMap<String, Object> map);


    /**
     * The buy-now result uses the same SurnameShopOrderData type as the cart list and cart
     * calculation calls, so one model holds all three replies.
     */
    @FormUrlEncoded
    @POST("api/shop/buyNow")
    LiveData<Result<SurnameShopOrderData>> mainShopOrderCal(@FieldMap HashMap<String, Object> map);

    /**
     * Declares WXEntity as its reply data, the same type as mainShopOrderPay and mainShopCartPay,
     * so all three payment calls yield the same model.
     */
    @FormUrlEncoded
    @POST("api/shop/buyNow_pay")
    LiveData<Result<WXEntity>> mainShopPay(@FieldMap HashMap<String, Object> map);



    @FormUrlEncoded
    @POST("api/user/my_shop_order")
    LiveData<Result<List<SurnameShopOrderGoodData>>> mainShopOrder(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/user/my_shop_order_detail")
    LiveData<Result<SurnameShopOrderGoodData>> mainShopOrderDetails(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/order_pay")
    LiveData<Result<WXEntity>> mainShopOrderPay(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/order_cancel")
    LiveData<Result<String>> mainShopOrderCancel(@FieldMap HashMap<String, Object> map);

    /**
     * The path already carries a static query string, and the QueryMap entries are appended after
     * control and action. Unlike the other query methods, this overload accepts any Map. Its
     * result type matches the first uploadFile, so callers handle both uploads the same way.
     */
    @Multipart
    @POST("index.php?control=upload&action=putImage")
    LiveData<Result<UploadFileResult>> uploadFile(@Part MultipartBody.Part file,@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/my_task")
    LiveData<Result<List<SurnameTask>>> mainTaskMine(@FieldMap HashMap<String, Object> map);


    /**
     * Parameterless POST; its SurnameTaskData reply differs from the per-task SurnameTask that
     * mainTaskDetails returns.
     */
    @POST("api/task/index")
    LiveData<Result<SurnameTaskData>> mainTaskIndex();


    @FormUrlEncoded
    @POST("api/task/task_detail")
    LiveData<Result<SurnameTask>> mainTaskDetails(@FieldMap HashMap<String, Object> map);


    /**
     * The type argument is Object, so the converter takes whatever the response data holds.
     */
    @FormUrlEncoded
    @POST("api/task/receive_task")
    LiveData<Result<Object>> mainTaskReceive(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/user/my_task_detail")
    LiveData<Result<SurnameMineTaskDetails>> mainTaskMineDetails(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/task/category_list")
    LiveData<Result<SurnameTaskListData>> mainTaskList(@FieldMap HashMap<String, Object> map);



    @FormUrlEncoded
    @POST("api/user/sign_day")
    LiveData<Result<String>> mainSignDay(@FieldMap HashMap<String, Object> map);


    /**
     * Third-party login is form-encoded and returns the same SurnameUserData as mobileLogin, so
     * both login paths can feed the same user handling.
     */
    @FormUrlEncoded
    @POST("api/user/third")
    LiveData<Result<SurnameUserData>> mobileLoginThird(@FieldMap HashMap<String, Object> map);


    /**
     * The c2c index and buy-order list share the List<NeiPanResult> reply type, so one list
     * adapter can display either.
     */
    @FormUrlEncoded
    @POST("api/c2c/index")
    LiveData<Result<List<NeiPanResult>>> c2cIndex(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/c2c/buy_order_list")
    LiveData<Result<List<NeiPanResult>>> c2cOrder(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/c2c/get_user_payment")
    LiveData<Result<ToUserInfoResult>> c2cSelectPayMent(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/c2c/cancel_order")
    LiveData<Result<String>> c2cCancelOrder(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/c2c/confirm_pay")
    LiveData<Result<String>> c2cConfirmPay(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/c2c/public_buy")
    LiveData<Result<String>> c2cBuy(@FieldMap HashMap<String, Object> map);
    @FormUrlEncoded
    @POST("api/c2c/public_sellout")
    LiveData<Result<String>> c2cSellout(@FieldMap HashMap<String, Object> map);


    /**
     * Both personal c2c list calls declare a String reply, unlike c2cIndex and c2cOrder, which
     * declare NeiPanResult lists.
     */
    @FormUrlEncoded
    @POST("api/c2c/mysellout")
    LiveData<Result<String>> c2cMySellout(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/c2c/mybuy")
    LiveData<Result<String>> c2cMyBuy(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/c2c/upload_pay_buy")
    LiveData<Result<String>> c2cCommitImg(@FieldMap HashMap<String, Object> map);


    /**
     * The machinery index and my_miner both return List<KuangJiResult>, so the same model
     * describes available and owned items.
     */
    @FormUrlEncoded
    @POST("api/machinery/index")
    LiveData<Result<List<KuangJiResult>>> kjIndex(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/machinery/exchange_miner")
    LiveData<Result<String>> kjExMiner(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/machinery/go_mining")
    LiveData<Result<String>> kjGoMining(@FieldMap HashMap<String, Object> map);



    @FormUrlEncoded
    @POST("api/machinery/my_miner")
    LiveData<Result<List<KuangJiResult>>> kjMiner(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/car/index")
    LiveData<Result<FaCheHome>> carIndex(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/car/buy_car")
    LiveData<Result<FaCheLock>> carIndexCheckBuy(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/car/lock_lnc")
    LiveData<Result<String>> carIndexLockLnc(@FieldMap HashMap<String, Object> map);


    /**
     * The two train calls differ only in path and share the List<FaCheTrainData> reply; the log
     * calls carIndexGoLog1 and carIndexGoLog2 follow the same pairing with FaCheTrainLogData.
     */
    @FormUrlEncoded
    @POST("api/car/equivalence_train")
    LiveData<Result<List<FaCheTrainData>>> carIndexGo1(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/car/equivalent_train")
    LiveData<Result<List<FaCheTrainData>>> carIndexGo2(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/car/my_equivalence")
    LiveData<Result<List<FaCheTrainLogData>>> carIndexGoLog1(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/car/my_equivalent")
    LiveData<Result<List<FaCheTrainLogData>>> carIndexGoLog2(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/car/buy_tickets")
    LiveData<Result<String>> carIndexGoBuy(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/index/martyr_list")
    LiveData<Result<HeroIndex>> heroIndex(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/clan/family_committee_notice")
    LiveData<Result<List<LoveGongGao>>> loveNotices(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/clan/family_committee_notice_add")
    LiveData<Result<String>> loveNoticesAdd(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/clan/family_committee_contribute")
    LiveData<Result<LoveGongDeResult>> loveGongDes(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/clan/family_committee_contribute_add")
    LiveData<Result<String>> loveGongDeAdd(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/clan/edit_donation_account")
    LiveData<Result<String>> loveGongDeAccount(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/user/alipay_authentication")
    LiveData<Result<AliPayResult>> alipayAuth(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/user/my_push_task")
    LiveData<Result<String>> mainPushTask(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/my_push_task_edit")
    LiveData<Result<String>> mainPushTask2(@FieldMap HashMap<String, Object> map);

    /**
     * The reply is decoded into the same SurnameTask list type as mainTaskMine, although the path
     * is different.
     */
    @FormUrlEncoded
    @POST("api/user/my_push_task_list")
    LiveData<Result<List<SurnameTask>>> mainTaskMine2(@FieldMap HashMap<String, Object> map);

    /**
     * Posts to the same path as mainTaskDetails2 but asks the converter for
     * SurnameShopOrderGoodData instead of SurnameTask. Which model comes back depends only on
     * which method the caller invokes.
     */
    @FormUrlEncoded
    @POST("api/user/my_push_task_detail")
    LiveData<Result<SurnameShopOrderGoodData>> mainShopOrderDetails2(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/my_push_task_detail")
    LiveData<Result<SurnameTask>> mainTaskDetails2(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/wallet/index")
    LiveData<Result<SurnameWallterIndex>> surnameWalletIndex(@FieldMap HashMap<String, Object> map);


    /**
     * Setting the default family declares a list of JiazuHome in reply, while mainFamilyInfo
     * returns a single JiazuHome.
     */
    @FormUrlEncoded
    @POST("api/family/family_set_default")
    LiveData<Result<List<JiazuHome>>> mainCreateFamilyStauts(@FieldMap HashMap<String, Object> map);


    /**
     * The three receivables calls differ only in path suffix and all take a field map and declare
     * a String reply.
     */
    @FormUrlEncoded
    @POST("api/user/receivables_info_alipay")
    LiveData<Result<String>> infoAliPay(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/user/receivables_info_weixin")
    LiveData<Result<String>> infoWeixin(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/user/receivables_info_bank")
    LiveData<Result<String>> infoBank(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/user/my_task_submit")
    LiveData<Result<String>> mainTaskMineDetailsAddImages(@FieldMap HashMap<String, Object> map);


    /**
     * The reply data is decoded into SurnameUserInfo rather than the SurnameUserData returned by
     * the login and profile calls.
     */
    @FormUrlEncoded
    @POST("api/user/authentication")
    LiveData<Result<SurnameUserInfo>> mainTaskMineShiming(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/family/family_zi_bei_lst")
    LiveData<Result<List<ZiBeiInfo>>> mainZiBeiInfo(@FieldMap HashMap<String, Object> map);

    /**
     * Parameterless POST returning a list of ZiBeiJiazu, separate from the ZiBeiInfo lists of the
     * edit, add and delete calls.
     */
    @POST("api/family/family_zi_bei")
    LiveData<Result<List<ZiBeiJiazu>>> mainZiBeiZhongxin();

    /**
     * The edit, add and delete calls each declare a List<ZiBeiInfo> reply, the same type as
     * mainZiBeiInfo, so a caller can replace its shown list with the reply instead of fetching
     * again.
     */
    @FormUrlEncoded
    @POST("api/family/family_zi_bei_edit_post")
    LiveData<Result<List<ZiBeiInfo>>> mainZiBeiUpdate(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/family/family_zi_bei_add")
    LiveData<Result<List<ZiBeiInfo>>> mainZiBeiAdd(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/family/family_zi_bei_del")
    LiveData<Result<List<ZiBeiInfo>>> mainZiBeiDel(@FieldMap HashMap<String, Object> map);

    /**
     * The committee fetch, power update and member removal all declare SurnameZpXsData, so each
     * change can return the committee data in the same shape as the initial load.
     */
    @FormUrlEncoded
    @POST("api/clan/family_committee")
    LiveData<Result<SurnameZpXsData>> mainClanFamilyCommitee(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/clan/family_committee_update_power")
    LiveData<Result<SurnameZpXsData>> mainClanFamilyUpdatePower(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/clan/family_committee_del_user")
    LiveData<Result<SurnameZpXsData>> mainClanFamilyUpdatePowerDel(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("api/family/family_member_position")
    LiveData<Result<String>> heroPosition(@FieldMap HashMap<String, Object> map);


    /**
     * Cart payment shares the WXEntity reply type with the buy-now and order payment calls.
     */
    @FormUrlEncoded
    @POST("api/shop/cart_pay")
    LiveData<Result<WXEntity>> mainShopCartPay(@FieldMap HashMap<String, Object> map);

}
