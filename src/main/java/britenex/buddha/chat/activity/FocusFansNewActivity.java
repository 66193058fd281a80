/*
 * Shows two FollowFansFriendFragments for one user code, follows and fans, in the shared
 * contact-home layout. Every title widget except back and the name is hidden. Both the title text
 * and the first tab shown follow user_type.
 */
package britenex.buddha.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.FollowFansFriendFragment;
import britenex.buddha.manage.ViewPagerManage;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Another user's follows and fans; "user_code" names the user and "user_type" the tab shown
 * first (0 follows, 1 fans).
 */
public class FocusFansNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_home);
        // Read without checking the extras. A missing user_code becomes an empty string below
        // rather than staying null.
        String userCode = getIntent().getStringExtra("user_code");
        int userType = getIntent().getIntExtra("user_type", 0);
        if (userCode == null) userCode = "";
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_view).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_name)).setText(userType == 1 ? R.string.fans : R.string.focus);

        Fragment[] fragments = new Fragment[]{
                FollowFansFriendFragment.newInstance(0, userCode),
                FollowFansFriendFragment.newInstance(1, userCode)};
        String[] titles = new String[]{getString(R.string.focus), getString(R.string.fans)};
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        // userType is also the starting tab index, so 0 opens follows and 1 opens fans.
        new ViewPagerManage().setupIndicatorPagerDefault(this, (ViewPager) findViewById(R.id.contact_home_viewpager),
                (ScrollIndicatorView) findViewById(R.id.indicator), adapter, userType, 2);
    }
}
