/*
 * Fetches pages of sounds of one type, fixed at construction, 15 per page, and passes each
 * non-empty page to the view. refresh requests the current page, and onLoadMore advances the page
 * first. onPostExecute steps the page back when a load beyond page 1 returns nothing. The fetched
 * sounds go only to the view; getList returns the list created in the constructor. cancel nulls
 * the view so later results are dropped.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicTypeA;
import britenex.buddha.music.interf.IMusicTypeP;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 指定类型音乐的展示Presenter
 */
public class MusicTypePresenter implements IMusicTypeP {
    private static final String TAG = "MusicTypePresenter";
    private Context context;
    private IMusicTypeA view;
    private DtoSanskritSoundDao dao;
    private AsyncTask task;
    // 音乐类型
    private int type;
    // 某种类型的音乐列表
    private List<DtoSanskritSound> sounds;
    /**
     * Page numbers start at 1 and are sent together with pageSize in every request.
     */
    private int pageSize = 15;
    private int page = 1;

    public MusicTypePresenter(Context context, IMusicTypeA view, int type)
    {
        this.context = context;
        this.view = view;
        this.type = type;
        sounds = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);
    }
    /**
     * Nulls the view so later results are not shown, and cancels the last started task with
     * interruption; there is no try/catch here.
     */
    @Override
    public void cancel() {
        context = null;
        view = null;
        sounds = null;
        dao = null;
        if (task != null)
        {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public List<DtoSanskritSound> getList() {
        return sounds;
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent; a failed or empty load-more gives it back
        // in onPostExecute, so the next one asks for the same page.
        page += 1;
        refresh();
    }

    /**
     * Does not reset page, so after a load-more it requests the current page again rather than
     * page 1. Each call uses a new cached thread pool and replaces task without cancelling the
     * previous one.
     */
    @Override
    public void refresh() {
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * 指定类型(type)下的音乐列表
     */
    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<DtoSanskritSound>>
    {
        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids)
        {
            try {
                // This local Type shadows the outer type field, which is why the request below
                // reads MusicTypePresenter.this.type.
                Type type = new TypeToken<List<DtoSanskritSound>>() {}.getType();
                DataHandle<List<DtoSanskritSound>> dataHandle = new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>())
                        .appCallPost(AppCallPost.ListAllByTypeNew(MusicTypePresenter.this.type, page, pageSize), type);
                // The raw response text is read here only for the debug log.
                String result = dataHandle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "ListAllByTypeNewPost: " + result);
                List<DtoSanskritSound> finalList = dataHandle.getResult();
                if (finalList != null && finalList.size() != 0) {
                    for (DtoSanskritSound sound : finalList) {
                        // Each url is rewritten by Utils.appendMediaPort on the background thread,
                        // before the list reaches the view.
                        sound.setUrl(Utils.appendMediaPort(sound.getUrl()));
                    }
                }
                return finalList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> sounds) {
            super.onPostExecute(sounds);
            try {
                LogUtil.getInstance().logDebug(TAG, "onPostExecute: " + sounds);
                // A non-empty page goes to the view only while it is attached; with view null it
                // is dropped and page stays as it is.
                if (sounds != null && sounds.size() != 0 && view != null) {
                    view.showSounds(sounds);
                } else if ((sounds == null || sounds.size() == 0) && page > 1) {
                    page -= 1;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
