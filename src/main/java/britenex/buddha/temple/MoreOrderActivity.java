/*
 * Lists temple activities fetched from the server and opens ActiveDetail for the tapped one.
 * onCreate binds views and sets the title. initData then creates the adapter with its click
 * handler and starts a single GetTempleActiveList load; there is no paging, so that one request
 * fills the list. The task posts the request off the UI thread, and onPostExecute copies the
 * results into a new list for the adapter. onDestroy cancels the task if it is still held.
 */
package britenex.buddha.temple;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.adpter.OrderAdapter;
import britenex.buddha.interf.ItemClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MoreOrderActivity extends BaseActivity {
    @Bind(R.id.order_recycle_view)
    RecyclerView orderRecycleView;
    @Bind(R.id.title)
    TextView title;
    private OrderAdapter adapter;
    /**
     * Uses the raw AsyncTask type because it is kept only so onDestroy can cancel it.
     */
    private AsyncTask loadTask;

    public void initData() {
        adapter = new OrderAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The cast relies on the adapter passing a TempleActive as the item data.
                TempleActive templeActive = (TempleActive) data;
                Intent intent = new Intent(MoreOrderActivity.this, ActiveDetail.class);
                // Passes the tapped item's id to ActiveDetail under the key "Id".
                intent.putExtra("Id", templeActive.getId());
                startActivity(intent);
            }
        });
        orderRecycleView.setLayoutManager(new LinearLayoutManager(this));
        orderRecycleView.setAdapter(adapter);
        // The arguments are read in order in doInBackground as type -1, page index 0 and page size
        // 10.
        loadTask = new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(), -1, 0, 10);
    }

    public void initView() {
        title.setText(getString(R.string.will_order));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_order);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick({R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }

    }

    private class GetTempleActiveList extends AsyncTask<Integer, Void, List<TempleActive>> {
        /**
         * These fields only copy the request arguments for use in the call below.
         */
        private int type;
        private int pageIndex;
        private int pageSize;

        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            try {
                type = params[0];
                pageIndex = params[1];
                pageSize = params[2];
                DataHandle<List<TempleActive>> dataHandle = new DataHandle<List<TempleActive>>(new ArrayList<TempleActive>());

                dataHandle = dataHandle.appCallPost(AppCallPost.GetAllTempleActiveList(type, pageIndex, pageSize), new TypeToken<List<TempleActive>>() {
                }.getType());

                List<TempleActive> templeActiveList = dataHandle.getResult();

                // Logs the whole list at error level. If getResult gives null, toString throws and
                // the catch returns null instead.
                Log.e(BaseActivity.TAG, templeActiveList.toString());
                return templeActiveList;

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                // Null marks a failed load for onPostExecute.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleActive> templeActives) {
            super.onPostExecute(templeActives);
            try {
                List<TempleActive> templeActiveList = new ArrayList<>();
                // A null result makes size() throw, so the catch reports it and the adapter keeps
                // its current rows.
                for (int i = 0; i < templeActives.size(); i++) {
                    templeActiveList.add(templeActives.get(i));
                }
                // The adapter receives a fresh list, separate from the object the task returned.
                adapter.refreshData(templeActiveList);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
