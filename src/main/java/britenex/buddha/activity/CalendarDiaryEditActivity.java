/*
 * Lets the user write a text diary entry for a calendar day, save it through
 * ExperienceOperatePresenter, or share it to DynamicPulishActivity. onCreate binds the views and
 * then runs initView, initData and initEvent in that order: the title bar is set up first, then
 * the intent's entry and time fill the editor, and only then is the text watcher attached. The
 * watcher keeps an "n/200" counter and enables the share text and save button only while the
 * editor has text. On save, an entry with a positive id is updated, otherwise a new one is
 * submitted with diaryTime; the presenter reports back through onSubmitResult or onUpdateResult,
 * which post EventBusMessage(338) and close the screen on success.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.interf.IExperienceOperateV;
import britenex.buddha.activity.presenter.ExperienceOperatePresenter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.ExperienceResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class CalendarDiaryEditActivity extends BaseActivity implements IExperienceOperateV {

    @Bind(R.id.title_back)
    ImageView   mTitleBack;
    @Bind(R.id.title_name)
    TextView    mTitleName;
    @Bind(R.id.title_img1)
    ImageView   mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView   mTitleImg2;
    @Bind(R.id.title_text1)
    TextView    mTitleText1;
    @Bind(R.id.title_view)
    View        mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.calendar_diary_edit)
    EditText    mDiaryEdit;
    @Bind(R.id.calendar_diary_total_nums)
    TextView    mDiaryTotalNumsTv;
    @Bind(R.id.calendar_diary_btn)
    Button      mDiarySaveBtn;

    /**
     * Entry passed in by the caller; null for a new diary, and its id decides between update and
     * submit on save.
     */
    private ExperienceBean experienceBean;
    /**
     * May be replaced by null from the intent; the save path uses TextUtils.isEmpty, which treats
     * null and empty alike.
     */
    private String diaryTime="";
    private ExperienceOperatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_diary);
        // Must run after setContentView and before the init methods, since all of them read the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        mTitleName.setText(getString(R.string.calendar_diary_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.share_black_common);
        mTitleText1.setText(getString(R.string.share));
        mTitleText1.setVisibility(View.VISIBLE);
        // Share starts disabled; initData re-enables it for prefilled content and the watcher
        // keeps it in step with the text after that.
        mTitleText1.setEnabled(false);
    }

    private void initData() {
        try {
            presenter = new ExperienceOperatePresenter(this,this);
            if(getIntent()!=null){
                // getSerializableExtra returns null when the extra is absent, and casting null
                // succeeds, so experienceBean stays null for a new entry.
                experienceBean = (ExperienceBean) getIntent().getSerializableExtra("calendar_diary_item");
                diaryTime = getIntent().getStringExtra("calendar_diary_time");
                if(experienceBean!=null&&!TextUtils.isEmpty(experienceBean.getContents())){
                    mDiaryEdit.setText(experienceBean.getContents());
                    // The counter is set by hand because the text watcher is attached later in
                    // initEvent, so this setText does not trigger it. Example: contents "abc"
                    // gives "3/200".
                    mDiaryTotalNumsTv.setText(String.valueOf(experienceBean.getContents().length())+"/200");
                    mTitleText1.setEnabled(true);
                }
            }
        }catch (Exception e){
            // A failure here is only printed; the screen stays open with an empty editor and a
            // null or partial entry.
            e.printStackTrace();
        }
    }

    private void initEvent() {
        try {
            mDiaryEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        String cnotetext = mDiaryEdit.getText().toString();
                        if (cnotetext != null) {
                            mDiaryTotalNumsTv.setText(String.valueOf(cnotetext.length()) + "/200");
                        }
                        // Example: typing "hello" shows "5/200" and enables share and save;
                        // deleting all text shows "0/200" and disables both. The count is the
                        // untrimmed length, while save and share check the trimmed text.
                        if (cnotetext.length() > 0) {
                            mDiaryTotalNumsTv.setText(String.valueOf(cnotetext.length()) + "/200");
                            mTitleText1.setEnabled(true);
                            mDiarySaveBtn.setEnabled(true);
                        } else {
                            mDiaryTotalNumsTv.setText("0/200");
                            mTitleText1.setEnabled(false);
                            mDiarySaveBtn.setEnabled(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_name, R.id.calendar_diary_btn, R.id.title_text1})
    public void onViewClicked(View view) {
        // title_img1 and title_img2 are bound to this method but have no case, so their clicks do
        // nothing.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1: {
                // Trimmed, so text of only spaces is not shared.
                String title = mDiaryEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(title)){
                    Bundle bundle = new Bundle();
                    // The trimmed text is passed as a Serializable String under
                    // "calendar_share_dynamic".
                    bundle.putSerializable("calendar_share_dynamic", title);
                    ActivityUtil.startActivityWithBundle(this,DynamicPulishActivity.class,bundle);
                }
            }
                break;
            case R.id.calendar_diary_btn:{
                try {
                    String title = mDiaryEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(title)){
                        showToast(getString(R.string.calendar_diary_not_null));
                        // The return leaves onViewClicked before diaryTime or the presenter are
                        // touched.
                        return;
                    }
                    if(TextUtils.isEmpty(diaryTime)){
                        // Without a time from the caller the entry is stamped with the current
                        // date and time from DateUtil.
                        diaryTime=DateUtil.getCurrentDateTimeString();
                    }
                    if(presenter!=null){
                        // an existing entry is updated, otherwise a new one is submitted
                        if(experienceBean!=null&&experienceBean.getId()>0){
                            presenter.updateExperience(experienceBean.getId(), title, 0);
                        }else {
                            // Only a new entry sends diaryTime; the update call passes no time.
                            presenter.submitExperience(title, 0, diaryTime);
                        }
                    }
                }catch (Exception error){
                    // Save errors go to ExCatch.catchUpLoad rather than being printed like the
                    // init errors.
                    ExCatch.catchUpLoad(error);
                }
            }
            break;
        }
    }


    @Override
    public void onSubmitResult(boolean state, ExperienceResultBean result, String message) {
        try {
            // Success needs both state true and an empty message; state true with a message shows
            // that message and keeps the screen open.
            if(state&&TextUtils.isEmpty(message)){
                // Posts the same code 338 as the update path, so EventBus subscribers get one
                // notice for either kind of save.
                EventBus.getDefault().post(new EventBusMessage(338));
                showToast(getString(R.string.calendar_diary_success));
                finish();
            }else {
                if(!TextUtils.isEmpty(message))showToast(message);
            }
        }catch (Exception error){
            ExCatch.catchUpLoad(error);
        }

    }

    @Override
    public void onUpdateResult(boolean state, ExperienceResultBean result, String message) {
        try {
            if(state&&TextUtils.isEmpty(message)){
                EventBus.getDefault().post(new EventBusMessage(338));
                // result is read only on success; if it is null the exception is passed to ExCatch
                // and the screen stays open. Example: merit 5 shows the success text, ":" and the
                // get_gongdezhis string formatted with 5.
                if(result.getMeritValue()>0){
                    showToast(getString(R.string.calendar_diary_success)+":"+String.format(getString(R.string.get_gongdezhis),result.getMeritValue()));
                }else {
                    showToast(getString(R.string.calendar_diary_success));
                }
                finish();
            }else {
                if(!TextUtils.isEmpty(message))showToast(message);
            }
        }catch (Exception error){
            ExCatch.catchUpLoad(error);
        }
    }

    /**
     * No delete is started from this screen, so this callback does nothing.
     */
    @Override
    public void onDeleteResult(boolean state, ExperienceResultBean resultBean, int meritValue, String message) {

    }
}
