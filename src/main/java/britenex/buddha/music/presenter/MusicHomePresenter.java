/*
 * Fetches one fixed page of sounds from the server on a background AsyncTask, rewrites each URL,
 * and passes the result straight to the view. homeList is returned by getList and is only read
 * here to decide whether to show the empty state. cancel nulls the view, context, list and DAO and
 * cancels the pending task, and onPostExecute checks view before each call.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicHomeA;
import britenex.buddha.music.interf.IMusicHomeP;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MusicHomePresenter implements IMusicHomeP {

    private IMusicHomeA view;
    private Context context;
    private List<DtoSanskritSound> homeList;
    private DtoSanskritSoundDao dao;
    private AsyncTask task;
    private static final String TAG = "MusicHomePresenter";

    public MusicHomePresenter(Context context, IMusicHomeA view) {
        this.context = context;
        this.view = view;
        this.homeList = new ArrayList<>();
        this.dao = new DtoSanskritSoundDao(context);
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            homeList = null;
            dao = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<DtoSanskritSound> getList() {
        return homeList;
    }

    @Override
    public void refresh() {
        // Each call starts a new task; task keeps only the latest one, so cancel can stop only
        // that one.
        task = new ListAllByTypeNewPost().executeOnExecutor(
                Executors.newCachedThreadPool());
    }

    private class ListAllByTypeNewPost
            extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            try {
                // Requests ListAllByTypeNew with the fixed arguments 1, 1 and 10, then runs the
                // call and reads its result.
                DataHandle<List<DtoSanskritSound>> dataHandle = new DataHandle<List<DtoSanskritSound>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListAllByTypeNew(1, 1, 10), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType());
                dataHandle.getAppcall();

                List<DtoSanskritSound> dtos = dataHandle.getResult();

                if (dtos != null && dtos.size() != 0) {
                    for (DtoSanskritSound soundList : dtos
                            ) {
                        // URLs are passed through Utils.appendMediaPort before the view sees them.
                        soundList.setUrl(Utils.appendMediaPort(soundList.getUrl()));
                    }
                }
                return dtos;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> dtos) {

            super.onPostExecute(dtos);

            try {
                // Fetched sounds go to the view without being stored in homeList.
                if (dtos != null && dtos.size() != 0) {
                    if (view != null)
                        view.showSounds(dtos);
                }

                // showEmpty is called only when homeList is empty and the device is offline; a
                // failed fetch while online leaves the view unchanged.
                if (homeList != null && homeList.size() == 0 && !Common.isNetworkAvailable(MainApplication.instance)) {
                    if (view != null)
                        view.showEmpty();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }


}
