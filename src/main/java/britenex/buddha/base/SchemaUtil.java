/*
 * Routes a numeric jump type, such as one carried by a banner or button, to an app screen, a web
 * page, a bus event or an app download. handleSchemaJump and handleSchemaWebJump run first: an
 * authority value of 1 sends logged-out users to login, and a page value of 1 opens a web page
 * whose URL gets the encoded user code appended and a channel code inserted after "p=". Other page
 * values fall through to one of two switches. jumpToSchemaTarget can open a detail screen for a
 * positive id or build a model from the banner; jumpToSchemaPage only opens list or home screens.
 * Two static fields are shared across calls: the last presenter built, and one download helper
 * reused between download requests. Every switch branch catches its own exceptions and only prints
 * the trace, so a failed launch never reaches the caller.
 */
package britenex.buddha.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.ActivityAreaActivity;
import britenex.buddha.activity.BirthdayCardActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.HelpHomeActivity;
import britenex.buddha.activity.MallHtmlActivity;
import britenex.buddha.activity.SpecialWebActivity;
import britenex.buddha.activity.TempleActiveActivity;
import britenex.buddha.activity.TempleAndActiviteActivity;
import britenex.buddha.activity.UserDataActivity;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.base.presenter.SchemaPresenter;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.buddhism_test.BuddhismTestActivity;
import britenex.buddha.card.activity.BlessingCardWeb;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.classRoom.ClassRoomActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.entity.BannerJumpBean;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.light.activity.VirtualLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.peifu.PeifuNewActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.work.activity.AddWorkActivity;
import britenex.buddha.xiyou.WestwardActivity;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so callers use the class without an instance, and both fields are shared
 * by all callers in the process.
 */
public class SchemaUtil {

    /**
     * Holds the most recent SchemaPresenter built for a positive-id jump of type 2, 32 or 39. Each
     * such jump replaces the previous one, and the shown code only writes this field and never
     * reads it.
     */
    private static SchemaPresenter schemaPresenter;
    /**
     * Created on the first download request and then kept for the rest of the process, bound to
     * the Context of that first call. Its isDownloading flag is what stops a second startDownload
     * while one is still running.
     */
    private static AutoUpdate autoUpdate;

    /**
     * 按权限和页面类型处理跳转：网页、下载安装或对应页面
     *
     * @param maxJumpType 跳转类型用的
     **/
    public static void handleSchemaJump(final Context context, int maxJumpType, int maxAuthority, int maxPage, final String maxUrl, String maxBtnUrl, String maxBtnTitle, String maxSummary, int maxId, BannerJumpBean banner, boolean fromMain) {
        // Starts as the raw URL and changes only in the logged-in web branch. The download
        // callback reads maxUrl directly instead, which is why that parameter is final.
        String jumpUrl = maxUrl;
        // Every branch needs the context for toasts, strings or startActivity, so a null context
        // ends the call silently before the login gate.
        if (context == null) {
            return;
        }
        try {
            // Authority 1 marks a target that needs a login. A logged-out user gets the no_login
            // toast and LoginActivity, and nothing else runs, not even the web or download branch.
            // Any other authority value skips this gate, although many page types below check
            // login again on their own.
            if (maxAuthority == 1 && !UserInfo.isLogin()) {
                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            if (maxPage == 1) {
                if (UserInfo.isLogin()) {
                    // The encoded code is concatenated with no separator, so the configured URL
                    // must already end with a parameter name and "=" for the result to form a
                    // query value.
                    jumpUrl = maxUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                    // A logged-in user with an empty or null button URL gets "" here. A logged-out
                    // user's null button URL stays null and is passed on unchanged by the ternary
                    // below.
                    if (!TextUtils.isEmpty(maxBtnUrl)) {
                        maxBtnUrl = maxBtnUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                    } else {
                        maxBtnUrl = "";
                    }
                }
                // The channel-code replacement on the button URL runs only when that URL is
                // non-empty, because calling replace on a null String would throw. startWebFull
                // receives the title, both URLs, two fixed flags, the caller's jump type, the
                // summary and 0. maxJumpType is used nowhere else in this method.
                CommonWebActivity.startWebFull(context, maxBtnTitle, jumpUrl.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(context)), !TextUtils.isEmpty(maxBtnUrl) ? maxBtnUrl.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(context)) : maxBtnUrl, false, true, maxJumpType, maxSummary, 0);
            } else if (maxPage == -2) {//下载安装
                // The context is cast to Activity for the permission check, so a plain application
                // context throws ClassCastException here. That exception lands in the inner catch
                // below, and no download starts.
                try {
                    // Storage read and write permissions are requested first, and every later
                    // download step runs only inside this callback once the result arrives.
                    GCPermission.getInstance().checkPermissions((Activity) context, new GCPermissionCall() {
                        @Override
                        public void onPermissionResult(boolean b) {
                            // A refused permission or an empty URL ends the request with no toast,
                            // so the user gets no feedback in either case.
                            if (!b || maxUrl.isEmpty()) {
                                return;
                            }
                            // Only a page size of 50 lets the download proceed. Any other value
                            // returned by Common.getNetworkPageSize shows the please_connect_wifi
                            // toast and starts nothing.
                            int netSize = Common.getNetworkPageSize(context);
                            if (netSize == 50) {//WiFi下才可以下载
                                // The first download creates the shared helper with this context
                                // and starts it at once. Later requests reuse the same helper even
                                // when they come from a different screen.
                                if (autoUpdate == null) {
                                    autoUpdate = new AutoUpdate(context);
                                    autoUpdate.startDownload(maxUrl);
                                } else {
                                    // A request that arrives while a download is already running
                                    // is dropped rather than queued. Example: two quick taps start
                                    // one download but show the downloading toast twice, because
                                    // the toast below runs on both paths.
                                    if (!autoUpdate.isDownloading) {
                                        autoUpdate.startDownload(maxUrl);
                                    }
                                }
                                Toast.makeText(context, context.getString(R.string.downloading_and_wait), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, context.getString(R.string.please_connect_wifi), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception ex) {
                    // Failures from the cast or the permission call are passed to
                    // ExCatch.catchUpLoad rather than only printed. This is the only branch in the
                    // class that handles errors this way.
                    ExCatch.catchUpLoad(ex);
                }
            } else {
                // Every other page value, 0 and negatives other than -2 included, goes to
                // jumpToSchemaTarget with maxPage as its jump type. Example: maxPage 10 opens the
                // music path, whatever maxJumpType holds.
                jumpToSchemaTarget(context, maxPage, maxId, banner, maxBtnTitle, maxUrl, fromMain);
            }
        } catch (Exception ex) {
            // Catches anything thrown by the login gate, URL building or startWebFull. It only
            // prints the trace, so the caller cannot tell that the jump failed.
            ex.printStackTrace();
        }
    }

    /**
     * 按跳转类型打开对应页面，有id时打开详情
     **/
    public static void jumpToSchemaTarget(Context context, int maxJumpType, int maxId, BannerJumpBean banner, String maxBtnTitle, String maxUrl, boolean fromMain) {
        // The same null guard as the entry methods, because this method is public and can be
        // called directly.
        if (context == null) {
            return;
        }
        // Jump types with no case fall out of the switch and do nothing, with no toast or log. The
        // missing values include 4, 35, 43, 45, anything below 2 and anything above 49.
        switch (maxJumpType) {
            case 2:
                try {
                    // A positive id goes to a new SchemaPresenter with kind 3, which is stored in
                    // the static field. An id of 0 or less opens GxListActivity directly.
                    if (maxId > 0) {
                        schemaPresenter = new SchemaPresenter(context, maxId, 3);
                    } else {
                        context.startActivity(new Intent(context, GxListActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    // An id of 0 or less opens the news home. A positive id is passed to
                    // NewsDetail under the extra key "sanskritSoundTypeId1", so that key must
                    // match what the detail screen reads.
                    if (maxId <= 0) {
                        context.startActivity(new Intent(context, NewsHomeActivity.class));
                    } else {
                        Intent intent = new Intent(context, NewsDetail.class);
                        intent.putExtra("sanskritSoundTypeId1", maxId);
                        context.startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                try {
                    context.startActivity(new Intent(context, CalendarActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 6:
                try {
                    // Messages need a login. Both paths go through ActivityUtil.startActivity
                    // instead of context.startActivity, and a logged-out user gets the no_login
                    // toast before the login screen.
                    if (UserInfo.isLogin()) {
                        ActivityUtil.startActivity(context, MessageHomeActivity.class);
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(context, LoginActivity.class);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 7:
                try {
                    context.startActivity(new Intent(context, TempleAndActiviteActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 8:
                try {
                    // Cases 8 and 9 open the same MasterNewActivity and differ only in the "type"
                    // extra, 0 here and 1 in case 9.
                    context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 0));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 9:
                try {
                    context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 10:
                try {
                    // The player opens only when the id is positive and a banner object is
                    // present. If either is missing, the music list opens instead, so an id alone
                    // is not enough to reach the player.
                    if (maxId > 0) {
                        if (banner != null) {
                            // Copies the banner fields one by one into a new DtoSanskritSound. A
                            // field that is added to either class must also be copied here, or the
                            // player never receives it.
                            DtoSanskritSound dtoSanskritSound = new DtoSanskritSound();
                            dtoSanskritSound.setId(banner.getId());
                            dtoSanskritSound.setBuddhaMachine(banner.isBuddhaMachine());
                            dtoSanskritSound.setCreateTime(banner.getCreateTime());
                            dtoSanskritSound.setDescription(banner.getDescription());
                            dtoSanskritSound.setDownloadComplete(banner.isDownloadComplete());
                            dtoSanskritSound.setDownLoadList(banner.isDownLoadList());
                            dtoSanskritSound.setDownloadTaskId(banner.getDownloadTaskId());
                            dtoSanskritSound.setDownType(banner.getDownType());
                            dtoSanskritSound.setMorningEveningClasses(banner.isMorningEveningClasses());
                            dtoSanskritSound.setPlay(banner.isPlay());
                            dtoSanskritSound.setSanskritSoundTypeId(banner.getSanskritSoundTypeId());
                            dtoSanskritSound.setSavePath(banner.getSavePath());
                            dtoSanskritSound.setSinger(banner.getSinger());
                            dtoSanskritSound.setSize(banner.getSize());
                            dtoSanskritSound.setSoFarBytes(banner.getSoFarBytes());
                            dtoSanskritSound.setSongWordsUrl(banner.getSongWordsUrl());
                            dtoSanskritSound.setSpread(banner.isSpread());
                            dtoSanskritSound.setTitle(banner.getTitle());
                            dtoSanskritSound.setTotalAudition(banner.getTotalAudition());
                            dtoSanskritSound.setTotalDown(banner.getTotalDown());
                            dtoSanskritSound.setUrl(banner.getUrl());
                            // The model travels as an Intent extra under "sanskrit_sound", so
                            // DtoSanskritSound must be Serializable or Parcelable for this
                            // putExtra overload to compile.
                            context.startActivity(new Intent(context, MusicPlayerActivity.class).putExtra("sanskrit_sound", dtoSanskritSound));
                        } else {
                            context.startActivity(new Intent(context, MusicActivityGroupNew.class));
                        }
                    } else {
                        context.startActivity(new Intent(context, MusicActivityGroupNew.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 11:
                try {
                    if (maxId > 0) {
                        if (banner != null) {
                            // Builds a BookBean from the banner in the same field-by-field way. It
                            // only goes further when the id is positive and the banner is present;
                            // otherwise the book home opens.
                            BookBean book = new BookBean();
                            book.setAuthor(banner.getAuthor());
                            book.setCreateTime(banner.getCreateTime());
                            book.setDescription(banner.getDescription());
                            book.setIsDown(banner.getIsDown());
                            book.setIsInTemple(banner.getIsInTemple());
                            book.setLastReadTime(banner.getLastReadTime());
                            book.setLogoUrl(banner.getLogoUrl());
                            book.setParentId(banner.getParentId());
                            book.setScriptureBookId(banner.getScriptureBookId());
                            book.setScriptureBookType(banner.getScriptureBookType());
                            book.setSize(banner.getSize());
                            book.setTitle(banner.getTitle());
                            book.setTotalDown(banner.getTotalDown());
                            book.setTotalRead(banner.getTotalRead());
                            book.setTotalShare(banner.getTotalShare());
                            book.setType(banner.getType());
                            book.setUrl(banner.getUrl());
                            BookJumpUtils bookJumpUtils = new BookJumpUtils(context);
                            // Hands book.getTypeId(), the book and its copied URL to a new
                            // BookJumpUtils bound to this context. That utility, not this switch,
                            // decides the screen that follows.
                            bookJumpUtils.jump(book.getTypeId(), book, book.getUrl());
                        } else {
                            context.startActivity(new Intent(context, BookHomeNewActivity.class));
                        }
                    } else {
                        context.startActivity(new Intent(context, BookHomeNewActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 12:
                try {
                    // When PackageJudgeUtil.isZhcPackage returns true, this case does nothing at
                    // all. Cases 14, 16 and 24 follow the same rule.
                    if (!PackageJudgeUtil.isZhcPackage(context)) {
                        context.startActivity(new Intent(context, AddWorkActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 13:
                try {
                    // Case 13 passes fotang_type 1 to FoTangActivity. Case 17 passes fotang_type
                    // 2, but to TempleActivity.
                    context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 14:
                try {
                    if (!PackageJudgeUtil.isZhcPackage(context)) {
                        context.startActivity(new Intent(context, ZenCenterActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 15:
                try {
                    context.startActivity(new Intent(context, WishTreeActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 16:
                try {
                    if (!PackageJudgeUtil.isZhcPackage(context)) {
                        context.startActivity(new Intent(context, ReleasePoolActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 17:
                try {
                    context.startActivity(new Intent(context, TempleActivity.class).putExtra("fotang_type", 2));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 18:
                try {
                    // Cases 18 to 20 only show the no_login toast for a logged-out user and do not
                    // open LoginActivity, unlike most other login checks in this switch.
                    if (!UserInfo.isLogin()) {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        // Opens CardActivity with a title string, groupId 3 and card_authority as
                        // the String "1" rather than an int, so the receiver must read it as a
                        // String. Case 19 uses groupId 4 and case 20 uses groupId 5.
                        context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.chanhui_shi)).putExtra("groupId", 3).putExtra("card_authority", "1"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 19:
                try {
                    if (!UserInfo.isLogin()) {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.fayuan_shi)).putExtra("groupId", 4).putExtra("card_authority", "1"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 20:
                try {
                    if (!UserInfo.isLogin()) {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.huixiang_shi)).putExtra("groupId", 5).putExtra("card_authority", "1"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 21:
                try {
                    if (UserInfo.isLogin()) {
                        // When fromMain is true, event 327 is posted on the default EventBus
                        // instead of starting another MainActivity. Otherwise MainActivity starts
                        // with schema_data_tag 21.
                        if (fromMain) {
                            EventBus.getDefault().post(new EventBusMessage(327));
                        } else {
                            context.startActivity(new Intent(context, MainActivity.class).putExtra("schema_data_tag", 21));
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 22:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, NewLightHomeActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 23:
                try {
                    if (maxId > 0) {
                        if (banner != null) {
                            // With a positive id and a banner, the banner's fields are copied into
                            // a DynamicListModel and passed to DynamicDetailActivity under
                            // "dynamic_data". Fields must be kept in step with both classes, as in
                            // case 10.
                            DynamicListModel dynamicListModel = new DynamicListModel();
                            dynamicListModel.setAddress(banner.getAddress());
                            dynamicListModel.setCityId(banner.getCityId());
                            dynamicListModel.setCode(banner.getCode());
                            dynamicListModel.setComments(banner.getComments());
                            dynamicListModel.setContents(banner.getContents());
                            dynamicListModel.setCreateTime(banner.getCreateTime());
                            dynamicListModel.setFaceImageCode(banner.getFaceImageCode());
                            dynamicListModel.setId(banner.getId());
                            dynamicListModel.setIsDel(banner.getIsDel());
                            dynamicListModel.setIsMaster(banner.getIsMaster());
                            dynamicListModel.setIsMasterAuth(banner.getIsMasterAuth());
                            dynamicListModel.setIsRecommand(banner.getIsRecommand());
                            dynamicListModel.setIsTempleAuth(banner.getIsTempleAuth());
                            dynamicListModel.setIsThumb(banner.getIsThumb());
                            dynamicListModel.setLat(banner.getLat());
                            dynamicListModel.setLon(banner.getLon());
                            dynamicListModel.setMemo(banner.getMemo());
                            dynamicListModel.setName(banner.getName());
                            dynamicListModel.setOrders(banner.getOrders());
                            dynamicListModel.setRealName(banner.getRealName());
                            dynamicListModel.setRId(banner.getRId());
                            dynamicListModel.setSex(banner.getSex());
                            dynamicListModel.setShareObject(banner.getShareObject());
                            dynamicListModel.setSignFaith(banner.getSignFaith());
                            dynamicListModel.setTags(banner.getTags());
                            dynamicListModel.setTopicContents(banner.getTopicContents());
                            dynamicListModel.setTopicId(banner.getTopicId());
                            dynamicListModel.setTotalComments(banner.getTotalComments());
                            dynamicListModel.setTotalGifts(banner.getTotalGifts());
                            dynamicListModel.setTotalShares(banner.getTotalShares());
                            dynamicListModel.setTotalThumbs(banner.getTotalThumbs());
                            dynamicListModel.setTypeId(banner.getTypeId());
                            dynamicListModel.setUpdateTime(banner.getUpdateTime());
                            context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("dynamic_data", dynamicListModel));
                        } else {
                            // A positive id with no banner is handled the same as a missing id:
                            // event 279 is posted, and event 341 follows only when the call did
                            // not come from the main screen.
                            EventBus.getDefault().post(new EventBusMessage(279));
                            if (!fromMain) {
                                EventBus.getDefault().post(new EventBusMessage(341));
                            }
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(279));
                        if (!fromMain) {
                            EventBus.getDefault().post(new EventBusMessage(341));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 24:
                try {
                    if (!PackageJudgeUtil.isZhcPackage(context)) {
                        context.startActivity(new Intent(context, DonateHomeWebActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 25:
                try {
                    context.startActivity(new Intent(context, ChaoDuActivity.class));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 26:
                try {
                    context.startActivity(new Intent(context, YuFoActivity.class));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 27:
                try {
                    // Case 27 starts no activity itself. It only posts event 340, plus event 341
                    // when fromMain is false, and so depends on subscribers registered elsewhere.
                    EventBus.getDefault().post(new EventBusMessage(340));
                    if (!fromMain) {
                        EventBus.getDefault().post(new EventBusMessage(341));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 28:
                try {
                    // Passes the title, id and URL exactly as received. Unlike the page-1 web
                    // branch, this URL gets neither the user code nor the channel code.
                    Intent special = new Intent(context, SpecialWebActivity.class);
                    special.putExtra("title", maxBtnTitle);
                    special.putExtra("toId", maxId);
                    special.putExtra("toUrl", maxUrl);
                    context.startActivity(special);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 29:
                try {
                    context.startActivity(new Intent(context, PeifuNewActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 30:
                try {
                    context.startActivity(new Intent(context, WestwardActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 31:
                try {
                    if (maxId > 0) {
                        // A positive id opens ActiveDetail with extras "Id" and turn_type_id 100.
                        // Otherwise case 31 follows the same fromMain split as case 21, using
                        // event 351 and schema_data_tag 31.
                        context.startActivity(new Intent(context, ActiveDetail.class).putExtra("Id", maxId).putExtra("turn_type_id", 100));
                    } else {
                        if (fromMain) {
                            EventBus.getDefault().post(new EventBusMessage(351));
                        } else {
                            context.startActivity(new Intent(context, MainActivity.class).putExtra("schema_data_tag", 31));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 32:
                try {
                    // The login check comes before the id check, so a logged-out user goes to
                    // login even with a valid id. A logged-in user with a positive id gets a
                    // SchemaPresenter of kind 1.
                    if (UserInfo.isLogin()) {
                        if (maxId > 0) {
                            schemaPresenter = new SchemaPresenter(context, maxId, 1);
                        } else {
                            context.startActivity(new Intent(context, MemorialHallActivity.class));
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(context, LoginActivity.class);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 33:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, BlessingCardWeb.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 34:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, AnsweringQuestionsActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 36:
                try {
                    // A Handler built with no Looper binds to the calling thread's Looper, so this
                    // case must run on a thread that has one. The check and launch run 500 ms
                    // later with the captured context, which must still be usable by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the fixed package name is installed, an ACTION_VIEW intent with
                            // that app's own URI scheme lets the system hand the shop page to it.
                            // Otherwise the in-app MallHtmlActivity opens.
                            if (Utils.isPackageInstalled(context, "com.taobao.taobao")) {
                                String taobaoScheme = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=SHOP_ID";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(taobaoScheme));
                                context.startActivity(intent);
                            } else {
                                Intent tmall = new Intent(context, MallHtmlActivity.class);
                                context.startActivity(tmall);
                            }
                        }
                    }, 500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 37:
                try {
                    // A logged-out user goes to login and then sees the toast. A logged-in user
                    // gets an invite page whose URL also serves as the share URL.
                    if (!UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        // The invite URL is HttpConstant.INVITE_URL followed by the encoded user
                        // code, with the channel code then inserted after every "p=". It is opened
                        // with both flags false and share type 24.
                        String url = HttpConstant.INVITE_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                        url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(context));
                        CommonWebActivity.startWebWithShareType(context, context.getString(R.string.invited_friends), url, url, false, false, 24);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 38:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, BuddhismTestActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 39:
                //空中法堂
                try {
                    if (maxId > 0) {
                        // Case 39 follows the same id split as case 2, but builds a
                        // SchemaPresenter of kind 2. An id of 0 or less opens ClassRoomActivity.
                        schemaPresenter = new SchemaPresenter(context, maxId, 2);
                    } else {
                        context.startActivity(new Intent(context, ClassRoomActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 40:
                try {
                    // Case 40 sends a logged-out user to LoginActivity without the no_login toast
                    // that the neighbouring cases show.
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, ActivityAreaActivity.class));
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 41:
                try {
                    // Recharge opens with no login check, even though the nearby payment-related
                    // cases 37 and 42 require one.
                    context.startActivity(new Intent(context, RechargeHomeActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 42:
                // 虚拟供灯
                try {
                    if (UserInfo.isLogin()) {
                        // Cases 42 to 49 share one pattern: a logged-in user opens the target
                        // screen, and a logged-out user gets the no_login toast and then
                        // LoginActivity.
                        context.startActivity(new Intent(context, VirtualLightHomeActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 44:
                try {
                    if (UserInfo.isLogin()) {
                        // Case 44 opens the same BlessingCardWeb as case 33, with the same login
                        // handling, so the two values lead to the same screen.
                        context.startActivity(new Intent(context, BlessingCardWeb.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 46:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, BirthdayCardActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 47:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, UserDataActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 48:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, HelpHomeActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 49:
                // 地址管理
                try {
                    // Address management requires a login. As the last case, it leaves the switch
                    // with or without a break.
                    if (UserInfo.isLogin()) {
                        Intent intent = new Intent(context, AddressManagementActivity.class);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

        }
    }

    /**
     * 按权限和页面类型处理跳转：网页或对应页面
     **/
    public static void handleSchemaWebJump(Context context, int maxAuthority, int maxPage, String maxUrl, String maxBtnUrl, String maxBtnTitle, String maxSummary, boolean fromMain) {
        // Unlike handleSchemaJump, this entry has no download branch. Page -2 goes to
        // jumpToSchemaPage, which has no case for it, so nothing happens.
        if (context == null) {
            return;
        }
        try {
            // The same authority-1 gate as handleSchemaJump. A logged-out user gets the toast and
            // LoginActivity, and the method returns.
            if (maxAuthority == 1 && !UserInfo.isLogin()) {
                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            if (maxPage == 1) {
                if (UserInfo.isLogin()) {
                    maxUrl = maxUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                    if (!TextUtils.isEmpty(maxBtnUrl)) {
                        maxBtnUrl = maxBtnUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                    } else {
                        maxBtnUrl = "";
                    }
                }
                // Opens through startWebWithContents with the summary and no jump type, where
                // handleSchemaJump uses startWebFull. The button URL gets the channel code only
                // when non-empty, which avoids calling replace on null.
                CommonWebActivity.startWebWithContents(context, maxBtnTitle, maxUrl.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(context)), !TextUtils.isEmpty(maxBtnUrl) ? maxBtnUrl.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(context)) : maxBtnUrl, false, true, maxSummary);
            } else {
                // Every page value other than 1 is treated as a jump type for the id-less switch,
                // so no detail screen can be reached this way.
                jumpToSchemaPage(context, maxPage, fromMain);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 同上，摘要为空
     **/
    public static void handleSchemaWebJumpWithoutSummary(Context context, int maxAuthority, int maxPage, String maxUrl, String maxBtnUrl, String maxBtnTitle, boolean fromMain) {
        // Delegates with an empty summary and leaves the login gate and routing unchanged.
        handleSchemaWebJump(context, maxAuthority, maxPage, maxUrl, maxBtnUrl, maxBtnTitle, "", fromMain);
    }


    /**
     * 按跳转类型打开对应页面
     **/
    public static void jumpToSchemaPage(Context context, int maxJumpType, boolean fromMain) {
        // Guards against a null context like the other public entry points. It then routes with no
        // id and no banner, so each case opens a list or home screen or posts an event.
        if (context == null) {
            return;
        }
        // Has no case 28, along with 4, 35, 43 and 45, so those values do nothing here. Case 28
        // works only through jumpToSchemaTarget, which has the id and URL it needs.
        switch (maxJumpType) {
            case 2:
                try {
                    // Opens the list directly, with no SchemaPresenter, because this switch has no
                    // id to pass.
                    context.startActivity(new Intent(context, GxListActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Always opens the news home, because there is no id here to select a
                    // NewsDetail entry.
                    context.startActivity(new Intent(context, NewsHomeActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                try {
                    context.startActivity(new Intent(context, CalendarActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 6:
                try {
                    if (UserInfo.isLogin()) {
                        // Uses ActivityUtil.startActivity for both the messages screen and the
                        // login screen, the same as case 6 of the target switch.
                        ActivityUtil.startActivity(context, MessageHomeActivity.class);
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(context, LoginActivity.class);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 7:
                try {
                    context.startActivity(new Intent(context, TempleAndActiviteActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 8:
                try {
                    // Mirrors cases 8 and 9 of the target switch: the same MasterNewActivity, with
                    // "type" 0 here and 1 in the next case.
                    context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 0));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 9:
                try {
                    context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 10:
                try {
                    // Always opens the music list, since there is no banner from which to build a
                    // DtoSanskritSound for the player.
                    context.startActivity(new Intent(context, MusicActivityGroupNew.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 11:
                try {
                    // Always opens the book home, since there is no banner from which to build a
                    // BookBean.
                    context.startActivity(new Intent(context, BookHomeNewActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 12:
                try {
                    // Skipped when isZhcPackage returns true, the same as case 12 of the target
                    // switch.
                    if (!PackageJudgeUtil.isZhcPackage(context)) {
                        context.startActivity(new Intent(context, AddWorkActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 13:
                try {
                    // The fotang_type extra picks the variant, 1 here for FoTangActivity. Case 17
                    // passes 2 to TempleActivity.
                    context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 14:
                try {
                    if (!PackageJudgeUtil.isZhcPackage(context)) {
                        context.startActivity(new Intent(context, ZenCenterActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 15:
                try {
                    context.startActivity(new Intent(context, WishTreeActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 16:
                try {
                    if (!PackageJudgeUtil.isZhcPackage(context)) {
                        context.startActivity(new Intent(context, ReleasePoolActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 17:
                try {
                    context.startActivity(new Intent(context, TempleActivity.class).putExtra("fotang_type", 2));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 18:
                try {
                    // As in the target switch, cases 18 to 20 show only the toast to a logged-out
                    // user and do not open the login screen.
                    if (!UserInfo.isLogin()) {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        // groupId 3 with the chanhui_shi title. Cases 19 and 20 use groupId 4 and
                        // 5 with their own titles, and card_authority stays the String "1".
                        context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.chanhui_shi)).putExtra("groupId", 3).putExtra("card_authority", "1"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 19:
                try {
                    if (!UserInfo.isLogin()) {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.fayuan_shi)).putExtra("groupId", 4).putExtra("card_authority", "1"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 20:
                try {
                    if (!UserInfo.isLogin()) {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.huixiang_shi)).putExtra("groupId", 5).putExtra("card_authority", "1"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 21:
                try {
                    if (UserInfo.isLogin()) {
                        if (fromMain) {
                            // The same fromMain split as case 21 of the target switch: event 327
                            // when fromMain is true, otherwise MainActivity with schema_data_tag
                            // 21.
                            EventBus.getDefault().post(new EventBusMessage(327));
                        } else {
                            context.startActivity(new Intent(context, MainActivity.class).putExtra("schema_data_tag", 21));
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 22:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, NewLightHomeActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 23:
                try {
                    // Always posts event 279, plus event 341 when not from main, because this
                    // switch has no id or banner for a detail screen.
                    EventBus.getDefault().post(new EventBusMessage(279));
                    if (!fromMain) {
                        EventBus.getDefault().post(new EventBusMessage(341));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 24:
                try {
                    if (!PackageJudgeUtil.isZhcPackage(context)) {
                        context.startActivity(new Intent(context, DonateHomeWebActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 25:
                try {
                    context.startActivity(new Intent(context, ChaoDuActivity.class));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 26:
                try {
                    context.startActivity(new Intent(context, YuFoActivity.class));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 27:
                try {
                    // Posts only bus events, the same as case 27 in the target switch, so its
                    // effect depends on registered subscribers.
                    EventBus.getDefault().post(new EventBusMessage(340));
                    if (!fromMain) {
                        EventBus.getDefault().post(new EventBusMessage(341));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 29:
                try {
                    context.startActivity(new Intent(context, PeifuNewActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 30:
                try {
                    context.startActivity(new Intent(context, WestwardActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 31:
                try {
                    // Case 31 ignores fromMain here. For the three package variants checked, it
                    // opens TempleActiveActivity. Every other variant posts event 351, even when
                    // not called from the main screen.
                    if (PackageJudgeUtil.isFjPackage(context) || PackageJudgeUtil.isFjyyPackage(context) || PackageJudgeUtil.isWnlPackage(context)) {
                        context.startActivity(new Intent(context, TempleActiveActivity.class));
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(351));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 32:
                try {
                    // Always opens MemorialHallActivity for a logged-in user, because the
                    // presenter path needs an id.
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, MemorialHallActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(context, LoginActivity.class);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 33:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, BlessingCardWeb.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 34:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, AnsweringQuestionsActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 36:
                try {
                    // The same delayed launch as case 36 of the target switch. It needs a Looper
                    // on the calling thread, and the context must still be valid 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Opens the installed app through its URI scheme when the fixed
                            // package is present. Otherwise the in-app mall page opens.
                            if (Utils.isPackageInstalled(context, "com.taobao.taobao")) {
                                String taobaoScheme = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=SHOP_ID";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(taobaoScheme));
                                context.startActivity(intent);
                            } else {
                                Intent tmall = new Intent(context, MallHtmlActivity.class);
                                context.startActivity(tmall);
                            }
                        }
                    }, 500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 37:
                try {
                    if (!UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        // Builds the invite URL the same way as case 37 of the target switch: the
                        // base URL, then the encoded user code, then the channel code inserted
                        // after "p=". It is used for both the page and the share URL.
                        String url = HttpConstant.INVITE_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                        url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(context));
                        CommonWebActivity.startWebWithShareType(context, context.getString(R.string.invited_friends), url, url, false, false, 24);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 38:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, BuddhismTestActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 39:
                //空中法堂
                try {
                    // Always opens ClassRoomActivity, because the kind-2 presenter path in the
                    // target switch needs a positive id.
                    context.startActivity(new Intent(context, ClassRoomActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 40:
                try {
                    // A logged-out user is sent to login with no toast, as in case 40 of the
                    // target switch.
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, ActivityAreaActivity.class));
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 41:
                try {
                    // No login check is made before opening RechargeHomeActivity.
                    context.startActivity(new Intent(context, RechargeHomeActivity.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 42:
                // 虚拟供灯
                try {
                    // Cases 42 to 49 repeat the login pattern of the target switch: the target
                    // screen for a logged-in user, otherwise the no_login toast and LoginActivity.
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, VirtualLightHomeActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 44:
                try {
                    if (UserInfo.isLogin()) {
                        // Opens the same BlessingCardWeb as case 33, so values 33 and 44 lead to
                        // the same place.
                        context.startActivity(new Intent(context, BlessingCardWeb.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 46:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, BirthdayCardActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 47:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, UserDataActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 48:
                try {
                    if (UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, HelpHomeActivity.class));
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 49:
                try {
                    if (UserInfo.isLogin()) {
                        // The last case. A logged-out user gets the toast and the login screen
                        // instead of the address screen.
                        Intent intent = new Intent(context, AddressManagementActivity.class);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
