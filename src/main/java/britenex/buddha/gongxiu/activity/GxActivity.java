/*
 * Starts TimeService and fetches the practice once; on success, showRoom builds four tabs from the
 * one GxData and starts a ticker on the main looper. Each tick advances the count time only in
 * status 1 or 2, and every REFRESH_SECONDS ticks launches two requests: RefreshPost copies status
 * and counts into the held GxData, and LiveMsgPost asks for messages using lastMsgTime and posts
 * any it gets. onDestroy stops the ticker and the service, then sends the leave request on a
 * separate thread.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GxRecordNewPagerAdapter;
import britenex.buddha.gongxiu.fragment.CompereFragment;
import britenex.buddha.gongxiu.fragment.DataNewFragment;
import britenex.buddha.gongxiu.fragment.GxFragment;
import britenex.buddha.gongxiu.fragment.SpeakFragment;
import britenex.buddha.gongxiu.service.TimeService;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 共修室: one group practice ("gongxiu_id"). Loads the practice, then shows the practice, chat,
 * host and materials pages, all sharing one GxData. While the practice runs (status 1 or 2) it
 * counts its time and ticks the pages each second (event 44); every few seconds it refreshes the
 * status (event 94) and fetches new chat messages (event 45). Leaving the room tells the server.
 */
public class GxActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ticks between refreshes; with the 1000 ms delay, ticks 5, 10, 15 and so on trigger requests,
     * about every five seconds.
     */
    private static final int REFRESH_SECONDS = 5;

    private int gongxiuId;
    private GxData gxData;
    /**
     * Changed only from a non-empty message batch; each message request passes its current value.
     */
    private String lastMsgTime = "";
    /**
     * Counts ticks since showRoom; only its remainder modulo REFRESH_SECONDS is used.
     */
    private int tick = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            onTick();
            // Re-posts itself after running, so the gap is 1000 ms plus the time onTick takes;
            // removeCallbacks in onDestroy is the only thing that stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_tabs);
        gongxiuId = getIntent().getIntExtra("gongxiu_id", 0);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_list_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView more = (TextView) findViewById(R.id.title_text1);
        more.setText(R.string.gx_list_more);
        more.setOnClickListener(this);
        // Started before the room loads and stopped in onDestroy, so it runs for the activity's
        // whole life.
        startService(new Intent(this, TimeService.class));
        showLoading();
        new GetGxDataPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void showRoom(GxData data) {
        gxData = data;
        ((TextView) findViewById(R.id.title_name)).setText(data.getTitle());
        findViewById(R.id.title_text1).setVisibility(View.VISIBLE);
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(GxFragment.newInstance(data),
                SpeakFragment.newInstance(data), CompereFragment.newInstance(data), DataNewFragment.newInstance(data, data.getTypeId())));
        List<String> titles = Arrays.asList(getString(R.string.gx_room_practice), getString(R.string.gx_room_speak),
                getString(R.string.gx_room_compere), getString(R.string.gx_room_data));
        ViewPager viewPager = (ViewPager) findViewById(R.id.gx_view_pager);
        viewPager.setAdapter(new GxRecordNewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps all four fragments attached instead of the default one page on each side, so no
        // tab's fragment is destroyed when the user moves far from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((TabLayout) findViewById(R.id.gx_tab_layout)).setupWithViewPager(viewPager);
        handler.post(ticker);
    }

    private void onTick() {
        if (gxData == null) return;
        // For example, countTime 120 with status 2 becomes 121 and event 44 is posted; with any
        // other status the count holds and no event goes out, though refreshes still run.
        if (gxData.getSadhanaStatus() == 1 || gxData.getSadhanaStatus() == 2) {
            gxData.setCountTime(gxData.getCountTime() + 1);
            EventBus.getDefault().post(new EventBusMessage(44, 0));
        }
        // Pre-increment: the first tick makes tick 1, so the first refresh happens on the fifth
        // tick, not the first.
        if (++tick % REFRESH_SECONDS == 0) {
            new RefreshPost().executeOnExecutor(Executors.newCachedThreadPool());
            new LiveMsgPost().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // Ignored until the room has loaded; the dialog gets both the id from the intent
                // and the loaded data.
                if (gxData != null) new DialogManage().showGongXiuMoreDialog(this, gongxiuId, gxData.getUserClassId(), gxData);
                break;
        }
    }

    private class GetGxDataPost extends AsyncTask<Void, Void, GxData> {
        private String errorToast;

        @Override
        protected GxData doInBackground(Void... voids) {
            try {
                // The default result is null, so a failed or empty response reaches onPostExecute
                // as null.
                DataHandle<GxData> handle = new DataHandle<GxData>(null).appCallPost(
                        AppCallPost.GetMeditationV2(gongxiuId, Utils.getDeviceId2()), new TypeToken<GxData>() {
                        }.getType());
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(GxData data) {
            super.onPostExecute(data);
            dismissLoading();
            if (isFinishing()) return;
            if (data == null) {
                // Falls back to a local failure text when the server gave no message; the room
                // stays empty, and since showRoom is never called the ticker does not start.
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.gx_room_load_fail) : errorToast);
                return;
            }
            showRoom(data);
            // Posted once after showRoom regardless of status, whereas RefreshPost posts it only
            // on a change.
            EventBus.getDefault().post(new EventBusMessage(94));
        }
    }

    /**
     * Takes the server's status and counts into the shared GxData; a status change is announced
     * with event 94.
     */
    private class RefreshPost extends AsyncTask<Void, Void, GxData> {
        @Override
        protected GxData doInBackground(Void... voids) {
            try {
                return new DataHandle<GxData>(null).appCallPost(AppCallPost.GetMeditationRefreshData(gongxiuId),
                        new TypeToken<GxData>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(GxData fresh) {
            super.onPostExecute(fresh);
            // Skipped if the room never loaded, the request failed or the activity is closing; a
            // null here loses only this one refresh.
            if (fresh == null || gxData == null || isFinishing()) return;
            // Compared before overwriting; for example, an old status of 1 and a fresh one of 2
            // give changed = true.
            boolean changed = fresh.getSadhanaStatus() != gxData.getSadhanaStatus();
            gxData.setSadhanaStatus(fresh.getSadhanaStatus());
            gxData.setOnlineUsers(fresh.getOnlineUsers());
            gxData.setFollowUsers(fresh.getFollowUsers());
            // Only these four fields are copied; everything else in gxData keeps its loaded value.
            gxData.setTotalTargetNums(fresh.getTotalTargetNums());
            if (changed) EventBus.getDefault().post(new EventBusMessage(94));
        }
    }

    private class LiveMsgPost extends AsyncTask<Void, Void, List<DtoGetLiveMsg>> {
        @Override
        protected List<DtoGetLiveMsg> doInBackground(Void... voids) {
            try {
                return new DataHandle<List<DtoGetLiveMsg>>(new ArrayList<DtoGetLiveMsg>()).appCallPost(
                        AppCallPost.GetLiveMsg(gongxiuId, lastMsgTime), new TypeToken<List<DtoGetLiveMsg>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGetLiveMsg> msgs) {
            super.onPostExecute(msgs);
            if (msgs == null || msgs.isEmpty() || isFinishing()) return;
            // The last element's send time becomes the next cut-off, so the order of the server's
            // list decides which message counts as newest.
            lastMsgTime = msgs.get(msgs.size() - 1).getSendTime();
            EventBus.getDefault().post(new EventBusMessage(45, msgs));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so no new refresh or message tasks start; tasks already running finish,
        // and their onPostExecute returns early once isFinishing is true.
        handler.removeCallbacks(ticker);
        stopService(new Intent(this, TimeService.class));
        // Copied to a final local for the anonymous Runnable; the leave request runs on its own
        // thread after the activity is gone, and its result is ignored.
        final int id = gongxiuId;
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new DataHandle<Boolean>(false).appCallPost(AppCallPost.LeaveMeditation(id, Utils.getDeviceId2()),
                            new TypeToken<Boolean>() {
                            }.getType());
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }
}
