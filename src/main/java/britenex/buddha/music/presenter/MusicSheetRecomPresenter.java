/*
 * Loads one fixed request of recommended song sheets (page 1, six entries) on a background task
 * and hands the result to the view. refresh starts the task. Its onPostExecute replaces the cached
 * sheets list only when the result is non-empty, so getList keeps the previous sheets after a
 * failed or empty load. cancel drops the context, view and list and cancels the running task, so
 * no later result reaches the view.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicSheetP;
import britenex.buddha.music.interf.IMusicSheetV;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 歌单模块推荐列表的逻辑
 */
public class MusicSheetRecomPresenter extends BasePresenter  implements IMusicSheetP{
    private static final String TAG = "MusicSheetRecomPresenter";
    private Context context;
    private IMusicSheetV view;
    /**
     * Holds the most recently started task so cancel can stop it; each refresh overwrites it
     * without cancelling the previous one.
     */
    private AsyncTask task;
    private List<SoundSheetModel> sheets;

    public MusicSheetRecomPresenter(Context context, IMusicSheetV view) {
        super(context);
        this.context = context;
        this.view = view;
        sheets = new ArrayList<>();

    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            sheets = null;
            if (task != null)
            {
                task.cancel(true);
                task = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public List<SoundSheetModel> getList() {
        return sheets;
    }



    /**
     * The num argument is not used: every request asks for page 1 with six entries. Each call
     * creates a new cached thread pool to run the task.
     */
    @Override
    public void refresh(int num) {
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Does nothing; the recommended list has only the single page fetched by refresh.
     */
    @Override
    public void loadMore() {

    }

    /**
     * 获取歌单推荐歌单列表Task
     */
    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<SoundSheetModel>> {

        @Override
        protected List<SoundSheetModel> doInBackground(Void... voids) {
            try {
                // The TypeToken captures the generic List<SoundSheetModel> type so the response
                // can be deserialized into that list type.
                Type type = new TypeToken<List<SoundSheetModel>>() {}.getType();
                DataHandle<List<SoundSheetModel>> dataHandle = new DataHandle<List<SoundSheetModel>>(new ArrayList<SoundSheetModel>()).appCallPost(AppCallPost.musicSheetRecommand(1, 6), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                // Any exception is reported through ExCatch and turned into null, which
                // onPostExecute treats like an empty result.
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> list) {
            super.onPostExecute(list);
            try {
                // Only a non-empty result replaces the cached list; null or empty keeps what was
                // there before.
                if (list != null && list.size() != 0) {
                    sheets.clear();
                    sheets.addAll(list);
                }
                if (view != null) {
                    // The view receives the raw result, which may be null or empty, always with
                    // true as the second argument.
                    view.showSheets(list, true);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
