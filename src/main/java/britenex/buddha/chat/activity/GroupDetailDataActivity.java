/*
 * Shows a group's name, description and type from the launching intent and lets the user edit the
 * name or the description in a pop-up dialog. Confirming the dialog stores the trimmed text in
 * groupInputText and starts GroupUpdateTask, which sends the change for groupId off the main
 * thread. On success the task posts an EventBus message carrying the group id and the new text,
 * shows a toast and closes the screen. The activity is itself registered for those messages, so
 * its labels are updated by the same path as any other subscriber. On failure the screen stays
 * open and shows an error toast.
 */
package britenex.buddha.chat.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupDetailDataActivity extends BaseActivity {

    /**
     * 社群信息更新异步
     **/
    private AsyncTask<String, Void, Boolean> updateTask;
    /**
     * 设置社群名转入参数
     **/
    private int groupId;
    /**
     * 设置社群名
     **/
    private String groupName = "";
    /**
     * 设置社群简介
     **/
    private String groupDes = "";
    /**
     * 设置社群类型
     **/
    private int groupType;
    /**
     * 设置输入弹框信息
     **/
    private String groupInputText;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and nulled by ButterKnife.unbind in
     * onDestroy, so they may only be touched between those two calls.
     */
    @Bind(R.id.theme_home_manager_bg)
    ImageView mThemeHomeManagerBg;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.group_detail_name)
    TextView mGroupDetailName;
    @Bind(R.id.group_detail_time)
    TextView mGroupDetailTime;
    @Bind(R.id.group_type_name)
    TextView mGroupTypeName;
    @Bind(R.id.group_name_layout)
    RelativeLayout mGroupNameLayout;
    @Bind(R.id.group_dec_layout)
    LinearLayout mGroupDecLayout;
    @Bind(R.id.group_name)
    TextView mGroupNameTv;
    @Bind(R.id.group_dec)
    TextView mGroupDecTv;

    /**
     * 加载初始数据
     */
    private void initData() {
        // Missing extras fall back to 0 for the id and null for name and description.
        // TextUtils.isEmpty treats null as empty, so a missing description shows the hint text and
        // a missing name clears the label. Any exception is reported through ExCatch instead of
        // crashing onCreate.
        try {
            Intent intent = getIntent();
            groupId = getIntent().getIntExtra("group_id", 0);
            groupName = intent.getStringExtra("group_name");
            // 900 matches neither 2000 nor 1002, so an intent without a type shows the master
            // label.
            groupType = intent.getIntExtra("group_type", 900);
            groupDes = intent.getStringExtra("group_des");
            if (!TextUtils.isEmpty(groupDes)) {
                mGroupDecTv.setText(groupDes);
            } else {
                mGroupDecTv.setText(getString(R.string.group_des_tip));
            }
            if (!TextUtils.isEmpty(groupName)) {
                mGroupNameTv.setText(groupName);
            } else {
                mGroupNameTv.setText("");
            }
            updateGroupTypeView();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Reuses the shared title bar: sets this screen's title and hides both icons and the text
     * button.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.group_name_edit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * 设置提交按钮是否可以点击
     *
     * @param isTrue 是否可点击
     */
    private void setSubmitEnabled(boolean isTrue) {
        // Colour and enabled state change together: color_ffccad52 means the button accepts taps,
        // color_99 means it ignores them.
        if (isTrue) {
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            mTitleText1.setEnabled(true);
        } else {
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_99));
            mTitleText1.setEnabled(false);

        }
    }

    /**
     * Builds a fresh dialog on each call. isGroupName picks which field the request updates, title
     * labels the dialog and forms the hint, and maxLength both caps the input and sets the toast
     * threshold.
     */
    private void showEditDialog(final boolean isGroupName, String title, final int maxLength) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            View inflate = View.inflate(this, R.layout.gcdialog_edit_common, null);
            dialog.setView(inflate);
            dialog.setCanceledOnTouchOutside(true);
            final EditText inputEdit = (EditText) inflate.findViewById(R.id.gcdialog_edit);
            TextView editName = (TextView) inflate.findViewById(R.id.gcdialog_edit_name);
            TextView cancel = (TextView) inflate.findViewById(R.id.gcdialog_cancel);
            final TextView sure = (TextView) inflate.findViewById(R.id.gcdialog_sure);
            // The confirm label starts grey but is still enabled. Until the first edit, only the
            // empty-text check in its click handler blocks an empty submit, not the enabled flag.
            sure.setTextColor(ContextCompat.getColor(this, R.color.color_99));
            inputEdit.setHint(getString(R.string.edit) + title);
            inputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Because the text is trimmed, input made only of spaces counts as empty
                        // and keeps confirm disabled.
                        String trim = inputEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(trim)) {
                            sure.setTextColor(ContextCompat.getColor(GroupDetailDataActivity.this, R.color.color_99));
                            sure.setEnabled(false);
                        } else {
                            // The length filter stops input at maxLength raw characters, so this
                            // fires when the trimmed text reaches the cap exactly. With maxLength
                            // 12, twelve letters trigger the toast, while three letters plus nine
                            // spaces fill the field without it.
                            if (trim.length() >= maxLength) {
                                showToast(getString(R.string.group_input_length_limit) + maxLength);
                            }
                            sure.setTextColor(ContextCompat.getColor(GroupDetailDataActivity.this, R.color.color_ffccad52));
                            sure.setEnabled(true);
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
            // The filter cuts typed or pasted text beyond maxLength before the edit is applied, so
            // afterTextChanged never sees a longer string.
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            editName.setText(title);
            // Reset for each dialog. The confirm handler overwrites it with the submitted text,
            // and GroupUpdateTask.onPostExecute reads it back later.
            groupInputText = "";


            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The task gets the text as its first parameter for the request, but its
                        // onPostExecute reads this field for the broadcast. The field must
                        // therefore still hold the submitted text when the task finishes.
                        groupInputText = inputEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(groupInputText)) {
                            return;
                        }
                        showLoading();
                        // The second parameter is the field code parsed in doInBackground: "100"
                        // updates the name, "200" the description. Each submit creates its own
                        // cached thread pool to run the task.
                        updateTask = new GroupUpdateTask().executeOnExecutor(Executors.newCachedThreadPool(),groupInputText,isGroupName?"100":"200");
                        dialog.dismiss();
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 更新社群类型显示信息
     */
    private void updateGroupTypeView() {
        // Only 2000 and 1002 have their own labels; every other value, including the 900 default
        // from initData, shows the master label. All three branches use the same background.
        if (groupType == 2000) {
            mGroupTypeName.setText(getString(R.string.group_type_gongxiu));
            mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
        } else if (groupType == 1002) {
            mGroupTypeName.setText(getString(R.string.group_type_jushi));
            mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
        } else {
            mGroupTypeName.setText(getString(R.string.group_type_master));
            mGroupTypeName.setBackgroundResource(R.drawable.group_type_bg_common);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. bind must precede initView and initData because both write to bound
        // views. Registration comes last, so no event can arrive before the labels are first
        // filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail_data);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from calling onEventMainThread on an activity whose view
        // fields have just been nulled.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // 287 carries a new name and 288 a new description; each list holds the group id at
            // index 0 and the text at index 1. Index 0 is not compared with groupId, so any such
            // message changes these labels.
            if (287 == msg.getType()) {
                List<String> data = (List<String>) msg.getContent();
                groupName = data.get(1);
                if (!TextUtils.isEmpty(groupName)) {
                    mGroupNameTv.setText(groupName);
                } else {
                    mGroupNameTv.setText("");
                }
            } else if (288 == msg.getType()) {
                List<String> data = (List<String>) msg.getContent();
                groupDes = data.get(1);
                if (!TextUtils.isEmpty(groupDes)) {
                    mGroupDecTv.setText(groupDes);
                } else {
                    mGroupDecTv.setText(getString(R.string.group_des_tip));
                }
            }
        } catch (Exception e) {
            // Content that is not a list, or has fewer than two entries, throws above and is
            // reported here.
            ExCatch.catchUpLoad(e);
        }


    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.group_name_layout, R.id.group_dec_layout})
    public void onViewClicked(View view) {
        // Only back and the two edit rows have cases; taps forwarded from the title text, the two
        // icons and the text button fall through with no effect. The limits are 50 characters for
        // the description and 12 for the name.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.group_dec_layout:
                showEditDialog(false, getString(R.string.group_des), 50);
                break;
            case R.id.group_name_layout:
                showEditDialog(true, getString(R.string.group_name), 12);
                break;
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {

    }

    /**
     * Runs the update request off the main thread and reports the outcome on it. Its parameters
     * are the trimmed text and the field code as a string.
     */
    private class GroupUpdateTask extends AsyncTask<String, Void, Boolean> {

        String errorMessage = "";
        /**
         * Set from params[1] in doInBackground and read in onPostExecute to choose the message
         * type; it stays 100 until then.
         */
        private int updateField = 100;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // A non-numeric code throws here, lands in the catch and yields null.
                updateField = Integer.valueOf(params[1]);
                DataHandle<Boolean> dataHandle = new DataHandle(Boolean.FALSE);

                // One request builder serves both fields, with the unchanged one sent as an empty
                // string. Code 100 fills the name slot and any other code fills the description
                // slot.
                if(updateField==100){
                    dataHandle.appCallPost(AppCallPost.updateGroupName(groupId, params[0], "",""), new TypeToken<Boolean>() {
                    }.getType());
                }else{
                    dataHandle.appCallPost(AppCallPost.updateGroupName(groupId, "", params[0],""), new TypeToken<Boolean>() {
                    }.getType());
                }


                // Unboxing a null result throws; the catch turns that into a null return.
                boolean result = (boolean) dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // onPostExecute treats null like false. When the request or the unboxing failed,
                // errorMessage was never read, so it is still empty and the generic error toast
                // shows.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                dismissLoading();
                // The null check comes first because doInBackground returns null on any exception.
                if (aBoolean != null && aBoolean) {
                    List<String> data = new ArrayList<>();
                    // Index 0 is the group id as text and index 1 the new value, matching what
                    // onEventMainThread reads.
                    data.add(groupId + "");
                    data.add(groupInputText);
                    if (updateField == 100) {
                        EventBus.getDefault().post(new EventBusMessage(287, data));
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(288, data));
                    }
                    showToast(getString(R.string.common_update_success));
                    finish();
                } else {
                    // DataHandle's message is shown when present; the generic text covers an empty
                    // one.
                    if (TextUtils.isEmpty(errorMessage)) {
                        showToast(getString(R.string.common_operation_error));
                    } else {
                        showToast(errorMessage);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
