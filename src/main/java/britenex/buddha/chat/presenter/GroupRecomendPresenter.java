/*
 * Loads recommended groups three at a time and passes them to a view. loadRecommend and loadMore
 * both start a background request for the current page; they differ only in whether page is reset
 * to 1 or advanced. On the main thread each reply replaces the whole list rather than appending to
 * it. over is set only when the reply is empty.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IGroupRecommendP;
import britenex.buddha.chat.interf.IGroupRecommendV;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class GroupRecomendPresenter extends BasePresenter implements IGroupRecommendP {
    private IGroupRecommendV view;
    /**
     * Shared with the view through getRecommendList, and holds only the latest page.
     */
    private List<DtoGroupSimpleInfo> groups = new ArrayList<>();
    /**
     * pageSize 3 is sent to the server together with each page number.
     */
    private int page = 1, pageSize = 3;
    private String sourceId = "";
    private AsyncTask<String, Void, List<DtoGroupSimpleInfo>> loadTask;
    public GroupRecomendPresenter(Context context, IGroupRecommendV view, String sourceId) {
        super(context);
        this.view = view;
        this.sourceId = sourceId;
    }

    @Override
    public List<DtoGroupSimpleInfo> getRecommendList() {
        return groups;
    }

    @Override
    public void loadRecommend() {
        page = 1;
        // The previous task is left running. Since each reply clears the list, whichever task
        // finishes last decides what the view sees.
        loadTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Dropping the view makes any reply that still arrives return early.
        view = null;
    }

    public void loadMore() {
        page++;
        loadTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetUserListRequest extends AsyncTask<String, Void, List<DtoGroupSimpleInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... param) {
            try {
                DataHandle<List<DtoGroupSimpleInfo>> data = new DataHandle<List<DtoGroupSimpleInfo>>(new ArrayList<DtoGroupSimpleInfo>()).appCallPost(AppCallPost.getRecommendGroup(page, pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
                }.getType());
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // null covers both a failed call and a caught exception, and onPostExecute treats it
            // like an empty page.
            return null;
        }


        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> groups1) {
            super.onPostExecute(groups1);
            try {
                if (view == null) return;
                boolean over = false;
                // Clearing on every reply, not only on page 1, means loadMore shows the next three
                // groups in place of the previous ones.
                groups.clear();
                if (groups1 == null || groups1.size() == 0) {
                    over = true;
                }else {
                    groups.addAll(groups1);
                }
                // An empty result only hides the loading indicator, and the same call is made
                // whether or not the network is available.
                if (groups != null && groups.size() > 0) {
                    view.showRecommend(groups, over);
                } else {
                    if (!Common.isNetworkAvailable(mContext)) {
                        view.hideLoading();
                    } else {
                        view.hideLoading();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
