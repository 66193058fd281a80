/*
 * Lets the user send a blessing to the person named by the "user_code" extra. Preset texts from a
 * string array fill a single-choice list. Tapping one marks it and copies it into the bottom edit
 * box, where it can still be changed. Sending trims the box and posts the text with userCode
 * through SendBlessPost on a background thread. On success the screen closes; otherwise it shows
 * the server's message or a generic failure text.
 */
package britenex.buddha.talk.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ZhufuDataBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.talk.adapter.UserZhufuAdapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 送祝福 to one user ("user_code"): a blessing is picked from the list (or typed) and sent. An
 * empty blessing is refused.
 */
public class UserZhufuActivity extends BaseActivity {
    private String userCode;
    /**
     * Backs the adapter; each bean's on-switch flag marks a selected row, and after any tap only
     * one row is marked.
     */
    private List<ZhufuDataBean> blessings = new ArrayList<>();
    private UserZhufuAdapter adapter;
    private EditText mBlessEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list_common);
        userCode = getIntent().getStringExtra("user_code");
        ((TextView) findViewById(R.id.title_name)).setText(R.string.user_zhufu_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (String text : getResources().getStringArray(R.array.user_zhufu_texts)) {
            ZhufuDataBean bean = new ZhufuDataBean();
            bean.setData(text);
            blessings.add(bean);
        }
        adapter = new UserZhufuAdapter(this, blessings);
        adapter.setListener(new UserZhufuAdapter.EndListener() {
            @Override
            public void onTextSelected(String text, int position) {
                // Clears every other row's flag so only the tapped position stays selected;
                // tapping row 2 after row 0 leaves just row 2 marked.
                for (int i = 0; i < blessings.size(); i++) blessings.get(i).setOnswitch(i == position);
                // mBlessEdit is assigned further down in onCreate; this works because the callback
                // runs on a later tap, not during setup.
                mBlessEdit.setText(text);
                adapter.notifyDataSetChanged();
            }
        });
        SuperRecyclerView recyclerView = (SuperRecyclerView) findViewById(R.id.gx_recycle_view);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupPlainList(recyclerView, adapter, manage.createLinearLayoutManager(1));

        findViewById(R.id.gx_bottom_layout).setVisibility(View.VISIBLE);
        mBlessEdit = (EditText) findViewById(R.id.gx_bottom_edit);
        mBlessEdit.setHint(R.string.user_zhufu_hint);
        TextView sendBtn = (TextView) findViewById(R.id.gx_bottom_btn);
        sendBtn.setText(R.string.user_zhufu_send);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so a box holding only spaces counts as empty and is refused below.
                String text = mBlessEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showToast(getString(R.string.user_zhufu_empty));
                    return;
                }
                // onPostExecute dismisses the loading indicator on both success and failure.
                showLoading();
                // The text travels as params[0], and a fresh cached pool is created for each send.
                new SendBlessPost().executeOnExecutor(Executors.newCachedThreadPool(), text);
            }
        });
    }

    private class SendBlessPost extends AsyncTask<String, Void, Boolean> {
        /**
         * Set on the worker thread and read in onPostExecute, which runs after doInBackground
         * returns.
         */
        private String errorToast;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The handle starts from false, so its result stays false unless the call yields a
                // value.
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(
                        AppCallPost.SendBless(userCode, params[0]), new TypeToken<Boolean>() {
                        }.getType());
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                // The exception is reported and control falls through to return false, which leads
                // to the failure toast.
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissLoading();
            // Also treats a null Boolean from the handle as failure.
            if (result != null && result) {
                showToast(getString(R.string.user_zhufu_sent));
                finish();
            } else {
                // Prefers the server's error text; an empty or missing one falls back to the
                // generic failure string.
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.gx_manage_user_fail) : errorToast);
            }
        }
    }
}
