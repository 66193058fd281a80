/*
 * Shows a two-page screen, one page from UserAddHomeFragment and one from GroupAddHomeFragment,
 * both built for the same user code, under a scroll indicator. onCreate inflates the layout and
 * binds views through ButterKnife, then sets up the title bar. It then takes the code from the
 * "user_code" extra or from the logged-in user and builds the pager. In the title bar, the search
 * icon opens ContactSearchActivity and the back icon closes the screen.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.GroupAddHomeFragment;
import britenex.buddha.chat.fragment.UserAddHomeFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * 添加联系人页面
 */
public class ContactAddHomeActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.contact_home_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.indicator)
    ScrollIndicatorView mTitleIndicator;
    @Bind(R.id.indicator_line)
    View mIndicatorLine;

    /**
     * Pages and their titles are paired by index and handed to PagerFragmentAdapter.
     */
    private Fragment[] fragments;
    private String[] titles;
    /**
     * Stays empty until initData reads the extra, then falls back to the logged-in user's code.
     */
    private String userCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_home);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null){
            userCode = getIntent().getExtras().getString("user_code","");

        }
        // finish only schedules the activity to close, so the pages below are still built when no
        // code or login is found.
        if (TextUtils.isEmpty(userCode)){
            if (UserInfo.isLogin()){
                userCode = MainApplication.userInfo.getCode();
            }else {
                finish();
            }
        }

        titles = getResources().getStringArray(R.array.contact_add_title);
        // Both fragments receive the same code: the user page is at index 0 and the group page at
        // index 1.
        fragments = new Fragment[]{UserAddHomeFragment.newInstance(userCode), GroupAddHomeFragment.newInstance(userCode)};
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        // ViewPagerManage links the pager, the indicator and the adapter.
        new ViewPagerManage().setupIndicatorPagerDefault(this, mViewPager, mTitleIndicator, adapter, 0, 2);
    }


    private void initEvent() {

    }

    /**
     * Apart from the back button and the name, only the search icon stays visible; title_view,
     * title_text1 and title_img2 are hidden.
     */
    private void initView() {
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleView.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.contact_add_title));
    }

    /**
     * title_text1 is hidden by initView, and its case does nothing.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.title_img1://搜索
                startActivity(new Intent(this, ContactSearchActivity.class));
                break;
            case R.id.title_text1:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated unbind after the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
