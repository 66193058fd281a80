/*
 * Loads the system-notice list for a view, first from the local DtoSysMessageDao cache and then
 * page by page from the server through AppCallPost.ListMessageV2. refreshNotices shows the cached
 * rows and then starts a server load of page 1. loadNotices and loadMore fetch a page whose number
 * lives in the shared page field, which the background tasks read, so it must be set before a task
 * starts. Page 1 replaces the in-memory messages list and later pages append to it. Each server
 * result is marked with invitation statuses from WestwardInvitationStatusDao before it reaches the
 * view, and cancel stops both tasks and drops the view so late callbacks do nothing.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.ISystemNoticeP;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.db.WestwardInvitationStatusDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.WestwardInvitationStatusBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SystemNoticePresenter extends BasePresenter implements ISystemNoticeP{

    private ISystemNoticeV				view;
    private DtoSysMessageDao			messageDao;
    private List<DtoSysMessage>			messages;
    /**
     * Current page number, starting at 1. The background request reads it, and onPostExecute uses
     * it to decide whether to clear the list first.
     */
    private int							page = 1;
    /**
     * Rows per request; the constructor argument replaces this default.
     */
    private int							pageSize = 15;
    /**
     * Only the most recently started server task is held, so cancel stops that one alone.
     */
    private AsyncTask<Boolean,Void,List<DtoSysMessage>> postLoadTask;
    private AsyncTask<Void,Void,List<DtoSysMessage>>    dbLoadTask;
    private WestwardInvitationStatusBean invitationStatus;
    private WestwardInvitationStatusDao invitationStatusDao;
    /**
     * Filled on the worker thread of each server load and read afterwards in onPostExecute to mark
     * matching messages.
     */
    private List<WestwardInvitationStatusBean> invitationStatuses;
    public SystemNoticePresenter(Context context, ISystemNoticeV view,int page_size) {
        super(context);
        this.view = view;
        messages = new ArrayList<DtoSysMessage>();
        messageDao = new DtoSysMessageDao(context);
        invitationStatus = new WestwardInvitationStatusBean();
        invitationStatusDao = new WestwardInvitationStatusDao(context);
        pageSize = page_size;
        invitationStatuses = new ArrayList<WestwardInvitationStatusBean>();
    }

    @Override
    public List<DtoSysMessage> getNotices() {
        // Resets paging so that a following loadMore asks for page 2. The rows come synchronously
        // from the database on the calling thread.
        page = 1;
        return messageDao.queryAll();
    }

    @Override
    public void loadNotices(boolean saveToDb) {
        page = 1;
        // Each call gets a new cached thread pool, so tasks run concurrently rather than on
        // AsyncTask's serial executor.
        postLoadTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), saveToDb);
    }

    @Override
    public List<DtoSysMessage> getNoticeList() {
        return messages;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (dbLoadTask != null) {
            dbLoadTask.cancel(true);
            dbLoadTask = null;
        }
        if (postLoadTask != null) {
            postLoadTask.cancel(true);
            postLoadTask = null;
        }

        view = null;
    }

    @Override
    public void loadMore() {
        // Incremented before the request so it asks for the next page. A failed or empty page
        // still leaves the counter advanced.
        page ++ ;
        postLoadTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), false);
    }

    @Override
    public void refreshNotices() {
        page = 1;
        dbLoadTask = new ListNoticeMessageDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class ListNoticeMessageDb extends AsyncTask<Void, Void, List<DtoSysMessage>>{
        @Override
        protected List<DtoSysMessage> doInBackground(Void... params) {
            try {
                return messageDao.queryAll();
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }
        @Override
        protected void onPostExecute(List<DtoSysMessage> result) {
            super.onPostExecute(result);
            try {
                // A null result means the query threw. The cached display is then skipped, but the
                // server load below still runs unless the view is gone.
                if(result != null){
                    if(view == null){
                        return ;
                    }
                    if(page == 1){
                        messages.clear();
                    }
                    if(result == null || result.size() == 0){
                    }
                    else{
                        messages.addAll(result);
                    }
                    if(messages !=null && messages.size() > 0){
                        view.showNotices(messages,false);
                    }
                }
                // Always follows the cache read with a server fetch of page 1 that is not written
                // to the database. This call also resets page to 1.
                loadNotices(false);
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    private class ListNoticeMessagePost extends AsyncTask<Boolean, Void, List<DtoSysMessage>>{
        private boolean saveToDb = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<DtoSysMessage> doInBackground(Boolean... params) {
            // The single Boolean argument supplied by loadNotices or loadMore.
            saveToDb = params[0];
            DataHandle<List<DtoSysMessage>> postHandle = null;
            try {
                List<DtoSysMessage> list = new ArrayList<DtoSysMessage>();
                postHandle = new DataHandle<List<DtoSysMessage>>(list);
                Type type = new TypeToken<List<DtoSysMessage>>(){}.getType();
                postHandle = postHandle.appCallPost(AppCallPost.ListMessageV2(page,pageSize), type);
                List<DtoSysMessage> result = postHandle.getResult();
                // Only a non-empty first page replaces the cache, through deleteAll then
                // insertAll, so an empty or failed response leaves the stored rows intact.
                if(page == 1 && result != null && result.size() != 0){
                    if(saveToDb){
                        //保存到DB
                        messageDao.deleteAll();
                        messageDao.insertAll(result);
                    }
                }
                // Queried on every load, so statuses changed since the last page are applied to
                // the whole list and not only to the new rows.
                invitationStatuses = invitationStatusDao.queryAll();
                return result;
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> result) {
            super.onPostExecute(result);

            try {
                if(view == null){
                    return ;
                }
                if(page == 1){
                    messages.clear();
                }
                // isEnd stays true only when the page came back empty or null. For example, with
                // pageSize 15 a page of 3 rows still reports isEnd false.
                boolean isEnd = true;
                if(result == null || result.size() == 0){
                }
                else{
                    messages.addAll(result);
                    isEnd = false;
                }
                if(messages !=null && messages.size() > 0){
                    if(invitationStatuses.size() > 0){
                        // For each message, the first status with an equal message id sets its
                        // isSelect. Messages with no match keep their value.
                        for(int i = 0;i < messages.size();i++){
                            for(int j = 0;j < invitationStatuses.size();j++){
                                if(messages.get(i).getId() == invitationStatuses.get(j).getMessageId()){
                                    messages.get(i).setIsSelect(invitationStatuses.get(j).getStatus());
                                    break;
                                }

                            }
                        }
                    }

                    view.showNotices(messages,isEnd);
                }
                else{
                    // With nothing to show, the view learns whether it is offline (showLoading3)
                    // or whether the server simply had no notices.
                    if(!Common.isNetworkAvailable(mContext)){
                        view.showLoading3();
                    }
                    else{
                        view.showEmptyView();
                    }
                }
            }
            catch (Exception ex){
                try {
                    ExCatch.catchUpLoad(ex);
                }
                catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }
}
