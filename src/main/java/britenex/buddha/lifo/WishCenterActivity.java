/*
 * Shows the signed-in user's wishes in a grid, filled first from a local database cache and then
 * from the server page by page. onCreate binds views and runs GetDataFromDb, whose onPostExecute
 * then starts GetWishFromServer at page 1. Refresh and load-more reuse that task with pageIndex
 * reset or incremented, and a page-1 result rewrites the cache table. Tapping an item opens a
 * dialog built in showWishDialog whose buttons lead to deleting, a meditation step, achieving the
 * wish, or the donation page. The dialog widgets and dialogWish are fields shared by
 * showWishDialog, the click handlers and the tasks' onPostExecute, so they always refer to the
 * most recently opened dialog.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.WishCenterAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.db.WishBeanDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.view.WishDetailDialog;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 许愿中心
 */
public class WishCenterActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    /**
     * Rows requested per server page, passed with pageIndex to getMyAllWish.
     */
    private static final int PAGE_SIZE = 18;
    /**
     * Holds only the latest server fetch; each refresh or load-more overwrites it, and onDestroy
     * cancels it.
     */
    private AsyncTask<String, String, List<WishBean>> serverTask;
    /**
     * Database read started by initData and again after a wish is achieved; onDestroy cancels it.
     */
    private AsyncTask<String, String, Boolean> dbTask;
    private AsyncTask<Integer, Void, Boolean> wishTask;
    /**
     * Rebuilt on every showWishDialog call, so dismiss calls act on the latest dialog.
     */
    private Dialog dialog;
    private TextView titleText;//愿望和愿望的标题
    private ImageView wishStateImage;//愿望的状态的图片
    private TextView contentText;//愿望内容
    private TextView deleteButton;//删除按钮
    private TextView alreadyFinishButton;//了愿按钮
    private RelativeLayout wishTagLayout;//愿望的框框
    private TextView meditationFinishButton;//冥想结束按钮
    private ImageView closeButton;//关闭按钮
    private TextView userNameText;//用户的名字
    private TextView wishTimeText;//许愿时间
    private TextView dialogNameText;//愿望对话框名称
    /**
     * Set in showWishDialog; onDeleteClick sends this wish's id rather than looking up by
     * position.
     */
    private WishBean dialogWish;//对话框显示的愿望




    private WishCenterAdapter adapter;
    /**
     * 1-based page number sent to the server; GetWishFromServer reads it both in the background
     * and in onPostExecute, so its value at completion decides replace versus append.
     */
    private int pageIndex = 1;
    /**
     * Filled by GetDataFromDb on the background thread and copied into wishes on the UI thread.
     */
    private List<WishBean> loadedWishes = new ArrayList<>();
    /**
     * The same list instance is given to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<WishBean> wishes = new ArrayList<>();
    private WishBeanDao wishDao;
    @Bind(R.id.recycler_view)
    SuperRecyclerView recyclerView;
    @Bind(R.id.no_wish_record)View noWishRecord;
    private WishDetailDialog detailDialog;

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

    /**
     * Both title controls close the screen.
     */
    @OnClick({R.id.title_back, R.id.title_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_center);
        // Binding must come before initView and initTitleAndLoading, which use the bound title
        // views.
        ButterKnife.bind(this);
        initView();
        startLoading();
    }

    private void startLoading() {
        initTitleAndLoading();
        initData();
    }

    private void initTitleAndLoading() {
        mTitleName.setText(getResources().getString(R.string.my_wish));
        // The indicator is hidden later by dismissLoading in the database or server task.
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views; the delete and achieve tasks test recyclerView for null
        // before touching the UI.
        ButterKnife.unbind(this);
        if (dbTask != null) {
            // Cancelling stops onPostExecute from running, so a finished task cannot update views
            // after destruction.
            dbTask.cancel(true);
            dbTask = null;
        }
        if (serverTask != null) {
            serverTask.cancel(true);
            serverTask = null;
        }
    }

    /**
     * 刷新加载
     */
    @Override
    public void onRefresh() {
        // Page 1 makes GetWishFromServer replace the shown list and rewrite the cache.
        pageIndex = 1;
        serverTask = new GetWishFromServer().execute("");
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Incremented before the fetch: after page 1 has loaded, the first load-more requests page
        // 2.
        pageIndex++;
        serverTask = new GetWishFromServer().execute("");
    }

    /**
     * 愿望项单击
     */
    private void onWishItemClick(View view, Object obj, int position) {
        // position is the adapter position and indexes directly into wishes.
        try {
            showWishDialog(position);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * 删除按钮点击
     */
    private void onDeleteClick(int position, View view) {
        // The dialog is closed first; the result is reported through a toast and list update in
        // DeleteWishTask.
        dialog.dismiss();
        // Each call creates a new cached thread pool to run the task.
        wishTask = new DeleteWishTask()
                .executeOnExecutor(Executors.newCachedThreadPool(), dialogWish.getId());
    }
    /**
     * 未了愿时进入冥想，否则跳到捐款页面
     */
    private void onMeditationClick(int position, View view) {
        // Status 1 is the state before achieving; removeWishById sets 2 afterwards, so the same
        // button later opens the donation page.
        if (wishes.get(position).getStatus() == 1){
            titleText.setText(getString(R.string.meditation_wish));
            wishTagLayout.setBackgroundResource(R.drawable.willing);
            contentText.setText(getString(R.string.meditation_content));
            // Only the meditation-finish button stays visible, hiding achieve, close and delete
            // until the wish is achieved.
            meditationFinishButton.setVisibility(View.VISIBLE);
            alreadyFinishButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            dialogNameText.setVisibility(View.VISIBLE);

        }else {
            dialog.dismiss();
            startActivity(new Intent(WishCenterActivity.this, DonateHomeWebActivity.class));
        }
    }
    /**
     *冥想结束按钮点击
     * 了愿功能
     */
    private void onAchieveClick(int position, View view) {
        // Restores the wish text and title over the meditation text before the server call.
        contentText.setText(wishes.get(position).getContents());
        titleText.setText(getString(R.string.wish));
        dialogNameText.setVisibility(View.GONE);
        // Sends the wish id with new status 2; the dialog's achieved look is applied in
        // AchieveWishTask.onPostExecute on success.
        wishTask = new AchieveWishTask()
                .executeOnExecutor(Executors.newCachedThreadPool(), wishes.get(position).getId(),2);
    }

    /**
     * 显示愿望对话框
     */
    private void showWishDialog(int pos) {
        try {
            // A fresh dialog and view set is made each time, overwriting the shared widget fields.
            dialog = new Dialog(this, R.style.Dialog);
            dialogWish = this.wishes.get(pos);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_let, null);
            dialog.setContentView(view);
            //愿望和冥想标题
            titleText = view.findViewById(R.id.title);
            //愿望或冥想的内容
            contentText = view.findViewById(R.id.dialog_tv_content);
            // 愿望状态的图片
            wishStateImage = view.findViewById(R.id.wish_state);
            //删除按钮
            deleteButton = view.findViewById(R.id.wish_delete_btn);
            //已了愿和捐款金额
            alreadyFinishButton = view.findViewById(R.id.wish_already_finish_btn);
            //愿望的背景框
            wishTagLayout = view.findViewById(R.id.wish_center_tag);
            //冥想结束
            meditationFinishButton = view.findViewById(R.id.meditation_finish);
            //关闭
            closeButton = view.findViewById(R.id.close_wish);
            //用户名字
            userNameText = view.findViewById(R.id.user_name);
            //许愿时间
            wishTimeText = view.findViewById(R.id.wish_time);
            dialogNameText = view.findViewById(R.id.dialog_tv_name);
            // Status 1 keeps the achieve button with its label; any other status hides the button
            // and shows the achieved frame.
            if (this.wishes.get(pos).getStatus() == 1) {
                wishStateImage.setVisibility(View.GONE);
                alreadyFinishButton.setText(getString(R.string.yi_shi_xian));
                wishTagLayout.setBackgroundResource(R.drawable.not_willing);
            } else {
                wishStateImage.setVisibility(View.GONE);
                alreadyFinishButton.setVisibility(View.GONE);
                wishTagLayout.setBackgroundResource(R.drawable.already_willing);
            }
            contentText.setText(this.wishes.get(pos).getContents());
            UserInfo userInfo = MainApplication.userInfo;
            // The user name stays as the layout default when no user is stored.
            if (userInfo != null) {
                userNameText.setText(userInfo.getName());
            }
            wishTimeText.setText(TimeUtil.toDotDate(this.wishes.get(pos).getCreateTime()));
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            //设置宽
            DisplayMetrics d = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(d);
            double width = d.widthPixels;
            // For example, a display 1080 px wide gives a dialog 864 px wide.
            int widths = (int) (width * 0.8); //0.8可以随意改，这样就是屏幕宽的80%;
            // getWindow can return null, in which case the dialog keeps its default width.
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = widths;
                window.setAttributes(params);
            }
            // Each listener captures pos, the item's index when the dialog was opened.
            deleteButton.setOnClickListener( view1 -> onDeleteClick(pos,view1));
            alreadyFinishButton.setOnClickListener(view1 -> onMeditationClick(pos,view1));
            meditationFinishButton.setOnClickListener(view1 -> onAchieveClick(pos,view1));
            closeButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * 初始化加载愿望
     */
    private void initData() {
        try {
            this.wishDao = new WishBeanDao(this);
            // The read is started before the adapter exists, but its onPostExecute runs on the UI
            // thread only after initData returns, so adapter is set by then.
            dbTask = new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
            adapter = new WishCenterAdapter(this, wishes);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            // Attaches the shared wishes list to the recycler view with load-more support.
            recyclerViewManage.setupLoadMoreList(recyclerView, adapter, recyclerViewManage.createGridLayoutManager(1, 3));
            // This activity receives onRefresh and onLoadMore.
            recyclerView.setLoadingListener(this);
            adapter.setOnItemClickListener( (view, obj, position) -> onWishItemClick(view, obj, position));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

    }

    /**
     * 解析愿望列表
     */
    public List<WishBean> parseWishes(AppCall appCall, int pageIndex) {
        List<WishBean> wishes = new ArrayList<WishBean>();
        if (appCall != null) {
            // 返回结果有错误信息时返回空列表
            if (!"".equals(appCall.Error)) {
            } else if (appCall.Result == null
                    || TextUtils.isEmpty(appCall.Result.toString())) {
                if (appCall.UsePool) {
                    return null;
                }
            } else {
                try {
                    // Result is serialized back to JSON with Gson so org.json can reach its Rows
                    // array.
                    JSONObject jsonObject = new JSONObject(
                            new Gson().toJson(appCall.Result));
                    JSONArray jsonArray = jsonObject.getJSONArray("Rows");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // A missing field throws JSONException; the catch below then returns the
                        // wishes parsed so far and skips the cache write.
                        String content = obj.getString("Contents");
                        String createTime = obj.getString("CreateTime");
                        WishBean wishBean = new WishBean(content, createTime);
                        wishBean.setRequestSign(appCall.ResponseSign);
                        wishes.add(wishBean);
                    }
                    // Only a non-empty first page rewrites the cache, so an empty page 1 keeps the
                    // old cached wishes.
                    if (pageIndex == 1 && wishes.size() > 0) {
                        wishDao.deleteAll();
                        wishDao.insertAll(wishes);
                    }
                } catch (JSONException e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
        return wishes;
    }

    /**
     * 从数据库加载缓存的愿望
     */
    private class GetDataFromDb extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                List<WishBean> wishBeans = wishDao.getAll();
                // true means nothing to show: the cache is null or empty, or the read failed.
                if (wishBeans == null || wishBeans.size() <= 0) {
                    return true;
                }
                // Only the reference is stored here; it is copied into the adapter list in
                // onPostExecute.
                loadedWishes = wishBeans;
                return false;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return true;
            }
        }

        @Override
        protected void onPostExecute(Boolean noWishes) {
            super.onPostExecute(noWishes);
            try {
                if (!noWishes) {
                    //显示数据库缓存的愿望
                    wishes.clear();
                    wishes.addAll(loadedWishes);
                    adapter.notifyDataSetChanged();
                    pageIndex++;
                    // Cached data is shown at once, so the loading indicator goes away before the
                    // server answers; with an empty cache it stays until the server task finishes.
                    dismissLoading();
                    noWishRecord.setVisibility(View.INVISIBLE);
                } else {
                    noWishRecord.setVisibility(View.VISIBLE);
                }
                // The server fetch always starts from page 1, so fresh results replace the cached
                // ones when they arrive.
                pageIndex = 1;
                serverTask = new GetWishFromServer().execute("");
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 刷新更多
     */
    private class GetWishFromServer extends AsyncTask<String, String, List<WishBean>> {
        @Override
        protected List<WishBean> doInBackground(String... strings) {
            try {
                // DataHandle starts with an empty list as its default result.
                DataHandle dataHandle = new DataHandle<List<WishBean>>(
                        new ArrayList<WishBean>());
                Object[] appCallPost = AppCallPost.getMyAllWish(pageIndex, PAGE_SIZE);
                dataHandle = dataHandle.appCallPost(appCallPost,
                        new TypeToken<List<WishBean>>() {
                        }.getType());
                // The result can be null when the call fails.
                List<WishBean> wishBeans = (List<WishBean>) dataHandle.getResult();
                try {
                    if (wishBeans != null) {
                        for (int i = 0; i < wishBeans.size(); i++) {
                            // Every returned wish is tagged with the response's sign.
                            wishBeans.get(i).setRequestSign(
                                    dataHandle.getAppcallObj().ResponseSign);
                        }
                    }
                    // On page 1 the cache table is cleared and refilled with this page, so the
                    // cache holds only the first page.
                    if (pageIndex == 1) {
                        wishDao.deleteAll();
                        if (wishBeans.size() > 0) {
                            wishDao.insertAll(wishBeans);
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                return wishBeans;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);

            }
            // Reached only when the outer call throws; onPostExecute treats null like an empty
            // page.
            return null;
        }

        @Override
        protected void onPostExecute(List<WishBean> wishes) {
            super.onPostExecute(wishes);
            try {
                dismissLoading();
                // A non-empty page 1 replaces the list; later pages append. A failed load comes
                // back as an empty list and keeps the wishes shown.
                if (pageIndex == 1 && wishes != null && wishes.size() > 0) {
                    WishCenterActivity.this.wishes.clear();
                }
                // An empty or null page turns off load-more until a later fetch returns rows.
                if (wishes == null || wishes.size() == 0) {
                    recyclerView.setNoMore(true);
                } else {
                    WishCenterActivity.this.wishes.addAll(wishes);
                    recyclerView.setNoMore(false);
                }
                adapter.notifyDataSetChanged();
                // The placeholder shows only when the whole list, not just this page, is empty.
                if (WishCenterActivity.this.wishes != null && WishCenterActivity.this.wishes.size() > 0) {
                    adapter.notifyDataSetChanged();
                    noWishRecord.setVisibility(View.INVISIBLE);
                } else {
                    noWishRecord.setVisibility(View.VISIBLE);
                }
                // Both are called so that whichever indicator, refresh or load-more, started this
                // fetch is ended.
                recyclerView.completeRefresh();
                recyclerView.completeLoadMore();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 删除愿望
     */
    private class DeleteWishTask extends AsyncTask<Integer, Void, Boolean> {
        private String errorToast;
        private int wishId = 0;

        @Override
        protected Boolean doInBackground(Integer... integer) {
            try {
                // Kept so onPostExecute can remove the matching wish from the list.
                this.wishId = integer[0];
                DataHandle dataHandle = new DataHandle<>(new Boolean(false));
                Object[] appCallPost = AppCallPost.deleteWish(integer[0]);
                dataHandle = dataHandle.appCallPost(appCallPost,
                        new TypeToken<Boolean>() {
                        }.getType());
                // If getResult is null, unboxing throws, and the catch makes the task return null,
                // which onPostExecute treats as not deleted.
                boolean result = (Boolean) dataHandle.getResult();
                this.errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean deleted) {
            super.onPostExecute(deleted);
            try {
                // After onDestroy unbinds, recyclerView is null and the UI is left alone.
                if (recyclerView == null) return;
                if (deleted != null && deleted) {
                    showToast(getString(R.string.common_delete_success));
                    // Broadcasts a change message on the default EventBus.
                    EventBus.getDefault().post(new EventBusMessage(80));
                    if (detailDialog != null && detailDialog.isShowing()) {
                        detailDialog.dismiss();
                    }
                    // true removes the wish from the shown list rather than marking it achieved.
                    removeWishById(wishId, true);
                }
                // Runs whether or not the delete succeeded.
                dismissLoading();
            } catch (Exception e) {
                try {
                    ExCatch.catchUpLoad(e);
                } catch (Exception e1) {
                    ExCatch.catchUpLoad(e1);
                }
            }
        }
    }

    /**
     * 删除愿望或了愿
     */
    private void removeWishById(int wishId, boolean isDeleted) {
        try {
            for (int i = 0; i < wishes.size(); i++) {
                if (wishes.get(i).getId() == wishId) {
                    if (isDeleted) {
                        // Removal happens just before the break, so the shifted indexes are never
                        // read.
                        wishes.remove(i);
                    } else {
                        wishes.get(i).setStatus(2);//修改状态：了愿
                        if (detailDialog != null) {
                            detailDialog.updateFinishState(2);
                        }
                    }

                    // For example, deleting the last remaining wish hides the list and shows the
                    // placeholder.
                    if (wishes.size() == 0) {
                        noWishRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noWishRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 了愿
     */
    private class AchieveWishTask extends AsyncTask<Integer, Void, Boolean> {
        private String errorToast;
        private int wishId = 0;

        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                this.wishId = integers[0];
                DataHandle dataHandle = new DataHandle<>(new Boolean(false));
                // integers[1] is the new status, 2 when called from onAchieveClick.
                Object[] appCallPost = AppCallPost.updateCardStatus(integers[0], integers[1]);
                dataHandle = dataHandle.appCallPost(appCallPost,
                        new TypeToken<Boolean>() {
                        }.getType());
                boolean result = (Boolean) dataHandle.getResult();
                // Kept so a failed update can show the server's message.
                this.errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean updated) {
            super.onPostExecute(updated);
            try {
                if (recyclerView == null) return;
                if (updated != null && updated) {
                    EventBus.getDefault().post(new EventBusMessage(80));
                    WishCenterActivity.this.showToast(getString(R.string.wish_achieve_success));
                    meditationFinishButton.setVisibility(View.GONE);
                    wishStateImage.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(WishCenterActivity.this,R.anim.anim_scale_in);
                    wishTagLayout.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // By the time the animation ends, removeWishById has already set
                            // status 2, so the relabeled button now leads onMeditationClick to the
                            // donation page.
                            alreadyFinishButton.setVisibility(View.GONE);
                            deleteButton.setVisibility(View.VISIBLE);
                            wishTagLayout.setBackgroundResource(R.drawable.already_willing);
                            // Rereads the cache, which in turn starts a page-1 server fetch and
                            // refreshes the list.
                            dbTask = new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
                            alreadyFinishButton.setText(getString(R.string.go_to_donate_now));
                            closeButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Runs synchronously, before the animation finishes, and marks the wish
                    // achieved in the list.
                    removeWishById(wishId, false);
                } else if (!TextUtils.isEmpty(errorToast)) {
                    WishCenterActivity.this.showToast(errorToast);
                }
                // Runs on both success and failure.
                dismissLoading();
            } catch (Exception e) {
                try {
                    ExCatch.catchUpLoad(e);
                } catch (Exception e1) {
                    ExCatch.catchUpLoad(e1);
                }
            }
        }
    }


}
