/*
 * Shows one exam report in detail and lets the user share it. initView sets up the title bar and
 * reads the report id from the launching intent, then initData attaches the adapter and starts
 * GetExamReport with that id. The task fetches the report off the main thread, and onPostExecute
 * fills the score summary and the per-question list. Sharing, opened from the second title image,
 * builds a link from the logged-in user's code and the same report id. initView must run before
 * initData so the id is read before the task starts, which is the order onCreate uses.
 */
package britenex.buddha.buddhism_test.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.buddhism_test.adapter.ExamScoreDetailAdapter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoExamReportBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class ExamScoreDetailActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.correct_count)
    TextView correctCount;
    @Bind(R.id.all_score)
    TextView allScore;
    @Bind(R.id.all_title)
    TextView allTitle;
    @Bind(R.id.all_time)
    TextView allTime;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.pager_title)
    TextView pagerTitle;

    /**
     * Stays 0 when the intent carries no "exam_report_id" extra, and that 0 is then sent as the
     * report id.
     */
    private int examReportId = 0;
    private AsyncTask task;
    private ExamScoreDetailAdapter adapter;
    /**
     * Rebuilt each time a share target is picked, from the current user and report id.
     */
    private String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_score_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Taps on rows of the detail list have no effect.
        adapter = new ExamScoreDetailAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        task = new GetExamReport().executeOnExecutor(Executors.newCachedThreadPool(), examReportId);
    }

    private void initView() {
        titleName.setText(getString(R.string.transcript_detail));
        titleImg2.setImageResource(R.drawable.share_black_common);
        titleName1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            // The key and default match the extra put by ExamScoreActivity's row click handler.
            examReportId = intent.getIntExtra("exam_report_id", 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }


    /**
     * The back icon and the title close the screen; the share icon opens the share dialog.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img2:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        new DialogManage().showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int type) {
                // String.replace writes the logged-in user's code after every "userCode=" in the
                // base URL, and the report id is appended to the end of the result.
                shareUrl = HttpConstant.FXKS_ACHIEVEMENT_URL.replace("userCode=","userCode="+MainApplication.userInfo.getCode())+examReportId;
                // The paper title shown on screen becomes the share title, and the description
                // joins the user's name with fixed text.
                new ShareManage().shareWithThumbNoOffset(ExamScoreDetailActivity.this, type, 41,shareUrl ,
                       pagerTitle.getText().toString(),MainApplication.userInfo.getName()+"向你分享了他的考试成绩，请查看",35,examReportId);
            }

            @Override
            public void shareCancel() {

            }
        }, true);
    }

    private class GetExamReport extends AsyncTask<Integer, Void, DtoExamReportBean> {

        @Override
        protected DtoExamReportBean doInBackground(Integer... params) {
            try {
                DataHandle handle = new DataHandle(new DtoExamReportBean());
                return (DtoExamReportBean) handle.appCallPost(AppCallPost.GetExamReport(params[0]), new TypeToken<DtoExamReportBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoExamReportBean examReport) {
            super.onPostExecute(examReport);
            try {
                // Views are filled only when a report came back with at least one question;
                // otherwise the screen keeps its layout defaults.
                if(examReport!=null){
                    if(examReport.getListItem()!=null && examReport.getListItem().size()>0){
                        pagerTitle.setText(examReport.getTitle());
                        score.setText(examReport.getScore()+"");
                        // The correct count is derived as score / 5 with integer division, so a
                        // score of 85 shows 17 and a score of 87 also shows 17.
                        correctCount.setText(examReport.getScore()/5+"");
                        // The total is fixed text, not read from the report.
                        allScore.setText("总分100");
                        // The question count is the size of the report's item list.
                        allTitle.setText("共"+examReport.getListItem().size()+"题");
                        allTime.setText("时间"+examReport.getTotalUsedMinutes()+"分钟");
                        adapter.refreshData(examReport.getListItem());
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
