/*
 * Screen where the user sets chanting preferences: the target count, the name chanted, bead
 * position (left, middle or right), vibration, auto-start and chant type. It also sends a manual
 * record made of a start time, an end time and a count. Each choice is written through SpUtil
 * under a fixed key when it changes, and most changes also post an EventBusMessage. onCreate binds
 * the views, then initView and initData load the stored values into them, and initTimePicker
 * builds the picker that start_time and end_time open. A changed target goes to the server through
 * PostChantBuddhaSetPost and the manual record through PostChantBuddhaForCustom, each run on a
 * newly created cached thread pool.
 */
package britenex.buddha.fotang.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class NianfoTargetActivity extends BaseActivity {

    @Bind( R.id.title_back )
    ImageView mTitleBack;
    @Bind( R.id.title_name )
    TextView mTitleName;
    @Bind( R.id.title_img1 )
    ImageView mTitleImg1;
    @Bind( R.id.title_img2 )
    ImageView mTitleImg2;
    @Bind( R.id.title_text1 )
    TextView mTitleText1;
    @Bind( R.id.title_view )
    View mTitleView;
    @Bind( R.id.nianfotarget_left )
    TextView mNianfotargetLeft;
    @Bind( R.id.nianfotarget_middle )
    TextView mNianfotargetMiddle;
    @Bind( R.id.nianfotarget_right )
    TextView mNianfotargetRight;
    @Bind( R.id.nianfotarget_clock )
    ImageView mNianfotargetClock;

    @Bind( R.id.nianfotarget_et1 )
    EditText mNianFoTargetEt;
    @Bind( R.id.nianfotarget_edit_btn )
    ImageView mNianFoTargetBtn;
    @Bind(R.id.nianfo_fohao_num)
    EditText mFoHaoNumEt;
    @Bind(R.id.nianfo_fohao_edit_btn)
    ImageView mFaHaoNumBtn;
    @Bind( R.id.nianfotarget_edit_confirm_btn )
    TextView mTargetConfirmBtn;
    @Bind(R.id.nianfo_fohao_edit_confirm_btn)
    TextView mFoHaoConfirmBtn;

    @Bind(R.id.auto_nianfo_img) ImageView autoNianfoImg;

    //开始结束时间选择器相关

    @Bind(R.id.start_time) TextView mStartTime;

    @Bind(R.id.end_time) TextView mEndTime;

    @Bind(R.id.nianfo_num_et) EditText nianfoNumEt;

    @Bind(R.id.default_tv) TextView defaultTv;
    @Bind(R.id.tristimulation_tv) TextView tristimulationTv;
    @Bind(R.id.ten_meditations_tv) TextView tenMeditationsTv;

    private int pearlLocation = 0;// 珠子摆放位置 左 = 0，中 = 1，右 = 2
    private boolean vibratorEnabled;// 振动开关
    private int nianfoTarget;// 念佛目标
    private String fohaoName;// 佛号
    private GCDialogNew dialog;
    /**
     * Kept so that onDestroy can cancel the target upload if it is still running.
     */
    private AsyncTask chantSetTask;
    private TimePickerView timePicker;
    private boolean autoNianfo;
    private AsyncTask<Object, Void, DtoMeritResult> customChantTask;
    /**
     * Empty until the picker returns a time; submitCustomChant treats empty as not chosen and
     * substitutes a default.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Set just before the picker opens: 0 sends the picked time to the start field, and any other
     * value sends it to the end field.
     */
    private int timeSelectMode = 0;
    private int nianfoType = 0;     //0 default_tv  1 tristimulation_tv  2 ten_meditations_tv

    /**
     * Restores the auto-start toggle (stored default false) and adds a watcher that caps the
     * manual count.
     */
    private void initData() {
        autoNianfo = SpUtil.getBooleanOrDefault(this, "auto_nianfo", false); //自动开始念佛
        if(autoNianfo){
            autoNianfoImg.setSelected(true);
        }else {
            autoNianfoImg.setSelected(false);
        }

        nianfoNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone, so clearing the text does not reach parseInt.
                if (s.length() == 0) {
                    return;
                }
                int num = Integer.parseInt(s.toString());
                // For example, typing 123456 replaces the text with 100000. That change runs
                // afterTextChanged again with 100000, which is not greater than the cap, so the
                // cycle stops there.
                if(num>100000){
                    nianfoNumEt.setText("100000");
                }
            }
        });
    }

    private void initView() {
        // With no stored target, 1080 is shown. confirmTargetEdit compares against a default of 0
        // instead, so confirming 1080 when nothing is stored yet still counts as a change.
        nianfoTarget = SpUtil.getIntOrDefault(this, "FoTangZZragment_nianfonum", 1080);
        fohaoName = SpUtil.getStringOrDefault(this, "nian_fo_fo_hao", getString(R.string.nianfo_fohao_default));

        // 念佛目标
        mNianFoTargetEt.setText(nianfoTarget + "");
        // Both fields stay read-only until their edit button enables them; the matching confirm
        // method disables them again.
        mNianFoTargetEt.setEnabled(false);

        // 佛号
        mFoHaoNumEt.setText(fohaoName);
        mFoHaoNumEt.setEnabled(false);

        // 隐藏标题栏的两个图标
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);

        mTitleText1.setText(getString(R.string.save));
        // The title save text is hidden; edits are committed by confirmFohaoEdit and
        // confirmTargetEdit instead.
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.nianfo_setting));

        // A confirm button's visibility is the marker that an edit is open. The confirm methods
        // return early while their button is GONE, so both start hidden.
        mFoHaoConfirmBtn.setVisibility(View.GONE);
        mTargetConfirmBtn.setVisibility(View.GONE);

        initPearlLocation();
        initVibrator();

        // Any stored value other than 0 or 1 selects ten_meditations_tv.
        nianfoType = SpUtil.getIntOrDefault(this, "nianfo_type", 0);
        if(nianfoType==0){
            defaultTv.setSelected(true);
            tristimulationTv.setSelected(false);
            tenMeditationsTv.setSelected(false);
        }else if(nianfoType ==1){
            defaultTv.setSelected(false);
            tristimulationTv.setSelected(true);
            tenMeditationsTv.setSelected(false);
        }else {
            defaultTv.setSelected(false);
            tristimulationTv.setSelected(false);
            tenMeditationsTv.setSelected(true);
        }
    }

    /**
     * Commits any open edit before the event is posted, so the name or target typed without
     * pressing confirm is still stored.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        confirmFohaoEdit();
        confirmTargetEdit();
        EventBus.getDefault().post(new EventBusMessage(78));
    }

    /**
     * Does nothing unless the name edit is open. Otherwise it swaps the buttons back, stores the
     * text, or the default name when the field is empty, and writes that default back into the
     * field.
     */
    private void confirmFohaoEdit() {
        if (mFoHaoConfirmBtn.getVisibility() == View.GONE) {
            return;
        }
        mFaHaoNumBtn.setVisibility(View.VISIBLE);
        mFoHaoConfirmBtn.setVisibility(View.GONE);

        // 不为空则保存输入的佛号，为空则使用默认佛号
        if (!TextUtils.isEmpty(mFoHaoNumEt.getText().toString())) {
            fohaoName = mFoHaoNumEt.getText().toString();
        } else {
            fohaoName = getString(R.string.nianfo_fohao_default);
        }
        SpUtil.putString2(this, "nian_fo_fo_hao", fohaoName);
        if (TextUtils.isEmpty(mFoHaoNumEt.getText().toString())) {
            mFoHaoNumEt.setText(fohaoName);
        }

        mFoHaoNumEt.setEnabled(false);
    }

    /**
     * Does nothing unless the target edit is open. Empty or non-numeric text becomes 0, for
     * example "abc" gives 0. Storing, uploading and event 68 happen only when the value differs
     * from the stored one: with 1080 stored, confirming 1080 sends nothing.
     */
    private void confirmTargetEdit() {
        if (mTargetConfirmBtn.getVisibility() == View.GONE) {
            return;
        }

        mNianFoTargetBtn.setVisibility(View.VISIBLE);
        mTargetConfirmBtn.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mNianFoTargetEt.getText().toString())) {
            try {
                nianfoTarget = Integer.parseInt(mNianFoTargetEt.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                nianfoTarget = 0;
            }
        } else {
            nianfoTarget = 0;
        }
        if (nianfoTarget != SpUtil.getIntOrDefault(NianfoTargetActivity.this, "FoTangZZragment_nianfonum", 0)) {
            // Each upload creates its own cached thread pool; the task reference is kept so that
            // onDestroy can cancel it.
            chantSetTask = new PostChantBuddhaSetPost()
                    .executeOnExecutor(Executors.newCachedThreadPool(),
                            nianfoTarget);
            SpUtil.putInt2(NianfoTargetActivity.this, "FoTangZZragment_nianfonum",
                    nianfoTarget);
            EventBus.getDefault().post(new EventBusMessage(68, nianfoTarget));
        }
        // An empty field is filled back with the resolved value, which is "0" here.
        if (TextUtils.isEmpty(mNianFoTargetEt.getText().toString())) {
            mNianFoTargetEt.setText(nianfoTarget + "");
        }
        mNianFoTargetEt.setEnabled(false);
    }

    /**
     * The stored default is 2, the right side. A stored value outside 0 to 2 matches no case and
     * leaves all three labels in their layout style.
     */
    private void initPearlLocation() {
        try {
            pearlLocation = SpUtil.getIntOrDefault(NianfoTargetActivity.this,
                    "nian_fo_pearl_location", 2);
            switch (pearlLocation) {
                case 0:// 左
                    highlightPearlLocation( mNianfotargetLeft, mNianfotargetMiddle,
                            mNianfotargetRight);
                    break;
                case 1:// 中
                    highlightPearlLocation( mNianfotargetMiddle, mNianfotargetLeft,
                            mNianfotargetRight);
                    break;
                case 2:// 右
                    highlightPearlLocation( mNianfotargetRight, mNianfotargetLeft,
                            mNianfotargetMiddle);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * The first argument gets the selected colour and background, and the other two are reset.
     * Callers pass the chosen label first and the other two in any order.
     */
    private void highlightPearlLocation( TextView v1, TextView v2, TextView v3) {
        try {
            // 第一个按钮设为选中样式，其余恢复默认样式
            v1.setTextColor(getResources().getColor(R.color.color_ffccad52));
            v1.setBackgroundResource(R.drawable.shape_ffccad52_4444o);
            v2.setTextColor(getResources().getColor(R.color.black));
            v2.setBackgroundResource(R.color.transparent);
            v3.setTextColor(getResources().getColor(R.color.black));
            v3.setBackgroundResource(R.color.transparent);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * 显示填写念佛目标或佛号的dialog
     */
    private void showNianfoEditDialog(final boolean isFohaoMode) {
        // Builds the dialog from gcdialog_nianfo_target. The same layout serves both modes, and
        // isFohaoMode picks the input type, the prefill and the label text.
        dialog = new GCDialogNew(this, R.style.Dialog)
                .loadLayout(R.layout.gcdialog_nianfo_target)
                .setOnClickListener(R.id.nianfotarget_edit_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EditText et = (EditText) dialog.getView(R.id.nianfotarget_et1);
                        if (et != null
                                && !TextUtils.isEmpty(et.getText().toString())) {
                            if (isFohaoMode) {
                                fohaoName = et.getText().toString();
                            } else {
                                // The 7-character limit set below keeps a numeric entry at 9999999
                                // or less, which fits in an int.
                                nianfoTarget = Integer.parseInt(et.getText().toString());
                            }
                        } else {
                            if (isFohaoMode) {
                                fohaoName = getString(R.string.nianfo_fohao_default);
                                showToast(getString(R.string.nianfo_fohao_tishi));
                            } else {
                                nianfoTarget = 0;
                            }
                        }
                        // Only the in-memory values and the screen fields change here; nothing is
                        // stored until a confirm method or the save branch runs.
                        mFoHaoNumEt.setText(fohaoName);
                        mNianFoTargetEt.setText(nianfoTarget > 0 ? nianfoTarget + "" : "" );
                        dialog.dismissDialog();
                    }
                });

        EditText et = (EditText) dialog.getView(R.id.nianfotarget_et1);
        TextView tv = (TextView) dialog.getView(R.id.fa_xin_mu_biao);
        if (isFohaoMode) {
            et.setInputType(InputType.TYPE_CLASS_TEXT);
            et.setMaxEms(8);
            et.setText(fohaoName);
            et.setHint(getString(R.string.nianfo_fohao_default));

            tv.setText(getString(R.string.nianfo_fohao));
        } else {
            // Limits the target to 7 characters; the name mode instead sets a text input type and
            // an 8-em width.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            et.setText( nianfoTarget> 0 ? nianfoTarget + "" : "" );

            tv.setText(getString(R.string.faxin_mubiao));
        }
        // Puts the cursor after the prefilled text.
        et.setSelection(et.getText().toString().length());

        dialog.setDialogCancelable(true);
        // Clearing these window flags lets the dialog's EditText take focus and receive
        // soft-keyboard input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }

    /**
     * Vibration defaults to on when nothing is stored, and the clock icon's selected state mirrors
     * it.
     */
    private void initVibrator() {
        try {
            vibratorEnabled = SpUtil.getBooleanOrDefault(NianfoTargetActivity.this, "pearl_is_vibrator", true);
            if (vibratorEnabled) {
                mNianfotargetClock.setSelected(true);
            } else {
                mNianfotargetClock.setSelected(false);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * A single handler for every clickable id. The settings branches store their value
     * immediately, then commit any open edit and post the event. Opening one edit commits the
     * other, so at most one edit is open at a time.
     */
    @OnClick( { R.id.title_back, R.id.title_name, R.id.title_text1,
            R.id.nianfotarget_left, R.id.nianfotarget_middle, R.id.nianfotarget_right, R.id.nianfotarget_clock,
            R.id.nianfo_fohao_edit_btn,R.id.nianfotarget_edit_btn, R.id.nianfo_fohao_edit_confirm_btn, R.id.nianfotarget_edit_confirm_btn,
            R.id.auto_nianfo_img, R.id.start_time, R.id.end_time, R.id.default_tv, R.id.tristimulation_tv, R.id.ten_meditations_tv,
            R.id.save} )
    public void onViewClicked( View view ) {
        switch( view.getId() ) {
            case R.id.title_back:
            case R.id.title_name:
                // Closes the screen without committing open edits, unlike onBackPressed.
                finish();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_left:
                // The bead position is stored at once, so leaving the screen any other way keeps
                // the choice.
                pearlLocation = 0;
                highlightPearlLocation( mNianfotargetLeft, mNianfotargetMiddle, mNianfotargetRight);
                SpUtil.putInt2(NianfoTargetActivity.this, "nian_fo_pearl_location", pearlLocation);
                confirmFohaoEdit();
                confirmTargetEdit();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_middle:
                pearlLocation = 1;
                highlightPearlLocation( mNianfotargetMiddle, mNianfotargetLeft, mNianfotargetRight);
                SpUtil.putInt2(NianfoTargetActivity.this, "nian_fo_pearl_location", pearlLocation);
                confirmFohaoEdit();
                confirmTargetEdit();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_right:
                pearlLocation = 2;
                highlightPearlLocation( mNianfotargetRight, mNianfotargetLeft, mNianfotargetMiddle);
                SpUtil.putInt2(NianfoTargetActivity.this, "nian_fo_pearl_location", pearlLocation);
                confirmFohaoEdit();
                confirmTargetEdit();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_clock:
                // Flips the flag and the icon together, and the result is stored at once.
                if (vibratorEnabled) {// 振动开启状态转关闭状态
                    mNianfotargetClock.setSelected(false);
                    vibratorEnabled = false;
                } else {
                    mNianfotargetClock.setSelected(true);
                    vibratorEnabled = true;
                }
                SpUtil.putBoolean(NianfoTargetActivity.this, "pearl_is_vibrator", vibratorEnabled);
                confirmFohaoEdit();
                confirmTargetEdit();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_edit_btn:
                // The target field is cleared so the user types a fresh number; if it is confirmed
                // empty, it resolves to 0.
                mNianFoTargetEt.setText("");
                mNianFoTargetEt.setEnabled(true);
                mNianFoTargetEt.setFocusableInTouchMode(true);
                mNianFoTargetEt.requestFocus();
                mNianFoTargetEt.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard is requested after focus is moved to the field, so it attaches
                // to that field.
                imm.showSoftInput(mNianFoTargetEt, 0);

                mNianFoTargetBtn.setVisibility(View.GONE);
                mTargetConfirmBtn.setVisibility(View.VISIBLE);
                confirmFohaoEdit();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfo_fohao_edit_btn:
                mFoHaoNumEt.setEnabled(true);
                mFoHaoNumEt.setFocusableInTouchMode(true);
                mFoHaoNumEt.requestFocus();
                mFoHaoNumEt.requestFocusFromTouch();
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.showSoftInput(mFoHaoNumEt, 0);

                // Leaves the existing name and moves the cursor to its end, so the user can edit
                // it instead of retyping it.
                if (!TextUtils.isEmpty(mFoHaoNumEt.getText().toString())) {
                    int posi = mFoHaoNumEt.getText().toString().length();
                    mFoHaoNumEt.setSelection(posi);
                }

                mFaHaoNumBtn.setVisibility(View.GONE);
                mFoHaoConfirmBtn.setVisibility(View.VISIBLE);
                confirmTargetEdit();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_edit_confirm_btn:
                confirmTargetEdit();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfo_fohao_edit_confirm_btn:
                confirmFohaoEdit();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            // Commits the target as confirmTargetEdit does, but without checking whether the edit
            // is open, and also stores vibration and the name. Any exception is passed to ExCatch
            // and skips finish.
            case R.id.title_text1:
                try {
                    if (!TextUtils.isEmpty(mNianFoTargetEt.getText().toString())) {
                        try {
                            nianfoTarget = Integer.parseInt(mNianFoTargetEt.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            nianfoTarget = 0;
                        }
                    } else {
                        nianfoTarget = 0;
                    }
                    if (nianfoTarget != SpUtil.getIntOrDefault(NianfoTargetActivity.this, "FoTangZZragment_nianfonum", 0)) {
                        chantSetTask = new PostChantBuddhaSetPost().executeOnExecutor(Executors.newCachedThreadPool(), nianfoTarget);
                        SpUtil.putInt2(NianfoTargetActivity.this, "FoTangZZragment_nianfonum", nianfoTarget);
                        EventBus.getDefault().post(new EventBusMessage(68, nianfoTarget));
                    }

                    SpUtil.putBoolean(NianfoTargetActivity.this, "pearl_is_vibrator", vibratorEnabled);

                    // 不为空则保存输入的佛号，为空则使用默认佛号
                    if (!TextUtils.isEmpty(mFoHaoNumEt.getText().toString())) {
                        fohaoName = mFoHaoNumEt.getText().toString();
                    } else {
                        fohaoName = getString(R.string.nianfo_fohao_default);
                    }
                    SpUtil.putString2(NianfoTargetActivity.this, "nian_fo_fo_hao", fohaoName);
                    EventBus.getDefault().post(new EventBusMessage(78));
                    finish();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.auto_nianfo_img:
                // The toggle reads the view's selected state, not autoNianfo, which keeps the
                // value read in initData.
                if(autoNianfoImg.isSelected()){
                    autoNianfoImg.setSelected(false);
                    SpUtil.putBoolean(NianfoTargetActivity.this, "auto_nianfo", false);
                }else {
                    autoNianfoImg.setSelected(true);
                    SpUtil.putBoolean(NianfoTargetActivity.this, "auto_nianfo", true);
                }
                break;

            //选择开始时间
            case R.id.start_time:
                // The mode must be set before show so that the picker callback writes to the right
                // field.
                timeSelectMode = 0;
                timePicker.show();
                break;

            //选择结束时间
            case R.id.end_time:
                timeSelectMode = 1;
                timePicker.show();
                break;

            case R.id.default_tv:
                defaultTv.setSelected(true);
                tristimulationTv.setSelected(false);
                tenMeditationsTv.setSelected(false);
                // Chant type is stored as 0, 1 or 2, the same codes initView maps back to the
                // three labels.
                SpUtil.putInt2(this, "nianfo_type", 0);
                break;

            case R.id.tristimulation_tv:
                defaultTv.setSelected(false);
                tristimulationTv.setSelected(true);
                tenMeditationsTv.setSelected(false);
                SpUtil.putInt2(this, "nianfo_type", 1);
                break;

            case R.id.ten_meditations_tv:
                defaultTv.setSelected(false);
                tristimulationTv.setSelected(false);
                tenMeditationsTv.setSelected(true);
                SpUtil.putInt2(this, "nianfo_type", 2);
                break;

            //手动记录信息提交
            case R.id.save:
                submitCustomChant();
                break;
        }
    }

    /**
     * Sends the picked start and end times; a time not picked is the current time for the start
     * and a time one minute later for the end, for example 10:00:00 to 10:01:00. The first
     * argument, 0, is passed through unchanged.
     */
    public void submitCustomChant() {
        // An empty count shows a toast and sends nothing.
        if (nianfoNumEt.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写念佛数", Toast.LENGTH_SHORT).show();
            return;
        }
        String start = startTime.isEmpty() ? TimeUtil.getNowDateTime() : startTime;
        String end = endTime.isEmpty() ? DateUtil.formatMillis(TimeUtil.getCurrentMillis() + 60 * 1000, DateUtil.FORMAT_DATE_TIME_SECONDS) : endTime;

        // doInBackground unpacks and casts the arguments by position, so their order and types
        // (Integer, String, String, Integer) have to match.
        customChantTask = new PostChantBuddhaForCustom()
                .executeOnExecutor(Executors.newCachedThreadPool(), 0,
                        start, end, Integer.parseInt(nianfoNumEt.getText().toString()));
    }

    /**
     * The order matters: ButterKnife.bind has to fill the fields before initView and initData use
     * them, and initTimePicker has to run before start_time or end_time can be clicked.
     */
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_nianfotarget );
        ButterKnife.bind( this );
        initView();
        initData();
        initTimePicker();
        initEvent();
    }

    private void initEvent() {

    }

    /**
     * Unbinding drops the view references. Only chantSetTask is cancelled, with interruption
     * allowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (chantSetTask != null) {
            chantSetTask.cancel(true);
            chantSetTask = null;
        }
    }

    //选择开始 结束时间=================================================================================
    public void initTimePicker() {
        // The callback formats the picked date as yyyy-MM-dd HH:mm:ss, the same pattern parsed
        // below. timeSelectMode decides whether it fills the start or the end.
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat month;
                month = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if(timeSelectMode == 0){
                    startTime = month.format(date);
                    mStartTime.setText(startTime);
                }else {
                    endTime = month.format(date);
                    mEndTime.setText(endTime);
                }

            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setSubCalSize(16)
                .setType(TimePickerView.Type.ALL)
                .isCenterLabel(false)
                .build();
        // The picker opens at the current time; if parsing fails, the empty catch keeps the
        // Calendar's own current time.
        Calendar selectedDate = Calendar.getInstance();

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            selectedDate.setTime(simpleDateFormat.parse(TimeUtil.getNowDateTime()));

        } catch (ParseException e) {
        }

        timePicker.setDate(selectedDate);
    }

    /**
     * Sends a manual chant record. A failure in the request is passed to ExCatch and yields null.
     */
    private class PostChantBuddhaForCustom extends AsyncTask<Object, Void, DtoMeritResult>{

        @Override
        protected DtoMeritResult doInBackground(Object... values) {
            try{
                return new DataHandle<>(new DtoMeritResult())
                        .appCallPost(AppCallPost.PostChantBuddhaForCustom((Integer) values[0], (String) values[1],
                                (String) values[2], (Integer) values[3]), new TypeToken<DtoMeritResult>(){}.getType()).getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult value) {
            super.onPostExecute(value);
            try{
                // Only a result whose status is true shows a toast. A null or failed result ends
                // in the catch or shows nothing.
                if(value.isStatus()){
                    Toast.makeText(NianfoTargetActivity.this, "手动输入成功", Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 设置念佛目标
     */
    private class PostChantBuddhaSetPost extends AsyncTask<Integer, Void, Integer> {
        private String errorToast;

        @Override
        protected Integer doInBackground( Integer... values ) {
            // result stays null when the request throws; errorToast is also filled from the
            // DataHandle response.
            Integer result = null;
            try {
                // The DataHandle is created with 0 as its initial result before the call replaces
                // it.
                DataHandle<Integer> dh = new DataHandle<Integer>( new Integer( 0 ) )
                        .appCallPost( AppCallPost.PostChantBuddhaSet( values[0] ),
                                new TypeToken<Integer>() {
                                }.getType() );
                result = dh.getResult();
                errorToast = dh.getErrorToast();
            } catch( Exception e ) {
                ExCatch.catchUpLoad( e );
            }

            return result;
        }
    }
}
