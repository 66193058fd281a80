/*
 * Runs a timed exam screen. It loads a paper by the id passed in the intent, lists its questions,
 * and records the chosen option value for each one. The answers are submitted when the user taps
 * save, or automatically when the 30-minute countdown runs out. Until GetExamPaper succeeds,
 * answers is null, and both submit paths return without doing anything. A commit that has not
 * finished, held in commitTask, blocks a new one. A successful CommitExamPaper opens the score
 * screen and closes this one.
 */
package britenex.buddha.buddhism_test.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import britenex.buddha.buddhism_test.adapter.ExamTitleAdapter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoExamPaperBean;
import britenex.buddha.entity.DtoExamResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 考试详情页面
 */


public class ExamDetailActivity extends BaseActivity {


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
    @Bind(R.id.pager_title)
    TextView pagerTitle;
    @Bind(R.id.all_score)
    TextView allScore;
    @Bind(R.id.all_title)
    TextView allTitle;
    @Bind(R.id.all_time)
    TextView allTime;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.countdown)
    TextView countdown;

    //正在进行的getpaper异步
    private AsyncTask getPaperTask;
    //正在进行的commit异步
    private AsyncTask commitTask;
    //考试题目对象
    private DtoExamPaperBean examPaper;
    //答案数组，答案内容为答案的value
    private String[] answers;
    //考试开始时间
    private long startTime;

    private DialogUtil giveUpDialog;
    private DialogUtil submitDialog;
    private ExamTitleAdapter titleAdapter;
    private String tag = "ExamDetailActivity";
    //答案列表传输后台参数
    private String answerParams = "";
    //分享链接
    private String shareUrl = "";
    //考试id
    private int examPaperId = 0;

    /**
     * A single Timer whose background thread drives countdownTask.
     */
    private Timer countdownTimer = new Timer();

    /**
     * Seconds left in the exam. It starts at 1800, is decreased on the timer thread and is read on
     * the UI thread.
     */
    private int countdownSeconds;

    //已做题数量
    private int answeredCount = 0;

    /**
     * Runs once a second on the Timer thread, not the UI thread.
     */
    private TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // Starting from 1800, the first tick fires immediately and shows 1799. After 1800
            // ticks the value is 0, and the next tick cancels the task and submits.
            if (countdownSeconds > 0) {
                countdownSeconds--;
                // Views may only be changed on the main thread, so the text update is posted to
                // the view.
                countdown.post(new Runnable() {
                    @Override
                    public void run() {
                        countdown.setText(TimeUtil.formatShortDuration(countdownSeconds));
                    }
                });
            } else {
                //时间到，只自动提交一次
                cancel();
                // Called on the timer thread, once, because cancel stops any further runs of this
                // task.
                autoSubmit();
            }

        }
    };

    /**
     * Builds answerParams as "itemId:value" pairs joined by ";", skipping unanswered slots. For
     * example, answers for items 5 and 9 give "5:a;9:c". The elapsed minutes are sent as a fixed
     * 30, matching the 30 * 60 second countdown. If the paper has not loaded yet, answers is still
     * null and nothing is submitted.
     */
    private void autoSubmit() {
        // Skips submitting while the paper is not loaded or an earlier commit is still in
        // progress.
        if (answers == null || (commitTask != null && commitTask.getStatus() != AsyncTask.Status.FINISHED)) {
            return;
        }
        answerParams = "";
        for (int i = 0; i < answers.length; i++) {
            // Empty or null slots are questions the user has not answered, so they are left out of
            // the parameter string.
            if (answers[i] != null && !"".equals(answers[i])) {
                if (!"".equals(answerParams)) {
                    // Index i matches the paper's item list because answers was sized from that
                    // same list.
                    answerParams = answerParams + ";" + examPaper.getListItem().get(i).getItemId() + ":" + answers[i];
                } else {
                    answerParams = examPaper.getListItem().get(i).getItemId() + ":" + answers[i];
                }
            }
        }
        // Arguments are, in order, paper id, elapsed minutes and the answer string, matching the
        // casts in CommitExamPaper.
        commitTask = new CommitExamPaper().executeOnExecutor(Executors.newCachedThreadPool(), examPaperId, 30, answerParams);

    }


    //退出考试，已答题时先确认
    private void confirmExit() {
        // With no selections made, the screen closes without asking.
        if (answeredCount > 0) {
            giveUpDialog = new DialogUtil(this, getString(R.string.give_up_test), getString(R.string.cancel), getString(R.string.give_up), new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClick2(Dialog dialog) {
                    dialog.dismiss();

                    // Only the second dialog button leaves the exam; the first one just closes the
                    // dialog.
                    finish();
                }
            });
        } else {
            finish();
        }


    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {

        DialogManage dialogManage = new DialogManage();

        dialogManage.showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int shareToType) {
                // Puts the user's code right after "userCode=" and appends the paper id to the
                // end. For example, a template "...?userCode=&id=" with code ab and paper id 7
                // becomes "...?userCode=ab&id=7". It needs MainApplication.userInfo to be set.
                shareUrl = HttpConstant.FXKS_EXAMINATION_URL.replace("userCode=", "userCode=" + MainApplication.userInfo.getCode()) + examPaperId;
                ShareManage shareManage = new ShareManage();
                // The share title is read from pagerTitle, which holds the paper title only after
                // GetExamPaper has filled it in.
                shareManage.shareWithThumbNoOffset(ExamDetailActivity.this, shareToType, 40, shareUrl, pagerTitle.getText().toString(), "\u6b22\u8fce\u5e08\u5144\u548c\u6211\u4e00\u8d77\u7b54\u9898\uff0c\u613f\u60a8\u52c7\u731b\u7cbe\u8fdb", 35, examPaperId);

            }

            @Override
            public void shareCancel() {

            }
        }, true);

    }

    private void submitExam() {
        // Same guard as autoSubmit: no paper loaded yet or a commit still running means nothing
        // happens.
        if (answers == null || (commitTask != null && commitTask.getStatus() != AsyncTask.Status.FINISHED)) {
            return;
        }
        // Counts the slots that hold an answer.
        int index = 0;
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] != null && !"".equals(answers[i])) {
                index++;
            }
        }
        // Only a count of exactly 20 submits at once; any other count asks for confirmation first.
        if (index == 20) {
            answerParams = "";
            submitTime = TimeUtil.getCurrentMillis();
            for (int i = 0; i < answers.length; i++) {
                if (answers[i] != null && !"".equals(answers[i])) {
                    if (!"".equals(answerParams)) {
                        answerParams = answerParams + ";" + examPaper.getListItem().get(i).getItemId() + ":" + answers[i];
                    } else {
                        answerParams = examPaper.getListItem().get(i).getItemId() + ":" + answers[i];
                    }
                }
            }

            // The difference is cast to int and then divided, so minutes are truncated. For
            // example, 125000 ms gives 2.
            commitTask = new CommitExamPaper().executeOnExecutor(Executors.newCachedThreadPool(), examPaperId, (int) (submitTime - startTime) / 60000, answerParams);
        } else {
            // The message is filled with the number still unanswered: 17 answered gives 3.
            submitDialog = new DialogUtil(this, String.format(getString(R.string.submit_exam), 20 - index), getString(R.string.cancel), getString(R.string.submit), new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClick2(Dialog dialog) {
                    dialog.dismiss();
                    // Checked again because the timer may have started an automatic commit while
                    // the dialog was open.
                    if (commitTask != null && commitTask.getStatus() != AsyncTask.Status.FINISHED) {
                        return;
                    }
                    answerParams = "";
                    submitTime = TimeUtil.getCurrentMillis();
                    for (int i = 0; i < answers.length; i++) {
                        if (answers[i] != null && !"".equals(answers[i])) {
                            if (!"".equals(answerParams)) {
                                answerParams = answerParams + ";" + examPaper.getListItem().get(i).getItemId() + ":" + answers[i];
                            } else {
                                answerParams = examPaper.getListItem().get(i).getItemId() + ":" + answers[i];
                            }
                        }
                    }

                    commitTask = new CommitExamPaper().executeOnExecutor(Executors.newCachedThreadPool(), examPaperId, (int) (submitTime - startTime) / 60000, answerParams);
                }
            });
        }
    }

    /**
     * Set right before each manual commit and used with startTime to work out the minutes sent.
     */
    private long submitTime;

    /**
     * Starts the countdown, sets up the question list and starts loading the paper. It needs
     * examPaperId, which initView sets first.
     */
    private void initData() {
        // 30 minutes. autoSubmit sends a fixed 30 minutes to match this value.
        countdownSeconds = 30 * 60;
        startTime = TimeUtil.getCurrentMillis();
        // No delay before the first tick, then one tick every 1000 ms.
        countdownTimer.schedule(countdownTask, 0, 1000);
        // A placeholder that GetExamPaper replaces with the loaded paper.
        examPaper = new DtoExamPaperBean();
        titleAdapter = new ExamTitleAdapter(this, new ItemClickListener() {
            @Override

            //被适配器中的radiobutton调用。
            // reference参数为所选选项的索引。position参数为题目在列表中的索引
            public void onItemClick(int position, Object reference) {

                // reference is the index of the chosen option within this question.
                int selectPosition = (int) reference;

                // Goes up on every selection, so changing an answer counts again. confirmExit only
                // checks whether it is above zero.
                answeredCount++;

                if (examPaper.getListItem().size() > 0 && examPaper.getListItem() != null) {
                    // Stores the option's value, not its index. This is the text that later goes
                    // into answerParams.
                    answers[position] = examPaper.getListItem().get(position).getListSubItem().get(selectPosition).getOptionValues();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(titleAdapter);

        // The save button appears one second after start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                save.setVisibility(View.VISIBLE);
            }
        }, 1000);
        // Loads the paper whose id initView read from the intent; that id is 0 when the extra is
        // absent.
        getPaperTask = new GetExamPaper().executeOnExecutor(Executors.newCachedThreadPool(), examPaperId);

    }

    private void initView() {
        countdown.setVisibility(View.VISIBLE);
        titleName1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleImg2.setImageResource(R.drawable.share_black_common);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing.
            examPaperId = intent.getIntExtra("exam_paper_id", 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        // Views must be bound before initView, which changes their visibility.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView so that examPaperId is already set when the fetch starts.
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getPaperTask != null) {
            // Cancelling with interruption means onPostExecute is not called, so the finished
            // activity's views are not touched.
            getPaperTask.cancel(true);
            getPaperTask = null;
        }
        if (commitTask != null) {
            commitTask.cancel(true);
            commitTask = null;
        }
        if (countdownTask != null) {
            // Stops further ticks, so no automatic submit happens after the screen is gone.
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    //实体返回，提示
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // The back key is consumed so that confirmExit decides whether to close; if it throws, the
        // default back handling runs instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                confirmExit();


                return true;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img2, R.id.save})
    public void onViewClicked(View view) {
        // title_back and title_name share the exit path.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                confirmExit();
                break;
            case R.id.title_img2:
                showShareDialog();
                break;
            case R.id.save:
                //提交考试
                submitExam();
                break;
        }
    }


    /**
     * 获取考试题目信息
     */

    private class GetExamPaper extends AsyncTask<Integer, Void, DtoExamPaperBean> {

        @Override
        protected DtoExamPaperBean doInBackground(Integer... params) {
            try {
                // Without a default, a call that failed on the network, at the server or in parsing
                // gives null, which onPostExecute reports.
                DataHandle getExamPaper = new DataHandle(null).appCallPost(AppCallPost.GetExamPaper(params[0]), new TypeToken<DtoExamPaperBean>() {
                }.getType());

                // The result is cast to the type given in the TypeToken.
                return (DtoExamPaperBean) getExamPaper.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoExamPaperBean result) {
            super.onPostExecute(result);

            try {
                if (result != null) {
                    // The loaded paper replaces the placeholder used by the answer listener and
                    // the submit paths.
                    examPaper = result;
                    if (examPaper.getListItem().size() > 0 && examPaper.getListItem() != null) {
                        // answers is sized before refreshData shows the questions, so no selection
                        // can arrive while it is still null.
                        answers = new String[examPaper.getListItem().size()];
                        titleName.setText(result.getTitle());
                        pagerTitle.setText(result.getTitle());
                        allScore.setText("\u603b\u5206100");
                        allTitle.setText("\u5171" + examPaper.getListItem().size() + "\u9898");
                        allTime.setText("\u65f6\u95f4" + result.getTotalMinutes() + "\u5206\u949f");
                        // Shows the questions; selections from now on go through the listener set
                        // in initData.
                        titleAdapter.refreshData(examPaper.getListItem());
                    }

                } else {
                    // The paper did not load: the countdown stops and the user is told.
                    countdownTask.cancel();
                    Toast.makeText(ExamDetailActivity.this, R.string.no_data_error, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 提交考试答案
     */

    private class CommitExamPaper extends AsyncTask<Object, Void, DtoExamResultBean> {

        /**
         * Written in doInBackground and read in onPostExecute. It stays null if the call threw.
         */
        String error;

        @Override
        protected DtoExamResultBean doInBackground(Object... params) {
            try {
                // The params follow the order used at every execute call: paper id, minutes,
                // answer string.
                DataHandle commitExamPaper = new DataHandle(null).appCallPost(AppCallPost.CommitExamPaper((int) params[0], (int) params[1], (String) params[2]), new TypeToken<DtoExamResultBean>() {
                }.getType());

                error = commitExamPaper.getError();
                return (DtoExamResultBean) commitExamPaper.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoExamResultBean result) {
            super.onPostExecute(result);
            try {
                // Success needs an empty error string and a result. A call that failed on the
                // network or in parsing leaves the error empty but the result null, and if
                // doInBackground threw, error stays null; either way the failure toast is shown.
                if ("".equals(error) && result != null) {
                    //成功了，这里将result的报告id传到成绩单详情那边
                    Toast.makeText(ExamDetailActivity.this, "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // Posts an EventBus message with the code 383 for subscribers on other
                    // screens.
                    EventBus.getDefault().post(new EventBusMessage(383));

                    // The result's log id is passed to the score screen as exam_report_id.
                    startActivity(new Intent(ExamDetailActivity.this, ExamScoreDetailActivity.class).putExtra("exam_report_id", result.getLogId()));
                    // Closes the exam so that going back does not return to a submitted paper.
                    finish();
                } else {
                    // The screen stays open, and with this task now finished the guard allows
                    // another submit.
                    Toast.makeText(ExamDetailActivity.this, "\u63d0\u4ea4\u5931\u8d25", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
