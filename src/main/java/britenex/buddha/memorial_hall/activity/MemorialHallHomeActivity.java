/*
 * Runs the screen for one memorial hall. It takes the hall passed in the launch intent, fetches
 * the hall's details, its members, the offering logs and the notes through background AsyncTasks,
 * and then draws tombstones, offering images, capped counters and a log list that scrolls by
 * itself. An offering chosen in the bottom dialog is posted to the server, and a positive reply
 * reloads the logs, which redraws the incense, flowers, fruit and lamps. State is shared through
 * fields: initialHall is fixed from the intent, while hallBean exists only after GetHall returns,
 * and many actions check it and do nothing until then. The skin and music choices are kept per
 * hall and user through HallSettingDao and a shared-preference flag, and EventBus messages from
 * other screens trigger refetches or a music swap.
 */
package britenex.buddha.memorial_hall.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.HallSettingDao;
import britenex.buddha.db.MemorialHallLightDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.DtoMemorialGroupUserBean;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.DtoMemorialLogAllBean;
import britenex.buddha.entity.DtoMemorialLogBean;
import britenex.buddha.entity.DtoMemorialNoteLogBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.entity.HallTributeNameBean;
import britenex.buddha.entity.MemorialHallLightBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.memorial_hall.adapter.ClubFaceImageAdapter;
import britenex.buddha.memorial_hall.adapter.HallListAdapter;
import britenex.buddha.memorial_hall.adapter.HallMessageAdapter;
import britenex.buddha.memorial_hall.adapter.HallTributeNameAdapter;
import britenex.buddha.memorial_hall.adapter.LightOverdueAdapter;
import britenex.buddha.memorial_hall.adapter.SkinPeelerAdapter;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.MaxHeightRecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemorialHallHomeActivity extends BaseActivity {

    /**
     * Root layout whose background is the chosen skin: either the resource stored in the saved
     * HallSettingBean or the first entry of hallBackgroundImages.
     */
    @Bind(R.id.relative_layout)
    RelativeLayout layout;

    @Bind(R.id.title_view)
    View titleView;

    @Bind(R.id.close_music_img)
    ImageView closeMusicImg;

    @Bind(R.id.list_view)
    ListView mListView;

    @Bind(R.id.linear)
    RelativeLayout linear;

    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.upload_pic)
    TextView uploadPic;

    @Bind(R.id.user_img)
    ImageView userImg;

    /**
     * Looping player on the music stream. initData creates it from the saved track or from the
     * first track, a 363 event releases it and rebuilds it with a new track, and onDestroy
     * releases it and sets it to null.
     */
    private MediaPlayer bgMusicPlayer;

    /**
     * Paging for the offering log request. The shown code never changes these values, so every
     * ListMemorialLog call, including the reloads after an offering, asks for page 1 with 10 rows.
     */
    private int logPage = 1;
    private int logPageSize = 10;
    /**
     * Paging for the notes dialog. The wish_message click resets it to page 1 with size 10, and
     * each load-more gesture increments notePage before it asks for the next page.
     */
    private int notePage = 1;
    private int notePageSize = 10;

    private HallListAdapter hallListAdapter;

    private int extraIndex = 0;

    /**
     * Periodic task created once the log list has more than two rows; each run sends message 200
     * to scrollHandler.
     */
    private TimerTask scrollTask;

    /**
     * Timer that owns scrollTask. onDestroy purges and cancels it so no more scroll messages
     * arrive after the views are gone.
     */
    private Timer scrollTimer;

    /**
     * DAO for the per-user hall settings row, which holds background, music and index, keyed by
     * hall id and user code.
     */
    private HallSettingDao hallSettingDao;

    /**
     * initData replaces this with the stored row for this hall and the current user's code, which
     * may be null. The skin dialog then either updates that row or creates a new one.
     */
    private HallSettingBean hallSetting;

    /**
     * Tribute last tapped in the consecrate dialog. AddMemorialLog reads its type to decide
     * whether to animate, and a 421 event resends it, so it must be set before either runs.
     */
    private TributeBean selectedTribute;

    //收到消息
    private Handler scrollHandler;

    /**
     * Kept as a field so that PostNote can dismiss the note input dialog after the server accepts
     * the note.
     */
    private Dialog inputDialog;

    @Bind(R.id.common_tv)
    TextView commonTv;

    /**
     * Indexed through the type constants in loadStaticBitmaps: incenseType - 9 = 1 gives the
     * incense image, fruitType - 8 = 4 gives the vase and fruitType - 9 = 3 gives the fruit plate.
     * Slots 0 and 2 hold 0 and are not read there.
     */
    private static int[] decorationResIds = {0, R.drawable.xiuxing_xiang, 0, R.drawable.xiuxing_fruit_panzi, R.drawable.xiuxing_huaping_2};
    /**
     * Tribute type ids. They are compared against tributeTypeId in server log rows and passed to
     * TributeBeanDao. The light type also appears as the literal 14 in ListMemorialLog.
     */
    static final int incenseType = 10;
    static final int flowerType = 11;
    static final int fruitType = 12;
    static final int firePackageType = 13;
    static final int lightType = 14;

    /**
     * These bitmaps are static, so every instance of the activity shares them. loadStaticBitmaps
     * checks only incenseBitmap, so the three are decoded together once per process.
     */
    static Bitmap incenseBitmap;
    static Bitmap vaseBitmap;
    static Bitmap fruitPlateBitmap;

    /**
     * More-menu popup created on each title_img2 tap; onDestroy dismisses the latest one.
     */
    private PopupWindow morePopup;

    @Bind(R.id.pu_tuan)
    LinearLayout puTuan;

    @Bind(R.id.guibai_animal)
    ImageView guibaiAnimal;

    /**
     * Running join-group request, cancelled in onDestroy.
     */
    private AsyncTask applyGroupTask;

    /**
     * Latest hall returned by GetHall, and null until the first reply. Sharing, dialogs, offerings
     * and menu entries check it or read its id, so many taps have no effect before it arrives.
     */
    private DtoMemorialHallBean hallBean;

    /**
     * Confirmation dialog for deleting the hall; its second button starts DelHall.
     */
    private DialogUtil deleteGroupDialog;

    /**
     * Relationship picker built in initEvent about 100 ms after initData. It writes the chosen
     * text into whichever relationshipTv the apply dialog last inflated.
     */
    private GCCityDialog cityDialog;

    /**
     * Reassigned each time showApplyGroupDialog inflates its layout, so the picker callback and
     * the submit check always work on the current dialog's text view.
     */
    private TextView relationshipTv;

    /**
     * Hall from the intent extra "data". Only its id is read: for GetHall, ListHallUser, the log
     * tasks and the settings lookup.
     */
    private DtoMemorialHallBean initialHall;

    /**
     * Running hall-detail, member-list and delete requests, each cancelled and nulled in
     * onDestroy.
     */
    private AsyncTask getHallTask, hallUserTask, delHallTask;

    @Bind(R.id.consecrate_layout)
    RelativeLayout consecrateLayout;

    @Bind(R.id.introduction)
    RelativeLayout introduction;

    /**
     * Public static tribute lists, reloaded from TributeBeanDao on every initData. Other code can
     * read them while this activity is alive.
     */
    public static List<TributeBean> incenseTributes;
    public static List<TributeBean> fruitTributes;
    public static List<TributeBean> flowerTributes;
    public static List<TributeBean> firePackageTributes;
    public static List<TributeBean> lightTributes;
    /**
     * Scratch item reused while initData builds tributeNameItems; the list keeps the references.
     */
    private HallTributeNameBean tributeNameItem;
    /**
     * One entry per string in R.array.tribute. Index 0 carries incense, 1 fruit, 2 flowers, and
     * any later index the fire-package list. This matches scroll positions 0 to 3 in the
     * consecrate dialog.
     */
    private List<HallTributeNameBean> tributeNameItems;
    /**
     * Holds the incense, fruit, flower and fire-package tributes in that order. Light tributes are
     * loaded separately and are not added here.
     */
    public static List<TributeBean> allTributes;
    /**
     * Created lazily in loadTributeLists and then reused on later calls.
     */
    private TributeBeanDao tributeBeanDao;

    /**
     * Adapter for the consecrate dialog, rebuilt each time that dialog opens.
     */
    private HallTributeNameAdapter tributeNameAdapter;

    @Bind(R.id.excess_animation_iv)
    ImageView excessAnimationIv;

    /**
     * Grid of member avatars filled by ListHallUser; its column count follows the number of
     * avatars shown.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.first_create_time)
    TextView firstCreateTime;
    @Bind(R.id.second_create_time)
    TextView secondCreateTime;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.create_time)
    TextView createTime;

    @Bind(R.id.first_user_img)
    ImageView firstUserImg;
    @Bind(R.id.second_user_img)
    ImageView secondUserImg;
    @Bind(R.id.first_user_name)
    TextView firstUserName;
    @Bind(R.id.second_user_name)
    TextView secondUserName;

    @Bind(R.id.single_tombstone_layout)
    RelativeLayout singleTombstoneLayout;
    @Bind(R.id.double_tombstone_layout)
    RelativeLayout doubleTombstoneLayout;
    @Bind(R.id.double_tombstone)
    ImageView doubleTombstone;
    @Bind(R.id.tombstone)
    ImageView tombstone;

    /**
     * Adapter for the notes dialog, rebuilt with the dialog. ListMyMemorialNote feeds it the whole
     * accumulated list.
     */
    private HallMessageAdapter hallMessageAdapter;

    /**
     * Accumulates note pages across load-more calls; the wish_message click clears it before the
     * dialog opens.
     */
    private List<DtoMemorialNoteLogBean> noteLogs;

    @Bind(R.id.fo_tang_light_left_flame)
    ImageView foTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView foTangLightRightFlame;

    /**
     * ListMemorialLog appends each response's log rows here, and the auto-scrolling list adapter
     * is built from this list.
     */
    private List<DtoMemorialLogBean> memorialLogs;

    @Bind(R.id.join_club)
    TextView joinClub;

    private ClubFaceImageAdapter clubFaceAdapter;

    @Bind(R.id.skin_peeler_layout)
    RelativeLayout skinPeelerLayout;

    @Bind(R.id.music_setting)
    RelativeLayout musicSetting;

    /**
     * Copy of hallBackgroundImages as a List, because SkinPeelerAdapter.refreshData takes a list.
     */
    private List<Integer> backgroundResIds;

    @Bind(R.id.left_hall_light)
    ImageView leftHallLight;
    @Bind(R.id.left_hall_flower)
    ImageView leftHallFlower;
    @Bind(R.id.left_fruit_panzi)
    ImageView leftFruitPanzi;
    @Bind(R.id.left_hall_light_count)
    TextView leftHallLightCount;
    @Bind(R.id.left_fruit_panzi_count)
    TextView leftFruitPanziCount;
    @Bind(R.id.left_hall_flower_count)
    TextView leftHallFlowerCount;
    @Bind(R.id.left_xiuxing_zhutai)
    ImageView leftXiuxingZhutai;

    @Bind(R.id.wish_message)
    TextView wishMessage;
    @Bind(R.id.wish_message_layout)
    RelativeLayout wishMessageLayout;

    @Bind(R.id.incense_burner)
    ImageView incenseBurner;
    @Bind(R.id.incense_burner_count)
    TextView incenseBurnerCount;
    @Bind(R.id.hall_xiang_smoke)
    ImageView hallXiangSmoke;
    /**
     * Views of the notes dialog that is currently open, replaced each time showHallMessageDialog
     * inflates it. ListMyMemorialNote updates whichever dialog they point to.
     */
    private SmartRefreshLayout noteRefreshLayout;
    private RecyclerView noteRecyclerView;

    @Bind(R.id.right_hall_light)
    ImageView rightHallLight;
    @Bind(R.id.right_hall_flower)
    ImageView rightHallFlower;
    @Bind(R.id.right_fruit_panzi)
    ImageView rightFruitPanzi;
    @Bind(R.id.right_hall_light_count)
    TextView rightHallLightCount;
    @Bind(R.id.right_fruit_panzi_count)
    TextView rightFruitPanziCount;
    @Bind(R.id.right_hall_flower_count)
    TextView rightHallFlowerCount;
    @Bind(R.id.right_xiuxing_zhutai)
    ImageView rightXiuxingZhutai;
    @Bind(R.id.light_layout)
    RelativeLayout lightLayout;

    /**
     * Running note post and note list requests, cancelled in onDestroy.
     */
    private AsyncTask postNoteTask;
    /**
     * Fetch of the user's own logs used for the expired-lamp prompt.
     */
    private AsyncTask<Integer, Void, List<DtoMemorialLogBean>> myLogTask;
    private AsyncTask listNoteTask;

    /**
     * Last share link built by shareHall.
     */
    private String shareUrl = "";

    /**
     * Text and privacy of the last submitted note: 0 when the private option is selected, 1 for
     * public.
     */
    private String noteContent = "";
    private int notePrivacy = 0;

    /**
     * Running hall log reload and offering post, cancelled in onDestroy.
     */
    private AsyncTask memorialLogTask, addLogTask;

    /**
     * Local table of lamp log ids that were already shown in the expired-lamp dialog, so the same
     * logs are not prompted again.
     */
    private MemorialHallLightDao lightDao;

    /**
     * Returns false, so a view that uses it still handles its own touch events.
     */
    View.OnTouchListener noTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }
    };

    /**
     * Adapter for the expired-lamp dialog, created once in initData and reused each time the
     * dialog opens.
     */
    private LightOverdueAdapter lightOverdueAdapter;

    /**
     * Scratch flag for ListMyMemorialLog, reset for each expired log before the local table is
     * searched for its id.
     */
    private boolean hasExpiredLight = false;

    /**
     * Set to 1 on the first log response that leaves memorialLogs non-empty, so the list adapter
     * and scroll timer are set up at most once.
     */
    private int hallListShown = 0;

    //开启或者关闭背景音乐
    private int musicClosed = 0;

    /**
     * Track resources from hallMusicTracks; the Integer content of a 363 event is used as an index
     * into this array.
     */
    private int[] musicResIds;

    /**
     * true for offerings started from the dialog, so a non-positive reply sends the user to
     * recharge. A 421 event sets it false before resending, so that retry fails silently.
     */
    private boolean payPromptEnabled = true;

    /**
     * Skin grid adapter, rebuilt each time the skin dialog opens.
     */
    private SkinPeelerAdapter skinPeelerAdapter;

    /**
     * Bottom dialog with a two-column grid of hall backgrounds. A tap applies the background at
     * once and also saves it when the hall is known.
     */
    private void showSkinPeelerDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_skin_peeler, null);
        dialog.setContentView(view);

        ImageView deleteImg = (ImageView) view.findViewById(R.id.delete_img);

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int width = metrics.widthPixels;

        skinPeelerAdapter = new SkinPeelerAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int viewType, Object data) {
                // The adapter's viewType is used as an index into hallBackgroundImages; it has to
                // stay within that array's length.
                layout.setBackgroundResource(MemorialHallConstants.hallBackgroundImages[viewType]);

                // The choice is saved only after GetHall has set hallBean. Before that the
                // background changes on screen only, for this session.
                if (hallBean != null) {
                    if (hallSetting != null) {
                        hallSetting.setBg(MemorialHallConstants.hallBackgroundImages[viewType]);
                        hallSettingDao.saveOrUpdate(hallSetting);
                    } else {
                        // No stored row yet, so create one with music 0 and index 0. initData
                        // treats music 0 as "use the first track", so this row does not change the
                        // music.
                        hallSetting = new HallSettingBean();
                        hallSetting.setHallId(hallBean.getId());
                        hallSetting.setCode(MainApplication.userInfo.getCode());
                        hallSetting.setBg(MemorialHallConstants.hallBackgroundImages[viewType]);
                        hallSetting.setMusic(0);
                        hallSetting.setIndex(0);
                        hallSettingDao.saveOrUpdate(hallSetting);
                    }
                }
                dialog.dismiss();
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(MemorialHallHomeActivity.this, 2));
        mRecyclerView.setAdapter(skinPeelerAdapter);

        skinPeelerAdapter.refreshData(backgroundResIds);

        Window window = dialog.getWindow();

        // Docked at the bottom, full screen width; for example 1080 px on a 1080-wide display.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sets a frame animation as the background and starts it. The cast assumes
     * animation_fotang_light is an animation-list drawable.
     */
    private void playFotangLightAnimation(final ImageView animationPlayView) {
        animationPlayView.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable animationDrawable = (AnimationDrawable) animationPlayView.getBackground();
        animationDrawable.start();
    }

    /**
     * Hides the overlay, posts EventBus type 315, then picks an image for tribute ids 60, 61, 62,
     * 67 or 68. Any other id keeps the image from the previous run. AnimationManage then plays its
     * rise-and-fade on the view. Exceptions are only printed.
     */
    private void showExcessAnimation(int tributeChosen) {
        try {
            excessAnimationIv.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(315));
            if (tributeChosen == 60) {
                excessAnimationIv.setImageResource(R.drawable.excess_house);
            } else if (tributeChosen == 61) {
                excessAnimationIv.setImageResource(R.drawable.money);
            } else if (tributeChosen == 68) {
                excessAnimationIv.setImageResource(R.drawable.excess_gold);
            } else if (tributeChosen == 67) {
                excessAnimationIv.setImageResource(R.drawable.excess_car);
            } else if (tributeChosen == 62) {
                excessAnimationIv.setImageResource(R.drawable.yellow_paper);
            }
            new AnimationManage().riseAndFadeFar(MemorialHallHomeActivity.this, excessAnimationIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the smoke frame animation over the incense burner; it is called whenever the logs
     * show an incense offering.
     */
    private void playSmokeAnimation() {
        hallXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable animationDrawable = (AnimationDrawable) hallXiangSmoke.getBackground();
        animationDrawable.start();

    }

    /**
     * Builds the relationship picker just below the header. It reads linear's height, so it runs
     * from a postDelayed callback after layout. For example, a 72 px status bar plus a 150 px
     * header gives dialogY = 222.
     */
    private void initEvent() {
        int linearHeight = linear.getHeight();

        int statusBarHeight = Common.getStatusBarHeight(MemorialHallHomeActivity.this);

        int dialogY = statusBarHeight + linearHeight;

        cityDialog = new DialogManage().showRelationshipDialog(MemorialHallHomeActivity.this, dialogY, new DialogManage.OnRelationshipClickListener() {
            @Override
            public void onRelationshipSelected(String relation) {
                relationshipTv.setText(relation);
            }
        });
    }

    /**
     * Maps tribute ids 40 to 48 to image-resource arrays from FoTangConstants. Any other id falls
     * back to the array used for 40.
     */
    private int[] getFoTangByTribute(TributeBean tributeBean) {
        switch (tributeBean.getId()) {
            case 40:
                return FoTangConstants.HALL_PINGAN_IMAGE_RES;
            case 41:
                return FoTangConstants.HALL_XIAOZAI_IMAGE_RES;
            case 42:
                return FoTangConstants.HALL_ZENGCAI_IMAGE_RES;
            case 43:
                return FoTangConstants.HALL_FUGUI_IMAGE_RES;
            case 44:
                return FoTangConstants.HALL_ZENGSHOU_IMAGE_RES;
            case 45:
                return FoTangConstants.HALL_CHANHUI_IMAGE_RES;
            case 46:
                return FoTangConstants.HALL_ZHIHUI_IMAGE_RES;
            case 47:
                return FoTangConstants.HALL_HAOYUN_IMAGE_RES;
            case 48:
                return FoTangConstants.HALL_QIUZI_IMAGE_RES;
            default:
                return FoTangConstants.HALL_PINGAN_IMAGE_RES;
        }
    }

    /**
     * Decodes three decoration bitmaps scaled to their display size: 115x115 dp for incense,
     * 100x177 dp for the vase and 100x89 dp for the fruit plate. The null check on incenseBitmap
     * makes this a one-time step per process.
     */
    private void loadStaticBitmaps() {
        if (incenseBitmap == null) {
            incenseBitmap = BitmapUtil.decodeSampledResource(getResources(), decorationResIds[incenseType - 9],
                    Utils.dpToPx(this, 115), Utils.dpToPx(this, 115));
            vaseBitmap = BitmapUtil.decodeSampledResource(getResources(), decorationResIds[fruitType - 8],
                    Utils.dpToPx(this, 100), Utils.dpToPx(this, 177));
            fruitPlateBitmap = BitmapUtil.decodeSampledResource(getResources(), decorationResIds[fruitType - 9],
                    Utils.dpToPx(this, 100), Utils.dpToPx(this, 89));
        }
    }

    /**
     * Loads every tribute type from the local database, sorted by TributeBeanDao. allTributes must
     * already be a list; initData creates it just before this call.
     */
    private void loadTributeLists() {
        if (tributeBeanDao == null) {
            tributeBeanDao = new TributeBeanDao(MemorialHallHomeActivity.this);
        }
        incenseTributes = tributeBeanDao.getSortedByType(incenseType, null);
        fruitTributes = tributeBeanDao.getSortedByType(fruitType, null);
        flowerTributes = tributeBeanDao.getSortedByType(flowerType, null);
        firePackageTributes = tributeBeanDao.getSortedByType(firePackageType, null);
        lightTributes = tributeBeanDao.getSortedByType(lightType, null);

        // Light tributes are left out of this combined list on purpose of the code's own shape:
        // only the four consecrate tabs are merged here.
        allTributes.addAll(incenseTributes);
        allTributes.addAll(fruitTributes);
        allTributes.addAll(flowerTributes);
        allTributes.addAll(firePackageTributes);
    }

    /**
     * Bottom note-entry dialog with a private/public choice, private by default. Submit requires
     * non-empty text and a known hall, then starts PostNote with the hall id, the text and the
     * privacy flag.
     */
    private void showInputMessageDialog() {
        inputDialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(MemorialHallHomeActivity.this).inflate(R.layout.dialog_input_message, null);
        inputDialog.setContentView(view);

        ImageView deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        EditText messageContent = (EditText) view.findViewById(R.id.message_content);
        ImageView privateImg = (ImageView) view.findViewById(R.id.private_img);
        TextView privateTv = (TextView) view.findViewById(R.id.private_tv);
        ImageView publicImg = (ImageView) view.findViewById(R.id.public_img);
        TextView publicTv = (TextView) view.findViewById(R.id.public_tv);
        TextView submit = (TextView) view.findViewById(R.id.submit);

        privateImg.setSelected(true);
        publicImg.setSelected(false);
        Window dialogWindow = inputDialog.getWindow();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = width;
            dialogWindow.setAttributes(p);
        }

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });

        // The image and the label of each option share the same handler, so tapping either selects
        // that option and clears the other.
        privateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privateImg.setSelected(true);
                publicImg.setSelected(false);
            }
        });
        privateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privateImg.setSelected(true);
                publicImg.setSelected(false);
            }
        });
        publicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privateImg.setSelected(false);
                publicImg.setSelected(true);
            }
        });

        publicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privateImg.setSelected(false);
                publicImg.setSelected(true);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and sends nothing. Text made only of spaces still
                // counts as non-empty here.
                if (!TextUtils.isEmpty(messageContent.getText().toString())) {
                    noteContent = messageContent.getText().toString();
                    // Privacy is read from the private image's selected state: selected gives 0,
                    // otherwise 1.
                    if (privateImg.isSelected()) {
                        notePrivacy = 0;
                    } else {
                        notePrivacy = 1;
                    }

                    if (hallBean != null) {
                        // Each submit runs on a new cached thread pool; the task handle is kept so
                        // onDestroy can cancel it.
                        postNoteTask = new PostNote().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId(), noteContent, notePrivacy);
                    }
                } else {
                    Toast.makeText(MemorialHallHomeActivity.this, "请输入留言", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Focus and the soft keyboard are requested 100 ms later, after inputDialog.show() has
        // attached the dialog window; asking before that would have no window to show the keyboard
        // for.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                messageContent.setFocusable(true);
                messageContent.setFocusableInTouchMode(true);
                messageContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) messageContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示输入法
                imm.showSoftInput(messageContent, 0);
            }
        }, 100);

        inputDialog.show();
    }

    @Bind(R.id.title_img2)
    ImageView titleImg2;

    /**
     * Runs once from onCreate after the views are bound. It prepares DAOs and lists, starts the
     * hall, member and log fetches, applies the saved skin and music, and wires handlers. Any
     * exception stops the rest and is reported through ExCatch.
     */
    @SuppressLint("SetTextI18n")
    public void initData() {
        try {
            lightDao = new MemorialHallLightDao(this);

            memorialLogs = new ArrayList<>();

            hallSetting = new HallSettingBean();

            hallSettingDao = new HallSettingDao(this);

            // Must exist before loadTributeLists, which appends to it.
            allTributes = new ArrayList<>();

            String[] tributeNames = getResources().getStringArray(R.array.tribute);
            tributeNameItems = new ArrayList<>();

            loadTributeLists();

            // Pairs each tab name with its list by position. For example, with four names the
            // indexes 0 to 3 become incense, fruit, flowers and fire packages.
            for (int i = 0; i < tributeNames.length; i++) {
                tributeNameItem = new HallTributeNameBean();
                tributeNameItem.setTributeName(tributeNames[i]);

                if (i == 0) {
                    tributeNameItem.setTributeBeans(incenseTributes);
                } else if (i == 1) {
                    tributeNameItem.setTributeBeans(fruitTributes);
                } else if (i == 2) {
                    tributeNameItem.setTributeBeans(flowerTributes);
                } else {
                    tributeNameItem.setTributeBeans(firePackageTributes);
                }
                tributeNameItems.add(tributeNameItem);
            }

            // The two flame views start animating right away and keep running for the life of the
            // screen.
            playFotangLightAnimation(foTangLightLeftFlame);
            playFotangLightAnimation(foTangLightRightFlame);

            noteLogs = new ArrayList<>();

            Intent intent = getIntent();
            if (intent != null) {
                initialHall = (DtoMemorialHallBean) intent.getSerializableExtra("data");
            }
            // With no hall in the intent, no GetHall runs here. The later calls that read
            // initialHall.getId() then throw into the catch below.
            if (initialHall != null) {
                getHallTask = new GetHall().executeOnExecutor(Executors.newCachedThreadPool(), initialHall.getId());
            }
            // Copied into a List for the skin adapter.
            backgroundResIds = new ArrayList<>();
            for (int i = 0; i < MemorialHallConstants.hallBackgroundImages.length; i++) {
                backgroundResIds.add(MemorialHallConstants.hallBackgroundImages[i]);
            }

            musicResIds = MemorialHallConstants.hallMusicTracks;

            // The flag key is not per hall: 0 means play, 1 means muted, and it is shared with the
            // music toggle and the 363 handler.
            musicClosed = SpUtil.getIntOrDefault(MemorialHallHomeActivity.this, "is_close_music", 0);

            // The saved row for this hall and user, if any. A background or music value of 0 or
            // less means "not chosen", so the first resource is used instead.
            hallSetting = hallSettingDao.queryByHallIdAndCode(initialHall.getId(), MainApplication.userInfo.getCode());
            if (hallSetting != null) {
                if (hallSetting.getBg() > 0) {
                    layout.setBackgroundResource(hallSetting.getBg());
                } else {
                    layout.setBackgroundResource(MemorialHallConstants.hallBackgroundImages[0]);
                }

                if (hallSetting.getMusic() > 0) {
                    bgMusicPlayer = MediaPlayer.create(MemorialHallHomeActivity.this, hallSetting.getMusic());
                } else {
                    bgMusicPlayer = MediaPlayer.create(MemorialHallHomeActivity.this, musicResIds[0]);
                }
            } else {
                layout.setBackgroundResource(MemorialHallConstants.hallBackgroundImages[0]);
                bgMusicPlayer = MediaPlayer.create(MemorialHallHomeActivity.this, musicResIds[0]);
            }

            // Set before start so the track repeats.
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // When the flag is muted the player is still created but not started, so the music
            // toggle can start it later.
            if (musicClosed == 0) {
                bgMusicPlayer.start();
                closeMusicImg.setBackgroundResource(R.drawable.hall_music_icon);
            } else {
                closeMusicImg.setBackgroundResource(R.drawable.hall_close_music_icon);
            }

            // Tapping any avatar opens group management with the hall id and group class. This
            // only works once hallBean is set.
            clubFaceAdapter = new ClubFaceImageAdapter(MemorialHallHomeActivity.this, new ItemClickListener() {
                @Override
                public void onItemClick(int viewType, Object data) {

                    if (hallBean != null) {
                        startActivity(new Intent(MemorialHallHomeActivity.this, ClubManagementActivity.class)
                                .putExtra("hallId", hallBean.getId())
                                .putExtra("groupClassId", hallBean.getGroupClassId())
                        );
                    }

                }
            });

            // First page of members, 10 per page; ListHallUser shows at most four of them.
            hallUserTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(),
                    initialHall.getId(), 1, 10);

            // Delayed 100 ms so that linear has been measured before initEvent reads its height.
            linear.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initEvent();
                }
            }, 100);

            loadStaticBitmaps();

            // Created on the main thread, so messages from the timer thread are handled on the
            // main thread, where the ListView can be touched.
            scrollHandler = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        switch (msg.what) {
                            case 256:
                                break;

                            //定时器返回
                            case 200:
                                //listview滚动函数
                                if (mListView != null) {
                                    // Scrolls 3 px per tick. With the 40 ms timer period that is
                                    // about 75 px per second.
                                    mListView.smoothScrollBy(3, 0);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            };

            // A tap plays the bowing animation; the cushion is disabled until it ends.
            puTuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playGuibaiAnimation(v);
                }
            });

            lightOverdueAdapter = new LightOverdueAdapter(MemorialHallHomeActivity.this);

            // Loads hall-wide offering logs, counts and this user's offerings, which draw the
            // altar items.
            memorialLogTask = new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), initialHall.getId(), logPage, logPageSize);

            // Arguments are hall id, 0, page 1 and 30 rows. The result only feeds the expired-lamp
            // check.
            myLogTask = new ListMyMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), initialHall.getId(), 0, 1, 30);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Sets the title and shows the more-menu icon. It runs before initData in onCreate.
     */
    public void initView() {
        title.setText(getString(R.string.memorial_hall));

        titleImg2.setVisibility(View.VISIBLE);

        titleView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorial_hall_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Cancels every tracked task with interruption and drops the references, releases the music
     * player, and stops the scroll timer. Tasks whose field was overwritten by a newer start are
     * not reachable here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (listNoteTask != null) {
            listNoteTask.cancel(true);
            listNoteTask = null;
        }

        if (postNoteTask != null) {
            postNoteTask.cancel(true);
            postNoteTask = null;
        }
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
        if (bgMusicPlayer != null) {
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
        if (applyGroupTask != null) {
            applyGroupTask.cancel(true);
            applyGroupTask = null;
        }

        if (getHallTask != null) {
            getHallTask.cancel(true);
            getHallTask = null;
        }

        if (hallUserTask != null) {
            hallUserTask.cancel(true);
            hallUserTask = null;
        }
        //删除供奉纪念馆任务
        if (delHallTask != null) {
            delHallTask.cancel(true);
            delHallTask = null;
        }

        if (memorialLogTask != null) {
            memorialLogTask.cancel(true);
            memorialLogTask = null;
        }

        if (addLogTask != null) {
            addLogTask.cancel(true);
            addLogTask = null;
        }
        if (myLogTask != null) {
            myLogTask.cancel(true);
            myLogTask = null;
        }

        // scrollTask is cancelled inside a try block; the timer is then purged and cancelled, and
        // both references are cleared.
        try {
            if (scrollTask != null) {
                scrollTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (scrollTimer != null) {
            scrollTimer.purge();
            scrollTimer.cancel();
            scrollTimer = null;
            scrollTask = null;
        }
    }

    /**
     * Handles EventBus messages by type. 363 swaps the track to musicResIds[content], re-reading
     * the mute flag so a muted state stays silent. 364 refetches the hall by hallBean's id, so it
     * needs GetHall to have finished. 365 reloads the logs. 367, 368 and 369 refetch the hall and
     * its members from initialHall. 421 resends selectedTribute with the recharge prompt turned
     * off.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (message.getType() == 363) {
                //修改背景音乐
                if (bgMusicPlayer != null) {
                    musicClosed = SpUtil.getIntOrDefault(MemorialHallHomeActivity.this, "is_close_music", 0);
                    // The old player is released before the replacement is created. The new track
                    // is used only when a player already existed.
                    bgMusicPlayer.release();
                    bgMusicPlayer = MediaPlayer.create(MemorialHallHomeActivity.this, musicResIds[((Integer) message.getContent()).intValue()]);
                    bgMusicPlayer.setLooping(true);
                    bgMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    if (musicClosed == 0) {
                        bgMusicPlayer.start();
                    }
                }
            } else if (message.getType() == 364) {
                //修改纪念馆信息
                getHallTask = new GetHall().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId());
            } else if (message.getType() == 365) {
                memorialLogTask = new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId(), logPage, logPageSize);
            } else if (message.getType() == 367 || message.getType() == 369 || message.getType() == 368) {
                if (initialHall != null) {
                    getHallTask = new GetHall().executeOnExecutor(Executors.newCachedThreadPool(), initialHall.getId());
                    hallUserTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(),
                            initialHall.getId(), 1, 10);
                }
            } else if (message.getType() == 421) {
                payPromptEnabled = false;
                if (hallBean != null) {
                    addLogTask = new AddMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId(), selectedTribute.getId(), 1);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.share_layout)
    RelativeLayout shareLayout;

    /**
     * Click router for the bound views. Incense views open the consecrate dialog on tab 0, fruit
     * plates on tab 1 and the left flower on tab 2. Lamp views open lamp selection once the hall
     * is known.
     */
    @OnClick({
            R.id.return_image, R.id.music_setting,
            R.id.share_layout,
            R.id.skin_peeler_layout,
            R.id.title_img2, R.id.consecrate_layout,
            R.id.join_club,
            R.id.introduction,
            R.id.wish_message,
            R.id.left_fruit_panzi,
            R.id.right_fruit_panzi,
            R.id.incense_burner,
            R.id.left_hall_flower,
            R.id.left_hall_light,
            R.id.light_layout,
            R.id.right_hall_light
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consecrate_layout:
            case R.id.incense_burner:
                showConsecrateDialog(0);
                break;
            case R.id.left_fruit_panzi:
            case R.id.right_fruit_panzi:
                showConsecrateDialog(1);
                break;
            case R.id.left_hall_flower:
                showConsecrateDialog(2);
                break;
            case R.id.left_hall_light:
            case R.id.light_layout:
            case R.id.right_hall_light:
                if (hallBean != null)
                    startActivity(new Intent(MemorialHallHomeActivity.this, SelectHallLightActivity.class)
                            .putExtra("hall_id", hallBean.getId()));
                break;
            //分享纪念馆
            case R.id.share_layout:
                shareHall();
                break;
            //换肤
            case R.id.skin_peeler_layout:
                showSkinPeelerDialog();
                break;
            //开启或关闭背景音乐
            case R.id.music_setting:
                // The flag is re-read from preferences instead of the field, so a change made
                // elsewhere is respected. The toggle then writes the opposite value and pauses or
                // starts the player to match.
                musicClosed = SpUtil.getIntOrDefault(MemorialHallHomeActivity.this, "is_close_music", 0);
                if (musicClosed == 0) {
                    closeMusicImg.setBackgroundResource(R.drawable.hall_close_music_icon);
                    SpUtil.putInt2(MemorialHallHomeActivity.this, "is_close_music", 1);
                    if (bgMusicPlayer != null) {
                        bgMusicPlayer.pause();
                    }
                } else {
                    closeMusicImg.setBackgroundResource(R.drawable.hall_music_icon);
                    SpUtil.putInt2(MemorialHallHomeActivity.this, "is_close_music", 0);
                    if (bgMusicPlayer != null) {
                        bgMusicPlayer.start();
                    }
                }
                break;
            //返回
            case R.id.return_image:
                finish();
                break;

            case R.id.title_img2:
                showMoreMenu();
                break;
            case R.id.introduction:
                showIntroductionDialog();
                break;
            //加入亲友团
            case R.id.join_club:
                // Joining is offered only for halls with classId 200 whose groupClassId is 0; for
                // any other hall the tap does nothing.
                if (hallBean != null && hallBean.getClassId() == 200 && hallBean.getGroupClassId() == 0) {
                    showApplyGroupDialog();
                }
                break;

            // Clears the earlier notes and resets paging, so the dialog starts from page 1 with no
            // duplicates.
            case R.id.wish_message:
                noteLogs.clear();
                notePage = 1;
                notePageSize = 10;
                showHallMessageDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Join-group dialog at 80% of the screen width, for example 864 px on a 1080-wide screen.
     * Tapping the relationship row shows the picker built in initEvent, so that picker must exist
     * before the tap.
     */
    public void showApplyGroupDialog() {

        final Dialog dialog = new Dialog(MemorialHallHomeActivity.this);
        View view = LayoutInflater.from(MemorialHallHomeActivity.this).inflate(R.layout.dialog_apply_group, null);
        dialog.setContentView(view);

        RelativeLayout relationshipLayout = (RelativeLayout) view.findViewById(R.id.relationship_layout);
        relationshipTv = (TextView) view.findViewById(R.id.relationship_tv);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView submit = (TextView) view.findViewById(R.id.submit);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.8);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = width;
            dialogWindow.setAttributes(p);
        }

        relationshipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityDialog.show();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen relationship is required. A user who is not logged in is sent to
                // LoginActivity instead of sending the request; the dialog closes either way.
                if (!TextUtils.isEmpty(relationshipTv.getText().toString())) {
                    dialog.dismiss();
                    if (UserInfo.isLogin()) {
                        if (hallBean != null) {
                            // Sends the hall id, the relationship text and 0 as the three request
                            // arguments.
                            applyGroupTask = new ApplyMemorialGroup().executeOnExecutor(
                                    Executors.newCachedThreadPool(), hallBean.getId(), relationshipTv.getText().toString(), 0);
                        }
                    } else {
                        Toast.makeText(MemorialHallHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(MemorialHallHomeActivity.this, LoginActivity.class));
                    }
                } else {
                    Toast.makeText(MemorialHallHomeActivity.this, getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Bottom offering dialog, full width and 400 dp tall. It lists tribute groups vertically with
     * four tabs that stay in step with scrolling. tributeTypeIndex 0, 1 or 2 scrolls to that group
     * and highlights its tab; any other value leaves the list at the top with no tab highlighted.
     */
    public void showConsecrateDialog(int tributeTypeIndex) {
        try {
            final Dialog dialog = new Dialog(MemorialHallHomeActivity.this, R.style.Dialog);
            View view = LayoutInflater.from(MemorialHallHomeActivity.this).inflate(R.layout.dialog_consecrate, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = Utils.dipToPx(MemorialHallHomeActivity.this, 400);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = width;
                lp.height = height;
                window.setAttributes(lp);
            }

            final TextView xiangTv = (TextView) view.findViewById(R.id.gong_xiang);
            final TextView fruitTv = (TextView) view.findViewById(R.id.gong_fruit);
            final TextView flowerTv = (TextView) view.findViewById(R.id.gong_flower);
            final TextView fireTv = (TextView) view.findViewById(R.id.fire_package);
            ImageView deleteImg = (ImageView) view.findViewById(R.id.delete_img);
            final RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            final LinearLayoutManager manager = new LinearLayoutManager(MemorialHallHomeActivity.this);
            //初始化adapter
            tributeNameAdapter = new HallTributeNameAdapter(MemorialHallHomeActivity.this, new ItemClickListener() {
                @Override
                public void onItemClick(int viewType, Object data) {
                    try {
                        // A tap closes the dialog, turns the recharge prompt back on and remembers
                        // the tribute, then posts it with 1 as the third argument once the hall is
                        // known.
                        dialog.dismiss();

                        payPromptEnabled = true;

                        selectedTribute = (TributeBean) data;
                        if (hallBean != null) {
                            addLogTask = new AddMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId(), selectedTribute.getId(), 1);
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(tributeNameAdapter);
            tributeNameAdapter.refreshData(tributeNameItems);

            // On every scroll, the tab that matches the first visible group is highlighted red and
            // the rest grey. A position of -1 (nothing laid out) matches no case and changes
            // nothing.
            final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int isVisibleType = manager.findFirstVisibleItemPosition();
                    switch (isVisibleType) {
                        case 0:
                            xiangTv.setSelected(true);
                            xiangTv.setBackgroundColor(Color.parseColor("#C94F56"));
                            flowerTv.setSelected(false);
                            flowerTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            fruitTv.setSelected(false);
                            fruitTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            fireTv.setSelected(false);
                            fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            break;
                        case 1:
                            fruitTv.setSelected(true);
                            fruitTv.setBackgroundColor(Color.parseColor("#C94F56"));
                            flowerTv.setSelected(false);
                            flowerTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            xiangTv.setSelected(false);
                            xiangTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            fireTv.setSelected(false);
                            fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            break;
                        case 2:
                            flowerTv.setSelected(true);
                            flowerTv.setBackgroundColor(Color.parseColor("#C94F56"));
                            fruitTv.setSelected(false);
                            fruitTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            xiangTv.setSelected(false);
                            xiangTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            fireTv.setSelected(false);
                            fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            break;
                        case 3:
                            fireTv.setSelected(true);
                            fireTv.setBackgroundColor(Color.parseColor("#C94F56"));
                            fruitTv.setSelected(false);
                            fruitTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            xiangTv.setSelected(false);
                            xiangTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            flowerTv.setSelected(false);
                            flowerTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                            break;
                    }
                }
            };
            mRecyclerView.addOnScrollListener(scrollListener);

            if (tributeTypeIndex == 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
                xiangTv.setSelected(true);
                xiangTv.setBackgroundColor(Color.parseColor("#C94F56"));
                flowerTv.setSelected(false);
                flowerTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                fruitTv.setSelected(false);
                fruitTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                fireTv.setSelected(false);
                fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
            } else if (tributeTypeIndex == 1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(1, 0);
                fruitTv.setSelected(true);
                fruitTv.setBackgroundColor(Color.parseColor("#C94F56"));
                flowerTv.setSelected(false);
                flowerTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                xiangTv.setSelected(false);
                xiangTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                fireTv.setSelected(false);
                fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
            } else if (tributeTypeIndex == 2) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(2, 0);
                flowerTv.setSelected(true);
                flowerTv.setBackgroundColor(Color.parseColor("#C94F56"));
                fruitTv.setSelected(false);
                fruitTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                xiangTv.setSelected(false);
                xiangTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                fireTv.setSelected(false);
                fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
            }

            // Each tab acts only when it is not already selected. It jumps its group to the top
            // with zero offset and then highlights itself.
            xiangTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!xiangTv.isSelected()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        xiangTv.setSelected(true);
                        xiangTv.setBackgroundColor(Color.parseColor("#C94F56"));
                        flowerTv.setSelected(false);
                        flowerTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                        fruitTv.setSelected(false);
                        fruitTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                        fireTv.setSelected(false);
                        fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                    }
                }
            });
            fruitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!fruitTv.isSelected()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(1, 0);
                        fruitTv.setSelected(true);
                        fruitTv.setBackgroundColor(Color.parseColor("#C94F56"));
                        flowerTv.setSelected(false);
                        flowerTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                        xiangTv.setSelected(false);
                        xiangTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                        fireTv.setSelected(false);
                        fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                    }
                }
            });
            flowerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!flowerTv.isSelected()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(2, 0);
                        flowerTv.setSelected(true);
                        flowerTv.setBackgroundColor(Color.parseColor("#C94F56"));
                        fruitTv.setSelected(false);
                        fruitTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                        xiangTv.setSelected(false);
                        xiangTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                        fireTv.setSelected(false);
                        fireTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                    }
                }
            });
            fireTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!fireTv.isSelected()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(3, 0);
                        fireTv.setSelected(true);
                        fireTv.setBackgroundColor(Color.parseColor("#C94F56"));
                        fruitTv.setSelected(false);
                        fruitTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                        xiangTv.setSelected(false);
                        xiangTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                        flowerTv.setSelected(false);
                        flowerTv.setBackgroundColor(Color.parseColor("#EEEFF0"));
                    }
                }
            });
            //删除
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();//显示对话框
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the hall description, or a no-data string when the text is empty. The window is 80% of
     * the screen width and 60% of its height, for example 864x1152 on a 1080x1920 screen. It does
     * nothing before GetHall has set hallBean.
     */
    public void showIntroductionDialog() {
        if (hallBean == null) {
            return;
        }
        final Dialog dialog = new Dialog(MemorialHallHomeActivity.this, R.style.Dialog);
        View view = LayoutInflater.from(MemorialHallHomeActivity.this).inflate(R.layout.dialog_introduce, null);
        dialog.setContentView(view);

        ImageView deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        TextView introduceTv = (TextView) view.findViewById(R.id.introduce_content);

        if (!TextUtils.isEmpty(hallBean.getContents())) {
            introduceTv.setText(hallBean.getContents());
        } else {
            introduceTv.setText(getString(R.string.no_hall_data));
        }

        Window dialogWindow = dialog.getWindow();

        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        int width = (int) (d.widthPixels * 0.8);
        int height = (int) (d.heightPixels * 0.6);

        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = width;
            p.height = height;
            dialogWindow.setAttributes(p);
        }

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private Dialog messageDialog;

    /**
     * Bottom notes dialog. Pull-to-refresh is off and only load-more is enabled; each page is
     * fetched by ListMyMemorialNote and appended to noteLogs. noteRefreshLayout, noteRecyclerView
     * and noDataLayout are reassigned here, so the note task updates this dialog.
     */
    private void showHallMessageDialog() {
        try {
            if (hallBean != null) {
                messageDialog = new Dialog(MemorialHallHomeActivity.this, R.style.Dialog);
                View view = LayoutInflater.from(MemorialHallHomeActivity.this).inflate(R.layout.dialog_hall_message, null);
                messageDialog.setContentView(view);

                noteRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
                noteRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                RelativeLayout editMessageLayout = (RelativeLayout) view.findViewById(R.id.edit_message_layout);

                noDataLayout = (RelativeLayout) view.findViewById(R.id.no_data_layout);

                ImageView deleteImg = (ImageView) view.findViewById(R.id.delete_img);

                hallMessageAdapter = new HallMessageAdapter(MemorialHallHomeActivity.this);

                noteRecyclerView.setLayoutManager(new LinearLayoutManager(MemorialHallHomeActivity.this));
                noteRecyclerView.setAdapter(hallMessageAdapter);

                noteRefreshLayout.setEnableRefresh(false);

                noteRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        // The page number is bumped before the request. finishLoadMore(500) closes
                        // the spinner after 500 ms whether or not the reply has arrived.
                        notePage++;
                        listNoteTask = new ListMyMemorialNote().executeOnExecutor(Executors.newCachedThreadPool(),
                                hallBean.getId(), 0, notePage, notePageSize);
                        noteRefreshLayout.finishLoadMore(500);
                    }
                });
                // Initial request uses the current notePage, which the wish_message click has just
                // reset to 1.
                listNoteTask = new ListMyMemorialNote().executeOnExecutor(Executors.newCachedThreadPool(),
                        hallBean.getId(), 0, notePage, notePageSize);

                Window dialogWindow = messageDialog.getWindow();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;

                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();
                    p.width = width;
                    dialogWindow.setAttributes(p);
                }

                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });

                // Switching to note entry closes this dialog first. After a successful post,
                // PostNote broadcasts event 366.
                editMessageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        showInputMessageDialog();
                    }
                });

                messageDialog.show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Bowing animation: the cushion is disabled, and the frame drawable depends on login state and
     * on isSex() (the logged-out user gets the same drawable as isSex() true). After 5990 ms the
     * animation stops, the view hides and the cushion is enabled again. The animationView argument
     * is not read.
     */
    private void playGuibaiAnimation(View animationView) {
        puTuan.setEnabled(false);
        guibaiAnimal.setVisibility(View.VISIBLE);
        if (UserInfo.isLogin()) {
            if (MainApplication.userInfo.isSex()) {
                guibaiAnimal.setImageResource(R.drawable.fo_tang_guibai);
            } else {
                guibaiAnimal.setImageResource(R.drawable.fo_tang_guibai_2);
            }
        } else {
            guibaiAnimal.setImageResource(R.drawable.fo_tang_guibai);
        }

        final AnimationDrawable guibaiAnimation = (AnimationDrawable) guibaiAnimal.getDrawable();
        guibaiAnimation.start();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
                                public void run() {
                                    guibaiAnimation.stop();
                                    guibaiAnimal.setVisibility(View.GONE);
                                    puTuan.setEnabled(true);
                                }
                            },
                5990);
    }

    /**
     * Popup 160 dp wide, anchored to templeTopCloud and moved right by the anchor's width and up
     * by its height so it sits beside the cloud. The edit and delete entries are shown only when
     * groupClassId is 100.
     */
    public void showMoreMenu() {
        try {
            View view = View.inflate(MemorialHallHomeActivity.this, R.layout.memorial_hall_more_pop, null);
            morePopup = new PopupWindow(view, Utils.dpToPx(MemorialHallHomeActivity.this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // A background drawable is set so that outside touches and the back key can close the
            // popup.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
            LinearLayout hallRecordLayout = (LinearLayout) view.findViewById(R.id.hall_record_layout);
            LinearLayout editHall = (LinearLayout) view.findViewById(R.id.edit_hall_layout);
            LinearLayout musicSetting = (LinearLayout) view.findViewById(R.id.music_setting_layout);
            LinearLayout groupManage = (LinearLayout) view.findViewById(R.id.group_manage_layout);
            LinearLayout deleteGroup = (LinearLayout) view.findViewById(R.id.delete_group_layout);

            if (hallBean != null) {
                if (hallBean.getGroupClassId() == 100) {
                    editHall.setVisibility(View.VISIBLE);
                    deleteGroup.setVisibility(View.VISIBLE);
                } else {
                    editHall.setVisibility(View.GONE);
                    deleteGroup.setVisibility(View.GONE);
                }
            }
            hallRecordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    if (hallBean != null) {
                        startActivity(new Intent(MemorialHallHomeActivity.this, HallRecordActivity.class)
                                .putExtra("hall_id", hallBean.getId()));
                    }
                }
            });
            editHall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    if (hallBean != null) {
                        startActivity(new Intent(MemorialHallHomeActivity.this, EditMemorialHallActivity.class)
                                .putExtra("data", hallBean));
                    }
                }
            });

            musicSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    if (hallBean != null) {
                        startActivity(new Intent(MemorialHallHomeActivity.this, MusicSettingActivity.class)
                                .putExtra("hall_id", hallBean.getId()));
                    }
                }
            });

            groupManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    if (hallBean != null) {
                        startActivity(new Intent(MemorialHallHomeActivity.this, ClubManagementActivity.class)
                                .putExtra("hallId", hallBean.getId())
                                .putExtra("groupClassId", hallBean.getGroupClassId()));
                    }
                }
            });
            // Delete asks for confirmation through DialogUtil. Only the confirm button (onClick2)
            // starts DelHall, which closes the activity on success.
            deleteGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    deleteGroupDialog = new DialogUtil(MemorialHallHomeActivity.this, getString(R.string.delete_group_tip), getString(R.string.cancel), getString(R.string.sure), new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClick2(Dialog dialog) {
                            dialog.dismiss();
                            if (hallBean != null) {
                                delHallTask = new DelHall().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId());
                            }
                        }
                    });
                }
            });


        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Offers share targets once the hall is known. With both deceased present, their names are
     * joined by a comma in the link and title; with only the first, that name alone is used. If
     * only the second is present, nothing is shared.
     */
    public void shareHall() {
        try {
            if (hallBean != null) {
                new DialogManage().showShareSimpleDialog(MemorialHallHomeActivity.this, new ShareDialogInterf() {
                    @Override
                    public void shareMedia(int position) {
                        if (hallBean.getDead1() != null && hallBean.getDead2() != null) {
                            // The link is HttpConstant.MEMORIAL_URL, then the hall id, then
                            // "&username=" and the names with the 纪念馆 suffix, concatenated without
                            // URL encoding.
                            shareUrl = HttpConstant.MEMORIAL_URL + hallBean.getId() + "&username="
                                    + hallBean.getDead1().getUserName() + "," + hallBean.getDead2().getUserName() + "纪念馆";
                            new ShareManage().shareWithThumbNoOffset(MemorialHallHomeActivity.this, position, 0,
                                    shareUrl, hallBean.getDead1().getUserName() + "," + hallBean.getDead2().getUserName() + "纪念馆",
                                    "邀请你和我一起缅怀先辈，快来一起献花"
                                    , 35, 0);
                        } else if (hallBean.getDead1() != null) {
                            shareUrl = HttpConstant.MEMORIAL_URL + hallBean.getId() + "&username="
                                    + hallBean.getDead1().getUserName() + "纪念馆";
                            new ShareManage().shareWithThumbNoOffset(MemorialHallHomeActivity.this, position, 0,
                                    shareUrl, hallBean.getDead1().getUserName() + "纪念馆", "邀请你和我一起缅怀先辈，快来一起献花"
                                    , 35, 0);
                        }
                    }

                    @Override
                    public void shareCancel() {

                    }
                }, true);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //查询纪念馆祭奠记录
    private class ListMemorialLog extends AsyncTask<Integer, Void, DtoMemorialLogAllBean> {
        /**
         * Arguments are hall id, page and page size. Any failure is reported and returns null,
         * which onPostExecute ignores.
         */
        @Override
        protected DtoMemorialLogAllBean doInBackground(Integer... integer) {
            try {
                DataHandle<DtoMemorialLogAllBean> dataHandle = new DataHandle<>(new DtoMemorialLogAllBean());
                Type type = new TypeToken<DtoMemorialLogAllBean>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.ListMemorialLog(integer[0], integer[1], integer[2]), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        /**
         * Paints the altar in three passes. Hall-wide rows by type set the level image and a
         * placeholder count of "1". This user's own rows then overwrite the images. Count rows
         * then replace the counters, capped at 99. Finally, the auto-scroll list is set up once.
         */
        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoMemorialLogAllBean dtoMemorialLogAllBean) {
            super.onPostExecute(dtoMemorialLogAllBean);

            if (dtoMemorialLogAllBean != null) {
                try {
                    // Rows are appended, so later reloads add to the list that the adapter already
                    // holds.
                    if (dtoMemorialLogAllBean.getListMemorialLog() != null) {
                        memorialLogs.addAll(dtoMemorialLogAllBean.getListMemorialLog());
                    }
                    // The type list is not null-checked, so a reply without it throws into the
                    // catch below and stops the rest of the painting.
                    if (dtoMemorialLogAllBean.getListMemorialLogByTributeType().size() > 0) {
                        for (int logByTributeTypeIndex = 0; logByTributeTypeIndex < dtoMemorialLogAllBean.getListMemorialLogByTributeType().size(); logByTributeTypeIndex++) {
                            // An incense row also starts the smoke animation; flowers and fruit
                            // draw on both the left and right views.
                            if (dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeTypeId() == incenseType) {
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeId(), incenseBurner);
                                incenseBurnerCount.setText("1");
                                playSmokeAnimation();
                            } else if (dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeTypeId() == flowerType) {
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeId(), leftHallFlower);
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeId(), rightHallFlower);
                                leftHallFlowerCount.setText("1");
                                rightHallFlowerCount.setText("1");
                                leftHallFlowerCount.setVisibility(View.VISIBLE);
                            } else if (dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeTypeId() == fruitType) {
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeId(), leftFruitPanzi);
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeId(), rightFruitPanzi);
                                leftFruitPanziCount.setText("1");
                                rightFruitPanziCount.setText("1");
                            } else if (dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeTypeId() == 14) {
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeId(), leftHallLight);
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogByTributeType().get(logByTributeTypeIndex).getTributeId(), rightHallLight);
                                leftHallLightCount.setText("1");
                                rightHallLightCount.setText("1");
                            }
                        }
                    }
                    // Runs after the hall-wide pass, so the user's own offering level replaces the
                    // image chosen above for the same type.
                    if (dtoMemorialLogAllBean.getListMemorialLogMy().size() > 0) {
                        for (int i = 0; i < dtoMemorialLogAllBean.getListMemorialLogMy().size(); i++) {
                            if (dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeTypeId() == incenseType) {
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeId(), incenseBurner);
                                playSmokeAnimation();
                            } else if (dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeTypeId() == flowerType) {
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeId(), leftHallFlower);
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeId(), rightHallFlower);
                            } else if (dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeTypeId() == fruitType) {
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeId(), leftFruitPanzi);
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeId(), rightFruitPanzi);
                            } else if (dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeTypeId() == 14) {
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeId(), leftHallLight);
                                Utils.setLevelImage(dtoMemorialLogAllBean.getListMemorialLogMy().get(i).getTributeId(), rightHallLight);
                            }
                        }
                    }
                    // Counts over 99 show "99": for example, 250 shows "99" and 42 shows "42".
                    // Only the incense, flower, fruit and light types are shown.
                    if (dtoMemorialLogAllBean.getListMemorialLogCount().size() > 0) {
                        for (int i = 0; i < dtoMemorialLogAllBean.getListMemorialLogCount().size(); i++) {
                            if (dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeTypeId() == incenseType) {
                                if (dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() > 99) {
                                    incenseBurnerCount.setText("99");
                                } else {
                                    incenseBurnerCount.setText(dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() + "");
                                }
                            } else if (dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeTypeId() == flowerType) {
                                if (dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() > 99) {
                                    leftHallFlowerCount.setText("99");
                                    rightHallFlowerCount.setText("99");
                                } else {
                                    leftHallFlowerCount.setText(dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() + "");
                                    rightHallFlowerCount.setText(dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() + "");
                                }
                            } else if (dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeTypeId() == fruitType) {
                                if (dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() > 99) {
                                    leftFruitPanziCount.setText("99");
                                    rightFruitPanziCount.setText("99");
                                } else {
                                    leftFruitPanziCount.setText(dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() + "");
                                    rightFruitPanziCount.setText(dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() + "");
                                }
                            } else if (dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeTypeId() == 14) {
                                if (dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() > 99) {
                                    leftHallLightCount.setText("99");
                                    rightHallLightCount.setText("99");
                                } else {
                                    leftHallLightCount.setText(dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() + "");
                                    rightHallLightCount.setText(dtoMemorialLogAllBean.getListMemorialLogCount().get(i).getTributeNums() + "");
                                }
                            }
                        }
                    }

                    // The flag is set as soon as any log exists. With only 1 or 2 logs, no list or
                    // timer is built, and later reloads skip this block as well.
                    if (memorialLogs.size() > 0 && hallListShown == 0) {
                        hallListShown = 1;
                        if (mListView != null) {
                            if (memorialLogs != null && memorialLogs.size() > 2) {
                                hallListAdapter = new HallListAdapter(MemorialHallHomeActivity.this, memorialLogs);
                                mListView.setAdapter(hallListAdapter);
                                // The timer is created only here. Its task runs on the timer's own
                                // thread, so it posts message 200 to scrollHandler rather than
                                // touching the ListView directly.
                                scrollTimer = new Timer();
                                // the list only scrolls by itself, touches are swallowed
                                mListView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent event) {
                                        return true;
                                    }
                                });
                                scrollTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (scrollHandler != null) {
                                            Message msg = scrollHandler.obtainMessage();
                                            msg.what = 200;
                                            scrollHandler.sendMessage(msg);
                                        }
                                    }
                                };
                                // First tick after 20 ms, then every 40 ms, until onDestroy
                                // cancels the timer.
                                scrollTimer.schedule(scrollTask, 20, 40);
                            }
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * Posts an offering with hall id, tribute id and 1 as arguments. A null result (failure) does
     * nothing. A positive result reloads the logs, and for fire-package tributes (type 13) also
     * plays the rising image. Zero or less shows a balance toast and opens recharge with "from"
     * 11, but only while payPromptEnabled is true.
     */
    private class AddMemorialLog extends AsyncTask<Integer, Void, Integer> {
        String errorToast = "";

        @Override
        protected Integer doInBackground(Integer... integer) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                Type type = new TypeToken<Integer>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.AddMemorialLogV2(integer[0], integer[1], integer[2]), type);
                errorToast = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer == null) {
                return;
            }
            if (integer > 0) {
                // The reload reads hallBean and selectedTribute, both of which are set whenever
                // this task is started from the dialog or from a 421 event.
                memorialLogTask = new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId(), logPage, logPageSize);
                if (selectedTribute.getTributeTypeId() == 13) {
                    showExcessAnimation(selectedTribute.getId());
                }
            } else {
                if (payPromptEnabled) {
                    Toast.makeText(MemorialHallHomeActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MemorialHallHomeActivity.this, RechargeHomeActivity.class).putExtra("from", 11));
                }
            }
        }
    }

    /**
     * Fetches the hall by id and paints the tombstones, names, year ranges and join button.
     * hallBean is assigned before any painting, so other actions work even if a later step throws.
     */
    private class GetHall extends AsyncTask<Integer, Void, DtoMemorialHallBean> {

        @Override
        protected DtoMemorialHallBean doInBackground(Integer... integers) {
            try {
                DataHandle<DtoMemorialHallBean> dataHandle = new DataHandle<>(new DtoMemorialHallBean());
                dataHandle = dataHandle.appCallPost(AppCallPost.GetHall(integers[0]), new TypeToken<DtoMemorialHallBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoMemorialHallBean dtoMemorialHallBean) {
            super.onPostExecute(dtoMemorialHallBean);
            if (dtoMemorialHallBean != null) {
                try {
                    hallBean = dtoMemorialHallBean;
                    String createLeftTime = "";

                    String createRightTime = "";

                    if (dtoMemorialHallBean.getDead1() != null) {
                        singleTombstoneLayout.setVisibility(View.VISIBLE);
                        doubleTombstoneLayout.setVisibility(View.GONE);

                        // Halls with classId 200 hide the wish-message row; any other class shows
                        // it.
                        if (dtoMemorialHallBean.getClassId() == 200) {
                            wishMessageLayout.setVisibility(View.GONE);
                        } else {
                            wishMessageLayout.setVisibility(View.VISIBLE);
                        }

                        if (dtoMemorialHallBean.getDead1().getPhothoUrl() != null && !"".equals(dtoMemorialHallBean.getDead1().getPhothoUrl())) {
                            Glide.with(MemorialHallHomeActivity.this).load(RefererManage.buildRefererUrl(dtoMemorialHallBean.getDead1().getPhothoUrl())).into(userImg);
                        }

                        // Font size for a single tombstone depends on the name length: 4 gives 15,
                        // 5 to 7 give 12, 8 gives 9, and any other length gives 15.
                        if (dtoMemorialHallBean.getDead1().getUserName().length() == 4) {
                            userName.setTextSize(15);
                        } else if (dtoMemorialHallBean.getDead1().getUserName().length() == 8) {
                            userName.setTextSize(9);
                        } else if (dtoMemorialHallBean.getDead1().getUserName().length() == 5 || dtoMemorialHallBean.getDead1().getUserName().length() == 6
                                || dtoMemorialHallBean.getDead1().getUserName().length() == 7) {
                            userName.setTextSize(12);
                        } else {
                            userName.setTextSize(15);
                        }

                        userName.setText(dtoMemorialHallBean.getDead1().getUserName());

                        String fakeLeftTime = "";
                        String fakeRightTime = "";

                        if (dtoMemorialHallBean.getDead1().getBirthday().contains("-")) {
                            if (dtoMemorialHallBean.getDead1().getBirthday().length() > 10) {
                                fakeLeftTime = TimeUtil.toDotDate(dtoMemorialHallBean.getDead1().getBirthday());
                            } else {
                                fakeLeftTime = dtoMemorialHallBean.getDead1().getBirthday().replace("-", ".");
                            }
                        } else {
                            fakeLeftTime = TimeUtil.toDotDateFromChinese(dtoMemorialHallBean.getDead1().getBirthday());
                        }

                        if (dtoMemorialHallBean.getDead1().getDeadDay().contains("-")) {
                            if (dtoMemorialHallBean.getDead1().getDeadDay().length() > 10) {
                                fakeRightTime = TimeUtil.toDotDate(dtoMemorialHallBean.getDead1().getDeadDay());
                            } else {
                                fakeRightTime = dtoMemorialHallBean.getDead1().getDeadDay().replace("-", ".");
                            }
                        } else {
                            fakeRightTime = TimeUtil.toDotDateFromChinese(dtoMemorialHallBean.getDead1().getDeadDay());
                        }

                        // A date containing the 不详 marker is shown as that marker. Otherwise, only
                        // the first dot-separated piece is kept, so "1950.03.12" and "2010.07.01"
                        // display as "1950-2010".
                        if (fakeLeftTime.contains("不详")) {
                            createLeftTime = "不详";
                        } else {
                            String[] leftTimeArray = fakeLeftTime.split("\\.");
                            createLeftTime = leftTimeArray[0];
                        }

                        if (fakeRightTime.contains("不详")) {
                            createRightTime = "不详";
                        } else {
                            String[] rightTimeArray = fakeRightTime.split("\\.");
                            createRightTime = rightTimeArray[0];
                        }
                        createTime.setText(createLeftTime + "-" + createRightTime);
                    }
                    // The double tombstone replaces the single one only when both deceased are
                    // present. A hall with only the second one leaves both layouts as they were.
                    if (dtoMemorialHallBean.getDead2() != null) {
                        if (dtoMemorialHallBean.getDead1() != null) {
                            singleTombstoneLayout.setVisibility(View.GONE);
                            doubleTombstoneLayout.setVisibility(View.VISIBLE);

                            if (dtoMemorialHallBean.getDead1().getPhothoUrl() != null && !"".equals(dtoMemorialHallBean.getDead1().getPhothoUrl())) {
                                Glide.with(MemorialHallHomeActivity.this).load(RefererManage.buildRefererUrl(dtoMemorialHallBean.getDead1().getPhothoUrl())).into(firstUserImg);
                            }
                            if (dtoMemorialHallBean.getDead2().getPhothoUrl() != null && !"".equals(dtoMemorialHallBean.getDead2().getPhothoUrl())) {
                                Glide.with(MemorialHallHomeActivity.this).load(RefererManage.buildRefererUrl(dtoMemorialHallBean.getDead2().getPhothoUrl())).into(secondUserImg);
                            }

                            // On the double tombstone each name has its own size: 4 gives 13, 5
                            // gives 11, 6 to 8 give 9, and any other length gives 13.
                            if (dtoMemorialHallBean.getDead1().getUserName().length() == 4) {
                                firstUserName.setTextSize(13);
                            } else if (dtoMemorialHallBean.getDead1().getUserName().length() == 5) {
                                firstUserName.setTextSize(11);
                            } else if (dtoMemorialHallBean.getDead1().getUserName().length() == 8 || dtoMemorialHallBean.getDead1().getUserName().length() == 6
                                    || dtoMemorialHallBean.getDead1().getUserName().length() == 7) {
                                firstUserName.setTextSize(9);
                            } else {
                                firstUserName.setTextSize(13);
                            }

                            if (dtoMemorialHallBean.getDead2().getUserName().length() == 4) {
                                secondUserName.setTextSize(13);
                            } else if (dtoMemorialHallBean.getDead2().getUserName().length() == 5) {
                                secondUserName.setTextSize(11);
                            } else if (dtoMemorialHallBean.getDead2().getUserName().length() == 8 || dtoMemorialHallBean.getDead2().getUserName().length() == 6
                                    || dtoMemorialHallBean.getDead2().getUserName().length() == 7) {
                                secondUserName.setTextSize(9);
                            } else {
                                secondUserName.setTextSize(13);
                            }

                            firstUserName.setText(dtoMemorialHallBean.getDead1().getUserName());
                            secondUserName.setText(dtoMemorialHallBean.getDead2().getUserName());

                            String fakeFirstLeftTime = "";
                            String fakeFirstRightTime = "";
                            String fakeSecondLeftTime = "";
                            String fakeSecondRightTime = "";

                            // The four dates follow the same conversion rules as the single
                            // tombstone, and each range again keeps only the first piece or the 不详
                            // marker.
                            if (dtoMemorialHallBean.getDead1().getBirthday().contains("-")) {
                                if (dtoMemorialHallBean.getDead1().getBirthday().length() > 10) {
                                    fakeFirstLeftTime = TimeUtil.toDotDate(dtoMemorialHallBean.getDead1().getBirthday());
                                } else {
                                    fakeFirstLeftTime = dtoMemorialHallBean.getDead1().getBirthday().replace("-", ".");
                                }
                            } else {
                                fakeFirstLeftTime = TimeUtil.toDotDateFromChinese(dtoMemorialHallBean.getDead1().getBirthday());
                            }

                            if (dtoMemorialHallBean.getDead1().getDeadDay().contains("-")) {
                                if (dtoMemorialHallBean.getDead1().getDeadDay().length() > 10) {
                                    fakeFirstRightTime = TimeUtil.toDotDate(dtoMemorialHallBean.getDead1().getDeadDay());
                                } else {
                                    fakeFirstRightTime = dtoMemorialHallBean.getDead1().getDeadDay().replace("-", ".");
                                }
                            } else {
                                fakeFirstRightTime = TimeUtil.toDotDateFromChinese(dtoMemorialHallBean.getDead1().getDeadDay());
                            }

                            if (dtoMemorialHallBean.getDead2().getBirthday().contains("-")) {
                                if (dtoMemorialHallBean.getDead2().getBirthday().length() > 10) {
                                    fakeSecondLeftTime = TimeUtil.toDotDate(dtoMemorialHallBean.getDead2().getBirthday());
                                } else {
                                    fakeSecondLeftTime = dtoMemorialHallBean.getDead2().getBirthday().replace("-", ".");
                                }
                            } else {
                                fakeSecondLeftTime = TimeUtil.toDotDateFromChinese(dtoMemorialHallBean.getDead2().getBirthday());
                            }

                            if (dtoMemorialHallBean.getDead2().getDeadDay().contains("-")) {
                                if (dtoMemorialHallBean.getDead2().getDeadDay().length() > 10) {
                                    fakeSecondRightTime = TimeUtil.toDotDate(dtoMemorialHallBean.getDead2().getDeadDay());
                                } else {
                                    fakeSecondRightTime = dtoMemorialHallBean.getDead2().getDeadDay().replace("-", ".");
                                }
                            } else {
                                fakeSecondRightTime = TimeUtil.toDotDateFromChinese(dtoMemorialHallBean.getDead2().getDeadDay());
                            }

                            if (fakeFirstLeftTime.contains("不详")) {
                                createLeftTime = "不详";
                            } else {
                                String[] firstLeftTimeArray = fakeFirstLeftTime.split("\\.");
                                createLeftTime = firstLeftTimeArray[0];
                            }
                            if (fakeFirstRightTime.contains("不详")) {
                                createRightTime = "不详";
                            } else {
                                String[] firstRightTimeArray = fakeFirstRightTime.split("\\.");
                                createRightTime = firstRightTimeArray[0];
                            }

                            String createSecondLeftTime = "";
                            String createSecondRightTime = "";

                            if (fakeSecondLeftTime.contains("不详")) {
                                createSecondLeftTime = "不详";
                            } else {
                                String[] secondLeftTimeArray = fakeSecondLeftTime.split("\\.");
                                createSecondLeftTime = secondLeftTimeArray[0];
                            }

                            if (fakeSecondRightTime.contains("不详")) {
                                createSecondRightTime = "不详";
                            } else {
                                String[] secondRightTimeArray = fakeSecondRightTime.split("\\.");
                                createSecondRightTime = secondRightTimeArray[0];
                            }


                            firstCreateTime.setText(createLeftTime + "-" + createRightTime);

                            secondCreateTime.setText(createSecondLeftTime + "-" + createSecondRightTime);
                        }

                    }

                    // classId 100 or groupClassId 900 shows the member count with 人, for example
                    // 12 shows "12人". Any other hall shows the join label.
                    if (dtoMemorialHallBean.getClassId() == 100) {
                        joinClub.setText(dtoMemorialHallBean.getUserNums() + "人");
                    } else if (dtoMemorialHallBean.getGroupClassId() == 900) {
                        joinClub.setText(dtoMemorialHallBean.getUserNums() + "人");
                    } else {
                        joinClub.setText(getString(R.string.join_clue));
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * Shows at most four member avatars. With more than four, the first four are copied into a
     * 4-column grid; otherwise the grid has one column per member, for example 3 members make 3
     * columns. A null or empty reply leaves the grid unchanged.
     */
    private class ListHallUser extends AsyncTask<Integer, Void, List<DtoMemorialGroupUserBean>> {
        @Override
        protected List<DtoMemorialGroupUserBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<DtoMemorialGroupUserBean>> dataHandle = new DataHandle<>(new ArrayList<DtoMemorialGroupUserBean>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListHallUser(integers[0], integers[1], integers[2]), new TypeToken<List<DtoMemorialGroupUserBean>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMemorialGroupUserBean> dtoMemorialGroupUserBeans) {
            super.onPostExecute(dtoMemorialGroupUserBeans);
            if (dtoMemorialGroupUserBeans != null && dtoMemorialGroupUserBeans.size() > 0) {

                if (dtoMemorialGroupUserBeans.size() > 4) {
                    List<DtoMemorialGroupUserBean> userBeans = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        userBeans.add(dtoMemorialGroupUserBeans.get(i));
                    }
                    mRecyclerView.setLayoutManager(new GridLayoutManager(MemorialHallHomeActivity.this, 4));
                    mRecyclerView.setAdapter(clubFaceAdapter);
                    clubFaceAdapter.refreshData(userBeans);
                } else {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(MemorialHallHomeActivity.this, dtoMemorialGroupUserBeans.size()));
                    mRecyclerView.setAdapter(clubFaceAdapter);
                    clubFaceAdapter.refreshData(dtoMemorialGroupUserBeans);
                }
            }
        }
    }

    /**
     * Sends the join request (hall id, relationship text, 0). A positive reply shows a success
     * toast and refetches the hall and its members by initialHall. Null or non-positive shows a
     * failure toast.
     */
    private class ApplyMemorialGroup extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... integers) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.ApplyMemorialGroup((Integer) integers[0], (String) integers[1], (Integer) integers[2]), new TypeToken<Integer>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer != null && integer > 0) {
                Toast.makeText(MemorialHallHomeActivity.this, "加入亲友团成功", Toast.LENGTH_SHORT).show();
                getHallTask = new GetHall().executeOnExecutor(Executors.newCachedThreadPool(), initialHall.getId());
                hallUserTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(),
                        initialHall.getId(), 1, 10);
            } else {
                Toast.makeText(MemorialHallHomeActivity.this, "加入亲友团失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Deletes the hall by id. A positive reply shows a toast and closes the screen; anything else
     * shows a failure toast and stays.
     */
    private class DelHall extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.DelHall(integers[0]), new TypeToken<Integer>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer != null && integer > 0) {
                Toast.makeText(MemorialHallHomeActivity.this, "删除纪念馆成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(MemorialHallHomeActivity.this, "删除纪念馆失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Finds this user's lamp-type logs (consume types 186 to 189) whose end time has passed and
     * that are not yet in the local lamp table, then shows them in one dialog. For example, with A
     * ended and unrecorded, B ended and recorded, and C still running, only A is shown.
     */
    private class ListMyMemorialLog extends AsyncTask<Integer, Void, List<DtoMemorialLogBean>> {
        @Override
        protected List<DtoMemorialLogBean> doInBackground(Integer... integer) {
            try {
                DataHandle<List<DtoMemorialLogBean>> dataHandle = new DataHandle<>(new ArrayList<DtoMemorialLogBean>());
                Type type = new TypeToken<List<DtoMemorialLogBean>>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.ListMyMemorialLog(integer[0], integer[1], integer[2], integer[3]), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMemorialLogBean> dtoMemorialLogBeans) {
            super.onPostExecute(dtoMemorialLogBeans);
            try {
                List<DtoMemorialLogBean> expireTime = new ArrayList<>();
                // A null list throws on size() and is reported through the catch, with no dialog
                // shown.
                if (dtoMemorialLogBeans.size() > 0) {
                    for (DtoMemorialLogBean bean : dtoMemorialLogBeans) {
                        if (bean.getConsumeTypeId() == 186
                                || bean.getConsumeTypeId() == 187
                                || bean.getConsumeTypeId() == 188
                                || bean.getConsumeTypeId() == 189) {
                            expireTime.add(bean);
                        }
                    }
                }

                List<DtoMemorialLogBean> expiredLights = new ArrayList<>();
                if (expireTime.size() > 0) {
                    for (int i = 0; i < expireTime.size(); i++) {
                        hasExpiredLight = false;
                        // Compares the current time against the parsed end time in milliseconds;
                        // logs that end later are skipped.
                        if (TimeUtil.getCurrentMillis() > TimeUtil.parseDateTimeMillis(expireTime.get(i).getEndTime())) {
                            // The local rows are queried again for every expired log. An empty
                            // table means every expired log counts as new.
                            List<MemorialHallLightBean> memorialHallLights = lightDao.queryByHallId(initialHall.getId());
                            if (memorialHallLights.size() > 0) {
                                for (MemorialHallLightBean light : memorialHallLights) {
                                    if (light.getLogId() == expireTime.get(i).getId()) {
                                        hasExpiredLight = true;
                                    }
                                }
                                if (!hasExpiredLight) {
                                    expiredLights.add(expireTime.get(i));
                                }
                            } else {
                                expiredLights.add(expireTime.get(i));
                            }
                        }
                    }
                }
                if (expiredLights.size() > 0) {
                    showLightOverdueDialog(expiredLights);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Appends each page to noteLogs and shows either the list or the no-data view, based on the
     * total so far. Load-more stays enabled only while the last page returned rows, so for example
     * an empty third page turns it off.
     */
    private class ListMyMemorialNote extends AsyncTask<Integer, Void, List<DtoMemorialNoteLogBean>> {
        @Override
        protected List<DtoMemorialNoteLogBean> doInBackground(Integer... integer) {
            try {
                DataHandle<List<DtoMemorialNoteLogBean>> dataHandle = new DataHandle<>(new ArrayList<DtoMemorialNoteLogBean>());
                Type type = new TypeToken<List<DtoMemorialNoteLogBean>>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.ListMemorialNote(integer[0], integer[1], integer[2], integer[3]), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMemorialNoteLogBean> dtoMemorialNoteLogBean) {
            super.onPostExecute(dtoMemorialNoteLogBean);
            try {
                noteLogs.addAll(dtoMemorialNoteLogBean);
                if (noteLogs.size() > 0) {
                    noteRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    hallMessageAdapter.refreshData(noteLogs);
                } else {
                    noteRecyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                if (dtoMemorialNoteLogBean.size() > 0) {
                    noteRefreshLayout.setEnableLoadMore(true);
                } else {
                    noteRefreshLayout.setEnableLoadMore(false);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * Empty-state view of the notes dialog that is currently open, assigned in
     * showHallMessageDialog.
     */
    private RelativeLayout noDataLayout;

    /**
     * Dialog at 80% of the screen width listing expired lamps. Confirm opens lamp selection for
     * the current hall. Before the dialog shows, every listed log is written to lightDao with its
     * id, end time, hall and name, so the next check skips these logs whichever button is pressed.
     */
    private void showLightOverdueDialog(List<DtoMemorialLogBean> expiredLights) {
        final Dialog dialog = new Dialog(MemorialHallHomeActivity.this, R.style.Dialog);
        View view = LayoutInflater.from(MemorialHallHomeActivity.this).inflate(R.layout.dialog_light_overdue, null);
        dialog.setContentView(view);

        TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
        TextView submitTv = (TextView) view.findViewById(R.id.submit);
        MaxHeightRecyclerView mRecyclerView = (MaxHeightRecyclerView) view.findViewById(R.id.recycler_view);

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 0.8);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MemorialHallHomeActivity.this));
        mRecyclerView.setAdapter(lightOverdueAdapter);
        lightOverdueAdapter.refreshData(expiredLights);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(MemorialHallHomeActivity.this, SelectHallLightActivity.class)
                        .putExtra("hall_id", hallBean.getId()));
            }
        });

        List<MemorialHallLightBean> lightBeans = new ArrayList<>();
        for (int i = 0; i < expiredLights.size(); i++) {
            MemorialHallLightBean lightBean = new MemorialHallLightBean();
            lightBean.setLogId(expiredLights.get(i).getId());
            lightBean.setEndTime(expiredLights.get(i).getEndTime());
            lightBean.setHallId(expiredLights.get(i).getHallId());
            lightBean.setLightName(expiredLights.get(i).getTributeName());
            lightBeans.add(lightBean);
        }
        lightDao.insertAll(lightBeans);
        dialog.show();
    }

    /**
     * Sends hall id, note text and privacy. A positive reply closes the input dialog, shows a
     * toast and posts EventBus type 366. Zero or less shows an error toast and keeps the dialog
     * open so the text can be resent.
     */
    private class PostNote extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... integers) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                Type type = new TypeToken<Integer>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.PostNote((Integer) integers[0], (String) integers[1], (Integer) integers[2]), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (integer > 0) {
                    inputDialog.dismiss();//隐藏Dialog
                    Toast.makeText(MemorialHallHomeActivity.this, getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
                    //更新纪念馆留言
                    EventBus.getDefault().post(new EventBusMessage(366));
                } else {
                    Toast.makeText(MemorialHallHomeActivity.this, getString(R.string.music_input_music_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
