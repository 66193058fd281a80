/*
 * Declares string key names for settings, counters, flags and prompt states, as implicitly public
 * static final fields with no behaviour. Lookups match the exact, case-sensitive string, which
 * does not always mirror the constant's name, and two pairs of constants share one value and so
 * reach the same entry.
 */
package britenex.buddha.constant;

public interface SpConstants {

    /**
     * Seven keys numbered 1 to 7, one per slot; the numbers live only in the strings, so adding a
     * slot means adding a constant.
     */
    String FOTANG_SETTING_IV1 = "fotangsetting_iv1";
    String FOTANG_SETTING_IV2 = "fotangsetting_iv2";
    String FOTANG_SETTING_IV3 = "fotangsetting_iv3";
    String FOTANG_SETTING_IV4 = "fotangsetting_iv4";
    String FOTANG_SETTING_IV5 = "fotangsetting_iv5";
    String FOTANG_SETTING_IV6 = "fotangsetting_iv6";
    String FOTANG_SETTING_IV7 = "fotangsetting_iv7";
    String NIANFO_FRAGMENT_IS_DIALOG = "nianfofragment_isdialog";
    /**
     * The stored string mixes case, while FOTANG_ZZ_FRAGMENT_SHOUDONG_NIANFO below uses the same
     * prefix in lower case; since keys match exactly, a lookup with the other casing would not
     * find this entry.
     */
    String FOTANG_ZZ_FRAGMENT_NIANFO_NUM = "FoTangZZragment_nianfonum";
    /**
     * The stored name ends in an extra s not present in the constant name, so a literal rebuilt
     * from the name would miss it.
     */
    String JIN_RI_NIANFO_ZENG_JIA = "jin_ri_nianfo_zeng_jias";
    String FOTANG_FRAGMENT_SELECT_ID = "FoTangFragment_SelectId";
    String FOTANG_FRAGMENT_CONTENT = "FoTangFragment_Content";
    String GONGXIU_NEW_EVENT_XIANZHI = "gongxiunewevent_xianzhi";
    String FOTANG_ZZ_FRAGMENT_SHOUDONG_NIANFO = "fotangzzragment_shoudongnianfo";
    String LIFO_TOTAL_COUNT = "lifo_total_count";
    String NIAN_FO_PEARL_LOCATION = "nian_fo_pearl_location";//记录第几颗珠子
    String NIAN_FO_FO_HAO = "nian_fo_fo_hao"; //当前念的佛号
    String PEARL_IS_VIBRATOR = "pearl_is_vibrator"; //念珠是否震动
    String GONGXIU_IS_VIBRATOR = "gongxiu_is_vibrator";
    String TODAY_ZERO = "today_zero";
    String GIFT_COUNT = "gift_count";
    String RELEASE_ENTRY_DIALOG = "release_entry_dialog";
    String SYS_CHAT_DIALOG = "sys_chat_dialog";
    String GROUP_DIALOG = "group_dialog";
    String ADD_DIALOG = "add_dialog";
    String ADD_MUSIC_SHEET_DIALOG = "add_music_sheet_dialog";
    String MEDITATION_DIALOG = "meditation_dialog";
    String NIANFO_DIALOG = "nianfo_dialog";
    String LIFO_DIALOG = "lifo_dialog";
    String SHANZHISHI_DIALOG = "shanzhishi_dialog";
    String LIFO_LXZ_AUDIO = "lifo_lxz_audio";
    String LIFO_PGY_AUDIO = "lifo_pgy_audio";
    String LIFO_SGY_AUDIO = "lifo_sgy_audio";
    String WELCOME_ONE = "welcome_one";

    String WISHTREE_DIALOG = "wishtree_dialog";
    String GD_FOTANG_MUSIC = "gd_fotang_music";
    String CLEAN_DB = "clean_db";
    /**
     * Changing this string leaves whatever was stored under the old one unreachable, so a check
     * through this constant starts over as unset; the same holds for INIT_DATA_WORK_LOCAL below.
     */
    String INIT_FO_TANG_NEW_DBS = "init_fo_tang_new_dbs_2_1_18";
    String IS_WX_QQ_LOGIN = "IS_WX_QQ_LOGIN";
    String IS_SHANYAN_LOGIN = "IS_SHANYAN_LOGIN"; //   true是闪验登录


    String NEED_SHOW_HOME_LOGIN_REWARD = "need_show_home_login_reward"; //是否展示首页登录领功德界面
     String REWARD_EVERYDAY_CLOSE_TIME = "reward_everyday_close_time";  //每日登录领功德关闭时间
     String REWARD_EVERYDAY_NEW_REGISTER = "reward_everyday_new_register";  //新用户注册

    String LIGHT_REWARD_GET = "light_reward_get";
    String LIGHT_HOME = "light_home";
    String LIGHT_USER_HOME = "light_user_home";

    String PROMPT_NIAN_FO_SETTING_DIALOG = "prompt_nian_fo_setting_dialog";
    String PROMPT_NIAN_FO_FOHAO_DIALOG = "prompt_nian_fo_fohao_dialog";
    String PROMPT_MUSIC_TIME_LIST_DIALOG = "prompt_music_time_list_dialog";
    String PROMPT_MUSIC_LIST_DIALOG = "prompt_music_list_dialog";
    String PROMPT_MUSIC_SHEET_UP_DIALOG = "prompt_music_sheet_up_dialog";
    String PROMPT_MUSIC_SHEET_DOWN_DIALOG = "prompt_music_sheet_down_dialog";
    String PROMPT_REPLACE_BUDDHA_DIALOG = "prompt_replace_buddha_dialog";
    /**
     * Unlike its neighbours, the value carries a _new suffix, so it is a separate entry from
     * prompt_buddha_tribute_dialog.
     */
    String PROMPT_BUDDHA_TRIBUTE_DIALOG = "prompt_buddha_tribute_dialog_new";
    String PROMPT_CONTACT_DIALOG = "prompt_contact_dialog"; //联系我们
    String PROMPT_WISHING_GO_DIALOG = "prompt_wishing_go_dialog";
    String PROMPT_MEDITATION_SLIDING_PERSON_DIALOG = "prompt_meditation_sliding_person_dialog";
    String PROMPT_FOTANG_WALLPAPER_DIALOG = "prompt_fotang_wallpaper_dialog";
    String PROMPT_USER_BUDDHA_DIALOG = "prompt_user_buddha_dialog";
    String PROMPT_MEDITATION_BG_DIALOG = "prompt_meditation_bg_dialog";
    String PROMPT_MEDITATION_VIDEO_DIALOG = "prompt_meditation_video_dialog";
    /**
     * MEDITATION_BACKGROUND_IMAGE two lines below holds the same string, so writing through either
     * constant overwrites what the other reads.
     */
    String MEDITATION_BACKGROUND = "meditation_background";

    String MEDITATION_BACKGROUND_IMAGE = "meditation_background";
    String INIT_DATA_WORK_LOCAL = "init_data_work_local1";
    String NIANFO_MU_YU = "nianfo_mu_yu";
    String SIGN_EVERYDAY_TIME_LAST = "sign_everyday_time_last";
    /**
     * The stored name begins niam, not nian, so it differs from the constant name and from the
     * prefix of NIAN_FO_PEARL_LOCATION.
     */
    String NIAN_FO_TIME_LAST = "niam_fo_time_last";
    String PROMPT_SIGN_EVERYDAY_DIALOG = "prompt_sign_everyday_dialog";
    String PROMPT_DONATE_DIALOG = "prompt_donate_dialog";

    String PROMPT_RELEASE_ANIMALS_DIALOG = "prompt_release_animals_dialog";
    String PROMPT_TEMPLE_SLIDE_DIALOG = "prompt_temple_slide_dialog";

    /**
     * This constant and the next hold the same string, so they refer to one entry.
     */
    String REFRESH_TRIBUTE_BEAN_DATA = "refresh_tributebean_data_for_206";
    String REFRESH_TRIBUTE_BEAN_DATA_FOR_206 = "refresh_tributebean_data_for_206";
    String NOTICE_DONATE_TIME = "notice_donate_time";
    String LITTLE_SAY_TYPE = "little_say_type";
    String LITTLE_SAY_TIME = "little_say_time";
    String CALENDAR_REMIND_TIME = "calendar_remind_time";
    String SWITCH_LANGUAGE = "switch_language";
    String SWITCH_TEXT_SIZE_INDEX = "switch_text_size_index";
    String PROMPT_QIFU_DIALOG = "prompt_qifu_dialog";
    String BELL_DRUM = "bell_drum"; //记录钟鼓播放的位置
    String PUSH_MESSAGE_SETTING = "push_message_setting"; //推送消息的开关
    String NIANFO_TIP = "nianfo_tip";
    String FIRST_NIANFO = "first_nianfo";
    String INDEX_MUSIC = "index_music";
    String BIRTHDAY_TIME = "birthday_time";
    String QIFU_TIP = "qifu_tip";
    String FIRST_QIFU = "first_qifu";
}
