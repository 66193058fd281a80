/*
 * Loads pages of sound sheets from the musicSheetMine request, filtered by a type value, and shows
 * them through the view. refresh resets to page 1 and records the type, and loadMore advances the
 * page. Both start a task that posts the request with the current page and type. onPostExecute
 * merges the page into the shared list and chooses showSheets2, showEmpty2 or showError2. cancel
 * clears the references and cancels the task.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicMySheetP;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MusicSheetMinePresenter extends BasePresenter implements IMusicMySheetP {

    private static final String TAG = "MusicSheetRecomPresenter";
    private List<SoundSheetModel> list;
    private Context context;
    private IMusicMySheetV view;
    private AsyncTask task;
    private int page = 1;
    /**
     * Sent as the second argument of musicSheetMine; 15 is used until refresh supplies another
     * value.
     */
    private int type = 15;

    public MusicSheetMinePresenter(Context context, IMusicMySheetV view) {
        super(context);
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
    }


    @Override
    public void loadMore() {
        // loadMore advances page, so it asks for the next page and appends it to the list.
        page++;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh(int type) {
        // The previous task is cancelled before page is reset, so its late result can't be merged
        // into the list for the new type.
        if (task != null) task.cancel(true);
        page = 1;
        this.type = type;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<SoundSheetModel> getList() {
        return list;
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            list = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<SoundSheetModel>> {
        @Override
        protected List<SoundSheetModel> doInBackground(Void... params) {
            try {
                // No page size is sent; the request carries only the page number and the type.
                DataHandle map = new DataHandle(new ArrayList<>())
                        .appCallPost(AppCallPost.musicSheetMine(page, type), new TypeToken<List<SoundSheetModel>>() {
                        }.getType());
                return (List<SoundSheetModel>) map.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> list1) {
            super.onPostExecute(list1);
            try {
                if (view == null) return;
                boolean isNoMore = false;
                // Page 1 clears the list even when the new page is empty, so a refresh with no
                // sheets ends in showEmpty2 or showError2 rather than the previous sheets; an
                // empty later page only sets isNoMore.
                if (page == 1) list.clear();
                if (list1 == null || list1.size() == 0) {
                    isNoMore = true;
                } else {
                    list.addAll(list1);
                }

                if (list != null && list.size() > 0) {
                    view.showSheets2(list, isNoMore);
                } else {
                    // An empty list gives showEmpty2 while the network is available and showError2
                    // when it is not.
                    if (Common.isNetworkAvailable(MainApplication.instance) || view == null) {
                        view.showEmpty2();
                    } else {
                        view.showError2();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
