/*
 * Holds the server root address and the relative endpoint paths for one backend API as public
 * compile-time String constants. The paths are grouped by area: user login and registration,
 * wallet, machinery, c2c trading, payment details, shop, family tree, profile, friends, orders and
 * cars. The class has no methods or state beyond these constants, so nothing needs to be called in
 * any order. Every path starts with "api/" and has no leading slash, while BASE_URL ends with one,
 * so appending a path to BASE_URL gives exactly one slash between host and path.
 */
package com.velderex.adapp.net;

/**
 *
 * 网络请求
 *
 */
public class SurnameUrl {
    /**
     * Each field is static final and set from a string literal, which makes it a compile-time
     * constant that Java copies into every class that reads it. After changing a value here,
     * recompile those classes too, or they keep the old value. BASE_URL is the only absolute URL
     * in the class and the only value ending in a slash; all other values are relative paths.
     */
    public static final String BASE_URL = "https://api-host.example/";

    /***登录*/
    public static final String MOBILE_LOGIN = "api/user/login";
    /***第三方登录*/
    public static final String MOBILE_LOGIN_THIRD = "api/user/third";
    /***注册*/
    public static final String MOBILE_REGISTER = "api/user/register";
    /***发送短信*/
    public static final String MOBILE_SEND = "api/sms/send";

    /***钱包首页*/
    public static final String SURNAME_WALLET_INDEX = "api/wallet/index";

    /**
     * Points at the index route under the api/machinery prefix. The four constants from here down
     * share that prefix and the SURNAME_KJ_ name stem, so renaming the prefix means editing all
     * four values.
     */
    public static final String SURNAME_KJ_INDEX = "api/machinery/index";
    /**
     * Names the my_miner route under the same machinery prefix as the constant above. As with
     * every path in this class, it carries no query string, so any request parameters have to be
     * supplied separately from this value.
     */
    public static final String SURNAME_KJ_MINER = "api/machinery/my_miner";
    /**
     * Names the go_mining route, the third of the four machinery paths. Like its neighbours, it is
     * a bare path that only forms a full address when appended to BASE_URL.
     */
    public static final String SURNAME_KJ_GO_MINING = "api/machinery/go_mining";
    /**
     * Names the exchange_miner route and closes the machinery group. Its prefix must stay in step
     * with the three constants above.
     */
    public static final String SURNAME_KJ_EX_MINER = "api/machinery/exchange_miner";

    /***
     * c2c
     */
    public static final String SURNAME_C2C_INDEX = "api/c2c/index";
    /***
     * 我的求购
     */
    public static final String SURNAME_C2C_MYBUY = "api/c2c/mybuy";
    /***
     * 我的出售
     */
    public static final String SURNAME_C2C_MYSELLOUT = "api/c2c/mysellout";
    /***
     * c2c发布求购获取用户可支付方式
     */
    public static final String SURNAME_C2C_SELECT_PAYMENT="api/c2c/get_user_payment";
    /***
     * c2c发布求购
     */
    public static final String SURNAME_C2C_BUY="api/c2c/public_buy";
    /***
     * c2c发布出售
     */
    public static final String SURNAME_C2C_SELLOUT="api/c2c/public_sellout";
    /***
     * 订单列表
     */
    public static final String SURNAME_C2C_ORDER = "api/c2c/buy_order_list";
    /***
     * 买家确认付款
     */
    public static final String SURNAME_C2C_CONFIRM_PAY = "api/c2c/confirm_pay";
    /***
     * 取消订单
     */
    public static final String SURNAME_C2C_CANCEL_ORDER = "api/c2c/cancel_order";
    /***
     * 买家已打款
     */
    public static final String SURNAME_C2C_COMMIT = "api/c2c/upload_pay_buy";

    /***收款信息 支付宝*/
    public static final String SURNAME_INFO_ALIPAY = "api/user/receivables_info_alipay";
    /***收款信息 银行卡*/
    public static final String SURNAME_INFO_BANK = "api/user/receivables_info_bank";
    /***收款信息 微信*/
    public static final String SURNAME_INFO_WEIXIN = "api/user/receivables_info_weixin";

    /***
     * 商城
     */
    /***商城首页*/
    public static final String MAIN_SHOP = "api/shop/index";
    /***首页 古文*/
    public static final String MAIN_GUWEN = "api/index/gw_list";
    /***首页 资讯*/
    public static final String MAIN_HOME_NEW = "api/index/news_list";
    /***首页 资讯详情*/
    public static final String MAIN_NOTICE_INFO = "api/index/notice_detail";
    /***首页 修谱*/
    public static final String MAIN_XiuPu = "api/index/xp_list";
    /***家谱 成员位置*/
    public static final String HERO_POSITION = "api/family/family_member_position";
    /***首页 英雄*/
    public static final String HERO_INDEX = "api/index/martyr_list";
    /***首页 字辈*/
    public static final String MAIN_HOME_ZIBEI = "api/index/commonly_zi_bei_list";
    /***首页 字辈搜索*/
    public static final String MAIN_HOME_ZIBEI_PAGE = "api/index/commonly_zi_bei_search_list";

    /***家谱 主页*/
    public static final String MAIN_CREATE_FAMILY_HOME = "api/family/index";
    /***家谱 创建家族*/
    public static final String MAIN_CREATE_FAMILY = "api/family/create_family";
    /***家谱 选择我的家族*/
    public static final String MAIN_CREATE_FAMILY_STAUTS = "api/family/family_set_default";
    /***家谱 添加成员*/
    public static final String MAIN_ADD_MEMBER = "api/family/add_member";
    /***家谱 修改*/
    public static final String MAIN_ADD_MEMBER_UPDATE = "api/family/edit_member";
    /***家谱 成员资料修改*/
    public static final String MAIN_MEMBER_INFO_UPDATE_PROFILE = "api/family/family_member_update_profile";
    /***家谱 家族设置*/
    public static final String MAIN_UPDATE_FAMILY = "api/family/family_edit";
    /***家谱 家族信息*/
    public static final String MAIN_FAMILY_INFO = "api/family/family_info";
    /***家谱 家族墓园*/
    public static final String MAIN_FAMILY_CEMETERY = "api/family/getCemeter";
    /***家谱 上供*/
    public static final String MAIN_BUY_OBLATION = "api/family/Buy_Oblation";
    /***家谱 树*/
    public static final String MAIN_FAMILY_TREE = "api/family/family_member_list";
    /***家谱 成员*/
    public static final String MAIN_FAMILY_MEMBER = "api/family/family_member";
    /***家谱 成员详情*/
    public static final String MAIN_MEMBER_INFO = "api/family/family_member_info";
    /***家谱 删除成员*/
    public static final String MAIN_MEMBER_DEL = "api/family/family_member_del";
    /***家谱 字辈*/
    public static final String MAIN_FAMILY_ZIBEI = "api/family/family_zi_bei";
    /***家谱 字辈添加*/
    public static final String MAIN_FAMILY_ZIBEI_ADD = "api/family/family_zi_bei_add";
    /***家谱 字辈详情*/
    public static final String MAIN_FAMILY_ZIBEI_INFO = "api/family/family_zi_bei_lst";
    /***家谱 字辈修改*/
    public static final String MAIN_FAMILY_ZIBEI_UPDATE = "api/family/family_zi_bei_edit_post";
    /***家谱 字辈删除*/
    public static final String MAIN_FAMILY_ZIBEI_DEL = "api/family/family_zi_bei_del";
    /***家谱 家族墓园 简介信息*/
    public static final String MAIN_FAMILY_CEMETERY_INFO = "api/family/family_cemetery_info";
    /***家谱 家族墓园 简介修改*/
    public static final String MAIN_MESSAGE_SEND = "api/family/family_cemetery_info_message";
    /***家谱 家族墓园 音乐修改*/
    public static final String MAIN_MUSIC = "api/family/family_cemetery_set_music";
    /***家谱 建立宗支*/
    public static final String SURNAME_CREATE_COMMITEE = "api/family/create_committee";
    /***家谱 加入宗支*/
    public static final String SURNAME_JOIN_COMMITEE = "api/family/join_committee";

    /***家谱 家族祠堂*/
    public static final String MAIN_CITANG = "api/family/family_ancestral_hall";
    /***家谱 供品馆*/
    public static final String MAIN_BUY_OBLATION_HALL = "api/family/family_ancestral_hall_buy_oblation";

    /***家谱 寻根圆梦*/
    public static final String MAIN_XUNGEN_WENZU = "api/seekroots/index";
    /***家谱 寻根圆梦创建寻根*/
    public static final String SURNAME_CREATE_SEEK_ROOTS = "api/seekroots/create_seek_roots";

    /***
     * 我的
     */
    /***首页信息*/
    public static final String MAIN_INDEX = "api/index/index";
    /***用户/用户信息*/
    public static final String MAIN_USER_INFO = "api/user/profile";
    /***用户/2.0用户信息*/
    public static final String MAIN_USER_INFOUP = "api/user/get_user_info";
    /***用户/约定*/
    public static final String MAIN_CONF = "api/common/agreement";
    /***用户/上传 */
    public static final String MAIN_UPLOAD = "api/common/upload";
    /***我的/更新/新 */
    public static final String MAIN_VERSION = "api/version/index";
    /***我的/签到 */
    public static final String MAIN_SIGN_DAY = "api/user/sign_day";
    /***我的/支付密码*/
    public static final String MAIN_PAY_PASSWORD = "api/user/set_pay_password";
    /***我的/我的金库*/
    public static final String MAIN_OFFLINE_WALLET = "api/wallet/offline_wallet";
    /**我的/转账*/
    public static final String MAIN_OFFLINE_WALLET_TRANSFER = "api/wallet/offline_wallet_transfer_accounts";
    /**我的/链上转账*/
    public static final String MAIN_OFFLINE_WALLET_TRANSFER2 = "api/wallet/offline_wallet_transfer_accounts_line";
    /**我的/链下转账*/
    public static final String MAIN_OFFLINE_WALLET_TRANSFER3 = "api/wallet/offline_wallet_transfer_accounts_underline";
    /**我的/公链转账*/
    public static final String MAIN_OFFLINE_WALLET_ZZ = "api/wallet_line/wallet_zz";

    /***我的/在线客服 */
    public static final String MAIN_SERVICES = "api/user/online_service";
    /***我的/我的家族任务 */
    public static final String MAIN_PUSH_TASK = "api/user/my_push_task";
    /***我的/我的家族任务审批 */
    public static final String MAIN_PUSH_TASK2 = "api/user/my_push_task_edit";
    /***我的/我的家族任务详情*/
    public static final String MAIN_TASK_DETAILS2 = "api/user/my_push_task_detail";
    /***我的/家族委员会*/
    public static final String MAIN_CLAN_FAMILY_COMMITEE = "api/clan/family_committee";
    /***我的/家族委员会修改权限*/
    public static final String MAIN_CLAN_FAMILY_UPDATE_POWER = "api/clan/family_committee_update_power";
    /***我的/家族委员会移除*/
    public static final String MAIN_CLAN_FAMILY_UPDATE_DEL = "api/clan/family_committee_del_user";
    /***我的/祠堂公告*/
    public static final String LOVE_NOTICES = "api/clan/family_committee_notice";
    /***我的/祠堂公告编辑*/
    public static final String LOVE_NOTICES_ADD = "api/clan/family_committee_notice_add";
    /***我的/祠堂功德箱*/
    public static final String LOVE_GONGDES = "api/clan/family_committee_contribute";
    /***我的/祠堂功德箱设置*/
    public static final String LOVE_GONGDES_ACCOUNT = "api/clan/edit_donation_account";
    /***我的/祠堂功德箱添加*/
    public static final String LOVE_GONGDES_ADD = "api/clan/family_committee_contribute_add";

    /***我的/业务*/
    public static final String MAIN_TASK_INDEX = "api/task/index";
    /***我的/钱包创建*/
    public static final String MAIN_WALLET_CREATE = "api/wallet_line/create_wallet";
    /***我的/钱包列表*/
    public static final String MAIN_WALLET_LIST = "api/wallet_line/wallet_list";
    /***我的/公链首页*/
    public static final String MAIN_WALLET_LINE = "api/wallet_line/index";
    /***我的/公链导入钱包*/
    public static final String MAIN_WALLET_IMPORT = "api/wallet_line/import_wallet";

    /***我的/业务-列表*/
    public static final String MAIN_TASK_LIST = "api/task/category_list";
    /***我的/业务详情*/
    public static final String MAIN_TASK_DETAILS = "api/task/task_detail";
    /***我的/领取任务申请*/
    public static final String MAIN_TASK_RECEIVE = "api/task/receive_task";

    /***我的/我的业务*/
    public static final String MAIN_TASK_MINE = "api/user/my_task";
    /***我的/我的业务详情*/
    public static final String MAIN_TASK_MINE_DETAILS = "api/user/my_task_detail";
    /***我的/我的业务添加图片资源*/
    public static final String MAIN_TASK_MINE_ADDIMAGES = "api/user/my_task_submit";
    /***我的/我的业务申请实名认证*/
    public static final String MAIN_TASK_MINE_SHIMING = "api/user/authentication";
    /***我的/支付宝实名认证*/
    public static final String ALIPAY_AUTHEN = "api/user/alipay_authentication";
    /***我的/订单/确认支付*/
    public static final String MAIN_SHOP_ORDER_PAY = "api/user/order_pay";

    /***我的/好友数量*/
    public static final String MAIN_FRIEND_COUNT = "api/user/my_friend_count";
    /***我的/一级好友*/
    public static final String MAIN_FRIEND_FIRST = "api/user/first_friend";
    /***我的/二级好友*/
    public static final String MAIN_FRIEND_SECOND = "api/user/second_friend";

    /***我的/我的订单*/
    public static final String MAIN_SHOP_ORDER = "api/user/my_shop_order";
    /***我的/我的推荐*/
    public static final String MAIN_YAOQING = "api/user/share_friends";
    /***我的/获取下载地址*/
    public static final String MAIN_DOWN_LOAD = "api/user/download_url";

    /***商城/购物车列表*/
    public static final String MAIN_SHOP_CART = "api/shop/cart_list";
    /***商城/购物车数量修改*/
    public static final String MAIN_SHOP_CART_NUMBER = "api/shop/cart_add_number";
    /***商城/购物车收银台*/
    public static final String MAIN_SHOP_CART_PAY = "api/shop/cart_pay";
    /***商城/购物车计算*/
    public static final String MAIN_SHOP_ORDER_CART_CAL = "api/shop/get_lists";
    /***商城/购物车计算2*/
    public static final String MAIN_SHOP_ORDER_CAL  = "api/shop/buyNow";
    /***商城/购物车收银立即购买*/
    public static final String MAIN_SHOP_PAY = "api/shop/buyNow_pay";

    /***我的/取消订单*/
    public static final String MAIN_SHOP_ORDER_CANCEL = "api/user/order_cancel";
    /***我的/订单详情*/
    public static final String MAIN_SHOP_ORDER_DETAILS = "api/user/my_shop_order_detail";
    /**
     * Holds exactly the same path string as MAIN_TASK_DETAILS2, api/user/my_push_task_detail, even
     * though its name places it with the shop order constants. Editing either value leaves the
     * other unchanged, so the two drift apart if only one of them is updated.
     */
    public static final String MAIN_SHOP_ORDER_DETAILS2 = "api/user/my_push_task_detail";

    /***商城/详情*/
    public static final String MAIN_SHOP_DETAILS = "api/shop/goods_detail";
    /***商城/加入购物车*/
    public static final String MAIN_SHOP_DETAILS_GO  = "api/shop/cart_add_number";
    /***我的/地址添加*/
    public static final String MAIN_ADDRESS_ADD = "api/shop/address_add";
    /***我的/地址修改操作*/
    public static final String MAIN_ADDRESS_EDIT = "api/shop/address_edit_post";
    /***我的/密码修改*/
    public static final String MAIN_RESET = "api/user/resetpwd";
    /***我的/关于我们*/
    public static final String MAIN_ABOUT = "api/user/about";

    /*****************
     * 车辆
     ***********/
    /***车辆主页*/
    public static final String CAR_INDEX = "api/car/index";
    /***车辆购买*/
    public static final String CAR_INDEX_GO1 = "api/car/equivalence_train";
    /**
     * Differs from CAR_INDEX_GO1 only in the route ending: equivalent_train here against
     * equivalence_train there, which makes the two easy to mix up when editing. The same pairing
     * of the two word forms recurs in CAR_INDEX_GO_LOG1 and CAR_INDEX_GO_LOG2.
     */
    public static final String CAR_INDEX_GO2 = "api/car/equivalent_train";
    /***车辆购买查询*/
    public static final String CAR_INDEX_CHECK_BUY = "api/car/buy_car";
    /***车辆购买锁定lnc*/
    public static final String CAR_INDEX_LOCK_LNC = "api/car/lock_lnc";
    /***车辆购买票*/
    public static final String CAR_INDEX_GO_BUY  = "api/car/buy_tickets";
    /***车辆购买记录*/
    public static final String CAR_INDEX_GO_LOG1 = "api/car/my_equivalence";
    /**
     * Pairs with CAR_INDEX_GO_LOG1 in the same way CAR_INDEX_GO2 pairs with CAR_INDEX_GO1:
     * my_equivalent here against my_equivalence there. It is the last constant in the car group.
     */
    public static final String CAR_INDEX_GO_LOG2 = "api/car/my_equivalent";
}
