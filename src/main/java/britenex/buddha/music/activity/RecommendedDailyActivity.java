/*
 * Shows a daily recommended sound list. onCreate sets the layout, binds the views and hides the
 * unused header items, then initData creates two presenters, builds the adapter on
 * sheetMinePresenter's list and starts a background fetch of sounds. When ListAllByType finishes,
 * its results are appended to sounds and handed to the adapter; the presenter callbacks only
 * redraw the adapter. Tapping an item plays the sounds list from that position and opens the
 * player, while back and title taps post event 214 instead of finishing directly.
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

/**
 * 功能：推荐每日activity
 */

public class RecommendedDailyActivity extends BaseActivity implements IMusicMySheetV,IMusicListV {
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

    @Override
    public void showSheets2(List<SoundSheetModel> sheets, boolean refresh) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSounds(List<DtoSanskritSound> models, boolean refresh) {
        adapter.notifyDataSetChanged();
    }

    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private MusicSheetMinePresenter sheetMinePresenter;
    private NewMusicsPresenter newMusicsPresenter;
    private MusicTypeAdapter adapter;
    /**
     * Kept so that onDestroy can cancel the fetch if it is still running.
     */
    private AsyncTask listTask;
    /**
     * page and pageSize are passed as the second and third parameters to ListAllByType and start
     * at 1 and 20.
     */
    private int page=1;
    private int pageSize=20;
    /**
     * Playback list for item clicks; it grows only in ListAllByType.onPostExecute and is passed
     * whole to the player.
     */
    private List<DtoSanskritSound> sounds;
    public void initData() {
        sounds=new ArrayList<>();
        sheetMinePresenter=new MusicSheetMinePresenter(this,this);
        newMusicsPresenter=new NewMusicsPresenter(this,this);
        sheetMinePresenter.refresh(21);
        newMusicsPresenter.setPageSize(10);
        newMusicsPresenter.refresh();
        // Must be created after sheetMinePresenter, because that presenter supplies the adapter's
        // initial list.
        adapter = new MusicTypeAdapter(this, sheetMinePresenter.getList(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                DtoSanskritSound sound = (DtoSanskritSound) object ;
                // Playback and navigation happen only when tryAuditionMusic returns true; position
                // is used as an index into sounds, the list filled by ListAllByType.
                if (MusicAppraise.getInstance().tryAuditionMusic(RecommendedDailyActivity.this, sound)) {
                    MusicPlayerManage.getInstance(RecommendedDailyActivity.this).playListAt(sounds, position);
                    startActivity(new Intent(RecommendedDailyActivity.this, MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The three arguments arrive in doInBackground as params[0], params[1] and params[2], in
        // this order: 1, page, pageSize. Each call creates a new cached thread pool.
        listTask = new ListAllByType().executeOnExecutor(Executors.newCachedThreadPool(),1,page,pageSize);
    }

    public void initView() {
        titleName.setText(getString(R.string.recommended_daily));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_daily, false);
        ButterKnife.bind(this);
        initView();
        // initView runs before initData, and both need the fields filled by ButterKnife.bind, so
        // bind has to come first.
        initData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling with true interrupts the background call if it is running. AsyncTask then
        // skips onPostExecute, so neither sounds nor the adapter is touched after destruction.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }
    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                // The activity does not finish here; whichever subscriber handles message 214
                // decides what happens.
                EventBus.getDefault().post(new EventBusMessage(214));
                break;
        }
    }


    private class ListAllByType extends AsyncTask<Integer, Void, List<DtoSanskritSound>> {
        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... params) {
            // Stays null when the request throws, after the exception has been handed to
            // ExCatch.catchUpLoad.
            List<DtoSanskritSound> data = null;
            try {
                data = (List) new DataHandle<>(new ArrayList<>()).appCallPost(AppCallPost.SoundListAllByType(params[0], params[1], params[2]), new TypeToken<List<DtoSanskritSound>>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return data;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> dto) {
            super.onPostExecute(dto);
            // A null result from a failed request adds nothing. The adapter is refreshed only when
            // sounds holds at least one item, so an empty first fetch leaves the adapter on its
            // initial list. For example, 20 returned items give sounds a size of 20, and
            // refreshData then receives all 20.
            if (dto != null) {
                sounds.addAll(dto);
            }
            if (sounds.size()>0) {
                adapter.refreshData(sounds);
            }
        }
    }

    /**
     * The empty and error callbacks do nothing, so no empty or error state is ever shown on this
     * screen.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showError2() {

    }
}
