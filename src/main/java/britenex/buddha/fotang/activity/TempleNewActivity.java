/*
 * Hosts a two-page ViewPager under a top bar whose two labels both show the name of an entry from
 * a list loaded through GDBuddhaDao. onCreate binds the views, registers with EventBus and calls
 * initData. initData sets up the pager and starts a background AsyncTask, which fills buddhaList
 * and then writes the entry at currentIndex to both labels. An EventBus message of type 404 can
 * later replace that label text. Tapping a label switches pages, the more button opens a popup
 * menu whose rows open other screens, check login or post EventBus messages, and onDestroy
 * unregisters, cancels the task and dismisses the popup.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.WishCenterActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TempleNewActivity extends BaseActivity {

    /**
     * titles and fragments are handed to the pager adapter; initData fills titles with two empty
     * strings and leaves fragments empty.
     */
    private List<String> titles;
    private MusicHomeNewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Bind(R.id.buddha_tv)
    TextView buddhaTv;
    @Bind(R.id.cloud_temple)
    TextView cloudTemple;

    /**
     * 佛像列表
     */
    public List<GDBuddhaBean> buddhaList;
    /**
     * 佛相数据库
     */
    private GDBuddhaDao gdBuddhaDao;
    /**
     * Kept so onDestroy can cancel the load if the activity ends before it finishes.
     */
    private AsyncTask dbTask;
    /**
     * 最顶部菜单点击
     */
    private PopupWindow morePopup;
    @Bind(R.id.temple_top_cloud)
    FrameLayout mTopCloudView;
    @Bind(R.id.more_btn)
    ImageView moreBtn;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index into the loaded list whose entry name both labels show, starting at 0. currentName
     * holds the last name received in a type-404 event.
     */
    private int currentIndex = 0;
    private String currentName = "";

    /**
     * Must run after ButterKnife.bind, since it uses viewPager. The DAO is created before the task
     * starts because doInBackground reads gdBuddhaDao.
     */
    private void initData() {
        gdBuddhaDao = new GDBuddhaDao(TempleNewActivity.this);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("");
        titles.add("");

        pagerAdapter = new MusicHomeNewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);//设置显示其前后几页
        viewPager.setCurrentItem(0);

        // All three callbacks are empty, so a page change has no side effects in this class.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(final int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // executeOnExecutor with a fresh cached pool runs the load at once instead of queueing it
        // on AsyncTask's shared serial executor; the returned task is kept for cancellation.
        dbTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {

    }

    /**
     * Shared by all six popup rows: each branch acts on the tapped row's id and then dismisses
     * morePopup. The null checks are needed because this listener exists before any popup has been
     * built.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lifo_introduce_layout:// 寺庙介绍
                    startActivity(new Intent(TempleNewActivity.this, WebViewActivity.class).putExtra("protocolType", 12));
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    break;
                // Logged-in users go to FoTangCustomActivity; others see the no-login toast and
                // are sent to LoginActivity. The popup closes either way.
                case R.id.lifo_my_pary_layout:
                    if (UserInfo.isLogin()) {
                        Intent intent = new Intent(TempleNewActivity.this, FoTangCustomActivity.class);
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.no_login));
                        Intent intent = new Intent(TempleNewActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    break;
                case R.id.lifo_save_alum_layout:
                    // The message is posted only while page 0 is showing; on page 1 this row just
                    // closes the popup. The next two rows follow the same rule.
                    if (viewPager.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new EventBusMessage(406));
                    }
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    break;
                case R.id.lifo_setting_wapper_layout:
                    if (viewPager.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new EventBusMessage(407));
                    }
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    break;
                case R.id.lifo_share_layout://分享
                    if (viewPager.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new EventBusMessage(405));
                    }
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    break;
                // Unlike the row above, a logged-out tap shows no toast and dismisses the popup
                // before LoginActivity starts.
                case R.id.lifo_wish_layout:
                    if (UserInfo.isLogin()) {
                        Intent intent = new Intent(TempleNewActivity.this, WishCenterActivity.class);
                        startActivity(intent);
                        if (morePopup != null) {
                            morePopup.dismiss();
                        }
                    } else {
                        if (morePopup != null) {
                            morePopup.dismiss();
                        }
                        startActivity(new Intent(TempleNewActivity.this, LoginActivity.class));
                    }
                    break;
            }
        }
    };

    /**
     * Loads the list off the main thread and shows the result on it. doInBackground returns the
     * list, or null after reporting an exception, and onPostExecute touches the labels only for a
     * non-null result.
     */
    class GetDateFromDb extends AsyncTask<String, String, List<GDBuddhaBean>> {
        @Override
        protected List<GDBuddhaBean> doInBackground(String... params) {
            try {
                // buddhaList is assigned on the worker thread; a null query result is replaced by
                // an empty list, so the task returns a list unless the query throws.
                buddhaList = gdBuddhaDao.querySelectedOrderedByCreateTime();
                if (buddhaList == null) {
                    buddhaList = new ArrayList<>();
                }
                return buddhaList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<GDBuddhaBean> bean) {
            super.onPostExecute(bean);
            try {
                if (bean != null) {
                    // With currentIndex 0, a list of three entries puts entry 0's name on both
                    // labels. An empty list makes get throw IndexOutOfBoundsException, which the
                    // catch reports, and the labels keep their previous text.
                    buddhaTv.setText(bean.get(currentIndex).getName());
                    cloudTemple.setText(bean.get(currentIndex).getName());
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * 右上角菜单
     */
    private void showMorePopup() {
        try {
            View contentView = View.inflate(this, R.layout.fotang_temple_more_pop, null);
            // Each call builds a new PopupWindow, 160 dp wide, and stores it in morePopup,
            // replacing any earlier reference; onDestroy dismisses only the one held there.
            morePopup = new PopupWindow(contentView,
                    Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // The empty BitmapDrawable gives the window a background, which older platform
            // versions need before an outside touch will dismiss the popup.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // xoff moves the popup to the anchor's right edge, and yoff lifts it back by the
            // anchor's height plus the 35-dp value. For an anchor 300 px tall with 35 dp at 105
            // px, yoff is -195, so the popup's top sits 105 px below the anchor's top.
            morePopup.showAsDropDown(mTopCloudView, mTopCloudView.getWidth(), -mTopCloudView.getHeight() + Utils.dpToPx(this, 35.0F));

            // Listeners are attached after the popup is shown. If one of these ids were missing
            // from the layout, the exception would be caught and reported below, and the rows
            // after it would get no listener.
            LinearLayout introduceLayout = (LinearLayout) contentView.findViewById(R.id.lifo_introduce_layout);
            introduceLayout.setOnClickListener(menuClickListener);
            LinearLayout saveAlumLayout = (LinearLayout) contentView.findViewById(R.id.lifo_save_alum_layout);
            saveAlumLayout.setOnClickListener(menuClickListener);
            LinearLayout shareLayout = (LinearLayout) contentView.findViewById(R.id.lifo_share_layout);
            shareLayout.setOnClickListener(menuClickListener);
            LinearLayout settingLayout = (LinearLayout) contentView.findViewById(R.id.lifo_setting_wapper_layout);
            settingLayout.setOnClickListener(menuClickListener);
            LinearLayout myPartyLayout = (LinearLayout) contentView.findViewById(R.id.lifo_my_pary_layout);
            myPartyLayout.setOnClickListener(menuClickListener);
            LinearLayout myWish = (LinearLayout) contentView.findViewById(R.id.lifo_wish_layout);
            myWish.setOnClickListener(menuClickListener);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Order matters: the layout must be inflated before ButterKnife.bind, and bind must come
     * before initData, whose pager setup and task use the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * cancel(true) interrupts a load still running, and under AsyncTask's contract onPostExecute
     * then does not run, so the labels are not touched after destruction. Unregistering stops
     * further events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType()) {
            case 404:
                currentName = (String) message.getContent();
                // With currentIndex 0, a list with at least one entry gives 0 <= size - 1 and the
                // received name is shown. An empty list gives 0 <= -1, which is false, so the
                // fixed text appears instead. buddhaList is assigned only by the load task.
                if (currentIndex <= buddhaList.size() - 1) {
                    buddhaTv.setText(currentName);
                    cloudTemple.setText(currentName);
                } else {
                    buddhaTv.setText("祈福");
                    cloudTemple.setText("祈福");
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wired through the view binder's debounced listeners: the two labels switch to page 0 or 1,
     * the more button opens the popup and the return image closes the activity.
     */
    @OnClick({R.id.buddha_tv, R.id.cloud_temple, R.id.more_btn, R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buddha_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.cloud_temple:
                viewPager.setCurrentItem(1);
                break;
            case R.id.more_btn:
                showMorePopup();
                break;
            case R.id.return_image:
                finish();
                break;
        }
    }
}
