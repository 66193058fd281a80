/*
 * Loads the groups that belong to one type id, 15 per page, and shows the accumulated list in a
 * view. loadGroups restarts at page 1 and loadMore advances the page. Both start a background
 * request whose reply is merged into the shared list on the main thread. cancel stops the current
 * task and detaches the view, so later replies are dropped.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserGroupListP;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * @describe 获取群列表
 */
public class GroupTypeListPresenter extends BasePresenter implements IUserGroupListP {
    private IUserGroupListV view;
    private AsyncTask<String, Void, List<DtoGroupSimpleInfo>> loadTask;
    private List<DtoGroupSimpleInfo> groups = new ArrayList<>();//聊天组件分组
    private int page = 1, pageSize = 15;
    private int typeId = 1001;//群分组信息
    public GroupTypeListPresenter(Context context, IUserGroupListV view, int typeId) {
        super(context);
        this.view = view;
        // The constructor argument always replaces the 1001 default before any request is made.
        this.typeId = typeId;
    }

    @Override
    public List<DtoGroupSimpleInfo> getGroups() {
        return groups;
    }

    @Override
    public void loadGroups() {
        page = 1;
        // executeOnExecutor runs the task on its own pool instead of the shared serial AsyncTask
        // queue.
        loadTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        view = null;
    }

    @Override
    public void loadMore() {
        page++;
        // No earlier task is cancelled first, so replies for a reset load and for the next page
        // can both arrive, each reading page at that moment.
        loadTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetUserAddGroups extends AsyncTask<String, Void, List<DtoGroupSimpleInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... param) {
            try {
                DataHandle<List<DtoGroupSimpleInfo>> data = new DataHandle<List<DtoGroupSimpleInfo>>(new ArrayList<DtoGroupSimpleInfo>()).appCallPost(AppCallPost.getGroupForType(typeId, page, pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
                }.getType());
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A failed call returns null, which onPostExecute counts as an empty page.
            return null;
        }


        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> groups1) {
            super.onPostExecute(groups1);
            boolean over = false;
            try {
                if (view == null) return;
                // Page 1 replaces the list, so a reload after scrolling does not duplicate rows.
                if (page == 1) {
                    groups.clear();
                }

                if (groups1 == null || groups1.size() == 0) {
                    over = true;
                }else {
                    groups.addAll(groups1);
                    // A page shorter than 15 ends paging: 15 rows keeps over false and 9 rows sets
                    // it true. An empty or null reply sets it true without adding anything.
                    if (groups1.size() < pageSize) over = true;
                }

                if (groups != null && groups.size() > 0) {
                    view.showGroups(groups, over);
                } else {
                    // Only when the list is still empty does the view get either its offline state
                    // through showLoading7 or, when the network is up, its empty view.
                    if (!Common.isNetworkAvailable(mContext)) {
                        view.showLoading7();
                    } else {
                        view.showEmptyView();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
