/*
 * Lets the user write a short diary entry and tick good and bad deeds from two fixed resource
 * lists, then creates or updates that entry on the server. onCreate binds the views. initView
 * reads the date and any entry being edited from the intent, and initData builds the deed lists,
 * marks the edited entry's saved deeds and wires the two grids. Saving joins the ticked deed names
 * into comma-separated strings and hands them to one of two AsyncTasks; these send the request off
 * the main thread and, on success, post to EventBus and close the screen. Leaving while editing
 * asks for confirmation first.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.adapter.NewCalendarDiaryEditAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.CalendarLogBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.ExperienceResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.view.PLEditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class NewCalendarDiaryEditActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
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
    @Bind(R.id.good_deed_recycler_view)
    RecyclerView goodDeedRecyclerView;
    @Bind(R.id.bad_deed_recycler_view)
    RecyclerView badDeedRecyclerView;
    @Bind(R.id.diary_title_et)
    PLEditText diaryTitleEt;
    @Bind(R.id.diary_title_tv)
    TextView diaryTitleTv;
    @Bind(R.id.save)
    TextView save;

    /**
     * Start as empty arrays so they are not null before initData loads the resource arrays.
     */
    private String[] goodDeedNames = {};
    private String[] badDeedNames = {};
    /**
     * Parallel to the name arrays: entry i holds name i, with isSelect 1 when ticked and 0 when
     * not. The adapters and saveDiary both read these lists.
     */
    private List<CalendarLogBean> goodDeedLogs;
    private List<CalendarLogBean> badDeedLogs;
    private NewCalendarDiaryEditAdapter goodDeedAdapter;
    private NewCalendarDiaryEditAdapter badDeedAdapter;
    /**
     * Replaced by the intent extra, which may be empty or null; in either case saveDiary falls
     * back to the current date and time.
     */
    private String diaryTime = "";//日记时间
    /**
     * Non-null means the screen edits an existing entry: saving then uses the update task, and
     * leaving asks for confirmation.
     */
    private ExperienceBean editingExperience;//修功德行为

    /**
     * Held so a new create is refused while one is running, and so onDestroy can cancel both
     * tasks.
     */
    private AsyncTask<Object, Void, ExperienceResultBean> addLogTask;
    private AsyncTask<Object, Void, ExperienceResultBean> updateLogTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_calendar_diary_edit, false);
        ButterKnife.bind(this);

        // initView must run first, because it sets editingExperience, which initData needs to
        // preselect deeds.
        initView();
        initData();
    }

    private void initData() {
        goodDeedLogs = new ArrayList<>();
        badDeedLogs = new ArrayList<>();
        goodDeedNames = getResources().getStringArray(R.array.good_deed);
        badDeedNames = getResources().getStringArray(R.array.bad_deed);
        for (int i = 0; i < goodDeedNames.length; i++) {
            CalendarLogBean calendarLogBean = new CalendarLogBean();
            calendarLogBean.setIsSelect(0);
            calendarLogBean.setContent(goodDeedNames[i]);
            goodDeedLogs.add(calendarLogBean);
        }

        for (int i = 0; i < badDeedNames.length; i++) {
            CalendarLogBean calendarLogBean = new CalendarLogBean();
            calendarLogBean.setIsSelect(0);
            calendarLogBean.setContent(badDeedNames[i]);
            badDeedLogs.add(calendarLogBean);
        }

        // Restores a saved entry. Its stored deed strings are the comma-joined names that
        // saveDiary builds, so splitting them and comparing by content marks the same items again.
        // For example, a good-karma value of "A,C" ticks the items whose content is A or C; names
        // with no matching item are ignored.
        if (editingExperience != null) {
            diaryTitleEt.setText(editingExperience.getContents());
            String goodKarmaStr = editingExperience.getGoodKarma();
            String evilKarmaStr = editingExperience.getEvilKarma();
            String[] goodKarma = goodKarmaStr.split(",");
            String[] evilKarma = evilKarmaStr.split(",");
            for (int i = 0; i < goodDeedLogs.size(); i++) {
                for (String a : goodKarma) {
                    if (a.equals(goodDeedLogs.get(i).getContent())) {
                        goodDeedLogs.get(i).setIsSelect(1);
                    }
                }
            }
            for (int i = 0; i < badDeedLogs.size(); i++) {
                for (String a : evilKarma) {
                    if (a.equals(badDeedLogs.get(i).getContent())) {
                        badDeedLogs.get(i).setIsSelect(1);
                    }
                }
            }
        }

        // The adapter reports each toggle with the clicked item; its isSelect is copied into the
        // list at the same position, which is what saveDiary reads.
        goodDeedAdapter = new NewCalendarDiaryEditAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                CalendarLogBean calendarLogBean = (CalendarLogBean) o;
                goodDeedLogs.get(position).setIsSelect(calendarLogBean.getIsSelect());
            }
        });
        // Four items per row, so ten deeds would fill three rows.
        goodDeedRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        goodDeedRecyclerView.setAdapter(goodDeedAdapter);
        goodDeedAdapter.refreshData(goodDeedLogs);

        badDeedAdapter = new NewCalendarDiaryEditAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                CalendarLogBean calendarLogBean = (CalendarLogBean) o;
                badDeedLogs.get(position).setIsSelect(calendarLogBean.getIsSelect());
            }
        });
        badDeedRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        badDeedRecyclerView.setAdapter(badDeedAdapter);
        badDeedAdapter.refreshData(badDeedLogs);

        diaryTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length through the input_number format string after every
                // edit.
                diaryTitleTv.setText(String.format(getString(R.string.input_number), s.length()));
            }
        });
    }

    private void initView() {
        // Hides the unused parts of the shared title bar and shows only the screen title.
        titleView.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.calendar_diary_title));
        if (getIntent() != null) {
            diaryTime = getIntent().getStringExtra("calendar_diary_time");
            editingExperience = (ExperienceBean) getIntent().getSerializableExtra("calendar_diary_item");
        }
    }

    /**
     * Builds the request from the current title, date and ticks, then starts the update task or
     * the create task.
     */
    private void saveDiary() {
        String titleString = diaryTitleEt.getText().toString();
        if (TextUtils.isEmpty(diaryTime)) {
            diaryTime = DateUtil.getCurrentDateTimeString();
        }
        // Joins ticked names in list order with commas, adding a comma only when the string is
        // already non-empty; ticking A and C gives "A,C" with no leading comma.
        String goodKarma = "";
        String evilKarma = "";
        for (int i = 0; i < goodDeedLogs.size(); i++) {
            if (goodDeedLogs.get(i).getIsSelect() == 1) {
                if (!TextUtils.isEmpty(goodKarma)) {
                    goodKarma += "," + goodDeedLogs.get(i).getContent();
                } else {
                    goodKarma += (goodDeedLogs.get(i).getContent());
                }
            }
        }
        for (int i = 0; i < badDeedLogs.size(); i++) {
            if (badDeedLogs.get(i).getIsSelect() == 1) {
                if (!TextUtils.isEmpty(evilKarma)) {
                    evilKarma += "," + badDeedLogs.get(i).getContent();
                } else {
                    evilKarma += (badDeedLogs.get(i).getContent());
                }
            }
        }

        // An existing entry is updated by its id, with a fixed 0 as the integer argument. The
        // emptiness check and running-task guard below apply only to new entries.
        if (editingExperience != null) {
            updateLogTask = new UpdateExperienceLogV2().executeOnExecutor(Executors.newCachedThreadPool(),
                    editingExperience.getId(), titleString, 0,
                    goodKarma, evilKarma);
        } else {
            // A new entry needs at least a title or one ticked deed.
            if (TextUtils.isEmpty(titleString) && TextUtils.isEmpty(goodKarma) && TextUtils.isEmpty(evilKarma)) {
                Toast.makeText(this, getString(R.string.please_select_calendar_diary), Toast.LENGTH_SHORT).show();
            } else if (addLogTask == null || addLogTask.getStatus() == AsyncTask.Status.FINISHED) {
                addLogTask = new AddExperienceLogV2().executeOnExecutor(Executors.newCachedThreadPool(),
                        titleString, 0, diaryTime, goodKarma, evilKarma);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销任务
        if (addLogTask != null) {
            // Cancelling with interruption means a pending task gets onCancelled instead of
            // onPostExecute, so it neither toasts nor calls finish after the screen is gone.
            addLogTask.cancel(true);
            addLogTask = null;
        }
        if (updateLogTask != null) {
            updateLogTask.cancel(true);
            updateLogTask = null;
        }
    }

    /**
     * Consumes the back key. While editing it builds a DialogUtil whose first callback finishes
     * and whose second dismisses; otherwise it closes at once. Other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editingExperience != null) {
                new DialogUtil(NewCalendarDiaryEditActivity.this,
                        getString(R.string.abandon_edit),
                        getString(R.string.give_up), getString(R.string.cancel), new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        finish();
                    }

                    @Override
                    public void onClick2(Dialog d) {
                        d.dismiss();
                    }
                });
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.save})
    public void onViewClicked(View view) {
        // The back arrow and the title share the back key's exit path, including the confirmation
        // while editing.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                if (editingExperience != null) {
                    new DialogUtil(NewCalendarDiaryEditActivity.this,
                            getString(R.string.abandon_edit),
                            getString(R.string.give_up), getString(R.string.cancel), new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog dialog) {
                            finish();
                        }

                        @Override
                        public void onClick2(Dialog d) {
                            d.dismiss();
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.save:
                saveDiary();
                break;
        }
    }

    /**
     * Creates an entry. The execute arguments must be title, Integer, date, good deeds and evil
     * deeds in that order, to match the casts below.
     */
    private class AddExperienceLogV2 extends AsyncTask<Object, Void, ExperienceResultBean> {
        String toast = "";

        @Override
        protected ExperienceResultBean doInBackground(Object... objects) {
            try {
                // Any failure, including a cast error from wrongly ordered arguments, is passed to
                // ExCatch and turned into a null result.
                DataHandle dataHandle = new DataHandle<>(new ExperienceResultBean())
                        .appCallPost(AppCallPost.createExperienceV2((String) objects[0], (Integer) objects[1],
                        (String) objects[2], (String) objects[3], (String) objects[4]),
                        new TypeToken<ExperienceResultBean>() {
                        }.getType());
                // The server's error text is kept for onPostExecute, which treats a non-empty
                // value as failure even when a result came back.
                toast = dataHandle.getErrorToast();
                return (ExperienceResultBean) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(ExperienceResultBean app) {
            super.onPostExecute(app);

            // After a thrown exception, toast stays empty, so the message shown is empty too.
            if (app == null || !TextUtils.isEmpty(toast)) {
                Toast.makeText(NewCalendarDiaryEditActivity.this, toast, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NewCalendarDiaryEditActivity.this, getString(R.string.common_save_success), Toast.LENGTH_SHORT).show();
                // Posts message code 338 so that EventBus subscribers for that code learn of the
                // save before this screen closes.
                EventBus.getDefault().post(new EventBusMessage(338));
                finish();
            }
        }
    }

    /**
     * Same flow as AddExperienceLogV2, but for an existing entry; the execute arguments are id,
     * title, Integer, good deeds and evil deeds.
     */
    private class UpdateExperienceLogV2 extends AsyncTask<Object, Void, ExperienceResultBean> {
        String toast = "";

        @Override
        protected ExperienceResultBean doInBackground(Object... objects) {
            try {
                DataHandle dataHandle = new DataHandle<>(new ExperienceResultBean())
                        .appCallPost(AppCallPost.updateExperienceV2((Integer) objects[0], (String) objects[1],
                        (Integer) objects[2], (String) objects[3], (String) objects[4]),
                        new TypeToken<ExperienceResultBean>() {
                        }.getType());
                toast = dataHandle.getErrorToast();
                return (ExperienceResultBean) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(ExperienceResultBean app) {
            super.onPostExecute(app);

            // Same result handling as the create task: a null result or server error text shows
            // the message and keeps the screen open.
            if (app == null || !TextUtils.isEmpty(toast)) {
                Toast.makeText(NewCalendarDiaryEditActivity.this, toast, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NewCalendarDiaryEditActivity.this, getString(R.string.common_save_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(338));
                finish();
            }
        }
    }
}
