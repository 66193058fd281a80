/*
 * Shows the user's works from the server page by page, with a toggled delete mode and an entry to
 * AddWorkActivity. Every onResume reloads page 1 through MyWorkListPost, which is also the first
 * load, since onCreate starts none. A delete request arrives as an EventBus event and runs
 * DeleteWorkPost. On success DeleteWorkPost removes the work from the shared works list without
 * reloading. onDestroy ends both tasks and the subscription.
 */
package britenex.buddha.work.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.MyWorkAdapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The user's works (Lessons.ListMyLessons), page by page. The title button switches the list's
 * delete mode; a confirmed delete arrives as event 1 and goes to Lessons.DelLessons. A row opens
 * WorkDetailsActivity, the add button AddWorkActivity. The list reloads whenever the screen comes
 * back, so a work made or changed elsewhere shows up.
 */
public class MyWorkActivity extends BaseActivity implements SuperRecyclerView.LoadingListener, View.OnClickListener {

    /**
     * Pages hold 15 works, and a shorter page means the end.
     */
    private static final int PAGE_SIZE = 15;

    private SuperRecyclerView recyclerView;
    private TextView emptyText;
    private TextView editText;
    private MyWorkAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private List<MyWork> works = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * Lives as long as this activity instance, so the add prompt appears at most once even though
     * each onResume reloads.
     */
    private boolean askedToAdd;
    /**
     * Each field holds only the latest task of its kind, and onDestroy cancels those.
     */
    private AsyncTask listTask, deleteTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.my_work_title));
        editText = (TextView) findViewById(R.id.title_text1);
        editText.setText(getString(R.string.edit));
        emptyText = (TextView) findViewById(R.id.mywork_empty);
        emptyText.setText(getString(R.string.work_empty));
        emptyText.setVisibility(View.GONE);
        recyclerView = (SuperRecyclerView) findViewById(R.id.mywork_recyclerview);
        findViewById(R.id.title_back).setOnClickListener(this);
        editText.setOnClickListener(this);
        findViewById(R.id.mywork_add).setOnClickListener(this);
        // Registered in onCreate and not in onResume, so delete events are still received while
        // another screen covers this one.
        EventBus.getDefault().register(this);
        recyclerViewManage = new RecyclerViewManage(this);
        adapter = new MyWorkAdapter(this, works);
        recyclerView.setLoadingListener(this);
        recyclerViewManage.setupRefreshLoadList(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this is the first load; coming back from any
        // screen reloads page 1.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (listTask != null) {
            listTask.cancel(true);
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                adapter.setDeleteMode(!adapter.getDeleteMode());
                // The label follows the new mode: finish while deleting, edit otherwise.
                editText.setText(getString(adapter.getDeleteMode() ? R.string.finish : R.string.edit));
                adapter.notifyDataSetChanged();
                break;
            case R.id.mywork_add:
                // No result is read back; the onResume reload shows the new work.
                startActivity(new Intent(this, AddWorkActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Cancels an older load so a stale page cannot overwrite the fresh page 1.
        if (listTask != null) {
            listTask.cancel(true);
        }
        listTask = new MyWorkListPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
    }

    @Override
    public void onLoadMore() {
        // Uses the last page that arrived, so a failed page is asked for again next time.
        listTask = new MyWorkListPost().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex + 1);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Only event 1 carrying a MyWork starts a delete; the loading indicator stays until
            // DeleteWorkPost finishes.
            if (message.getType() == 1 && message.getContent() instanceof MyWork) {
                showLoading();
                deleteTask = new DeleteWorkPost().executeOnExecutor(Executors.newCachedThreadPool(), (MyWork) message.getContent());
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void showEmptyState() {
        emptyText.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class MyWorkListPost extends AsyncTask<Integer, Void, List<MyWork>> {
        private int page;

        @Override
        protected List<MyWork> doInBackground(Integer... params) {
            try {
                // Stored so that onPostExecute knows whether this was page 1 and must clear works
                // first.
                page = params[0];
                DataHandle<List<MyWork>> dataHandle = new DataHandle<List<MyWork>>(null)
                        .appCallPost(AppCallPost.ListMyLessons(page, PAGE_SIZE), new TypeToken<List<MyWork>>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<MyWork> result) {
            super.onPostExecute(result);
            try {
                recyclerView.completeRefresh();
                recyclerView.completeLoadMore();
                // On failure the list, pageIndex and the no-more flag stay unchanged, but the
                // empty text is still updated.
                if (result != null) {
                    if (page == 1) {
                        works.clear();
                    }
                    pageIndex = page;
                    recyclerViewManage.appendDataAndRefresh(result, works, recyclerView, adapter);
                    // With 15 per page, 15 results keep load-more on and 7 turn it off.
                    recyclerView.setNoMore(result.size() < PAGE_SIZE);
                    // A user with no work at all is offered to make one, once per visit.
                    if (works.isEmpty() && !askedToAdd) {
                        // The test runs after the merge, so an empty first page with askedToAdd
                        // still false reaches here.
                        askedToAdd = true;
                        new DialogManage().showGoToAddWorkDialog(MyWorkActivity.this);
                    }
                }
                showEmptyState();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class DeleteWorkPost extends AsyncTask<MyWork, Void, Boolean> {
        /**
         * Kept so that onPostExecute removes the same object that was sent for deletion.
         */
        private MyWork work;
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(MyWork... params) {
            try {
                work = params[0];
                DataHandle<Object> dataHandle = new DataHandle<Object>(null)
                        .appCallPost(AppCallPost.DelLessons(work.getId()), new TypeToken<Object>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                // Success needs a non-empty Appcall and an Error equal to "", so a null Error
                // counts as failure.
                return !TextUtils.isEmpty(dataHandle.getAppcall()) && "".equals(dataHandle.getErrorObj());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean deleted) {
            super.onPostExecute(deleted);
            try {
                dismissLoading();
                if (deleted) {
                    // Removes the work locally, by MyWork equality, instead of reloading, so
                    // pageIndex and the loaded pages stay as they are.
                    works.remove(work);
                    adapter.notifyDataSetChanged();
                    showEmptyState();
                } else {
                    // Falls back to the generic network message when the server gave none.
                    showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.net_work_error) : errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
