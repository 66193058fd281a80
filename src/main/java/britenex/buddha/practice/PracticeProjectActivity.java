/*
 * Lists practice items from the server and lets the user pick one to add. onCreate binds the
 * views, builds the adapter, then starts ListPracticeItemInfo, whose result either fills the list
 * or shows the empty text. Tapping an item starts UpdateMyPraticeItem with the item's operTypeId
 * and 1, and the activity closes when that task completes. onDestroy cancels whichever tasks are
 * still held.
 */
package britenex.buddha.practice;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.practice.adapter.PracticeProjectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PracticeProjectActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data)
    TextView noData;
    private PracticeProjectAdapter adapter;
    private List<MyPracticeBean> practiceItems = new ArrayList<>();
    /**
     * Kept so that onDestroy can cancel them; each tap replaces updateTask, so only the latest
     * update is held.
     */
    private AsyncTask listTask;
    private AsyncTask updateTask;

    public void initData() {
        // Runs on a new cached thread pool instead of AsyncTask's default serial executor.
        listTask = new ListPracticeItemInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void initView() {
        adapter = new PracticeProjectAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                MyPracticeBean bean = (MyPracticeBean) object;
                // The 1 is passed as-is, as the second argument of
                // AppCallPost.UpdateMyPraticeItem.
                updateTask = new UpdateMyPraticeItem().executeOnExecutor(Executors.newCachedThreadPool(), bean.getOperTypeId(), 1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_project);
        // Binding must come before initView, which uses recyclerView. initView must come before
        // initData so the adapter exists when the list result arrives.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listTask != null) {
            // true interrupts the background thread; a cancelled AsyncTask calls onCancelled
            // instead of onPostExecute, so no views are touched after destroy.
            listTask.cancel(true);
            listTask = null;
        }

        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            default:
                break;
        }

    }

    private class ListPracticeItemInfo extends AsyncTask<Void, Void, List<MyPracticeBean>> {
        @Override
        protected List<MyPracticeBean> doInBackground(Void... voids) {
            try {
                DataHandle<List<MyPracticeBean>> dh = new DataHandle<>(new ArrayList<MyPracticeBean>());
                return dh.appCallPost(AppCallPost.ListPracticeItemInfoExcludeMy(), new TypeToken<List<MyPracticeBean>>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<MyPracticeBean> practiceBeen) {
            super.onPostExecute(practiceBeen);
            if (practiceBeen != null && practiceBeen.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                // Copies into the activity's own list; refreshData then copies again into the
                // adapter's list.
                practiceItems.clear();
                practiceItems.addAll(practiceBeen);
                adapter.refreshData(practiceItems);
            } else {
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    private class UpdateMyPraticeItem extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            try {
                DataHandle<String> dh = new DataHandle<>("");
                // The response is not read; only the fact that the call has finished matters.
                dh.appCallPost(AppCallPost.UpdateMyPraticeItem(integers[0], integers[1]), new TypeToken<String>() {
                }.getType());

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs after the call whether it succeeded or not, because exceptions are caught in
            // doInBackground.
            finish();

        }
    }
}
