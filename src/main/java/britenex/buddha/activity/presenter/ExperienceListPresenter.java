/*
 * Loads pages of experience entries for a search keyword in the background and merges them into
 * one list that the view reads through getList. requestExperiences starts a search and
 * loadExperiences fetches the next page for the last keyword. Both run GetExperienceListRequest,
 * whose onPostExecute clears or appends to the list and then tells the view what to show. cancel
 * stops the running task and drops the view, so results of a task still in flight are ignored.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.interf.IExperienceListP;
import britenex.buddha.activity.interf.IExperienceListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ExperienceListPresenter extends BasePresenter implements IExperienceListP {
    /**
     * Holds results across pages. It is created once and handed to the view by reference, so the
     * view sees later appends.
     */
    private List<ExperienceBean> list;
    private AsyncTask<Object, Void, List<ExperienceBean>> requestTask;
    private IExperienceListV view;
    /**
     * Page number used by loadExperiences and by onPostExecute to decide whether to clear; starts
     * at 1. requestExperiences sends its page argument with the request but does not write this
     * field.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Last searched keyword, reused by loadExperiences for the following pages.
     */
    private String keyword;


    public ExperienceListPresenter(Context context, IExperienceListV iExperienceListV) {
        super(context);
        this.list = new ArrayList<>();
        this.view = iExperienceListV;
    }

    @Override
    public void requestExperiences(String keyword, int page) {
        this.keyword = keyword;
        // Each call runs the task on a newly created cached thread pool. Keyword and page are
        // passed in that order, matching the positional casts in doInBackground.
        requestTask = new GetExperienceListRequest().executeOnExecutor(Executors.newCachedThreadPool(),keyword,page);
    }

    @Override
    public void loadExperiences() {
        // Incremented before the request, so with a page of 1 the first load asks for page 2.
        page++;
        requestTask = new GetExperienceListRequest().executeOnExecutor(Executors.newCachedThreadPool(),keyword,page);
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (requestTask != null) {
                requestTask.cancel(true);
                requestTask = null;
            }
            // Clearing the view makes any later onPostExecute return early.
            if (view != null) {
                view = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<ExperienceBean> getList() {
        return list;
    }

    private class GetExperienceListRequest extends AsyncTask<Object, Void, List<ExperienceBean>> {
        String errorToast = "";
        @Override
        protected List<ExperienceBean> doInBackground(Object... params) {
            try {
                String keyword= (String)params[0];
                // Unboxes the Integer autoboxed by executeOnExecutor. A value of another type
                // throws, is caught below and yields null.
                int page = (int)params[1];
                Type type = new TypeToken<List<ExperienceBean>>() {
                }.getType();
                DataHandle<List<ExperienceBean>> mainPost = new DataHandle<List<ExperienceBean>>(new ArrayList<ExperienceBean>()).appCallPost(AppCallPost.getExperienceList(keyword,page), type);
                List<ExperienceBean> result = mainPost.getResult();
                errorToast = mainPost.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Reached only after an exception; onPostExecute treats null like an empty page.
            return null;
        }

        @Override
        protected void onPostExecute(List<ExperienceBean> s) {
            super.onPostExecute(s);
            try {
                if (view == null)
                    return;
                boolean noMoreData = false;
                if (s != null && s.size() != 0) {
                    // Reads the outer field page, not the page the request was sent with. Example:
                    // on page 1, results [a,b] replace the list; after loadExperiences (page 2),
                    // results [c] give [a,b,c].
                    if(page == 1){
                        list.clear();
                    }
                    list.addAll(s);
                }else {
                    // A null or empty response empties the list only for page 1, keeping earlier
                    // pages otherwise, and flags that there is no more data.
                    if (page == 1) {
                        list.clear();
                    }
                    noMoreData = true;
                }
                // When items exist the view gets them. When there are none, the network state
                // chooses between an error screen and an empty list plus progress.
                if (list != null && list.size() > 0) {
                    view.showExperiences(list, noMoreData);
                }else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showError();
                    } else {
                        view.showExperiences(list, noMoreData);
                        view.showProgress();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
