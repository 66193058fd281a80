/*
 * Collects string constants shared across the app, most of them key names for stored settings,
 * flags and request signatures, plus a few plain values: a display word, a network warning message
 * and a share page address. All are implicitly public static final and carry no behaviour.
 */
package britenex.buddha.constant;

import britenex.buddha.MainApplication;

/**
 * &#x672C;&#x5730;&#x6570;&#x636E;&#x4FDD;&#x5B58;&#x7683;k&#x5C5E;&#x6027;&#x7684;&#x5E38;&#x91CF;&#x63A5;&#x53E3;
 */


public interface SpConstant {

    String MERIT_VALUE="meritValue";

    /*本地存储*/
     String CONFIG="config";

    /*请求签名*/
     String BUDDHA_PLEASE_REQUEST_SIGN="buddha_please_request_sign";

    /*供奉 请求签名*/
     String TRIBUTE_PLEASE_REQUEST_SIGN="tribute_please_request_sign";

    /*供奉类型 请求签名*/
     String GET_TRIBUTE_TYPE_SIGN="GetTributeType_sign";

     String GET_CHAT_SERVICE="GetChatService";

     String HTTP="HTTP";

     String UDP="Udp";

     String ALIVE_SEC="AliveSec";

     String HTTP_SEC="HttpSec";

     /**
      * The stored names do not always follow the constant names or one case style, as HTTP versus
      * Udp and keepAliverTime here show, so lookups should go through the constant rather than a
      * retyped literal.
      */
     String KEEP_ALIVE_TIME="keepAliverTime";

    /*供奉数据是否加载*/
     String IS_LOAD_TRIBUTE_TYPE="isLoadTributeType";

    /*花供奉时间*/
     String FLOWER_TIMEOUT="flowerTimeout";

    /*灯供奉时间*/
     String CANDLE_TIMEOUT="candlerTimeout";

    /*果供奉时间*/
     String FRUIT_TIMEOUT="fruitTimeout";

    String WISH_LIST_LAST="Wish_ListLast";

    /*佛节提醒*/
    String BUDDHA_FESTIVAL_REMIND="BuddhaFestivalRemind";

    String FEAST_DAY_REMIND="ivFeastDayRemind";

    /*每日礼佛提醒*/
    String EVERYDAY_LIFO_BUDDHA_REMIND="everydayLifoBuddhaRemind";
    /**
     * Kept apart from EVERYDAY_LIFO_BUDDHA_REMIND, so the reminder switch and its time are two
     * separate entries.
     */
    String EVERYDAY_LIFO_BUDDHA_REMIND_TIME="everydayLifoBuddhaRemindTime";
    String CHECK_IS_FIRST_OPEN="CheckIsFirstOpen";

    String COLLECTION_LIFO_ID = "CollectionLifoId";

    /*分享 请求签名*/
    String SHARE_REQUEST_SIGN= "ShareRequestSign";

    /*分享*/
    String SHARE="分享";

    /**
     * An address rather than a key, fixed from MainApplication.WEB_URL when the interface is
     * initialized.
     */
    String SHARE_URL= MainApplication.WEB_URL+"/share.html";

    String INDEX_CREATE2 = "index_create2";

    /*是否 从 聊天界面*/
    String IS_FROM_CHAT= "is_from_chat";
    String SEND_CODE= "sendCode";
    String MY_USER_CODE= "My_user_code";
    String CHAT_CONTENT = "chat_content";
    String GROUP_ID = "groupId";
    String TIME = "time";
    //梵音
    String SANSKRIT_SOUND_TYPE_ID1 = "sanskritSoundTypeId1";
    String SANSKRIT_SOUND_TYPE_ID2 = "sanskritSoundTypeId2";
    /**
     * Generic values such as name, bean, id and time above are easy to repeat elsewhere; any other
     * constant with an equal string addresses the same entry in the same store.
     */
    String NAME = "name";
    String BEAN = "bean";
    String ID = "id";

    String MUSIC_COLUMN = "music_column";
    String KEY_B = "B";
    String KEY_M = "M";
    /**
     * 日程说明页面 显示
     */
    String CALENDAR_GUIDE = "calendar_guide";
    /**
     * 聊天 声音开关
     */
    String CHAT_SETTING_VOICE_SWITCH = "chat_setting_voice_switch";
    /**
     * 聊天 震动开关
     */
    String CHAT_SETTING_SHOCK_SWITCH = "chat_setting_shock_switch";

    String CANCEL_NOTICE = "cancelNotice";
    String ADD_FOUR = "add_four";
    String ADD_DOUBLE = "add_double";

    /**
     * 网络
     */
    String NETWORK_POOR_TIP = "您的网络不太好哦~";

    String BEFORE_MUSIC = "before_music";
    String TRANSFORM_WEIXIN = "transform_weixin";

    String HELP_SUGGEST_UNREAD = "sp_help_suggest_unread";

    /**
     * 友盟推送的设备号
     */
    String UMENG_DEVICE_TOKEN = "sp_umeng_device_token";


    /**
     * 是否上传友盟推送设备token
     */
    String UPLOAD_UMENG_DEVICE_TOKEN = "sp_upload_umeng_device_token";

    /**
     * 绑定用户id到友盟推送设备token
     */
    String BIND_USER_UMENG_DEVICE_TOKEN = "sp_bind_user_umeng_device_token";

    /**
     * 音乐 播放控制
     */
    String SLIDE_MUSIC_CONTROL = "sp_slide_music_control";
}
