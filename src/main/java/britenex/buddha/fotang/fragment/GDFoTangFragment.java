/*
 * Shows a shrine screen: a buddha image, paired offering images, flickering lamps and glow
 * animations, plus buttons that open other screens or save a snapshot. Setup runs in onCreateView
 * (bind views, register for events, start the button animation) and then in onViewCreated (default
 * images, lamp animation, initData). The buddha shown comes from the presenter's custom data when
 * its status is 1, and otherwise from the first row of the selected-buddha query. Either source
 * then looks up recent offering records by name to swap in offering images. EventBus messages,
 * presenter callbacks and initData all lead into loadBackground and loadBuddhaList, which re-read
 * the presenter and the DAO each time.
 */
package britenex.buddha.fotang.fragment;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ShareOnclickCallback;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IFotangCustomV so the presenter, built with this fragment, can report custom-data
 * loads through onCustomLoaded; the save, move and delete callbacks do nothing here.
 */
public class GDFoTangFragment extends BaseFragment implements IFotangCustomV {

    private static final String TAG = "GDFoTangFragment";

    /**
     * Offering type codes, passed as Order to showTributeEffect and on to
     * tributeDateDao.getByTypeAndFoxiang, so each value must equal the type stored with the
     * matching offering records.
     */
    static final int typeXiang = 1;                  //香
    static final int typeHuaping = 4;                     //花瓶
    static final int typePanzi = 3;                       //盘子

    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;                                   //佛像
    @Bind(R.id.temple_container)
    RelativeLayout templeContainer;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;                            //左边灯闪烁
    @Bind(R.id.fo_tang_light_left)
    ImageView lightLeft;                                        //左边的灯
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangXiang;                                     //香
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;                           //右边灯闪烁
    @Bind(R.id.fo_tang_light_right)
    ImageView lightRight;                                       //右边的灯
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;                              //花瓶右
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;                               //花瓶左
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;                                 //盘子左
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;                                //盘子右
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;                              //根布局
    @Bind(R.id.fo_tang_start_btn)
    TextView templeLifo;
    @Bind(R.id.fotang_title_rl)
    RelativeLayout mFotangTitleRl;
    @Bind(R.id.fotang_share)
    ImageView mFotangShare;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mHuiXiangBtn;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mChanHuiBtn;
    @Bind(R.id.fotang_content_layout)
    RelativeLayout mFoTangContentLayout;

    private AnimationManage animationManage;
    private TributeDateBaseDao tributeDateDao;
    private GDBuddhaDao buddhaDao;
    /**
     * Holds the last result of buddhaDao.querySelectedOrderedByCreateTime; showBuddha reads only
     * its first element, and only when no active custom buddha exists.
     */
    private List<GDBuddhaBean> buddhaBeans;
    /**
     * Replaced by several paths (event messages, onCustomLoaded). hasCustomBuddha, loadBackground
     * and showBuddha read getCustomData from whichever instance is current.
     */
    private FoTangCustomPresenter presenter;
    private Timer timer;


    public GDFoTangFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root layout_ attributes are not resolved against
        // container and the view is not attached here; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_fotang_gd_home, null);
        // Binding must come before initViews, which immediately uses mChanHuiBtn, mHuiXiangBtn,
        // mFotangShare and templeLifo.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so events only arrive while the views are
        // bound.
        EventBus.getDefault().register(this);

        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, which is why the Glide callback in loadBackground
        // checks mFoTangRootLayout before using it.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // Types 73 and 305 both replace the presenter and reload the buddha and the
            // background, in opposite order. Type 304 only re-reads the buddha list and keeps the
            // current presenter. Other types are ignored.
            if (73 == msg.getType()) {
                presenter = new FoTangCustomPresenter(getContext(), this);
                loadBuddhaList();
                loadBackground();
            } else if (304 == msg.getType()) {
                loadBuddhaList();
            } else if (305 == msg.getType()) {
                presenter = new FoTangCustomPresenter(getContext(), this);
                loadBackground();
                loadBuddhaList();
            }
        } catch (Exception e) {
            // An exception thrown while reloading is handed to ExCatch.catchUpLoad and does not
            // propagate back to the code that posted the event.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults are set before initData, so every offering starts as the plain image and
        // showTributeEffect only has to override the ones with records.
        setDefaultImages();
        // 设置闪烁灯
        startLightAnimation(mFoTangLightLeftFlame);
        startLightAnimation(mFoTangLightRightFlame);

        // 初始化数据
        initData();
    }

    @OnClick({R.id.fo_tang_start_btn, R.id.fotang_share, R.id.fo_tang_root_layout, R.id.title_name, R.id.title_back, R.id.fo_tang_chanhui, R.id.fo_tang_huixiang, R.id.fotang_title_rl})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fotang_share:
                ShareManage shareManage = new ShareManage();
                // Confirming the share dialog calls setWallpaper(false), which only saves the
                // snapshot to the album. Cancelling calls setWallpaper(true), which saves it and
                // also sets it as the wallpaper, because the flag becomes SetWallPaperTask's
                // setAsWallpaper.
                shareManage.showShareDialogWithOnclick(getActivity(), 0, 17, 0, new ShareManageAbstr() {
                }, new ShareOnclickCallback() {
                    @Override
                    public void onShareConfirm() {
                        setWallpaper(false);
                    }

                    @Override
                    public void onShareCancel() {
                        setWallpaper(true);
                    }
                });
                break;
            case R.id.fo_tang_start_btn:
                Intent intent2 = new Intent(getContext(), TempleActivity.class);
                startActivity(intent2);
                break;
            // Both the back arrow and the title text close the host activity.
            case R.id.title_back:
            case R.id.title_name:
                getActivity().finish();
                break;
            case R.id.fo_tang_chanhui:
                // Without a login the user is sent to LoginActivity with a toast; with one,
                // CardActivity opens with a card_title extra. The fo_tang_huixiang branch below
                // differs only in that title string.
                if (!UserInfo.isLogin()) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    intent = new Intent(getContext(), CardActivity.class);
                    intent.putExtra("card_title", getString(R.string.chanhui_shi));
                    startActivity(intent);
                }
                break;
            case R.id.fo_tang_huixiang:
                if (!UserInfo.isLogin()) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    intent = new Intent(getContext(), CardActivity.class);
                    intent.putExtra("card_title", getString(R.string.huixiang_shi));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // The chanhui and huixiang buttons are made visible only for these two package checks;
        // otherwise they keep whatever visibility the layout gives them.
        if (PackageJudgeUtil.isFjyyPackage(getContext()) || PackageJudgeUtil.isBuddhaPackage(getContext())) {
            mChanHuiBtn.setVisibility(View.VISIBLE);
            mHuiXiangBtn.setVisibility(View.VISIBLE);
        }
        mFotangShare.setVisibility(View.GONE);
        startTempleAnimation();
        try {
            ((TextView) view.findViewById(R.id.title_name)).setText(getString(R.string.fotang));
            animationManage = new AnimationManage();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 3000);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 首次显示时弹出更换提示
     */
    private void showReplacePrompt() {
        try {
            // The flag defaults to true, so the prompt shows on every call until the user taps it;
            // the tap stores false, which stops later prompts.
            if (SpUtil.getBooleanOrDefault(getContext(), "prompt_replace", true)) {
                final GCDialog dialog = new GCDialog(getActivity());
                dialog.loadLayout(R.layout.gcdialog_prompt)
                        .setBackgroundResource(R.id.prompt_relativelayout, R.drawable.prompt_replace)
                        .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissCancel();
                                SpUtil.putBoolean(getContext(), "prompt_replace", false);
                            }
                        }).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both DAOs must exist before loadBuddhaList and showTributeEffect run, because those
        // methods use buddhaDao and tributeDateDao without null checks.
        tributeDateDao = new TributeDateBaseDao(getContext());                // 获取受供香数据
        buddhaDao = new GDBuddhaDao(getContext());
        buddhaBeans = buddhaDao.querySelectedOrderedByCreateTime();
        presenter = new FoTangCustomPresenter(getContext(), this);
        // refreshCustom asks the presenter to reload. loadBackground and loadBuddhaList then run
        // with whatever custom data it holds now, and onCustomLoaded reloads again when a status-1
        // result arrives.
        presenter.refreshCustom();
        loadBackground();
        loadBuddhaList();
    }

    /**
     * Status 1 marks an active custom buddha. A null presenter or null custom data counts as none,
     * which sends showBuddha to the queried list instead.
     */
    private boolean hasCustomBuddha(){
        return presenter != null && presenter.getCustomData()!=null && 1==presenter.getCustomData().getStatus();
    }

    @Override
    public void onCustomLoaded(boolean isSucceed, BuddhaCustomBean custom, String errMsg) {
        try {
            // Only a successful, non-null result with status 1 triggers a reload. A success with
            // any other status changes nothing, and a failure only shows errMsg when it is
            // non-empty.
            if (isSucceed && null != custom) {
                if (1 == custom.getStatus()) {
                    presenter = new FoTangCustomPresenter(getContext(), this);
                    // The buddha list is reloaded only when the custom buddha image file already
                    // exists locally. The background is reloaded regardless, because
                    // loadBackground does its own file check.
                    if(!TextUtils.isEmpty(custom.getBuddhaPath()) && new File(custom.getBuddhaPath()).exists()){
                        loadBuddhaList();
                    }
                    loadBackground();
                }
            } else {
                if (!TextUtils.isEmpty(errMsg)) {
                    showToast(errMsg);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onCustomSaved() {
    }

    @Override
    public void onCustomMoved(boolean isSucceed, int hallId, String errMsg) {
    }

    @Override
    public void onCustomDeleted(boolean isSucceed, int hallId, String errMsg) {
    }

    private void loadBackground() {
        try {
            // The custom background is used only when the custom data has status 1, a non-empty
            // bgPath and an existing file at that path. Every other case, including a missing
            // file, falls back to fo_tang_bg2.
            if (null != presenter && null != presenter.getCustomData() && 1 == presenter.getCustomData().getStatus()
                    && !TextUtils.isEmpty(presenter.getCustomData().getBgPath())) {          // 本地有寺院背景图
                if (new File(presenter.getCustomData().getBgPath()).exists()) {
                    // The bitmap arrives later through the SimpleTarget, which sets it as the root
                    // layout's background; fo_tang_bg2 is also passed to ImageLoadingManage.
                    ImageLoadingManage.loadPlainBitmapIntoTarget(getContext(), presenter.getCustomData().getBgPath(), new SimpleTarget<Bitmap>(){
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The root field may already be null from ButterKnife.unbind when the
                            // load completes after the view is destroyed.
                            if (null != mFoTangRootLayout && null != resource) {
                                mFoTangRootLayout.setBackground(new BitmapDrawable(resource));
                            }
                        }
                    }, R.drawable.fo_tang_bg2);
                } else {
                    mFoTangRootLayout.setBackgroundResource(R.drawable.fo_tang_bg2);
                }
            } else {
                mFoTangRootLayout.setBackgroundResource(R.drawable.fo_tang_bg2);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 加载最近供奉的佛像
     */
    private void loadBuddhaList() {
        try {
            // Re-querying each time makes the shown buddha follow the current DAO contents rather
            // than the list read in initData.
            buddhaBeans = buddhaDao.querySelectedOrderedByCreateTime();
            showBuddha();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 显示佛像
     */
    private void showBuddha() {
        try {
            // A custom buddha wins over the list. Its image comes from the first source that
            // applies: an existing local file at buddhaPath, then a non-zero buddhaCustomId loaded
            // through Utils.loadFoxiangImage, then the default drawable. For example, an empty
            // path with id 12 takes the middle branch.
            if(hasCustomBuddha()){
                BuddhaCustomBean custom = presenter.getCustomData();
                if (!TextUtils.isEmpty(custom.getBuddhaPath()) && new File(custom.getBuddhaPath()).exists()) {
                    mFoTangFoxiang.setImageBitmap(BitmapFactory.decodeFile(custom.getBuddhaPath()));
                } else if (custom.getBuddhaCustomId() != 0) {
                    Utils.loadFoxiangImage(getContext(), custom.getBuddhaCustomId(), custom.getBuddhaCustomType(), mFoTangFoxiang);
                } else {
                    mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                }
                showCircleAnimation();
                // Offering records are looked up by the custom hall name here and by the bean's
                // name in the list branch, so the same offering type can show differently for
                // each.
                showTributeEffect(typeXiang, presenter.getCustomData().getHallName());
                showTributeEffect(typeHuaping, presenter.getCustomData().getHallName());
                showTributeEffect(typePanzi, presenter.getCustomData().getHallName());
            }
            else if(buddhaBeans != null){
                // An empty or null list hides the base circle layout, so no glow appears without a
                // buddha image; showCircleAnimation makes it visible again.
                if (buddhaBeans.size() != 0) {
                    GDBuddhaBean bean = buddhaBeans.get(0);

                    Utils.loadFoxiangImage(getContext(), bean.getBuddhaId(), bean.getBuddhaType(), mFoTangFoxiang);
                    showTributeEffect(typeXiang, bean.getName());
                    showTributeEffect(typeHuaping, bean.getName());
                    showTributeEffect(typePanzi, bean.getName());
                    showCircleAnimation();
                } else {
                    mFoTangCircleLayout.setVisibility(View.GONE);
                }
            }else {
                mFoTangCircleLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 设置默认的盘子，花瓶，香
     */
    private void setDefaultImages() {
        // These are the same drawables that showTributeEffect restores when a type has no record,
        // so both places must change together.
        mFotangPanziLeft.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangPanziRight.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangHuapingLeft.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangHuapingRight.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangXiang.setImageResource(R.drawable.xiuxing_xiang);
    }

    /**
     * 停止进入按钮的动画播放
     */
    private void stopTempleAnimation() {
        // The null check covers a view with no background at all; any non-null background must be
        // an AnimationDrawable for the cast.
        AnimationDrawable templeAnimationDrawable = (AnimationDrawable) templeLifo.getBackground();
        if (null != templeAnimationDrawable) {
            templeAnimationDrawable.stop();
        }
    }

    /**
     * 开始进入按钮的动画播放
     */
    private void startTempleAnimation() {
        // The resource must be set first so that getBackground returns it, and the cast holds only
        // while animation_fotang_start_new is an animation-list.
        templeLifo.setBackgroundResource(R.drawable.animation_fotang_start_new);
        AnimationDrawable templeAnimationDrawable = (AnimationDrawable) templeLifo.getBackground();
        templeAnimationDrawable.start();
    }

    /**
     * 开始左右灯的闪烁
     */
    private void startLightAnimation(ImageView img) {
        try {
            // Same pattern as the start button, but inside a try, so a failed cast is reported
            // instead of thrown.
            img.setBackgroundResource(R.drawable.animation_fotang_light);
            AnimationDrawable rocketAnimation = (AnimationDrawable) img.getBackground();
            rocketAnimation.start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 底座光圈和旋转光环的播放
     */
    public void showCircleAnimation() {
        try {
            // The layout is made visible first because showBuddha may have hidden it; the base
            // circle and the two rings each get a freshly loaded animation.
            mFoTangCircleLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
            mFoTangCircleImage.startAnimation(animation);

            Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
            mFoTangGuangRotate.startAnimation(rotate);

            Animation rotate2 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
            mFoTangGuangRotate2.startAnimation(rotate2);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 烟雾动画
     */
    private void startSmokeAnimation() {
        try {
            // showTributeEffect makes the smoke view visible before this runs, and only for an
            // incense record that passes the time check.
            mFoTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
            AnimationDrawable smokeAnimation = (AnimationDrawable) mFoTangXiangSmoke.getBackground();
            smokeAnimation.start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 动态加载受供效果
     *
     * @param Order      供品类型：1为香，3为盘子，4为花瓶
     * @param hallFoXiag 寺院或佛像名称（用于查询数据库中的供奉记录）
     */

    private void showTributeEffect(int Order, String hallFoXiag) {
        try {
            // An empty name changes nothing, so the offering images keep whatever they showed
            // before.
            if (!TextUtils.isEmpty(hallFoXiag)) {
                TributeDate date = tributeDateDao.getByTypeAndFoxiang(Order, hallFoXiag);
                if (null != date) {
                    int duration = date.getDuration();
                    // The record counts only while DateUtil.isWithinMinutes accepts its time
                    // against its own duration. When the check fails, the images are left as they
                    // are rather than reset, unlike the no-record case below.
                    if (DateUtil.isWithinMinutes(date.getTime(), duration)) {
                        switch (Order) {
                            case typeXiang:
                                // tributeId chooses the level image. Incense also shows and
                                // animates the smoke, while plates and vases set both the left and
                                // right images from the same id.
                                Utils.setLevelImage(date.getTributeId(), mFoTangXiang);
                                mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                                startSmokeAnimation();
                                break;
                            case typePanzi:
                                Utils.setLevelImage(date.getTributeId(), mFotangPanziLeft);
                                Utils.setLevelImage(date.getTributeId(), mFoTangPanziRight);
                                break;
                            case typeHuaping:
                                Utils.setLevelImage(date.getTributeId(), mFoTangHuapingLeft);
                                Utils.setLevelImage(date.getTributeId(), mFoTangHuapingRight);
                                break;
                        }
                    }
                } else {
                    // With no record, only the kind asked for is reset.
                    switch (Order) {
                        case typeXiang:
                            mFoTangXiang.setImageResource(R.drawable.xiuxing_xiang);
                            break;
                        case typePanzi:
                            mFotangPanziLeft.setImageResource(R.drawable.xiuxing_fruit_panzi);
                            mFoTangPanziRight.setImageResource(R.drawable.xiuxing_fruit_panzi);
                            break;
                        case typeHuaping:
                            mFoTangHuapingLeft.setImageResource(R.drawable.xiuxing_huaping);
                            mFoTangHuapingRight.setImageResource(R.drawable.xiuxing_huaping);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Snapshots the root layout on the main thread, then in the background saves it as a JPEG,
     * registers it with the gallery and optionally sets it as the wallpaper. The outcome is
     * reported back on the main thread, and params[0] decides the wallpaper step.
     */
    public class SetWallPaperTask extends AsyncTask<Boolean, Void, Boolean> {
        private Bitmap bitmap;
        private boolean setAsWallpaper = false;
        private boolean saveSucceeded = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // The drawing cache is enabled and built before it is read, so it holds the
                // current frame; it is disabled again right after the copy.
                mFoTangRootLayout.setDrawingCacheEnabled(true);
                mFoTangRootLayout.buildDrawingCache();
                bitmap = Bitmap.createBitmap(mFoTangRootLayout.getDrawingCache());
                mFoTangRootLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            try {
                setAsWallpaper = params[0];

                // A null bitmap means the snapshot in onPreExecute failed, so the task reports
                // failure without touching any files.
                if (null == bitmap) {
                    saveSucceeded = false;
                    return saveSucceeded;
                }

                // Uses a fixed file name at quality 80, unlike SaveFoTangTask's timestamped name;
                // the gallery steps below run only when saveJpeg returns a non-empty path.
                String filePath = BitmapUtil.saveJpeg(bitmap, PathUtil.getDownloadImageDir(),
                        "fotang.jpg", 80);
                if (!TextUtils.isEmpty(filePath)) {
                    // The image is inserted into MediaStore, and a media-scanner broadcast is sent
                    // for the saved file so gallery apps pick it up.
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, filePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(filePath));
                    intent.setData(uri);
                    getActivity().sendBroadcast(intent);
                    saveSucceeded = true;
                }
                //获取WallpaperManager对象并设置壁纸
                if (setAsWallpaper && null != bitmap) {
                    try {
                        WallpaperManager manager = WallpaperManager.getInstance(getContext());
                        int minimumHeight = manager.getDesiredMinimumHeight();
                        int minimumWidth = manager.getDesiredMinimumWidth();
                        // The suggested dimensions are set to the snapshot's size before
                        // setBitmap, so the launcher is asked to use the wallpaper at that size.
                        manager.suggestDesiredDimensions(bitmap.getWidth(), bitmap.getHeight());
                        manager.setBitmap(bitmap);
                        minimumHeight = manager.getDesiredMinimumHeight();
                        minimumWidth = manager.getDesiredMinimumWidth();
                        saveSucceeded = true;
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                        saveSucceeded = false;
                    }
                }

                // Recycled only after the save, gallery insert and wallpaper calls, since each of
                // them reads the bitmap.
                bitmap.recycle();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                if (null != bitmap) {
                    bitmap.recycle();
                }
                saveSucceeded = false;
            }
            return saveSucceeded;
        }

        /**
         * The returned value is ignored. saveSucceeded and setAsWallpaper pick one of four
         * results: the wallpaper tip, the album success toast, the wallpaper error dialog or the
         * album error toast.
         */
        @Override
        protected void onPostExecute(Boolean notUsed) {
            try {
                dismissLoading();
                if (saveSucceeded) {
                    if (setAsWallpaper) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else {
                        showToast(getString(R.string.save_to_alum_success));
                    }
                } else {
                    if (setAsWallpaper) {
                        showWallpaperError();
                    } else {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    /**
     * Snapshots the root layout and saves it under the current time in milliseconds, so each run
     * writes a new file name, then registers the file with the gallery on the main thread.
     */
    public class SaveFoTangTask extends AsyncTask<Boolean, Void, String> {

        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected String doInBackground(Boolean... params) {
            try {
                mFoTangRootLayout.setDrawingCacheEnabled(true);
                mFoTangRootLayout.buildDrawingCache();
                bitmap = Bitmap.createBitmap(mFoTangRootLayout.getDrawingCache());
                mFoTangRootLayout.setDrawingCacheEnabled(false);

                return BitmapUtil.saveJpeg(bitmap, PathUtil.getDownloadImageDir(),
                        System.currentTimeMillis() + ".jpg", 80);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String filePath) {
            try {
                dismissLoading();
                if (!TextUtils.isEmpty(filePath)) {
                    // insertImage still reads the bitmap, so it must run before the recycle below.
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, filePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(filePath));
                    intent.setData(uri);
                    getActivity().sendBroadcast(intent);
                    showToast(getString(R.string.save_to_alum_success));
                }
                if (null != bitmap) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    private void showWallpaperError() {
        // Shows an empty title, the error tip as the message and a single acknowledgement button.
        TipDialog dialog = new TipDialog(getContext(), "", getString(R.string.set_wallpaper_error_tip), getString(R.string.know));
        dialog.show();
    }

    private void setWallpaper(boolean isSave) {
        try {
            SetWallPaperTask task = new SetWallPaperTask();
            // Each call runs on a new cached thread pool instead of AsyncTask's default serial
            // executor, so several saves can run at once.
            task.executeOnExecutor(Executors.newCachedThreadPool(), isSave);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 根据屏幕高度调整内容布局的下边距
     */
    private void adjustContentMargin() {
        Point ps = Utils.getScreenSize(getContext());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFoTangContentLayout.getLayoutParams();
        int marginBottom = params.bottomMargin;
        // Usable height is MainApplication.visibleDisplayHeight when it is positive and differs from the raw
        // screen height. Otherwise it is the screen height minus the status bar.
        int h = MainApplication.visibleDisplayHeight > 0 && MainApplication.visibleDisplayHeight != ps.y ? MainApplication.visibleDisplayHeight : ps.y - Common.getStatusBarHeight(getContext());
        // The bottom margin is a 230/1280 share of the height left after 55dp. For example, h =
        // 1920 px on a 3x screen gives (1920 - 165) * 230 / 1280 = 315.35, stored as 315.
        // Multiplying by 1.0f first keeps 1755 / 1280 from truncating to 1.
        params.bottomMargin = (int) ((h - Utils.dpToPx(getContext(), 55)) * 1.0f / 1280 * 230);
        mFoTangContentLayout.setLayoutParams(params);
    }

    /**
     * 根据屏幕高度调整佛像大小和容器上边距
     */
    private void adjustFoxiangSize() {
        Point ps = Utils.getScreenSize(getContext());
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mFoTangFoxiang.getLayoutParams();
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) templeContainer.getLayoutParams();
        int marginTop = params2.topMargin;
        // Uses the same usable-height rule as adjustContentMargin.
        int h = MainApplication.visibleDisplayHeight > 0 && MainApplication.visibleDisplayHeight != ps.y ? MainApplication.visibleDisplayHeight : ps.y - Common.getStatusBarHeight(getContext());
        // size1 is a 770/1280 share of the height left after 55dp, and 35dp is then taken off for
        // the image. For example, h = 1920 on a 3x screen gives 1755 * 770 / 1280 = 1055, then
        // 1055 - 105 = 950.
        int size1 = (int) ((h - Utils.dpToPx(getContext(), 55)) * 1.0f / 1280 * 770);
        int size2 = size1 - (Utils.dpToPx(getContext(), 35));
        // The image is capped at 90% of the screen width, and the trimmed amount is added to the
        // container's top margin. For example, size2 = 950 on a 900 px wide screen is capped at
        // 810, and 140 is added to marginTop.
        if (size2 > ps.x * 0.90) {
            marginTop += size2 - (int) (ps.x * 0.90);
            size2 = (int) (ps.x * 0.90);
        }
        // Width and height are set equal, so the buddha image area stays square.
        params1.width = size2;
        params1.height = size2;

        mFoTangFoxiang.setLayoutParams(params1);
        params2.topMargin = marginTop;
        templeContainer.setLayoutParams(params2);
    }
}
