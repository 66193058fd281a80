/*
 * Shows the user's collected items in a swipeable list and loads them from the server one page at
 * a time. onCreate binds the views, registers for EventBus messages, sets up the title bar and
 * then, in initData, builds the adapter, the swipe-to-delete menu and the load-more listener
 * before starting the first page request. Each GetMyCollection result is appended to the shared
 * collections list, and the whole list is pushed to the adapter. MyCollectionDelete removes an
 * entry from that list only after the server reports success. pageIndex is shared by both
 * load-more paths and the reload event, and onDestroy cancels any pending task.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.activity.adapter.MyCollectionsAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.CollectionDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.Collection;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.interf.OnItemViewClickListen;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.master.adapter.MyCollectionAdapter;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The LoadingListener callbacks belong to the SuperRecyclerView interface; onRefresh does nothing
 * and onLoadMore requests the next page.
 */
public class MyCollectionsActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    @Bind(R.id.title_back)
    ImageView       mTitleBack;
    @Bind(R.id.title_name)
    TextView        mTitleName;
    @Bind(R.id.title_img1)
    ImageView       mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView       mTitleImg2;
    @Bind(R.id.title_text1)
    TextView        mTitleText1;
    @Bind(R.id.title_view)
    View            mTitleView;
    @Bind(R.id.no_data_img)
    ImageView       mNoDataImg;
    @Bind(R.id.no_data_text)
    TextView        mNoDataText;
    @Bind(R.id.no_data)
    RelativeLayout  noData;
    @Bind(R.id.app_title_layout)
    RelativeLayout  appTitleLayout;
    @Bind(R.id.swipe_menu_recycler_view)
    SwipeMenuRecyclerView swipeMenuRecyclerView;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private MyCollectionAdapter myCollectionAdapter;
    @Bind(R.id.recycle_collection)
    SuperRecyclerView mSuperRecyclerView;

    private DialogUtil dialogUtil;

    /**
     * Single list behind the adapter. Pages are appended in arrival order, and the swipe-menu
     * delete indexes it by adapter position, so it must stay in the same order as the rows on
     * screen.
     */
    private List<Collection> collections     = new ArrayList<>();
    private MyCollectionsAdapter collectionsAdapter;
    LinearLayoutManager layoutManager;

    /**
     * The page number starts at 1. onLoadMore increments it before each request, a failed or empty
     * page gives it back, and the reload event sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Number of items asked for in each page request, sent as the second task parameter.
     */
    private int pageSize  = 15;

    private CollectionDao collectionDao;//收藏数据库管理

    /**
     * Holds the most recent task of each kind so onDestroy can cancel it; a new request overwrites
     * the reference, so only the latest one is cancelled.
     */
    private AsyncTask collectionTask;
    private AsyncTask deleteTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Binding has to come before initView and initData, because both read the bound view
        // fields right away.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.user_center_collection));
        mTitleText1.setText(getString(R.string.edit));
        // A bare setTextSize value is in sp.
        mTitleText1.setTextSize(16);
        mTitleText1.setTextColor(Color.parseColor("#333333"));
    }

    private void initData() {
        // If any setup step throws, the error goes to ExCatch and the steps after it in this block
        // are skipped.
        try {
            collectionDao = new CollectionDao(MyCollectionsActivity.this);
            collectionDao.getAll();
            collectionsAdapter = new MyCollectionsAdapter(this, new OnItemViewClickListen() {
                @Override
                public void onItemClicked(int position, Object o) {
                    try {
                        Collection collection = (Collection) o;
                        // The type id picks the destination. 1 opens nothing, 3 opens NewsDetail,
                        // 2 opens CollectionLife and any other value opens DynamicDetailActivity.
                        // All three pass getOtherId, not getId, for example a typeId of 7 goes to
                        // the dynamic detail page.
                        if (collection.getTypeId() == 1) {// 此类型不跳转

                        } else if (collection.getTypeId() == 3) {
                            Intent intent = new Intent(MyCollectionsActivity.this, NewsDetail.class);
                            intent.putExtra("sanskritSoundTypeId1", collection.getOtherId());
                            intent.putExtra("name", collection.getTitle());
                            startActivity(intent);
                        } else if (collection.getTypeId() == 2) {
                            Intent intent = new Intent(MyCollectionsActivity.this, CollectionLife.class);
                            intent.putExtra("Id", collection.getOtherId());
                            startActivity(intent);
                        } else {//动态
                            Intent intent = new Intent(MyCollectionsActivity.this, DynamicDetailActivity.class);
                            intent.putExtra("dynamic_id", collection.getOtherId());
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                }

                @Override
                public void onItemViewClicked(int position, Object o, View view) {//分享或删除
                    try {
                        Collection collection = (Collection) o;
                        PopUpManger popUpManger = new PopUpManger();
                        // The popup is anchored to the tapped view and reports the chosen action
                        // as a code through setCommentListener.
                        popUpManger.showDeleteSharePopup(MyCollectionsActivity.this, view);
                        popUpManger.setCommentListener(new PopUpManger.CommentPopWindowListener() {
                            @Override
                            public void onCommentAction(int action) {
                                if (action == 4) {// 分享
                                    // Share goes through a different ShareManage dialog for type
                                    // 2, for type 3 and for every other type, each built from the
                                    // item's otherId and contents.
                                    if (collection.getTypeId() == 2) {
                                        new ShareManage().showShareDialogWithPublish(MyCollectionsActivity.this, DynamicsConstant.fromContent(MyCollectionsActivity.this, collection.getOtherId(), collection.getContents(), 22), collection.getOtherId(), collection.getContents(), new ShareManageAbstr() {
                                        });
                                    } else if (collection.getTypeId() == 3) {
                                        new ShareManage().showShareDialogWithDynamic(MyCollectionsActivity.this, DynamicsConstant.fromContent(MyCollectionsActivity.this, collection.getOtherId(), collection.getContents(), 3), collection.getOtherId(), collection.getContents(), 11, 0, new ShareManageAbstr() {
                                        });
                                    } else {
                                        new ShareManage().showShareDialogType19(MyCollectionsActivity.this, collection.getOtherId(), collection.getContents(), new ShareManageAbstr() {
                                        });
                                    }
                                } else if (action == 5) {//删除
                                    // The loading indicator shown here is dismissed in
                                    // MyCollectionDelete.onPostExecute.
                                    showLoading();
                                    // Each request gets a new cached thread pool rather than the
                                    // default AsyncTask executor.
                                    deleteTask = new MyCollectionDelete().executeOnExecutor(Executors.newCachedThreadPool(), collection);
                                }
                            }
                        });
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                }
            });

            swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                    // Every row gets the same right-side menu: one red delete item, as tall as the
                    // row and 80dp wide.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectionsActivity.this);
                    deleteItem.setBackgroundColor(Color.parseColor("#FF0000"))
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setTextSize(16)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(Utils.dpToPx(MyCollectionsActivity.this, 80));
                    rightMenu.addMenuItem(deleteItem);
                }
            };
            swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
            swipeMenuRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    // The adapter position is used further down as an index into collections,
                    // which matches because the adapter is always refreshed from that list.
                    menuBridge.closeMenu();
                    int adapterPosition = menuBridge.getAdapterPosition();
                    // Without a login the user only sees a toast and is sent to LoginActivity, and
                    // nothing is deleted.
                    if (UserInfo.isLogin()) {
                        dialogUtil = new DialogUtil(MyCollectionsActivity.this, getString(R.string.delete_practice),
                                getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                dialog.dismiss();
                                deleteTask = new MyCollectionDelete().executeOnExecutor(Executors.newCachedThreadPool(), collections.get(adapterPosition));
                            }
                        });
                    } else {
                        Toast.makeText(MyCollectionsActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(MyCollectionsActivity.this, LoginActivity.class));
                    }
                }
            });

            swipeMenuRecyclerView.setAdapter(collectionsAdapter);
            // Adds a transparent 8dp spacing between rows.
            DefaultItemDecoration itemDecoration = new DefaultItemDecoration(Color.parseColor("#00000000"), -1, Utils.dpToPx(this, 8));
            swipeMenuRecyclerView.addItemDecoration(itemDecoration);
            // Pull-to-refresh is turned off, so only the load-more gesture at the bottom fetches
            // data.
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // The page is advanced before the request; GetMyCollection steps it back if
                    // that page comes back empty. finishLoadMore(100) closes the footer after 100
                    // ms without waiting for the result.
                    pageIndex++;
                    collectionTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                    smartRefresh.finishLoadMore(100);
                }
            });

            // The first request uses the initial pageIndex of 1.
            collectionTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so share dialogs opened from this screen get their
        // platform callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onClick(View view) {
        // The right-hand title text opens the edit screen; the back arrow and the title itself
        // both close this screen.
        switch (view.getId()) {
            case R.id.title_text1:
                Intent intent = new Intent(this, EditMyCollectionsActivity.class);
                startActivity(intent);
                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled tasks do not run onPostExecute, so a result that arrives late does not touch
        // views that have just been unbound.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (collectionTask != null) {
            collectionTask.cancel(true);
            collectionTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getType() == 402) {//重新加载收藏列表
            // Clearing the list first stops the refetched first page from being appended after the
            // old rows.
            collections.clear();
            pageIndex = 1;
            collectionTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(), 1, pageSize);
        }
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Same paging as the SmartRefreshLayout listener in initData, but without closing a
        // load-more footer.
        pageIndex++;
        collectionTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }


    //数据接口返回
    class GetMyCollection extends AsyncTask<Integer, Void, List<Collection>> {
        String errorToast = "";

        @Override
        protected List<Collection> doInBackground(Integer... params) {
            try {
                // DataHandle is given an empty list as its default; params[0] is the page and
                // params[1] the page size. Any exception gives null.
                DataHandle data = new DataHandle(new ArrayList<Collection>()).appCallPost(AppCallPost.getMyCollection(params[0], params[1]), new TypeToken<List<Collection>>() {
                }.getType());
                List<Collection> list = (List<Collection>) data.getResult();
                errorToast = data.getErrorToast();
                return list;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Collection> collectionList) {
            super.onPostExecute(collectionList);
            try {
                dismissLoading();
                // Rolls back the page advanced by load-more. For example, if page 3 comes back
                // empty, pageIndex goes back to 2 and the next load-more asks for 3 again. Page 1
                // is never decremented.
                if ((collectionList == null || collectionList.size() == 0) && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                // The new page is appended, and the adapter then gets the full accumulated list,
                // not just the page.
                collections.addAll(collectionList);
                // With no items at all, the list and the edit action are hidden and the
                // empty-state view is shown.
                if (collections.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                    mTitleText1.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    mTitleText1.setVisibility(View.VISIBLE);
                    collectionsAdapter.refreshData(collections);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    //删除数据接口返回
    private class MyCollectionDelete extends AsyncTask<Collection, Void, Boolean> {
        /**
         * Kept so onPostExecute knows which entry to remove after the server answers.
         */
        Collection collection;

        @Override
        protected Boolean doInBackground(Collection... params) {
            try {
                // A null item counts as a failed delete, so the user sees the error toast.
                if (params[0] == null) {
                    return false;
                } else {
                    collection = params[0];
                    // The server delete is keyed by getId, while navigation and the stored
                    // preference below use getOtherId.
                    DataHandle data = new DataHandle(new Boolean(false)).appCallPost(AppCallPost.deleteMyCollection(collection.getId()), new TypeToken<Boolean>() {
                    }.getType());
                    Boolean result = (Boolean) data.getResult();
                    return result;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            try {
                dismissLoading();
                if (isSuccess) {
                    Toast.makeText(MyCollectionsActivity.this, getString(R.string.common_delete_success),Toast.LENGTH_SHORT).show();
                    // The instance removed here is the one taken from collections when the delete
                    // began.
                    collections.remove(collection);
                    if (collections != null && collections.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                        smartRefresh.setVisibility(View.GONE);
                    } else {
                        noData.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        collectionsAdapter.refreshData(collections);
                    }
                    // If the deleted item's otherId is the one stored under CollectionLifoId, the
                    // stored value is reset to -1 so it no longer points at the removed item.
                    if (collection != null && collection.getOtherId() == SpUtil.getInt2(MyCollectionsActivity.this, "CollectionLifoId")) {
                        SpUtil.putInt2(MyCollectionsActivity.this, "CollectionLifoId", -1);
                    }
                } else {
                    Toast.makeText(MyCollectionsActivity.this, getString(R.string.common_delete_error),Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

}
