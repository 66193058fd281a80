/*
 * Lists books of one type page by page and lets the user pick one to replace a lesson's book.
 * onAttach reads the mode and lesson from the host HomeworkLibraryActivity. onCreateView binds the
 * views, then initView sets up the list and the load-more handler, and initData starts the first
 * page request. Each page request appends its results to books. A click starts UpdateCbLession,
 * and on success the chosen title is sent over the Bluetooth broadcast. onDestroyView cancels both
 * tasks.
 */
package britenex.buddha.fotang.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.HomeworkLibraryActivity;
import britenex.buddha.fotang.adapter.HomeworkLibraryAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.BlueToothBroadcast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 作业库
 */

public class HomeworkLibraryFragment extends BaseFragment {



    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private HomeworkLibraryAdapter adapter;
    private List<BookBean> books;

    private BlueToothBroadcast bluetoothBroadcast;

    private AsyncTask updateTask;
    private AsyncTask bookListTask;
    /**
     * Paging state: each load-more raises page by one and requests pageSize (15) books of
     * bookType.
     */
    private int bookType = 0;
    private int page=1;
    private  int pageSize=15;
    private HomeworkLibraryActivity activity;
    /**
     * Both are copied from the host activity in onAttach and used when a book is clicked.
     */
    private int mode;
    private DtoCbLessionBean lessonBean;
    /**
     * Kept so UpdateCbLession's onPostExecute can send the same title after the request.
     */
    private BookBean selectedBook;
    /**
     * @param classType 书籍类型
     */
    public static HomeworkLibraryFragment newInstance(int classType) {
        HomeworkLibraryFragment fragment = new HomeworkLibraryFragment();
        fragment.bookType = classType;
        return fragment;
    }

    private void initData() {
         // A new thread pool is made per call. Only the latest task is kept for cancelling.
         bookListTask = new GetBookListByType().executeOnExecutor(Executors.newCachedThreadPool() ,bookType,page,pageSize);
    }

    private void initView() {
        books = new ArrayList<>();
        bluetoothBroadcast = new BlueToothBroadcast(getContext());
        adapter = new HomeworkLibraryAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Needs lessonBean from onAttach. It passes the device id, the book title, an
                // empty string and the lesson id, in the order UpdateCbLession casts them.
                selectedBook = (BookBean) data;
                updateTask = new UpdateCbLession().executeOnExecutor(Executors.newCachedThreadPool() ,
                        lessonBean.getDeviceId() ,
                        selectedBook.getTitle(),
                        "",
                        lessonBean.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance the page before initData so the next request reads the following page,
                // e.g. page 1 becomes 2.
                page++;
                initData();
                // Ends the load-more indicator after 2000 ms, whatever the request's outcome.
                smartRefresh.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeworkLibraryActivity, or this cast throws.
        this.activity= (HomeworkLibraryActivity) activity;
        mode = this.activity.index;
        lessonBean = this.activity.lessonBean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_homework_library, null);
        ButterKnife.bind(this ,view);
        // initView must come first: it creates books and the adapter that onPostExecute appends
        // to.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancel pending requests so their results do not reach views that ButterKnife has just
        // cleared.
        if (bookListTask != null) {
            bookListTask.cancel(true);
            bookListTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    /**
     *  根据类型获取书籍列表
     */
    private class GetBookListByType extends AsyncTask<Integer ,Void ,List<BookBean>>{

        @Override
        protected List<BookBean> doInBackground(Integer... params) {
            try {
                DataHandle<List<BookBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                Object[] appCall = AppCallPost.getBookListByType(params[0] , params[1] , params[2]);
                Type type = new TypeToken<List<BookBean>>(){}.getType();
                dataHandle.appCallPost(appCall ,type);
                return dataHandle.getResult();
            }catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Returning null on failure makes onPostExecute disable load-more.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<BookBean> list) {
            super.onPostExecute(list);
            // smartRefresh is null after unbind, so late results are dropped.
            if (smartRefresh == null) return;
            // A null or empty page turns off load-more. A non-empty page appends to books, which
            // grows across pages.
            if (list != null && list.size()>0) {
                smartRefresh.setEnableLoadMore(true);
                books.addAll(list);
                adapter.refreshData(books);
            }else {
                smartRefresh.setEnableLoadMore(false);
            }

        }
    }

    /**
     *  修改作业内容
     */
    private class UpdateCbLession extends AsyncTask<Object ,Void ,Boolean>{

        @Override
        protected Boolean doInBackground(Object... params) {
            boolean result = false;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                Object[] appCall = AppCallPost.UpdateCbLession((Integer) params[0] ,
                        (String) params[1]  ,
                        (String) params[2],
                        (Integer) params[3]);

                Type type = new TypeToken<Boolean>(){}.getType();

                dataHandle.appCallPost(appCall ,type);

                 // A null result would throw on unboxing; the catch then leaves result false.
                 result = dataHandle.getResult();

            }catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                // Sends the chosen title with the host's mode and the value 1 before the success
                // toast.
                bluetoothBroadcast.sendSutraName(selectedBook.getTitle() ,mode ,1);
                Toast.makeText(getContext(), "替换成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getContext(), "替换失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
