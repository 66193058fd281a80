/*
 * Shows a pageable list of book sheets and opens a detail screen for a tapped entry. onCreate
 * binds views, registers with EventBus, then runs initView, initData and initEvent in that order;
 * initEvent needs the adapter that initData creates. The presenter supplies the list the adapter
 * shows, loads it on refresh or loadMore, and reports back through refashUIBookSheet,
 * showEmptyBookSheet or noNetWorkBookSheet. Each of these three ends the pull and load states and
 * hides the loading indicator. EventBus messages of type 267 raise the read count of the matching
 * sheet in place.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookSheetAdapter;
import britenex.buddha.book.interf.IBookSheetListV;
import britenex.buddha.book.presenter.BookSheetPresenter;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 书单列表
 */
public class BookSheetActivity extends BaseActivity implements IBookSheetListV, SuperRecyclerView.LoadingListener {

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

    /**
     * Created in initData from the presenter's getList(); initEvent and every result callback
     * assume it is already set.
     */
    private BookSheetAdapter mBookGridAdapter;
    private BookSheetPresenter mBookSheetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_sheet_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Must run after initData, since it attaches listeners to the adapter created there; any
     * exception goes to ExCatch instead of stopping onCreate.
     */
    private void initEvent() {
        try {
            mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object viewModel, int position) {
                    // The item model is cast to BookSheetBean and passed as a Serializable extra
                    // under the key "book_sheet_bean" when the detail screen is started.
                    BookSheetBean bookSheetBean=(BookSheetBean)viewModel;
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("book_sheet_bean",bookSheetBean);
                    ActivityUtil.startActivityWithBundle(BookSheetActivity.this, BookSheetDetailActivity.class,bundle);
                }
            });
            // The empty view's refresh action asks the presenter to reload; the null check covers
            // a tap after onDestroy has cleared the presenter.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if(mBookSheetPresenter != null){
                        mBookSheetPresenter.refresh();
                    }
                }
            });
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initView() {
        mTitleName.setText(getString(R.string.book_recommend_theme));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData(){
        // This activity is passed twice; results come back through the IBookSheetListV methods
        // below.
        mBookSheetPresenter = new BookSheetPresenter(this,this);
        mBookGridAdapter = new BookSheetAdapter(BookSheetActivity.this, mBookSheetPresenter.getList());
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        // RecyclerViewManage attaches the adapter and a layout manager to the list. This activity
        // then becomes its loading listener, so pull-to-refresh and scroll-to-end reach onRefresh
        // and onLoadMore.
        recyclerViewManage.setupRefreshLoadList(mRecyclerView, mBookGridAdapter, recyclerViewManage.createLinearLayoutManager(1));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingListener(this);
        // The first load starts here; the loading indicator stays up until one of the three result
        // callbacks calls dismissLoading.
        mBookSheetPresenter.refresh();
        showLoading();
    }

    @OnClick({R.id.title_back,R.id.title_name,R.id.title_text1})
    public void onViewClicked(View view) {
        // Only the back button and the title name close the screen; any other id takes no action.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    public void refashUIBookSheet(List<BookSheetBean> lstBookSheetBean, boolean noMore) {
        try {
            mRecyclerView.setVisibility(View.VISIBLE);
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setNoMore(noMore);
            dismissLoading();
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void showEmptyBookSheet() {
        try {
            mRecyclerView.setVisibility(View.GONE);
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void noNetWorkBookSheet() {
        try {
            mRecyclerView.setVisibility(View.GONE);
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void onLoadMore() {
        if(mBookSheetPresenter != null){
            mBookSheetPresenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if(mBookSheetPresenter != null){
            mBookSheetPresenter.refresh();
        }
    }

    /**
     * 接收消息
     * @param mEvent 收到的消息
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage mEvent){
        try {
            // For type 267 the content is an int sheet id. The first sheet with that id gets its
            // read count raised by one and the list is redrawn, e.g. id 12 with totalRead 40
            // becomes 41. Content that is not an Integer fails the cast and is passed to ExCatch.
            if(mEvent.getType() == 267){
                int id= (int) mEvent.getContent();
                for(int i=0;i<mBookSheetPresenter.getList().size();i++){
                    BookSheetBean bookSheetBean= mBookSheetPresenter.getList().get(i);
                    if(bookSheetBean.getId()==id){
                        bookSheetBean.setTotalRead(bookSheetBean.getTotalRead()+1);
                        mBookGridAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected void onDestroy() {
        // After unbinding and unregistering, the presenter is cancelled and the field cleared; the
        // null checks in onRefresh, onLoadMore and the empty-view listener rely on this.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if(mBookSheetPresenter != null){
                mBookSheetPresenter.cancel();
                mBookSheetPresenter = null;
            }
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }
}
