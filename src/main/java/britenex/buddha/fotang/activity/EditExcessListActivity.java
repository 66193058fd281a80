/*
 * Lists records page by page so the user can tick some and delete them. ExcessListPresenter loads
 * pages and answers through showExcessList, which keeps earlier ticks and refreshes the adapter.
 * The adapter reports each tick through updateSelection into items. The title's right-hand text
 * opens a confirm dialog that collects ticked ids and deletes them on a background AsyncTask, then
 * reloads the first page. Cancelling, or receiving an empty list, posts EventBusMessage 401 and
 * closes the screen.
 */
package britenex.buddha.fotang.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoExcessLogResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.EditExcessListAdapter;
import britenex.buddha.fotang.interf.IExcessListV;
import britenex.buddha.fotang.presenter.ExcessListPresenter;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc: 编辑超额记录
 */
public class EditExcessListActivity extends BaseActivity implements IExcessListV {
    private EditExcessListAdapter adapter;
    /**
     * The activity's own copy of the shown entries; it holds each entry's tick state and is the
     * only source used to build the deletion request.
     */
    private List<ExcessItemBean> items;
    private ExcessListPresenter presenter;
    /**
     * Comma-separated ids of the ticked entries; it is rebuilt from scratch on each delete
     * confirmation.
     */
    private String selectedIds = "";
    /**
     * Kept so that onDestroy can cancel a deletion that is still running.
     */
    private AsyncTask<String, Void, DtoExcessLogResultBean> deleteTask;

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_excess_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        items = new ArrayList<>();
        presenter = new ExcessListPresenter(this, this);
        presenter.loadNextPage();
        // Each tick change from the adapter is passed as a position and item to updateSelection,
        // which writes it into items.
        adapter = new EditExcessListAdapter(this, (pos, item) -> updateSelection(pos, item));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off; only load-more at the bottom stays active, and it
        // requests the next page.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(EditExcessListActivity.this::onRefreshRequested);
    }

    private void initView() {
        // The back arrow is hidden; title_name is restyled as a grey cancel text and title_text1
        // as a dark delete text.
        titleBack.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        titleName.setTextSize(16.0f);
        titleName.setTextColor(Color.parseColor("#999999"));
        titleName.setText(getString(R.string.cancel));
        titleText1.setTextSize(16.0f);
        titleText1.setTextColor(Color.parseColor("#333333"));
        titleText1.setText(getString(R.string.delete));
    }

    private void showDeleteDialog() {
        DialogUtil util = new DialogUtil(this, getString(R.string.delete_excess_record), getString(R.string.cancel), getString(R.string.confirm), new OnItemDialog() {
            @Override
            public void onClick1(Dialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void onClick2(Dialog alertDialog) {
                // Only the confirm callback collects the ids and starts the deletion; the other
                // callback only closes the dialog.
                alertDialog.dismiss();
                // rebuild the id list from the current selection only
                selectedIds = "";
                // For example, if the entries have ids 5, 7 and 9 and only 5 and 9 are ticked,
                // selectedIds becomes "5,9", with a comma written only before the second and later
                // ids.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getIsSelect() == 1) {
                        if (!TextUtils.isEmpty(selectedIds)) {
                            selectedIds = selectedIds + "," + items.get(i).getId();
                        } else {
                            selectedIds = selectedIds + items.get(i).getId();
                        }
                    }
                }

                // When nothing is ticked, a toast is shown and no request is sent.
                if (TextUtils.isEmpty(selectedIds)) {
                    Toast.makeText(EditExcessListActivity.this, getString(R.string.please_select_excess_record), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The joined id string is the single parameter the task reads as strings[0].
                deleteTask = new DelExcessLogLogs().executeOnExecutor(Executors.newCachedThreadPool(), selectedIds);
            }
        });

    }

    private void showGiveUpDialog() {
        DialogUtil util = new DialogUtil(this, getString(R.string.give_up_edit), getString(R.string.cancel), getString(R.string.confirm), new OnItemDialog() {
            @Override
            public void onClick1(Dialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void onClick2(Dialog alertDialog) {
                // Confirming closes the screen directly, without posting the 401 message that the
                // cancel text sends.
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * The reported selection state, ticked or unticked, is copied to the stored entry.
     */
    private void updateSelection(int pos, Object item) {
        // pos indexes items directly, which relies on the adapter's rows being in the same order
        // as the list last passed to refreshData.
        ExcessItemBean obj = (ExcessItemBean) item;
        items.get(pos).setIsSelect(obj.getIsSelect());
    }

    private void onRefreshRequested(RefreshLayout refreshlayout) {
        presenter.loadNextPage();
        // The load-more animation is ended after 100 ms whether or not the new page has arrived
        // yet.
        smartRefresh.finishLoadMore(100);
    }

    @Override
    public void showExcessList(List<ExcessItemBean> items, boolean isLast) {
        // Any exception while merging is printed and swallowed, which leaves the list as it was.
        try {
            if (items.size() > 0) {
                // Ticks survive a reload by id. For example, if the stored ids are 3 (ticked) and
                // 4, and the new list has 3, 4 and 5, the incoming 3 is marked ticked.
                if (this.items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        for (int j = 0; j < this.items.size(); j++) {
                            if (this.items.get(j).getIsSelect() == 1) {
                                if (this.items.get(j).getId() == items.get(i).getId()) {
                                    items.get(i).setIsSelect(1);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The incoming list replaces the stored one entirely, so any entry not in it is
                // dropped along with its tick.
                this.items.clear();
                this.items.addAll(items);
                adapter.refreshData(this.items);
            } else {
                // An empty result, such as after every record has been deleted, tells listeners
                // with message 401 and closes the screen.
                EventBus.getDefault().post(new EventBusMessage(401));
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onPostExecute from running against a destroyed activity; AsyncTask
        // calls onCancelled instead.
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }

    /**
     * The presenter's loading hooks are accepted but do nothing on this screen.
     */
    @Override
    public void showLoading11() {

    }

    @Override
    public void hideLoading() {

    }



    @OnClick({R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cancel text leaves the screen and notifies listeners with message 401.
            case R.id.title_name:
                EventBus.getDefault().post(new EventBusMessage(401));
                finish();
                break;
            // The delete text asks for confirmation before anything is removed.
            case R.id.title_text1:
                showDeleteDialog();
                break;
        }
    }

    /**
     * 删除回向记录
     */
    private class DelExcessLogLogs extends AsyncTask<String, Void, DtoExcessLogResultBean> {
        @Override
        protected DtoExcessLogResultBean doInBackground(String... strings) {
            // The result stays null when the call throws, and onPostExecute then does nothing at
            // all, with no toast.
            DtoExcessLogResultBean resultBean = null;
            try {
                DataHandle<DtoExcessLogResultBean> dataHandle = new DataHandle<>(new DtoExcessLogResultBean());
                resultBean = dataHandle.appCallPost(AppCallPost.deleteExcessLogs(strings[0]), new TypeToken<DtoExcessLogResultBean>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return resultBean;
        }

        @Override
        protected void onPostExecute(DtoExcessLogResultBean bean) {
            super.onPostExecute(bean);
            if (bean != null) {
                try {
                    // A result code of 0 means success. The first page is reloaded so that deleted
                    // entries disappear, and showExcessList keeps ticks only for ids that are
                    // still present.
                    if (bean.getResultCode() == 0) {
                        Toast.makeText(EditExcessListActivity.this, getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                        presenter.loadFirstPage();
                    } else {
                        Toast.makeText(EditExcessListActivity.this, getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        }
    }

}
