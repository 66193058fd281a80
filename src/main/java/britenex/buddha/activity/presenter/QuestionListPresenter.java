/*
 * Loads questions of one type page by page in the background and keeps the merged result in a list
 * the view reads. loadQuestions resets to page 1 with a type and page size, and loadMore requests
 * the next page. Both run ListAllByTypeNewPost, which reads typeId, pageNumber and pageSize from
 * the fields when it runs. onPostExecute clears or appends the list, updates noMoreData, and tells
 * the view to show the list or its refreshing state. cancel drops the context, view and list and
 * stops the task, so later results are ignored.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.interf.IQuestionListP;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class QuestionListPresenter extends BasePresenter implements IQuestionListP {
    private Context          context;
    /**
     * Set true once a page comes back null or empty and reset to false by any non-empty page. It
     * can also be set from outside.
     */
    private boolean          noMoreData = false;
    private int        pageNumber = 1;
    private int         pageSize   = 15;
    private IQuestionListV view;
    private List<QuestionListBean> list;
    private int typeId = 0;
    /**
     * Declared as a raw AsyncTask because only cancel is called on it.
     */
    private AsyncTask listTask;

    public QuestionListPresenter(Context context, IQuestionListV iQuestionListV) {
        super(context);
        this.context = context;
        this.view = iQuestionListV;
        this.list = new ArrayList<>();
    }

    @Override
    public void loadQuestions(int typeId,int pageSize) {
        // Resetting to 1 makes onPostExecute replace the list instead of appending.
        this.pageNumber = 1;
        this.typeId = typeId;
        this.pageSize = pageSize;
        listTask =
                new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            // After cancel, getList returns null.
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
    public List<QuestionListBean> getList() {
        return list;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    @Override
    public void loadMore() {
        // Incremented before the task runs and not rolled back if that page comes back empty.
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

    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<QuestionListBean>> {
        @Override
        protected List<QuestionListBean> doInBackground(Void... params) {
            List<QuestionListBean> listResult = null;
            try {
                Type type = new TypeToken<List<QuestionListBean>>() {
                }.getType();
                DataHandle<List<QuestionListBean>> mainPost =
                        new DataHandle<List<QuestionListBean>>(new ArrayList<QuestionListBean>()).appCallPost(
                                AppCallPost.getQuestionList(typeId,pageNumber,pageSize), type);
                mainPost.getAppcall();
                listResult = mainPost.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return listResult;
        }

        @Override
        protected void onPostExecute(List<QuestionListBean> stringListMap) {
            super.onPostExecute(stringListMap);
            try {
                if (view == null) {
                    return;
                }
                // Example: page 1 returns 15 items and replaces the list; loadMore gets page 2
                // with 5 items, giving 20 and noMoreData false; an empty page 3 keeps the 20 and
                // sets noMoreData true.
                if (stringListMap != null && stringListMap.size() != 0) {
                    if (pageNumber == 1) {
                        list.clear();
                    }
                    list.addAll(stringListMap);
                    noMoreData = false;
                } else {
                    // An empty later page keeps the existing items and only marks the end of
                    // data; an empty first page clears them.
                    if (pageNumber == 1 && stringListMap != null) {
                        list.clear();
                        // Shows the cleared list as the end of the data. Because the list is now
                        // empty, the branch below also runs its network check.
                        view.showQuestions(list, true);
                    }
                    noMoreData = true;
                }

                if (list != null && list.size() > 0) {
                    view.showQuestions(list, noMoreData);
                } else {
                    // With no items, having no network stops the refreshing indicator, while a
                    // connected device shows it.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.hideRefreshing();
                    } else {
                        view.showRefreshing();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
