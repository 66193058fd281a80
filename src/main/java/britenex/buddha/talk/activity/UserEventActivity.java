/*
 * Shows one user's group practices. It reads the user code and name from the intent, sets the
 * title, and fills a plain list from the meditations in the user's detail record. The record is
 * fetched once by an AsyncTask on a new cached thread pool while the loading indicator shows.
 * onPostExecute refills the meditations list the adapter holds and shows or hides the empty tip.
 * Tapping a row opens GxActivity with that practice's id.
 */
package britenex.buddha.talk.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.talk.adapter.UserEventAdapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The group practices of one user ("user_code", titled with "user_name"), from the user's detail
 * record; a tapped one opens its room.
 */
public class UserEventActivity extends BaseActivity {
    private String userCode;
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<DtoMeditation> meditations = new ArrayList<>();
    private UserEventAdapter adapter;
    private TextView mEmptyTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list_common);
        userCode = getIntent().getStringExtra("user_code");
        // With no name, the plain title string is used; otherwise the name is followed by the
        // user_event_of string.
        String userName = getIntent().getStringExtra("user_name");
        ((TextView) findViewById(R.id.title_name)).setText(TextUtils.isEmpty(userName)
                ? getString(R.string.user_event_title) : userName + getString(R.string.user_event_of));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTip = (TextView) findViewById(R.id.gx_empty_tip);
        SuperRecyclerView recyclerView = (SuperRecyclerView) findViewById(R.id.gx_recycle_view);
        adapter = new UserEventAdapter(this, meditations);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoMeditation>() {
            @Override
            public void onItemClick(View view, DtoMeditation item, int position) {
                // The id is read from meditations at the clicked position, which is the list the
                // adapter shows.
                startActivity(new Intent(UserEventActivity.this, GxActivity.class)
                        .putExtra("gongxiu_id", meditations.get(position).getId()));
            }
        });
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupPlainList(recyclerView, adapter, manage.createLinearLayoutManager(1));
        showLoading();
        new UserDetailPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class UserDetailPost extends AsyncTask<Void, Void, DtoUserDetail> {
        @Override
        protected DtoUserDetail doInBackground(Void... voids) {
            try {
                // A failed call is reported through ExCatch and returns null, which the UI treats
                // like a user with no practices.
                return new DataHandle<DtoUserDetail>(null).appCallPost(AppCallPost.GetUserInfoAll(userCode),
                        new TypeToken<DtoUserDetail>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoUserDetail detail) {
            super.onPostExecute(detail);
            // The loading indicator is dismissed before the finishing check so it never stays up.
            // The list is left alone once the activity is finishing.
            dismissLoading();
            if (isFinishing()) return;
            meditations.clear();
            // A null detail, or a null meditations list, leaves the list empty and shows the empty
            // tip.
            if (detail != null && detail.getMeditations() != null) meditations.addAll(detail.getMeditations());
            mEmptyTip.setVisibility(meditations.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
