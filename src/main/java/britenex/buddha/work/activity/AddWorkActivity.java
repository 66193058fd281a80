/*
 * Lets the user build a work from a name and a chosen list of items, then sends it to the server.
 * onCreate wires the screen, calls the readExtras and initMode hooks around the adapter setup,
 * subscribes to EventBus and starts loading the candidate rows. Picked items arrive through
 * onEventMainThread and pass through onItemPicked into selectedWorks. commit validates and starts
 * CommitPost, whose success closes the screen. onDestroy drops the subscription and cancels both
 * tasks. EditWorkActivity reuses this flow by overriding the hooks, onItemPicked and commit.
 */
package britenex.buddha.work.activity;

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
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.WorkAdapter;
import britenex.buddha.work.constant.WorkConstant;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Makes a new work: a name, and items picked from the practice items
 * (PracticeItemInfo.ListPracticeItemInfo) or from a book or a music (the two last rows, which open
 * DiyWorkActivity). A picked item comes back as event 5 (practice item) or 8 (book or music) and
 * joins the chosen list; the title button saves the work (Lessons.SaveLessonsItem).
 */
public class AddWorkActivity extends BaseActivity implements View.OnClickListener {

    protected EditText nameEt;
    protected TextView commitText;
    /**
     * Both lists are shared with their adapters, so any change must be followed by
     * notifyDataSetChanged on the matching adapter.
     */
    protected List<Work> selectedWorks = new ArrayList<>();
    protected List<Work> candidates = new ArrayList<>();
    protected WorkAdapter selectedAdapter;
    protected WorkAdapter candidateAdapter;
    protected View candidateTitle;
    protected SuperRecyclerView candidateList;
    private AsyncTask itemsTask;
    /**
     * Protected so EditWorkActivity can start its own CommitPost and still have it cancelled in
     * onDestroy.
     */
    protected AsyncTask commitTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addwork);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.add_work));
        commitText = (TextView) findViewById(R.id.title_text1);
        commitText.setText(getString(R.string.save));
        commitText.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        nameEt = (EditText) findViewById(R.id.addwork_name);
        ((TextView) findViewById(R.id.addwork_selected_title)).setText(getString(R.string.work_selected_items));
        candidateTitle = findViewById(R.id.addwork_items_title);
        ((TextView) candidateTitle).setText(getString(R.string.work_candidate_items));
        candidateList = (SuperRecyclerView) findViewById(R.id.addwork_items_recyclerview);
        // Runs before the adapters are built, so a subclass can fill selectedWorks first and the
        // adapter shows it from the start.
        readExtras();
        RecyclerViewManage manage = new RecyclerViewManage(this);
        selectedAdapter = new WorkAdapter(this, selectedWorks, 1, 0);
        manage.setupPlainList((SuperRecyclerView) findViewById(R.id.addwork_selected_recyclerview), selectedAdapter,
                manage.createLinearLayoutManager(1));
        candidateAdapter = new WorkAdapter(this, candidates, 3, 0);
        manage.setupPlainList(candidateList, candidateAdapter, manage.createLinearLayoutManager(1));
        EventBus.getDefault().register(this);
        // Runs after the adapters and views exist, because EditWorkActivity's version changes
        // selectedAdapter, commitText and the candidate views.
        initMode();
        // The candidate rows appear only when this task finishes; until then candidates is empty.
        itemsTask = new PracticeItemsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /** The work being edited, for EditWorkActivity; a new work has none. */
    protected void readExtras() {
    }

    /** Lets EditWorkActivity set the screen up for its action. */
    protected void initMode() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (itemsTask != null) {
            // cancel(true) on a task that has not finished keeps its onPostExecute from running,
            // so it does not touch this destroyed screen's views.
            itemsTask.cancel(true);
        }
        if (commitTask != null) {
            commitTask.cancel(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                commit();
                break;
        }
    }

    protected void commit() {
        // The name is trimmed, so a name of only spaces counts as empty.
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.input_work_name));
            return;
        }
        if (selectedWorks.isEmpty()) {
            showToast(getString(R.string.work_items_empty));
            return;
        }
        // The loading indicator stays up until CommitPost's onPostExecute dismisses it.
        showLoading();
        // The whole chosen list is sent as one JSON string built by Gson.
        commitTask = new CommitPost().executeOnExecutor(Executors.newCachedThreadPool(),
                AppCallPost.SaveLessonsItem(name, "", 0, new Gson().toJson(selectedWorks)));
    }

    /** A picked item joins the chosen list once. */
    protected void onItemPicked(Work work) {
        // Duplicates are judged by List.contains, that is by Work.equals, so picking the same item
        // twice leaves one row.
        if (!selectedWorks.contains(work)) {
            selectedWorks.add(work);
            selectedAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Only events 5 and 8 that carry a Work count; other types or contents are ignored,
            // and any exception is reported rather than thrown.
            if ((message.getType() == 5 || message.getType() == 8) && message.getContent() instanceof Work) {
                onItemPicked((Work) message.getContent());
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class PracticeItemsPost extends AsyncTask<Void, Void, List<PracticeItemBean>> {
        @Override
        protected List<PracticeItemBean> doInBackground(Void... params) {
            try {
                DataHandle<List<PracticeItemBean>> dataHandle = new DataHandle<List<PracticeItemBean>>(null)
                        .appCallPost(AppCallPost.getPracticeItemList(), new TypeToken<List<PracticeItemBean>>() {
                        }.getType());
                // Returns null on any failure, which onPostExecute treats as no practice items.
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<PracticeItemBean> items) {
            super.onPostExecute(items);
            try {
                // The list is cleared and rebuilt each time, so after a failed fetch it holds just
                // the book and music rows.
                candidates.clear();
                if (items != null) {
                    for (PracticeItemBean item : items) {
                        // A practice item is its own type: the work opens that item's screen.
                        candidates.add(new Work(item.getTitle(), item.getOrders(), 0, item.getId(), item.getId()));
                    }
                }
                // WorkAdapter takes the last two rows as "add a book" and "add a music".
                candidates.add(new Work(WorkConstant.WORK_BOOK_NAME, 0, 0, WorkConstant.TYPE_BOOK));
                candidates.add(new Work(WorkConstant.WORK_MUSIC_NAME, 0, 0, WorkConstant.TYPE_MUSIC));
                candidateAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /** Sends one prepared call; an empty Error is success, which closes the screen. */
    protected class CommitPost extends AsyncTask<Object[], Void, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(Object[]... params) {
            try {
                DataHandle<Object> dataHandle = new DataHandle<Object>(null)
                        .appCallPost(params[0], new TypeToken<Object>() {
                        }.getType());
                // Read before the result check so that onPostExecute can show the server's own
                // message on failure.
                errorToast = dataHandle.getErrorToast();
                // Success needs a non-empty Appcall and an Error equal to "", so a null Error also
                // counts as failure.
                return !TextUtils.isEmpty(dataHandle.getAppcall()) && "".equals(dataHandle.getErrorObj());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean done) {
            super.onPostExecute(done);
            try {
                dismissLoading();
                if (done) {
                    finish();
                } else {
                    // Falls back to the generic network error text when the server gave no
                    // message, including after an exception.
                    showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.net_work_error) : errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
