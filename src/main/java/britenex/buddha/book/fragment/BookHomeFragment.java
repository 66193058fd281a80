/*
 * Shows the book home screen with two grids: newest books in mRecyclerView and recommended books
 * in mHeadRecycleview. Each grid has its own presenter that loads pages of six and reports back
 * through the IBookListV or IBookRecomV callbacks. Those callbacks redraw the adapter and switch
 * the empty tip and section headers. Pull-to-refresh and the empty tip's retry both reload the two
 * presenters. EventBus messages change entries in the presenters' lists in place. Views are bound
 * in onCreateView before onViewCreated uses them, and onDestroyView unbinds, unregisters and
 * cancels both presenters.
 */
package britenex.buddha.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.activity.BookNewsActivity;
import britenex.buddha.book.activity.BookRankActivity;
import britenex.buddha.book.activity.BookSheetActivity;
import britenex.buddha.book.activity.BookTypeActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.constants.BookConstant;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.interf.IBookRecomV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookNewsPresenter;
import britenex.buddha.book.presenter.BookRecommendsPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for both presenters and as the listener for the pull-to-refresh layout. The
 * newest-list callbacks also close the refresh indicator and drive the empty tip.
 */
public class BookHomeFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener ,IBookListV,IBookRecomV{

    /**
     * These fields are filled by the view binder in onCreateView and set back to null in
     * onDestroyView.
     */
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.head_book_type)
    LinearLayout mHeadBookTypeLayout;
    @Bind(R.id.head_book_rank)
    LinearLayout mHeadRankLayout;
    @Bind(R.id.head_book_theme)
    LinearLayout mHeadThemeLayout;
    @Bind(R.id.book_recommend_layout)
    RelativeLayout mBookRecommendLayout;
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mHeadRecycleview;
    @Bind(R.id.book_new_layout)
    RelativeLayout mBookNewsLayout;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.life_scroll)
    PullNestScrollView mScrollView;

    /**
     * Each adapter is built on its presenter's getList() result. Later callbacks only call
     * notifyDataSetChanged and pass no new data to the adapter.
     */
    private BookNewsPresenter mBookNewPresenter;
    private BookRecommendsPresenter mBookRecomPresenter;
    private BookGridAdapter mBookNewsAdapter;
    private BookGridAdapter mBookRecommendAdapter;
    private BookManage mBookManage;
    private RecyclerViewManage mRecyclerViewManage;
    public static BookHomeFragment newInstance() {
        return new BookHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_book_home , null);
        ButterKnife.bind(this, view);
        // Registering here lets onEventMainThread receive messages. It is balanced by the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling and nulling the presenters stops pending loads from calling back into a view
        // that is gone. The null checks in the refresh handlers then skip them.
        if(mBookNewPresenter != null){
            mBookNewPresenter.cancel();
            mBookNewPresenter = null;
        }
        if(mBookRecomPresenter != null){
            mBookRecomPresenter.cancel();
            mBookRecomPresenter = null;
        }
    }
    //更新界面数据
    @Subscribe
    public void onEventMainThread(EventBusMessage message){
        try{
            // Type 189 marks a book as in the temple and 264 marks it as not in the temple; both
            // carry a BookBean. Type 262 carries an Integer book id. A content of the wrong type
            // throws a cast error, which is reported through ExCatch. Any other type is ignored.
            int type = message.getType();
            switch (type){
                case 189:
                    BookBean bookBean = (BookBean) message.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(),BookConstant.BOOK_ON_TEMPLE);
                    break;
                case 264:
                    BookBean  deleteBook = (BookBean) message.getContent();
                    updateBookResouce(deleteBook.getScriptureBookId(),BookConstant.BOOK_NOT_ON_TEMPLE);
                    break;
                //更新阅读数
                case 262:
                    int id = (Integer) message.getContent();
                    // Only the recommended list is searched, and the scan stops at the first
                    // match. For example, a totalRead of 10 becomes 11 and the grid is redrawn.
                    for (int i = 0; i < mBookRecomPresenter.getList().size(); i++) {
                        BookBean  mBook = mBookRecomPresenter.getList().get(i);
                        if(mBook.getScriptureBookId() == id){
                            mBook.setTotalRead(mBook.getTotalRead()+1);
                            mBookRecommendAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
    // 更新UI界面
    private void updateBookResouce(int bookid,int isinTemple){
        try{
            for (int i = 0; i < mBookNewPresenter.getList().size(); i++) {
                BookBean book = mBookNewPresenter.getList().get(i);
                if(bookid == book.getScriptureBookId()){
                    book.setIsInTemple(isinTemple);
                    return;
                }
            }
            for (int i = 0; i < mBookRecomPresenter.getList().size(); i++) {
                BookBean book = mBookRecomPresenter.getList().get(i);
                if(bookid == book.getScriptureBookId()){
                    book.setIsInTemple(isinTemple);
                    return;
                }
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Each adapter is created right after its presenter, and the page size is set before refresh.
     * Both loads then start with six books, which makes two rows in a three-column grid.
     */
    private void initData(){
        try{
            mBookManage = new BookManage(getContext());
            mBookNewPresenter = new BookNewsPresenter(getContext(), this);
            mBookNewsAdapter = new BookGridAdapter(getContext(), mBookNewPresenter.getList(), false ,false);
            mBookNewPresenter.setPageSize(6);
            mBookNewPresenter.refresh();
            mBookRecomPresenter = new BookRecommendsPresenter(getContext(), this);
            mBookRecommendAdapter = new BookGridAdapter(getContext(), mBookRecomPresenter.getList(), false ,true);
            mBookRecomPresenter.setPageSize(6);
            mBookRecomPresenter.refresh();
            mRecyclerViewManage = new RecyclerViewManage(getContext());
            // initRecycleView attaches the adapters and uses mRecyclerViewManage, so it has to run
            // after both are created above.
            initRecycleView();
            // The loading indicator is shown after both loads start. Every success, empty and
            // no-network callback dismisses it.
            showLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
    private void initEvent(){
        try{
            // Both grids open BookDetailActivity the same way, passing the tapped BookBean under
            // the "book_bean" key.
            mBookNewsAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view , Object itemData , int position) {
                    BookBean BookBean = (BookBean) itemData;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean" , BookBean);
                    ActivityUtil.startActivityWithBundle(getContext() , BookDetailActivity.class , bundle);
                }
            });

            mBookRecommendAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view , Object itemData , int position) {
                    BookBean BookBean = (BookBean) itemData;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean" , BookBean);
                    ActivityUtil.startActivityWithBundle(getContext() , BookDetailActivity.class , bundle);
                }
            });

            // The retry on the empty or bad-network tip reloads both sections, just like a
            // pull-down refresh.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if(mBookNewPresenter != null){
                        mBookNewPresenter.refresh();
                    }
                    if(mBookRecomPresenter != null){
                        mBookRecomPresenter.refresh();
                    }
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * The recommended section stays hidden until refashUIBookRecom receives a non-empty list.
     */
    private void initView(){
        mBookRecommendLayout.setVisibility(View.GONE);
    }
    private void initRecycleView(){
        try{
            mRecyclerViewManage.setupPlainList(mRecyclerView, mBookNewsAdapter, mRecyclerViewManage.createGridLayoutManager(1, 3));
            mRecyclerView.setHasFixedSize(true);
            //禁用嵌套滚动
            mRecyclerView.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            mHeadRecycleview.setHasFixedSize(true);
            mRecyclerViewManage.setupPlainList(mHeadRecycleview, mBookRecommendAdapter, mRecyclerViewManage.createGridLayoutManager(1, 3));
            pullToRefreshLayout.setOnRefreshListener(this);
            mScrollView.setCanPullDown(true);

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * initView, initData and initEvent run in this order because initEvent attaches listeners to
     * the adapters that initData creates.
     */
    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    /**
     * Both the recommended section's more link and the type header open BookTypeActivity. Ids not
     * listed in the switch do nothing.
     */
    @OnClick({R.id.head_book_type, R.id.head_book_rank, R.id.head_book_theme, R.id.book_recommend_layout, R.id.book_new_layout})
    public void onViewClicked(View view) {
        //更多最新
        switch (view.getId()) {
            case R.id.book_new_layout:
                ActivityUtil.startActivity(getContext(), BookNewsActivity.class);
                break;
            //更多热门推荐
            case R.id.book_recommend_layout:
                ActivityUtil.startActivity(getContext(), BookTypeActivity.class);
                break;
            case R.id.head_book_type:
                ActivityUtil.startActivity(getContext(), BookTypeActivity.class);
                break;
            case R.id.head_book_rank:
                ActivityUtil.startActivity(getContext(), BookRankActivity.class);
                break;
            case R.id.head_book_theme:
                ActivityUtil.startActivity(getContext(), BookSheetActivity.class);
                break;
        }
    }

    /**
     * Only the newest-list callbacks call refreshFinish, so that section's result is what closes
     * the pull indicator.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if(mBookNewPresenter != null){
            mBookNewPresenter.refresh();
        }
        if(mBookRecomPresenter != null){
            mBookRecomPresenter.refresh();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * On success the empty tip is hidden and the newest header shown again, undoing an earlier
     * empty or no-network state.
     */
    @Override
    public void refashUIBook(List<BookBean> list, boolean isrefsh) {
        try{
            mBookNewsAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.GONE);
            mBookNewsLayout.setVisibility(View.VISIBLE);
            dismissLoading();

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The recommended header is shown only when list holds at least one book. A null or empty list
     * hides it.
     */
    @Override
    public void refashUIBookRecom(List<BookBean> list, boolean isrefsh) {
        mBookRecommendAdapter.notifyDataSetChanged();
        if(list != null && list.size() > 0){
            mBookRecommendLayout.setVisibility(View.VISIBLE);
        }else{
            mBookRecommendLayout.setVisibility(View.GONE);
        }
        dismissLoading();
    }

    /**
     * Shows the bad-network tip, whose retry reloads both sections, and hides the newest header.
     * It also ends the pull refresh so the indicator does not stay open.
     */
    @Override
    public void noNetWorkBook() {

        try{
            mBookNewsAdapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
            pullToRefreshLayout.refreshFinish(0);
            mBookNewsLayout.setVisibility(View.GONE);
            dismissLoading();

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void noNetWorkBookRecom() {
        try{
            mBookRecommendAdapter.notifyDataSetChanged();
            mBookRecommendLayout.setVisibility(View.GONE);
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Same as the no-network case except the tip shows the empty state, so both cases leave the
     * pull indicator closed.
     */
    @Override
    public void showEmptyBook() {

        try{
            mBookNewsAdapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            pullToRefreshLayout.refreshFinish(0);
            mBookNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Only the recommended header is hidden. The empty tip reflects the newest list alone and is
     * left as it is.
     */
    @Override
    public void showEmptyBookRecom() {
        try{
            mBookRecommendAdapter.notifyDataSetChanged();
            mBookRecommendLayout.setVisibility(View.GONE);
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
}
