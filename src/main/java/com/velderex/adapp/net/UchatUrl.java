/*
 * Holds a second server root, separate from the one in SurnameUrl, and the request paths for it as
 * String constants. Unlike the api/ paths there, each path here is a query string on index.php
 * that picks a handler by its control and action parameters. Appending a path to BASE_URL
 * therefore yields the full request address.
 */
package com.velderex.adapp.net;

/**
 *
 * 网络请求URL地址
 *
 */
public class UchatUrl {

    /**
     * Ends with a slash, and no path below starts with one, so joining BASE_URL and a path leaves
     * exactly one slash before index.php.
     */
    public static final String BASE_URL = "https://chat-service.example/";

    /**
     * Already carries a query string, so any further parameters added to this path have to start
     * with an ampersand rather than a question mark.
     */
    public static final String LOGIN = "index.php?control=index&action=userLogin";

    public static final String MY_WALLET_INFO = "index.php?control=common&action=getUserAccount";

    public static final String APP_CONF= "index.php?control=cloud&action=getConf";

    public static final String DISCOVERY_ARTICLE= "index.php?control=article&action=articleList";

    public static final String APP_VERSION= "index.php?control=index&action=checkVersion";

    public static final String DISCOVERY_ARTICLENUMS ="index.php?control=article&action=setArticleNums";

    public static final String MILLION_PARTNERCONF ="index.php?control=partner&action=getPartnerConf";

    public static final String MILLION_FEELOG = "index.php?control=partner&action=getFeeLog";

    public static final String MILLION_OPENDREDGE = "index.php?control=partner&action=dredgeLevel";

    public static final String MILLION_DREDGE = "index.php?control=partner&action=getDredgeList";

    public static final String MILLION_DREDGELOG = "index.php?control=partner&action=getLogList";

    public static final String UOREPOOL_HOME = "index.php?control=cloud&action=index";

    public static final String UOREPOOL_PROFIT = "index.php?control=cloud&action=getUserListIncome";

    public static final String UOREPOOL_POWER = "index.php?control=cloud&action=getUserChildren";

    public static final String UOREPOOL_TYPE_ALL = "index.php?control=cloud&action=mechineList";

    public static final String UOREPOOL_UNLOCK = "index.php?control=cloud&action=unlockMechine";

    public static final String UOREPOOL_ALLOTC = "index.php?control=cloud&action=getAllOtcOrders";

    public static final String UOREPOOL_ALLOTCINFO = "index.php?control=cloud&action=getUserOtcOrders";

    public static final String UNLOCK_LOGCONF = "index.php?control=unlock&action=getUnlockConf";

    public static final String UNLOCK_LOG = "index.php?control=unlock&action=getUnlockLog";

    public static final String UPLOAD_IMAGES = "index.php?control=upload&action=putImage";

    public static final String UNLOCK_UNLOCKSTATE = "index.php?control=unlock&action=setUnlockState";

    /**
     * Only the action value separates the neighbouring cloud routes, getTransferLog here and
     * drawIncome on the next line, since both use control=cloud.
     */
    public static final String UOREPOOL_TRANSFER = "index.php?control=cloud&action=getTransferLog";
    public static final String UOREPOOL_DRAWINCOME = "index.php?control=cloud&action=drawIncome";

    public static final String UOREPOOL_TRANSFEROTHER = "index.php?control=cloud&action=transferOther";

    public static final String UOREPOOL_BORNOTC = "index.php?control=cloud&action=bornOtcOrder";
    public static final String UOREPOOL_CANCLEORDER = "index.php?control=cloud&action=cancelOrders";

    public static final String UOREPOOL_ACTIVEMECHINE = "index.php?control=cloud&action=activeMechine";
}
