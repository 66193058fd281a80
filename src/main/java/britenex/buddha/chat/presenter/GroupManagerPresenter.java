/*
 * Loads a group's ordinary members page by page and its admin list on background AsyncTasks, keeps
 * both lists in this presenter, and hands them to an IGroupMembersV; it also posts member
 * deletions. Each request's onPostExecute merges its page into the held list, where page 1
 * replaces the list, and then picks what the view shows. A successful delete removes the deleted
 * codes from both held lists before the view is told. cancel stops each running task and drops the
 * view, so results that still arrive are ignored.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IGroupMembersV;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads a group's ordinary members page by page and its admins, and deletes selected members.
 */
public class GroupManagerPresenter extends BasePresenter {
    private IGroupMembersV view;
    private int groupId;
    /**
     * page is the next members page to ask for: refreshMembers resets it to 1 and loadMoreMembers
     * raises it before each request. A page shorter than pageSize (20) is taken as the last one.
     */
    private int page = 1, pageSize = 20;
    /**
     * The getters return these lists as they are, so a view that holds them sees every later merge
     * and delete.
     */
    private List<GroupBean> members = new ArrayList<>();
    private List<GroupBean> admins = new ArrayList<>();
    /**
     * These references are held only so cancel can stop the tasks. A new request replaces the
     * reference without stopping the earlier task.
     */
    private AsyncTask<Integer, Void, List<GroupBean>> memberTask, adminTask;
    private AsyncTask<String, Void, Boolean> deleteTask;

    public GroupManagerPresenter(Context context, IGroupMembersV view, int groupId) {
        super(context);
        this.view = view;
        this.groupId = groupId;
    }

    public List<GroupBean> getMembers() {
        return members;
    }

    public List<GroupBean> getAdmins() {
        return admins;
    }

    public void refreshMembers() {
        page = 1;
        // Page 1 makes ListMembersRequest clear members before adding, so a refresh replaces the
        // list instead of appending to it.
        memberTask = new ListMembersRequest().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    public void loadMoreMembers() {
        page++;
        memberTask = new ListMembersRequest().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    public void loadAdminList(int pageIndex, int size) {
        // The admins page index and size come from the caller, not from page and pageSize. Index 1
        // replaces the held admins.
        adminTask = new ListAdminsRequest().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, size);
    }

    /**
     * @param codes the members' codes, joined by commas
     */
    public void deleteMembers(String codes) {
        // A null or empty string posts nothing, and the view gets no result.
        if (TextUtils.isEmpty(codes)) return;
        deleteTask = new DeleteMembersPost().executeOnExecutor(Executors.newCachedThreadPool(), codes);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Each task is cancelled with interruption. With view set to null below, the onPostExecute
        // checks return at once for any result that still gets through.
        if (memberTask != null) {
            memberTask.cancel(true);
            memberTask = null;
        }
        if (adminTask != null) {
            adminTask.cancel(true);
            adminTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        view = null;
    }

    private class ListMembersRequest extends AsyncTask<Integer, Void, List<GroupBean>> {
        private int pageIndex;

        @Override
        protected List<GroupBean> doInBackground(Integer... params) {
            try {
                // pageIndex is kept on the task so onPostExecute knows whether to replace or
                // append. A failed call returns null, which onPostExecute treats as the end of the
                // list.
                pageIndex = params[0];
                DataHandle<List<GroupBean>> data = new DataHandle<List<GroupBean>>(new ArrayList<GroupBean>())
                        .appCallPost(AppCallPost.ListNormalUser(groupId, pageIndex, pageSize), new TypeToken<List<GroupBean>>() {
                        }.getType());
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GroupBean> list) {
            super.onPostExecute(list);
            try {
                if (view == null) return;
                if (pageIndex == 1) members.clear();
                if (list != null) members.addAll(list);
                // Example with pageSize 20: page 2 returning 7 items appends them and sets noMore,
                // since 7 < 20. A null list also counts as no more.
                boolean noMore = list == null || list.size() < pageSize;
                // When anything is held, the view gets the whole list, the page as text (such as
                // "2") and whether this page added items. Only an empty list after a failed call
                // with no network shows the error; every other empty case shows the empty view.
                if (members.size() > 0) {
                    view.showMembers(members, noMore, "" + pageIndex, list != null && list.size() > 0);
                } else if (list == null && !Common.isNetworkAvailable(mContext)) {
                    view.showError("");
                } else {
                    view.showEmptyView();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class ListAdminsRequest extends AsyncTask<Integer, Void, List<GroupBean>> {
        private int pageIndex, size;

        @Override
        protected List<GroupBean> doInBackground(Integer... params) {
            try {
                pageIndex = params[0];
                size = params[1];
                DataHandle<List<GroupBean>> data = new DataHandle<List<GroupBean>>(new ArrayList<GroupBean>())
                        .appCallPost(AppCallPost.ListAdminUser(groupId, pageIndex, size), new TypeToken<List<GroupBean>>() {
                        }.getType());
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GroupBean> list) {
            super.onPostExecute(list);
            try {
                if (view == null) return;
                // A failed call with no network returns before the clear, so the admins shown
                // before stay as they are.
                if (list == null && !Common.isNetworkAvailable(mContext)) {
                    view.showNetworkError("");
                    return;
                }
                if (pageIndex == 1) admins.clear();
                if (list != null) admins.addAll(list);
                // noMore is judged against the size asked for in this request: asking for 10 and
                // getting 10 leaves loading more open.
                view.showAdmins(admins, list == null || list.size() < size, "" + pageIndex, list != null && list.size() > 0);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class DeleteMembersPost extends AsyncTask<String, Void, Boolean> {
        private String codes, errorToast;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                codes = params[0];
                DataHandle<Boolean> data = new DataHandle<Boolean>(false)
                        .appCallPost(AppCallPost.delGroupUsers(codes, groupId), new TypeToken<Boolean>() {
                        }.getType());
                // The error text is read from the reply before the result, so the view gets it
                // even when the result is false.
                errorToast = data.getErrorToast();
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view == null) return;
                // A null result counts as a failure.
                boolean ok = result != null && result;
                if (ok) {
                    // The deleted members leave both lists.
                    List<String> deleted = Arrays.asList(codes.split(","));
                    for (List<GroupBean> list : Arrays.asList(members, admins)) {
                        Iterator<GroupBean> it = list.iterator();
                        while (it.hasNext()) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while the list is being walked.
                            if (deleted.contains(it.next().Code)) it.remove();
                        }
                    }
                }
                view.onDeleteMembersResult(ok, errorToast);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
