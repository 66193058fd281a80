/*
 * Presenter for a group management screen. Each public request starts its own AsyncTask on a new
 * cached thread pool. The task makes a blocking server call or a GroupDao read in doInBackground,
 * and onPostExecute passes the outcome to the IVMasterGroupManager view on the main thread. Every
 * task handle is kept in a field so cancel can stop it, and a cancelled task skips onPostExecute,
 * so the view gets no callback. Members fetched for page 1 are also written to the local GroupDao
 * table, which the Db tasks read back, and failures are reported through ExCatch and become null
 * or false.
 */
package britenex.buddha.master.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.db.GroupDao;
import britenex.buddha.master.interf.IPMasterGroupManager;
import britenex.buddha.master.interf.IVMasterGroupManager;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MasterGroupManagerPresenter extends BasePresenter implements IPMasterGroupManager {
    private IVMasterGroupManager view;
    /**
     * Each handle holds the most recent task of its kind. Starting the same request again
     * overwrites the field, so cancel only reaches the latest one.
     */
    private AsyncTask<Integer,Void,Boolean> setAdminTask,exitTask;
    private AsyncTask<Integer,Void,List<GroupBean>> listUserTask,managerListTask;
    private AsyncTask<Void,Void,List<GroupBean>> localUserListTask,localManagerListTask;
    private AsyncTask<Integer,Void,DtoGroupInfo> groupInfoTask;
    private AsyncTask<Integer,Void,Integer> classIdTask;
    private AsyncTask<String,Void,List<GroupBean>> searchTask;
    /**
     * Local member store, written by the page-1 member fetch and read by the two Db tasks.
     */
    private GroupDao groupDao;
    public MasterGroupManagerPresenter(Context context, IVMasterGroupManager view) {
        super(context);
        this.groupDao = new GroupDao(context);
        this.view = view;
    }

    @Override
    public void resetGroupState(int groupId) {

    }

    @Override
    public void clearGroupState(int groupId) {

    }

    /**
     * Runs the base cancel first, then interrupts every running task and clears its field, so a
     * repeated call finds nothing to stop. A cancelled AsyncTask gets onCancelled instead of
     * onPostExecute, so the view receives no late callback.
     */
    @Override
    public void cancel() {
        super.cancel();
        if(listUserTask != null){
            listUserTask.cancel(true);
            listUserTask = null;
        }
        if (localManagerListTask != null) {
            localManagerListTask.cancel(true);
            localManagerListTask = null;
        }
        if (setAdminTask != null) {
            setAdminTask.cancel(true);
            setAdminTask = null;
        }
        if (exitTask != null) {
            exitTask.cancel(true);
            exitTask = null;
        }
        if (managerListTask != null) {
            managerListTask.cancel(true);
            managerListTask = null;
        }
        if (localUserListTask != null) {
            localUserListTask.cancel(true);
            localUserListTask = null;
        }
        if (classIdTask != null) {
            classIdTask.cancel(true);
            classIdTask = null;
        }
        if (groupInfoTask != null) {
            groupInfoTask.cancel(true);
            groupInfoTask = null;
        }
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    /**
     * 查询群内用户
     * @param groupClassId 查询群类型
     * @param contain 查询内容
     * @param flag 页数
     * @param number 条数
     */
    @Override
    public void searchGroupUsers(int groupClassId, String contain, int flag, int number) {
        // The task takes String parameters, so the ints are turned into text here and parsed back
        // with Integer.valueOf in SearchGroupUsers. The order is class id, search text, page,
        // count; for example class id 5, page 1 and count 20 give "5", text, "1", "20".
        searchTask = new SearchGroupUsers()
                .executeOnExecutor(Executors.newCachedThreadPool(),"" + groupClassId,contain,"" + flag,"" + number);
    }

    /**
     * 设置管理员
     */
    @Override
    public void setGroupAdmin(int uid, int StopSpeake) {
        // The task reads these as objects[0] (uid) and objects[1] (the second value).
        setAdminTask = new SetGroupAdminRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(),uid,StopSpeake);
    }

    @Override
    public void exitGroup(int groupId) {
        exitTask = new ExitGroupPost()
                .executeOnExecutor(Executors.newCachedThreadPool(),groupId);
    }

    /**
     * 获得群权限ID
     * @param groupId 群ID
     */
    @Override
    public void getGroupClassId(int groupId) {
        classIdTask = new GetGroupClassIdRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(),groupId);
    }

    /**
     * 详细信息
     * @param groupId 群组Id
     */
    @Override
    public void getGroupInfo(int groupId) {
        groupInfoTask = new GetGroupInfoPost().executeOnExecutor(Executors.newCachedThreadPool(),groupId);
    }
    /**
     * 群员既普通成员列表
     * @param Flag 1表示获取新数据，保存到本地
     * @param Limit 条数
     */
    @Override
    public void listGroupUsers(int groupId, int Flag, int Limit) {
        // The task reads these as objects[0..2] in the order group id, Flag, Limit. Flag 1 also
        // triggers the rewrite of the local table.
        listUserTask = new GroupListUserRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(),groupId, Flag, Limit);
    }
    /**
     * 群管理员列表
     * @param Flag 1表示获取新数据
     * @param Limit 条数
     */
    @Override
    public void listGroupManagers(int groupId, int Flag, int Limit) {
        // Same argument order as the member list, but this result is never written to the local
        // table.
        managerListTask = new GroupManagerListRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(),groupId, Flag, Limit);
    }


    /**
     * Fetches one page of ordinary members. The DataHandle is seeded with an empty list as its
     * default and parses the reply into List<GroupBean> through the Gson TypeToken.
     */
    private class GroupListUserRequest extends AsyncTask<Integer,Void,List<GroupBean>>{
        @Override
        protected List<GroupBean> doInBackground(Integer... objects) {
            try{
                DataHandle<List<GroupBean>> handle = new DataHandle<List<GroupBean>>(new ArrayList<GroupBean>())
                        .appCallPost(AppCallPost.ListNormalUser(objects[0],objects[1],objects[2]),
                                new TypeToken<List<GroupBean>>(){}.getType());
                List<GroupBean> result = handle.getResult();
                // Deleting before inserting means the table holds only the latest first page. A
                // null or empty reply leaves the earlier local data in place instead of wiping it,
                // and pages with Flag other than 1 never touch the DAO.
                if (objects[1] == 1 && result != null && result.size() != 0) { // 从第一页取数据时候，将数据保存到本地
                    groupDao.deleteAll();
                    groupDao.insertAll(result);
                }
                return result;
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
                // Any failure, including a DAO error after a good reply, reaches the view as null
                // instead of a list.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<GroupBean> list) {
            super.onPostExecute(list);
            // Exceptions thrown inside the view callback are caught and reported, so they do not
            // propagate out of onPostExecute on the main thread.
            try{
                if(view != null){
                    view.onGroupUsersLoaded(list);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * Reads stored rows with group class id 900 and hands them to onLocalGroupUsersLoaded, with no
     * network call. It returns null if the DAO throws.
     */
    private class GroupListUserDb extends AsyncTask<Void,Void,List<GroupBean>>{
        @Override
        protected List<GroupBean> doInBackground(Void... voids) {
            try{
                return groupDao.getByGroupClassId(900);
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<GroupBean> list) {
            super.onPostExecute(list);
            try{
                if(view != null){
                    view.onLocalGroupUsersLoaded(list);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches one page of admins through ListAdminUser. Unlike the member request it saves nothing
     * locally, and the result goes to onGroupManagersLoaded.
     */
    private class GroupManagerListRequest extends AsyncTask<Integer,Void,List<GroupBean>>{
        @Override
        protected List<GroupBean> doInBackground(Integer... objects) {
            try{
                DataHandle<List<GroupBean>> handle = new DataHandle<List<GroupBean>>(new ArrayList<GroupBean>())
                        .appCallPost(AppCallPost.ListAdminUser(objects[0],objects[1],objects[2]),
                                new TypeToken<List<GroupBean>>(){}.getType());
                List<GroupBean> result = handle.getResult();
                if (objects[1] == 1 && result != null && result.size() != 0) {

                }
                return result;
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<GroupBean> list) {
            super.onPostExecute(list);
            try{
                if(view != null){
                    view.onGroupManagersLoaded(list);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Builds the local manager list from two DAO queries, putting the class id 200 rows first and
     * then the 100 rows into a new list. For example, two rows at 200 and one at 100 give a
     * three-item list with the 200 rows at the front.
     */
    private class GroupManagerListDb extends AsyncTask<Void,Void,List<GroupBean>>{
        @Override
        protected List<GroupBean> doInBackground(Void... voids) {
            try{
                List<GroupBean> list1 = groupDao.getByGroupClassId(200);
                List<GroupBean> list2 = groupDao.getByGroupClassId(100);
                List<GroupBean> list= new ArrayList<>();
                list.addAll(list1);
                list.addAll(list2);
                return list;
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<GroupBean> list) {
            super.onPostExecute(list);
            try{
                if(view != null){
                    view.onLocalGroupsLoaded(list);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * Sends the setting for a user. Success means the returned AppCall exists and its Error is
     * exactly the empty string.
     */
    private class SetGroupAdminRequest extends AsyncTask<Integer,Void,Boolean> {

        private int StopSpeake;

        @Override
        protected Boolean doInBackground(Integer... objects) {
            AppCall temple;
            try{
                StopSpeake = objects[1];
                temple = Group.groupCanSpeakSet(objects[0], objects[1]);

                if (temple != null){
                    // A null Error also counts as failure, because "".equals(null) is false.
                    if ("".equals(temple.Error)){
                        return true;
                    }
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean value) {
            super.onPostExecute(value);
            // doInBackground returns only true or false, so unboxing here never meets null. The
            // view is told only on success, so onGroupAdminSet always receives true and a failure
            // ends with no callback.
            if(view != null && value){
                view.onGroupAdminSet(value);
            }
        }
    }

    /**
     * errorToast is written in doInBackground and read in onPostExecute, which AsyncTask runs
     * after the background step has finished.
     */
    private class ExitGroupPost extends AsyncTask<Integer,Void,Boolean>{

        private String errorToast;

        @Override
        protected Boolean doInBackground(Integer... objects) {
            try{
                DataHandle<Boolean> result = new DataHandle<Boolean>(Boolean.FALSE)
                        .appCallPost(AppCallPost.ExitGroup(objects[0]),new TypeToken<Boolean>(){}.getType());
                Boolean value = result.getResult();
                errorToast = result.getErrorToast();
                result.getAppcallJson();
                return value;
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
                // If the exception came before getErrorToast ran, errorToast is still null, so the
                // view gets false with a null message.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean value) {
            super.onPostExecute(value);
            try{
                if(view != null){
                    view.onGroupExited(value,errorToast);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Loads the group's class id. It returns null for a missing reply, a non-empty or null Error,
     * or any parse failure, and onPostExecute turns null into the pair (false, 0).
     */
    private class GetGroupClassIdRequest extends AsyncTask<Integer,Void,Integer>{
        @Override
        protected Integer doInBackground(Integer... objects) {
            try{
                AppCall temple = Group.getGroupClassId(objects[0]);
                if (temple != null) {
                    if ("".equals(temple.Error)) {
                        String value = temple.Result.toString();
                        // The last two characters of the result text are dropped before parsing,
                        // so text such as "200.0" becomes 200. Text shorter than two characters
                        // throws, is caught, and gives null.
                        return Integer.parseInt(value.substring(0,value.length() - 2));
                    }
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer value) {
            super.onPostExecute(value);
            try{
                if(view != null){
                    view.onGroupClassIdLoaded(value != null,value != null ? value : 0);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Runs the member search. Indexes 0, 2 and 3 are parsed back to ints and the text at index 1
     * is sent as is. A null from any exception goes straight to onGroupUsersSearched.
     */
    private class SearchGroupUsers extends AsyncTask<String,Void,List<GroupBean>>{
        @Override
        protected List<GroupBean> doInBackground(String... objects) {
            try{
                DataHandle<List<GroupBean>> result = new DataHandle<List<GroupBean>>(new ArrayList<GroupBean>())
                    .appCallPost(AppCallPost.SearchGroupUser(Integer.valueOf(objects[0]),objects[1],
                        Integer.valueOf(objects[2]),Integer.valueOf(objects[3])),
                        new TypeToken<List<GroupBean>>(){}.getType());
                return result.getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GroupBean> value) {
            super.onPostExecute(value);
            try{
                if(view != null){
                    view.onGroupUsersSearched(value);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches group details into a DtoGroupInfo, with an empty DtoGroupInfo as the DataHandle
     * default. It returns null on an exception, and that null is passed to onGroupInfoLoaded.
     */
    private class GetGroupInfoPost extends AsyncTask<Integer,Void,DtoGroupInfo>{

        @Override
        protected DtoGroupInfo doInBackground(Integer... objects) {
            try{
                DataHandle<DtoGroupInfo> result = new DataHandle<DtoGroupInfo>(new DtoGroupInfo())
                        .appCallPost(AppCallPost.GetGroupInfo(objects[0]),new TypeToken<DtoGroupInfo>(){}.getType());
                return result.getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoGroupInfo value) {
            super.onPostExecute(value);
            try{
                if(view != null){
                    view.onGroupInfoLoaded(value);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
