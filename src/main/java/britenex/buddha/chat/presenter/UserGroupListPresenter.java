/*
 * Pages through a user's groups in two phases for an IUserGroupListV view, all appended into one
 * groups list. The first phase loads the groups the user created
 * (AppCallPost.GetUserCreateGroups), and once those run out the second loads the groups the user
 * joined (AppCallPost.GetUserAddGroups). The endReached field records which phase is active, and
 * page holds the position inside it. When the created-groups task detects the end, it resets page
 * to 1 and starts the joined-groups task itself. The first row of page 1 in each phase carries a
 * section title whose text depends on isMine, and cancel stops both tasks and clears the view so
 * pending callbacks return without touching it.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserGroupListP;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserGroupListPresenter extends BasePresenter implements IUserGroupListP{

    private IUserGroupListV view;
    private List<DtoGroupSimpleInfo> groups;
    private int page = 1;
    private int pageSize = 15;
    /**
     * False while created groups remain. It is set true when a created page comes back short or
     * empty, which switches later loads to joined groups.
     */
    private boolean endReached = false;
    private AsyncTask<String, Void, List<DtoGroupSimpleInfo>> addGroupsTask;
    private AsyncTask<String, Void, List<DtoGroupSimpleInfo>> createGroupsTask;
    /**
     * Identifies whose groups are requested and is passed unchanged to both endpoints.
     */
    private String              userCode = "";
    private boolean isMine = true;

    public UserGroupListPresenter(Context context, IUserGroupListV view, String userCode, boolean isMine){
        super(context);
        this.view = view;
        groups = new ArrayList<>();
        this.userCode = userCode;
        this.isMine = isMine;
    }

    @Override
    public List<DtoGroupSimpleInfo> getGroups() {
        return groups;
    }

    @Override
    public void loadGroups() {
        // Restarts the first phase. The list itself is cleared only when the page-1 result
        // arrives.
        page = 1;
        endReached = false;
        createGroupsTask = new GetUserCreateGroups().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        if(addGroupsTask != null){
            addGroupsTask.cancel(true);
            addGroupsTask = null;
        }
        if(createGroupsTask != null){
            createGroupsTask.cancel(true);
            createGroupsTask = null;
        }
        view = null;
    }

    @Override
    public void loadMore() {
        // Incremented before the phase is chosen. Example with pageSize 15: created page 1 returns
        // 15 rows, so endReached stays false and loadMore asks for created page 2. That page
        // returns 4 rows, so endReached turns true, page resets to 1 and joined page 1 loads; the
        // next loadMore then asks for joined page 2.
        page++;
        if(!endReached){
            createGroupsTask = new GetUserCreateGroups().executeOnExecutor(Executors.newCachedThreadPool());
        }
        else {
            addGroupsTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private class GetUserCreateGroups extends AsyncTask<String, Void, List<DtoGroupSimpleInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... params) {
            DataHandle<List<DtoGroupSimpleInfo>> postHandle = null;

            try {
                List<DtoGroupSimpleInfo> list = new ArrayList<DtoGroupSimpleInfo>();
                postHandle = new DataHandle<>(list);
                Type type = new TypeToken<List<DtoGroupSimpleInfo>>(){}.getType();
                postHandle.appCallPost(AppCallPost.GetUserCreateGroups(userCode, page, pageSize),type);
                List<DtoGroupSimpleInfo> result = postHandle.getResult();
                // Only the first item of the first page gets a title, so the title marks the start
                // of the created section in the combined list.
                if(page == 1&& result!=null&&result.size()>0){
                    if(isMine) {
                        result.get(0).setItemTitle(mContext.getString(R.string.groups_my_create));
                    }else {
                        result.get(0).setItemTitle(mContext.getString(R.string.groups_other_create));
                    }
                }

                return result;
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> result) {
            super.onPostExecute(result);

            try {
                if(view == null){
                    return ;
                }
                if(page == 1){
                    groups.clear();
                }

                // 记录是否结束
                if(result == null || result.size() == 0){
                    endReached = true;
                }
                else{
                    groups.addAll(result);
                    // A full page means more may follow; a shorter one ends the phase without
                    // another request.
                    if(result.size() >= pageSize){
                        endReached = false;
                    }
                    else{
                        endReached = true;
                    }
                }
                if(groups !=null && groups.size() > 0){
                    // Always reports not-ended here, because the joined phase still has to load.
                    view.showGroups(groups, false);
                }
                else{
                    // When offline the view shows showLoading7; when online with no groups it
                    // shows the empty view.
                    if(!Common.isNetworkAvailable(mContext)){
                        view.showLoading7();
                    }
                    else{
                        view.showEmptyView();
                    }
                }

                // 结束了加载加入群聊
                if(endReached){
                    // page must be 1 before the joined task starts, because that task reads it on
                    // its worker thread.
                    page = 1;
                    addGroupsTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    private class GetUserAddGroups extends AsyncTask<String, Void, List<DtoGroupSimpleInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... params) {
            DataHandle<List<DtoGroupSimpleInfo>> postHandle = null;

            try {
                List<DtoGroupSimpleInfo> list = new ArrayList<DtoGroupSimpleInfo>();
                postHandle = new DataHandle<>(list);
                Type type = new TypeToken<List<DtoGroupSimpleInfo>>(){}.getType();
                // When endReached is false, this task requests created groups instead, while still
                // giving them the joined title.
                if(!endReached){
                    postHandle.appCallPost(AppCallPost.GetUserCreateGroups(userCode, page, pageSize),type);
                }else{
                    postHandle.appCallPost(AppCallPost.GetUserAddGroups(userCode, page, pageSize),type);
                }
                List<DtoGroupSimpleInfo> result = postHandle.getResult();
                if(page == 1&& result!=null&&result.size()>0){
                    if(isMine) {
                        result.get(0).setItemTitle(mContext.getString(R.string.groups_my_join));
                    }else {
                        result.get(0).setItemTitle(mContext.getString(R.string.groups_other_join));
                    }
                }
                return result;
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }
        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> result) {
            super.onPostExecute(result);

            try {
                if(view == null){
                    return ;
                }
                // A local flag that shadows the field, so the joined phase never changes
                // endReached; it only tells the view whether to stop paging.
                boolean endReached = true;
                // 记录是否结束
                if(result == null || result.size() == 0){

                }
                else{
                    // Joined pages never clear the list; they always append after the created
                    // groups.
                    groups.addAll(result);
                    if(result.size() >= pageSize){
                        endReached = false;
                    }
                }

                if(groups !=null && groups.size() > 0){
                    view.showGroups(groups, endReached);
                }
                else{
                    if(!Common.isNetworkAvailable(mContext)){
                        view.showLoading7();
                    }
                    else{
                        view.showEmptyView();
                    }
                }
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
