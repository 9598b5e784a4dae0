/*
 * Holds int event codes numbered 0 to 71 in declaration order, with no gaps and no repeats, so
 * each value stands for exactly one event. The class has no methods or state. Callers compare an
 * int against these names; MsgEvent in this package carries an int code of the same type, so these
 * constants can fill it.
 */
package com.brametra.magic_star.model.event;

/**
 * Every member is a static final int with a constant initializer, so the compiler inlines it at
 * each use and callers need no instance. A changed value therefore only reaches classes that are
 * compiled again against it.
 */
public class EventCfg {
    /**
     * Numbering starts at zero, which is also the default of any unset int field. An int code that
     * was never assigned compares equal to EVENT_LOGIN.
     */
    public static final int EVENT_LOGIN        = 0;
    public static final int EVENT_REFRESH_PAGE = 1;
    public static final int EVENT_APPDOWNLOAD_START = 2;
    public static final int EVENT_LOGOUT = 3;   //点击登出


    public static final int EVENT_EDIT_THING_COMPLETE   = 4;      //编辑想说
    public static final int EVENT_EDIT_BRIF_COMPLETE = 5;         //修改简介
    public static final int EVENT_EDIT_TAG_COMPLETE = 6;          //修改标签

    public static final int EVENT_NOTICE_ADD = 7;           //资讯内容添加


    /**
     * Codes are plain ints with no grouping, so nearby numbers carry no meaning of their own; only
     * exact equality with a constant identifies an event.
     */
    public static final int EVENT_RECORDING = 8;           //发布福利录制中


    public static final int EVENT_START_FACEDETECT = 9;           //开始人脸检测


    public static final int EVENT_NOTIFY_USER_STATUS = 10;

    public static final int EVENT_NOTIFY_PRJ_STATUS = 11;

    public static final int EVENT_SEL_SK_BANK = 12;

    public static final int EVENT_UPDATE_SK_BANK = 13;

    public static final int EVENT_SEL_SK_TYPE = 14;

    public static final int EVENT_ADDBANK =  15;

    public static final int EVENT_ALYPAY_EVENT = 16;

    public static final int EVENT_TOKENLOGO_PATH = 17;

    //资产更新
    public static final int EVENT_UPDATE_WALLET = 18;


    /**
     * The value sits right after EVENT_UPDATE_WALLET, but the two are separate codes, and a check
     * for one never matches the other.
     */
    public static final int EVENT_REFRESH_WALLET = 19;

    public static final int EVENT_UPDATE_COIN_SEL = 20;

    public static final int EVENT_WEBSOCKET_REQ_PAGE = 21;//webSock 行情页面

    public static final int EVENT_NOTIFY_SOC_PAGE = 22;//社区

    public static final int EVENT_KLINE_CHANGGE = 23;

    public static final int EVENT_RMB_RATE = 24;//汇率

    public static final int EVENT_SEL_FRAME_WEITUO = 25; //选择梯度

    public static final int EVENT_UPDATE_STAR = 26;      //更新名字

    public static final int EVENT_SUBORDER_SUCCESS = 27;  //下单成功

    public static final int EVENT_NOTIFY_HUISHOU_STATUS = 28;  //回收的状态


    public static final int EVENT_NOTIFY_NVIGATIONBAR_STATUS = 29;  //导航栏要穿透了吗

    public static final int EVENT_UPDATE_FAMEINFO = 30;

    public static final int EVENT_SELECT_TAG = 31;     //选择标签

    public static final int EVENT_GUIDE_END = 32;     //引导流程结束

    public static final int EVENT_UPDATE_STAR_DIAMOND = 33;   //更新钻石定金


    public static final int EVENT_EDIT_TAG_FENSI        = 34;          //修改粉丝

    public static final int EVENT_EDIT_USER_NICK        = 35;          //修改昵称

    public static final int EVENT_EDIT_USER_CONTENT        = 36;          //修改个人简介

    public static final int EVENT_UPDATE_FRAMEID        = 37;          //点赞帖子ID

    public static final int EVENT_KOLDETAIL_FINISH        = 38;          //KOL帖子详情


    public static final int EVENT_REFRESH_SCORE        = 39;          //刷新积分

    public static final int EVENT_UPDATE_DIAMOND_HEIGHT        = 40;          //底部阴影高度

    public static final int EVENT_UPDATE_SHOUYI   = 41;           //更新收益

    public static final int EVENT_UPDATE_ORDER_STATUS   = 42;     //订单列表


    public static final int EVENT_UPDATE_USER_LOGO = 43;

    public static final int EVENT_UPDATE_USER_BANNER  = 44;

    public static final int EVENT_UPDATE_BOTTOM_USER_LOGO = 45;


    public static final int EVENT_UPDATE_USER_NICKNAME =   46;


    public static final int EVENT_UPDATE_USER_CONTENT =   47;


    public static final int EVENT_UPDATE_FENLEI_TYJPE =   48;


    public static final int EVENT_UPDATE_USER_SEX =   49;


    public static final int  EVENT_WXPAY_EVENT = 50;


    public static final int  EVENT_NEED_LOGIN = 51;


    public static final int  EVENT_UDAPTE_GIFT_INTRODUCE = 52;

    public static final int  EVENT_SHENGOU_SUCCESS = 53;


    public static final int EVENT_SHOW_MAIN_GIFT = 54;

    public static final int EVENT_UPDATE_TIEZE_INFO = 55;

    public static final int EVENT_UPDATE_FAMEDETAIL = 56;

    public static final int EVENT_UPDATE_USERINFO = 57;



    public static final int EVENT_GIFT_SUBORDER_OK = 58;

    public static final int EVENT_GIFT_NOT_HAVE = 59;

    public static final int EVENT_UPDATE_DIANZAN = 60;

    public static final int EVENT_UPDATE_REGISTER_PLATFORM = 61;  //跳到名人


    /**
     * This name and the next drop the EVENT_ prefix but use the same counter. They must stay
     * distinct from every EVENT_ value, or one check would match two events.
     */
    public static final int LOGIN_VIEW_PAGE_CURRENT_ITEM = 62;

    public static final int LOGIN_VIEW_PAGE_BACK = 63;


    public static final int EVENT_SHOW_MAIN_HOME = 64;


    public static final int EVENT_SHOW_MAIN_RECHARGE = 65;


    public static final int EVENT_HOME_SRCOll_TOP = 66;


    public static final int EVENT_HOME_RECYCLER_TOP = 67;


    public static final int EVENT_TIME_REFRESH = 68;


    /**
     * The HIDE_ names also share the single sequence; their values mean nothing beyond not
     * clashing with the rest.
     */
    public static final int HIDE_TIME_SHELVES_REFRESH = 69;

    public static final int HIDE_TAB_REFRESH = 70;


    /**
     * This is the highest code so far, so a new constant should take 72. Reusing any existing
     * value would make two events compare equal wherever codes are matched.
     */
    public static final int EVENT_UPDATE_USER_AGE = 71;





}
