/*
 * Reports one dynamic. The reasons come from a string array resource, a row tap records at most
 * one chosen reason, and submit posts the report on a background AsyncTask. The toast uses the
 * server's error text when there is one, and a successful report closes the screen.
 */
package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.ReportContentAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.DynamicReportBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Reports a dynamic ("data", a DynamicListModel; "index" the list it came from): one reason from
 * the list and an optional note are sent. Without a reason nothing is sent.
 */
public class DynamicReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from "data". When it is missing, submit stops silently after the reason check.
     */
    private DynamicListModel dynamic;
    /**
     * Sent with the report as text, and defaults to 1 when the extra is absent.
     */
    private int index;
    private List<DynamicReportBean> reasons = new ArrayList<>();
    /**
     * Position of the chosen reason in reasons, or -1 for none. Submit refuses to send while it is
     * negative.
     */
    private int selected = -1;
    private EditText mNoteEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_content);
        dynamic = (DynamicListModel) getIntent().getSerializableExtra("data");
        index = getIntent().getIntExtra("index", 1);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.report_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.report_submit).setOnClickListener(this);
        mNoteEdit = (EditText) findViewById(R.id.report_note_edit);

        // One bean is made per resource string, in resource order, so a row position is also its
        // index into reasons.
        for (String reason : getResources().getStringArray(R.array.report_reasons)) {
            DynamicReportBean bean = new DynamicReportBean();
            bean.setContent(reason);
            reasons.add(bean);
        }
        final ReportContentAdapter adapter = new ReportContentAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // One reason at a time: choosing a row clears the others.
                selected = ((DynamicReportBean) obj).getIsSelect() == 1 ? position : -1;
                // The selected value above takes the tapped position only when that bean reads
                // isSelect 1 after the tap; otherwise it is -1.
                for (int i = 0; i < reasons.size(); i++) {
                    if (i != position) reasons.get(i).setIsSelect(0);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.report_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.refreshData(reasons);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.report_submit:
                // The reason check comes first so the user is prompted; a null dynamic only drops
                // the click, without a message.
                if (selected < 0) {
                    showToast(getString(R.string.report_choose_reason));
                    return;
                }
                if (dynamic == null) return;
                // The loading indicator stays until onPostExecute dismisses it, on success and on
                // failure alike.
                showLoading();
                new ReportPost().executeOnExecutor(Executors.newCachedThreadPool());
                break;
        }
    }

    private class ReportPost extends AsyncTask<Void, Void, Boolean> {
        private String errorToast;

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // The reason goes both as a 1-based number (position 0 becomes 1) and as its text.
                // The note is trimmed, and index is sent as a string.
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(
                        AppCallPost.DynamicReport(dynamic.getId(), selected + 1, reasons.get(selected).getContent(),
                                mNoteEdit.getText().toString().trim(), String.valueOf(index), "", ""),
                        new TypeToken<Boolean>() {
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
            // The null check guards the boxed result before it is unboxed.
            if (result != null && result) {
                showToast(getString(R.string.report_success));
                finish();
            } else {
                // The server's message is shown when it has one, else the generic failure text.
                // The screen stays open so the user can try again.
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.report_fail) : errorToast);
            }
        }
    }
}
