/*
 * Shows eight book categories as swipeable pages under a scrolling tab indicator, with a drop-down
 * popup as a second way to pick a category. initData builds one fragment per category and a
 * matching title array, then hands both to ViewPagerManage. The popup marks the current page, and
 * its entries jump the pager to a page by index. A loading indicator is shown at startup and is
 * hidden only when an EventBus message of type 266 arrives. onCreate registers with EventBus and
 * onDestroy unregisters.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookTypeNewFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 书籍分类列表
 */
public class BookTypeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.type_more_btn)
    ImageView mTypeMoreBtn;
    @Bind(R.id.book_type_bg)
    View mBookBg;

    /**
     * Recreated each time the popup opens; onClick dismisses whichever popup was shown last.
     */
    private PopupWindow mPopupWindow;
    private TranslateAnimation mPopupAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The first title image becomes a search icon that opens the search screen; the other
        // title extras and the divider are hidden.
        mTitleName.setText(R.string.book_list_type);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each fragment gets an argument from 1 to 8, one more than its page index, e.g. page 0
        // holds newInstance(1).
        BookTypeNewFragment beginnerKnowledgeFragment1 = BookTypeNewFragment.newInstance(1);
        BookTypeNewFragment beginnerKnowledgeFragment2 = BookTypeNewFragment.newInstance(2);
        BookTypeNewFragment beginnerKnowledgeFragment3 = BookTypeNewFragment.newInstance(3);
        BookTypeNewFragment beginnerKnowledgeFragment4 = BookTypeNewFragment.newInstance(4);
        BookTypeNewFragment beginnerKnowledgeFragment5 = BookTypeNewFragment.newInstance(5);
        BookTypeNewFragment beginnerKnowledgeFragment6 = BookTypeNewFragment.newInstance(6);
        BookTypeNewFragment beginnerKnowledgeFragment7 = BookTypeNewFragment.newInstance(7);
        BookTypeNewFragment beginnerKnowledgeFragment8 = BookTypeNewFragment.newInstance(8);
        // The popup's activation switch and onClick map indexes 0 to 7 to entries in this same
        // order, so reordering these arrays means changing both of them.
        Fragment[] fragments = {beginnerKnowledgeFragment1, beginnerKnowledgeFragment2,
                beginnerKnowledgeFragment3, beginnerKnowledgeFragment4,beginnerKnowledgeFragment5,beginnerKnowledgeFragment6,beginnerKnowledgeFragment7,beginnerKnowledgeFragment8};
        String[] titles = {getString(R.string.recommend), getString(R.string.xuefo_book), getString(R.string.say),
                getString(R.string.bodhisattva), getString(R.string.study),
                getString(R.string.rudao),getString(R.string.sadhana),getString(R.string.phonetic_notation)};
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        // ViewPagerManage ties the pager, the indicator and the adapter together with these
        // settings.
        new ViewPagerManage().setupIndicatorPagerDefault(this, mViewPager, mIndicator, pagerFragmentAdapter, 0, 4);
        // Stays visible until onEventMainThread receives a type 266 message.
        showLoading();
    }


    @OnClick({R.id.title_back,R.id.title_name,R.id.title_img1,R.id.type_more_btn})
    public void onViewClicked(View view) {
        // The back button and title name close the screen, the search icon opens the search
        // screen, and the more button opens the category popup.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                //进入搜索页面
                Intent searchIntent = new Intent(BookTypeActivity.this, BookSearchNewActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.type_more_btn:
                showTypePopouWindow();
                break;
        }
    }

    /**
     * 显示类型的popouWindow
     */
    private void showTypePopouWindow() {
        try {
            // The layout is inflated with no parent, so the popup's own size arguments decide its
            // size: full width and content height.
            View view = getLayoutInflater().inflate(R.layout.popou_book_type, null);
            mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setContentView(view);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x56000000));
            mPopupWindow.setOutsideTouchable(false);
            // Making the popup focusable lets it take key input, so the back key closes the popup
            // instead of finishing the activity.
            mPopupWindow.setFocusable(true);
            TextView mRecommend=(TextView) view.findViewById(R.id.sheet_type_recommend);
            TextView mFojing=(TextView) view.findViewById(R.id.sheet_type_fojing);
            TextView mZhouyu=(TextView) view.findViewById(R.id.sheet_type_zhouyu);
            TextView mPusa=(TextView) view.findViewById(R.id.sheet_type_pusa);
            TextView mYanJiu=(TextView) view.findViewById(R.id.sheet_type_yanjiu);
            TextView mRudao=(TextView) view.findViewById(R.id.sheet_type_rudao);
            TextView mYigui=(TextView) view.findViewById(R.id.sheet_type_yigui);
            TextView mZhuyin=(TextView) view.findViewById(R.id.sheet_type_zhuyin);

            // The entry for the current page is marked activated so it shows as selected; an index
            // outside 0 to 7 falls back to the first entry. For example, on page 3 only mPusa is
            // activated.
            int currentItem= mViewPager.getCurrentItem();
            switch (currentItem){
                case 0:
                    mRecommend.setActivated(true);
                    break;
                case 1:
                    mFojing.setActivated(true);
                    break;
                case 2:
                    mZhouyu.setActivated(true);
                    break;
                case 3:
                    mPusa.setActivated(true);
                    break;
                case 4:
                    mYanJiu.setActivated(true);
                    break;
                case 5:
                    mRudao.setActivated(true);
                    break;
                case 6:
                    mYigui.setActivated(true);
                    break;
                case 7:
                    mZhuyin.setActivated(true);
                    break;
                default:
                    mRecommend.setActivated(true);
                    break;
            }
            // All eight entries route to this activity's onClick, which switches on the view id.
            mRecommend.setOnClickListener(this);
            mFojing.setOnClickListener(this);
            mZhouyu.setOnClickListener(this);
            mPusa.setOnClickListener(this);
            mYanJiu.setOnClickListener(this);
            mRudao.setOnClickListener(this);
            mYigui.setOnClickListener(this);
            mZhuyin.setOnClickListener(this);
            // The background overlay appears 300 ms after the popup is built. The dismiss listener
            // hides it again however the popup closes.
            mBookBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBookBg.setVisibility(View.VISIBLE);
                }
            }, 300);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mBookBg.setVisibility(View.GONE);
                }
            });
            mPopupWindow.setAnimationStyle(R.style.pop_drop_anim);
            // The popup drops down below the title name using the pop_drop_anim style; any failure
            // while building it goes to ExCatch.
            mPopupWindow.showAsDropDown(mTitleName);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 分类弹窗中各分类的点击，切换到对应页面并关闭弹窗
     *
     * @param view 返回点击的view
     */
    @Override
    public void onClick(View view) {
        // Each entry moves the pager to its index 0 to 7 and then dismisses the popup if one
        // exists.
        try{
            switch (view.getId()){
                case R.id.sheet_type_recommend:
                    mViewPager.setCurrentItem(0);
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_fojing:
                    mViewPager.setCurrentItem(1);
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_zhouyu:
                    mViewPager.setCurrentItem(2);
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_pusa:
                    mViewPager.setCurrentItem(3);
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_yanjiu:
                    mViewPager.setCurrentItem(4);
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_rudao:
                    mViewPager.setCurrentItem(5);
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_yigui:
                    mViewPager.setCurrentItem(6);
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_zhuyin:
                    mViewPager.setCurrentItem(7);
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                    break;
            }
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 接收消息
     *
     * @param mEvent 收到的消息
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage mEvent) {
        // Only type 266 is handled, by hiding the loading indicator shown in initData; other types
        // are ignored.
        try {
            switch (mEvent.getType()){
                case 266:
                    dismissLoading();
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no further messages reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
