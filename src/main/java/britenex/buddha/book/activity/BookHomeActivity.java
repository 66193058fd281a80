/*
 * Book home screen with a two-tab pager for recommended and personal book lists, a title bar whose
 * search icon opens book search, and a banner offering to resume the last-read book. onCreate sets
 * the layout, binds the views and registers with EventBus. It then calls initView, which sets up
 * the title and fills the banner from BookDao, and initData, which builds the pager. mBookBean is
 * set in initView and read when the banner is tapped. EventBus messages show or hide the home bar
 * and hide the banner, and onDestroy unbinds the views and unregisters.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookHomeFragment;
import britenex.buddha.book.fragment.BookUserHomeFragment;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookHomeActivity extends BaseActivity {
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
    View titleView;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.indicator_line)
    View mIndicatorLineView;
    @Bind(R.id.book_home_bar)
    LinearLayout mHomeBarLayout;
    @Bind(R.id.read_history_close)
    ImageView mReadHistoryClose;
    @Bind(R.id.read_history_content)
    TextView mReadHistoryContent;
    @Bind(R.id.read_history_layout)
    RelativeLayout mReadHistoryLayout;


    private void initData() {
        initRecycleView();
    }

    /**
     * 初始化fragment
     */
    private void initRecycleView() {
        // The fragment order must match the titles array: index 0 is recommended and index 1 is
        // mine.
        Fragment[] fragments = new Fragment[2];
        // 推荐
        fragments[0] = BookHomeFragment.newInstance();
        // 我的
        fragments[1] = BookUserHomeFragment.newInstance();
        String[] titles = {getResources().getString(R.string.recommend), getResources().getString(R.string.my)};
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        ViewPagerManage viewPagerManage = new ViewPagerManage();
        viewPagerManage.setupIndicatorPagerDefault(this, mViewPager, mIndicator, adapter, 0, 2);
    }

    private void initView() {
        mTitleName.setText(R.string.xuefo_book);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // The DAO has to exist before the last-read lookup just below.
        mBookDao = new BookDao(this);
        // The banner starts hidden and is shown only when the first last-read record exists and
        // has a non-empty title.
        mReadHistoryLayout.setVisibility(View.GONE);
        // A failure while reading the history is passed to ExCatch.catchUpLoad so that it does not
        // stop the screen from opening.
        try {
            List<BookBean> readHistoryListBeans = mBookDao.findLastRead();
            if (readHistoryListBeans != null && readHistoryListBeans.size() > 0) {
                if (readHistoryListBeans.get(0) != null && !TextUtils.isEmpty(readHistoryListBeans.get(0).getTitle())) {
                    mBookBean = readHistoryListBeans.get(0);
                    mReadHistoryLayout.setVisibility(View.VISIBLE);
                    String percent = new ReadManager(this).getReadBookPersent(this, mBookBean.getScriptureBookId(), "0%");
                    String title = readHistoryListBeans.get(0).getTitle();
                    // Titles longer than seven characters are cut to seven and get an ellipsis, so
                    // "Diamond Sutra" becomes "Diamond...".
                    if (title.length() > 7) {
                        title = title.substring(0, 7) + "...";
                    }
                    mReadHistoryContent.setText(String.format(getString(R.string.book_read_history), title, percent));
                }

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_home, true);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        // Registering here means messages are received only between onCreate and onDestroy, where
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initEvent() {
    }


    /**
     * Slides the home bar upward by making its top margin more negative in steps, then hides the
     * bar. The loop runs on a background thread, while onProgressUpdate and onPostExecute apply
     * each step on the UI thread.
     */
    private class AutoBarMoveTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            // The step size is the pixel size of 145dp divided by 80 using integer division. At a
            // density of 2 that is 290 / 80 = 3, so the bar moves 3 px about every 2 ms until the
            // offset reaches its height.
            int speed = Utils.dpToPx(BookHomeActivity.this, 145) * 1 / (80);
            int i = 0;
            while (i < mHomeBarLayout.getHeight()) {
                i += speed;
                publishProgress(i);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            int topMagen = Utils.dpToPx(BookHomeActivity.this, 95);
            int speed = -topMagen * 1 / 10;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHomeBarLayout.getLayoutParams();
            // The top margin is set to minus the offset so far, so the bar moves up by that many
            // pixels.
            params.topMargin = -values[0];
            mHomeBarLayout.setLayoutParams(params);
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs after the loop reaches the bar's height, removing the bar from the layout.
            mHomeBarLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.read_history_close, R.id.read_history_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the back arrow and the title close the screen.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                startActivity(new Intent(this, BookSearchNewActivity.class));
                break;
            case R.id.read_history_close:
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.read_history_content:
                // mBookBean is assigned only where the banner is made visible, and a GONE banner
                // receives no taps. This branch therefore uses the record that initView found,
                // opens it by type id and URL, and then hides the banner.
                BookJumpUtils bookJumpUtils = new BookJumpUtils(this);
                bookJumpUtils.jump(mBookBean.getTypeId(), mBookBean, mBookBean.getUrl());
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
        }
    }


    private BookBean mBookBean;
    private BookDao mBookDao;

    /**
     * Type 270 shows the home bar, 269 hides it and 263 hides the read-history banner. Other types
     * are ignored, and any exception is reported through ExCatch.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            int type = eventBusMessage.getType();
            switch (type) {
                case 270:
                    mHomeBarLayout.setVisibility(View.VISIBLE);
                    break;
                case 269:
                    mHomeBarLayout.setVisibility(View.GONE);
                    break;
                case 263:
                    mReadHistoryLayout.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);

        }
    }


}
