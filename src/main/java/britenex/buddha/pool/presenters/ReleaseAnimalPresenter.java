/*
 * Loads a list of animals for the release screen into one shared list, caches it in a local
 * database, and sends release and can-post requests, handing each result to the IAnimalListV view.
 * Each request is an AsyncTask: its background step calls DataHandle.appCallPost, and its
 * onPostExecute runs on the UI thread and updates the view. A typical start is loadFromDb, which
 * shows any cached rows and then always calls refresh, so the network list replaces the cached
 * one; loadNextPage afterwards appends. Exceptions inside tasks go to ExCatch and become a null
 * result. cancel stops the list, database and can-post tasks and drops the view.
 */
package britenex.buddha.pool.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.AnimalDao;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.pool.interf.IAnimalListP;
import britenex.buddha.pool.interf.IAnimalListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ReleaseAnimalPresenter extends BasePresenter implements IAnimalListP {

    /**
     * Set to null by cancel; the request, can-post and release callbacks check it before touching
     * the screen.
     */
    private IAnimalListV view;
    /**
     * refresh resets this to 1 and loadNextPage increments it; AnimalRequest clears the list only
     * when it is 1, so any other value appends.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Task fields are kept so cancel can stop the list, database and can-post tasks.
     */
    private AsyncTask<Void, Void, List<AnimalBean>> requestTask;
    private AsyncTask<Void, Void, List<AnimalBean>> dbTask;
    private AsyncTask<Void, Void, String> canPostTask;
    private AsyncTask<Object, Void, DtoMeritResult> releaseTask;
    /**
     * This is the list the view is handed and getList returns; it is only cleared and refilled in
     * place, never reassigned, so every holder of the reference sees the current rows.
     */
    private List<AnimalBean> animals;
    private AnimalDao dao;
    /**
     * Stays true until the first non-empty network list has been written to the database.
     */
    private boolean firstLoad = true;
    /**
     * Holds the last can-post result: empty before any check, the server's error text or empty
     * after a check, and null if the check threw.
     */
    private String errorMessage = "";

    /**
     * Creates the DAO up front; loadFromDb recreates it only if it is null.
     */
    public ReleaseAnimalPresenter(Context context, IAnimalListV v) {
        super(context);
        this.view = v;
        animals = new ArrayList<>();
        this.dao = new AnimalDao(context);
    }

    @Override
    public void loadNextPage() {
        // Incremented before the request so its result is appended. For example, after a refresh
        // page is 1, and this call makes it 2.
        page++;
        // Each task runs on a newly created cached thread pool, so a new request starts without
        // waiting behind earlier ones.
        requestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void releaseAnimal(AnimalBean animal, int position, String note) {
        // Arguments go in the order animal, position, note, which is the order
        // ReleasePost.doInBackground casts them in.
        releaseTask = new ReleasePost().executeOnExecutor(Executors.newCachedThreadPool(), animal, position, note);
    }

    @Override
    public void checkCanPost() {
        canPostTask = new IsCanPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // Resetting to 1 makes AnimalRequest clear the list before adding the result, so the
        // response replaces what is shown, cached rows included.
        page = 1;
        requestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Cancelled AsyncTasks skip onPostExecute; nulling the view also makes a late ReleasePost
     * callback return early.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
        if (canPostTask != null) {
            canPostTask.cancel(true);
            canPostTask = null;
        }
        this.view = null;
    }

    @Override
    public void loadFromDb() {
        // Recreates the DAO from the context held by BasePresenter if it is missing.
        if (dao == null) {
            dao = new AnimalDao(mContext);
        }
        dbTask = new AnimalDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<AnimalBean> getList() {
        return animals;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Asks the server whether the user may post and yields its error text: an empty string when
     * there is none, null if the call threw.
     */
    private class IsCanPost extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                String result = new DataHandle<Boolean>(false)
                        .appCallPost(AppCallPost.IsCanPost(),
                                new TypeToken<Boolean>() {
                                }.getType())
                        .getErrorToast();
                result = TextUtils.isEmpty(result) ? "" : result;
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Stored before the view is told, so getErrorMessage returns the same value the
                // view just received.
                errorMessage = s;
                if (view != null) {
                    view.showCanPostMessage(s);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Posts one release and reports the outcome. Its own errorMessage field shadows the
     * presenter's, so release errors never reach getErrorMessage.
     */
    private class ReleasePost extends AsyncTask<Object, Void, DtoMeritResult> {

        private AnimalBean animal;
        private String ids;
        private String errorMessage = "";
        private String note = "";
        private int position = 0;

        @Override
        protected DtoMeritResult doInBackground(Object... objects) {
            try {
                animal = (AnimalBean) objects[0];
                position = (int) objects[1];
                note = (String) objects[2];
                // "id:value," with the trailing comma cut off
                StringBuilder idBuilder = new StringBuilder();
                idBuilder.append(animal.Id).append(":").append(position).append(",");
                // Example: Id 7 and position 2 build "7:2," and the cut leaves "7:2".
                ids = idBuilder.toString().substring(0, idBuilder.length() - 1);
                DataHandle result = new DataHandle<>(new DtoMeritResult())
                        .appCallPost(AppCallPost.PostReleaseV2(ids, note),
                                new TypeToken<DtoMeritResult>(){}.getType());
                DtoMeritResult resultDto = (DtoMeritResult) result.getResult();
                errorMessage = result.getErrorToast();
                return resultDto;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult s) {
            super.onPostExecute(s);
            try {
                if (view == null) {
                    return;
                }
                // Any non-null result counts as success; the result is also posted on the default
                // EventBus with type 34 for subscribers elsewhere.
                if (s != null) {
                    view.onReleaseResult(true, animal, position, errorMessage);
                    EventBus.getDefault().post(new EventBusMessage(34, s));
                } else {
                    // A null result comes from an exception; errorMessage is then the server text,
                    // or empty if the call never returned.
                    view.onReleaseResult(false, animal, position, errorMessage);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches the animal list and merges it into animals according to page.
     */
    private class AnimalRequest extends AsyncTask<Void, Void, List<AnimalBean>> {

        @Override
        protected List<AnimalBean> doInBackground(Void... voids) {
            try {
                DataHandle<List<AnimalBean>> result = new DataHandle<List<AnimalBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListAnimal(),
                                new TypeToken<List<AnimalBean>>(){}.getType());
                List<AnimalBean> dto = result.getResult();
                // cache the first non-empty result in the local database
                if (firstLoad) {
                    if (dto != null && dto.size() != 0) {
                        // Delete then insert so the cache holds exactly this response. firstLoad
                        // is cleared only here, so a failed or empty response leaves it set and
                        // the next one is tried.
                        dao.deleteAll();
                        dao.insertAll(dto);
                        firstLoad = false;
                    }
                }
                return dto;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<AnimalBean> s) {
            super.onPostExecute(s);
            try {
                if (view == null) {
                    return;
                }
                // After clearing, a null or empty response leaves the list empty and falls through
                // to the empty or no-network branch.
                if (page == 1) {
                    animals.clear();
                }
                if (s != null && s.size() != 0) {
                    animals.addAll(s);
                }
                // hasmore is always passed as true. When the list is empty, network availability
                // decides between the no-network and the empty view.
                if (animals != null && animals.size() > 0) {
                    view.showList(animals, true);
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showNoNetwork();
                    } else {
                        view.showEmpty();
                    }

                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Reads the cached list, shows it only if it is non-empty, and then starts a network refresh.
     */
    private class AnimalDb extends AsyncTask<Void, Void, List<AnimalBean>> {

        @Override
        protected List<AnimalBean> doInBackground(Void... voids) {
            try {
                return dao.queryAll();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<AnimalBean> s) {
            super.onPostExecute(s);
            try {
                // A null or empty cache leaves the current list untouched and shows nothing before
                // refresh.
                if (s != null && s.size() > 0) {
                    animals.clear();
                    animals.addAll(s);
                    view.showCachedList(animals, true);
                }
                // Called even when the cache was empty, so a network load always follows the
                // database read.
                refresh();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
