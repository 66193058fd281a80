/*
 * Works out which user to show from the intent and falls back to the logged-in user's code. It
 * then builds four tabs that share that code: three FollowFansFriendFragments by contact type and
 * one UserGroupListFragment. The title bar reuses the shared layout, hides the widgets it does not
 * use and turns title_img1 into the add button.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.FollowFansFriendFragment;
import britenex.buddha.chat.fragment.UserGroupListFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.manage.ViewPagerManage;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * 联系人: the user's follows, fans, friends and groups, one tab each. "user_code" names the user
 * (the logged-in user without it) and "contact_position" the tab shown first (0 follows, 1 fans).
 * The title's add icon opens ContactAddHomeActivity.
 */
public class ContactHomeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_home);
        String userCode = "";
        int position = 0;
        // Extras are read only when a bundle exists. Otherwise the empty code and tab 0 stay.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getStringExtra can return null when the key is absent, and TextUtils.isEmpty below
            // treats null like empty.
            userCode = getIntent().getStringExtra("user_code");
            position = getIntent().getIntExtra("contact_position", 0);
        }
        // With no code passed and nobody logged in, the fragments get an empty or null code.
        if (TextUtils.isEmpty(userCode) && UserInfo.isLogin()) {
            userCode = MainApplication.userInfo.getCode();
        }
        ImageView addImg = (ImageView) findViewById(R.id.title_img1);
        addImg.setImageResource(R.drawable.add_icon);
        addImg.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_view).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.contact_home_title);

        // FollowFansFriendFragment's contact types: 0 follows, 1 fans, 2 friends.
        Fragment[] fragments = new Fragment[]{
                FollowFansFriendFragment.newInstance(0, userCode),
                FollowFansFriendFragment.newInstance(1, userCode),
                FollowFansFriendFragment.newInstance(2, userCode),
                UserGroupListFragment.newInstance(userCode)};
        // The titles are in the same order as the fragments, and both arrays must change together.
        String[] titles = new String[]{getString(R.string.focus), getString(R.string.fans),
                getString(R.string.friend), getString(R.string.group)};
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        // position picks the first tab, so contact_position 1 opens fans. The page count comes
        // from fragments.length, so it follows the array.
        new ViewPagerManage().setupIndicatorPagerDefault(this, (ViewPager) findViewById(R.id.contact_home_viewpager),
                (ScrollIndicatorView) findViewById(R.id.indicator), adapter, position, fragments.length);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                // The add icon opens the screen for adding contacts.
                startActivity(new Intent(this, ContactAddHomeActivity.class));
                break;
        }
    }
}
