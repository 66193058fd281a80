/*
 * onCreate builds the page in two steps. initView sets the title and wires the four tap targets to
 * onClick, which only finishes or starts other screens. initData attaches the adapters of the two
 * lists and then starts ListHall and ListMyNote at once. Each task calls the server off the main
 * thread and hands its list to its adapter on the main thread, so the two lists fill in whichever
 * order the replies arrive; onDestroy cancels both tasks.
 */
package britenex.buddha.memorial_hall;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.DtoMemorialNoteLogBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.activity.EditMemorialHallActivity;
import britenex.buddha.memorial_hall.activity.MemorialHallHomeActivity;
import britenex.buddha.memorial_hall.activity.MyMemorialHallActivity;
import britenex.buddha.memorial_hall.activity.PublicSacrificeActivity;
import britenex.buddha.memorial_hall.adapter.MemorialHallMessageAdapter;
import britenex.buddha.memorial_hall.adapter.RecommendedMemorialHallAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 纪念馆 入口界面. It is started with no extras from the home, study and practice tabs. Its rows lead
 * to the user's own halls, the public hall and creating a hall (EditMemorialHallActivity without a
 * "data" extra). Below them it shows the first public halls as recommended halls and the messages
 * the user has left in halls.
 */
public class MemorialHallActivity extends BaseActivity implements View.OnClickListener {

    //公共大厅的类型，同 PublicSacrificeActivity
    private static final int PUBLIC_HALL_TYPE = 200;
    /**
     * Both requests ask for page 1 with this many rows.
     */
    private static final int PAGE_SIZE = 10;

    private RecommendedMemorialHallAdapter recommendedAdapter;
    private MemorialHallMessageAdapter messageAdapter;
    /**
     * Declared as raw AsyncTask so one field type holds both list tasks; they are kept only so
     * onDestroy can cancel them.
     */
    private AsyncTask hallTask, noteTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorial_hall);
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.memorial_hall));
        findViewById(R.id.return_image).setOnClickListener(this);
        findViewById(R.id.my_memorial_hall_layout).setOnClickListener(this);
        findViewById(R.id.public_hall_layout).setOnClickListener(this);
        findViewById(R.id.create_hall_layout).setOnClickListener(this);
    }

    /**
     * 初始化数据：推荐纪念馆和我的留言
     */
    private void initData() {
        // Tapping a recommended hall needs a signed-in user. If there is one, the hall bean goes
        // to its home page as the "data" extra; otherwise a no-login toast is shown and the login
        // screen opens instead.
        recommendedAdapter = new RecommendedMemorialHallAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The adapter passes the tapped row's hall as the object, and this cast assumes
                // the adapter holds DtoMemorialHallBean items.
                DtoMemorialHallBean bean = (DtoMemorialHallBean) object;
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(MemorialHallActivity.this, MemorialHallHomeActivity.class).putExtra("data", bean));
                } else {
                    Toast.makeText(MemorialHallActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MemorialHallActivity.this, LoginActivity.class));
                }
            }
        });
        RecyclerView recommendedView = (RecyclerView) findViewById(R.id.recommended_recycler_view);
        recommendedView.setLayoutManager(new LinearLayoutManager(this));
        recommendedView.setAdapter(recommendedAdapter);

        // No click listener is passed, so no tap handler is set for the message rows here.
        messageAdapter = new MemorialHallMessageAdapter(this, null);
        RecyclerView messageView = (RecyclerView) findViewById(R.id.message_recycler_view);
        messageView.setLayoutManager(new LinearLayoutManager(this));
        messageView.setAdapter(messageAdapter);

        // ListHall reads its arguments by position: hall type, page and page size, here (200, 1,
        // 10).
        hallTask = new ListHall().executeOnExecutor(Executors.newCachedThreadPool(), PUBLIC_HALL_TYPE, 1, PAGE_SIZE);
        // Runs alongside the hall request, each task on its own thread pool.
        noteTask = new ListMyNote().executeOnExecutor(Executors.newCachedThreadPool(), 1, PAGE_SIZE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.my_memorial_hall_layout:
                startActivity(new Intent(this, MyMemorialHallActivity.class));
                break;
            case R.id.public_hall_layout:
                startActivity(new Intent(this, PublicSacrificeActivity.class));
                break;
            case R.id.create_hall_layout:
                startActivity(new Intent(this, EditMemorialHallActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled task never reaches onPostExecute, so no adapter is refreshed after the page
        // is destroyed; passing true also interrupts a call that is still running.
        if (hallTask != null) {
            hallTask.cancel(true);
            hallTask = null;
        }
        if (noteTask != null) {
            noteTask.cancel(true);
            noteTask = null;
        }
    }

    /**
     * 推荐纪念馆：公共大厅的第一页，适配器只显示前两个
     */
    private class ListHall extends AsyncTask<Integer, Void, List<DtoMemorialHallBean>> {

        @Override
        protected List<DtoMemorialHallBean> doInBackground(Integer... postParams) {
            try {
                DataHandle<List<DtoMemorialHallBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                Type type = new TypeToken<List<DtoMemorialHallBean>>() {
                }.getType();
                // The TypeToken keeps the generic element type, so Gson parses the reply into
                // DtoMemorialHallBean items rather than untyped maps.
                dataHandle = dataHandle.appCallPost(AppCallPost.ListHall(postParams[0], postParams[1], postParams[2]), type);
                return dataHandle.getResult();
            } catch (Exception exception) {
                ExCatch.catchUpLoad(exception);
            }
            // Null marks a failed request, and onPostExecute then leaves the list as it was.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMemorialHallBean> result) {
            super.onPostExecute(result);
            // Any non-null list, even an empty one, is passed to refreshData.
            if (result != null) {
                recommendedAdapter.refreshData(result);
            }
        }
    }

    /**
     * 我的留言
     */
    private class ListMyNote extends AsyncTask<Integer, Void, List<DtoMemorialNoteLogBean>> {

        @Override
        protected List<DtoMemorialNoteLogBean> doInBackground(Integer... postParams) {
            try {
                DataHandle<List<DtoMemorialNoteLogBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                Type type = new TypeToken<List<DtoMemorialNoteLogBean>>() {
                }.getType();
                // Unlike ListHall, this request has no hall type: it takes only page and page
                // size, (1, 10) here.
                dataHandle = dataHandle.appCallPost(AppCallPost.ListMyMemorialNote(postParams[0], postParams[1]), type);
                return dataHandle.getResult();
            } catch (Exception exception) {
                ExCatch.catchUpLoad(exception);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMemorialNoteLogBean> result) {
            super.onPostExecute(result);
            // As with the halls, a failed request (null) leaves the message list unchanged.
            if (result != null) {
                messageAdapter.refreshData(result);
            }
        }
    }
}
