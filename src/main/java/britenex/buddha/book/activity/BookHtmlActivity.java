/*
 * Shows one book as a web page. onCreate reads the page url and a BookBean from the launching
 * Intent, configures the web view and loads the page. It then sets the store icon from the bean's
 * isInTemple flag, records the book in BookDao as recently read and posts an EventBus message.
 * Tapping the store icon asks BookStorePresenter to add or remove the book, and the answer comes
 * back through addToStoreState or deleteState, which swap the icon. Other title taps close the
 * screen or open a share dialog, and onDestroy tears the web view down.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.db.BookDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class BookHtmlActivity extends BaseActivity implements IBookStoreListV {
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.book_html)
    WebView bookHtml;
    @Bind(R.id.book_title_back)
    ImageView bookTitleBack;
    @Bind(R.id.book_title_name)
    TextView bookTitleName;
    @Bind(R.id.book_title_img1)
    ImageView bookTitleImg1;
    @Bind(R.id.book_title_img3)
    ImageView bookTitleImg3;
    /**
     * initView replaces this with the "url" extra; it is both the page that gets loaded and the
     * link passed to the share dialog.
     */
    private String url = "";
    private BookStorePresenter mBookStorePresenter;
    /**
     * Comes from the "bookBean" extra. Its isInTemple flag is set to 1 after a successful add and
     * 0 after a delete, and it decides the icon and whether addSheet adds or deletes.
     */
    private BookBean bookBean;
    private BookDao mBookDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_html);
        ButterKnife.bind(this);
        // initView must run first, because initData reads url, bookBean and mBookDao, which
        // initView fills.
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            bookBean = (BookBean) intent.getSerializableExtra("bookBean");
        }
        mBookStorePresenter = new BookStorePresenter(this, this);
        mBookDao = new BookDao(this);
    }


    private void initData() {
        // If any step throws, for example when bookBean is null because the extra was absent, the
        // remaining steps are skipped and the exception goes to ExCatch.catchUpLoad.
        try {
            bookHtml.getSettings().setJavaScriptEnabled(true);  //设置与Js交互的权限
            bookHtml.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
            bookHtml.getSettings().setDomStorageEnabled(true);
            //设置是否支持缩放
            bookHtml.getSettings().setSupportZoom(true);
            bookHtml.getSettings().setLoadWithOverviewMode(true);
            bookHtml.getSettings().setBlockNetworkImage(false);
            bookHtml.getSettings().setSupportMultipleWindows(false);

            // setMixedContentMode is only called from API 21 on; compatibility mode lets an HTTPS
            // page load some HTTP content such as images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bookHtml.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            bookHtml.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            bookHtml.loadUrl(url);
            // Only an isInTemple of exactly 1 shows the stored icon; 0 or any other value shows
            // the unstored one.
            if (bookBean.getIsInTemple() == 1) {
                saveBookState();
            } else {
                unSaveBookState();
            }
            // Each opening stamps the bean with type 200, _Id 0 and the current time in
            // milliseconds, saves it under type 200, then posts message type 263. The same bean
            // object keeps these values for the later share and store calls.
            if (mBookDao != null) {
                bookBean.setType(200);
                bookBean.set_Id(0);
                bookBean.setLastReadTime(System.currentTimeMillis());
                mBookDao.saveOrUpdateBook(bookBean, 200);
                EventBus.getDefault().post(new EventBusMessage(263));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


    @OnClick({R.id.book_title_back, R.id.book_title_name, R.id.book_title_img1, R.id.book_title_img3})
    public void onViewClicked(View view) {
        // Back and the title text both close the screen, img1 toggles the store state and img3
        // shares.
        switch (view.getId()) {
            case R.id.book_title_back:
            case R.id.book_title_name:
                finish();
                break;
            case R.id.book_title_img1:
                addSheet();
                break;
            case R.id.book_title_img3:
                share();
                break;
        }
    }

    private void share() {
        try {
            // The dialog gets content built from the book's id and title, together with the loaded
            // url and the title; any failure goes to ExCatch.catchUpLoad.
            DialogManage dialogManage = new DialogManage();
            dialogManage.showGxShareDialog(this, DynamicsConstant.fromContent(this, bookBean.getScriptureBookId(), bookBean.getTitle(), 11), url, bookBean.getTitle(), 0, 0, true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Receives the presenter's delete result. On success the bean's flag drops to 0 and the icon
     * reverts; otherwise content is shown as the message.
     */
    @Override
    public void deleteState(BookBean bean, boolean success, String content) {
        try {
            if (success) {
                showToast(getString(R.string.book_delete_from_store));
                bean.setIsInTemple(0);
                unSaveBookState();
            } else {
                showToast(content);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * On a successful add the bean's flag becomes 1 and the icon switches to the stored one.
     */
    @Override
    public void addToStoreState(BookBean bean, boolean success, String content) {
        try {
            if (success) {
                bean.setIsInTemple(1);
                showToast(getString(R.string.book_add_store_success));
                saveBookState();
            } else {
                // A failed add with null or empty content falls back to the join_error string.
                if (!TextUtils.isEmpty(content)) {
                    showToast(content);

                } else {
                    showToast(getString(R.string.join_error));

                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Checks run in order. With no network it shows join_error and stops. If the user is not
     * logged in, it opens LoginActivity and stops. Otherwise a flag of 0 requests an add and any
     * other value a delete, and the result arrives later in addToStoreState or deleteState.
     */
    private void addSheet() {
        if (!Common.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.join_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserInfo.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mBookStorePresenter != null && bookBean != null) {
            if (bookBean.getIsInTemple() == 0) {
                mBookStorePresenter.addBookToStore(bookBean);
            } else {
                mBookStorePresenter.deleteBookFromStore(bookBean);
            }

        } else {
            showToast(getString(R.string.join_error));

        }
    }

    /**
     * 保存经书收藏状态
     */
    public void saveBookState() {
        // Only the icon changes; the bean's flag and the database are left as they are.
        bookTitleImg1.setImageResource(R.drawable.book_jiaru_success);
    }

    /**
     * 删除经书收藏状态
     */
    public void unSaveBookState() {
        bookTitleImg1.setImageResource(R.drawable.book_jiaru);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clients are detached and JavaScript is turned off before destroy so no page callback
        // reaches the finishing activity. The field is then nulled so this null check prevents a
        // second teardown.
        if (bookHtml != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            bookHtml.setWebChromeClient(null);
            bookHtml.setWebViewClient(null);
            bookHtml.getSettings().setJavaScriptEnabled(false);
            // clearCache(true) includes files on disk, so the cache-first loading set in initData
            // finds nothing left from this visit.
            bookHtml.clearCache(true);
            bookHtml.removeAllViews();
            bookHtml.destroy();
            bookHtml = null;
        }
    }
}
