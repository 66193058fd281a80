/*
 * Fetches marquee entries on a background AsyncTask and hands them to an ILightMarqueeV on the
 * main thread, along with one HTML string built from them. loadMarquees starts
 * GetLightHistoryTask; its doInBackground posts the request through DataHandle, and its
 * onPostExecute picks the empty or filled callback. buildMarqueeHtml runs only for a non-empty
 * list, so it can read index 0 without a check. cancel clears the view and the task, and
 * onPostExecute checks the view first, so a result that arrives after cancel reaches no view.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.MarqueeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.ILightMarqueeP;
import britenex.buddha.fragment.interf.ILightMarqueeV;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightMarqueePresenter extends BasePresenter implements ILightMarqueeP {

    private ILightMarqueeV view;
    private List<MarqueeBean> marquees = new ArrayList<>();

    private AsyncTask<Void, Void, List<MarqueeBean>> marqueeTask;

    public LightMarqueePresenter(Context context, ILightMarqueeV view) {
        super(context);
        this.view = view;
    }

    /**
     * The view is cleared before the task is cancelled, so a task finishing in between still finds
     * a null view and does nothing.
     */
    @Override
    public void cancel() {
        super.cancel();
        this.view = null;
        if (null != marqueeTask) {
            marqueeTask.cancel(true);
            marqueeTask = null;
        }
    }

    @Override
    public void loadMarquees() {
        // Each call builds a new cached thread pool, so repeated calls run their tasks separately
        // and marqueeTask keeps only the newest one for cancel.
        marqueeTask = new GetLightHistoryTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<MarqueeBean> getMarqueeList() {
        return marquees;
    }

    private class GetLightHistoryTask extends AsyncTask<Void, Void, List<MarqueeBean>> {

        @Override
        protected List<MarqueeBean> doInBackground(Void... voids) {
            List<MarqueeBean> result;
            try {
                // The anonymous TypeToken subclass keeps the generic List<MarqueeBean> type at
                // runtime so Gson can deserialize into it; any exception goes to ExCatch and
                // becomes a null result.
                DataHandle dataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.lightAdvertises(), new TypeToken<List<MarqueeBean>>() {
                        }.getType());
                String appCall = dataHandle.getAppcall();
                result = (List<MarqueeBean>) dataHandle.getResult();
                LogUtil.getInstance().logDebug(TAG, "MarqueeBean: " + appCall);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<MarqueeBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) return;
                // A null result (failed request) and an empty list both lead to the same empty
                // state.
                if (result == null || result.size() == 0) {
                    view.showMarqueeEmpty();
                } else {
                    // The notice flag depends only on the first entry: msgTypeId 1 there means the
                    // list starts with a system notice.
                    if (result.get(0).getMsgTypeId() == 1) {
                        view.showMarquees(result, buildMarqueeHtml(result), true);
                    } else {
                        view.showMarquees(result, buildMarqueeHtml(result), false);
                    }

                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Builds the marquee text from a non-empty list. For example, entries [type 1 "A", type 2 "B"]
     * give the notice label, "A" and eight breaks, then the new-ad label because a second entry
     * exists, then "B" in a gold font tag, the ad-content text and eight more breaks. Entries of
     * type 1 are skipped in the loop, so only the first one's title appears, through the header.
     */
    private String buildMarqueeHtml(List<MarqueeBean> marquees) {
        String content;

        if (marquees.get(0).getMsgTypeId() == 1) {
            content = mContext.getString(R.string.light_system_notice) + marquees.get(0).getTitle() +
                    "<br><br><br><br><br><br><br><br>";
            if (marquees.size() > 1) {
                content += mContext.getString(R.string.light_new_ad);
            }
        } else {
            content = mContext.getString(R.string.light_new_ad);
        }
        // The font size is 14 dp converted to pixels with "px" appended; if dpToPx returned 42,
        // the attribute would be "42px".
        String size = String.valueOf(Utils.dpToPx(mContext, 14.0F)) + "px";
        for (int i = 0; i < marquees.size(); i++) {
            content.length();
            if (marquees.get(i).getMsgTypeId() != 1) {
                String s = "<font size=" + '\"' + size + '\"' + " color=" + '\"'
                        + "#ccad52" + '\"' + '>' + marquees.get(i).getTitle() + "</font>" + mContext.getString(R.string.light_ad_content);
                Html.fromHtml(s);
                content += s + "<br><br><br><br><br><br><br><br>";
            }
            content.length();
        }
        return content;
    }

}
