/*
 * Searches books by a typed keyword and lets a tap on a result write that book's title into the
 * lesson passed in as "data". The search and the update each run on their own background task. The
 * search fills the result list and the empty view. A successful update sends the title to the
 * device at the channel passed as "index" and shows a toast. Without a lesson extra, taps on
 * results do nothing. Both tasks are cancelled in onDestroy.
 */
package britenex.buddha.fotang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.SearchHomeworkAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.BlueToothBroadcast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 搜索作业: searches the books by a keyword; adding a found book replaces the content of the lesson
 * handed in ("data") and sends the book's name to the device channel ("index"), as the homework
 * library does.
 */
public class SearchHomeworkActivity extends BaseActivity {

    /**
     * Size of the single page asked for; each search requests only page 1.
     */
    private static final int PAGE_SIZE = 20;

    private EditText searchEdit;
    private SearchHomeworkAdapter adapter;
    private BlueToothBroadcast bluetoothBroadcast;
    private DtoCbLessionBean lessonBean;
    /**
     * Device channel for the new title; 0 when the extra is missing.
     */
    private int index;
    /**
     * Kept in a field because the update's onPostExecute needs the title after the background
     * call.
     */
    private BookBean selectedBook;
    private AsyncTask searchTask;
    private AsyncTask updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_homework);
        lessonBean = (DtoCbLessionBean) getIntent().getSerializableExtra("data");
        index = getIntent().getIntExtra("index", 0);
        bluetoothBroadcast = new BlueToothBroadcast(this);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        findViewById(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchEdit.getText().toString().trim();
                // A keyword that is blank after trimming shows the hint and starts no request.
                if (TextUtils.isEmpty(keyword)) {
                    showToast(getString(R.string.search_homework_hint));
                    return;
                }
                searchTask = new SearchBooks().executeOnExecutor(Executors.newCachedThreadPool(), keyword);
            }
        });
        adapter = new SearchHomeworkAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // No lesson was handed in, so there is nothing to update.
                if (lessonBean == null) {
                    return;
                }
                selectedBook = (BookBean) obj;
                // The arguments go in the order UpdateCbLession casts them: device id, title,
                // empty string, lesson id.
                updateTask = new UpdateCbLession().executeOnExecutor(Executors.newCachedThreadPool(),
                        lessonBean.getDeviceId(), selectedBook.getTitle(), "", lessonBean.getId());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled tasks skip onPostExecute, so a late result neither updates the list nor sends
        // to the device.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    private class SearchBooks extends AsyncTask<String, Void, List<BookBean>> {
        @Override
        protected List<BookBean> doInBackground(String... params) {
            try {
                return new DataHandle<List<BookBean>>(new ArrayList<BookBean>())
                        .appCallPost(AppCallPost.Search(params[0], 1, PAGE_SIZE), new TypeToken<List<BookBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> books) {
            super.onPostExecute(books);
            // A failed search (null) shows as no results and clears the previous list.
            List<BookBean> shown = books == null ? new ArrayList<BookBean>() : books;
            adapter.refreshData(shown);
            ((TextView) findViewById(R.id.search_empty)).setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 修改作业内容: params are device id, new title, an empty string and the lesson id.
     */
    private class UpdateCbLession extends AsyncTask<Object, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                // Each params element is cast back to the type at its position. A change of order
                // or type at the call site throws ClassCastException, which is caught below and
                // counts as a failure.
                Boolean result = new DataHandle<Boolean>(false).appCallPost(AppCallPost.UpdateCbLession((Integer) params[0],
                        (String) params[1], (String) params[2], (Integer) params[3]), new TypeToken<Boolean>() {
                }.getType()).getResult();
                // A null result counts as not updated.
                return result != null && result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean updated) {
            super.onPostExecute(updated);
            if (updated) {
                // The title goes to the device only after the server accepted the change, using
                // the channel from the intent.
                bluetoothBroadcast.sendSutraName(selectedBook.getTitle(), index, 1);
                Toast.makeText(SearchHomeworkActivity.this, getString(R.string.replace_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SearchHomeworkActivity.this, getString(R.string.replace_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
