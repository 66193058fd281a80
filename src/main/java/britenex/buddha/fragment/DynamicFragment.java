package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.dynamics.activity.DynamicMessageActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.activity.PhotoCameraActivity;
import britenex.buddha.dynamics.adapter.PagerFragmentAdapter;
import britenex.buddha.dynamics.fragment.DynamicFocusListFragment;
import britenex.buddha.dynamics.fragment.DynamicListFragment;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.dynamics.presenter.DynamicNoticePresenter;
import britenex.buddha.entity.ChatMessageBean;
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
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.pool.adapter.ReleaseNotesPagerAdapter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态首页
 */

@SuppressLint("NonConstantResourceId")
public class DynamicFragment extends BaseFragment implements DynamicNoticeV {

    @Bind(R.id.title_indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.dynamic_circle_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleViewLine;
    @Bind(R.id.main_dynamic_message_tip)
    View mDynamicTipView;
    @Bind(R.id.dynamic_circle_publish)
    ImageView mPublishBtn;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.banner_view)
    TextBannerView bannerView;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.left_top)
    TextView mLeftTop;
    @Bind(R.id.right_top)
    TextView mRightTop;

    private IndicatorViewPager indicatorPager;
    private String[] titles;
    private DynamicNoticePresenter noticePresenter;
    private ArrayList<ChatMessageBean> chatMessages;
    private List<TextBannerBean> textBanners = new ArrayList<>();
    private AsyncTask<String, String, Integer> pendingTask;
    private AsyncTask bannerTask; // 获取文本轮播任务
    private GuideDialog guideDialog; //引导图

    private ReleaseNotesPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        setupViewPager();
        initData();
        initEvent();
    }

    private void initData() {
        chatMessages = new ArrayList<ChatMessageBean>();
        noticePresenter = new DynamicNoticePresenter(getContext(), this);
        noticePresenter.loadUnreadNotice();
    }

    private void initEvent() {

    }

    private void initView() {
        titleBack.setImageResource(R.drawable.message_home_icon);
        titleBack.setVisibility(View.GONE);
        titleImg1.setImageResource(R.drawable.notice_message);
        titleImg1.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.GONE);
        titleViewLine.setVisibility(View.GONE);

        mLeftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
        mLeftTop.setTextColor(Color.parseColor("#FFFFFF"));
        mRightTop.setBackgroundResource(R.drawable.shape_white_right);
        mRightTop.setTextColor(Color.parseColor("#B7641E"));

        mPublishBtn.setVisibility(View.VISIBLE);
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(-1, Common.getStatusBarHeight(getActivity())));
        bannerTask = new GetTextBannerInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void setupViewPager() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titles = getResources().getStringArray(R.array.dynamic_titles_new);
        if (PackageJudgeUtil.isBaifoPackage(getContext())) {
            Fragment[] fragment = new Fragment[]{
                    DynamicListFragment.newInstance(1),
                    DynamicFocusListFragment.newInstance(2),
            };
            mIndicator.setScrollBar(new LayoutBar(getActivity(), R.layout.layout_dynamic_slidebar_baifo,
                    ScrollBar.Gravity.BOTTOM_FLOAT));
            float unSelectSize = 18;
            float selectSize = 19.800001F;
            int selectColor = getResources().getColor(R.color.black);
            int unSelectColor = getResources().getColor(R.color.black);
            mIndicator.setOnTransitionListener(new OnTransitionTextListener()
                    .setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

            indicatorPager = new IndicatorViewPager(mIndicator, mViewPager);
            indicatorPager.setPageOffscreenLimit(2);
            PagerFragmentAdapter adapter = new PagerFragmentAdapter(getContext(), getChildFragmentManager(), titles, fragment);

            indicatorPager.setAdapter(adapter);
            indicatorPager.setCurrentItem(0, false);
        } else {
            fragmentList.add(DynamicListFragment.newInstance(1));
            fragmentList.add(DynamicFocusListFragment.newInstance(2));
            titleList.addAll(Arrays.asList(titles));
            pagerAdapter = new ReleaseNotesPagerAdapter(getChildFragmentManager(), titleList, fragmentList);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(pagerAdapter);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        mLeftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
                        mLeftTop.setTextColor(Color.parseColor("#FFFFFF"));
                        mRightTop.setBackgroundResource(R.drawable.shape_white_right);
                        mRightTop.setTextColor(Color.parseColor("#B7641E"));
                    } else {
                        mLeftTop.setBackgroundResource(R.drawable.shape_white_left);
                        mLeftTop.setTextColor(Color.parseColor("#B7641E"));
                        mRightTop.setBackgroundResource(R.drawable.shape_bf7435_right);
                        mRightTop.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void warmUpConnections() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Http.webHttpUrlConnection(MainApplication.WEB_URL, "", true);
                Http.wxHttpUrlConnection(MainApplication.WEB_URL, "", true);
                Http.resxHttpUrlConnection(MainApplication.MEDIA_CDN_URL, "", true);
                Http.resxUploadHttpUrlConnection(MainApplication.RESOURCE_URL, "", true);
            }
        }).start();
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.dynamic_circle_publish, R.id.left_top, R.id.right_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_circle_publish:
                if (UserInfo.isLogin()) {
                    showPublishDialog();
                } else {
                    showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.title_back:
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
                } else {
                    showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.title_img1:
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    if (noticePresenter != null && noticePresenter.getUnreadNotice() != null) {
                        bundle.putSerializable("dynamic_unread_notice", noticePresenter.getUnreadNotice());
                    }
                    ActivityUtil.startActivityWithBundle(getContext(), DynamicMessageActivity.class, bundle);
                } else {
                    showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.left_top:
                mViewPager.setCurrentItem(0);
                mLeftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
                mLeftTop.setTextColor(Color.parseColor("#FFFFFF"));
                mRightTop.setBackgroundResource(R.drawable.shape_white_right);
                mRightTop.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.right_top:
                mViewPager.setCurrentItem(1);
                mLeftTop.setBackgroundResource(R.drawable.shape_white_left);
                mLeftTop.setTextColor(Color.parseColor("#B7641E"));
                mRightTop.setBackgroundResource(R.drawable.shape_bf7435_right);
                mRightTop.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

    // 发布动态
    private void showPublishDialog() {
        new DialogManage().showPublishChooseDialog(getActivity(), new DialogManage.OnBtn2Listener() {
            @Override
            public void onSecondClick() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_dynamic_home", true);
                ActivityUtil.startActivityWithBundle(getContext(), PhotoCameraActivity.class, bundle);
            }

            @Override
            public void onFirstClick() {
                ActivityUtil.startActivity(getContext(), DynamicPulishActivity.class);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (116 == message.getType()) {
                mViewPager.setCurrentItem(0, true);
            }
            if (277 == message.getType()) {
                if (noticePresenter != null)
                    noticePresenter.loadUnreadNotice();

            }
            if (117 == message.getType()) {
                showPublishDialog();
            }
            if (80 == message.getType()) {
                mDynamicTipView.setVisibility(View.GONE);
                if (noticePresenter != null) {
                    noticePresenter.loadUnreadNotice();
                }
            }
            if (319 == message.getType()) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                }
            }

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void showUnreadNotice(boolean isSuccess, DynamicUnreadModel unreadNotice) {
        try {
            if (mDynamicTipView == null)
                return;
            EventBus.getDefault().post(new EventBusMessage(278, unreadNotice));
            if (isSuccess && (unreadNotice.getDynamicNotReadNums() > 0 || unreadNotice.getDynamicThumbLogNotNums() > 0)) {
                mDynamicTipView.setVisibility(View.VISIBLE);
            } else {
                mDynamicTipView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private class GetTextBannerInfo extends AsyncTask<Void, Void, List<TextBannerBean>> {

        @Override
        protected List<TextBannerBean> doInBackground(Void... voids) {
            List<TextBannerBean> baseInfo = null;
            if (!Common.isNetworkAvailable(getContext()))
                return baseInfo;
            baseInfo = (List<TextBannerBean>) new DataHandle<>(new ArrayList<TextBannerBean>())
                    .appCallPost(AppCallPost.getTextBanner(), new TypeToken<List<TextBannerBean>>() {
                    }.getType())
                    .getResult();
            return baseInfo;
        }

        public void bindBannerData() {
            //绑定文本轮播条数据
            List<String> strS = new ArrayList<>();
            for (int i = 0; i < textBanners.size(); i++) {
                strS.add(textBanners.get(i).getContents());
            }
            bannerView.setDatas(strS);
            bannerView.setItemOnClickListener(new ITextBannerItemClickListener() {
                @Override
                public void onItemClick(String data, int position) {
                    Log.i("点击了：", textBanners.get(position).getTypeId() + "");
                    switch (textBanners.get(position).getTypeId()) {
                        case 1:
                            getContext().startActivity(new Intent(getActivity(), WebViewActivity.class)
                                    .putExtra("protocolType", 11)
                                    .putExtra("url", textBanners.get(position).getToUrl())
                                    .putExtra("title", textBanners.get(position).getTitle()));
                            break;
                        case 2://跳转到共修列表
                            getContext().startActivity(new Intent(getActivity(), GxListActivity.class));
                            break;
                        case 3://跳转到资讯
                            getContext().startActivity(new Intent(getActivity(), NewsHomeActivity.class));
                            break;
                        case 5://跳转到历法
                            getContext().startActivity(new Intent(getActivity(), CalendarActivity.class));
                            break;
                        case 7://寺院暂未开放
                            Toast.makeText(getActivity(), getActivity().getString(R.string.temple_not_open), Toast.LENGTH_SHORT).show();
                            break;
                        case 8://跳转到导师大厅
                            getContext().startActivity(new Intent(getActivity(), MasterNewActivity.class).putExtra("type",0));
                            break;
                        case 9://跳转到导师大厅
                            getContext().startActivity(new Intent(getActivity(), MasterNewActivity.class).putExtra("type",1));
                            break;
                        case 10://跳转到梵呗
                            getContext().startActivity(new Intent(getActivity(), MusicActivityGroupNew.class));
                            break;
                        case 11://跳转到佛书
                            getContext().startActivity(new Intent(getActivity(), BookHomeNewActivity.class));
                            break;
                        case 12:
                            if (!PackageJudgeUtil.isZhcPackage(getContext()))
                                getContext().startActivity(new Intent(getActivity(), AddWorkActivity.class));
                            break;
                        case 13://跳转到佛堂
                            getContext().startActivity(new Intent(getActivity(), FoTangActivity.class)
                                    .putExtra("fotang_type", 1));
                            break;
                        case 14://跳转到禅修中心
                            if (!PackageJudgeUtil.isZhcPackage(getContext()))
                                getContext().startActivity(new Intent(getActivity(), ZenCenterActivity.class));
                            break;
                        case 15://许愿树
                            getContext().startActivity(new Intent(getActivity(), WishTreeActivity.class));
                            break;

                        case 16://跳转到 放生池
                            if (!PackageJudgeUtil.isZhcPackage(getContext()))
                                getContext().startActivity(new Intent(getActivity(), ReleasePoolActivity.class));
                            break;
                        case 17://跳转到寺院
                            getContext().startActivity(new Intent(getActivity(),
                                    TempleActivity.class)
                                    .putExtra("fotang_type", 2));
                            break;
                        case 18://跳转到忏悔室
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(getContext(), getContext().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                getContext().startActivity(new Intent(getActivity(), CardActivity.class)
                                        .putExtra("card_title", getActivity().getString(R.string.chanhui_shi))
                                        .putExtra("groupId", 3)
                                        .putExtra("card_authority", "1"));
                            }
                            break;
                        case 19://跳转到发愿室
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(getContext(), getContext().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                getContext().startActivity(new Intent(getActivity(), CardActivity.class)
                                        .putExtra("card_title", getActivity().getString(R.string.fayuan_shi))
                                        .putExtra("groupId", 4)
                                        .putExtra("card_authority", "1"));
                            }
                            break;
                        case 20://跳转到回向室
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(getContext(), getContext().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                getContext().startActivity(new Intent(getActivity(), CardActivity.class)
                                        .putExtra("card_title", getContext().getString(R.string.huixiang_shi))
                                        .putExtra("groupId", 5)
                                        .putExtra("card_authority", "1"));
                            }
                            break;
                        case 21://跳转到自己的用户主页
                            if (UserInfo.isLogin()) {
                                getContext().startActivity(new Intent(getActivity(), OtherUserCenterActivity.class)
                                        .putExtra("user_code", MainApplication.userInfo.getCode())
                                        .putExtra("user_name", MainApplication.userInfo.getName()));
                            } else {
                                Toast.makeText(getContext(), getContext().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                            break;
                        case 22://跳转到点灯
                            if (UserInfo.isLogin()) {
                                getContext().startActivity(new Intent(getContext(), NewLightHomeActivity.class));
                            } else {
                                Toast.makeText(getContext(), getContext().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                getContext().startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                            break;
                        case 23:
                            EventBus.getDefault().post(new EventBusMessage(279));
                            break;
                        case 24://跳转到捐赠
                            if (!PackageJudgeUtil.isZhcPackage(getContext()))
                                getContext().startActivity(new Intent(getActivity(), DonateHomeWebActivity.class));
                            break;
                        case 25://跳转到超度
                            getContext().startActivity(new Intent(getActivity(), ChaoDuActivity.class));
                            break;
                        case 26:
                            getContext().startActivity(new Intent(getActivity(), YuFoActivity.class));
                            break;
                        case 27:
                            EventBus.getDefault().post(new EventBusMessage(340));
                            break;
                    }
                }
            });
        }

        @Override
        protected void onPostExecute(List<TextBannerBean> baseInfo) {
            super.onPostExecute(baseInfo);
            if (baseInfo != null) {
                textBanners.clear();
                textBanners.addAll(baseInfo);
                bindBannerData();
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (Common.isNetworkAvailable(getContext()) && noticePresenter != null)
                noticePresenter.loadUnreadNotice();
            bannerView.startViewAnimator();
            boolean isFriendsopen = Boolean.valueOf(SpUtil.getBooleanOrDefault(getContext(), "dynamic_guide", true));
            if (isFriendsopen) {
                relativeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guideDialog = new GuideDialog(getActivity(), relativeLayout.getHeight() + Common.getStatusBarHeight(getActivity()));
                        guideDialog.showDynamicGuide();
                        SpUtil.putBoolean(getActivity(), "dynamic_guide", false);
                    }
                }, 100);
            }
        } else {
            bannerView.stopViewAnimator();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.startViewAnimator();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopViewAnimator();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }

        // 取消获取文本轮播任务
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
    }
}
