/*
 * Holds two lists, admins and members, each passed at creation to its own grid adapter and later
 * refilled in place, followed by notifyDataSetChanged. Every onResume starts two independent
 * UsersPost tasks, one per list, which may finish in either order; each updates only its own list,
 * header count and adapter. The title button opens a menu dialog given the practice id.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GongXiuManageAdapter;
import britenex.buddha.gongxiu.adapter.GongXiuPersonAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 共修管理 of one group practice ("GxData"): its admins and its members, a grid each; a face
 * opens that user's management page. The title's "more" opens the management menu.
 */
public class GongXiuManageActivity extends BaseActivity implements View.OnClickListener {
    private GxData gxData;
    /**
     * These instances are handed to the adapters in onCreate, so they are cleared and refilled,
     * never reassigned.
     */
    private List<DtoGroupUser> admins = new ArrayList<>();
    private List<DtoGroupUser> members = new ArrayList<>();
    private GongXiuManageAdapter adminAdapter;
    private GongXiuPersonAdapter memberAdapter;
    private TextView mAdminTitle, mMemberTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongxiu_manage);
        gxData = (GxData) getIntent().getSerializableExtra("GxData");
        // A missing extra falls back to an empty GxData, so the getId() calls below do not hit
        // null; the id then comes from GxData's defaults.
        if (gxData == null) gxData = new GxData();
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_manage_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_text1).setOnClickListener(this);
        mAdminTitle = (TextView) findViewById(R.id.gx_manage_admin_title);
        mMemberTitle = (TextView) findViewById(R.id.gx_manage_member_title);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        // Admins use the management adapter with a 0 argument, members use the person adapter;
        // both receive the practice id.
        adminAdapter = new GongXiuManageAdapter(this, admins, 0, gxData.getId());
        manage.setupPlainList((SuperRecyclerView) findViewById(R.id.gx_manage_admin_recycle), adminAdapter, manage.createGridLayoutManager(1, 5));
        memberAdapter = new GongXiuPersonAdapter(this, members, gxData.getId());
        manage.setupPlainList((SuperRecyclerView) findViewById(R.id.gx_manage_member_recycle), memberAdapter, manage.createGridLayoutManager(1, 5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so a change made on a user's page shows here.
        new UsersPost(true).executeOnExecutor(Executors.newCachedThreadPool());
        new UsersPost(false).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // The menu dialog receives only the practice id, not the loaded lists.
                new DialogManage().showGxManageMoreDialog(this, gxData.getId());
                break;
        }
    }

    private class UsersPost extends AsyncTask<Void, Void, List<DtoGroupUser>> {
        private final boolean adminList;

        UsersPost(boolean adminList) {
            this.adminList = adminList;
        }

        @Override
        protected List<DtoGroupUser> doInBackground(Void... voids) {
            try {
                Object[] call = adminList ? AppCallPost.ListAdmin(gxData.getId())
                        : AppCallPost.MeditationListUser(gxData.getId(), 1, 100);
                return new DataHandle<List<DtoGroupUser>>(new ArrayList<DtoGroupUser>()).appCallPost(call,
                        new TypeToken<List<DtoGroupUser>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupUser> list) {
            super.onPostExecute(list);
            // A failed request (null) leaves the grid and its header unchanged, so the last loaded
            // users stay on screen.
            if (isFinishing() || list == null) return;
            List<DtoGroupUser> target = adminList ? admins : members;
            // Cleared and refilled in place so the list the adapter was given stays the one it
            // shows.
            target.clear();
            target.addAll(list);
            if (adminList) {
                // For example, with 4 admins the header reads the admins label followed by (4).
                mAdminTitle.setText(getString(R.string.gx_manage_admins) + "(" + admins.size() + ")");
                adminAdapter.notifyDataSetChanged();
            } else {
                mMemberTitle.setText(getString(R.string.gx_manage_members) + "(" + members.size() + ")");
                memberAdapter.notifyDataSetChanged();
            }
        }
    }
}
