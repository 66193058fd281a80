/*
 * Shows the user's sent-bless log as a paged list and lets the user select entries and delete them
 * on the server. A background task posts the current page number and size, appends the result to
 * records and hands the list to the adapter; scrolling to the bottom requests the next page. The
 * edit button toggles a selection mode with a bottom bar. Select-all and item clicks set each
 * record's isSelect flag, and delete joins the flagged ids, asks for confirmation, then runs a
 * delete task. On success that task clears the list and reloads from page one, and both tasks are
 * cancelled on destroy.
 */
package britenex.buddha.bless;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.bless.adapter.BlessRecordAdapter;
import britenex.buddha.entity.DtoSendBlessLogForApiBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BlessRecordActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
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
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_text)
    TextView noDataText;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.selector_img)
    ImageView selectorImg;
    @Bind(R.id.selector_tv)
    TextView selectorTv;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    /**
     * Every loaded page accumulates here. The adapter's item clicks and the select-all toggle
     * write selection state into these same objects, and deleteSelected reads it back.
     */
    private List<DtoSendBlessLogForApiBean> records;
    private BlessRecordAdapter adapter;
    /**
     * Kept so that onDestroy can cancel a request that is still running.
     */
    private AsyncTask<Integer, Void, List<DtoSendBlessLogForApiBean>> listTask;
    private AsyncTask<String, Void, Boolean> deleteTask;
    /**
     * pageNo is 1-based and names the last page requested. editMode is 0 while browsing and 1
     * while selecting for deletion.
     */
    private int pageNo = 1, pageSize = 15, editMode = 0;
    /**
     * Comma-separated ids, rebuilt on each delete press and passed to the delete task as its
     * single argument.
     */
    private String selectedIds = "";//要删除的Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bless_record);
        // Binding has to follow setContentView, and both init methods use the bound views, so this
        // order is required.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // records and the adapter are created before the first request, so onPostExecute has a
        // list to append to.
        records = new ArrayList<>();
        adapter = new BlessRecordAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The adapter reports the clicked item, and its selection flag is copied onto the
                // record at the same position so deleteSelected can see it.
                DtoSendBlessLogForApiBean dto = (DtoSendBlessLogForApiBean) o;
                records.get(position).setIsSelect(dto.getIsSelect());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //刷新
        smartRefresh.setEnableRefresh(false);
        // Pull-down refresh is disabled, so paging only moves forward through load-more.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter advances before the request, so the task reads the new page; a
                // failed load rolls it back so that page is requested again on the next attempt.
                pageNo++;
                // Each request gets a new cached thread pool instead of the shared AsyncTask
                // executor.
                listTask = new ListSendBlessLog().executeOnExecutor(Executors.newCachedThreadPool(), pageNo, pageSize);
                // The load-more indicator closes after 500 ms whether or not the page has arrived.
                smartRefresh.finishLoadMore(500);
            }
        });
        // Loads the first page while pageNo is still 1.
        listTask = new ListSendBlessLog().executeOnExecutor(Executors.newCachedThreadPool(), pageNo, pageSize);
    }

    private void initView() {
        // The shared title bar is reduced to the back arrow, the title and a grey edit text at 15
        // sp. That text, titleText1, is the control clicked to enter and leave edit mode.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.bless_record));
        titleText1.setText(getString(R.string.edit));
        titleText1.setTextColor(Color.parseColor("#777777"));
        titleText1.setTextSize(15);
    }

    private class ListSendBlessLog extends AsyncTask<Integer, Void, List<DtoSendBlessLogForApiBean>> {

        @Override
        protected List<DtoSendBlessLogForApiBean> doInBackground(Integer... integers) {
            try {
                // The TypeToken carries the generic list type, which a plain class literal cannot
                // express, so the response can be parsed into DtoSendBlessLogForApiBean items.
                Type resultType = new TypeToken<List<DtoSendBlessLogForApiBean>>() {
                }.getType();
                Object result = new ArrayList<DtoSendBlessLogForApiBean>();
                // Page and size are read from the activity fields, not from the execute arguments,
                // so they hold whatever pageNo is when the background work runs.
                return (List<DtoSendBlessLogForApiBean>) new DataHandle<>(result).appCallPost(AppCallPost.ListSendBlessLog(pageNo, pageSize), resultType).getResult();
            } catch (Exception e) {
                // Failures are reported through ExCatch and become a null result.
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSendBlessLogForApiBean> dtoS) {
            super.onPostExecute(dtoS);
            try {
                // The rollback applies only past page 1, so pageNo never drops below 1. For
                // example, an empty page 3 sets pageNo back to 2, and the next load-more asks for
                // page 3 again.
                if ((dtoS == null || dtoS.size() == 0) && pageNo > 1) {
                    pageNo--;
                }
                records.addAll(dtoS);
                // Visibility depends on the whole accumulated list, not on the new page. An empty
                // later page still shows the earlier records; only an empty total shows the
                // no-data view.
                if (records.size() > 0) {
                    noData.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    // The adapter gets the whole list each time, not just the new page.
                    adapter.refreshData(records);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.selector_img, R.id.selector_tv, R.id.delete, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.selector_img:
            case R.id.selector_tv:
                // The select-all icon and its label both toggle the same state.
                toggleSelectAll();
                break;
            case R.id.delete:
                deleteSelected();
                break;
            case R.id.title_text1:
                // The edit text switches between browse mode (0) and select mode (1). In select
                // mode its text becomes cancel and the bottom bar appears, and the adapter
                // receives the same mode value.
                if (editMode == 0) {
                    editMode = 1;
                    titleText1.setText(getString(R.string.cancel));
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    editMode = 0;
                    titleText1.setText(getString(R.string.edit));
                    bottomLayout.setVisibility(View.GONE);
                }
                adapter.setMode(editMode);
                break;

        }
    }

    private void deleteSelected() {
        // The id list is rebuilt from scratch on each press, so ids from an earlier delete are not
        // carried over.
        selectedIds = "";
        for (int i = 0; i < records.size(); i++) {
            // Only records flagged 1 are included. With selected ids 7 and 12 the result is
            // "7,12", with no leading or trailing comma.
            if (records.get(i).getIsSelect() == 1) {
                if (TextUtils.isEmpty(selectedIds)) {
                    selectedIds = records.get(i).getIdNo() + "";
                } else {
                    selectedIds += "," + records.get(i).getIdNo();
                }
            }
        }
        // When nothing is selected, a prompt is shown and no request is sent.
        if (TextUtils.isEmpty(selectedIds)) {
            Toast.makeText(this, getString(R.string.select_delete_content), Toast.LENGTH_SHORT).show();
        } else {
            // The first button (cancel) only closes the dialog. The second (delete) closes it and
            // starts the delete with the id string built above.
            new DialogUtil(this, getString(R.string.clear_chat_message) , getString(R.string.cancel), getString(R.string.delete), new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClick2(final Dialog dialog) {
                    dialog.dismiss();
                    deleteTask = new DelSendBlessLog().executeOnExecutor(Executors.newCachedThreadPool(), selectedIds);
                }
            });

        }
    }

    private class DelSendBlessLog extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                Type resultType = new TypeToken<Boolean>() {
                }.getType();
                Object result = false;
                // The ids are sent as one comma-separated string, and the server's Boolean answer
                // is the result.
                return (Boolean) new DataHandle<>(result).appCallPost(AppCallPost.DelSendBlessLogList(strings[0]), resultType).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // On success the local list and page counter are reset and page 1 is fetched
                // again. The list then shows what the server still holds, rather than rows removed
                // locally.
                if (aBoolean) {
                    records.clear();
                    pageNo=1;
                    Toast.makeText(BlessRecordActivity.this, getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                    listTask = new ListSendBlessLog().executeOnExecutor(Executors.newCachedThreadPool(), pageNo, pageSize);
                } else {
                    Toast.makeText(BlessRecordActivity.this, getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private void toggleSelectAll() {
        // The icon's selected state is the only record of whether select-all is on. Pressing it
        // flips that state and sets every loaded record to match.
        if (selectorImg.isSelected()) {
            selectorImg.setSelected(false);
            for (int i = 0; i < records.size(); i++) {
                records.get(i).setIsSelect(0);
            }
        } else {
            selectorImg.setSelected(true);
            for (int i = 0; i < records.size(); i++) {
                records.get(i).setIsSelect(1);
            }
        }
        // The whole list is handed back so that every row is redrawn with its new flag.
        adapter.refreshData(records);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts a running request, and a cancelled AsyncTask skips
        // onPostExecute, so no result reaches the views after the activity is gone.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }
}
