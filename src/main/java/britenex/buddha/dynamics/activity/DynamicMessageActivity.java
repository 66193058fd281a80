/*
 * Builds a three-tab pager of message lists for comments, thumbs and shares. Each tab title
 * carries its unread count from the intent, and the counts also decide which tab opens first.
 * ViewPagerManage wires the pager and indicator to one PagerFragmentAdapter.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.fragment.DynamicMessageFragment;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.manage.ViewPagerManage;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Messages about the user's dynamics: comments, thumbs and shares, one DynamicMessageFragment a
 * tab. The unread counts handed over as "dynamic_unread_notice" show in the tab titles, and the
 * first tab with unread comments or thumbs opens first.
 */
public class DynamicMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_home);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The shared title bar has widgets this screen does not use, so only back and the title
        // stay visible.
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_view).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.dynamic_message_title);

        // A missing extra falls back to a fresh model, so the getters below never run on null.
        DynamicUnreadModel unread = (DynamicUnreadModel) getIntent().getSerializableExtra("dynamic_unread_notice");
        if (unread == null) unread = new DynamicUnreadModel();
        String[] titles = new String[]{
                withCount(getString(R.string.dynamic_message_comment), unread.getDynamicNotReadNums()),
                withCount(getString(R.string.dynamic_message_thumb), unread.getDynamicThumbLogNotNums()),
                withCount(getString(R.string.dynamic_message_share), unread.getDynamicShareLogNotNums())};
        // The arguments 1, 2 and 3 follow the title order (comments, thumbs, shares), so both
        // arrays must change together.
        Fragment[] fragments = new Fragment[]{DynamicMessageFragment.newInstance(1),
                DynamicMessageFragment.newInstance(2), DynamicMessageFragment.newInstance(3)};
        // Thumbs open first only with no unread comments and some unread thumbs: comments 0 and
        // thumbs 3 gives tab 1. Every other case, unread shares included, gives tab 0.
        int current = unread.getDynamicNotReadNums() == 0 && unread.getDynamicThumbLogNotNums() > 0 ? 1 : 0;
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        new ViewPagerManage().setupIndicatorPagerDefault(this, (ViewPager) findViewById(R.id.contact_home_viewpager),
                (ScrollIndicatorView) findViewById(R.id.indicator), adapter, current, 3);
    }

    /**
     * The count is appended only when positive: ("Thumbs", 5) gives "Thumbs(5)", while 0 or a
     * negative count leaves the title bare.
     */
    private String withCount(String title, int count) {
        return count > 0 ? title + "(" + count + ")" : title;
    }
}
