/*
 * Shows one day's chanting count and its lunar calendar details. onViewCreated finds the five
 * TextViews, then initData creates the DAO and starts GetChantBuddhaDataByDatePost for the date
 * given to newInstance. That task fetches the day's data, rewrites its curDateTime in FORMAT_DATE
 * form and stores it in the DAO on the background thread. Its onPostExecute then fills the views
 * through showData. GetChantBuddhaDataByDateDB reads stored rows for the date and runs the network
 * task only for today or when nothing is stored. onDestroyView cancels any pending task.
 */
package britenex.buddha.fotang.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.DtoChantBuddhaDayDataDao;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;

public class NianFoContinuedFragment extends BaseFragment {

    private DtoChantBuddhaDayDataDao dao;
    private AsyncTask loadTask;
    private AsyncTask postTask;
    /**
     * Set by newInstance as a plain field. It stays empty when the fragment is made any other way.
     */
    private String date = "";
    private TextView todayView;
    private TextView lunarDateView;
    private TextView lunarFestivalView;
    private TextView yiView;
    private TextView jiView;

    private static final String TAG ="NianFoContinuedFragment";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_continued_nianfo, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if(loadTask!=null){
            loadTask.cancel(true);
            loadTask = null;
        }
        if(postTask!=null){
            postTask.cancel(true);
            postTask = null;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initData();
        initEvent();
    }

    private void initEvent() {
    }

    private void initData() {
        this.dao = new DtoChantBuddhaDayDataDao(this.getContext());
        // Kept in postTask so onDestroyView can cancel it.
        postTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors
                .newCachedThreadPool());
    }

    private void bindViews(View view) {
        todayView = (TextView) view.findViewById(R.id.continued_nianfo_today);
        lunarDateView = (TextView) view.findViewById(R.id.continued_nianfo_nongli);
        lunarFestivalView = (TextView) view.findViewById(R.id.continued_nianfo_lunarFestival);
        yiView = (TextView) view.findViewById(R.id.continued_nianfo_yi);
        jiView = (TextView) view.findViewById(R.id.continued_nianfo_ji);
    }

    public static NianFoContinuedFragment newInstance(final String date) {
        NianFoContinuedFragment fragment = new NianFoContinuedFragment();
        fragment.date = date;
        return fragment;
    }

    private class GetChantBuddhaDataByDatePost extends
            AsyncTask<Void, Void, DtoChantBuddhaDayData> {
        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... voids) {
            try {
                DataHandle<DtoChantBuddhaDayData> dataHandle =
                        new DataHandle<>(new DtoChantBuddhaDayData());

                // The date string is sent as the request's only parameter.
                Object[] appCall= AppCallPost.GetChantBuddhaDataByDate(date);

                Type type = new TypeToken<DtoChantBuddhaDayData>() {
                }.getType();
                dataHandle.appCallPost(appCall, type);
                final DtoChantBuddhaDayData chantBuddhaDayData = dataHandle.getResult();
                // Results without a curDateTime are neither stored nor shown.
                if (chantBuddhaDayData != null &&
                        !TextUtils.isEmpty(chantBuddhaDayData.getCurDateTime())) {
                    String cur = chantBuddhaDayData.getCurDateTime();
                    // Parsing and reformatting gives the stored value FORMAT_DATE form. That is
                    // the form formatNow produces for the DB task's today check.
                    cur = DateUtil.formatMillis(
                            DateUtil.parseMillis(cur, DateUtil.FORMAT_DATE),
                            DateUtil.FORMAT_DATE);
                    chantBuddhaDayData.setCurDateTime(cur);
                    // The insert happens before returning, so a later queryByCurDateTime for this
                    // date can find the row.
                    dao.insert(chantBuddhaDayData);
                    return chantBuddhaDayData;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Null means failure or no usable data, and onPostExecute then leaves the views
            // unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData dtoChantBuddhaDayDatas) {
            super.onPostExecute(dtoChantBuddhaDayDatas);
            if (dtoChantBuddhaDayDatas != null) {
                try {
                    // showData runs on the main thread here, after the background fetch.
                    showData(dtoChantBuddhaDayDatas);

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * 历史念佛详情记录
     */

    private class GetChantBuddhaDataByDateDB extends
            AsyncTask<Void, Void, List<DtoChantBuddhaDayData>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DtoChantBuddhaDayData> doInBackground(Void... voids) {
            try {
                // Rows whose curDateTime equals date, read on the background thread. Null is
                // returned if the query throws.
                return dao.queryByCurDateTime(date);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(List<DtoChantBuddhaDayData> dtoChantBuddhaDayData1) {
            super.onPostExecute(dtoChantBuddhaDayData1);
            // A null list, from a failed query, leaves the screen unchanged and starts no request.
            if (dtoChantBuddhaDayData1 != null) {
                try {
                    String today = DateUtil.formatNow(DateUtil.FORMAT_DATE);
                    // Plain string equality, so date must be in FORMAT_DATE form for today to
                    // match.
                    if (today.equals(date)) {
                        //如果是今天的日期,直接请求
                        postTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors
                                .newCachedThreadPool());
                    } else {
                        if (dtoChantBuddhaDayData1.size() == 0) {
                            //本地没有记录时,执行请求
                            postTask = new GetChantBuddhaDataByDatePost()
                                    .executeOnExecutor(Executors.newCachedThreadPool());
                        } else {
                            // Only the first stored row for the date is shown.
                            showData(dtoChantBuddhaDayData1.get(0));
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * Fills the count and the lunar date, festival, yi and ji views from one record. An exception
     * partway leaves the earlier views filled.
     */
    private void showData(DtoChantBuddhaDayData data) {
        try {
            // nianfo_cishu is a format string that takes the day's count.
            todayView.setText(String.format(getString(R.string.nianfo_cishu),
                    data.getCurDayTimes()));
            lunarDateView.setText(DateUtils.getLunarAndBranchOn(getContext(),
                    data.getCurDateTime()));
            lunarFestivalView.setText(DateUtils.getLunarFestivalOn(getContext(),
                    data.getCurDateTime()));
            yiView.setText(DateUtils.getYi(data.getCurDateTime()));
            jiView.setText(DateUtils.getJi(data.getCurDateTime()));
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

}
