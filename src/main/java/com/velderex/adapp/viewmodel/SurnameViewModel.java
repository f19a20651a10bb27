/*
 * Publishes the results of many remote requests to the UI, one observable holder per request, and
 * runs a 60-second countdown published in whole seconds. Every public trigger method forwards its
 * argument to one request object built in the constructor. It then passes the LiveData that object
 * returns to the matching holder's setSource. The UI reaches each holder through a getter and
 * keeps observing the same object across repeated requests, and the holders share no state with
 * one another. The only call order that matters concerns the countdown: startCodeCountDown
 * restarts the timer, while stopCodeCountDown and onCleared cancel it.
 */
package com.velderex.adapp.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.velderex.adapp.model.AliPayResult;
import com.velderex.adapp.model.Resource;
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
import com.velderex.adapp.utils.SingleSourceLiveData;
import com.velderex.adapp.wxapi.WXEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Extends AndroidViewModel, whose instances receive the Application through their constructor.
 * That is what lets this class build its request object from the Application alone, with no
 * Activity or other screen object passed in.
 */
public class SurnameViewModel extends AndroidViewModel {

    // The request task class shares its simple name with the SurnameTask model, hence the qualified name.
    private final com.velderex.adapp.task.SurnameTask surnameTask;

    /**
     * Remaining seconds of the countdown. In this class only the timer callbacks write it, and
     * always through postValue. It holds no value until the first tick. After stopCodeCountDown it
     * keeps the last number posted rather than dropping to 0.
     */
    private MutableLiveData<Integer> codeCountDown = new MutableLiveData<>();

    /**
     * Each SingleSourceLiveData holder is created here during construction, and no code in this
     * class reassigns it. A screen can therefore observe a getter before the first request is
     * triggered and keep that same observer for every later request. The generic argument on each
     * field is the payload type the UI reads out of Resource.
     */
    private SingleSourceLiveData<Resource<String>> mobileSend = new SingleSourceLiveData<>();
    /**
     * mobileRegister, mobileLogin, upDateUserInfoMe and mobileLoginThird all carry
     * SurnameUserData, but they use separate holders. An observer on one of them never receives a
     * result produced by another's trigger.
     */
    private SingleSourceLiveData<Resource<SurnameUserData>> mobileRegister = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameUserData>> mobileLogin = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameUserData>> upDateUserInfoMe = new SingleSourceLiveData<>();
    /**
     * mainShop is the only holder with a SurnameShopData payload; the detail and order holders
     * below use their own model types.
     */
    private SingleSourceLiveData<Resource<SurnameShopData>> mainShop = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<SurnameShopDetailsData>> mainShopDetails = new SingleSourceLiveData<>();
    /**
     * mainShopOrderCal, mainShopOrderCartCal and mainShopCart share the SurnameShopOrderData
     * payload type. Because there are three holders, a result from one of their triggers is
     * delivered only to observers of that holder, even though the types match.
     */
    private SingleSourceLiveData<Resource<SurnameShopOrderData>> mainShopOrderCal = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameShopOrderData>> mainShopOrderCartCal = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameShopOrderData>> mainShopCart = new SingleSourceLiveData<>();
    /**
     * mainShopDetailsGo and mainShopCartNumber carry only a String payload, so observers receive
     * plain text rather than a model object and must interpret it themselves.
     */
    private SingleSourceLiveData<Resource<String>> mainShopDetailsGo = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainShopCartNumber = new SingleSourceLiveData<>();

    /**
     * These holders carry String results. mainAbout and mainDownLoad are triggered without any
     * caller input, while mainAddressAdd and mainAddressEdit take a parameter map.
     */
    private SingleSourceLiveData<Resource<String>> mainAbout = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainAddressAdd = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainAddressEdit = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainDownLoad = new SingleSourceLiveData<>();
    /**
     * The payload is a list of SurnameServices, and its trigger method takes no argument, so every
     * call issues the same request.
     */
    private SingleSourceLiveData<Resource<List<SurnameServices>>> mainServices = new SingleSourceLiveData<>();
    /**
     * Fed by uploadImage, the only trigger in this class that takes a Uri instead of a parameter
     * map.
     */
    private SingleSourceLiveData<Resource<String>> uploadImage = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameUserData>> upDateUserInfo = new SingleSourceLiveData<>();

    /**
     * mainGuWen and mainXiuPu share the SurnameGuWenDetailData payload type but are separate
     * holders, so their results never reach each other's observers. mainXunGenWenZu, declared
     * further down, carries a list of SurnameGuWenDetail instead.
     */
    private SingleSourceLiveData<Resource<SurnameGuWenDetailData>> mainGuWen = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<SurnameGuWenDetailData>> mainXiuPu = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<SurnameIndex>> mainIndex = new SingleSourceLiveData<>();
    /**
     * Both create and update report a List<CreateF>. The separate holders let a screen observe
     * each outcome on its own stream.
     */
    private SingleSourceLiveData<Resource<List<CreateF>>> mainCreateFamily = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<CreateF>>> mainUpdateFamily = new SingleSourceLiveData<>();
    /**
     * mainCreateFamilyHome and mainIndex are refreshed by triggers without arguments, so each call
     * repeats the same request. The other holders in this group depend on the map passed in.
     */
    private SingleSourceLiveData<Resource<JiazuHomeData>> mainCreateFamilyHome = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<JiazuHome>>> mainCreateFamilyStauts = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<JiazuHome>> mainFamilyInfo = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<ZiBeiJiazu>>> mainZiBeiZhongxin = new SingleSourceLiveData<>();
    /**
     * Four holders with the same List<ZiBeiInfo> payload, each fed by its own trigger:
     * mainZiBeiAdd, mainZiBeiInfo, mainZiBeiUpdate and mainZiBeiDel. A screen that wants the list
     * after a change must observe the holder matching the call it made, since nothing here copies
     * one result into another.
     */
    private SingleSourceLiveData<Resource<List<ZiBeiInfo>>> mainZiBeiAdd = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<ZiBeiInfo>>> mainZiBeiInfo = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<ZiBeiInfo>>> mainZiBeiUpdate = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<ZiBeiInfo>>> mainZiBeiDel = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameNotice>> mainNoticeInfo = new SingleSourceLiveData<>();

    /**
     * mainTaskIndex is fed by a trigger without arguments. mainTaskList takes a map and carries
     * the SurnameTaskListData wrapper.
     */
    private SingleSourceLiveData<Resource<SurnameTaskData>> mainTaskIndex = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameTaskListData>> mainTaskList = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameTask>> mainTaskDetails = new SingleSourceLiveData<>();
    /**
     * Same payload type as mainTaskDetails but fed by a different request method, mainTaskDetails2
     * on the request object, so the two streams stay separate.
     */
    private SingleSourceLiveData<Resource<SurnameTask>> mainTaskDetails2 = new SingleSourceLiveData<>();
    /**
     * The payload is typed Object, so observers have to check and cast whatever the request
     * delivers; the compiler cannot help with the type here.
     */
    private SingleSourceLiveData<Resource<Object>> mainTaskReceive = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<SurnameTask>>> mainTaskMine = new SingleSourceLiveData<>();
    /**
     * Same list type as mainTaskMine, but fed by the request method mainTaskMine2. A result from
     * either trigger reaches only its own holder.
     */
    private SingleSourceLiveData<Resource<List<SurnameTask>>> mainTaskMine2 = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameMineTaskDetails>> mainTaskMineDetails = new SingleSourceLiveData<>();
    /**
     * Although the name mentions images, its trigger takes a parameter map, not a Uri; only
     * uploadImage accepts a Uri.
     */
    private SingleSourceLiveData<Resource<String>> mainTaskMineDetailsAddImages = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<String>> mainSignDay = new SingleSourceLiveData<>();
    /**
     * mainTaskMineShiming yields SurnameUserInfo, a different model from the SurnameUserData
     * carried by the login holders.
     */
    private SingleSourceLiveData<Resource<SurnameUserInfo>> mainTaskMineShiming = new SingleSourceLiveData<>();
    /**
     * mainFriendCount's trigger takes no argument. mainFriendFirst and mainFriendSecond share
     * SurnameFriendInfoData but are fed by different request methods.
     */
    private SingleSourceLiveData<Resource<String>> mainFriendCount = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameFriendInfoData>> mainFriendFirst = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameFriendInfoData>> mainFriendSecond = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<SurnameHomeNewsData>> mainHomeNew = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameHomeZiBeiZiPaiData>> mainHomeZiBei = new SingleSourceLiveData<>();
    /**
     * The search holder carries a plain list of SurnameHomeZiBeiZiPai, while mainHomeZiBei carries
     * the wrapper SurnameHomeZiBeiZiPaiData.
     */
    private SingleSourceLiveData<Resource<List<SurnameHomeZiBeiZiPai>>> mainHomeZiBeiSearch = new SingleSourceLiveData<>();
    /**
     * mainConfig is refreshed by a trigger with no arguments, declared near the end of the class.
     */
    private SingleSourceLiveData<Resource<SurnameConfig>> mainConfig = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainReset = new SingleSourceLiveData<>();

    /**
     * mainYaoQing's trigger also takes no arguments, so each call repeats the same request.
     */
    private SingleSourceLiveData<Resource<SurnameYaoQing>> mainYaoQing = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameUserData>> mobileLoginThird = new SingleSourceLiveData<>();
    /**
     * mainFamilyTree carries SurnameFamilyTreeDataData. The member add, update, profile and delete
     * holders that follow carry only a String.
     */
    private SingleSourceLiveData<Resource<SurnameFamilyTreeDataData>> mainFamilyTree = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainAddMember = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainAddMemberUpdate = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameMemberInfo>> mainMemberInfo = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainMemberUpdateProfile = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainMemberDel = new SingleSourceLiveData<>();

    /**
     * Nested list: each element of the outer list is itself a list of SurnameCemetery entries, so
     * observers iterate over two levels.
     */
    private SingleSourceLiveData<Resource<List<List<SurnameCemetery>>>> mainFamilyCemetery = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameDieDataInfo>> mainFamilyCemeteryInfo = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<String>> mainMusic = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainMessageSend = new SingleSourceLiveData<>();
    /**
     * mainBuyOblation and mainBuyOblationHall are separate holders with String payloads, each
     * bound to its own trigger.
     */
    private SingleSourceLiveData<Resource<String>> mainBuyOblation = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainBuyOblationHall = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<String>> mainBuyPassword = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainShopOrderCancel = new SingleSourceLiveData<>();
    /**
     * Three holders carry WXEntity: this one and mainShopPay and mainShopCartPay below. Each has
     * its own trigger, so a payment started from one path notifies only observers of that path's
     * holder.
     */
    private SingleSourceLiveData<Resource<WXEntity>> mainShopOrderPay = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameciTangData>> mainCiTang = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<SurnameFamilyMemberData>> mainFamilyMember = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<WXEntity>> mainShopPay = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<WXEntity>> mainShopCartPay = new SingleSourceLiveData<>();
    /**
     * mainShopOrder carries a list of SurnameShopOrderGoodData. mainShopOrderDetails and
     * mainShopOrderDetails2 each carry a single entry of the same type, from different request
     * methods.
     */
    private SingleSourceLiveData<Resource<List<SurnameShopOrderGoodData>>> mainShopOrder = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameShopOrderGoodData>> mainShopOrderDetails = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<SurnameShopOrderGoodData>> mainShopOrderDetails2 = new SingleSourceLiveData<>();

    /**
     * mainClanFamilyCommitee, mainClanFamilyUpdatePower and mainClanFamilyUpdatePowerDel share the
     * SurnameZpXsData payload. The results of the three calls arrive on separate streams.
     */
    private SingleSourceLiveData<Resource<SurnameZpXsData>> mainClanFamilyCommitee = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameZpXsData>> mainClanFamilyUpdatePower = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<SurnameZpXsData>> mainClanFamilyUpdatePowerDel = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<SurnameLianXiaQianBaoData>> mainOfflineWallet = new SingleSourceLiveData<>();
    /**
     * Three numbered transfer holders plus mainOfflineWalletZz, each bound to the request method
     * of the same name. The number in the name is the only link between field, getter and trigger,
     * so a new variant needs all three added together.
     */
    private SingleSourceLiveData<Resource<String>> mainOfflineWalletTransfer = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainOfflineWalletTransfer2 = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainOfflineWalletTransfer3 = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<String>> mainOfflineWalletZz = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<SurnameCurrencyData>> mainCurrecyWalletLine = new SingleSourceLiveData<>();
    /**
     * The create result is a List<String>, the only holder in this class whose payload is a list
     * of strings.
     */
    private SingleSourceLiveData<Resource<List<String>>> mainCurrecyWalletCreate = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainCurrecyWalletImport = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainPushTask = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> mainPushTask2 = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<SurnameQianBaoDetails>>> mainCurrecyWalletList = new SingleSourceLiveData<>();

    /**
     * Filled by the trigger mainVsion, which takes a parameter map.
     */
    private SingleSourceLiveData<Resource<SurnameVersion>> mainVsion = new SingleSourceLiveData<>();


    /**
     * These holders carry the FaChe and LoveGong models. carIndexGo1 and carIndexGo2 share
     * List<FaCheTrainData>, and carIndexGoLog1 and carIndexGoLog2 share List<FaCheTrainLogData>,
     * each pair fed by different request methods.
     */
    private SingleSourceLiveData<Resource<FaCheHome>> carIndex = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<LoveGongGao>>> loveNotices = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<FaCheTrainData>>> carIndexGo1 = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<FaCheTrainData>>> carIndexGo2 = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<FaCheTrainLogData>>> carIndexGoLog1 = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<FaCheTrainLogData>>> carIndexGoLog2 = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<LoveGongDeResult>> loveGongDes = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<String>> carIndexGoBuy = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> carIndexLockLnc = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> loveNoticesAdd = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> loveGongDeAdd = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> loveGongDeAccount = new SingleSourceLiveData<>();
    /**
     * alipayAuth is the only holder with an AliPayResult payload.
     */
    private SingleSourceLiveData<Resource<AliPayResult>> alipayAuth = new SingleSourceLiveData<>();
    /**
     * carIndexCheckBuy carries a FaCheLock model, while carIndexGoBuy and carIndexLockLnc above
     * carry only a String.
     */
    private SingleSourceLiveData<Resource<FaCheLock>> carIndexCheckBuy = new SingleSourceLiveData<>();

    /**
     * Fed by the trigger surnameWalletIndex, which takes a map.
     */
    private SingleSourceLiveData<Resource<SurnameWallterIndex>> surnameWalletIndex = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<HeroIndex>> heroIndex = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> heroPosition = new SingleSourceLiveData<>();

    /**
     * kjMiner and kjIndex share List<KuangJiResult> but are separate holders fed by different
     * request methods. kjGoMining and kjExMiner return only a String.
     */
    private SingleSourceLiveData<Resource<List<KuangJiResult>>> kjMiner = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<KuangJiResult>>> kjIndex = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> kjGoMining = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> kjExMiner = new SingleSourceLiveData<>();

    /**
     * c2cIndex and c2cOrder share List<NeiPanResult>. The c2c holders below carry String results,
     * except c2cSelectPayMent.
     */
    private SingleSourceLiveData<Resource<List<NeiPanResult>>> c2cIndex = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<NeiPanResult>>> c2cOrder = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> c2cSellout = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> c2cBuy = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> c2cMySellout = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> c2cMyBuy = new SingleSourceLiveData<>();
    /**
     * infoAliPay, infoWeixin and infoBank each report a String and are bound one-to-one to
     * triggers of the same name.
     */
    private SingleSourceLiveData<Resource<String>> infoAliPay = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> infoWeixin = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> infoBank = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> c2cCancelOrder = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> c2cConfirmPay = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> c2cCommitImg = new SingleSourceLiveData<>();

    private SingleSourceLiveData<Resource<String>> createCommitee = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> joinCommitee = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<String>> createSeekRoots = new SingleSourceLiveData<>();
    /**
     * The only holder carrying ToUserInfoResult.
     */
    private SingleSourceLiveData<Resource<ToUserInfoResult>> c2cSelectPayMent = new SingleSourceLiveData<>();
    private SingleSourceLiveData<Resource<List<SurnameGuWenDetail>>> mainXunGenWenZu = new SingleSourceLiveData<>();

    /**
     * Every getter in this class returns the holder field itself, the same object on every call.
     * Observing it twice therefore registers two observers on one stream rather than creating a
     * second stream.
     */
    public SingleSourceLiveData<Resource<String>> getCreateSeekRoots() {
        return createSeekRoots;
    }

    public SingleSourceLiveData<Resource<List<SurnameGuWenDetail>>> getMainXunGenWenZu() {
        return mainXunGenWenZu;
    }

    public SingleSourceLiveData<Resource<String>> getJoinCommitee() {
        return joinCommitee;
    }

    public SingleSourceLiveData<Resource<String>> getCreateCommitee() {
        return createCommitee;
    }

    public SingleSourceLiveData<Resource<String>> getC2cConfirmPay() {
        return c2cConfirmPay;
    }

    public SingleSourceLiveData<Resource<ToUserInfoResult>> getC2cSelectPayMent() {
        return c2cSelectPayMent;
    }

    public SingleSourceLiveData<Resource<String>> getC2cCommitImg() {
        return c2cCommitImg;
    }

    public SingleSourceLiveData<Resource<String>> getC2cCancelOrder() {
        return c2cCancelOrder;
    }

    public SingleSourceLiveData<Resource<String>> getInfoAliPay() {
        return infoAliPay;
    }

    public SingleSourceLiveData<Resource<String>> getInfoWeixin() {
        return infoWeixin;
    }

    public SingleSourceLiveData<Resource<String>> getInfoBank() {
        return infoBank;
    }

    public SingleSourceLiveData<Resource<String>> getC2cMySellout() {
        return c2cMySellout;
    }

    public SingleSourceLiveData<Resource<String>> getC2cMyBuy() {
        return c2cMyBuy;
    }


    public SingleSourceLiveData<Resource<String>> getC2cBuy() {
        return c2cBuy;
    }

    public SingleSourceLiveData<Resource<String>> getC2cSellout() {
        return c2cSellout;
    }

    public SingleSourceLiveData<Resource<List<NeiPanResult>>> getC2cOrder() {
        return c2cOrder;
    }

    public SingleSourceLiveData<Resource<List<NeiPanResult>>> getC2cIndex() {
        return c2cIndex;
    }

    public SingleSourceLiveData<Resource<String>> getKjExMiner() {
        return kjExMiner;
    }

    public SingleSourceLiveData<Resource<String>> getKjGoMining() {
        return kjGoMining;
    }

    public SingleSourceLiveData<Resource<List<KuangJiResult>>> getKjIndex() {
        return kjIndex;
    }

    public SingleSourceLiveData<Resource<List<KuangJiResult>>> getKjMiner() {
        return kjMiner;
    }

    public SingleSourceLiveData<Resource<String>> getHeroPosition() {
        return heroPosition;
    }

    public SingleSourceLiveData<Resource<HeroIndex>> getHeroIndex() {
        return heroIndex;
    }

    public SingleSourceLiveData<Resource<AliPayResult>> getAlipayAuth() {
        return alipayAuth;
    }

    public SingleSourceLiveData<Resource<String>> getLoveGongDeAccount() {
        return loveGongDeAccount;
    }

    public SingleSourceLiveData<Resource<String>> getMainSignDay() {
        return mainSignDay;
    }

    public SingleSourceLiveData<Resource<SurnameWallterIndex>> getSurnameWalletIndex() {
        return surnameWalletIndex;
    }

    public SingleSourceLiveData<Resource<String>> getLoveGongDeAdd() {
        return loveGongDeAdd;
    }

    public SingleSourceLiveData<Resource<LoveGongDeResult>> getLoveGongDes() {
        return loveGongDes;
    }

    public SingleSourceLiveData<Resource<String>> getLoveNoticesAdd() {
        return loveNoticesAdd;
    }

    public SingleSourceLiveData<Resource<List<LoveGongGao>>> getLoveNotices() {
        return loveNotices;
    }

    public SingleSourceLiveData<Resource<String>> getCarIndexLockLnc() {
        return carIndexLockLnc;
    }

    public SingleSourceLiveData<Resource<FaCheLock>> getCarIndexCheckBuy() {
        return carIndexCheckBuy;
    }

    public SingleSourceLiveData<Resource<String>> getCarIndexGoBuy() {
        return carIndexGoBuy;
    }

    public SingleSourceLiveData<Resource<List<FaCheTrainLogData>>> getCarIndexGoLog1() {
        return carIndexGoLog1;
    }

    public SingleSourceLiveData<Resource<List<FaCheTrainLogData>>> getCarIndexGoLog2() {
        return carIndexGoLog2;
    }

    public SingleSourceLiveData<Resource<List<FaCheTrainData>>> getCarIndexGo1() {
        return carIndexGo1;
    }

    public SingleSourceLiveData<Resource<List<FaCheTrainData>>> getCarIndexGo2() {
        return carIndexGo2;
    }

    public SingleSourceLiveData<Resource<FaCheHome>> getCarIndex() {
        return carIndex;
    }

    public SingleSourceLiveData<Resource<SurnameVersion>> getMainVsion() {
        return mainVsion;
    }

    public SingleSourceLiveData<Resource<String>> getMainPushTask2() {
        return mainPushTask2;
    }

    public SingleSourceLiveData<Resource<SurnameTask>> getMainTaskDetails2() {
        return mainTaskDetails2;
    }

    public SingleSourceLiveData<Resource<SurnameShopOrderGoodData>> getMainShopOrderDetails2() {
        return mainShopOrderDetails2;
    }

    public SingleSourceLiveData<Resource<List<SurnameTask>>> getMainTaskMine2() {
        return mainTaskMine2;
    }

    public SingleSourceLiveData<Resource<String>> getMainOfflineWalletTransfer3() {
        return mainOfflineWalletTransfer3;
    }

    public SingleSourceLiveData<Resource<String>> getMainOfflineWalletTransfer2() {
        return mainOfflineWalletTransfer2;
    }

    public SingleSourceLiveData<Resource<String>> getMainPushTask() {
        return mainPushTask;
    }

    public SingleSourceLiveData<Resource<String>> getMainOfflineWalletZz() {
        return mainOfflineWalletZz;
    }

    public SingleSourceLiveData<Resource<List<SurnameQianBaoDetails>>> getMainCurrecyWalletList() {
        return mainCurrecyWalletList;
    }

    public SingleSourceLiveData<Resource<String>> getMainCurrecyWalletImport() {
        return mainCurrecyWalletImport;
    }

    public SingleSourceLiveData<Resource<List<String>>> getMainCurrecyWalletCreate() {
        return mainCurrecyWalletCreate;
    }

    public SingleSourceLiveData<Resource<SurnameCurrencyData>> getMainCurrecyWalletLine() {
        return mainCurrecyWalletLine;
    }

    public SingleSourceLiveData<Resource<String>> getMainOfflineWalletTransfer() {
        return mainOfflineWalletTransfer;
    }

    public SingleSourceLiveData<Resource<SurnameLianXiaQianBaoData>> getMainOfflineWallet() {
        return mainOfflineWallet;
    }

    public SingleSourceLiveData<Resource<SurnameZpXsData>> getMainClanFamilyUpdatePowerDel() {
        return mainClanFamilyUpdatePowerDel;
    }

    public SingleSourceLiveData<Resource<SurnameZpXsData>> getMainClanFamilyUpdatePower() {
        return mainClanFamilyUpdatePower;
    }

    public SingleSourceLiveData<Resource<SurnameZpXsData>> getMainClanFamilyCommitee() {
        return mainClanFamilyCommitee;
    }

    public SingleSourceLiveData<Resource<SurnameShopOrderGoodData>> getMainShopOrderDetails() {
        return mainShopOrderDetails;
    }

    public SingleSourceLiveData<Resource<WXEntity>> getMainShopOrderPay() {
        return mainShopOrderPay;
    }

    public SingleSourceLiveData<Resource<String>> getMainShopOrderCancel() {
        return mainShopOrderCancel;
    }

    public SingleSourceLiveData<Resource<List<SurnameShopOrderGoodData>>> getMainShopOrder() {
        return mainShopOrder;
    }

    public SingleSourceLiveData<Resource<String>> getMainShopCartNumber() {
        return mainShopCartNumber;
    }

    public SingleSourceLiveData<Resource<WXEntity>> getMainShopCartPay() {
        return mainShopCartPay;
    }

    public SingleSourceLiveData<Resource<SurnameShopOrderData>> getMainShopOrderCartCal() {
        return mainShopOrderCartCal;
    }

    public SingleSourceLiveData<Resource<SurnameShopOrderData>> getMainShopCart() {
        return mainShopCart;
    }

    public SingleSourceLiveData<Resource<WXEntity>> getMainShopPay() {
        return mainShopPay;
    }

    public SingleSourceLiveData<Resource<String>> getMainAddressAdd() {
        return mainAddressAdd;
    }

    public SingleSourceLiveData<Resource<String>> getMainAddressEdit() {
        return mainAddressEdit;
    }

    public SingleSourceLiveData<Resource<SurnameShopOrderData>> getMainShopOrderCal() {
        return mainShopOrderCal;
    }

    public SingleSourceLiveData<Resource<String>> getMainShopDetailsGo() {
        return mainShopDetailsGo;
    }

    public SingleSourceLiveData<Resource<SurnameFamilyMemberData>> getMainFamilyMember() {
        return mainFamilyMember;
    }

    public SingleSourceLiveData<Resource<List<CreateF>>> getMainUpdateFamily() {
        return mainUpdateFamily;
    }

    public SingleSourceLiveData<Resource<String>> getMainBuyOblationHall() {
        return mainBuyOblationHall;
    }

    public SingleSourceLiveData<Resource<SurnameciTangData>> getMainCiTang() {
        return mainCiTang;
    }

    public SingleSourceLiveData<Resource<String>> getMainBuyPassword() {
        return mainBuyPassword;
    }

    public SingleSourceLiveData<Resource<String>> getMainBuyOblation() {
        return mainBuyOblation;
    }

    public SingleSourceLiveData<Resource<String>> getMainMessageSend() {
        return mainMessageSend;
    }

    public SingleSourceLiveData<Resource<String>> getMainMusic() {
        return mainMusic;
    }

    public SingleSourceLiveData<Resource<SurnameDieDataInfo>> getMainFamilyCemeteryInfo() {
        return mainFamilyCemeteryInfo;
    }

    public SingleSourceLiveData<Resource<List<List<SurnameCemetery>>>> getMainFamilyCemetery() {
        return mainFamilyCemetery;
    }

    public SingleSourceLiveData<Resource<String>> getMainAddMemberUpdate() {
        return mainAddMemberUpdate;
    }

    public SingleSourceLiveData<Resource<String>> getMainMemberDel() {
        return mainMemberDel;
    }

    public SingleSourceLiveData<Resource<String>> getMainMemberUpdateProfile() {
        return mainMemberUpdateProfile;
    }

    public SingleSourceLiveData<Resource<SurnameMemberInfo>> getMainMemberInfo() {
        return mainMemberInfo;
    }

    public SingleSourceLiveData<Resource<String>> getMainAddMember() {
        return mainAddMember;
    }

    public SingleSourceLiveData<Resource<SurnameFamilyTreeDataData>> getMainFamilyTree() {
        return mainFamilyTree;
    }

    public SingleSourceLiveData<Resource<SurnameUserData>> getMobileLoginThird() {
        return mobileLoginThird;
    }

    public SingleSourceLiveData<Resource<SurnameYaoQing>> getMainYaoQing() {
        return mainYaoQing;
    }

    public SingleSourceLiveData<Resource<String>> getMainReset() {
        return mainReset;
    }

    public SingleSourceLiveData<Resource<SurnameConfig>> getMainConfig() {
        return mainConfig;
    }

    public SingleSourceLiveData<Resource<String>> getMainDownLoad() {
        return mainDownLoad;
    }

    public SingleSourceLiveData<Resource<List<SurnameHomeZiBeiZiPai>>> getMainHomeZiBeiSearch() {
        return mainHomeZiBeiSearch;
    }

    public SingleSourceLiveData<Resource<SurnameHomeZiBeiZiPaiData>> getMainHomeZiBei() {
        return mainHomeZiBei;
    }

    public SingleSourceLiveData<Resource<SurnameHomeNewsData>> getMainHomeNew() {
        return mainHomeNew;
    }

    public SingleSourceLiveData<Resource<SurnameFriendInfoData>> getMainFriendSecond() {
        return mainFriendSecond;
    }

    public SingleSourceLiveData<Resource<SurnameFriendInfoData>> getMainFriendFirst() {
        return mainFriendFirst;
    }

    public SingleSourceLiveData<Resource<String>> getMainFriendCount() {
        return mainFriendCount;
    }

    public SingleSourceLiveData<Resource<SurnameUserData>> getUpDateUserInfoMe() {
        return upDateUserInfoMe;
    }

    public SingleSourceLiveData<Resource<SurnameUserInfo>> getMainTaskMineShiming() {
        return mainTaskMineShiming;
    }

    public SingleSourceLiveData<Resource<String>> getMainTaskMineDetailsAddImages() {
        return mainTaskMineDetailsAddImages;
    }

    public SingleSourceLiveData<Resource<SurnameMineTaskDetails>> getMainTaskMineDetails() {
        return mainTaskMineDetails;
    }

    public SingleSourceLiveData<Resource<List<SurnameTask>>> getMainTaskMine() {
        return mainTaskMine;
    }

    public SingleSourceLiveData<Resource<Object>> getMainTaskReceive() {
        return mainTaskReceive;
    }

    public SingleSourceLiveData<Resource<SurnameTask>> getMainTaskDetails() {
        return mainTaskDetails;
    }

    public SingleSourceLiveData<Resource<SurnameTaskListData>> getMainTaskList() {
        return mainTaskList;
    }

    public SingleSourceLiveData<Resource<SurnameTaskData>> getMainTaskIndex() {
        return mainTaskIndex;
    }

    public SingleSourceLiveData<Resource<SurnameNotice>> getMainNoticeInfo() {
        return mainNoticeInfo;
    }

    public SingleSourceLiveData<Resource<List<ZiBeiInfo>>> getMainZiBeiDel() {
        return mainZiBeiDel;
    }

    public SingleSourceLiveData<Resource<List<ZiBeiInfo>>> getMainZiBeiUpdate() {
        return mainZiBeiUpdate;
    }

    public SingleSourceLiveData<Resource<List<ZiBeiInfo>>> getMainZiBeiInfo() {
        return mainZiBeiInfo;
    }

    public SingleSourceLiveData<Resource<List<ZiBeiInfo>>> getMainZiBeiAdd() {
        return mainZiBeiAdd;
    }

    public SingleSourceLiveData<Resource<List<ZiBeiJiazu>>> getMainZiBeiZhongxin() {
        return mainZiBeiZhongxin;
    }

    public SingleSourceLiveData<Resource<JiazuHome>> getMainFamilyInfo() {
        return mainFamilyInfo;
    }

    public SingleSourceLiveData<Resource<List<JiazuHome>>> getMainCreateFamilyStauts() {
        return mainCreateFamilyStauts;
    }

    public SingleSourceLiveData<Resource<JiazuHomeData>> getMainCreateFamilyHome() {
        return mainCreateFamilyHome;
    }

    public SingleSourceLiveData<Resource<List<CreateF>>> getMainCreateFamily() {
        return mainCreateFamily;
    }

    public SingleSourceLiveData<Resource<SurnameIndex>> getMainIndex() {
        return mainIndex;
    }

    public SingleSourceLiveData<Resource<SurnameGuWenDetailData>> getMainXiuPu() {
        return mainXiuPu;
    }

    public SingleSourceLiveData<Resource<SurnameGuWenDetailData>> getMainGuWen() {
        return mainGuWen;
    }

    public SingleSourceLiveData<Resource<SurnameUserData>> getUpDateUserInfo() {
        return upDateUserInfo;
    }

    public SingleSourceLiveData<Resource<String>> getUploadImage() {
        return uploadImage;
    }

    /**
     * Runs for 60 * 1000 = 60,000 ms with a tick every 1,000 ms. It is created once along with the
     * view model and reused: startCodeCountDown restarts this instance rather than building a new
     * timer, so there is only ever one timer to cancel.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 is long division and drops the fraction before rounding,
            // so 59,400 ms gives 59 and 999 ms gives 0. The long result widens to float, which
            // selects the Math.round overload that returns int.
            int secondsUntilFinished = Math.round(millisUntilFinished / 1000);
            // postValue hands the update to the main thread, so the timer callbacks can call it
            // from any thread. If several posts land before the main thread runs, LiveData
            // delivers only the latest one.
            codeCountDown.postValue(secondsUntilFinished);
        }

        @Override
        public void onFinish() {
            // Posting 0 marks the end of a full run. cancel() does not call onFinish, so a
            // countdown that is stopped or cleared never posts this 0.
            codeCountDown.postValue(0);
        }
    };

    public SingleSourceLiveData<Resource<List<SurnameServices>>> getMainServices() {
        return mainServices;
    }

    public SingleSourceLiveData<Resource<String>> getMainAbout() {
        return mainAbout;
    }

    public SingleSourceLiveData<Resource<SurnameShopDetailsData>> getMainShopDetails() {
        return mainShopDetails;
    }

    public SingleSourceLiveData<Resource<SurnameShopData>> getMainShop() {
        return mainShop;
    }

    public SingleSourceLiveData<Resource<SurnameUserData>> getMobileLogin() {
        return mobileLogin;
    }

    public SingleSourceLiveData<Resource<SurnameUserData>> getMobileRegister() {
        return mobileRegister;
    }

    /**
     * Returns the writable MutableLiveData itself, so callers could also set a value; the timer
     * overwrites any such value on its next tick.
     */
    public MutableLiveData<Integer> getCodeCountDown() {
        return codeCountDown;
    }

    public SingleSourceLiveData<Resource<String>> getMobileSend() {
        return mobileSend;
    }

    /**
     * Java runs the field initialisers, including every holder and the timer, after
     * super(application) returns and before the statement below.
     */
    public SurnameViewModel(@NonNull Application application) {
        super(application);

        // Only the Application is handed to the request object here, and this single instance
        // serves every trigger for the life of the view model.
        surnameTask = new com.velderex.adapp.task.SurnameTask(application);
    }

    /**
     * Every parameterised trigger follows this shape. The map goes unchanged to the request method
     * of the same name, and the LiveData that method returns becomes the holder's source. Nothing
     * here checks the map, so missing or null entries reach the request object as given. Each call
     * invokes the request method again, even if an earlier call has not yet produced a result.
     */
    public void mobileSend(HashMap<String, Object> params) {
        mobileSend.setSource(surnameTask.mobileSend(params));
    }

    public void mobileRegister(HashMap<String, Object> params) {
        mobileRegister.setSource(surnameTask.mobileRegister(params));
    }

    public void mainShop(HashMap<String, Object> params) {
        mainShop.setSource(surnameTask.mainShop(params));
    }

    /**
     * The login, register and third-party triggers each feed their own SurnameUserData holder, so
     * an observer sees only the flow it subscribed to.
     */
    public void mobileLogin(HashMap<String, Object> params) {
        mobileLogin.setSource(surnameTask.mobileLogin(params));
    }

    public void mobileLoginThird(HashMap<String, Object> params) {
        mobileLoginThird.setSource(surnameTask.mobileLoginThird(params));
    }

    public void mainFamilyTree(HashMap<String, Object> params) {
        mainFamilyTree.setSource(surnameTask.mainFamilyTree(params));
    }

    public void mainFamilyMember(HashMap<String, Object> params) {
        mainFamilyMember.setSource(surnameTask.mainFamilyMember(params));
    }

    public void mainAddMember(HashMap<String, Object> params) {
        mainAddMember.setSource(surnameTask.mainAddMember(params));
    }

    public void mainAddMemberUpdate(HashMap<String, Object> params) {
        mainAddMemberUpdate.setSource(surnameTask.mainAddMemberUpdate(params));
    }

    public void mainMemberInfo(HashMap<String, Object> params) {
        mainMemberInfo.setSource(surnameTask.mainMemberInfo(params));
    }

    public void mainMemberUpdateProfile(HashMap<String, Object> params) {
        mainMemberUpdateProfile.setSource(surnameTask.mainMemberUpdateProfile(params));
    }

    public void mainMemberDel(HashMap<String, Object> params) {
        mainMemberDel.setSource(surnameTask.mainMemberDel(params));
    }

    /**
     * Takes no arguments and calls the request method with nothing from the caller; its result
     * lands on upDateUserInfoMe, not on upDateUserInfo.
     */
    public void upDateUserInfoMe() {
        upDateUserInfoMe.setSource(surnameTask.upDateUserInfoMe());
    }

    public void mainShopDetails(HashMap<String, Object> params) {
        mainShopDetails.setSource(surnameTask.mainShopDetails(params));
    }

    public void mainShopOrderCal(HashMap<String, Object> params) {
        mainShopOrderCal.setSource(surnameTask.mainShopOrderCal(params));
    }

    public void mainShopOrderCartCal(HashMap<String, Object> params) {
        mainShopOrderCartCal.setSource(surnameTask.mainShopOrderCartCal(params));
    }

    public void mainShopCart(HashMap<String, Object> params) {
        mainShopCart.setSource(surnameTask.mainShopCart(params));
    }

    public void mainShopDetailsGo(HashMap<String, Object> params) {
        mainShopDetailsGo.setSource(surnameTask.mainShopDetailsGo(params));
    }

    public void mainShopCartNumber(HashMap<String, Object> params) {
        mainShopCartNumber.setSource(surnameTask.mainShopCartNumber(params));
    }

    /**
     * Passes null as the request argument. mainDownLoad and mainServices do the same, so their
     * request methods are reached without a map.
     */
    public void mainAbout() {
        mainAbout.setSource(surnameTask.mainAbout(null));
    }

    public void mainDownLoad() {
        mainDownLoad.setSource(surnameTask.mainDownLoad(null));
    }

    public void mainAddressAdd(HashMap<String, Object> params) {
        mainAddressAdd.setSource(surnameTask.mainAddressAdd(params));
    }

    public void mainAddressEdit(HashMap<String, Object> params) {
        mainAddressEdit.setSource(surnameTask.mainAddressEdit(params));
    }

    public void mainServices() {
        mainServices.setSource(surnameTask.mainServices(null));
    }

    /**
     * The Uri goes straight to the request method, and its String result arrives on the
     * uploadImage holder.
     */
    public void uploadImage(Uri params) {
        uploadImage.setSource(surnameTask.uploadImage(params));
    }

    /**
     * Unlike upDateUserInfoMe, this trigger forwards a caller map. The two feed different holders
     * even though both carry SurnameUserData.
     */
    public void upDateUserInfo(HashMap<String, Object> params) {
        upDateUserInfo.setSource(surnameTask.upDateUserInfo(params));
    }

    public void mainGuWen(HashMap<String, Object> params) {
        mainGuWen.setSource(surnameTask.mainGuWen(params));
    }

    public void mainXunGenWenZu(HashMap<String, Object> params) {
        mainXunGenWenZu.setSource(surnameTask.mainXunGenWenZu(params));
    }


    public void mainXiuPu(HashMap<String, Object> params) {
        mainXiuPu.setSource(surnameTask.mainXiuPu(params));
    }

    /**
     * One of several triggers without parameters, along with mainCreateFamilyHome,
     * mainZiBeiZhongxin, mainTaskIndex, mainFriendCount, mainConfig and mainYaoQing. For these,
     * the request methods are called with no argument at all rather than with null.
     */
    public void mainIndex() {
        mainIndex.setSource(surnameTask.mainIndex());
    }

    public void mainCreateFamily(HashMap<String, Object> params) {
        mainCreateFamily.setSource(surnameTask.mainCreateFamily(params));
    }

    public void mainUpdateFamily(HashMap<String, Object> params) {
        mainUpdateFamily.setSource(surnameTask.mainUpdateFamily(params));
    }

    public void mainCreateFamilyHome() {
        mainCreateFamilyHome.setSource(surnameTask.mainCreateFamilyHome());
    }

    public void mainCreateFamilyStauts(HashMap<String, Object> params) {
        mainCreateFamilyStauts.setSource(surnameTask.mainCreateFamilyStauts(params));
    }

    public void mainFamilyInfo(HashMap<String, Object> params) {
        mainFamilyInfo.setSource(surnameTask.mainFamilyInfo(params));
    }

    public void mainZiBeiZhongxin() {
        mainZiBeiZhongxin.setSource(surnameTask.mainZiBeiZhongxin());
    }

    public void mainZiBeiAdd(HashMap<String, Object> params) {
        mainZiBeiAdd.setSource(surnameTask.mainZiBeiAdd(params));
    }

    public void mainZiBeiInfo(HashMap<String, Object> params) {
        mainZiBeiInfo.setSource(surnameTask.mainZiBeiInfo(params));
    }

    public void mainZiBeiUpdate(HashMap<String, Object> params) {
        mainZiBeiUpdate.setSource(surnameTask.mainZiBeiUpdate(params));
    }

    public void mainZiBeiDel(HashMap<String, Object> params) {
        mainZiBeiDel.setSource(surnameTask.mainZiBeiDel(params));
    }

    public void mainNoticeInfo(HashMap<String, Object> params) {
        mainNoticeInfo.setSource(surnameTask.mainNoticeInfo(params));
    }

    public void mainTaskIndex() {
        mainTaskIndex.setSource(surnameTask.mainTaskIndex());
    }

    public void mainTaskList(HashMap<String, Object> params) {
        mainTaskList.setSource(surnameTask.mainTaskList(params));
    }

    public void mainTaskDetails(HashMap<String, Object> params) {
        mainTaskDetails.setSource(surnameTask.mainTaskDetails(params));
    }

    /**
     * Calls mainTaskDetails2 on the request object and fills mainTaskDetails2, leaving the
     * mainTaskDetails holder untouched.
     */
    public void mainTaskDetails2(HashMap<String, Object> params) {
        mainTaskDetails2.setSource(surnameTask.mainTaskDetails2(params));
    }

    /**
     * The reply arrives as Resource<Object> on mainTaskReceive, so the observer decides how to
     * read it.
     */
    public void mainTaskReceive(HashMap<String, Object> params) {
        mainTaskReceive.setSource(surnameTask.mainTaskReceive(params));
    }

    public void mainTaskMine(HashMap<String, Object> params) {
        mainTaskMine.setSource(surnameTask.mainTaskMine(params));
    }

    public void mainTaskMine2(HashMap<String, Object> params) {
        mainTaskMine2.setSource(surnameTask.mainTaskMine2(params));
    }

    public void mainTaskMineDetails(HashMap<String, Object> params) {
        mainTaskMineDetails.setSource(surnameTask.mainTaskMineDetails(params));
    }

    public void mainTaskMineDetailsAddImages(HashMap<String, Object> params) {
        mainTaskMineDetailsAddImages.setSource(surnameTask.mainTaskMineDetailsAddImages(params));
    }

    public void mainSignDay(HashMap<String, Object> params) {
        mainSignDay.setSource(surnameTask.mainSignDay(params));
    }

    public void mainTaskMineShiming(HashMap<String, Object> params) {
        mainTaskMineShiming.setSource(surnameTask.mainTaskMineShiming(params));
    }

    public void mainFriendCount() {
        mainFriendCount.setSource(surnameTask.mainFriendCount());
    }

    public void mainFriendFirst(HashMap<String, Object> params) {
        mainFriendFirst.setSource(surnameTask.mainFriendFirst(params));
    }

    public void mainFriendSecond(HashMap<String, Object> params) {
        mainFriendSecond.setSource(surnameTask.mainFriendSecond(params));
    }

    public void mainHomeNew(HashMap<String, Object> params) {
        mainHomeNew.setSource(surnameTask.mainHomeNew(params));
    }

    public void mainHomeZiBei(HashMap<String, Object> params) {
        mainHomeZiBei.setSource(surnameTask.mainHomeZiBei(params));
    }

    public void mainHomeZiBeiSearch(HashMap<String, Object> params) {
        mainHomeZiBeiSearch.setSource(surnameTask.mainHomeZiBeiSearch(params));
    }

    public void mainReset(HashMap<String, Object> params) {
        mainReset.setSource(surnameTask.mainReset(params));
    }


    /**
     * The result is the nested list described on the mainFamilyCemetery field.
     */
    public void mainFamilyCemetery(HashMap<String, Object> params) {
        mainFamilyCemetery.setSource(surnameTask.mainFamilyCemetery(params));
    }

    public void mainCiTang(HashMap<String, Object> params) {
        mainCiTang.setSource(surnameTask.mainCiTang(params));
    }

    /**
     * mainShopPay, mainShopCartPay and mainShopOrderPay each deliver a WXEntity to their own
     * holder; which one an observer sees depends only on which trigger was called.
     */
    public void mainShopPay(HashMap<String, Object> params) {
        mainShopPay.setSource(surnameTask.mainShopPay(params));
    }

    public void mainShopCartPay(HashMap<String, Object> params) {
        mainShopCartPay.setSource(surnameTask.mainShopCartPay(params));
    }

    public void mainShopOrder(HashMap<String, Object> params) {
        mainShopOrder.setSource(surnameTask.mainShopOrder(params));
    }

    public void mainShopOrderDetails(HashMap<String, Object> params) {
        mainShopOrderDetails.setSource(surnameTask.mainShopOrderDetails(params));
    }

    public void mainShopOrderDetails2(HashMap<String, Object> params) {
        mainShopOrderDetails2.setSource(surnameTask.mainShopOrderDetails2(params));
    }

    public void mainFamilyCemeteryInfo(HashMap<String, Object> params) {
        mainFamilyCemeteryInfo.setSource(surnameTask.mainFamilyCemeteryInfo(params));
    }

    public void mainMusic(HashMap<String, Object> params) {
        mainMusic.setSource(surnameTask.mainMusic(params));
    }

    public void mainMessageSend(HashMap<String, Object> params) {
        mainMessageSend.setSource(surnameTask.mainMessageSend(params));
    }

    public void mainBuyOblation(HashMap<String, Object> params) {
        mainBuyOblation.setSource(surnameTask.mainBuyOblation(params));
    }

    public void mainBuyOblationHall(HashMap<String, Object> params) {
        mainBuyOblationHall.setSource(surnameTask.mainBuyOblationHall(params));
    }

    public void mainBuyPassword(HashMap<String, Object> params) {
        mainBuyPassword.setSource(surnameTask.mainBuyPassword(params));
    }

    public void mainShopOrderCancel(HashMap<String, Object> params) {
        mainShopOrderCancel.setSource(surnameTask.mainShopOrderCancel(params));
    }

    public void mainShopOrderPay(HashMap<String, Object> params) {
        mainShopOrderPay.setSource(surnameTask.mainShopOrderPay(params));
    }

    public void mainClanFamilyCommitee(HashMap<String, Object> params) {
        mainClanFamilyCommitee.setSource(surnameTask.mainClanFamilyCommitee(params));
    }

    public void mainClanFamilyUpdatePower(HashMap<String, Object> params) {
        mainClanFamilyUpdatePower.setSource(surnameTask.mainClanFamilyUpdatePower(params));
    }

    public void mainClanFamilyUpdatePowerDel(HashMap<String, Object> params) {
        mainClanFamilyUpdatePowerDel.setSource(surnameTask.mainClanFamilyUpdatePowerDel(params));
    }

    public void mainOfflineWallet(HashMap<String, Object> params) {
        mainOfflineWallet.setSource(surnameTask.mainOfflineWallet(params));
    }

    public void mainOfflineWalletTransfer(HashMap<String, Object> params) {
        mainOfflineWalletTransfer.setSource(surnameTask.mainOfflineWalletTransfer(params));
    }

    /**
     * Each numbered transfer trigger calls the request method with the same number, so
     * mainOfflineWalletTransfer2 fills only the mainOfflineWalletTransfer2 holder.
     */
    public void mainOfflineWalletTransfer2(HashMap<String, Object> params) {
        mainOfflineWalletTransfer2.setSource(surnameTask.mainOfflineWalletTransfer2(params));
    }

    public void mainOfflineWalletTransfer3(HashMap<String, Object> params) {
        mainOfflineWalletTransfer3.setSource(surnameTask.mainOfflineWalletTransfer3(params));
    }

    public void mainOfflineWalletZz(HashMap<String, Object> params) {
        mainOfflineWalletZz.setSource(surnameTask.mainOfflineWalletZz(params));
    }

    public void mainCurrecyWalletLine(HashMap<String, Object> params) {
        mainCurrecyWalletLine.setSource(surnameTask.mainCurrecyWalletLine(params));
    }

    /**
     * The List<String> result of this request appears on mainCurrecyWalletCreate.
     */
    public void mainCurrecyWalletCreate(HashMap<String, Object> params) {
        mainCurrecyWalletCreate.setSource(surnameTask.mainCurrecyWalletCreate(params));
    }

    public void mainCurrecyWalletImport(HashMap<String, Object> params) {
        mainCurrecyWalletImport.setSource(surnameTask.mainCurrecyWalletImport(params));
    }

    public void mainPushTask(HashMap<String, Object> params) {
        mainPushTask.setSource(surnameTask.mainPushTask(params));
    }

    public void mainPushTask2(HashMap<String, Object> params) {
        mainPushTask2.setSource(surnameTask.mainPushTask2(params));
    }

    public void mainCurrecyWalletList(HashMap<String, Object> params) {
        mainCurrecyWalletList.setSource(surnameTask.mainCurrecyWalletList(params));
    }


    /**
     * Forwards the map and publishes a SurnameVersion on mainVsion.
     */
    public void mainVsion(HashMap<String, Object> params) {
        mainVsion.setSource(surnameTask.mainVsion(params));
    }


    public void carIndex(HashMap<String, Object> params) {
        carIndex.setSource(surnameTask.carIndex(params));
    }

    public void carIndexGo1(HashMap<String, Object> params) {
        carIndexGo1.setSource(surnameTask.carIndexGo1(params));
    }

    public void loveNotices(HashMap<String, Object> params) {
        loveNotices.setSource(surnameTask.loveNotices(params));
    }

    public void loveGongDes(HashMap<String, Object> params) {
        loveGongDes.setSource(surnameTask.loveGongDes(params));
    }

    public void carIndexGo2(HashMap<String, Object> params) {
        carIndexGo2.setSource(surnameTask.carIndexGo2(params));
    }

    public void carIndexGoLog1(HashMap<String, Object> params) {
        carIndexGoLog1.setSource(surnameTask.carIndexGoLog1(params));
    }

    public void carIndexGoLog2(HashMap<String, Object> params) {
        carIndexGoLog2.setSource(surnameTask.carIndexGoLog2(params));
    }

    public void carIndexGoBuy(HashMap<String, Object> params) {
        carIndexGoBuy.setSource(surnameTask.carIndexGoBuy(params));
    }

    public void carIndexLockLnc(HashMap<String, Object> params) {
        carIndexLockLnc.setSource(surnameTask.carIndexLockLnc(params));
    }

    /**
     * Written on one line but behaves exactly like the multi-line triggers: the map is forwarded
     * and the returned LiveData becomes the source.
     */
    public void loveNoticesAdd(HashMap<String, Object> params) { loveNoticesAdd.setSource(surnameTask.loveNoticesAdd(params)); }

    public void loveGongDeAdd(HashMap<String, Object> params) { loveGongDeAdd.setSource(surnameTask.loveGongDeAdd(params)); }

    public void loveGongDeAccount(HashMap<String, Object> params) { loveGongDeAccount.setSource(surnameTask.loveGongDeAccount(params)); }

    /**
     * Publishes an AliPayResult on alipayAuth, using the same forwarding pattern as the other
     * triggers.
     */
    public void alipayAuth(HashMap<String, Object> params) {
        alipayAuth.setSource(surnameTask.alipayAuth(params));
    }

    public void carIndexCheckBuy(HashMap<String, Object> params) {
        carIndexCheckBuy.setSource(surnameTask.carIndexCheckBuy(params));
    }

    public void surnameWalletIndex(HashMap<String, Object> params) {
        surnameWalletIndex.setSource(surnameTask.surnameWalletIndex(params));
    }

    public void heroIndex(HashMap<String, Object> params) {
        heroIndex.setSource(surnameTask.heroIndex(params));
    }

    public void heroPosition(HashMap<String, Object> params) {
        heroPosition.setSource(surnameTask.heroPosition(params));
    }

    public void kjMiner(HashMap<String, Object> params) {
        kjMiner.setSource(surnameTask.kjMiner(params));
    }

    public void kjIndex(HashMap<String, Object> params) {
        kjIndex.setSource(surnameTask.kjIndex(params));
    }

    public void kjGoMining(HashMap<String, Object> params) {
        kjGoMining.setSource(surnameTask.kjGoMining(params));
    }

    public void kjExMiner(HashMap<String, Object> params) {
        kjExMiner.setSource(surnameTask.kjExMiner(params));
    }

    public void c2cIndex(HashMap<String, Object> params) {
        c2cIndex.setSource(surnameTask.c2cIndex(params));
    }

    public void c2cOrder(HashMap<String, Object> params) {
        c2cOrder.setSource(surnameTask.c2cOrder(params));
    }

    public void c2cSellout(HashMap<String, Object> params) {
        c2cSellout.setSource(surnameTask.c2cSellout(params));
    }

    public void c2cBuy(HashMap<String, Object> params) {
        c2cBuy.setSource(surnameTask.c2cBuy(params));
    }

    public void c2cMySellout(HashMap<String, Object> params) {
        c2cMySellout.setSource(surnameTask.c2cMySellout(params));
    }

    public void c2cMyBuy(HashMap<String, Object> params) {
        c2cMyBuy.setSource(surnameTask.c2cMyBuy(params));
    }

    public void infoAliPay(HashMap<String, Object> params) {
        infoAliPay.setSource(surnameTask.infoAliPay(params));
    }

    public void infoWeixin(HashMap<String, Object> params) {
        infoWeixin.setSource(surnameTask.infoWeixin(params));
    }

    public void infoBank(HashMap<String, Object> params) {
        infoBank.setSource(surnameTask.infoBank(params));
    }

    public void c2cCancelOrder(HashMap<String, Object> params) {
        c2cCancelOrder.setSource(surnameTask.c2cCancelOrder(params));
    }

    public void c2cConfirmPay(HashMap<String, Object> params) {
        c2cConfirmPay.setSource(surnameTask.c2cConfirmPay(params));
    }

    public void c2cCommitImg(HashMap<String, Object> params) {
        c2cCommitImg.setSource(surnameTask.c2cCommitImg(params));
    }

    public void createCommitee(HashMap<String, Object> params) {
        createCommitee.setSource(surnameTask.createCommitee(params));
    }

    public void createSeekRoots(HashMap<String, Object> params) {
        createSeekRoots.setSource(surnameTask.createSeekRoots(params));
    }

    public void joinCommitee(HashMap<String, Object> params) {
        joinCommitee.setSource(surnameTask.joinCommitee(params));
    }

    /**
     * The result arrives as ToUserInfoResult on c2cSelectPayMent.
     */
    public void c2cSelectPayMent(HashMap<String, Object> params) {
        c2cSelectPayMent.setSource(surnameTask.c2cSelectPayMent(params));
    }

    /**
     * Takes no arguments, so repeated calls issue the same request and refill mainConfig.
     */
    public void mainConfig() {
        mainConfig.setSource(surnameTask.mainConfig());
    }

    public void mainYaoQing() {
        mainYaoQing.setSource(surnameTask.mainYaoQing());
    }

    /**
     * Restarts the countdown from the full 60 seconds. Calling it while a run is active resets the
     * run rather than extending it. codeCountDown is not set to 60 here; it changes on the next
     * tick.
     */
    public void startCodeCountDown() {
        // cancel() first removes any pending tick, so start() begins one fresh run instead of
        // adding a second chain of ticks alongside the first.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Stops the countdown without posting 0, leaving codeCountDown at the last whole second
     * posted. Observers waiting for 0 will not receive it after this call.
     */
    public void stopCodeCountDown() {
        countDownTimer.cancel();
    }

    /**
     * The framework calls this when the owner of this view model is finished with it.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this cancel, the timer would keep ticking and posting to codeCountDown until its
        // 60 seconds ran out, even after the view model is cleared.
        countDownTimer.cancel();
    }
}
