/*
 * Runs paged keyword searches over sound entries and keeps the accumulated results for the view.
 * refresh starts at page 1 and recordKeyword advances the page. Each runs an AsyncTask that posts
 * the search with the given text and rewrites each url through Utils.appendMediaPort. The task
 * then merges the results and picks the results, error or empty view. The page field is shared by
 * the callers and the task, and cancel drops the references and cancels the task.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicSearchP;
import britenex.buddha.music.interf.IMusicSearchV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MusicSearchPresenter implements IMusicSearchP {

    private static final String TAG = "MusicSearchPresenter";

    private Context context;
    private IMusicSearchV view;
    private List<DtoSanskritSound> list;
    private AsyncTask task;

    /**
     * Fifteen results per page; refresh followed by recordKeyword requests pages 1 and 2.
     */
    private int pageSize = 15;
    private int page = 1;


    public MusicSearchPresenter(Context context, IMusicSearchV view) {
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
    }


    @Override
    public void refresh(String text) {
        try {

            page = 1;
            // execute uses AsyncTask's default serial executor, so searches started in quick
            // succession run one after another rather than in parallel.
            task = new MusicSearchPost().execute(text);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void recordKeyword(String kw) {
        // The page number is shared rather than kept per keyword, so passing a word other than the
        // last refresh text asks for that word at page 2 or later.
        page++;

        task = new MusicSearchPost().execute(kw);
    }

    @Override
    public List<DtoSanskritSound> getList() {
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

    private class MusicSearchPost extends AsyncTask<String, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(String... strings) {
            try {

                DataHandle map = new DataHandle(new ArrayList<DtoSanskritSound>())
                        .appCallPost(AppCallPost.musicSearch(strings[0], page, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType());
                map.getAppcall();

                List<DtoSanskritSound> Result = (List<DtoSanskritSound>) map.getResult();

                if (Result != null && Result.size() != 0) {
                    for (DtoSanskritSound dtoSanskritSound : Result) {
                        dtoSanskritSound.setUrl(Utils.appendMediaPort(dtoSanskritSound.getUrl()));
                    }
                }

                return Result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> list1) {
            super.onPostExecute(list1);
            try {
                if (view == null) return;
                boolean isNoMore = false;
                // Page 1 clears the list before the results are checked, so a search with no hits
                // empties it and leads to showEmpty or showError; on later pages an empty result
                // only sets isNoMore.
                if (page == 1) list.clear();
                if (list1 == null || list1.size() == 0) {
                    isNoMore = true;
                } else {
                    list.addAll(list1);
                }

                if (list != null && list.size() > 0) {

                    view.showResults(list, isNoMore);
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {

                        view.showError();
                    } else {
                        view.showEmpty();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
