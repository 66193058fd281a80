/*
 * Lists the members of one memorial hall's group page by page, and lets the user leave the group,
 * remove a member from it, or dissolve it. onCreate binds the views, and initData then reads the
 * hall and group ids, wires the adapter and starts the first ListHallUser load, while load-more
 * appends later pages to the shared userList. Tapping a row opens a confirmation dialog whose
 * confirm button starts ExitMemorialGroup or MemorialGroupMod; on success these post an EventBus
 * message and close the screen.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemorialGroupUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.memorial_hall.adapter.ClubManagementAdapter;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ClubManagementActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * Holds the latest instance of each background task only so that onDestroy can cancel it.
     * Starting a new task overwrites the reference to the previous one.
     */
    private AsyncTask listTask, exitTask, modTask;
    /**
     * Accumulates every page loaded so far. The adapter is always given this whole list, not just
     * the newest page.
     */
    private List<DtoMemorialGroupUserBean> userList;
    private ClubManagementAdapter memberAdapter;
    private DialogUtil dialogUtil;

    /**
     * Both default to 0 when the launching intent lacks the extras. groupClassId also sets the
     * adapter's display mode.
     */
    private int hallId, groupClassId;
    /**
     * pageIndex is 1-based and shared by every list request; pageSize is sent unchanged with each
     * page.
     */
    private int pageIndex = 1, pageSize = 15;
    private String dialogMessage = "";


    /**
     * Must run after ButterKnife.bind, because it uses recyclerView and smartRefresh. Any
     * exception during setup is reported through ExCatch instead of crashing, which can leave the
     * list unloaded.
     */
    public void initData() {
        try {
            // 获取传递的参数
            Intent intent = getIntent();
            if (intent != null) {
                hallId = intent.getIntExtra("hallId", 0);
                groupClassId = intent.getIntExtra("groupClassId", 0);
            }

            // 设置数据展示
            userList = new ArrayList<>();
            memberAdapter = new ClubManagementAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int postion, Object obj) {
                    DtoMemorialGroupUserBean bean = (DtoMemorialGroupUserBean) obj;
                    showOperateDialog(bean);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(memberAdapter);
            memberAdapter.setGroupMode(groupClassId);


            // 请求列表数据
            listTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(), hallId, pageIndex, pageSize);

            // With pull-to-refresh off, the list only grows through load-more, and page 1 is never
            // reloaded from this screen.
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // pageIndex is raised before the request and lowered again when the page fails
                    // or is empty, so that page is retried on the next load-more.
                    pageIndex++;
                    listTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(), hallId, pageIndex, pageSize);
                    // Ends the load-more indicator after a fixed 1000 ms delay, whenever or
                    // whether the request finishes.
                    smartRefresh.finishLoadMore(1000);
                }
            });

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void initView() {
        title.setText(getString(R.string.group_manage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come first, because initView and initData both
        // touch the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_management);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts a running request, and a cancelled AsyncTask skips
        // onPostExecute. As a result, no list update, toast or finish() follows after destruction.
        super.onDestroy();
        // 主动断开异步任务
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (exitTask != null) {
            exitTask.cancel(true);
            exitTask = null;
        }
        if (modTask != null) {
            modTask.cancel(true);
            modTask = null;
        }
    }


    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 群组的操作
     */
    public void showOperateDialog(final DtoMemorialGroupUserBean bean) {
        // Only the message is chosen here. A bean with group class 900 gets the leave text when
        // its code matches the logged-in user's code and the remove text otherwise; any other
        // class gets the dissolve text. onClick2 repeats the same test to pick the request.
        if (bean.getGroupClassId() == 900) {
            // 治理员之外的成员
            if (bean.getCode().equals(MainApplication.userInfo.getCode())) {
                // 自己退出小组
                dialogMessage = getString(R.string.exit_group_tip);
            } else {
                // 踢出小组
                dialogMessage = getString(R.string.kicked_out);
            }
        } else {
            // 治理员
            dialogMessage = getString(R.string.dissolve_group_tip);
        }

        // Button one dismisses without doing anything else. Button two dismisses and then sends
        // the request that matches the message chosen above.
        dialogUtil = new DialogUtil(this, dialogMessage, getString(R.string.again_think),
                getString(R.string.sure), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                // Arguments are passed as Objects in a fixed order that each task unpacks by
                // index. Leaving sends the hall id, an empty string and -2 to ExitMemorialGroup.
                // Removing or dissolving sends the hall id, member code, group class, relation
                // memo, and an action of -3 or -5 to MemorialGroupMod, which checks for -5 to word
                // its toast.
                if (bean.getGroupClassId() == 900) {
                    // 治理员之外的成员
                    if (bean.getCode().equals(MainApplication.userInfo.getCode())) {
                        // 自己退出小组
                        exitTask = new ExitMemorialGroup().executeOnExecutor(Executors.newCachedThreadPool(), bean.getHallId(), "", -2);
                    } else {
                        // 踢出小组
                        modTask = new MemorialGroupMod().executeOnExecutor(Executors.newCachedThreadPool(), bean.getHallId(), bean.getCode(), bean.getGroupClassId(), bean.getRelationMemo(), -3);
                    }
                } else {
                    // 治理员  解散小组
                    modTask = new MemorialGroupMod().executeOnExecutor(Executors.newCachedThreadPool(), bean.getHallId(), bean.getCode(), bean.getGroupClassId(), bean.getRelationMemo(), -5);
                }
            }
        });
    }


    /**
     * 列表成员
     */
    private class ListHallUser extends AsyncTask<Integer, Void, List<DtoMemorialGroupUserBean>> {

        /**
         * para holds hallId, pageIndex and pageSize in that order. Any failure, such as a network
         * or parse error, is reported and turned into null, which onPostExecute treats like an
         * empty page.
         */
        @Override
        protected List<DtoMemorialGroupUserBean> doInBackground(Integer... para) {
            try {
                DataHandle<List<DtoMemorialGroupUserBean>> dataHandle = new DataHandle<>(new ArrayList<DtoMemorialGroupUserBean>());
                return dataHandle.appCallPost(AppCallPost.ListHallUser(para[0], para[1], para[2]), new TypeToken<List<DtoMemorialGroupUserBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMemorialGroupUserBean> beans) {
            super.onPostExecute(beans);
            // Page 1 is never stepped back, so a failed first load keeps pageIndex at 1. For
            // example, if page 3 comes back empty, pageIndex returns to 2.
            if ((beans == null || beans.size() == 0) && pageIndex > 1) {
                pageIndex--;
            }
            if (beans != null) {
                userList.addAll(beans);
            }
            // Visibility depends on the accumulated list, not on this page. Once any rows exist,
            // an empty later page keeps the list shown, and the no-data layout appears only when
            // nothing has ever loaded.
            if (userList.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                memberAdapter.refreshData(userList);
            } else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 退出小组
     */
    private class ExitMemorialGroup extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... para) {
            // para holds the hall id, a string and an int, in the order set in showOperateDialog.
            // A wrong type throws ClassCastException, which is caught and yields null.
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                return dataHandle.appCallPost(AppCallPost.ApplyMemorialGroup((int) para[0], (String) para[1], (int) para[2]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Any positive server result counts as success. A null from a failed call, or a result
            // of zero or below, shows the failure toast and keeps the screen open.
            if (result != null && result > 0) {
                Toast.makeText(ClubManagementActivity.this, "退出亲友团成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(367));
                finish();
            } else {
                Toast.makeText(ClubManagementActivity.this, "退出亲友团失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 小组的修改操作（踢出小组  解散小组）
     */
    private class MemorialGroupMod extends AsyncTask<Object, Void, Integer> {
        /**
         * Written in doInBackground and read in onPostExecute, and AsyncTask makes that write
         * visible to the UI thread. It stays 0 if reading the argument fails, which selects the
         * remove-member wording.
         */
        int actionType = 0;

        @Override
        protected Integer doInBackground(Object... para) {
            try {
                actionType = (int) para[4];
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                return dataHandle.appCallPost(AppCallPost.MemorialGroupMod((int) para[0], (String) para[1], (int) para[2], (String) para[3], (int) para[4]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result != null && result > 0) {
                // finish() only schedules the close, so the toast and the EventBus post below
                // still run. Which message is posted depends on actionType.
                finish();
                if (actionType == -5) {
                    // 解散小组操作
                    Toast.makeText(ClubManagementActivity.this, "解散亲友团成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(369));
                } else {
                    // 踢出小组成员操作
                    Toast.makeText(ClubManagementActivity.this, "将该亲友踢出亲友团成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(368));
                }
            } else {
                if (actionType == -5) {
                    // 解散小组操作
                    Toast.makeText(ClubManagementActivity.this, "解散亲友团失败", Toast.LENGTH_SHORT).show();
                } else {
                    // 踢出小组成员操作
                    Toast.makeText(ClubManagementActivity.this, "将该亲友踢出亲友团失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
