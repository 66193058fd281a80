/*
 * Loads a paged list of users for an IUserListV view through AppCallPost, with listType choosing
 * follows, fans or friends. loadUsers starts at page 1 and loadMore advances the shared page
 * field, and each starts a fresh request on its own cached thread pool. Results for page 1 replace
 * the fans list and later pages append to it. Only the latest request is kept in listTask for
 * cancel.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserListP;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserListPresenter extends BasePresenter implements IUserListP{

    private IUserListV                view;
    private List<Fans>                fans;
    private int                       page = 1;
    private int                       pageSize = 15;
    private AsyncTask<String,Void,List<Fans>> 	listTask;
    private int                       listType=1;          //0:关注 1:粉丝 2:好友
    /**
     * Whose list to fetch. It is also compared with the logged-in user's code when choosing
     * between the current-user and per-user endpoints.
     */
    private String                      userCode="";

    public UserListPresenter(Context context, IUserListV view,int type,String code) {
        super(context);
        this.view = view;
        this.listType=type;
        this.userCode=code;
        fans =  new ArrayList<>();
    }

    @Override
    public List<Fans> getUsers() {
        return fans;
    }

    @Override
    public void loadUsers() {
        // The list is cleared only once the page-1 result arrives, so the old rows stay visible
        // until then.
        page = 1;
        listTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }


    @Override
    public void cancel() {
        super.cancel();
        // view is cleared only inside this check, so when no request was ever started the view
        // reference is kept.
        if(listTask != null){
            listTask.cancel(true);
            listTask = null;
            view = null;
        }
    }


    @Override
    public void loadMore() {
        // Advanced before the request and never rolled back, so a failed page is skipped on the
        // next call.
        page ++ ;
        listTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetUserListRequest extends AsyncTask<String,Void,List<Fans>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<Fans> doInBackground(String... params) {
            DataHandle<List<Fans>> postHandle = null;
            try {
                List<Fans> list = new ArrayList<Fans>();
                postHandle = new DataHandle<List<Fans>>(list);
                Type type = new TypeToken<List<Fans>>(){}.getType();
                // Any listType other than 0 or 1 falls through to the friends endpoints.
                if(listType==0){
                    // The current-user endpoint is used only when the user is logged in, userCode
                    // is empty and the logged-in code equals userCode. In every other case the
                    // per-user endpoint receives userCode.
                    if(UserInfo.isLogin()&&TextUtils.isEmpty(userCode)&&MainApplication.userInfo.getCode().equals(userCode)) {
                        postHandle = postHandle.appCallPost(AppCallPost.getMyFollowList(page, pageSize),type);
                    }else{
                        postHandle = postHandle.appCallPost(AppCallPost.getUserFollowList(userCode,page, pageSize),type);
                    }
                }else   if(listType==1){
                    if(UserInfo.isLogin()&&TextUtils.isEmpty(userCode)&&MainApplication.userInfo.getCode().equals(userCode)) {
                        postHandle = postHandle.appCallPost(AppCallPost.getMyFansList(page, pageSize),type);
                    }else{
                        postHandle = postHandle.appCallPost(AppCallPost.getUserFansList(userCode,page, pageSize),type);
                    }
                }else{
                    if(UserInfo.isLogin()&&TextUtils.isEmpty(userCode)&&MainApplication.userInfo.getCode().equals(userCode)) {
                        postHandle = postHandle.appCallPost(AppCallPost.getMyFriendsList(page, pageSize),type);
                    }else{
                        postHandle = postHandle.appCallPost(AppCallPost.getUserFriendsList(userCode,page, pageSize),type);
                    }
                }
                list = postHandle.getResult();
                return list;
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }
        @Override
        protected void onPostExecute(List<Fans> result) {
            super.onPostExecute(result);

            try {
                if(view == null){
                    return ;
                }
                if(page == 1){
                    fans.clear();
                }
                // isEnd turns true only when a page comes back empty or null. For example, with
                // pageSize 15 a last page of 7 rows still reports false, and the next loadMore
                // finds the end.
                boolean isEnd = true;
                if(result == null || result.size() == 0){
                }
                else{
                    fans.addAll(result);
                    isEnd = false;
                }
                if(fans !=null && fans.size() > 0){
                    view.showUsers(fans,isEnd);
                }
                else{
                    // With no rows at all, the view shows showLoading5 when offline and the empty
                    // view otherwise.
                    if(!Common.isNetworkAvailable(mContext)){
                        view.showLoading5();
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
