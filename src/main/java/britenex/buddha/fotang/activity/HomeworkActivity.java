/*
 * Lists the lessons of the device whose id is stored under "deviceId", loading them on a
 * background task at each onResume. The highlighted row is restored from the channel saved under
 * "blue_tooth_channel". Choosing a row sends its channel to the device, saves it, posts event 361
 * with the lesson and closes the screen. The detail link instead opens an inline panel and loads
 * that lesson's count log for the signed-in user. It also keeps the lesson and channel so the
 * library button can pass them on as "data" and "index". Both tasks are cancelled in onDestroy.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.entity.DtoCbLessionLogBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.HomeworkAdapter;
import britenex.buddha.fotang.adapter.HomeworkDetailAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.SpUtil;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 课业班: the lessons of the connected chanting device. Choosing a lesson switches the device to
 * its channel (the one-based row) and hands the lesson to the chanting page (event 361); the
 * detail link shows the lesson's count log and leads to the homework library to replace it.
 */
public class HomeworkActivity extends BaseActivity {

    private HomeworkAdapter adapter;
    private HomeworkDetailAdapter detailAdapter;
    private BlueToothBroadcast bluetoothBroadcast;
    private View detailLayout;
    private TextView detailTitle;
    private TextView emptyView;
    /**
     * Lesson and one-based channel of the last detail link tapped. The library button sends these,
     * so before any detail tap it sends null and 0.
     */
    private DtoCbLessionBean detailLesson;
    private int detailChannel;
    private AsyncTask listTask;
    private AsyncTask logTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.homework_class));
        detailLayout = findViewById(R.id.homework_detail_layout);
        detailTitle = (TextView) findViewById(R.id.homework_detail_title);
        emptyView = (TextView) findViewById(R.id.homework_empty);
        findViewById(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.homework_library_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeworkActivity.this, HomeworkLibraryActivity.class)
                        .putExtra("data", detailLesson).putExtra("index", detailChannel));
            }
        });
        bluetoothBroadcast = new BlueToothBroadcast(this);

        adapter = new HomeworkAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int position, Object obj) {
                DtoCbLessionBean lesson = (DtoCbLessionBean) obj;
                // Rows are zero-based and channels one-based: tapping the third row (position 2)
                // selects channel 3.
                int channel = position + 1;
                bluetoothBroadcast.setChannel(channel);
                // Saved so that onCreate can restore the highlight on a later visit.
                SpUtil.putInt2(HomeworkActivity.this, "blue_tooth_channel", channel);
                // The highlight is kept as the channel number, matching the saved value that
                // onCreate reads back.
                adapter.setSelectedPosition(channel);
                EventBus.getDefault().post(new EventBusMessage(361, lesson));
                finish();
            }

            @Override
            public void onItemLongPressed(int position, Object obj) {
            }

            @Override
            public void onItemChildClicked(int position, Object obj) {
                detailLesson = (DtoCbLessionBean) obj;
                detailChannel = position + 1;
                detailTitle.setText(detailLesson.getTitle());
                detailLayout.setVisibility(View.VISIBLE);
                // Each tap starts a new log request for the tapped lesson; its result fills the
                // detail list when it returns.
                logTask = new ListLessonLog().executeOnExecutor(Executors.newCachedThreadPool(), detailLesson.getId());
            }
        });
        // The stored value is the one-based channel, not a row index, just as the row tap sets it.
        adapter.setSelectedPosition(SpUtil.getInt2(this, "blue_tooth_channel"));
        RecyclerView lessonList = (RecyclerView) findViewById(R.id.recycler_view);
        lessonList.setLayoutManager(new LinearLayoutManager(this));
        lessonList.setAdapter(adapter);

        // Log rows do nothing when tapped.
        detailAdapter = new HomeworkDetailAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
            }
        });
        RecyclerView logList = (RecyclerView) findViewById(R.id.homework_detail_list);
        logList.setLayoutManager(new LinearLayoutManager(this));
        logList.setAdapter(detailAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a lesson replaced in the library shows its new title.
        listTask = new ListLessons().executeOnExecutor(Executors.newCachedThreadPool(), SpUtil.getInt2(this, "deviceId"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled tasks skip onPostExecute, so a late result does not touch this finished
        // screen's views.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (logTask != null) {
            logTask.cancel(true);
            logTask = null;
        }
    }

    /**
     * 设备的课业列表
     */
    private class ListLessons extends AsyncTask<Integer, Void, List<DtoCbLessionBean>> {
        /**
         * Server message from the call. It is shown only when the lesson list comes back empty.
         */
        private String errorToast;

        @Override
        protected List<DtoCbLessionBean> doInBackground(Integer... params) {
            try {
                DataHandle<List<DtoCbLessionBean>> dataHandle = new DataHandle<List<DtoCbLessionBean>>(new ArrayList<DtoCbLessionBean>())
                        .appCallPost(AppCallPost.ListCbLession(params[0]), new TypeToken<List<DtoCbLessionBean>>() {
                        }.getType());
                // Kept for onPostExecute, which runs on the main thread and can show it as a
                // toast.
                errorToast = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Null after an exception; onPostExecute treats it like an empty list.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoCbLessionBean> lessons) {
            super.onPostExecute(lessons);
            // Null and empty both clear the adapter and show the empty view, so lessons from an
            // earlier load do not linger.
            if (lessons != null && lessons.size() > 0) {
                emptyView.setVisibility(View.GONE);
                adapter.refreshData(lessons);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                adapter.refreshData(new ArrayList<DtoCbLessionBean>());
                // The toast appears only with a non-empty server message. An empty device list
                // without one shows just the empty view.
                if (errorToast != null && errorToast.length() > 0) {
                    Toast.makeText(HomeworkActivity.this, errorToast, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 课业的计数记录
     */
    private class ListLessonLog extends AsyncTask<Integer, Void, List<DtoCbLessionLogBean>> {
        @Override
        protected List<DtoCbLessionLogBean> doInBackground(Integer... params) {
            try {
                // Asks for the tapped lesson's log, filtered by the signed-in user's code.
                return new DataHandle<List<DtoCbLessionLogBean>>(new ArrayList<DtoCbLessionLogBean>())
                        .appCallPost(AppCallPost.ListCbLessionLog(params[0], MainApplication.userInfo.getCode()),
                                new TypeToken<List<DtoCbLessionLogBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoCbLessionLogBean> logs) {
            super.onPostExecute(logs);
            // A null from a failed load clears the detail list instead of keeping the previous
            // lesson's log.
            detailAdapter.refreshData(logs == null ? new ArrayList<DtoCbLessionLogBean>() : logs);
        }
    }
}
