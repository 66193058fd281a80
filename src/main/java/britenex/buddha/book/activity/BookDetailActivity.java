package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 书籍详情：the book handed in as "book_bean" (cover, title, author, readers, description), with
 * reading it and adding it to or removing it from the bookshelf.
 */
public class BookDetailActivity extends BaseActivity implements IBookStoreListV {
    private TextView mTitleName;
    private ImageView mBookImage;
    private TextView mBookTitle;
    private TextView mBookAuthor;
    private TextView mBookReadNum;
    private TextView mBookDescription;
    private TextView mStoreBtn;
    private TextView mReadBtn;

    private BookBean mBookBean;
    private BookStorePresenter mBookStorePresenter;
    private BookManage mBookManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleName = (TextView) findViewById(R.id.title_name);
        mBookImage = (ImageView) findViewById(R.id.book_detail_image);
        mBookTitle = (TextView) findViewById(R.id.book_detail_title);
        mBookAuthor = (TextView) findViewById(R.id.book_detail_author);
        mBookReadNum = (TextView) findViewById(R.id.book_detail_read_num);
        mBookDescription = (TextView) findViewById(R.id.book_detail_description);
        mStoreBtn = (TextView) findViewById(R.id.book_detail_store);
        mReadBtn = (TextView) findViewById(R.id.book_detail_read);
        mTitleName.setText(getString(R.string.book_detail));
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        mReadBtn.setOnClickListener(v -> readBook());
        mStoreBtn.setOnClickListener(v -> removeOrAddStore());
    }

    private void initData() {
        mBookBean = (BookBean) getIntent().getSerializableExtra("book_bean");
        if (mBookBean == null) {
            finish();
            return;
        }
        mBookStorePresenter = new BookStorePresenter(this, this);
        mBookManage = new BookManage(this);
        ImageLoadingManage.loadImageDefault(this, mBookBean.getLogoUrl(), mBookImage);
        mBookTitle.setText(mBookBean.getTitle());
        mBookAuthor.setText(String.format(getString(R.string.book_detail_author),
                TextUtils.isEmpty(mBookBean.getAuthor()) ? "" : mBookBean.getAuthor()));
        mBookDescription.setText(mBookBean.getDescription());
        showReadNum();
        showStoreState();
    }

    private void showReadNum() {
        mBookReadNum.setText(String.format(getString(R.string.book_detail_read_num), mBookBean.getTotalRead()));
    }

    private void showStoreState() {
        mStoreBtn.setText(mBookBean.getIsInTemple() == 0 ? R.string.book_add_store : R.string.book_remove_store);
    }

    private void readBook() {
        try {
            mBookManage.openBook(mBookBean);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Needs a network and a login, like the reader's own bookshelf button.
     */
    private void removeOrAddStore() {
        if (!Common.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.join_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserInfo.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mBookBean.getIsInTemple() == 0) {
            mBookStorePresenter.addBookToStore(mBookBean);
        } else {
            mBookStorePresenter.deleteBookFromStore(mBookBean);
        }
    }

    @Override
    public void addToStoreState(BookBean bookBean, boolean isAdd, String message) {
        if (isAdd) {
            mBookBean.setIsInTemple(1);
            showStoreState();
            showToast(getString(R.string.book_add_store_success));
        } else {
            showToast(TextUtils.isEmpty(message) ? getString(R.string.join_error) : message);
        }
    }

    @Override
    public void deleteState(BookBean bookBean, boolean isDelete, String message) {
        if (isDelete) {
            mBookBean.setIsInTemple(0);
            showStoreState();
            showToast(getString(R.string.book_delete_from_store));
        } else {
            showToast(TextUtils.isEmpty(message) ? getString(R.string.join_error) : message);
        }
    }

    /**
     * 262 carries the id of a book whose reading the server counted.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (message.getType() == 262 && mBookBean != null
                    && (Integer) message.getContent() == mBookBean.getScriptureBookId()) {
                mBookBean.setTotalRead(mBookBean.getTotalRead() + 1);
                showReadNum();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mBookStorePresenter != null) {
            mBookStorePresenter.cancel();
            mBookStorePresenter = null;
        }
        if (mBookManage != null) {
            mBookManage.cancel();
        }
    }
}
