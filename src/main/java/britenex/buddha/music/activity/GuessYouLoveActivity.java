/*
 * Lists sounds under the guess_you_like title. After binding views and setting up the title bar,
 * it creates two presenters and starts a background task that fetches sounds by type; the task's
 * results collect in sounds and go to the RecyclerView adapter through refreshData. The presenter
 * callbacks only ask the adapter to redraw. Tapping a row plays sounds from that position and
 * opens MusicPlayerActivity, but only when MusicAppraise allows it. Back and title taps post an
 * EventBusMessage of type 214, and onDestroy cancels the fetch if it is still pending.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.music.adapter.MusicTypeAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GuessYouLoveActivity extends BaseActivity implements IMusicMySheetV, IMusicListV {

    /**
     * These are passed with type 0 as the task's second and third arguments, so the fetch asks for
     * page 1 with 20 items. Nothing here changes them.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private MusicSheetMinePresenter mineSheetPresenter;
    private NewMusicsPresenter newMusicsPresenter;
    /**
     * Filled only by ListAllByType.onPostExecute. The click handler indexes into it with the
     * tapped row position.
     */
    private List<DtoSanskritSound> sounds;
    private MusicTypeAdapter adapter;
    /**
     * Kept so onDestroy can cancel the fetch.
     */
    private AsyncTask loadTask;

    /**
     * Empty and error states from either presenter lead to no visible change; these callbacks do
     * nothing.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    /**
     * Neither list nor hashMore is used; the adapter only redraws the data it already holds.
     */
    @Override
    public void showSheets2(List<SoundSheetModel> list, boolean hashMore) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showError2() {

    }

    @Override
    public void showSounds(List<DtoSanskritSound> list, boolean hasMore) {
        adapter.notifyDataSetChanged();
    }

    public void initView() {
        titleName.setText(getString(R.string.guess_you_like));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
    }

    public void initData() {
        // Created before the task starts, so onPostExecute always has a list to append to.
        sounds = new ArrayList<>();
        mineSheetPresenter = new MusicSheetMinePresenter(this, this);
        newMusicsPresenter = new NewMusicsPresenter(this, this);
        mineSheetPresenter.refresh(21);
        // The page size is set before refresh so that it already applies to that first request.
        newMusicsPresenter.setPageSize(10);
        newMusicsPresenter.refresh();
        adapter = new MusicTypeAdapter(this, mineSheetPresenter.getList(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // The adapter delivers the row's item as obj, which is cast to a sound here.
                DtoSanskritSound sound = (DtoSanskritSound) obj;
                // When tryAuditionMusic returns false, the tap does nothing.
                if (MusicAppraise.getInstance().tryAuditionMusic(GuessYouLoveActivity.this, sound)) {
                    // Playback uses the whole sounds list starting at the tapped index; tapping
                    // the third row passes 2.
                    MusicPlayerManage.getInstance(GuessYouLoveActivity.this).playListAt(sounds, position);
                    startActivity(new Intent(GuessYouLoveActivity.this, MusicPlayerActivity.class)
                            .putExtra("sanskrit_sound", sound));
                }
            }
        });
        // Integers 0, 1 and 20 become integers[0..2] in doInBackground. Each call creates its own
        // cached thread pool.
        loadTask = new ListAllByType().executeOnExecutor(Executors.newCachedThreadPool(), 0, pageIndex, pageSize);
        // It is fine to set the adapter after the task starts: onPostExecute is posted to the main
        // thread, so it cannot run until onCreate has returned.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private class ListAllByType extends AsyncTask<Integer, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... integers) {
            try {
                // The TypeToken gives Gson the generic list type; the result is cast back to the
                // list type.
                return (List<DtoSanskritSound>) new DataHandle<>(new ArrayList<DtoSanskritSound>()).appCallPost(
                        AppCallPost.SoundListAllByType(integers[0], integers[1], integers[2]),
                        new TypeToken<List<DtoSanskritSound>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> list) {
            super.onPostExecute(list);
            // Results are appended, not swapped in; when sounds is still empty, refreshData is
            // skipped and the adapter keeps its initial data.
            if (list != null) sounds.addAll(list);
            if (sounds.size() > 0) adapter.refreshData(sounds);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_daily, false);
        // Binding has to come before initView and initData, since both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker thread. A cancelled AsyncTask calls onCancelled
        // rather than onPostExecute, so sounds and the adapter are left alone after destroy.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // Both ids fall through to the same post.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                EventBus.getDefault().post(new EventBusMessage(214));
                break;
        }
    }
}
