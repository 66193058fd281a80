/*
 * Loads question types page by page in the background into one list the view reads.
 * loadQuestionTypes restarts at page 1 and loadMore asks for the next page. Both run
 * ListAllByTypeNewPost, which reads pageNumber and pageSize from the fields when it runs.
 * onPostExecute replaces or extends the list, sets noMoreData, and tells the view to show the
 * types, an empty view or an error. cancel drops the context, view and list and stops the task.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.interf.IQuestionTypeP;
import britenex.buddha.activity.interf.IQuestionTypeV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class QuestionTypePresenter extends BasePresenter implements IQuestionTypeP {
    private Context          context;
    /**
     * Set true by any null or empty page and false by any page with items.
     */
    private boolean          noMoreData = false;
    private int        pageNumber = 1;
    private int         pageSize   = 15;
    private IQuestionTypeV view;
    private List<QuestionTypeBean> list;
    /**
     * Held only so cancel can stop it.
     */
    private AsyncTask       listTask;

    public QuestionTypePresenter(Context context, IQuestionTypeV iQuestionTypeV) {
        super(context);
        this.context = context;
        this.view = iQuestionTypeV;
        this.list = new ArrayList<>();
    }

    @Override
    public void loadQuestionTypes() {
        // Page 1 makes onPostExecute replace the list rather than append to it.
        this.pageNumber = 1;
        listTask =
                new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            // From here on, getList returns null.
            list = null;
            if (listTask != null) {
                listTask.cancel(true);
                listTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<QuestionTypeBean> getList() {
        return list;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    @Override
    public void loadMore() {
        // Not decremented when the next page turns out to be empty.
        pageNumber++;
        listTask =
                new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setPageNumber(int page) {
        this.pageNumber = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<QuestionTypeBean>> {
        @Override
        protected List<QuestionTypeBean> doInBackground(Void... params) {
            List<QuestionTypeBean> listResult = null;
            try {
                Type type = new TypeToken<List<QuestionTypeBean>>() {
                }.getType();
                // The page number and size are read from the fields on the worker thread when the
                // task runs.
                DataHandle<List<QuestionTypeBean>> mainPost =
                        new DataHandle<List<QuestionTypeBean>>(new ArrayList<QuestionTypeBean>()).appCallPost(
                                AppCallPost.getQuestionTypeList(pageNumber,pageSize), type);
                mainPost.getAppcall();
                listResult = mainPost.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return listResult;
        }

        @Override
        protected void onPostExecute(List<QuestionTypeBean> stringListMap) {
            super.onPostExecute(stringListMap);
            try {
                if (view == null) {
                    return;
                }
                // Example: page 1 with 15 types replaces the list; page 2 with 3 types appends
                // them, giving 18.
                if (stringListMap != null && stringListMap.size() != 0) {
                    if (pageNumber == 1) {
                        list.clear();
                    }
                    list.addAll(stringListMap);
                    noMoreData = false;
                } else {
                    // A null or empty response leaves the list unchanged, even on page 1.
                    noMoreData = true;
                }

                if (list != null && list.size() > 0) {
                    view.showQuestionTypes(list, noMoreData);
                } else {
                    // With no types at all, having no network shows the empty view and a connected
                    // device shows the type error.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showEmptyView();
                    } else {
                        view.showTypeError();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
