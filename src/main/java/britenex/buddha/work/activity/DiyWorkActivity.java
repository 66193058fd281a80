/*
 * Shows a paged list of books or music from which the user picks one as a work item. onCreate
 * reads the kind and the source type from the Intent, builds DiyWorkAdapter over items and loads
 * page 1. The search button, pull-to-refresh and load-more all go through ListPost, which chooses
 * the server call from isBook and keyword. Only ListPost's onPostExecute changes items and
 * pageIndex, and it runs on the main thread.
 */
package britenex.buddha.work.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.SongS;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.DiyWorkAdapter;
import britenex.buddha.work.constant.WorkConstant;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Picks a book or a music ("DiyWorkType" names which) as a work item: the books
 * (Book.ListAll, or Book.SearchInType for a keyword) or the music (SanskritSound.Search), page by
 * page. DiyWorkAdapter sends the picked item back (event 8 when "work_type" is 9, else event 2)
 * and closes the screen.
 */
public class DiyWorkActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

    private static final int PAGE_SIZE = 20;
    /** Book.SearchInType's book type: every type. */
    private static final int ALL_BOOKS = 0;

    private String workType;
    /**
     * True only when the kind equals WorkConstant.WORK_BOOK_NAME; any other value, null included,
     * lists music.
     */
    private boolean isBook;
    /**
     * Empty means no search, so books come from ListAllByType instead of SearchInType.
     */
    private String keyword = "";
    /**
     * The last page that loaded; onLoadMore asks for the one after it.
     */
    private int pageIndex = 1;
    private List<Object> items = new ArrayList<>();
    private DiyWorkAdapter adapter;
    private RecyclerViewManage manage;
    private SuperRecyclerView recyclerView;
    private TextView emptyText;
    private EditText searchEt;
    private AsyncTask listTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diywork);
        workType = getIntent().getStringExtra(WorkConstant.DIY_WORK_TYPE);
        isBook = WorkConstant.WORK_BOOK_NAME.equals(workType);
        // Handed to DiyWorkAdapter unchanged; it is 0 when the caller gave none.
        int sourceType = getIntent().getIntExtra(WorkConstant.WORK_TYPE, 0);
        ((TextView) findViewById(R.id.title_name)).setText(workType);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEt = (EditText) findViewById(R.id.diywork_search_et);
        findViewById(R.id.diywork_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the keyword and restarting from page 1 makes every later load-more page
                // continue the same search.
                keyword = searchEt.getText().toString().trim();
                onRefresh();
            }
        });
        emptyText = (TextView) findViewById(R.id.diywork_empty);
        emptyText.setText(getString(R.string.work_list_empty));
        emptyText.setVisibility(View.GONE);
        recyclerView = (SuperRecyclerView) findViewById(R.id.diywork_recyclerview);
        adapter = new DiyWorkAdapter(this, items, workType, sourceType);
        manage = new RecyclerViewManage(this);
        recyclerView.setLoadingListener(this);
        manage.setupRefreshLoadList(recyclerView, adapter, manage.createLinearLayoutManager(1));
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listTask != null) {
            listTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        // Cancels a load still in flight, so an older page cannot land after the fresh page 1.
        if (listTask != null) {
            listTask.cancel(true);
        }
        listTask = new ListPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
    }

    @Override
    public void onLoadMore() {
        // pageIndex moves only after a page arrives, so a failed page is asked for again: with
        // pageIndex 2, a failed request for page 3 leaves it at 2, and the next load-more asks for
        // 3 again.
        listTask = new ListPost().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex + 1);
    }

    private class ListPost extends AsyncTask<Integer, Void, List<Object>> {
        private int page;

        @Override
        protected List<Object> doInBackground(Integer... params) {
            try {
                // Kept in a field because onPostExecute needs the requested page to decide whether
                // to clear the list.
                page = params[0];
                Object[] call;
                Type type;
                if (isBook) {
                    call = keyword.isEmpty() ? AppCallPost.ListAllByType(ALL_BOOKS, page, PAGE_SIZE)
                            : AppCallPost.SearchInType(ALL_BOOKS, keyword, page, PAGE_SIZE);
                    type = new TypeToken<List<BookBean>>() {
                    }.getType();
                } else {
                    // The music search always sends the keyword, even when it is empty.
                    call = AppCallPost.MusicSearch(keyword, page, PAGE_SIZE);
                    type = new TypeToken<List<SongS>>() {
                    }.getType();
                }
                // The Gson type picks BookBean or SongS elements, and erasure lets either list be
                // returned as List<Object>.
                DataHandle<List<Object>> dataHandle = new DataHandle<List<Object>>(null).appCallPost(call, type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Object> result) {
            super.onPostExecute(result);
            try {
                recyclerView.completeRefresh();
                // Both are stopped because the same handler serves refresh and load-more.
                recyclerView.completeLoadMore();
                // A null result, from any failure, leaves items and pageIndex as they were.
                if (result != null) {
                    if (page == 1) {
                        items.clear();
                    }
                    pageIndex = page;
                    manage.appendDataAndRefresh(result, items, recyclerView, adapter);
                    // A short page ends loading: 13 rows with PAGE_SIZE 20 sets no-more, while
                    // exactly 20 allows another request.
                    recyclerView.setNoMore(result.size() < PAGE_SIZE);
                }
                // Checked even after a failure, so an empty list still shows the empty text.
                emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
