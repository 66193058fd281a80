/*
 * Lets the user edit the bookshelf: browse the same paged list with a selection flag per book,
 * remove books through the adapter or clear the whole shelf. onCreate binds the views. initView
 * then turns the title bar into two grey text actions, clear-all and cancel, and initData starts
 * the first ListDown for page 1. ListDown appends each fetched page to bookBeanList, marks the new
 * items unselected and refreshes MyBookshelfEditAdapter. Clear-all asks for confirmation through
 * DialogUtil and runs ClearBookshelf; on success the screen closes and posts event 379, which
 * makes the bookshelf screen reload. onDestroy cancels the latest list task and clear task.
 */
package britenex.buddha.book.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.MyBookshelfEditAdapter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;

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

/**
 * 我的书架编辑
 */
public class MyBookshelfEditActivity extends BaseActivity {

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
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    private MyBookshelfEditAdapter myBookshelfEditAdapter;
    /**
     * Holds all pages loaded so far and is shared with the adapter through refreshData.
     */
    private List<BookBean> bookBeanList;

    /**
     * Only the task started last is kept, so onDestroy can cancel only that one.
     */
    private AsyncTask listDown;
    private AsyncTask clearBookshelf;
    /**
     * Replaced by a new helper each time clear-all is tapped.
     */
    private DialogUtil dialogUtil;

    /**
     * Starts at 1, is raised before each load-more and is lowered by ListDown when a load-more
     * returns nothing.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Shown only while the accumulated list has at least one book.
     */
    @Bind(R.id.remove_sheet)
    TextView removeSheet;

    /**
     * 布局设置
     */
    public void initView() {
        // The back arrow is hidden, so the screen is left through titleText1 (cancel) or after a
        // successful clear.
        titleBack.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName.setText(getString(R.string.clear_all));
        titleText1.setText(getString(R.string.cancel));

        // Both text actions get the same grey and a size of 16 sp, so clear-all and cancel look
        // alike.
        titleName.setTextColor(Color.parseColor("#575757"));
        titleText1.setTextColor(Color.parseColor("#575757"));
        titleText1.setTextSize(16f);
        titleName.setTextSize(16f);
    }

    /**
     * 清空书架
     */
    public void clearBookshelf() {
        // onClick1 only dismisses the dialog; onClick2 starts ClearBookshelf on a new cached pool
        // and then dismisses.
        dialogUtil = new DialogUtil(this, getString(R.string.clear_all_bookshelf), getString(R.string.cancel), getString(R.string.remove), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                clearBookshelf = new ClearBookshelf().executeOnExecutor(Executors.newCachedThreadPool());
                dialog.dismiss();
            }
        });
    }

    /**
     * 列表设置
     */
    public void initData() {

        bookBeanList = new ArrayList<>();
        // Item clicks do nothing on this screen because the listener body is empty.
        myBookshelfEditAdapter = new MyBookshelfEditAdapter(MyBookshelfEditActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int type, Object object) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(MyBookshelfEditActivity.this));
        recyclerView.setAdapter(myBookshelfEditAdapter);

        // Pull-to-refresh is disabled, so requests come only from the first load and from
        // load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more here raises the page number, requests that page and ends the loading
                // state.
                pageIndex++;
                listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                smartRefresh.finishLoadMore(100);
            }
        });
        // The first request is for page 1 with size 20.
        listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    /**
     * Unlike the bookshelf screen's task, this one does not record the page it asked for, so the
     * rollback compares only with pageIndex.
     */
    private class ListDown extends AsyncTask<Integer, Void, List<BookBean>> {
        @Override
        protected List<BookBean> doInBackground(Integer... params) {
            List<BookBean> bookBeanList = null;
            try {
                DataHandle<List<BookBean>> dataHandle =
                        new DataHandle<>(new ArrayList<BookBean>());

                Type objectType = new TypeToken<List<BookBean>>() {
                }.getType();
                bookBeanList = dataHandle.appCallPost(
                        AppCallPost.getBookListStore(params[0], params[1]), objectType).getResult();
            } catch (Exception e) {
                // Any exception is sent to ExCatch and null is returned, which onPostExecute
                // treats like an empty page.
                ExCatch.catchUpLoad(e);
            }
            return bookBeanList;
        }

        /**
         * Any empty result lowers pageIndex when it is above 1, whichever task returned it. For
         * example, pageIndex 2 with an empty reply drops back to 1.
         */
        @Override
        protected void onPostExecute(List<BookBean> objectList) {
            super.onPostExecute(objectList);
            // A failed or empty load-more gives its page back, so the next load-more asks again.
            if ((objectList == null || objectList.isEmpty()) && pageIndex > 1) {
                pageIndex--;
            }
            try {
                // A failed request gives addAll(null), which throws; the catch below absorbs it
                // and the views stay as they were.
                bookBeanList.addAll(objectList);
                // Visibility depends on the whole accumulated list, so the list and the remove bar
                // stay visible after an empty later page.
                if (bookBeanList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    removeSheet.setVisibility(View.VISIBLE);
                    // Every newly loaded book is reset to unselected, so the edit list opens with
                    // nothing marked and a load-more keeps the marks already made.
                    for (int i = 0; i < objectList.size(); i++) {
                        objectList.get(i).setIsSelect(0);
                    }
                    // Selection flags are reset before the refresh, so the adapter receives the
                    // new items already unselected.
                    myBookshelfEditAdapter.refreshData(bookBeanList);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                    removeSheet.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Sends the clear request in the background and yields true or false, or null if the call
     * threw.
     */
    private class ClearBookshelf extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result = null;

            try {
                // DataHandle starts from false, and TypeToken gives the Boolean type that the
                // response is read into.
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                Type objectType = new TypeToken<Boolean>() {
                }.getType();

                // If getResult returns null, booleanValue throws; the exception is caught and
                // result stays null.
                result = dataHandle.appCallPost(AppCallPost.ClearBookshelf(), objectType).getResult()
                        .booleanValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return result;
        }


        @Override
        protected void onPostExecute(Boolean object) {
            super.onPostExecute(object);
            try {
                // A null result fails to unbox here and the catch absorbs it, so only a true
                // result shows the toast; false does nothing visible.
                if (object) {
                    Toast.makeText(MyBookshelfEditActivity.this, "清空书架成功", Toast.LENGTH_SHORT).show();
                    finish();
                    // Event 379 reaches the bookshelf screen, which stays registered until its own
                    // onDestroy, empties its list and requests it again.
                    EventBus.getDefault().post(new EventBusMessage(379));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookshelf_edit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both running tasks are cancelled so that neither onPostExecute touches views or finishes
        // the screen after destroy.
        if (clearBookshelf != null) {
            clearBookshelf.cancel(true);
            clearBookshelf = null;
        }
        if (listDown != null) {
            listDown.cancel(true);
            listDown = null;
        }
    }

    /**
     * title_back has no case here, and initView hides it.
     */
    @OnClick({R.id.title_name, R.id.title_text1, R.id.remove_sheet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_text1: // 取消
                finish();
                break;
            case R.id.title_name: // 清空
                clearBookshelf();
                break;
            case R.id.remove_sheet:// 移除书架
                // Removal is handed to the adapter's removeSheet, which works on the list given
                // through refreshData.
                myBookshelfEditAdapter.removeSheet();
                break;
        }
    }


}
