/*
 * Fetches random sounds page by page, keeps them in the sounds list returned by getList, and shows
 * them through the view. refresh cancels the running task and reloads page 1, which replaces the
 * list; loadMore appends the next page. Each url gets the media port appended on the background
 * thread. After each load the view gets the whole list with a noMore flag computed for that load
 * alone, or showEmpty or showError when the list is still empty.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IRandomListenP;
import britenex.buddha.music.interf.IRandomListenV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class RandomListenPresenter extends BasePresenter implements IRandomListenP {
    private IRandomListenV view;
    private AsyncTask task;
    private List<DtoSanskritSound> sounds;
    /**
     * 100 for the first load; loadMore lowers it to 15 and refresh does not raise it again, so a
     * refresh after a load-more also asks for 15.
     */
    private int pageSize = 100;
    private int page = 1;

    public RandomListenPresenter(Context context, IRandomListenV view) {
        super(context);
        this.view = view;
        // The list starts empty and is filled by the first refresh.
        sounds = new ArrayList<>();
    }
    @Override
    public void loadMore() {
        // The first load uses a page size of 100; every load-more after it asks for 15. The page
        // number advances here, so load-more asks for the next page.
        pageSize = 15;
        page++;
        task = new ListRandomPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // A cancelled AsyncTask does not run onPostExecute, so a slower earlier load cannot append
        // its result after this one. Page goes back to 1 so the result replaces the list.
        if (task != null) task.cancel(true);
        page = 1;
        task = new ListRandomPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<DtoSanskritSound> getList() {
        return sounds;
    }

    /**
     * 随机听的Task
     */
    private class ListRandomPost extends AsyncTask<Void, Void, List<DtoSanskritSound>>
    {
        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids)
        {
            try {
                Type type = new TypeToken<List<DtoSanskritSound>>() {}.getType();
                DataHandle<List<DtoSanskritSound>> dataHandle = new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>())
                        .appCallPost(AppCallPost.randomSoundList(page, pageSize), type);
                List<DtoSanskritSound> finalList = dataHandle.getResult();
                if (finalList != null && finalList.size() != 0) {
                    for (DtoSanskritSound sound : finalList) {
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
                if (view == null) return;
                // Describes only this load: true when it returned null or nothing, false
                // otherwise; it is a local and is not kept between loads.
                boolean noMore = true;
                if (sounds != null && sounds.size() != 0) {
                    // Example: refresh brings 100 sounds, then loadMore on page 2 brings 15, so
                    // showSounds receives 115.
                    if (page == 1) {
                        RandomListenPresenter.this.sounds.clear();
                    }
                    RandomListenPresenter.this.sounds.addAll(sounds);
                    noMore = false;
                }
                if (RandomListenPresenter.this.sounds != null && RandomListenPresenter.this.sounds.size() > 0) {
                    view.showSounds(RandomListenPresenter.this.sounds, noMore);
                } else if (!Common.isNetworkAvailable(MainApplication.instance)){
                    view.showEmpty();
                } else {
                    view.showError();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
