/*
 * Shows a list that starts empty, fetches the shelf in a background task, then fills the adapter
 * and toggles an empty-state tip. Tapping a row ends the activity with RESULT_OK and the tapped
 * item; the back button finishes without setting a result.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GongXiuBookAdapter;
import britenex.buddha.interf.ItemClickListener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 挑选经文: the scriptures on the user's shelf; the chosen one is handed back as the result
 * ("book", a BookBean).
 */
public class GongXiuBookActivity extends BaseActivity {
    private GongXiuBookAdapter adapter;
    private TextView mEmptyTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongxiu_book);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_book_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTip = (TextView) findViewById(R.id.gx_book_empty);
        adapter = new GongXiuBookAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // The adapter's Object is cast to BookBean, so the adapter must pass that row's
                // BookBean or the cast fails.
                setResult(RESULT_OK, new Intent().putExtra("book", (BookBean) obj));
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gx_book_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showLoading();
        // A new cached pool is created for each launch instead of the shared serial executor, so
        // this request does not wait behind other AsyncTasks.
        new BookListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class BookListPost extends AsyncTask<Void, Void, List<BookBean>> {
        @Override
        protected List<BookBean> doInBackground(Void... voids) {
            try {
                return new DataHandle<List<BookBean>>(new ArrayList<BookBean>()).appCallPost(
                        AppCallPost.getBookListStore(1, 100), new TypeToken<List<BookBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                // Any exception is reported through ExCatch, and the task returns null, which
                // onPostExecute treats as an empty shelf.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> books) {
            super.onPostExecute(books);
            dismissLoading();
            // Loading is dismissed before this check so the indicator does not linger; once the
            // activity is finishing, the views are left untouched.
            if (isFinishing()) return;
            // A failed request (null) shows the same empty tip as a shelf with no books.
            List<BookBean> list = books == null ? new ArrayList<BookBean>() : books;
            mEmptyTip.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.refreshData(list);
        }
    }
}
