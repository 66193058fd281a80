/*
 * Shows a swipeable page for each record fetched from the server, and under the pages a grid of
 * tributes that a logged-in user can offer through a payment dialog, after which an image rises
 * and fades. Each onResume starts GetExcessListRequest; its onPostExecute replaces excessItems,
 * appending a blank placeholder page when few records came back, and calls initView, which
 * rebuilds the ViewPager pages, the arrows and the start-button or grid toggle. onCreate binds the
 * views, registers for EventBus and calls initData, which loads the static tribute lists from the
 * local database, shows a one-time guide and sets up the grid. The more menu opens an introduction
 * page, a list screen, sharing of a screenshot of mExcessLayout, or the message dialog. EventBus
 * messages raise and clear a touch-blocking cover during the animation and reload the grid, and
 * onDestroy cancels the timer and tasks, frees the screenshot and deletes the saved share image.
 */
package britenex.buddha.fotang.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.ChaoDuPageAdapter;
import britenex.buddha.fotang.adapter.ExcessTributeListAdapter;
import britenex.buddha.fotang.fragment.ChaoDuFragment;
import britenex.buddha.fotang.interf.IExcessListV;
import britenex.buddha.fotang.presenter.ExcessListPresenter;
import britenex.buddha.fotang.view.ExcessEditDialog;
import britenex.buddha.fotang.view.ExcessTributeDialog;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.ThreadUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChaoDuActivity extends BaseActivity implements ISystemSwitchSetV, IExcessListV {

    private static final String TAG = "ChaoDuActivity";

    /**
     * Created lazily by loadTributeLists on first use and reused on every later reload.
     */
    private TributeBeanDao tributeBeanDao;

    /**
     * These static lists are replaced each time loadTributeLists runs, so they hold whatever the
     * most recent load in any instance read. In this class only meritTributes feeds the grid and
     * the tribute dialog.
     */
    public static List<TributeBean> lampTributes;
    public static List<TributeBean> incenseTributes;

    public static List<TributeBean> flowerTributes;

    public static List<TributeBean> meritTributes;

    /**
     * Created in onCreate after initData; onDestroy cancels its task and clears it.
     */
    private AsyncTaskManage asyncTaskManage;

    @Bind(R.id.chaodu_layout)
    FrameLayout mExcessLayout;

    @Bind(R.id.fotang_back)
    LinearLayout mFotangBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_right_bg)
    ImageView mTitleRightBg;
    @Bind(R.id.fotang_more)
    LinearLayout mFotangMoreLayout;
    @Bind(R.id.temple_secreen_layout)
    FrameLayout mSecreenLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Set up in initData with the shared timer; the pager pages are separate instances built by
     * ChaoDuFragment.newInstance in initView.
     */
    private ChaoDuFragment chaoDuFragment;

    @Bind(R.id.excess_animation_iv)
    ImageView mExcessAnimationIv;

    @Bind(R.id.tribute_recycler_view)
    SuperRecyclerView mExcessRecyclerView;

    private ChaoDuPageAdapter pageAdapter;
    /**
     * Null until the first successful list fetch. After that it holds the server records plus,
     * when there are fewer than 20, one blank placeholder at the end. initView, showEditDialog and
     * the grid's click handler index it by the pager's current page, so they expect it to be set.
     */
    private List<ExcessItemBean> excessItems;

    /**
     * The same list object is cleared and refilled on every initView, and each new
     * ChaoDuPageAdapter is given this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Created in initData and handed to chaoDuFragment; onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Captured in onCreate from the player's looping state. When true, onCreate skipped to the
     * next track, and leaving through back or the title calls playPrevious to undo that.
     */
    private boolean musicPlaying = false;

    private ExcessTributeListAdapter tributeListAdapter;
    private ExcessTributeDialog tributeDialog;
    private GCDialogNew moreMenuDialog;

    private SystemSwitchSetPresenter systemSwitchPresenter;

    /**
     * Caps the initSecondary requests in loadTributeLists at three for the life of this activity
     * instance.
     */
    private int loadRetryCount = 0;
    /**
     * Nothing in this class reads or writes this flag except through isInProgress and
     * setInProgress.
     */
    private boolean inProgress = false;
    private GuideDialog guideDialog;

    /**
     * Reads four tribute groups by type code, sorted, into the static lists, then checks whether
     * the table has any rows at all. When it is empty it asks the application to run
     * initSecondary, at most three times per instance. This call does not read the table again
     * afterwards; the lists fill on a later call, such as the reload on message 342.
     */
    private void loadTributeLists() {
        try {
            if (tributeBeanDao == null) {
                tributeBeanDao = new TributeBeanDao(ChaoDuActivity.this);
            }
            incenseTributes = tributeBeanDao.getSortedByType(1, null);
            flowerTributes = tributeBeanDao.getSortedByType(3, null);
            lampTributes = tributeBeanDao.getSortedByType(4, null);
            meritTributes = tributeBeanDao.getSortedByType(7, null);

            List<TributeBean> tributeBeans = tributeBeanDao.getAll();
            if (tributeBeans == null || tributeBeans.size() <= 0) {
                if (loadRetryCount < 3) {
                    MainApplication.instance.initSecondary();
                    loadRetryCount++;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Builds a new dialog on every call and keeps it in moreMenuDialog so each button's handler
     * can dismiss it before acting. The four buttons open the introduction page, the list screen,
     * the share dialog and the message dialog.
     */
    private void showMoreMenu() {
        moreMenuDialog = new GCDialogNew(this)
                .loadLayout(R.layout.gcdialog_excess_menu)
                .setDialogCancelable(true)
                .setOnClickListener(R.id.gcdialog_btn1_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (moreMenuDialog != null) {
                            moreMenuDialog.dismiss();
                        }
                        // Both the url/title_name pair and the web_* extras are put on the same
                        // intent, with collection and share turned off for the web page.
                        Intent aboutMe = new Intent(ChaoDuActivity.this, CommonHtmlActivity.class).putExtra("url", HttpConstant.CHAODU_SM_URL).putExtra("title_name", getString(R.string.chaodu_jieshao));
                        aboutMe.putExtra("web_title_name", getString(R.string.excess_introduce));
                        aboutMe.putExtra("web_load_url", HttpConstant.NEWS_55159_URL);
                        aboutMe.putExtra("web_need_conllection", false);
                        aboutMe.putExtra("web_need_share", false);
                        startActivity(aboutMe);
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (moreMenuDialog != null) {
                            moreMenuDialog.dismiss();
                        }

                        // Only a logged-in user reaches the list screen; anyone else is sent to
                        // login with a toast.
                        if (!UserInfo.isLogin()) {
                            startActivity(new Intent(ChaoDuActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        } else {
                            startActivity(new Intent(ChaoDuActivity.this, ExcessListActivity.class));
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (moreMenuDialog != null) {
                            moreMenuDialog.dismiss();
                        }
                        showShareDialog();
                    }
                }).setOnClickListener(R.id.gcdialog_btn4_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (moreMenuDialog != null) {
                            moreMenuDialog.dismiss();
                        }
                        // Passing true makes showEditDialog open the dialog with no record, as a
                        // new entry.
                        showEditDialog(true);
                    }
                });
        moreMenuDialog.show();
    }

    /**
     * Chooses between two share paths. When a share setting exists for code 30, SetWallPaperTask
     * screenshots the screen and shares or publishes it with the chosen flag. Otherwise
     * ShareManage shares its configured default content. Cancelling does nothing.
     */
    private void showShareDialog() {
        //分享
        new DialogManage().showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int flag) {
                if (ShareManage.hasShareSetting(ChaoDuActivity.this, 30)) {
                    // Each share creates a new cached thread pool to run the task on; the flag and
                    // 30 become params[0] and params[1] in doInBackground.
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), flag, 30);
                } else {
                    new ShareManage().shareConfiguredDefault(ChaoDuActivity.this,
                            flag,
                            30,
                            -1,
                            25,
                            0);
                }
            }

            @Override
            public void shareCancel() {

            }
        }, true);
    }

    /**
     * 播放供品动画
     */
    private void playTributeAnimation(int tributeId) {
        try {
            mExcessRecyclerView.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(315));
            if (tributeId == 28) {
                mExcessAnimationIv.setImageResource(R.drawable.excess_gold);
            } else if (tributeId == 29) {
                mExcessAnimationIv.setImageResource(R.drawable.coloured_glaze);
            } else {
                mExcessAnimationIv.setImageResource(R.drawable.agate);
            }
            new AnimationManage().riseAndFade(this, mExcessAnimationIv);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ButterKnife.unbind in onDestroy nulls this field; the check stops the
                    // delayed runnable from touching views if the screen closed during the wait.
                    if (mExcessRecyclerView != null) {
                        mExcessRecyclerView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EventBusMessage(316));
                    }
                }
            }, 4700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The order matters: the timer must exist before chaoDuFragment receives it, and
     * loadTributeLists must fill meritTributes before the grid adapter is built from it. Any
     * exception is only printed, and the steps after it are skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initData() {
        try {
            if (SpUtil.getBooleanOrDefault(ChaoDuActivity.this, "chao_du_tribute_guide", true)) {
                // frameLayout has no height until the first layout pass, so the guide waits 100 ms
                // to measure it. The preference is set false once the guide is shown, so it
                // appears only on the first visit.
                frameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guideDialog = new GuideDialog(ChaoDuActivity.this, frameLayout.getHeight());
                        guideDialog.showChaoduTributeGuide();
                        SpUtil.putBoolean(ChaoDuActivity.this, "chao_du_tribute_guide", false);
                    }
                }, 100);
            }

            timer = new Timer();
            loadTributeLists();//加载供品列表
            // The expired-row cleanup runs on a worker thread through ThreadUtils, without waiting
            // for it to finish.
            ThreadUtils.execute(tributeDbRunnable);

            systemSwitchPresenter = new SystemSwitchSetPresenter(this, this);
            systemSwitchPresenter.loadData();

            chaoDuFragment = new ChaoDuFragment();
            chaoDuFragment.setupFragment(this, timer, 0);

            //礼物列表
            tributeListAdapter = new ExcessTributeListAdapter(this, meritTributes);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            recyclerViewManage.setupPlainList(mExcessRecyclerView, tributeListAdapter, recyclerViewManage.createGridLayoutManager(1, 3));
            // A tap opens a new ExcessTributeDialog over meritTributes, addressed to the current
            // page's recipient and starting at the tapped grid position. Users who are not logged
            // in are sent to login instead.
            tributeListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int pos) {//选择礼物时
                    if (!UserInfo.isLogin()) {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(ChaoDuActivity.this, LoginActivity.class));
                    } else {
                        TributeBean tributeBean = (TributeBean) item;
                        // pos is the tribute's place in the grid and opens that card first; the
                        // recipient is the record of the page shown.
                        if (excessItems.size() == 2) {
                            if (pos == 2) {
                                tributeDialog = new ExcessTributeDialog(ChaoDuActivity.this, meritTributes, excessItems.get(viewPager.getCurrentItem()).getToUserName(), pos, "");
                            } else {
                                tributeDialog = new ExcessTributeDialog(ChaoDuActivity.this, meritTributes, excessItems.get(viewPager.getCurrentItem()).getToUserName(), pos, "");
                            }
                        } else {
                            tributeDialog = new ExcessTributeDialog(ChaoDuActivity.this, meritTributes, excessItems.get(viewPager.getCurrentItem()).getToUserName(), pos, "");
                        }
                        // onPayStart shows the loading indicator and onPayFinished hides it.
                        // onReleaseConfirmed also hides it and plays the animation for
                        // meritTributes.get(index), so index must be a position in the same list
                        // given to the dialog.
                        tributeDialog.setCallback(new ExcessTributeDialog.ReleaseCallback() {
                            @Override
                            public void onReleaseConfirmed(int index, int tributeType, int num, String heart) {//开始动画
                                dismissLoading();
                                playTributeAnimation(meritTributes.get(index).getId());
                            }

                            @Override
                            public void onPayFinished() {
                                dismissLoading();
                            }

                            @Override
                            public void onPayStart() {
                                showLoading();
                            }
                        });
                        tributeDialog.show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes expired tribute records. It is a field, so it exists before initData hands it to
     * ThreadUtils.
     */
    Runnable tributeDbRunnable = new Runnable() {
        @Override
        public void run() {
            TributeDateBaseDao dao = new TributeDateBaseDao(ChaoDuActivity.this);
            dao.deleteExpired(ChaoDuActivity.this);
        }
    };

    /**
     * Runs on the main thread after every successful list fetch, so it rebuilds the pages each
     * time the screen resumes. Example: 3 records plus the placeholder give 4 pages; the grid
     * shows on pages 0 to 2 and the start button on page 3. A fetch with no records leaves only
     * the placeholder, so the button shows and the grid is hidden.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.chaodu_title));
        if (fragments != null) {
            // The old adapter is told the shared list is now empty before the pager gets a new
            // adapter built on the refilled list.
            fragments.clear();
            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }
        }
        if (excessItems != null && excessItems.size() > 0) {
            for (int i = 0; i < excessItems.size(); i++) {
                fragments.add(ChaoDuFragment.newInstance(excessItems.get(i), this));
            }
        }
        pageAdapter = new ChaoDuPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        if (excessItems.size() == 1) {
            mTempleStartBtn.setVisibility(View.VISIBLE);
            mExcessRecyclerView.setVisibility(View.GONE);
        } else {
            mTempleStartBtn.setVisibility(View.GONE);
            mExcessRecyclerView.setVisibility(View.VISIBLE);
        }
        // The page comes from the intent's position extra, default 0; onNewIntent updates the
        // intent, so a new extra applies on the next rebuild. ViewPager clamps an out-of-range
        // value to a valid page.
        currentPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(currentPosition);
        // The listener below is attached after this jump and never fires for it, so the arrows for
        // page 0 are set here by hand: only leftSlide, which moves forward.
        if (viewPager.getCurrentItem() == 0) {
            rightSlide.setVisibility(View.GONE);
            leftSlide.setVisibility(View.VISIBLE);
        }
        // setOnPageChangeListener replaces any earlier listener, so repeated rebuilds do not stack
        // listeners.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 4 pages: page 3 shows the start button and only rightSlide; page 0 shows
                // the grid and only leftSlide; pages 1 and 2 show the grid and both arrows. With a
                // single page none of this runs.
                if (excessItems.size() > 1) {
                    if (position == excessItems.size() - 1) {
                        mTempleStartBtn.setVisibility(View.VISIBLE);
                        mExcessRecyclerView.setVisibility(View.GONE);
                    } else {
                        mTempleStartBtn.setVisibility(View.GONE);
                        mExcessRecyclerView.setVisibility(View.VISIBLE);
                    }
                    //首页
                    if (position == 0) {
                        rightSlide.setVisibility(View.GONE);
                        leftSlide.setVisibility(View.VISIBLE);
                    } else if (position == excessItems.size() - 1) {//最后一页
                        rightSlide.setVisibility(View.VISIBLE);
                        leftSlide.setVisibility(View.GONE);
                    } else {
                        rightSlide.setVisibility(View.VISIBLE);
                        leftSlide.setVisibility(View.VISIBLE);
                    }
                }
                //切换页面时隐藏当前页的列表
                ChaoDuFragment chaoDuFragment = (ChaoDuFragment) ((ChaoDuPageAdapter) viewPager.getAdapter()).currentFragment;
                RefreshRecyclerView outCircleList = (RefreshRecyclerView) chaoDuFragment.getView().findViewById(R.id.recycler_view);
                outCircleList.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A new presenter is made on each rebuild; the message dialog's callback uses it to load
        // the next page.
        excessListPresenter = new ExcessListPresenter(this, this);

    }

    /**
     * Returns null before initData has created the presenter; otherwise whatever the presenter has
     * loaded so far, since loadData was started without waiting.
     */
    public SystemSwitchSetBean getSystemSwitchSet() {
        if (systemSwitchPresenter != null) {
            return systemSwitchPresenter.getSwitchSet();
        }
        return null;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    /**
     * Left empty; callers read the settings when needed through getSystemSwitchSet instead.
     */
    @Override
    public void showSwitchSet(boolean isSuccess, SystemSwitchSetBean setBean, String error) {

    }

    private ExcessEditDialog excessEditDialog;
    private MasterImageDialog masterImageDialog;

    /**
     * 显示留言弹窗
     */
    public void showEditDialog(Boolean isLastPage) {
        if (viewPager.getCurrentItem() == excessItems.size() - 1) {
            isLastPage = true;
        }
        excessEditDialog = new ExcessEditDialog(this, isLastPage ? null : excessItems.get(viewPager.getCurrentItem()));
        excessEditDialog.setCallback(new ExcessEditDialog.OnExcessCallback() {
            @Override
            public void onExcessResult(ExcessResultBean excessResultBean) {
                showLoading();
                if (excessListPresenter != null) {
                    excessListPresenter.loadNextPage();
                }
                mTempleStartBtn.setVisibility(View.GONE);
            }
        });
        excessEditDialog.show();
    }

    /**
     * 请求法喜值
     */
    public void requestMeritValue() {
        meritValueTask = new SynchronousMeritValue().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 显示选择图片的弹窗
     */
    public void showMasterImageDialog(Context context) {
        try {

            masterImageDialog = new MasterImageDialog(this);
            masterImageDialog.setOnClickListener(new MasterImageDialog.OnClickListener() {
                @Override
                public void onPhotoClick() {//摄像头点击
                    GCPermission.getInstance().checkPermissions(ChaoDuActivity.this, new GCPermissionCall() {
                        @Override
                        public void onPermissionResult(boolean b) {
                            if (b) {
                                GCMedia.getInstance().takeCropPhotoDefault(ChaoDuActivity.this, new GCMediaCall() {
                                    @Override
                                    public void onPathSelected(String path) {
                                        if (excessEditDialog != null) {
                                            excessEditDialog.uploadImage(path);
                                        }
                                    }
                                });
                            } else {
                                showToast(getString(R.string.user_forbid_camera_permission));
                            }
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);


                    // The picker is dismissed as soon as the permission request starts; the result
                    // callback does not use the picker.
                    masterImageDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    masterImageDialog.dismiss();
                }

                @Override
                public void onAlbumsClick() {//相册点击
                    GCMedia.getInstance().openAlbumForCropDefault(ChaoDuActivity.this, new GCMediaCall() {
                        @Override
                        public void onPathSelected(String path) {
                            if (excessEditDialog != null) {
                                excessEditDialog.uploadImage(path);
                            }
                        }
                    });
                    masterImageDialog.dismiss();
                }
            });
            masterImageDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 超度列表
     */
    private ExcessListPresenter excessListPresenter;

    @Override
    public void showLoading11() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The list and flag passed in are not used here. The method hides the loading indicator and
     * starts a full refetch, which replaces excessItems and rebuilds the pages through initView.
     */
    @Override
    public void showExcessList(List<ExcessItemBean> excessItems, boolean isLoadingMore) {
        try {
            dismissLoading();
            excessListTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Fetches the records in the background using pageNumber and pageSize, then replaces
     * excessItems and rebuilds the pages on the main thread. A fetch exception is reported and
     * returns null.
     */
    private class GetExcessListRequest extends AsyncTask<Object, Void, List<ExcessItemBean>> {

        String errorToast = "";

        @Override
        protected List<ExcessItemBean> doInBackground(Object... strings) {
            try {
                DataHandle<List<ExcessItemBean>> ResultHandle = new DataHandle(new ArrayList<ExcessItemBean>())
                        .appCallPost(AppCallPost.getExcessList(pageNumber, pageSize), new TypeToken<List<ExcessItemBean>>() {
                        }.getType());
                List<ExcessItemBean> result = ResultHandle.getResult();
                errorToast = ResultHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ExcessItemBean> result) {
            super.onPostExecute(result);
            try {
                // A null result (request failure) keeps excessItems and the pages built from it,
                // so they still match.
                if (result == null)
                    return;
                // A new list object is assigned each time, so code that captured the previous list
                // keeps the old contents.
                excessItems = new ArrayList<>();
                excessItems.clear();
                excessItems.addAll(result);
                // Fewer than 20 records get a blank placeholder appended as the last page, where
                // the start button appears. For example, 15 records give 16 pages, the last one
                // blank; 20 or more records get no placeholder and no start-button page.
                if (excessItems.size() < 20) {
                    ExcessItemBean bean = new ExcessItemBean();
                    bean.setBuddhaId(10);
                    bean.setFromUserName("");
                    bean.setToUserName("");
                    bean.setCityId(-1);
                    bean.setAddress("");
                    bean.setPicUrl("");
                    excessItems.add(bean);
                }
                initView();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    /**
     * Sent with every list request; nothing in this class changes them.
     */
    private int pageNumber = 0;
    private int pageSize = 15;

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible to the main thread.
     */
    private String meritValue;//法喜值

    private AsyncTask meritValueTask;//获取法喜值任务
    private AsyncTask excessListTask;


    private Bitmap screenshotBitmap;//截屏bitmap

    /**
     * The background step sets meritValue only when the call returned, its Error field passes the
     * check and a Result is present. The main-thread step parses it and saves it to the user info
     * and preferences.
     */
    public class SynchronousMeritValue extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                AppCall call = TempleHttp.getMyMerit();
                if (call != null && "".equals(call.Error)) {
                    if (call.Result != null) {
                        meritValue = call.Result.toString();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (!TextUtils.isEmpty(meritValue)) {
                    // Parsed as a double and cut to an int, so "12.9" becomes 12. Text that is not
                    // a number throws, and ExCatch reports it. The value is saved to preferences
                    // even when the user is not logged in.
                    int value = (int) Double.parseDouble(meritValue);
                    if (UserInfo.isLogin() && MainApplication.userInfo != null) {
                        MainApplication.userInfo.setMerit(value);
                    }
                    SpUtil.putInt2(ChaoDuActivity.this, "meritValue", value);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * ButterKnife.unbind nulls the bound views, which is why delayed work checks them.
     * Unregistering stops EventBus deliveries to this destroyed screen. cancel(true) interrupts
     * running background work and keeps a cancelled task's onPostExecute from running. The
     * screenshot is recycled and the saved share image deleted so neither outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);//解绑
        EventBus.getDefault().unregister(this);
        try {
            //停止定时
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (asyncTaskManage != null) {
                asyncTaskManage.cancelTask();
                asyncTaskManage = null;
            }
            //停止法喜值请求
            if (meritValueTask != null) {
                meritValueTask.cancel(true);
                meritValueTask = null;
            }
            if (excessListTask != null) {
                excessListTask.cancel(true);
                excessListTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        try {
            if (screenshotBitmap != null) {
                screenshotBitmap.recycle();
                screenshotBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(shareImagePath) && new File(shareImagePath).exists())
                new File(shareImagePath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event types used: 335 opens the image picker, 315 and 316 show and hide the screen cover
     * during the animation, and 342 reloads the tribute lists and the grid. 336 is received and
     * ignored. Runs on the main thread, as 342 is posted from a worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (335 == message.getType()) {
                //图片选择弹窗
                showMasterImageDialog(this);
            } else if (336 == message.getType()) {
            } else if (315 == message.getType()) {//播放礼物动画
                mSecreenLayout.setVisibility(View.VISIBLE);
                mSecreenLayout.setOnClickListener(screenClickListener);
                mSecreenLayout.setSelected(true);
            } else if (316 == message.getType()) {//动画播放结束
                // setOnClickListener(null) does not reset clickable, so clickable is cleared
                // explicitly before the listener is removed.
                mSecreenLayout.setSelected(false);
                mSecreenLayout.setClickable(false);
                mSecreenLayout.setVisibility(View.GONE);
                mSecreenLayout.setOnClickListener(null);
            } else if (342 == message.getType()) {
                // loadTributeLists assigns new list objects, so the adapter still holds the old
                // meritTributes until setDatas hands it the new one.
                loadTributeLists();
                tributeListAdapter.setDatas(meritTributes);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Does nothing for any id; setting it on the cover makes the cover clickable so it takes the
     * taps.
     */
    View.OnClickListener screenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume so changes made on other screens appear. The reference is
        // overwritten, so onDestroy cancels only the latest request.
        excessListTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onBackPressed() {
        // Undoes the playNext from onCreate when the player was looping. Event 73 is posted before
        // the screen finishes.
        if (musicPlaying) {
            MusicPlayerManage.getInstance(this).playPrevious();
        }
        EventBus.getDefault().post(new EventBusMessage(73));
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish a share it launched. The screenshot
        // and its saved file are then no longer needed, so both are released.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        try {
            if (screenshotBitmap != null) {
                screenshotBitmap.recycle();
                screenshotBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(shareImagePath) && new File(shareImagePath).exists())
                new File(shareImagePath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets initView read the new position extra on the rebuild after the
        // next resume.
        setIntent(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chao_du);
        ButterKnife.bind(this);//绑定
        EventBus.getDefault().register(this);
        initData();
        initEvent();
        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.finishLessonItem(this, MainApplication.counterA);
        try {
            musicPlaying = MusicPlayerManage.getInstance(this).isLooping();
            if (musicPlaying) {
                MusicPlayerManage.getInstance(this).playNext();//切换下一首
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Captures mExcessLayout as a bitmap on the main thread, saves it as a JPEG in the background
     * and registers it with the media store. The result is then either opened in the publish
     * screen or shared as a bitmap. params[0] is the share flag and params[1] the size passed to
     * ShareManage.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {

        private boolean success = true;

        private int shareType = 0;

        private int shareSize = 30;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                shareType = params[0];
                shareSize = params[1];
                // If the capture in onPreExecute failed, there is no bitmap; the task returns
                // false and onPostExecute only dismisses the loading indicator.
                Bitmap saveBitmap = screenshotBitmap;
                if (saveBitmap != null) {
                    // Saved at JPEG quality 80 under a name with the current time in milliseconds,
                    // so repeated shares do not overwrite each other.
                    shareImagePath = BitmapUtil.saveJpeg(saveBitmap, PathUtil.getDownloadImageDir(), "excess" + System.currentTimeMillis() + ".jpg", 80);
                } else {
                    success = false;
                    return false;
                }

                success = true;

                if (!TextUtils.isEmpty(shareImagePath)) {
                    // Inserting into MediaStore and broadcasting a scan of the file makes the
                    // image visible to gallery apps.
                    MediaStore.Images.Media.insertImage(getContentResolver(), screenshotBitmap, shareImagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(shareImagePath)));
                    sendBroadcast(intent);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                if (screenshotBitmap != null) {
                    screenshotBitmap.recycle();
                }
                success = false;
                return false;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try {
                dismissLoading();
                if (success) {
                    // A negative flag such as -1 opens DynamicPulishActivity with the saved file
                    // as its media item; any other flag shares the in-memory bitmap through
                    // ShareManage.
                    if (shareType < 0) {
                        List<MediasItem> paths = new ArrayList<>();
                        MediasItem mediasItem = new MediasItem();
                        mediasItem.setItemId("certificate");
                        mediasItem.setMediaType(1);
                        mediasItem.setMediaPath(shareImagePath);
                        mediasItem.setThumbnailPath(shareImagePath);
                        mediasItem.size = String.valueOf(FileUtil.getFileSize(shareImagePath));
                        paths.add(mediasItem);
                        Bundle bundle_eight = new Bundle();
                        bundle_eight.putSerializable("media_result", mediasItem);
                        bundle_eight.putSerializable("publish_dynamic_for_theme", null);
                        ActivityUtil.startActivityWithBundle(ChaoDuActivity.this, DynamicPulishActivity.class, bundle_eight);
                    } else {
                        new ShareManage().shareBitmap(ChaoDuActivity.this, shareType, shareSize, screenshotBitmap, 25, 0);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // The drawing cache is built and read here because onPreExecute runs on the main
                // thread, where the view must be drawn. It is turned off again once the bitmap has
                // been made from it.
                mExcessLayout.setDrawingCacheEnabled(true);
                mExcessLayout.buildDrawingCache();//生成当前布局的bitmap
                Bitmap drawingCache = mExcessLayout.getDrawingCache();
                screenshotBitmap = Bitmap.createBitmap(drawingCache);
                mExcessLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Set by SetWallPaperTask; onActivityResult and onDestroy delete the file it names when it
     * exists.
     */
    private String shareImagePath;


    private void initEvent() {

    }

    /**
     * Handles the six bound ids. Back and title both leave the screen, first restoring the
     * previous track if onCreate skipped ahead. The start button sends a user who is not logged in
     * to login, with no toast, and opens the new-entry dialog otherwise.
     */
    @OnClick({R.id.fotang_back, R.id.fotang_more, R.id.chaodu_start_btn, R.id.title_name, R.id.right_slide, R.id.left_slide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fotang_back:
            case R.id.title_name:
                if (musicPlaying) {
                    MusicPlayerManage.getInstance(this).playPrevious();
                }
                finish();
                break;
            case R.id.fotang_more://右上角更多
                showMoreMenu();
                break;
            case R.id.chaodu_start_btn://开始超度
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(ChaoDuActivity.this, LoginActivity.class));
                } else {
                    showEditDialog(true);
                }
                break;
            case R.id.right_slide:
                // rightSlide moves one page back and leftSlide one forward, matching initView,
                // which shows only leftSlide on page 0 and only rightSlide on the last page.
                // ViewPager ignores a move past either end.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.left_slide:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }

    /**
     * Shown only on the last page, or when the placeholder is the only page, and hidden after a
     * message is submitted.
     */
    @Bind(R.id.chaodu_start_btn)
    TextView mTempleStartBtn;
    @Bind(R.id.right_slide)
    ImageView rightSlide;
    @Bind(R.id.left_slide)
    ImageView leftSlide;
    /**
     * Set from the intent's position extra on each initView and used only for the initial page
     * jump.
     */
    private int currentPosition = 0;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
}
