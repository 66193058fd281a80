/*
 * Loads temples near a latitude and longitude and shows them through an ITempleListV view.
 * requestTempleList turns the coordinates into strings and starts a task on a new cached thread
 * pool. The task posts them to the server and, back on the main thread, replaces the contents of
 * the shared templeList before choosing what the view shows. cancel stops the task and drops the
 * view, after which any late result is ignored.
 */
package britenex.buddha.master.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.interf.ITempleListP;
import britenex.buddha.master.interf.ITempleListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TempleListPresenter extends BasePresenter implements ITempleListP {
    private ITempleListV view;
    private AsyncTask<Object,Void,List<TempleBean>> templeListTask;
    /**
     * One list instance for the presenter's whole life. It is refilled in place on every result,
     * returned by getTempleList and handed to the view, so callers hold a live reference.
     */
    private List<TempleBean> templeList = new ArrayList<>();
    public TempleListPresenter(Context context,ITempleListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void requestTempleList(double latitude, double longitude) {
        // String.valueOf keeps the full double text; for example, 31.5 becomes "31.5".
        String lat = String.valueOf(latitude);
        String lon = String.valueOf(longitude);
        templeListTask = new GetTempleItemListRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(),lat,lon);
    }

    @Override
    public List<TempleBean> getTempleList() {
        return templeList;
    }

    @Override
    public void cancel() {
        super.cancel();
        try{
            if (templeListTask != null) {
                templeListTask.cancel(true);
                templeListTask = null;
            }
            // Dropping the view makes onPostExecute return early for any result that still
            // arrives.
            view = null;
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    private class GetTempleItemListRequest extends AsyncTask<Object,Void,List<TempleBean>> {

        String errorToast = "";

        @Override
        protected List<TempleBean> doInBackground(Object... objects) {
            try{
                String lat = (String)objects[0];
                String lon = (String)objects[1];
                DataHandle<List<TempleBean>> result = new DataHandle<List<TempleBean>>(new ArrayList<TempleBean>())
                        .appCallPost(AppCallPost.requestTempleList(lat,lon),
                        new TypeToken<List<TempleBean>>(){}.getType());
                List<TempleBean> list = result.getResult();
                errorToast = result.getErrorToast();
                return list;
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleBean> list) {
            super.onPostExecute(list);
            try{
                if(view == null) return;
                // The list is cleared before the check, so a failed or empty request also removes
                // the temples shown before.
                templeList.clear();
                if(list != null && list.size() > 0){
                    templeList.addAll(list);
                }
                if(templeList != null && templeList.size() > 0){
                    view.showTempleList(templeList,true);
                } else {
                    // With nothing to show, network availability decides the state: no connection
                    // gives the network error, otherwise the empty state.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showNetworkError();
                    } else {
                        view.showEmptyState();
                    }
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }

    }
}
