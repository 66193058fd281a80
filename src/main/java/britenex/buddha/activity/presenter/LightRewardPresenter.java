/*
 * Loads the list of light rewards in a background task, logs the raw response at debug level, and
 * hands the list to the view with a flag saying whether it holds any items. cancel stops a running
 * task but keeps the view reference.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.activity.interf.ILightRewardP;
import britenex.buddha.activity.interf.ILightRewardV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoLightWelfare;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightRewardPresenter extends BasePresenter implements ILightRewardP {
  private AsyncTask<Void, Void, List<DtoLightWelfare>> rewardTask;
  private ILightRewardV view;

  public LightRewardPresenter(Context context, ILightRewardV view) {
    super(context);
    this.view = view;
  }
  @Override
  public void loadLightRewards() {
    // Each call creates a new task on a new cached thread pool and replaces the stored reference.
    rewardTask = new GetLightRewardTask().executeOnExecutor(Executors.newCachedThreadPool());
  }

  @Override
  public void cancel() {
    super.cancel();
    if (rewardTask != null) {
      rewardTask.cancel(true);
      rewardTask = null;
    }
  }

  private class GetLightRewardTask extends AsyncTask<Void, Void, List<DtoLightWelfare>> {
    @Override
    protected List<DtoLightWelfare> doInBackground(Void... params) {
      List<DtoLightWelfare> list = null;
      try {
        Type type = new TypeToken<List<DtoLightWelfare>>() {
        }.getType();
        DataHandle<List<DtoLightWelfare>> mainPost = new DataHandle<List<DtoLightWelfare>>(new ArrayList<DtoLightWelfare>()).appCallPost(
            AppCallPost.lightReward(), type);
        // The raw response text is fetched only for the debug log line below.
        String appcall = mainPost.getAppcall();
        LogUtil.getInstance().logDebug(TAG, "DtoLightWelfare: " + appcall);
        list = mainPost.getResult();
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
      }
      // Null when the request throws.
      return list;
    }

    @Override
    protected void onPostExecute(List<DtoLightWelfare> list) {
      super.onPostExecute(list);
      try {
        if (view == null)
          return;
        // The flag is true only for a non-null, non-empty list. Otherwise the view gets false with
        // the list unchanged, which may be null.
        if (list != null && list.size() != 0) {
          view.showLightRewards(list,true);
        } else {
          view.showLightRewards(list,false);
        }
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
      }
    }
  }
}
