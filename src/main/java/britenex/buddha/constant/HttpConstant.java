/*
 * Holds remote page and endpoint addresses as interface constants, each implicitly public static
 * final, so its value is fixed once set. Most join a path onto MainApplication.WEB_URL or WX_URL,
 * a few build on AGREEMENT_URL, PRIVACY_URL or MEDIA_CDN_URL, and many end with an empty parameter
 * such as id=, lid=, uid= or uc= that a caller fills by appending a value. The agreement and
 * privacy entries add parameters with no separator, so they form a valid query only if those
 * MainApplication bases already end in '?' or '&'.
 */
package britenex.buddha.constant;

import britenex.buddha.MainApplication;

/**
 * 常量工具类
 */


public interface HttpConstant {

    /**
     * Absolute address of a downloadable zip archive; unlike most entries it does not depend on
     * any MainApplication base.
     */
    String BUDDHA_ANDROID_ZIP_URL = "https://media.app-host.example/Media/buddha/buddha_android.zip";

    /*天气查询*/
    String WEATHER_INFO_URL = "https://restapi.amap.com/v3/weather/weatherInfo?";

    /**
     * Relative page name ending in '?', with no host or path, so it must be joined to a base and
     * given a query before use; XSZS_PAGE below works the same way.
     */
    String ZS_PAGE = "zs.html?";

    String XSZS_PAGE="xszs.html?";

     /**
      * Appending an id fills the final parameter: NEWS_URL + 123 gives a path ending in
      * news.html?t=2&from=1&p=&id=123, while p stays empty.
      */
     String NEWS_URL=MainApplication.WEB_URL+"/h5/news.html?t=2&from=1&p=&id=";
     String GD_INDEX_URL=MainApplication.WEB_URL+"/h5/gdindex.html?p=&uc=&id=";
     String LIGHT_URL=MainApplication.WX_URL+"/bmfh5/light.html?p=&uc=&id=";
     String TEMPLE_MY_URL=MainApplication.WX_URL+"/temple/my.html?p=&uc=&id=";
     String GET_REWARD_URL=MainApplication.WX_URL+"/temple/getReward.html?p=&uc=&id=";
     String GET_REWARD_NEW_URL=MainApplication.WX_URL+"/temple/getRewardNew.html?p=&uc=&id=";
     String LAMP_RECORD_URL=MainApplication.WX_URL+"/temple/lampRecord.html?p=&uc=&id=";
     /**
      * A bare path without '.html' or a query, distinct from LAMP_VIEW_URL, which adds
      * '.html?lid=' to the same path.
      */
     String LAMP_VIEW_PATH=MainApplication.WX_URL+"/temple/lampview";
     String LAMP_VIEW_URL=MainApplication.WX_URL+"/temple/lampview.html?lid=";
     String TEMPLE_REWARD_INTRODUCE_URL=MainApplication.WX_URL+"/temple/rewardIntroduce.html";
     String BMF_REWARD_INTRODUCE_URL=MainApplication.WX_URL+"/bmfh5/rewardIntroduce.html";
    /*证书详情*/
     String ZHENGSHU_URL=MainApplication.WX_URL+"/temple/zhengshu.html?lid=";
     String GDZS_URL=MainApplication.WX_URL+"/temple/gdzs.html?lid=";
     String GZFT_URL=MainApplication.WEB_URL+"/h5/gzft.html?p=&uc=&id=";
     String QUESTION_LIB_URL=MainApplication.WEB_URL+"/h5/QuestionLib.html?p=&t=2&uc=&id=";
     String LAMP_BEST_URL=MainApplication.WX_URL+"/kys/lampbest.html?p=";
     String MY_LAMP_URL=MainApplication.WX_URL+"/temple/mylamp.html?p=&uc=&id=";
     String MY_REWARD_URL=MainApplication.WX_URL+"/temple/myreward.html?p=&uc=&id=";
     String LIFE_URL=MainApplication.WEB_URL+"/h5/life.html?p=&uc=&id=";
     String MY_URL=MainApplication.WEB_URL+"/h5/my.html?p=&uc=&uid=";

    /*分享好友URL*/
     String INVITE_URL=MainApplication.WEB_URL+"/h5/invite/#/?uid=";

     /**
      * Here uid sits in the query string, while INVITE_URL above places it after '#', in the
      * fragment, which browsers keep on the client and do not send to the server.
      */
     String INVITE_SHARE_URL=MainApplication.WEB_URL+"/h5/invite/inviteshare.html?uid=";
    
     String INVITE_SM_URL=MainApplication.WEB_URL+"/h5/invite/invitesm.html";

     /**
      * Four empty parameters; appending a value fills only m, and u, uc and r stay empty unless
      * the caller edits the string.
      */
     String SY_TO_PAY_URL=MainApplication.WX_URL+"/Sy/ToPay.aspx?u=&uc=&r=&m=";

     String SY_URL=MainApplication.WEB_URL+"/h5/sy.html?p=&uc=&id=";
    

     /**
      * Ordered id=&uc=&ct=, so an appended value becomes ct, not id; XSZS_URL below has the same
      * order.
      */
     String ZS_URL=MainApplication.WEB_URL+"/h5/zs.html?id=&uc=&ct=";

     String XSZS_URL=MainApplication.WEB_URL+"/h5/xszs.html?id=&uc=&ct=";

     /*协议*/
     String USER_AGREEMENT_URL= MainApplication.AGREEMENT_URL+"uc=&p=";

    /*隐私服务*/
     String PRIVACY_POLICY_URL= MainApplication.PRIVACY_URL+"p=";

     String APP_TO_PAY_URL= MainApplication.WX_URL+"/temple/AppToPay.aspx";

    /*apk 下载路径*/
     String APK_DOWNLOAD_URL= MainApplication.MEDIA_CDN_URL+"/Media/apk/fy_gdrs.apk";

     String SIT_INTRO_URL= MainApplication.WEB_URL+"/sitintro.html";


     /**
      * These four carry a fixed article id in the query, so nothing is appended to them.
      */
     String NEWS_54442_URL= MainApplication.WEB_URL+"/h5/news.html?t=2&id=54442";
     String NEWS_54435_URL= MainApplication.WEB_URL+"/h5/news.html?t=2&id=54435";
     String NEWS_55159_URL= MainApplication.WEB_URL+"/h5/news.html?t=2&id=55159";
     String NEWS_55158_URL=MainApplication.WEB_URL+"/h5/news.html?t=2&id=55158";
     String GDY_URL= MainApplication.WEB_URL+"/h5/gdy/gdy.html?uc=";

     String XYFX_URL= MainApplication.WX_URL+"/temple/xyfx.html?uc=";


    /*协议*/
     String AGREEMENT_URL= MainApplication.WEB_URL+"/agreement.html";

     String TEMPLE_REWARD_URL= MainApplication.WX_URL+"/temple/reward.html?id=";

     /*祝福牌 */
     String BLESS_SEND_URL= MainApplication.WEB_URL+"/h5/bless/send/index.html#/?uid=";

    /*我的祝福牌 */
    String BLESS_MY_URL= MainApplication.WEB_URL+"/h5/bless/my/index.html#/?uid=";

    String MEMBER_SM_URL= MainApplication.WEB_URL+"/membersm.html";

    String XIUXING_SM_URL= MainApplication.WEB_URL+"/xiuxingsm.html";

    String QUJING_SM_URL= MainApplication.WEB_URL+"/qujingsm.html";

    String PEIFU_SM_URL= MainApplication.WEB_URL+"/peifusm.html";

    String SHOW_MERCY_URL= MainApplication.WEB_URL+"/showMercy.html";

    String LIGHT_SUPPLY_URL= MainApplication.WEB_URL+"/lightsupply.html";


     String JISI_SM_URL= MainApplication.WEB_URL+"/jisism.html";


     /*签到*/

     String SIGN_SM_URL= MainApplication.WEB_URL+"/signsm.html";


     String DAYI_SM_URL= MainApplication.WEB_URL+"/dayism.html";

     String YUFO_SM_URL= MainApplication.WEB_URL+"/yufosm.html";


      /*超度*/

     String CHAODU_SM_URL= MainApplication.WEB_URL+"/chaodusm.html";

      /*禅修*/

     String CHANXIU_SM_URL= MainApplication.WEB_URL+"/chanxiusm.html";

     /*坐禅*/

     String ZUOCHAN_SM_URL= MainApplication.WEB_URL+"/zuochansm.html";

      /*我的纪念堂*/

      String MEMORIAL_URL= MainApplication.WEB_URL+"/h5/memorial/index.html?uid=";

      String MEMORIAL_HALL_SM_URL= MainApplication.WEB_URL+"/memorialHallsm.html";

     String GX_SM_URL= MainApplication.WEB_URL+"/gxsm.html";

     /**
      * Two empty parameters in a row: an appended value fills examReportId while userCode stays
      * empty; the examination URL below fills examPaperId the same way.
      */
     String FXKS_ACHIEVEMENT_URL= MainApplication.WEB_URL+"/h5/fxks/achievement.html?userCode=&examReportId=";

     String FXKS_EXAMINATION_URL= MainApplication.WEB_URL+"/h5/fxks/examination.html?userCode=&examPaperId=";

      String FXKS_SM_URL= MainApplication.WEB_URL+"/fxkssm.html";

      /*提案*/

      String PROPOSAL_SM_URL= MainApplication.WEB_URL+"/proposalsm.html";

     String FL_SM_URL= MainApplication.WEB_URL+"/flsm.html";



      String PRIVATE_TZ_URL= MainApplication.WEB_URL+"/privatetz.html";

    /*课堂点播*/

    String KETANG_INDEX_URL= MainApplication.WEB_URL+"/h5/ketang/index.html?id=";

    /*课堂视频*/

    String KETANG_PLAY_URL= MainApplication.WEB_URL+"/h5/ketang/play.html?id=";
}
