/*
 * Shows one work's header from the MyWork extra and fills its item list from a background fetch
 * that reruns on every resume. onCreate sets up the header and binds the adapter to an empty
 * shared list. onResume starts WorkDetailsPost with the work's id, and its onPostExecute refills
 * that list in place and replaces the progress line with a count taken from the fetched items. The
 * title's extra button hands the items of the last successful fetch to the operation dialog.
 * onDestroy cancels the most recent fetch.
 */
package britenex.buddha.work.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.Work;
import britenex.buddha.entity.WorkDetails;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.WorkDetailsAdapter;
import britenex.buddha.work.constant.WorkConstant;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * One work, handed in as the "WorkDetails" extra: its name, description, progress and start, and
 * its items for today (Lessons.GetMyLessons), each with a button to go and do it. The title
 * button offers adding, changing or deleting the work's items.
 */
public class WorkDetailsActivity extends BaseActivity implements View.OnClickListener {

    private MyWork work;
    /**
     * Handed to the adapter in onCreate and afterwards only cleared and refilled, never
     * reassigned, so the adapter and onClick both read what the last successful fetch returned.
     */
    private List<WorkDetails> details = new ArrayList<>();
    private WorkDetailsAdapter adapter;
    private TextView stateText;
    /**
     * Holds only the most recently started fetch, which is the one onDestroy cancels.
     */
    private AsyncTask detailsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workdetails);
        // Without the extra there is nothing to show, so the activity closes before any view is
        // set up.
        work = (MyWork) getIntent().getSerializableExtra(WorkConstant.WORK_DETAILS);
        if (work == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_name)).setText(work.getLessonName());
        TextView moreText = (TextView) findViewById(R.id.title_text1);
        moreText.setText(getString(R.string.work_more));
        moreText.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView descText = (TextView) findViewById(R.id.workdetails_desc);
        descText.setText(work.getDescriptions());
        descText.setVisibility(TextUtils.isEmpty(work.getDescriptions()) ? View.GONE : View.VISIBLE);
        stateText = (TextView) findViewById(R.id.workdetails_state);
        // Starts from the totals carried by the extra; the first fetch that returns overwrites
        // this with a count of its own items.
        showState(work.getFinishItemTotal(), work.getItemTotal());
        TextView startText = (TextView) findViewById(R.id.workdetails_start);
        startText.setText(getString(R.string.work_start_time, TextUtils.isEmpty(work.getStartTime()) ? "" : work.getStartTime()));
        SuperRecyclerView recyclerView = (SuperRecyclerView) findViewById(R.id.workdetails_recyclerview);
        adapter = new WorkDetailsAdapter(this, details);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupPlainList(recyclerView, adapter, manage.createLinearLayoutManager(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (work != null) {
            // Fetching on each resume rather than once means changes made from the operation
            // dialog or another screen show when the user comes back.
            detailsTask = new WorkDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(), work.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailsTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so this fetch won't touch the
            // views of a destroyed activity.
            detailsTask.cancel(true);
        }
    }

    private void showState(int finished, int total) {
        // For 3 finished of 5 this reads the complete_condition string followed by ": 3/5".
        stateText.setText(getString(R.string.complete_condition) + ": " + finished + "/" + total);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                List<Work> works = new ArrayList<>();
                for (int i = 0; i < details.size(); i++) {
                    WorkDetails item = details.get(i);
                    // The second argument is the item's position in the current list, so the third
                    // item gets 2; before any fetch returns the list is empty and the dialog gets
                    // no items.
                    works.add(new Work(item.getItemName(), i, item.getRId(), item.getTypeId(), item.getItemId()));
                }
                // showWorkOperationDialog builds the dialog; showing it is left to the caller.
                GCDialog dialog = new DialogManage().showWorkOperationDialog(this, works, work.getLessonName(), work.getId());
                if (dialog != null) {
                    dialog.show();
                }
                break;
        }
    }

    private class WorkDetailsPost extends AsyncTask<Integer, Void, List<WorkDetails>> {
        @Override
        protected List<WorkDetails> doInBackground(Integer... params) {
            try {
                // params[0] is the work id from onResume; the GetMyLessons reply is parsed as a
                // list of WorkDetails through the TypeToken's type.
                DataHandle<List<WorkDetails>> dataHandle = new DataHandle<List<WorkDetails>>(null)
                        .appCallPost(AppCallPost.GetMyLessons(params[0]), new TypeToken<List<WorkDetails>>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                // Any failure in the request or parsing is reported and turned into null, which
                // onPostExecute treats as no update.
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<WorkDetails> result) {
            super.onPostExecute(result);
            try {
                if (result == null) {
                    return;
                }
                details.clear();
                details.addAll(result);
                adapter.notifyDataSetChanged();
                int finished = 0;
                for (WorkDetails item : details) {
                    // Only isFinish equal to 1 counts as done; with flags 1, 0, 1 the line shows
                    // 2/3.
                    if (item.getIsFinish() == 1) {
                        finished++;
                    }
                }
                showState(finished, details.size());
            } catch (Exception e) {
                // Errors while updating the views are reported instead of being thrown on the main
                // thread.
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
