/*
 * Fetches pages of recommended groups, marks them all selected, and lets the user submit the
 * chosen ones as groups to follow. loadRecommend advances the page and starts a fetch whose reply
 * replaces the shared list. The view toggles each entry's isSelect flag on that same list, and
 * refreshRecommend then gathers the selected ids and posts them. Both tasks skip the server call
 * when offline, show a loading dialog before running and hide it once the result arrives. setView
 * lets a new view be attached to the same presenter and list.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IPresenterRecommend;
import britenex.buddha.chat.interf.IViewRecommend;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class RecommendGroupPresenter extends BasePresenter implements IPresenterRecommend {
    private IViewRecommend view;
    private List<DtoGroupSimpleInfo> groups = new ArrayList<>();
    /**
     * page starts at 0 because loadRecommend increments before fetching, so the first request asks
     * for page 1 and later calls ask for 2, 3 and so on, 6 groups each.
     */
    private int page = 0, pageSize = 6;
    private AsyncTask<Integer, String, List<DtoGroupSimpleInfo>> recommendTask;
    private AsyncTask<String, String, Boolean> focusTask;

    public RecommendGroupPresenter(Context context, IViewRecommend view) {
        super(context);
        this.view = view;
        init();
    }

    private void init() {

    }

    public void setView(IViewRecommend view) {
        this.view = view;
    }

    @Override
    public List<DtoGroupSimpleInfo> getRecommendList() {
        return groups;
    }

    @Override
    public void loadRecommend() {
        // Incremented before the task starts, so both the background call and the page == 1 check
        // in onPostExecute see the new value.
        page++;
        recommendTask = new GetRecomGroupPost().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    @Override
    public void cancel() {
        // Only the base cancel runs here. The tasks and the view are kept, so replies still reach
        // the view after this call.
        super.cancel();
    }

    // Submits the ids of all selected groups as a comma-separated list
    @Override
    public void refreshRecommend() {
        String userId = "";
        // Walks the current list in order and joins the ids whose isSelect is 1: selected groups
        // 12 and 40 give "12,40". With none selected, userId stays empty and is still posted.
        for (int i = 0 ; i < groups.size(); i++) {
            if (groups.get(i).getIsSelect() == 1) {
                // The first id is written without a leading comma; every later id is prefixed with
                // one.
                if (TextUtils.isEmpty(userId)) {
                    userId = String.valueOf(groups.get(i).getGroupId());
                } else {
                    userId += "," + String.valueOf(groups.get(i).getGroupId());
                }
            }
        }
        focusTask = new CommitFocusGroupPost().executeOnExecutor(Executors.newCachedThreadPool(), userId);
    }

    private class CommitFocusGroupPost extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // When offline this returns null without calling the server, while an exception
                // returns false, so the view can receive either value.
                if (!Common.isNetworkAvailable(mContext)) return null;
                DataHandle<Boolean> data = new DataHandle<>(false);
                data.appCallPost(AppCallPost.commitFocusGroup(params[0]), new TypeToken<Boolean>() {
                }.getType());
                return data.getResult().booleanValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (view != null) {
                view.showLoadingDialog();
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            try {
                if (view != null) {
                    // The result is passed first, and then the dialog shown in onPreExecute is
                    // hidden.
                    view.onRecommendLoaded(success);
                    view.hideLoading();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    private class GetRecomGroupPost extends AsyncTask<Integer, String, List<DtoGroupSimpleInfo>> {

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(Integer... params) {
            try {
                // When offline this returns null, which onPostExecute treats as an empty page.
                if (!Common.isNetworkAvailable(mContext)) return null;
                DataHandle<List<DtoGroupSimpleInfo>> data = new DataHandle<>(new ArrayList<DtoGroupSimpleInfo>());
                data.appCallPost(AppCallPost.getRecommendGroup(params[0], params[1]), new TypeToken<List<DtoGroupSimpleInfo>>() {
                }.getType());
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (view != null) {
                view.showLoadingDialog();
            }
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> dtoUsers) {
            super.onPostExecute(dtoUsers);
            try {
                if (view != null) {
                    // The dialog is hidden before the null check, so it closes on failure as well
                    // as on success.
                    view.hideLoading();
                }
                if (dtoUsers != null && dtoUsers.size() > 0) {
                    for (int i = 0; i < dtoUsers.size(); i++) {
                        DtoGroupSimpleInfo userInfo = dtoUsers.get(i);
                        // Every fetched group starts selected, so submitting without changes
                        // commits the whole page.
                        userInfo.setIsSelect(1);
                    }
                    // The list is replaced, not appended to, so it only ever holds the latest
                    // page.
                    groups.clear();
                    groups.addAll(dtoUsers);
                    // true signals that groups were loaded, and page == 1 marks the first fetch.
                    if (view != null)
                        view.showRecommend(true, page == 1);
                } else {
                    // An empty or failed page leaves the previous list untouched, and the second
                    // argument still tells the view whether this was the first page.
                    if (view != null)
                        view.showRecommend(false, page == 1);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }
}
