/*
 * Lists records fetched from the server page by page and lets the user delete one after
 * confirming. Loading and deleting run in AsyncTasks whose onPostExecute updates the shared
 * records list and the views on the main thread. Each load appends to records, and a successful
 * delete clears the list and restarts at page 1. The load-more listener and the delete handler
 * share pageNum, while loadTask and deleteTask hold the last started tasks so onDestroy can cancel
 * them.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoAncestorWorshipResultBean;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.JiSiRecordAdapter;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class JiSiRecord extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * Pages count from 1; the load-more listener raises this before each request, and a successful
     * delete resets it to 1.
     */
    private int pageNum = 1;//当前页
    private int pageSize = 15;//每页数量
    /**
     * Every loaded page is appended here and the whole list goes to the adapter, so it grows
     * across pages until a delete clears it.
     */
    private List<ExcessItemBean> records;
    private JiSiRecordAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jisi_record);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so a task that finishes
        // after the screen is gone does not update its views; only the most recently started task
        // of each kind is held.
        if (null != loadTask) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (null != deleteTask) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }

    public void initView() {
        titleName.setText(getString(R.string.sacrifice_record));
    }

    public void initData() {
        records = new ArrayList<>();
        adapter = new JiSiRecordAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int pos, Object object) {
                final ExcessItemBean recordInfo = (ExcessItemBean) object;
                // The dialog has an empty title, the delete prompt as its message, and the sure
                // and cancel strings as its two button labels.
                ConfirmDialog pullBlackDia = new ConfirmDialog(JiSiRecord.this, "", JiSiRecord.this.getString(R.string.confirm_delete_tip),
                        JiSiRecord.this.getString(R.string.sure), JiSiRecord.this.getString(R.string.cancel));
                pullBlackDia.setListener(new ConfirmClicklistener() {
                    @Override
                    public void onResult(boolean isLeft) {
                        try {
                            // Only a non-left button result starts the delete; a left result sends
                            // nothing.
                            if (!isLeft) {
                                if (null != recordInfo) {
                                    // Sends the record's id to the delete task, which runs on a
                                    // newly created cached thread pool of its own.
                                    deleteTask = new DelAncestorWorshipLog().executeOnExecutor(Executors.newCachedThreadPool(), recordInfo.getId());
                                }
                            }
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                });
                pullBlackDia.show();

            }


            @Override
            public void onItemLongPressed(int i, Object object) {

            }

            @Override
            public void onItemChildClicked(int position, Object object) {
                // Opens JiSiActivity with the tapped position and finishes this list.
                Intent intent = new Intent(JiSiRecord.this, JiSiActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so the only gesture is load-more at the bottom.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
                // finishLoadMore(2000) closes the footer indicator after a 2000 ms delay, not when
                // the task actually returns.
                smartRefresh.finishLoadMore(2000);
            }
        });


        // The first request asks for page 1 with 15 items per page.
        loadTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
    }

    private AsyncTask loadTask;
    private AsyncTask deleteTask;

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;

        }
    }

    private class GetAncestorWorship extends AsyncTask<Integer, Void, List<ExcessItemBean>> {

        @Override
        protected List<ExcessItemBean> doInBackground(Integer... integers) {
            try {
                // Arguments arrive as page number then page size, the same order that
                // executeOnExecutor receives them.
                int pageNum = integers[0];
                int pageSize = integers[1];
                Object[] appCallPost = AppCallPost.GetAncestorWorship(pageNum, pageSize);
                DataHandle<List<ExcessItemBean>> dataHandle = new DataHandle<>(new ArrayList<ExcessItemBean>());
                return dataHandle.appCallPost(appCallPost, new TypeToken<List<ExcessItemBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A failed request is reported through ExCatch and returns null, which onPostExecute
            // treats as no new items.
            return null;
        }

        @Override
        protected void onPostExecute(List<ExcessItemBean> list) {
            super.onPostExecute(list);

            // A null result leaves records unchanged, so earlier pages stay on screen.
            if (list != null) {
                records.addAll(list);
            }
            // Visibility depends on everything loaded so far: if page 1 returns 15 items the list
            // appears with 15 rows, and if nothing has loaded yet the no-data layout shows
            // instead.
            if (records.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.refreshData(records);
            } else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private class DelAncestorWorshipLog extends AsyncTask<Integer, Void, DtoAncestorWorshipResultBean> {

        @Override
        protected DtoAncestorWorshipResultBean doInBackground(Integer... integers) {
            try {
                // The single argument is the id of the record the user confirmed.
                int id = integers[0];
                Object[] appCallPost = AppCallPost.DelAncestorWorshipLog(id);
                DataHandle<DtoAncestorWorshipResultBean> dataHandle = new DataHandle<>(new DtoAncestorWorshipResultBean());
                return dataHandle.appCallPost(appCallPost, new TypeToken<DtoAncestorWorshipResultBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoAncestorWorshipResultBean resultBean) {
            super.onPostExecute(resultBean);
            // A null result from a failed request shows no message; otherwise only a result
            // message equal to "success" counts as a deletion.
            if (null != resultBean) {
                if (resultBean.getResultMsg().equals("success")) {
                    Toast.makeText(JiSiRecord.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Clears records and reloads from the first page, so the list matches the
                    // server again.
                    records.clear();
                    pageNum = 1;
                    loadTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
                } else {
                    Toast.makeText(JiSiRecord.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
