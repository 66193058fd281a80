/*
 * Builds a two-tab pager of MessageFragments, one for messages and one for notices. It keeps an
 * edit-mode flag that the title's text button toggles. Each toggle swaps the button label between
 * edit and finish and posts EventBusMessage 230 with the new flag on the default EventBus.
 */
package britenex.buddha.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.MessageFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.ViewPagerManage;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心: the user's messages and the system notices, one MessageFragment a tab. The title's
 * text button switches both lists in and out of edit mode (event 230).
 */
public class MessageHomeActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTitleText1;
    /**
     * Starts false to match the initial edit label. The flag and the label must always change
     * together.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_home);
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        mTitleText1 = (TextView) findViewById(R.id.title_text1);
        // The shared contact-home layout has more title widgets than this screen uses, so the
        // unused ones are hidden.
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_view).setVisibility(View.GONE);
        titleName.setText(R.string.message_home_title);
        mTitleText1.setVisibility(View.VISIBLE);
        mTitleText1.setText(R.string.edit);
        titleBack.setOnClickListener(this);
        mTitleText1.setOnClickListener(this);

        // MessageFragment takes the notice endpoints only for the message_notice title.
        String[] titles = new String[]{getString(R.string.message_home_message), getString(R.string.message_notice)};
        // Each fragment is keyed by its title string, so the fragment order must stay aligned with
        // titles.
        Fragment[] fragments = new Fragment[]{MessageFragment.newInstance(titles[0]), MessageFragment.newInstance(titles[1])};
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        // Opens on tab 0 and sets up 2 pages, one for each fragment.
        new ViewPagerManage().setupIndicatorPagerDefault(this, (ViewPager) findViewById(R.id.contact_home_viewpager),
                (ScrollIndicatorView) findViewById(R.id.indicator), adapter, 0, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                editMode = !editMode;
                mTitleText1.setText(editMode ? R.string.finish : R.string.edit);
                // Posted after the label change. Example: the first tap sets editMode to true and
                // the label to finish, then posts (230, true).
                EventBus.getDefault().post(new EventBusMessage(230, editMode));
                break;
        }
    }
}
