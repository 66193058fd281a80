/*
 * Sets up two InvitationFragment tabs over one ViewPager and keeps the invite button's label in
 * step with the public selectedUserIds list. The label is recomputed only when an EventBus message
 * of type 76 arrives, so a change to the list without that event leaves the count stale. Tapping
 * invite joins the ids with commas and posts them in one request; success shows a toast and
 * closes, and failure shows the server's message if there is one.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GxRecordNewPagerAdapter;
import britenex.buddha.gongxiu.fragment.InvitationFragment;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Invites the user's follows and fans to a group practice ("gongxiuid"). The rows tick users into
 * selectedUserIds (event 76 after each change); the invite button sends them all.
 */
public class GongXiuFocusFansActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public and mutable so other classes holding this activity can add and remove ids; order is
     * kept, and duplicates are not filtered here.
     */
    public List<String> selectedUserIds = new ArrayList<>();
    private int gongxiuId;
    private TextView mInviteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_tabs);
        // Defaults to 0 when the extra is missing, and that 0 is then sent with the invite.
        gongxiuId = getIntent().getIntExtra("gongxiuid", 0);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_invite_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        mInviteText = (TextView) findViewById(R.id.title_text1);
        mInviteText.setVisibility(View.VISIBLE);
        mInviteText.setOnClickListener(this);
        showCount();
        // Both tabs pass 0 as the second argument; only the first, 0 or 1, tells them apart.
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(
                InvitationFragment.newInstance(0, 0), InvitationFragment.newInstance(1, 0)));
        List<String> titles = Arrays.asList(getString(R.string.focus), getString(R.string.fans));
        ViewPager viewPager = (ViewPager) findViewById(R.id.gx_view_pager);
        viewPager.setAdapter(new GxRecordNewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.gx_tab_layout)).setupWithViewPager(viewPager);
        // Registered here and removed in onDestroy, so the bus does not keep holding the finished
        // activity.
        EventBus.getDefault().register(this);
    }

    private void showCount() {
        // For example, with three ids selected the label reads the invite text followed by (3).
        mInviteText.setText(getString(R.string.gx_invite_btn) + "(" + selectedUserIds.size() + ")");
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // With no threadMode given, EventBus uses POSTING, so this runs on whatever thread posted;
        // the label update requires that to be the main thread.
        if (message.getType() == 76) showCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                if (selectedUserIds.isEmpty()) {
                    showToast(getString(R.string.gx_invite_choose));
                    return;
                }
                showLoading();
                // For example, ids "12" and "34" are sent as the single string "12,34", received
                // as codes[0].
                new InvitePost().executeOnExecutor(Executors.newCachedThreadPool(), TextUtils.join(",", selectedUserIds));
                break;
        }
    }

    private class InvitePost extends AsyncTask<String, Void, Boolean> {
        private String errorToast;

        @Override
        protected Boolean doInBackground(String... codes) {
            try {
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(
                        AppCallPost.InviteUsersFollow(gongxiuId, codes[0]), new TypeToken<Boolean>() {
                        }.getType());
                // Set on the worker thread and read in onPostExecute, which AsyncTask runs
                // afterwards on the main thread.
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissLoading();
            if (result != null && result) {
                showToast(getString(R.string.gx_invite_success));
                finish();
            } else if (!TextUtils.isEmpty(errorToast)) {
                showToast(errorToast);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
