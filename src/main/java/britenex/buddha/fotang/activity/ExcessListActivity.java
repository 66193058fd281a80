/*
 * Shows the user's deliverance records in a list that grows a page at a time through
 * ExcessListPresenter, which calls back into this activity as its view. Each onResume shows the
 * loading dialog and asks for the first page, and a pull-up asks for the next page. showExcessList
 * or hideLoading then end the spinners. The last-page flag turns further paging off, and the empty
 * view follows each result. Tapping a record opens ChaoDuActivity with the row position and closes
 * this screen.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.ExcessListNewAdapter;
import britenex.buddha.fotang.interf.IExcessListV;
import britenex.buddha.fotang.presenter.ExcessListPresenter;
import britenex.buddha.interf.OnItemClickListen;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 超度记录: the user's deliverance records a page at a time. A tap opens the deliverance hall on
 * that record; a long press or the edit button opens the editor that deletes records.
 */
public class ExcessListActivity extends BaseActivity implements IExcessListV {

    /**
     * Created last in onCreate. The load-more listener reads this field only when it fires, which
     * is after onCreate has finished.
     */
    private ExcessListPresenter listPresenter;
    private ExcessListNewAdapter adapter;
    private SmartRefreshLayout smartRefresh;
    private View noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excess_list);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.excess_record));
        noDataView = findViewById(R.id.no_data_layout);
        findViewById(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExcessListActivity.this, EditExcessListActivity.class));
            }
        });
        adapter = new ExcessListNewAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int position, Object obj) {
                // Only the zero-based row position is passed, not the record itself. This screen
                // finishes, so going back from ChaoDuActivity does not land here.
                startActivity(new Intent(ExcessListActivity.this, ChaoDuActivity.class).putExtra("position", position));
                finish();
            }

            @Override
            public void onItemLongPressed(int position, Object obj) {
            }

            @Override
            public void onItemChildClicked(int position, Object obj) {
                startActivity(new Intent(ExcessListActivity.this, EditExcessListActivity.class));
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        // Pull-down refresh is off; reloading happens in onResume, and only pull-up paging
        // remains.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listPresenter.loadNextPage();
            }
        });
        listPresenter = new ExcessListPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so records deleted in the editor are gone.
        showLoading();
        listPresenter.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listPresenter.cancel();
    }

    @Override
    public void showLoading11() {
        hideLoading();
        noDataView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showExcessList(List<ExcessItemBean> data, boolean isLastPage) {
        try {
            hideLoading();
            // ExcessListPresenter passes true here once a page came back empty.
            smartRefresh.setEnableLoadMore(!isLastPage);
            // The adapter gets a copy, so later changes to the list the presenter passed do not
            // reach it.
            adapter.refreshData(new ArrayList<>(data));
            // The empty view follows this page's data, not the adapter's total count.
            noDataView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        // Also closes the pull-up footer, so a finished page load stops its spinner whether or not
        // it brought data.
        smartRefresh.finishLoadMore();
    }
}
