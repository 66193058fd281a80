/*
 * Fetches banners of a given type in a background task and passes them to the view together with
 * that type. If the fetch fails or returns nothing, or the context from BasePresenter is missing,
 * the view is told to stop its loading indicator instead. cancel stops the task and drops the
 * view, so later results are ignored.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.activity.interf.IBannerListP;
import britenex.buddha.activity.interf.IBannerListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class HomeActivitiesPresenter extends BasePresenter implements IBannerListP {
  private AsyncTask<Integer, Void, List<StudyBannerBean>> requestTask;
  private IBannerListV view;
  public HomeActivitiesPresenter(Context context, IBannerListV iBannerListV) {
    super(context);
    this.view = iBannerListV;
  }
  @Override
  public List<StudyBannerBean> getBannerList() {
    return null;
  }
  @Override
  public void loadBanners(int type) {
    // The type is the task's only parameter, and the task also keeps it for onPostExecute.
    requestTask = new GetAcitivitiesPost().executeOnExecutor(Executors.newCachedThreadPool(), type);
  }
  @Override
  public void cancel() {
    super.cancel();
    try {
      if (requestTask != null) {
        requestTask.cancel(true);
        requestTask = null;
      }
      if (view != null) {
        view = null;
      }
    } catch (Exception e) {
      ExCatch.catchUpLoad(e);
    }
  }

  private class GetAcitivitiesPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
    /**
     * Set by doInBackground so onPostExecute can report which type the banners belong to; it is 1
     * until then.
     */
    private int type = 1;
    @Override
    protected List<StudyBannerBean> doInBackground(Integer... params) {
      type = params[0];
      List<StudyBannerBean> studyBannerBeans = null;
      try {
        DataHandle<List<StudyBannerBean>> dataHandle
          = new DataHandle<List<StudyBannerBean>>(new ArrayList<StudyBannerBean>());
        // This local Type shadows the int field type for the rest of the try block, while the
        // field still holds the requested type.
        Type type = new TypeToken<List<StudyBannerBean>>() {
        }.getType();
        dataHandle = dataHandle.appCallPost(AppCallPost.ListByType(params[0]), type);
        dataHandle.getAppcallJson();
        dataHandle.getError();
        // Stays null if appCallPost throws, and onPostExecute handles null the same as an empty
        // list.
        studyBannerBeans=dataHandle.getResult();
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
      }
      return studyBannerBeans;
    }

    @Override
    protected void onPostExecute(List<StudyBannerBean> studyBannerBeans) {
      super.onPostExecute(studyBannerBeans);
      try {
          if (view == null)
            return;
          // mContext comes from BasePresenter. A null context is handled the same as having no
          // data.
          if (studyBannerBeans == null || studyBannerBeans.size() == 0 || mContext == null) {
            view.showLoading2(false);
          } else {
            view.showBanners(studyBannerBeans, type);
          }
        } catch(Exception e){
          // Unlike the other handlers here, this exception is only printed and is not passed to
          // ExCatch.
          e.printStackTrace();
        }
      }
    }
}
