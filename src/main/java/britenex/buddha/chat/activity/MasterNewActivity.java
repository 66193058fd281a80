/*
 * Shows tabbed pages, one MasterNewFragment for each entry in the master_title array. For a
 * logged-in user who is not an ordinary user, it also shows that user's avatar, which opens a
 * group chat. onCreate binds the views, sets up the header and pager, and starts the Signed task.
 * When that task ends, refreshMasterState decides whether the avatar is shown; if it is and the
 * network is up, it starts GetMasterRequest. That request fills groupId, groupName and
 * faceImageCode, which the avatar click then reads, so a click before it finishes sends their
 * defaults. onDestroy cancels both tasks and the AsyncTaskManage task.
 */
package britenex.buddha.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MasterPost;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.MasterNewFragment;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MasterNewActivity extends BaseActivity {
    private static final String TAG = "MasterActivity";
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
    @Bind(R.id.master_indicator)
    ScrollIndicatorView mMasterIndicator;
    @Bind(R.id.master_viewPager)
    GongXiuViewPager mMasterViewPager;
    @Bind(R.id.master_me)
    RoundImage mMasterMe;
    @Bind(R.id.master_me_rl)
    RelativeLayout mMasterMeRl;

    /**
     * Starts empty so getCount returns 0 until initData loads the real titles from resources.
     */
    private String[] titles = new String[]{};
    private IndicatorViewPager indicatorViewPager;
    private boolean isMasterVisible;
    private AsyncTaskManage asyncTaskManage;
    private String userCode;//当前用户ID
    private String faceImageCode;//大师头像Code
    private String groupName;//群名
    private int groupId;
    /**
     * masterRequest and signedTask are kept only so onDestroy can cancel them.
     */
    private AsyncTask<Void, Void, Master> masterRequest;
    private AsyncTask<String, String, Integer> signedTask;
    private MasterNewFragment firstFragment, secondFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        ButterKnife.bind(this);
        initView();
        initData();
        // Kept in a field so onDestroy can cancel its task.
        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.finishLessonItem(this, MainApplication.counterA);
    }

    private void initData() {
        // The intent's "type" extra chooses the starting tab, defaulting to 0.
        int postion = getIntent().getIntExtra("type", 0);
        titles = getResources().getStringArray(R.array.master_title);
        mMasterIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int selectColor = getResources().getColor(R.color.color_ffccad52);
        int unSelectColor = getResources().getColor(R.color.black);
        // Selected tabs use the first colour at size 17.6, and unselected tabs use black at size
        // 16; the listener blends between the two while swiping.
        mMasterIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(17.6f, 16));

        indicatorViewPager = new IndicatorViewPager(mMasterIndicator, mMasterViewPager);
        // Keeps one page on each side of the current page alive.
        indicatorViewPager.setPageOffscreenLimit(1);//设置缓存的数量
        // The adapter is set only after titles is filled, because getCount and getViewForTab read
        // it.
        indicatorViewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
        // Passing false jumps straight to the starting tab without a scroll animation.
        indicatorViewPager.setCurrentItem(postion, false);

        // A fresh cached thread pool runs the task at once, instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        signedTask = new Signed().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.author));
        mTitleView.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.work_shanzhishi));
    }

    /**
     * An inner adapter that builds one text tab and one MasterNewFragment per title; it is
     * separate from britenex.buddha.adapter.PagerFragmentAdapter.
     */
    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The root of tab_top must be a TextView, because the recycled or newly inflated
                // view is cast to one below.
                convertView = LayoutInflater.from(MasterNewActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            // Width is the measured text width times 1.3 plus 8 dip. For example, text measuring
            // 60 px on a density-2 screen gives 78 + 16 = 94 px.
            textView.setWidth((int) (getTextWidth(textView) * 1.3f) + dipToPix(MasterNewActivity.this, 8));
            return convertView;
        }

        /**
         * 测量字符串的宽度
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // left plus width equals bounds.right, so the text's left offset from the origin is
            // counted as well.
            return bounds.left + bounds.width();
        }

        public int dipToPix(Context context, int dip) {
            // Converts dip to pixels with the display's density; casting to int truncates any
            // fraction.
            return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as unchanged means notifyDataSetChanged keeps the existing
            // fragments instead of recreating them.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Pages are numbered from 1, so the tab at position 0 gets newInstance(1).
            return MasterNewFragment.newInstance(position + 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Views are unbound before the tasks are cancelled. Because cancel(true) stops
        // onPostExecute from running later, refreshMasterState cannot touch the nulled views.
        ButterKnife.unbind(this);
        if (asyncTaskManage != null) {
            asyncTaskManage.cancelTask();
            asyncTaskManage = null;
        }
        if (masterRequest != null) {
            masterRequest.cancel(true);
            masterRequest = null;
        }
        if (signedTask != null) {
            signedTask.cancel(true);
            signedTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.master_me})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // A logged-out user is sent to the login screen with a toast. Otherwise the
                // activity sets result code 0x21 and shows the author dialog.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    setResult(0x21);
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showMasterAuthDialog(this);
                }
                break;
            case R.id.master_me:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    // The chat item is built from the fields that GetMasterRequest filled. It is
                    // put in a Bundle under "item", and that Bundle is put in the intent under
                    // "item" as well, so the receiver has to unwrap both levels.
                    Intent intent = new Intent(MasterNewActivity.this, MasterGroupChatActivity.class);
                    Bundle bundle = new Bundle();
                    ChatMessageBean item = new ChatMessageBean();
                    item.setFaceImageCode(faceImageCode);
                    item.GroupName = groupName;
                    item.setUnReadNums(0L);
                    item.setMyUserCode(MainApplication.userInfo.getCode());
                    item.GroupId = groupId;
                    bundle.putSerializable("item", item);
                    intent.putExtra("item", bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A type 0x1d message is posted every time the activity becomes visible, not only on first
        // creation.
        EventBus.getDefault().post(new EventBusMessage(0x1d));
    }

    private class Signed extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            String result;
            if (!Common.isNetworkAvailable(MasterNewActivity.this)) {
                // Without a network connection the task returns null rather than 0; onPostExecute
                // ignores the value and still refreshes.
                return null;
            }
            try {
                AppCall procedureReturn = User.Logined();
                if (procedureReturn != null && procedureReturn != null) {
                    result = procedureReturn.Error;
                    // An empty Error string means success. The Result is converted to UserInfo
                    // through a JSON round trip, and that replaces the global
                    // MainApplication.userInfo.
                    if ("".equals(result)) {
                        String returnString = new Gson().toJson(procedureReturn.Result);
                        MainApplication.userInfo = new Gson().fromJson(returnString, UserInfo.class);
                        return 0x2711;
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Runs whatever the task's outcome was, using whichever userInfo is current by then.
            refreshMasterState();
        }
    }

    private void refreshMasterState() {
        // When the user is not logged in, nothing changes and the avatar views keep the visibility
        // set in the layout.
        if (UserInfo.isLogin()) {
            if (UserTypeUtil.isOrdinaryUser(MainApplication.userInfo.getUserTypeValue())) {
                //普通用户不显示
                isMasterVisible = false;
                mMasterMe.setVisibility(View.GONE);
                mMasterMeRl.setVisibility(View.GONE);
            } else {
                isMasterVisible = true;
                mMasterMe.setVisibility(View.VISIBLE);
                mMasterMeRl.setVisibility(View.VISIBLE);
                ImageLoadingManage.setRoundFaceImage(MainApplication.userInfo.getFaceImageCode(), mMasterMe);
                // userCode is stored before the request starts, because GetMasterRequest reads it
                // on its background thread.
                userCode = MainApplication.userInfo.getCode();
                if (Common.isNetworkAvailable(this)) {
                    masterRequest = new GetMasterRequest().executeOnExecutor(Executors.newCachedThreadPool());//获取大师信息
                }
            }
        }
    }

    private class GetMasterRequest extends AsyncTask<Void, Void, Master> {
        @Override
        protected Master doInBackground(Void... params) {
            AppCall procedureReturn = null;
            try {
                procedureReturn = MasterPost.getMaster(userCode);
                // On success, Result is turned into a Master by serializing it to JSON and parsing
                // it back.
                if (procedureReturn != null && "".equals(procedureReturn.Error)) {
                    Gson gson = new Gson();
                    String json = gson.toJson(procedureReturn.Result);
                    return gson.fromJson(json, Master.class);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Master result) {
            super.onPostExecute(result);
            try {
                // A null result, from an error or a failed call, leaves groupId, groupName and
                // faceImageCode at their previous values.
                if (result != null) {
                    groupId = result.getGroupId();
                    groupName = result.getMasterName();
                    faceImageCode = result.getFaceImageCode();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
