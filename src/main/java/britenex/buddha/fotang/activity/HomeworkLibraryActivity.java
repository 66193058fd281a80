/*
 * Shows seven category pages of HomeworkLibraryFragment in a ViewPager with a scrolling tab
 * indicator, and a drop-down popup for picking a category. onCreate binds the views, initView
 * reads the launch extras and sets up the title bar, and initData then builds the pages. initData,
 * the popup's highlight switch and onClick all use the same page order, so positions 0 to 6 mean
 * the same category in each of them and reordering one means reordering all three. Title-bar
 * clicks arrive in onViewClicked, which finishes the screen, opens search or shows the popup.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.fragment.HomeworkLibraryFragment;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * 作业库
 */
public class HomeworkLibraryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.book_type_bg)
    View mBookTypeBg;
    @Bind(R.id.title_img2)
    ImageView titleImg2;

    /**
     * Holds the most recently shown category popup so onClick can dismiss it; each
     * showTypePopouWindow call replaces it.
     */
    private PopupWindow popupWindow;
    private void initData() {
        // Page i asks for category number i + 1, so position 0 passes 1 to newInstance and
        // position 6 passes 7.
        Fragment[] fragments = {
                HomeworkLibraryFragment.newInstance(1),  //推荐
                HomeworkLibraryFragment.newInstance(2),  //佛经
                HomeworkLibraryFragment.newInstance(3),  //咒语
                HomeworkLibraryFragment.newInstance(4),  //菩萨
                HomeworkLibraryFragment.newInstance(5),  //研究
                HomeworkLibraryFragment.newInstance(6),  //入道
                HomeworkLibraryFragment.newInstance(7),  //仪轨
        };
        // The titles are listed in the same order as the fragments above, one per page.
        String[] strings = {
                getString(R.string.recommend),  //推荐
                getString(R.string.xuefo_book),  //佛经
                getString(R.string.say),  //咒语
                getString(R.string.bodhisattva),  //菩萨
                getString(R.string.study),  //研究
                getString(R.string.rudao),  //入道
                getString(R.string.sadhana),  //仪轨
        };

        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, strings);
        ViewPagerManage viewPagerManage = new ViewPagerManage();
        // This must run after ButterKnife.bind, because mViewPager and mIndicator are bound
        // fields.
        viewPagerManage.setupIndicatorPagerDefault(this,mViewPager,mIndicator, fragmentAdapter, 0, 4);
    }
    /**
     * 显示分类选择PopWindow
     */
    private void showTypePopouWindow() {
        try {
            // A new content view and popup are built on every call, so nothing from an earlier
            // popup carries over.
            View contentView = getLayoutInflater().inflate(R.layout.popou_book_type, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(contentView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x56000000));
            popupWindow.setOutsideTouchable(false);
            // A focusable popup receives key events such as back, which dismisses it and so runs
            // the dismiss listener below.
            popupWindow.setFocusable(true);
            TextView recommend = (TextView) contentView.findViewById(R.id.sheet_type_recommend);//推荐
            TextView fojing = (TextView) contentView.findViewById(R.id.sheet_type_fojing); //佛经
            TextView zhouyu = (TextView) contentView.findViewById(R.id.sheet_type_zhouyu);//咒语
            TextView pusa = (TextView) contentView.findViewById(R.id.sheet_type_pusa);//菩萨
            TextView yanjiu = (TextView) contentView.findViewById(R.id.sheet_type_yanjiu);//研究
            TextView rudao = (TextView) contentView.findViewById(R.id.sheet_type_rudao);//入道
            TextView yigui = (TextView) contentView.findViewById(R.id.sheet_type_yigui);//仪轨

            // Activates the entry for the current page, so the list shows where the user is; for
            // example, position 2 activates zhouyu. Any position outside 0 to 6 falls back to
            // recommend.
            switch (mViewPager.getCurrentItem()) {
                case 0://推荐
                    recommend.setActivated(true);
                    break;
                case 1://佛经
                    fojing.setActivated(true);
                    break;
                case 2://咒语
                    zhouyu.setActivated(true);
                    break;
                case 3://菩萨
                    pusa.setActivated(true);
                    break;
                case 4://研究
                    yanjiu.setActivated(true);
                    break;
                case 5://入道
                    rudao.setActivated(true);
                    break;
                case 6://仪轨
                    yigui.setActivated(true);
                    break;
                default:
                    recommend.setActivated(true);
                    break;
            }
            // All seven entries report to this activity's onClick, which maps the view id back to
            // a page.
            recommend.setOnClickListener(this);
            fojing.setOnClickListener(this);
            zhouyu.setOnClickListener(this);
            pusa.setOnClickListener(this);
            yanjiu.setOnClickListener(this);
            rudao.setOnClickListener(this);
            yigui.setOnClickListener(this);

            // The backdrop becomes visible 300 ms after this call, and the dismiss listener below
            // sets it back to GONE when the popup closes.
            mBookTypeBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBookTypeBg.setVisibility(View.VISIBLE);
                }
            }, 300);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mBookTypeBg.setVisibility(View.GONE);
                }
            });
            popupWindow.setAnimationStyle(R.style.pop_drop_anim);
            // The popup is anchored below the title text view, so the list drops down from the
            // title bar.
            popupWindow.showAsDropDown(title);
        } catch (Exception e) {
            // Any failure while building or showing the popup is reported through ExCatch instead
            // of escaping the click handler.
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * Both values come from the launching intent and are only passed on to the search screen.
     */
    public DtoCbLessionBean lessonBean;
    public int index ;
    public void initView() {
        Intent intent = getIntent();
        if(intent!=null){
            // Without an "index" extra the value stays 0, and lessonBean is null when no "data"
            // extra was supplied.
            index = intent.getIntExtra("index",0);
            lessonBean = (DtoCbLessionBean) intent.getSerializableExtra("data");
        }


        title.setText(getString(R.string.homework_library));
        // Making the second title image visible with the search icon turns it into the search
        // button that onViewClicked handles.
        titleImg2.setVisibility(View.VISIBLE);
        titleImg2.setImageResource(R.drawable.search_bold_icon);
    }

    @Override
    public void onClick(View view) {
        try {
            // Each popup entry moves the pager to its page, for example sheet_type_pusa to
            // position 3, and then closes the popup; any other id is ignored.
            switch (view.getId()) {
                case R.id.sheet_type_recommend://推荐
                    mViewPager.setCurrentItem(0);
                    if (popupWindow != null) popupWindow.dismiss();
                    break;
                case R.id.sheet_type_fojing://佛经
                    mViewPager.setCurrentItem(1);
                    if (popupWindow != null) popupWindow.dismiss();
                    break;
                case R.id.sheet_type_zhouyu://咒语
                    mViewPager.setCurrentItem(2);
                    if (popupWindow != null) popupWindow.dismiss();
                    break;
                case R.id.sheet_type_pusa://菩萨
                    mViewPager.setCurrentItem(3);
                    if (popupWindow != null) popupWindow.dismiss();
                    break;
                case R.id.sheet_type_yanjiu://研究
                    mViewPager.setCurrentItem(4);
                    if (popupWindow != null) popupWindow.dismiss();
                    break;
                case R.id.sheet_type_rudao://入道
                    mViewPager.setCurrentItem(5);
                    if (popupWindow != null) popupWindow.dismiss();
                    break;
                case R.id.sheet_type_yigui://仪轨
                    mViewPager.setCurrentItem(6);
                    if (popupWindow != null) popupWindow.dismiss();
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homework_library);
        // Binding must come after setContentView and before initView and initData, which both use
        // the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @OnClick({R.id.return_image, R.id.title_img2, R.id.type_more_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image://返回
                finish();
                break;
            case R.id.title_img2://搜索
                // Passes on the lesson data and index received at launch, so the search screen
                // gets the same context.
                startActivity(new Intent(this, SearchHomeworkActivity.class).putExtra("data",lessonBean).putExtra("index",index));
                break;
            case R.id.type_more_btn: //分类
                // Opens the category popup below the title.
                showTypePopouWindow();
                break;
        }
    }
}
