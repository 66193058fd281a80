/*
 * Lists the books that BookDao returns for type 200 as a recently read list. They are loaded on a
 * background AsyncTask, and the screen then shows either the list with a count or an empty tip.
 * mBeanList is the adapter's backing list: onPostExecute fills it, and EventBus handlers edit it
 * in place to bump read counts or change a book's in-temple flag. Tapping a book opens it through
 * BookJumpUtils, and the title text action builds a confirm dialog that deletes the type 200
 * records, posts message 265 and closes the screen.
 */
package britenex.buddha.book.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookRecentlyActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.recyckerview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.book_recently_num)
    TextView mRecentlyNumTv;
    private DialogUtil dialogUtil;
    private AsyncTask<String, Void, List<BookBean>> mGetBookCache;
    private BookGridAdapter mBookGridAdapter;
    /**
     * The same list instance is passed to BookGridAdapter and is only ever cleared, refilled or
     * edited in place, never reassigned.
     */
    private List<BookBean> mBeanList = new ArrayList<>();
    private BookDao mBookDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_book_recently);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        mBookDao = new BookDao(this);
        mBookGridAdapter = new BookGridAdapter(this, mBeanList, false, false);
        RecyclerViewManage mRecyclerViewManage = new RecyclerViewManage(this);
        mRecyclerViewManage.setupLoadMoreList(mRecyclerView, mBookGridAdapter, mRecyclerViewManage.createLinearLayoutManager(1));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        if (mBookDao != null) {
            // The query runs on a thread pool rather than the main thread, and its result comes
            // back to onPostExecute on the main thread.
            mGetBookCache = new GetBookReadCache().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private void initEvent() {
        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // The clicked item arrives as an Object and is cast to BookBean; its type id, the
                // bean itself and its url go to BookJumpUtils.jump.
                BookBean mBookBean = (BookBean) object;
                new BookJumpUtils(BookRecentlyActivity.this).jump(mBookBean.getTypeId(), mBookBean, mBookBean.getUrl());
            }
        });
    }

    private void initView() {
        mTitleName.setText(getString(R.string.book_read_recently));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.clear_all));
        // The count stays hidden until onPostExecute finds at least one book.
        mRecentlyNumTv.setVisibility(View.GONE);
    }

    /**
     * Sets the in-temple flag on the first book with a matching scripture id and stops there; when
     * no book matches, nothing changes. No adapter notification is made here, so the row redraws
     * only on a later notifyDataSetChanged.
     */
    private void updateBookResouce(int scriptureBookId, int isInTemple) {
        try {
            for (int i = 0; i < mBeanList.size(); i++) {
                if (scriptureBookId == mBeanList.get(i).getScriptureBookId()) {
                    mBeanList.get(i).setIsInTemple(isInTemple);
                    return;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void cleanBookDialog() {
        // onClick1, the cancel branch, only dismisses the dialog.
        dialogUtil = new DialogUtil(this, getString(R.string.clean_read), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                try {
                    // Deleting type 200 removes the records this screen lists, and message 265
                    // lets other subscribers react before the activity finishes.
                    if (mBookDao != null) {
                        mBookDao.deleteByType(200);
                        EventBus.getDefault().post(new EventBusMessage(265));
                        finish();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            int what = msg.getType();
            // Type 262 carries a scripture book id and adds one to that book's read total. Types
            // 189 and 264 carry a BookBean and set its in-temple flag to 1 and 0 respectively.
            switch (what) {
                case 262:
                    // If the content is null or not an Integer, this line throws and the catch
                    // below handles it.
                    int sid = (Integer) msg.getContent();
                    for (int i = 0; i < mBeanList.size(); i++) {
                        BookBean bookBean = mBeanList.get(i);
                        if (bookBean.getScriptureBookId() == sid) {
                            // Only the first matching book is bumped, so a total of 4 becomes 5,
                            // and then the whole list redraws.
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 189:
                    BookBean bookBean = (BookBean) msg.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(), 1);
                    break;
                case 264:
                    bookBean = (BookBean) msg.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(), 0);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why onPostExecute checks mRecyclerView for
        // null before it touches the views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        // The back button and the title text both close the screen; the first title text, set to
        // the clear-all label in initView, opens the clear dialog.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                cleanBookDialog();
                break;
        }
    }

    private class GetBookReadCache extends AsyncTask<String, Void, List<BookBean>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... strings) {
            // The list stays null if the query throws, and onPostExecute treats that the same as
            // an empty result.
            List<BookBean> list = null;
            try {
                list = mBookDao.findByType(200);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<BookBean> list) {
            super.onPostExecute(list);
            try {
                // A task that finishes after onDestroy finds the views unbound and returns without
                // changing the list.
                if (mRecyclerView == null)
                    return;
                // The list is cleared first so that repeated loads do not duplicate entries.
                mBeanList.clear();
                if (list == null || list.size() <= 0) {
                    mEmptyLayout.showEmpty(R.string.book_read_recently_no);
                    mRecentlyNumTv.setVisibility(View.GONE);
                } else {
                    mBeanList.addAll(list);
                    mRecentlyNumTv.setVisibility(View.VISIBLE);
                    // The format string receives the book count, for example 3 for three stored
                    // books.
                    mRecentlyNumTv.setText(String.format(getString(R.string.book_recently_read_history),
                            list == null ? 0 : list.size()));
                }
                mBookGridAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
