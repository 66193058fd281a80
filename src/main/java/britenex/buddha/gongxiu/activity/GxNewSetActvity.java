/*
 * Creates or edits a group practice in one form. onCreate wires the fields and uses the intent to
 * choose one of three starts: fill them from a passed GxData, fetch the practice by id, or leave
 * them blank. On submit, the title is checked, then a SavePost sends an add request while gxData
 * is null and an update request otherwise. gxData is set only in showData, so whether a form was
 * filled decides add versus update. A successful save posts an EventBus message and closes the
 * screen; a failure shows the server's message or a generic one.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.concurrent.Executors;

/**
 * Sets up a group practice: a new one, or the one handed over as "GxData" (its GxData, or its id,
 * which is loaded first). The kind (chanting or sitting), title, start time, target, number of
 * people and introduction are sent; a running practice ("GxNewSet_type" 2) keeps its kind and
 * start time. An empty title is refused.
 */
public class GxNewSetActvity extends BaseActivity implements View.OnClickListener {
    private GxData gxData;
    private EditText mTitleEdit, mStartEdit, mTargetEdit, mLimitEdit, mContentEdit;
    private RadioButton mNianfoRadio, mZuochanRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_new_set);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.gx_set_submit).setOnClickListener(this);
        mTitleEdit = (EditText) findViewById(R.id.gx_set_title);
        mStartEdit = (EditText) findViewById(R.id.gx_set_start_time);
        mTargetEdit = (EditText) findViewById(R.id.gx_set_target);
        mLimitEdit = (EditText) findViewById(R.id.gx_set_limit);
        mContentEdit = (EditText) findViewById(R.id.gx_set_content);
        mNianfoRadio = (RadioButton) findViewById(R.id.gx_set_type_nianfo);
        mZuochanRadio = (RadioButton) findViewById(R.id.gx_set_type_zuochan);
        // Chanting is the default kind for a new practice; showData overrides it.
        mNianfoRadio.setChecked(true);

        Serializable extra = getIntent().getSerializableExtra("GxData");
        // Only the value 2 locks the kind and start time. Other values, or no extra, leave them
        // editable.
        boolean running = getIntent().getIntExtra("GxNewSet_type", 0) == 2;
        mNianfoRadio.setEnabled(!running);
        mZuochanRadio.setEnabled(!running);
        mStartEdit.setEnabled(!running);
        ((TextView) findViewById(R.id.title_name)).setText(extra == null ? R.string.gx_set_title_new : R.string.gx_set_title_edit);
        if (extra instanceof GxData) {
            showData((GxData) extra);
        } else if (extra instanceof Integer) {
            showLoading();
            new GetGxDataPost().executeOnExecutor(Executors.newCachedThreadPool(), (Integer) extra);
        }
    }

    private void showData(GxData data) {
        gxData = data;
        mTitleEdit.setText(data.getTitle());
        mStartEdit.setText(data.getStartTime());
        mTargetEdit.setText(String.valueOf(data.getTargetNums()));
        mLimitEdit.setText(String.valueOf(data.getPersonsLimit()));
        mContentEdit.setText(data.getContent());
        // Type 2 selects sitting, and any other type id shows as chanting. This matches SavePost,
        // which sends 2 or 1.
        mZuochanRadio.setChecked(data.getTypeId() == 2);
        mNianfoRadio.setChecked(data.getTypeId() != 2);
    }

    /**
     * Parses a number field, treating blank or non-numeric input as 0. For example, " 12 " gives
     * 12, "abc" gives 0, and "99999999999" is too large for int and also gives 0.
     */
    private int intOf(EditText edit) {
        try {
            return Integer.parseInt(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.gx_set_submit:
                // Only the title is checked; empty numeric fields are sent as 0.
                if (TextUtils.isEmpty(mTitleEdit.getText().toString().trim())) {
                    showToast(getString(R.string.gx_set_title_empty));
                    return;
                }
                showLoading();
                new SavePost().executeOnExecutor(Executors.newCachedThreadPool());
                break;
        }
    }

    /**
     * Loads the practice by id together with the device id. A failure leaves the form blank and
     * gxData null.
     */
    private class GetGxDataPost extends AsyncTask<Integer, Void, GxData> {
        @Override
        protected GxData doInBackground(Integer... ids) {
            try {
                return new DataHandle<GxData>(null).appCallPost(AppCallPost.GetMeditationV2(ids[0], Utils.getDeviceId2()),
                        new TypeToken<GxData>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(GxData data) {
            super.onPostExecute(data);
            dismissLoading();
            // Skipped once the screen is closing, so no fields are filled on a finishing activity.
            if (data != null && !isFinishing()) showData(data);
        }
    }

    private class SavePost extends AsyncTask<Void, Void, Boolean> {
        private String errorToast;
        /**
         * These initializers run when the task is built in onClick on the UI thread. The form is
         * read there, and doInBackground only uses these snapshots.
         */
        private final int typeId = mZuochanRadio.isChecked() ? 2 : 1;
        private final String title = mTitleEdit.getText().toString().trim();
        private final String startTime = mStartEdit.getText().toString().trim();
        private final String content = mContentEdit.getText().toString().trim();
        private final int target = intOf(mTargetEdit);
        private final int limit = intOf(mLimitEdit);

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // An update keeps the practice's own user limit type, while an add sends 0 for it.
                // The trailing 0, "" and 0 arguments are the same in both calls.
                Object[] call = gxData == null
                        ? AppCallPost.AddMeditationV3(typeId, title, startTime, content, target, limit, 0, 0, "", 0)
                        : AppCallPost.UpdateMeditationV3(gxData.getId(), typeId, title, startTime, content, target, limit,
                        gxData.getUserLimitType(), 0, "", 0);
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(call, new TypeToken<Boolean>() {
                }.getType());
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissLoading();
            if (result != null && result) {
                showToast(getString(R.string.gx_set_saved));
                // 80 makes the open lists reload.
                EventBus.getDefault().post(new EventBusMessage(80));
                finish();
            } else {
                // Uses the member-management failure text when the server gave no message.
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.gx_manage_user_fail) : errorToast);
            }
        }
    }
}
