/*
 * Shows the exam home screen: the user's current level, exam papers grouped by class, and entries
 * for level tests, transcripts, wrong questions, rules and a paid retake. onCreate binds views,
 * fills the title bar, then starts GetExamUserInfo, whose result sets classId and the level label
 * and then starts ListExamPaperTopNOnClassId, which groups the returned papers and hands them to
 * examAdapter. An EventBus message of type 383 repeats that chain. The retake path runs through
 * CapitalPayPresenter callbacks: a large enough balance leads to a payment, and a successful
 * payment runs ReExam.
 */
package britenex.buddha.buddhism_test;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.buddhism_test.activity.ExamDetailActivity;
import britenex.buddha.buddhism_test.activity.ExamLevelActivity;
import britenex.buddha.buddhism_test.activity.ExamScoreActivity;
import britenex.buddha.buddhism_test.activity.MoreExamActivity;
import britenex.buddha.buddhism_test.activity.WrongQuestionActivity;
import britenex.buddha.buddhism_test.adapter.ExaminationTypeAdapter;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoConsumeResult;
import britenex.buddha.entity.DtoExamPaperBean;
import britenex.buddha.entity.DtoExamUserInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DialogUtil2;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuddhismTestActivity extends BaseActivity {


    /**
     * Filled in by BuddhismTestActivity$$ViewBinder during ButterKnife.bind in onCreate; null
     * before that.
     */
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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.exam_level)
    TextView examLevel;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.transcript_layout)
    LinearLayout transcriptLayout;
    @Bind(R.id.title_text2)
    TextView mTitleText2;

    /**
     * Receives the grouped paper lists from ListExamPaperTopNOnClassId and reports taps back
     * through the listener built in initData.
     */
    private ExaminationTypeAdapter examAdapter;
    private List<String> examTypes;
    private PopupWindow morePopup;
    /**
     * The user's current level as returned by GetExamUserInfo; stays 0 until that fetch succeeds,
     * so tapping the level entry earlier passes level_id 0.
     */
    private int classId = 0;
    private int curClassIdTimes = 0;
    /**
     * Handles to running tasks so onDestroy can cancel them; topNTask and userInfoTask are
     * replaced whenever a new fetch starts.
     */
    private AsyncTask topNTask;
    private AsyncTask<Void, Void, DtoConsumeResult> reExamTask;
    private AsyncTask userInfoTask;
    /**
     * Created anew each time the retake dialog's confirm button is pressed; its own callbacks
     * reach back through this field to submit the payment.
     */
    private CapitalPayPresenter payPresenter;

    /**
     * Must run after ButterKnife.bind, since it configures recyclerView; it ends by starting the
     * user-info fetch that leads to the list being filled.
     */
    private void initData() {
        examTypes = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.exam_type);
        for (String s : strings) {
            examTypes.add(s);
        }
        // The adapter callbacks carry different payloads: a tapped row passes its level id as an
        // Integer, a tapped paper inside a row passes its DtoExamPaperBean; any other type fails
        // the cast with ClassCastException.
        examAdapter = new ExaminationTypeAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int pos, Object object) {
                int levelId = (int) object;
                startActivity(new Intent(BuddhismTestActivity.this, MoreExamActivity.class)
                        .putExtra("level_id", levelId));
            }

            @Override
            public void onItemChildClicked(int pos, Object object) {
                DtoExamPaperBean examPaperBean = (DtoExamPaperBean) object;
                startActivity(new Intent(BuddhismTestActivity.this, ExamDetailActivity.class).putExtra("exam_paper_id", examPaperBean.getId()));
            }

            @Override
            public void onItemLongPressed(int pos, Object object) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(examAdapter);
        userInfoTask = new GetExamUserInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Reuses the shared title bar: hides the secondary title and both image slots, and shows the
     * two text buttons, the first as an instructions link in dark grey at 16sp.
     */
    private void initView() {
        titleName.setText(getString(R.string.buddhism_test));
        titleName1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.VISIBLE);
        titleText1.setTextColor(Color.parseColor("#333333"));
        titleText1.setTextSize(16);
        titleText1.setText(getString(R.string.instructions));
        mTitleText2.setVisibility(View.VISIBLE);

    }
    /**
     * Builds the confirmation for a paid retake; Cancel only dismisses, while Confirm creates a
     * payPresenter whose callbacks carry out the rest of the flow.
     */
    private void showReExamDialog() {
        DialogUtil2 noticeDialog = new DialogUtil2(BuddhismTestActivity.this, "是否花费17券删除记录重考?", "请谨慎删除，删除后历史记录会清除!", getString(R.string.cancel),
                getString(R.string.submit), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {

                // The callbacks form a chain: onUserResult checks the balance and either submits
                // the payment or sends the user to recharge, and onPayResult starts ReExam only
                // when the payment succeeded, otherwise showing any message the presenter
                // returned.
                payPresenter = new CapitalPayPresenter(BuddhismTestActivity.this, new ICapitalPayV() {
                    @Override
                    public void onPayResult(boolean b, String msg, CapitalPayResultBean result) {
                        try {
                            if (b) {
                                reExamTask = new ReExam().executeOnExecutor(Executors.newCachedThreadPool());
                            } else {
                                if (!TextUtils.isEmpty(msg))
                                    showToast(msg);
                            }
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }

                    @Override
                    public void onUserResult(boolean b, String msg, CapitalUserBean result) {
                        // The balance is divided by 100 before comparing with 17, which matches
                        // the 1700 passed to submitPayment and the 17 券 in the dialog text; for
                        // example a balance of 1700 passes, while 1600 gives 16 and leads to the
                        // recharge screen.
                        if (result.getAvailableMoney() / 100 >= 17) {
                            payPresenter.submitPayment(830,1700,1,"",1,1,"");
                        } else {
                            Toast.makeText(BuddhismTestActivity.this, getString(R.string.pay_money_not_enough),
                                    Toast.LENGTH_SHORT).show();
                            // The recharge screen opens after the toast, and this activity stays
                            // on the back stack.
                            startActivity(new Intent(BuddhismTestActivity.this, RechargeHomeActivity.class));
                        }
                    }

                    @Override
                    public void onPayError(boolean b, String msg) {

                    }

                    @Override
                    public void onMeritOwnerResult(boolean b, String msg, MeritOwnerBean meritOwnerBean) {

                    }
                });
                // Called on the new presenter before the dialog closes; what it requests is up to
                // CapitalPayPresenter, whose answers arrive in the callbacks above.
                payPresenter.cancelPayment();
                dialog.dismiss();
            }
        });
    }
    /**
     * Builds a fresh popup 160dp wide on each call; only the rules row is active, and the record
     * row is hidden.
     */
    private void showMorePopup() {
        try {
            View contentView = View.inflate(BuddhismTestActivity.this, R.layout.xixing_more_pop, null);
            int width = Utils.dpToPx(BuddhismTestActivity.this, 160);
            morePopup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true); // 触摸popupwindow外部，popupwindow消失
            morePopup.setFocusable(true); // 使能够获取焦点
            morePopup.setBackgroundDrawable(new BitmapDrawable()); // 要为popupWindow设置一个背景才有效
            // showAsDropDown places the popup below the anchor, so shifting it right by the
            // cloud's width and up by its height puts its top-left corner at the cloud's top-right
            // corner, within the screen limits PopupWindow applies.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
            LinearLayout peifu_record_layout = (LinearLayout) contentView.findViewById(R.id.peifu_record_layout);
            LinearLayout xixing_rule_layout = (LinearLayout) contentView.findViewById(R.id.xixing_rule_layout);
            peifu_record_layout.setVisibility(View.GONE);
            xixing_rule_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    startActivity(new Intent(BuddhismTestActivity.this, CommonHtmlActivity.class)
                            .putExtra("url", HttpConstant.FXKS_SM_URL)
                            .putExtra("title_name", getString(R.string.rules)));
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setContentView comes before ButterKnife.bind so the ids exist, and bind
        // comes before initView and initData, which use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddhism_test);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Cancelling with true makes AsyncTask skip onPostExecute, so a fetch still running does
        // not update views of a destroyed activity; unregistering stops further EventBus
        // deliveries.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (topNTask != null) {
            topNTask.cancel(true);
            topNTask = null;
        }
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
            userInfoTask = null;
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread whatever the method name
     * says; a message of type 383 restarts the user-info fetch and, through it, the paper list.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        if (busMessage.getType() == 383) {
            //获取用户信息
            userInfoTask = new GetExamUserInfo().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }


    /**
     * One handler for all clickable title-bar and layout items; the ids here match the listeners
     * wired in the ViewBinder.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.exam_level_layout, R.id
            .transcript_layout, R.id.wrong_question_layout, R.id.title_img2,R.id.title_text2,R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // The back arrow and the title text both close the screen.
            case R.id.title_name:
                finish();
                break;
            // Level test, transcript and wrong-question entries require login; without it a toast
            // is shown and LoginActivity opens instead.
            case R.id.exam_level_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, ExamLevelActivity.class)
                            .putExtra("level_id", classId));
                } else {
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.transcript_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, ExamScoreActivity.class));
                } else {
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.wrong_question_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, WrongQuestionActivity.class));
                } else {
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.title_img2:
                showMorePopup();
                break;
            case R.id.title_text2:
                showReExamDialog();
                break;
            // Opens the same rules page as the popup's rules row.
            case R.id.title_text1:
                startActivity(new Intent(BuddhismTestActivity.this, CommonHtmlActivity.class)
                        .putExtra("url", HttpConstant.FXKS_SM_URL)
                        .putExtra("title_name", getString(R.string.rules)));
        }
    }

    /**
     * First stage of the loading chain: fetches the user's exam info off the main thread and, when
     * the result is not null, sets the level, then starts the paper-list fetch.
     */
    private class GetExamUserInfo extends AsyncTask<Void, Void, DtoExamUserInfoBean> {

        @Override
        protected DtoExamUserInfoBean doInBackground(Void... voids) {
            // Any network or parse failure is reported through ExCatch and yields null, which
            // onPostExecute treats as nothing to show.
            try {
                DataHandle<DtoExamUserInfoBean> dtoExamUserInfoBean = new DataHandle<>(new
                        DtoExamUserInfoBean()).appCallPost(AppCallPost.GetExamUserInfo(), new TypeToken<DtoExamUserInfoBean>() {
                }.getType());
                return dtoExamUserInfoBean.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoExamUserInfoBean examUserInfoBean) {
            super.onPostExecute(examUserInfoBean);
            try {
                if (null != examUserInfoBean) {
                    //设置当前等级
                    classId = examUserInfoBean.getClassId();
                    curClassIdTimes = examUserInfoBean.getCurClassIdTimes();
                    // Level ids 100, 200, 300 and 400 map to the entry, basic, improver and senior
                    // labels; any other id, including 0, falls back to the entry label while
                    // classId keeps the raw value.
                    switch (examUserInfoBean.getClassId()) {
                        case 100:
                            examLevel.setText(getString(R.string.entry_level));
                            break;
                        case 200:
                            examLevel.setText(getString(R.string.basic_level));
                            break;
                        case 300:
                            examLevel.setText(getString(R.string.improver));
                            break;
                        case 400:
                            examLevel.setText(getString(R.string.senior));
                            break;
                        default:
                            examLevel.setText(getString(R.string.entry_level));
                            break;
                    }
                    // Starts only after classId is set, and passes 10 as the single Integer
                    // argument that doInBackground forwards to
                    // AppCallPost.ListExamPaperTopNOnClassId.
                    topNTask = new ListExamPaperTopNOnClassId().executeOnExecutor(Executors
                            .newCachedThreadPool(), 10);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Second stage: posts the request built from its first Integer argument, then regroups the
     * returned papers by class id into one JSON string per class for examAdapter.
     */
    private class ListExamPaperTopNOnClassId extends AsyncTask<Integer, Void, List<DtoExamPaperBean>> {

        @Override
        protected List<DtoExamPaperBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<DtoExamPaperBean>> listDataHandle = new DataHandle<List<DtoExamPaperBean>>(new ArrayList<DtoExamPaperBean>
                        ()).appCallPost(AppCallPost.ListExamPaperTopNOnClassId(integers[0]), new TypeToken<List<DtoExamPaperBean>>() {
                }.getType());
                return listDataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoExamPaperBean> examPaperBeans) {
            super.onPostExecute(examPaperBeans);
            try {
                // Groups in first-seen order of class id; for example, papers with class ids 100,
                // 200, 100 give two strings, the first holding the class-100 papers and the second
                // the class-200 one, counting only papers whose type id is 100. A class with no
                // such paper still gets an empty JSON array.
                if (examPaperBeans.size() > 0) {
                    List<DtoExamPaperBean> paperBeans;
                    List<Integer> classIds = new ArrayList<>();
                    List<String> strings = new ArrayList<>();
                    for (DtoExamPaperBean paperBean : examPaperBeans) classIds.add(paperBean.getClassId());
                    //用LinkedHashSet对队列进行排重，如对象为实体类时，需要重写hashCode和equals方法
                    LinkedHashSet<Integer> set = new LinkedHashSet<>(classIds);
                    //存入ArrayList
                    List<Integer> listWithoutDuplicates = new ArrayList<>(set);
                    // The loop variable shadows the classId field; after the loop, setTypes
                    // receives the field, the user's current level.
                    for (Integer classId : listWithoutDuplicates) {
                        paperBeans = new ArrayList<>();
                        for (DtoExamPaperBean bean : examPaperBeans) {
                            if (classId == bean.getClassId() && bean.getTypeId() == 100) {
                                paperBeans.add(bean);
                            }
                        }
                        Gson gson = new Gson();
                        strings.add(gson.toJson(paperBeans));
                    }
                    examAdapter.setTypes(strings, classId);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 刷新试题
     */
    private class ReExam extends AsyncTask<Void, Void, DtoConsumeResult> {

        /**
         * Runs after a successful payment; posts the retake request and returns null on any
         * failure.
         */
        @Override
        protected DtoConsumeResult doInBackground(Void... voids) {
            try {
                DataHandle<DtoConsumeResult> dataHandle = new DataHandle<>(new DtoConsumeResult()).appCallPost(AppCallPost.reExam(), new TypeToken<DtoConsumeResult>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoConsumeResult dtoConsumeResult) {
            super.onPostExecute(dtoConsumeResult);
            if (null != dtoConsumeResult) {
                try {
                    // Only result code 0 gets a confirmation toast; other codes and a null result
                    // show nothing, and the list is not reloaded here.
                    if (dtoConsumeResult.getResultCode() == 0) {
                        Toast.makeText(BuddhismTestActivity.this, "成功删除记录，可以开始重新考试了",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }
}
