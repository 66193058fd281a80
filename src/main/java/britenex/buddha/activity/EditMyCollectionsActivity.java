/*
 * Shows the user's saved collections as a selectable list, lets the user select single items or
 * all of them, and deletes the chosen ones in one batch request. GetMyCollection fetches a page in
 * the background and appends it to fetchedCollections, then copies that list into
 * displayedCollections, which the adapter renders and which holds each item's isSelect flag.
 * Paging starts at page 1 in initData and moves forward on each load-more. DeleteBatch sends the
 * comma-joined ids and, on success, clears both lists and reloads from page 1. selectedCount
 * decides whether the delete dialog opens and which color the delete button shows.
 */
package britenex.buddha.activity;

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
import britenex.buddha.activity.adapter.EditMyCollectionsAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Collection;
import britenex.buddha.entity.EventBusMessage;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑我的收藏
 */
public class EditMyCollectionsActivity extends BaseActivity {

    /**
     * The binder assigns these fields directly from the same package, so they cannot be private.
     */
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
    @Bind(R.id.delete)
    TextView delete;//删除按钮

    /**
     * Incremented before each load-more request and reset to 1 by DeleteBatch.
     */
    private int pageNumber = 1;//我的收藏页码
    private int pageSize = 15;//我的收藏每页显示数量
    private EditMyCollectionsAdapter adapter;

    /**
     * Holds what the adapter shows, along with the isSelect flags that the delete and select-all
     * code read. It is rebuilt from fetchedCollections after every page load.
     */
    private List<Collection> displayedCollections;//显示的数据源
    /**
     * Collects every page fetched since the last delete, so page 2's items are appended after page
     * 1's.
     */
    private List<Collection> fetchedCollections;//拉取的数据源
    /**
     * Rebuilt on each delete confirmation as comma-separated ids. For example, selected ids 4 and
     * 9 give "4,9".
     */
    private String selectedIds = "";
    /**
     * Any value above zero lets showDeleteDialog open its dialog.
     */
    private int selectedCount = 0;//选择几组数据
    /**
     * Only the latest request is kept, so onDestroy cancels only that one.
     */
    private AsyncTask<Integer, Void, List<Collection>> loadTask;//获取我的收藏
    private AsyncTask<String, Void, Boolean> deleteTask;//删除收藏数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initData use the bound views, so the order setContentView, bind, then the
        // two init calls matters.
        setContentView(R.layout.activity_edit_my_collections);
        ButterKnife.bind(this);
        initView();
        initData();

    }
    /**
     * 初始化数据
     */
    private void initData() {
        // Both lists are created before the first load starts, because onPostExecute and the click
        // callback write into them.
        displayedCollections = new ArrayList<>();
        fetchedCollections = new ArrayList<>();
        adapter = new EditMyCollectionsAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int Position, Object o) {
                // The count is rebuilt from every flag on each click rather than adjusted by one.
                Collection collection=(Collection) o;
                selectedCount = 0;
               //赋值点击数据
               if(collection.getIsSelect()==1){
                   displayedCollections.get(Position).setIsSelect(1);
               }
                for (int i = 0; i < displayedCollections.size(); i++) {
                    if (displayedCollections.get(i).getIsSelect() == 1) {
                        selectedCount++;
                    }
                }
                // The delete button shows #999999 when nothing is selected and #ccad52 otherwise,
                // the same pair of colors used by select-all and after a delete.
                if(selectedCount==0){
                    delete.setBackgroundColor(Color.parseColor("#999999"));
                }else {
                    delete.setBackgroundColor(Color.parseColor("#ccad52"));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so only load-more at the bottom of the list requests
        // data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Because this runs before the request, the first load-more asks for page 2 after
                // initData has loaded page 1.
                pageNumber++;
                loadTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(),
                        pageNumber, pageSize);
                // The load-more indicator closes after 100 ms, whether or not the request has
                // returned.
                smartRefresh.finishLoadMore(100);
            }
        });

        // Loads page 1 with 15 items; the result is merged in GetMyCollection.onPostExecute.
        loadTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(),
                pageNumber, pageSize);

    }

    /**
     * 初始化头部
     */
    private void initView() {
        // Hides the header parts this screen does not use and turns the left title into a Cancel
        // label and the right text into Select all. The binder wires both to onViewClicked.
        titleBack.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.cancel));
        titleName.setTextSize(16);
        titleName.setTextColor(Color.parseColor("#999999"));
        titleText1.setText(getString(R.string.choose_all));
        titleText1.setTextColor(Color.parseColor("#333333"));
        titleText1.setTextSize(16);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts doInBackground if it is running, and a cancelled task does not
        // call onPostExecute.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }

    @OnClick({R.id.title_name, R.id.title_text1, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.title_name:
                finish();
                break;
            // Marks every item and sets the active button color. selectedCount only needs to be
            // above zero for showDeleteDialog to continue.
            case R.id.title_text1:
                selectAll();
                selectedCount++;
                delete.setBackgroundColor(Color.parseColor("#ccad52"));
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
        }
    }
    /**
     * 删除对话弹窗
     */
    private void showDeleteDialog() {
        // When nothing is selected, the click does nothing and no dialog appears.
        if (selectedCount >0) {
            new DialogUtil(this, getString(R.string.delete_collect_record),
                    getString(R.string.cancel), getString(R.string.confirm),
                    new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog dialog) {
                            dialog.dismiss();
                        }

                        // onClick1 only dismisses the dialog. This handler gathers the ids and
                        // starts the delete.
                        @Override
                        public void onClick2(Dialog dialog) {
                            dialog.dismiss();
                            // Ids come from the isSelect flags at confirm time, so the request
                            // matches what is marked on screen.
                            selectedIds = "";
                            for (int i = 0; i < displayedCollections.size(); i++) {
                                if (displayedCollections.get(i).getIsSelect() == 1) {
                                    if (!TextUtils.isEmpty(selectedIds)) {
                                        selectedIds += ("," + displayedCollections.get(i).getId());
                                    } else {
                                        selectedIds = "" + displayedCollections.get(i).getId();
                                    }
                                }
                            }
                            // If no flag is set, a toast asks for a selection instead of sending
                            // an empty request.
                            if (TextUtils.isEmpty(selectedIds)) {
                                Toast.makeText(EditMyCollectionsActivity.this, getString(R.string.please_select_excess_record), Toast.LENGTH_SHORT).show();
                            } else {
                                // Kept in deleteTask so onDestroy can cancel it.
                                deleteTask = new DeleteBatch().executeOnExecutor(Executors.newCachedThreadPool(), selectedIds);
                            }
                        }
                    });
        }

    }

    /**
     * 是否放弃编辑对话弹窗
     */
    private void showGiveUpDialog() {
        // Confirming closes the activity; cancelling only closes the dialog.
        new DialogUtil(EditMyCollectionsActivity.this, getString(R.string.give_up_edit),
                getString(R.string.cancel), getString(R.string.confirm),
                new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        dialog.dismiss();
                        finish();

                    }
                });

    }

    /**
     * 选择所有
     */
    private void selectAll() {
        for (int i = 0; i < displayedCollections.size(); i++) {
            displayedCollections.get(i).setIsSelect(1);
        }
        // Passes the updated list so the adapter redraws every row as selected.
        adapter.refreshData(displayedCollections);
    }
    /**
     * 我的收藏
     */
    private class GetMyCollection extends AsyncTask<Integer, Void, List<Collection>> {
        /**
         * Filled from the response in doInBackground.
         */
        String errorToast = "";

        @Override
        protected List<Collection> doInBackground(Integer... integers) {
            try {

                // integers[0] is the page number and integers[1] the page size, in the order
                // passed to executeOnExecutor. DataHandle starts from an empty list and parses the
                // response as List<Collection> through the TypeToken.
                DataHandle<List<Collection>> dataHandle = new DataHandle(new ArrayList<Collection>())
                        .appCallPost(AppCallPost.getMyCollection(integers[0], integers[1]), new TypeToken<List<Collection>>() {
                        }.getType());
                List<Collection> collections = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();

                return collections;
            } catch (Exception e) {

                // On any failure the exception goes to ExCatch and null is returned to
                // onPostExecute.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Collection> collections) {
            super.onPostExecute(collections);

            try {
                // A null result makes addAll throw; the catch below reports it and both lists stay
                // as they were.
                fetchedCollections.addAll(collections);
                // An empty accumulated list, such as no collections left after a delete, closes
                // the screen.
                if (fetchedCollections.size() > 0) {
                    if (displayedCollections.size() > 0) {
                        //把之前选择的还是保持选中
                        for (int i = 0; i < fetchedCollections.size(); i++) {
                            for (int j = 0; j < displayedCollections.size(); j++) {
                                if (displayedCollections.get(j).getIsSelect() == 1) {
                                    if(displayedCollections.get(j).getId()==fetchedCollections.get(i).getId()){
                                        fetchedCollections.get(i).setIsSelect(1);
                                        break;
                                    }
                                }

                            }
                        }
                    }

                    // displayedCollections is replaced by the whole accumulated list, not only the
                    // new page.
                    displayedCollections.clear();
                    displayedCollections.addAll(fetchedCollections);
                    if (displayedCollections.size() > 0) {
                        adapter.refreshData(displayedCollections);
                    }else {
                        finish();
                    }
                } else {
                    finish();
                }


            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
    /**
     * 删除收藏
     */
    private class DeleteBatch extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... integers) {

            try{
                // All ids go out in one request, and the reply is parsed as a Boolean that starts
                // as false.
                return new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.DeleteBatch(integers[0]),new com.google.gson.reflect.TypeToken<Boolean>(){}.getType()).getResult();

            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            // Any failure reaches this line and returns null.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean resultIsSuccess) {
            super.onPostExecute(resultIsSuccess);
            try{
                // A null result throws when it is unboxed here; the catch reports it and no toast
                // appears.
                if (resultIsSuccess) {
                    Toast.makeText(EditMyCollectionsActivity.this, getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                    // After a delete both lists are emptied and loading restarts at page 1.
                    // pageNumber is reset as well, so the next load-more asks for page 2.
                    pageNumber = 1;
                    // Clearing both lists means the reload starts without the deleted items and
                    // with no old selection flags to carry over.
                    fetchedCollections.clear();
                    displayedCollections.clear();
                    selectedCount=0;
                    delete.setBackgroundColor(Color.parseColor("#999999"));
                    loadTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(),
                            1, pageSize);
                    // Posts an EventBusMessage with code 402 on the default bus after a successful
                    // delete.
                    EventBus.getDefault().post(new EventBusMessage(402));
                }else {
                    Toast.makeText(EditMyCollectionsActivity.this, getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
