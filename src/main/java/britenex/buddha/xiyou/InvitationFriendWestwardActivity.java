/*
 * Shows a paged list of the user's friends who can be invited to a group, and sends an invitation
 * when one of them is picked. onCreate binds the views, reads the group id from the intent and
 * starts the first page request. Scrolling past the end asks for the next page, and the adapter's
 * callback sends an invite for the tapped friend. Both requests run as AsyncTasks whose results
 * return on the main thread, where they update the shared friendList and pageNum. A successful
 * invite clears the list and reloads it from page one, and onDestroy cancels whichever tasks are
 * still referenced.
 */
package britenex.buddha.xiyou;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoFollowUserForQjInviteBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.xiyou.adapter.InvitationFriendWestwardAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 邀请好友加入西游取经界面
 */

public class InvitationFriendWestwardActivity extends BaseActivity {

    /**
     * These are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.title_back) ImageView titleBack;
    @Bind(R.id.title_name) TextView titleName;
    @Bind(R.id.top_layout) LinearLayout topLayout;
    @Bind(R.id.title_name_1) TextView titleName1;
    @Bind(R.id.countdown) TextView countdown;
    @Bind(R.id.title_img1) ImageView titleImg1;
    @Bind(R.id.title_img2) ImageView titleImg2;
    @Bind(R.id.title_text1) TextView titleText1;
    @Bind(R.id.title_view) View titleView;
    @Bind(R.id.app_title_layout) RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.smart_refresh) SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_date_layout) RelativeLayout noDateLayout;

    /**
     * This is the 1-based page index sent with each list request: loadMore increments it, and an
     * empty page above 1 steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * This is the group that invites target, and it stays 0 when the intent carries no group_id
     * extra.
     */
    private int groupId = 0;

    private InvitationFriendWestwardAdapter adapter;
    /**
     * Holds every page loaded so far, and the adapter is refreshed with this whole list rather
     * than just the newest page.
     */
    private List<DtoFollowUserForQjInviteBean> friendList;
    /**
     * These hold the most recent tasks only so that onDestroy can cancel them; starting a new task
     * overwrites the handle, so an earlier task that is still running can no longer be cancelled
     * from here.
     */
    private AsyncTask<Integer, Void, List<DtoFollowUserForQjInviteBean>> listTask;
    private AsyncTask<Object, Void, Integer> inviteTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_friend_westward);
        // Binding has to come first because initView and initData both touch the bound views.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initData(){
        friendList = new ArrayList<>();
        // The adapter calls back with the tapped row's position and its item, and inviteFriend
        // casts that item to DtoFollowUserForQjInviteBean.
        adapter = new InvitationFriendWestwardAdapter(this, (position, data) -> {
            inviteFriend(position, data);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is turned off, so only load-more at the bottom triggers further
        // requests.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            loadMore(refreshLayout);
        });
        // This is the first page request, and its arguments arrive in doInBackground as
        // integers[0], the page number 1, and integers[1], the page size 15.
        listTask = new ListMyFriendForQujingInvite().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);

    }

    private void initView(){
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        titleName.setText(getString(R.string.invitation_join_group));
        Intent intent = getIntent();
        if(intent != null){
            groupId = intent.getIntExtra("group_id", 0);
        }
    }

    private void inviteFriend(int position, Object data){
        DtoFollowUserForQjInviteBean bean = (DtoFollowUserForQjInviteBean)data;
        // The parameters are passed untyped and cast back in InviteGroupUser.doInBackground, where
        // params[0] is the group id and params[1] is the friend's code string.
        inviteTask = new InviteGroupUser().executeOnExecutor(Executors.newCachedThreadPool(), groupId, bean.getCode());
    }

    private void loadMore(RefreshLayout refreshLayout){
        pageNum += 1;
        listTask = new ListMyFriendForQujingInvite().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
        // finishLoadMore(100) ends the footer's loading state after 100 ms whether or not the
        // request has finished, so new rows appear later, in onPostExecute.
        smartRefresh.finishLoadMore(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the background thread, and a cancelled AsyncTask skips
        // onPostExecute, so these tasks do not update views after the activity is destroyed.
        if(listTask != null){
            listTask.cancel(true);
            listTask = null;
        }
        if(inviteTask !=null){
            inviteTask.cancel(true);
            inviteTask = null;
        }

    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // The back arrow and the title text both close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    private class ListMyFriendForQujingInvite extends AsyncTask<Integer, Void, List<DtoFollowUserForQjInviteBean>>{

        @Override
        protected List<DtoFollowUserForQjInviteBean> doInBackground(Integer... integers) {
            try {
                // DataHandle is seeded with an empty list and given the Gson type of the response,
                // which getResult then returns; any exception is reported through ExCatch and the
                // page result becomes null.
                DataHandle<List<DtoFollowUserForQjInviteBean>> handle = new DataHandle<List<DtoFollowUserForQjInviteBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListMyFriendForQujingInvite(integers[0], integers[1]), new TypeToken<List<DtoFollowUserForQjInviteBean>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<DtoFollowUserForQjInviteBean> beans) {
            super.onPostExecute(beans);
            try {
                // The page cursor rolls back when a later page comes back empty. For example, an
                // empty page 3 sets pageNum to 2, so the next load-more asks for page 3 again.
                // Page 1 is never decremented.
                if ((beans == null || beans.size() == 0) && pageNum > 1) {
                    pageNum -= 1;
                }
                friendList.addAll(beans);
                // An empty accumulated list hides the refresh layout and shows the empty-state
                // view in its place.
                if(friendList.size() > 0){
                    adapter.refreshData(friendList);
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDateLayout.setVisibility(View.GONE);
                }
                else {
                    smartRefresh.setVisibility(View.GONE);
                    noDateLayout.setVisibility(View.VISIBLE);
                }

            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

        }
    }

    private class InviteGroupUser extends AsyncTask<Object, Void, Integer>{

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                // The response is parsed as an Integer, with 0 as the seed value, and a failure is
                // reported through ExCatch and returns null.
                DataHandle<Integer> handle = new DataHandle<>(0).appCallPost(AppCallPost.InviteGroupUser(
                        (Integer) params[0], (String)params[1]),
                        new TypeToken<Integer>(){}.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // A positive result counts as success: the list is cleared, the cursor is reset to
                // page 1 and the rows are fetched afresh. Any other result shows the failure
                // toast.
                if(result > 0){
                    friendList.clear();
                    pageNum = 1;
                    listTask = new ListMyFriendForQujingInvite().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
                    Toast.makeText(InvitationFriendWestwardActivity.this, getString(R.string.invite_success), Toast.LENGTH_SHORT).show();
                }
                else Toast.makeText(InvitationFriendWestwardActivity.this, getString(R.string.invite_fail), Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
