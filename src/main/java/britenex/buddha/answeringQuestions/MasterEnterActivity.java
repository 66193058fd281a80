/*
 * Shows the current user's own application record, with name, face image, time, status text and an
 * option to update it. Each time the screen resumes, an AsyncTask fetches the record in the
 * background and fills or hides the record and no-data layouts from the result. A record with an
 * empty name counts as none. The apply-join button opens the form screen empty, and update-apply
 * opens it with the fetched record. onDestroy cancels the task that is currently held.
 */
package britenex.buddha.answeringQuestions;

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

import britenex.buddha.R;
import britenex.buddha.answeringQuestions.adapter.ApplyResultAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MasterEnterActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.master_name)
    TextView masterName;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.apply_record_layout)
    LinearLayout applyRecordLayout;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.upload_pic)
    TextView uploadPic;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.apply_join)
    TextView applyJoin;
    @Bind(R.id.apply_time)
    TextView applyTime;
    @Bind(R.id.apply_content)
    TextView applyContent;
    @Bind(R.id.update_apply)
    TextView updateApply;

    private ApplyResultAdapter applyAdapter;
    private List<Master> records;
    /**
     * Holds only the task started most recently. Each resume replaces it, so onDestroy cancels
     * that one alone.
     */
    private AsyncTask infoTask;
    /**
     * Set only when a record with a non-empty name has loaded. Until then the update action passes
     * a null extra.
     */
    private Master currentMaster;

    public void initData() {
        // A new cached thread pool is created for every call, and the task runs on it.
        infoTask = new GetMySelfMasterInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void initView() {
        title.setText(getString(R.string.apply_record));
        records = new ArrayList<>();
        applyAdapter = new ApplyResultAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(applyAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_enter);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (infoTask != null) {
            infoTask.cancel(true);
            infoTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume and not in onCreate, so coming back from the form screen
        // shows the record as it now stands.
        initData();
    }

    @OnClick({R.id.return_image, R.id.apply_join, R.id.update_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.apply_join:
                // Without a "data" extra the form screen opens on its first page with no record
                // selected.
                startActivity(new Intent(this, FormDetailActivity.class));
                break;
            case R.id.update_apply:
                // This passes the loaded Master as the serializable "data" extra. The form screen
                // reads that extra and chooses its page from the record's type id.
                startActivity(new Intent(this, FormDetailActivity.class).putExtra("data", currentMaster));
                break;
        }
    }

    //获取个人申请信息
    private class GetMySelfMasterInfo extends AsyncTask<Void, Void, Master> {
        @Override
        protected Master doInBackground(Void... params) {
            // Any failure in the call or in reading its result is reported through ExCatch and
            // becomes a null result.
            try {
                DataHandle<Master> handle = new DataHandle<>(new Master());
                return handle.appCallPost(AppCallPost.GetMyselfMasterInfo(), new TypeToken<Master>() {
                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Master master) {
            super.onPostExecute(master);
            // A null result, whether from a failure or an empty response, leaves every view
            // exactly as it was before.
            if (master != null) {
                try {
                    // A null or empty name is treated as having no application: the no-data layout
                    // and the join button are shown, and the record layout is hidden.
                    if (master.getName() == null || "".equals(master.getName())) {
                        applyRecordLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        applyJoin.setVisibility(View.VISIBLE);
                    } else {
                        applyRecordLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        applyJoin.setVisibility(View.GONE);
                        currentMaster = master;

                        // A non-empty image code is turned into a full URL and then given a
                        // referer URL before loading. Otherwise the default drawable is loaded.
                        // Both paths crop the image to a circle.
                        if (master.getFaceImageCode() != null && !"".equals(master.getFaceImageCode())) {
                            Glide.with(MasterEnterActivity.this).load(RefererManage.buildRefererUrl(Utils.getFullImageUrl(master.getFaceImageCode())))
                                    .transform(new GlideCircleTransform(MasterEnterActivity.this)).into(faceImage);
                        } else {
                            Glide.with(MasterEnterActivity.this).load(R.drawable.default_image).transform(new GlideCircleTransform(MasterEnterActivity.this)).into(faceImage);
                        }
                        masterName.setText(master.getName());
                        applyTime.setText(master.getCreateTime());
                        // Status 0 and 1 each set their own texts and hide the update button. Any
                        // other value, for example 2 or -1, shows it.
                        if (master.getStatus() == 0) {
                            state.setText(getString(R.string.wait_check));
                            applyContent.setText(getString(R.string.commit_apply));
                            updateApply.setVisibility(View.GONE);
                        }else if (master.getStatus() == 1) {
                            state.setText(getString(R.string.already_passed));
                            applyContent.setText(getString(R.string.commit_passed));
                            updateApply.setVisibility(View.GONE);
                        }else {
                            state.setText(getString(R.string.wait_dispose));
                            applyContent.setText(getString(R.string.no_passed_apply));
                            updateApply.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // An exception while filling the views is reported, and the views that were
                    // already updated keep their new state.
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

}
