/*
 * Presenter for a smaller group screen with three requests: leave the group, load its class id,
 * and list members page by page. Each public call starts an AsyncTask on a new cached thread pool;
 * the task makes the blocking server call in doInBackground, and onPostExecute hands the outcome
 * to the IVMasterGroupMore view. The three task handles are kept so cancel can stop them. Nothing
 * is stored locally, and failures go to ExCatch and become null or false.
 */
package britenex.buddha.master.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.interf.IPMasterGroupMore;
import britenex.buddha.master.interf.IVMasterGroupMore;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MasterGroupMorePresenter extends BasePresenter implements IPMasterGroupMore {
    private IVMasterGroupMore view;
    /**
     * Most recent task of each kind. A new request overwrites the field, so cancel reaches only
     * the latest one.
     */
    private AsyncTask<Integer,Void,Boolean> exitTask;
    private AsyncTask<Integer,Void,List<GroupBean>> listUserTask;
    private AsyncTask<Integer,Void,Integer> classIdTask;

    public MasterGroupMorePresenter(Context context, IVMasterGroupMore view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        // Runs the base cancel first, then interrupts each task and clears its field, so a
        // repeated call does nothing. Cancelled tasks skip onPostExecute, so the view hears
        // nothing further.
        super.cancel();
        if (classIdTask != null) {
            classIdTask.cancel(true);
            classIdTask = null;
        }
        if(listUserTask != null){
            listUserTask.cancel(true);
            listUserTask = null;
        }
        if (exitTask != null) {
            exitTask.cancel(true);
            exitTask = null;
        }
    }

    /**
     * 退群
     */
    @Override
    public void exitGroup(int groupId) {
        exitTask = new ExitGroupPost()
                .executeOnExecutor(Executors.newCachedThreadPool(),groupId);
    }

    /**
     * 获得群权限ID
     */
    @Override
    public void getGroupClassId(int groupId) {
        classIdTask = new GetGroupClassIdRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(),groupId);
    }

    /**
     * 群员既普通成员列表
     * @param Flag 1表示获取新数据
     * @param Limit 条数
     */
    @Override
    public void listGroupUsers(int groupId, int Flag, int Limit) {
        // The task reads these as objects[0..2] in the order group id, Flag, Limit.
        listUserTask = new GroupListUserRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(),groupId, Flag, Limit);
    }

    /**
     * Loads a page of members through AppCallPost.ListUser and returns the parsed list unchanged
     * whatever Flag is. Exceptions reach the view as null.
     */
    private class GroupListUserRequest extends AsyncTask<Integer,Void,List<GroupBean>> {
        @Override
        protected List<GroupBean> doInBackground(Integer... objects) {
            try{
                DataHandle<List<GroupBean>> handle = new DataHandle<List<GroupBean>>(new ArrayList<GroupBean>())
                        .appCallPost(AppCallPost.ListUser(objects[0],objects[1],objects[2]),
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
                    view.onGroupUsersLoaded(list);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * errorToast is written in doInBackground and read in onPostExecute, which runs after the
     * background step finishes. It stays null if the call throws before getErrorToast.
     */
    private class ExitGroupPost extends AsyncTask<Integer,Void,Boolean> {

        private String errorToast;

        @Override
        protected Boolean doInBackground(Integer... objects) {
            try{
                DataHandle<Boolean> result = new DataHandle<Boolean>(new Boolean(false))
                        .appCallPost(AppCallPost.ExitGroup(objects[0]),new TypeToken<Boolean>(){}.getType());
                Boolean value = result.getResult();
                errorToast = result.getErrorToast();
                result.getAppcallJson();
                return value;
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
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
     * Returns null when the reply is missing, carries a non-empty or null Error, or cannot be
     * parsed. onPostExecute turns null into the pair (false, 0).
     */
    private class GetGroupClassIdRequest extends AsyncTask<Integer,Void,Integer> {
        @Override
        protected Integer doInBackground(Integer... objects) {
            try{
                AppCall temple = Group.getGroupClassId(objects[0]);
                if (temple != null) {
                    if ("".equals(temple.Error)) {
                        String value = temple.Result.toString();
                        // The last two characters are cut before parsing, so "100.0" becomes 100.
                        // Text under two characters throws and ends as null.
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
}
