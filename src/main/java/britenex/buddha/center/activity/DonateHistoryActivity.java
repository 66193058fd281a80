/*
 * Shows the user's donation records as a paged list, and opens a certificate page for a tapped
 * record. onCreate binds views, hides the unused title items, creates the presenter, starts the
 * first load and builds the adapter from the presenter's list. It then attaches the item click
 * handler. Pull-to-refresh and the empty-tip tap both call loadData, and load-more calls loadMore.
 * The presenter reports back through showList, showLoading4 for an empty result and hideLoading
 * for a failure. Each of those ends both loading indicators and redraws the adapter, and the
 * callbacks themselves never add items to it.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.adapter.DonateRecordAdapter;
import britenex.buddha.center.interf.IDonateDetailListV;
import britenex.buddha.center.presenters.DonateDetailPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * 功能: 功德纪录页
 */
public class DonateHistoryActivity extends BaseActivity implements SuperRecyclerView.LoadingListener, IDonateDetailListV {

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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.donate_history_recyclerview)
    SuperRecyclerView mRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    /**
     * Created in initData and cancelled and set to null in onDestroy, which is why every caller
     * checks it for null first.
     */
    private DonateDetailPresenter presenter;
    private DonateRecordAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_history, true);
        initStateBar();
        // Binding must come before initView and initData because both use the bound fields;
        // initData must come before initEvent, which needs the adapter.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // After this, refresh, load-more and empty-tip taps skip the presenter through their null
        // checks.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    private void initData() {
            presenter = new DonateDetailPresenter(this, this);
            presenter.loadData();
            // The adapter gets its items from presenter.getList(), not from the lists passed to
            // showList.
            adapter = new DonateRecordAdapter(this,presenter.getList());
            mRecyclerview.setLoadingListener(this);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupLoadMoreList(mRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(1));
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.my_donate_history_title));
        // The empty tip stays hidden until the presenter reports an empty result or a failure.
        mEmptyLayout.setVisibility(View.GONE);


    }

    private void initEvent(){
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                try{
                    // A wrong item type throws here and is caught below and reported through
                    // ExCatch, so the tap does nothing visible.
                    DonateDetailListBean donateDetailListBean = (DonateDetailListBean) o;
                    if(donateDetailListBean!=null){
                        // The consume type id is appended to the base URL, then String.replace
                        // adds the record id after every "id=" in it; with record id 42, each
                        // "id=" becomes "id=42".
                        String url = HttpConstant.ZS_URL + donateDetailListBean.getConsumeTypeId();
                        url = url .replace("id=", "id=" + donateDetailListBean.getId());
                        PayCertificateWebActivity.start(DonateHistoryActivity.this,getString(R.string.certificate),url,"",false,true);
                    }
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_img2, R.id.empty_layout})
    public void onViewClicked(View view) {
        try{
            // title_img2 is wired to this handler but has no case, so its taps fall through and do
            // nothing.
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                // Tapping the empty or failure tip retries from the first page.
                case R.id.empty_layout:
                    if (presenter != null) {
                        presenter.loadData();
                    }
                    break;
            }

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onLoadMore() {
        try{
            if (presenter != null) {
                presenter.loadMore();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
        try{
            if (presenter != null) {
                presenter.loadData();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showList(List<DonateDetailListBean> mMyCategoryBean, boolean isMore) {
        try{
            // The field is null after ButterKnife.unbind, so a presenter reply arriving after
            // onDestroy returns here.
            if (mRecyclerview == null) {
                return;
            }
            mRecyclerview.completeLoadMore();
            mRecyclerview.completeRefresh();
            // isMore goes to setNoMore unchanged, so the presenter's flag alone decides whether
            // load-more stays enabled.
            mRecyclerview.setNoMore(isMore);
            adapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Empty-result path: load-more is turned off and the empty tip is shown in place of the list.
     */
    @Override
    public void showLoading4() {
        try{
            if (mRecyclerview == null) {
                return;
            }
            mRecyclerview.completeLoadMore();
            mRecyclerview.completeRefresh();
            mRecyclerview.setNoMore(true);
            adapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Failure path: same cleanup as the empty case, but the tip shows the bad-network state, and
     * tapping it calls loadData again.
     */
    @Override
    public void hideLoading() {
        try{
            if (mRecyclerview == null) {
                return;
            }
            mRecyclerview.completeLoadMore();
            mRecyclerview.completeRefresh();
            mRecyclerview.setNoMore(true);
            adapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

}
