package britenex.buddha.dynamics.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.dynamics.adapter.PagerFragmentAdapter;
import britenex.buddha.dynamics.fragment.DynamicFocusListFragment;
import britenex.buddha.dynamics.fragment.DynamicListFragment;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.dynamics.presenter.DynamicNoticePresenter;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TextBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.work.activity.AddWorkActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicHomeActivity extends BaseActivity implements DynamicNoticeV {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.dynamic_circle_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.main_dynamic_message_tip)
    View mDynamicTipView;
    @Bind(R.id.dynamic_circle_publish)
    ImageView mPublishBtn;
    @Bind(R.id.banner_view)
    TextBannerView bannerView;
    private IndicatorViewPager indicatorPager;
    private String[] titles;
    private Fragment[] pageFragments = new Fragment[2];
    private DynamicNoticePresenter noticePresenter;
    private AsyncTaskManage taskManager;
    private AsyncTask bannerTask;
    private List<TextBannerBean> bannerList = new ArrayList<>();

    private void initView() {
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleImg1.setImageResource(R.drawable.notice_message);
        mDynamicTipView.setVisibility(View.GONE);
        bannerTask = new GetTextBannerInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initPagers() {
        pageFragments[0] = DynamicListFragment.newInstance(1);
        pageFragments[1] = DynamicFocusListFragment.newInstance(2);
        titles = getResources().getStringArray(R.array.dynamic_titles_new);
        mIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int selectColor = getResources().getColor(R.color.color_ffccad52);
        int unSelectColor = getResources().getColor(R.color.black);
        final float selectSize = 19.800001F;
        final float unSelectSize = 18.0F;
        mIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        indicatorPager = new IndicatorViewPager(mIndicator, mViewPager);
        indicatorPager.setPageOffscreenLimit(1);
        indicatorPager.setAdapter(new PagerFragmentAdapter(this, getSupportFragmentManager(), titles, pageFragments));
        indicatorPager.setCurrentItem(0, false);
    }

    private void initEvent() {

    }

    private void initData() {
        taskManager = new AsyncTaskManage();
        taskManager.finishLessonItem(this, MainApplication.counterA);
        noticePresenter = new DynamicNoticePresenter(this, this);
        noticePresenter.refreshUnreadNotice();
    }

    private void showPublishDialog() {
        DialogManage manage = new DialogManage();
        manage.showPublishChooseDialog(this, new DialogManage.OnBtn2Listener() {
            @Override
            public void onFirstClick() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_dynamic_home", true);
                ActivityUtil.startActivityWithBundle(DynamicHomeActivity.this, PhotoCameraActivity.class, bundle);
            }

            @Override
            public void onSecondClick() {
                ActivityUtil.startActivity(DynamicHomeActivity.this, DynamicPulishActivity.class);
            }
        });
    }

    private void showPublishChoice(int type) {
        switch (type) {
            case 10:
                ActivityUtil.startActivity(this, DynamicPulishActivity.class);
                break;
            case 11:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_dynamic_home", true);
                ActivityUtil.startActivityWithBundle(this, PhotoCameraActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_dynamic_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initPagers();
        initData();
        initEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (116 == event.getType()) {
                mViewPager.setCurrentItem(0, true);
            }
            if (319 == event.getType()) {
                if (null != mViewPager) {
                    mViewPager.setCurrentItem(0);
                }
            }
            if (80 == event.getType()) {
                mDynamicTipView.setVisibility(View.GONE);
                if (null != noticePresenter) noticePresenter.refreshUnreadNotice();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopViewAnimator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerView.startViewAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if(null != bannerTask){
            bannerTask.cancel(true);
            bannerTask = null;
        }
    }


    @Override
    public void showUnreadNotice(boolean boo, DynamicUnreadModel model) {
        try {
            if (mDynamicTipView != null) {
                EventBus.getDefault().post(new EventBusMessage(278, model));
                if (boo && (model.getDynamicNotReadNums() > 0 || model.getDynamicThumbLogNotNums() > 0)) {
                    mDynamicTipView.setVisibility(View.VISIBLE);
                } else {
                    mDynamicTipView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.dynamic_circle_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    if (null != noticePresenter && null != noticePresenter.getUnreadModel()) {
                        bundle.putSerializable("dynamic_unread_notice", noticePresenter.getUnreadModel());
                    }
                    ActivityUtil.startActivityWithBundle(DynamicHomeActivity.this, DynamicMessageActivity.class, bundle);
                } else {
                    showToast(getString(R.string.no_login), 0);
                    ActivityUtil.startActivity(DynamicHomeActivity.this, LoginActivity.class);
                }
                break;
            case R.id.dynamic_circle_publish:
                if (UserInfo.isLogin()) {
                    showPublishDialog();
                } else {
                    showToast(getString(R.string.no_login), 0);
                    ActivityUtil.startActivity(DynamicHomeActivity.this, LoginActivity.class);
                }
                break;
        }
    }

    private class GetTextBannerInfo extends AsyncTask<Void, Void, List<TextBannerBean>> {
        @Override
        protected List<TextBannerBean> doInBackground(Void... voids) {

            if (!Common.isNetworkAvailable(DynamicHomeActivity.this)) {
                return null;
            } else {
                DataHandle<List<TextBannerBean>> dataHandle = new DataHandle<>(new ArrayList<TextBannerBean>());
                return dataHandle.appCallPost(AppCallPost.getTextBanner(),
                        new TypeToken<List<TextBannerBean>>() {
                        }.getType()).getResult();
            }

        }

        //设置轮播文字及点击跳转
        public void setupBannerItems() {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                datas.add(bannerList.get(i).getContents());
            }
            bannerView.setDatas(datas);
            bannerView.setItemOnClickListener(new ITextBannerItemClickListener() {
                @Override
                public void onItemClick(String text, int position) {

                    Log.i("点击了：", bannerList.get(position).getTypeId() + "");

                    switch (bannerList.get(position).getTypeId()) {
                        case 1:
                            startActivity(new Intent(DynamicHomeActivity.this, WebViewActivity.class).putExtra("protocolType", 11).putExtra("url", bannerList.get(position).getToUrl()).putExtra("title", bannerList.get(position).getTitle()));
                            break;
                        case 2:
                            startActivity(new Intent(DynamicHomeActivity.this, GxListActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(DynamicHomeActivity.this, NewsHomeActivity.class));
                            break;
                        case 5:
                            startActivity(new Intent(DynamicHomeActivity.this, CalendarActivity.class));
                            break;
                        case 7:
                            Toast.makeText(DynamicHomeActivity.this, DynamicHomeActivity.this.getString(R.string.temple_not_open), Toast.LENGTH_SHORT).show();
                            break;
                        case 8:
                            startActivity(new Intent(DynamicHomeActivity.this, MasterNewActivity.class).putExtra("type", 0));
                            break;
                        case 9:
                            startActivity(new Intent(DynamicHomeActivity.this, MasterNewActivity.class).putExtra("type", 1));
                            break;
                        case 10:
                            startActivity(new Intent(DynamicHomeActivity.this, MusicActivityGroupNew.class));
                            break;
                        case 11:
                            startActivity(new Intent(DynamicHomeActivity.this, BookHomeNewActivity.class));
                            break;
                        case 12:
                            if(!PackageJudgeUtil.isZhcPackage(DynamicHomeActivity.this)){
                                startActivity(new Intent(DynamicHomeActivity.this, AddWorkActivity.class));
                            }
                            break;
                        case 13:
                            startActivity(new Intent(DynamicHomeActivity.this, FoTangActivity.class).putExtra("fotang_type",
                                    1));
                            break;
                        case 14:
                            if(!PackageJudgeUtil.isZhcPackage(DynamicHomeActivity.this)){
                                startActivity(new Intent(DynamicHomeActivity.this, ZenCenterActivity.class));
                            }
                            break;
                        case 15:
                            startActivity(new Intent(DynamicHomeActivity.this, WishTreeActivity.class));
                            break;
                        case 16:
                            if(!PackageJudgeUtil.isZhcPackage(DynamicHomeActivity.this)){
                                startActivity(new Intent(DynamicHomeActivity.this, ReleasePoolActivity.class));
                            }
                            break;
                        case 17:
                            startActivity(new Intent(DynamicHomeActivity.this, TempleActivity.class).putExtra("fotang_type",
                                    2));
                            break;
                        case 18:
                            if(!UserInfo.isLogin()){
                                Toast.makeText(DynamicHomeActivity.this, DynamicHomeActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(DynamicHomeActivity.this, CardActivity.class).putExtra("card_title", DynamicHomeActivity.this.getString(R.string.chanhui_shi)).putExtra("groupId", 3).putExtra("card_authority", "1"));
                            break;
                        case 19:
                            if(!UserInfo.isLogin()){
                                Toast.makeText(DynamicHomeActivity.this, DynamicHomeActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(DynamicHomeActivity.this, CardActivity.class).putExtra("card_title", DynamicHomeActivity.this.getString(R.string.fayuan_shi)).putExtra("groupId", 4).putExtra("card_authority", "1"));
                            break;
                        case 20:
                            if(!UserInfo.isLogin()){
                                Toast.makeText(DynamicHomeActivity.this, DynamicHomeActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(DynamicHomeActivity.this, CardActivity.class).putExtra("card_title", DynamicHomeActivity.this.getString(R.string.huixiang_shi)).putExtra("groupId", 5).putExtra("card_authority", "1"));
                            break;
                        case 21:
                            if(UserInfo.isLogin()){
                                startActivity(new Intent(DynamicHomeActivity.this, OtherUserCenterActivity.class).putExtra("user_code", MainApplication.userInfo.getCode()).putExtra("user_name", MainApplication.userInfo.getName()));
                            }else{
                                Toast.makeText(DynamicHomeActivity.this, DynamicHomeActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(DynamicHomeActivity.this, LoginActivity.class));
                            }
                            break;
                        case 22:
                            if(UserInfo.isLogin()) {
                                startActivity(new Intent(DynamicHomeActivity.this, NewLightHomeActivity.class));
                            }else{
                                Toast.makeText(DynamicHomeActivity.this, DynamicHomeActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(DynamicHomeActivity.this, LoginActivity.class));
                            }
                            break;
                        case 23:
                            EventBus.getDefault().post(new EventBusMessage(279));
                            break;
                        case 24:
                            if(!PackageJudgeUtil.isZhcPackage(DynamicHomeActivity.this)){
                                startActivity(new Intent(DynamicHomeActivity.this, DonateHomeWebActivity.class));
                            }
                            break;
                        case 25:
                            startActivity(new Intent(DynamicHomeActivity.this, ChaoDuActivity.class));
                            break;
                        case 26:
                            startActivity(new Intent(DynamicHomeActivity.this, YuFoActivity.class));
                            break;
                        case 27:
                            EventBus.getDefault().post(new EventBusMessage(340));
                            break;
                    }
                }
            });
        }

        @Override
        protected void onPostExecute(List<TextBannerBean> bannerBeans) {
            super.onPostExecute(bannerBeans);
            if (bannerBeans != null) {
                bannerList.clear();
                bannerList.addAll(bannerBeans);
                setupBannerItems();
            }
        }
    }
}
