/*
 * Shows the user's bookshelf as a paged list from which the user can open a book, go back or
 * switch to the edit screen. onCreate binds the views and registers with EventBus. initView then
 * sets up the title bar, and initData builds the adapter and starts the first ListDown for page 1.
 * Each ListDown fetches one page in the background and appends it on the main thread to
 * bookBeanList, which refreshes the adapter; a load-more raises pageIndex and starts another
 * ListDown. An event of type 379, posted by the edit screen after it clears the shelf, empties the
 * list and reloads it, and onDestroy unregisters and cancels the latest task.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookRecommendAdapter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.ActivityUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的书架
 */
public class MyBookshelfActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    private BookRecommendAdapter bookRecommendAdapter;
    /**
     * Holds every page received so far; ListDown appends to it, and the adapter is always
     * refreshed with the whole list.
     */
    private List<BookBean> bookBeanList;

    /**
     * Keeps only the task started last, so onDestroy cancels that one.
     */
    private AsyncTask listDown;
    /**
     * Starts at 1 and is raised before each load-more request. For example, the second load-more
     * sends pageIndex 3 with pageSize 20. It is lowered again if a load-more request returns
     * nothing or fails.
     */
    private int pageIndex = 1;
    /**
     * Sent with every request, including the reload triggered by event 379.
     */
    private int pageSize = 20;

    /**
     * 布局设置
     */
    public void initView() {
        // The two image slots of the shared title bar are hidden, and titleText1 becomes the edit
        // entry that onViewClicked handles.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName.setText(getString(R.string.shujia));
        titleText1.setText(getString(R.string.edit));
    }

    /**
     * 列表设置
     */
    public void initData() {

        bookBeanList = new ArrayList<>();
        // A tap passes the BookBean to BookDetailActivity in a bundle under "book_bean"; the cast
        // expects the adapter to report BookBean objects.
        bookRecommendAdapter = new BookRecommendAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int type, Object object) {
                BookBean bookBean = (BookBean) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("book_bean", bookBean);
                ActivityUtil.startActivityWithBundle(MyBookshelfActivity.this, BookDetailActivity.class, bundle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bookRecommendAdapter);

        // Pull-to-refresh is off, so only the load-more gesture at the bottom of the list triggers
        // requests.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request so that the task asks for the next
                // page; ListDown lowers it again if that page comes back empty.
                pageIndex++;
                listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // finishLoadMore(100) ends the loading indicator after 100 ms, whether or not the
                // request has finished.
                smartRefresh.finishLoadMore(100);
            }
        });
        // The first request uses the initial values, page 1 with size 20.
        listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    /**
     * Runs one page request in the background and merges the result into the shared list on the
     * main thread.
     */
    private class ListDown extends AsyncTask<Integer, Void, List<BookBean>> {
        /**
         * Records the page this task asked for, so onPostExecute can tell whether the task is
         * still the latest request.
         */
        private int requestedPage;

        @Override
        protected List<BookBean> doInBackground(Integer... params) {
            requestedPage = params[0];
            List<BookBean> bookBeanList = null;
            try {
                DataHandle<List<BookBean>> dataHandle =
                        new DataHandle<>(new ArrayList<BookBean>());

                // TypeToken keeps the generic type List<BookBean> that erasure would otherwise
                // lose, so the response can be read into that type.
                Type objectType = new TypeToken<List<BookBean>>() {
                }.getType();
                bookBeanList = dataHandle.appCallPost(
                        AppCallPost.getBookListStore(params[0], params[1]), objectType).getResult();
            } catch (Exception e) {
                // On any exception the error goes to ExCatch and null is returned, which
                // onPostExecute treats like an empty page.
                ExCatch.catchUpLoad(e);
            }
            return bookBeanList;
        }

        @Override
        protected void onPostExecute(List<BookBean> objectList) {
            super.onPostExecute(objectList);
            // Gives a page back only for a load-more (requestedPage > 1) that returned nothing and
            // is still the latest request. For example, at pageIndex 3 a task for page 3 that
            // returns empty sets pageIndex to 2, so the next load-more asks for page 3 again. A
            // late task for page 2 leaves pageIndex unchanged.
            if ((objectList == null || objectList.isEmpty()) && requestedPage > 1 && requestedPage == pageIndex) {
                pageIndex--;
            }
            try {
                // When the request failed, addAll(null) throws; the catch below absorbs it and
                // leaves the views as they were.
                bookBeanList.addAll(objectList);
                // Visibility depends on the accumulated list rather than this page, so an empty
                // later page keeps the list on screen.
                if (bookBeanList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    bookRecommendAdapter.refreshData(bookBeanList);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookshelf);
        ButterKnife.bind(this);
        // Registers for the reload event posted by the edit screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Both methods use fields that ButterKnife.bind filled above, so they must run after it.
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (listDown != null) {
            // cancel(true) allows the running request to be interrupted, and a cancelled AsyncTask
            // skips onPostExecute, so it does not touch views after destroy.
            listDown.cancel(true);
            listDown = null;
        }

    }


    /**
     * With no thread mode given, EventBus delivers on the posting thread; the edit screen posts
     * from onPostExecute, which runs on the main thread.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        // Type 379 empties the accumulated list and requests again with the current pageIndex
        // rather than page 1.
        if (eventBusMessage.getType() == 379) {
            bookBeanList.clear();
            listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        // title_back and title_name both close the screen, and title_text1 opens the edit screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                startActivity(new Intent(MyBookshelfActivity.this, MyBookshelfEditActivity.class));
                break;
        }
    }
}
