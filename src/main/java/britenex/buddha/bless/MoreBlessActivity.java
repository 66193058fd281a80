/*
 * Shows blessing templates of one type as a three-column grid that grows page by page, and opens
 * EditBlessActivity for the template tapped. initView must run before initData, since it reads
 * type_id (default 0), which the first request sends. Each load-more raises pageIndex and starts a
 * ListSendBlessTemplate task with typeId, pageIndex and pageSize. That task's onPostExecute runs
 * on the main thread. It appends a non-empty page to blessList and gives the whole list to the
 * adapter, or steps pageIndex back when the page came back empty.
 */
package britenex.buddha.bless;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.bless.adapter.BlessAdapter;
import britenex.buddha.entity.DtoSendBlessTemplateBean;
import britenex.buddha.exception.ExCatch;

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

public class MoreBlessActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private BlessAdapter blessAdapter;
    private List<DtoSendBlessTemplateBean> blessList;
    /**
     * The 1-based page number of the latest request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int typeId;
    /**
     * Holds only the most recent task; each load-more replaces it.
     */
    private AsyncTask<Integer, Void, List<DtoSendBlessTemplateBean>> listTask;

    private void initData()
    {
        blessList = new ArrayList<>();
        // The adapter reports taps through onItemClicked, whose type argument is not used.
        blessAdapter = new BlessAdapter(this, this::onItemClicked);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3 ));
        recyclerView.setAdapter(blessAdapter);
        // Pull-to-refresh is off, so only load-more at the bottom fetches data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the task starts so that it asks for the next page: starting from
                // 1, the first load-more sends (typeId, 2, 20).
                pageIndex++;
                listTask = new ListSendBlessTemplate().executeOnExecutor(Executors.newCachedThreadPool(),typeId,pageIndex,pageSize);
                // Ends the loading indicator after 500 ms, whether or not the request has
                // finished.
                smartRefresh.finishLoadMore(500);
            }
        });
        listTask = new ListSendBlessTemplate().executeOnExecutor(Executors.newCachedThreadPool(),typeId,pageIndex,pageSize);
    }
    private void initView()
    {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.card_module));
        Intent intent = getIntent();
        if(intent != null)
            typeId = intent.getIntExtra("type_id",0);

    }

    private void onItemClicked(int type,Object o) {
        // The cast requires the adapter to pass a DtoSendBlessTemplateBean as o.
        DtoSendBlessTemplateBean blessTemplate = (DtoSendBlessTemplateBean) o;
        startActivity(new Intent(this, EditBlessActivity.class).putExtra("data",blessTemplate));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_bless);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
        }
    }

    private class ListSendBlessTemplate extends AsyncTask<Integer,Void,List<DtoSendBlessTemplateBean>> {
        @Override
        protected List<DtoSendBlessTemplateBean> doInBackground(Integer... ints) {
            try {
                // An empty list is handed to DataHandle as its default, and the TypeToken carries
                // the full List<DtoSendBlessTemplateBean> type, which a class literal cannot
                // express.
                return new DataHandle<List<DtoSendBlessTemplateBean>>(new ArrayList<DtoSendBlessTemplateBean>()).appCallPost(
                        AppCallPost.ListSendBlessTemplate(ints[0],ints[1],ints[2]),new TypeToken<List<DtoSendBlessTemplateBean>>() {}.getType()).getResult();
            } catch (Exception e) {
                // Any failure is reported through ExCatch and turned into a null result for
                // onPostExecute.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSendBlessTemplateBean> data) {
            super.onPostExecute(data);
            // A failed page (null, or the empty default DataHandle keeps) is asked for again on
            // the next load more.
            if ((data == null || data.size() == 0) && pageIndex > 1)
                pageIndex--;
            try {
                // Pages accumulate: a first page of 20 and then a second of 5 leave 25 items in
                // blessList, and the adapter is refreshed with all of them.
                if(data.size() > 0)
                {
                    blessList.addAll(data);
                    blessAdapter.refreshData(blessList);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
