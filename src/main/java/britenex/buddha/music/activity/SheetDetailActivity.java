/*
 * Shows one sound sheet with its paged list of sounds and starts playback from it. onCreate closes
 * the page at once when the sheet extra is missing, before anything is registered.
 * SheetMusicListPresenter pages the sheet's sounds into the list that MusicListAdapter and
 * playback both read, and MusicSheetMinePresenter loads a logged-in user's own sheets for the
 * adapter's add-to-sheet chooser. Playing a row or the whole sheet first asks MusicAppraise, then
 * queues the list from the chosen index and opens MusicPlayerActivity, which starts the sound only
 * if the manage does not report it as current. Sheet changes from other screens reload both lists
 * through the bus.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetListV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.SheetMusicListPresenter;
import britenex.buddha.view.EmptyTipView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌单详情：歌单封面、名称、歌曲数和歌曲列表，全部播放，点击播放某一首。
 * Extras: "music_sheet_model" (the sheet), "isMySheet" (the user's own sheet: its menu offers to
 * remove a sound from it), "isDynamic" (opened from a feed).
 */
public class SheetDetailActivity extends BaseActivity implements IMusicSheetListV, IMusicMySheetV,
        SuperRecyclerView.LoadingListener, View.OnClickListener {

    private TextView titleName;
    private ImageView coverImage;
    private TextView sheetName;
    private TextView totalNumbers;
    private SuperRecyclerView recyclerView;
    private EmptyTipView emptyView;

    /**
     * Never null after onCreate gets past its check; every other method relies on that.
     */
    private SoundSheetModel sheet;
    private SheetMusicListPresenter presenter;
    private MusicSheetMinePresenter mySheetPresenter;
    private MusicListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet_detail);
        sheet = (SoundSheetModel) getIntent().getSerializableExtra("music_sheet_model");
        if (sheet == null) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        titleName = (TextView) findViewById(R.id.title_name);
        coverImage = (ImageView) findViewById(R.id.sheet_detail_cover);
        sheetName = (TextView) findViewById(R.id.sheet_detail_name);
        totalNumbers = (TextView) findViewById(R.id.sheet_total_numbers);
        recyclerView = (SuperRecyclerView) findViewById(R.id.sheet_music_lists);
        emptyView = (EmptyTipView) findViewById(R.id.sheet_empty_view);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.music_play_layout).setOnClickListener(this);

        titleName.setText(sheet.getTitle());
        sheetName.setText(sheet.getTitle());
        // The count from the extra shows first; showSounds replaces it with the server's total
        // when that is above zero.
        totalNumbers.setText(String.format(getString(R.string.total_music), sheet.getTotalSongs()));
        ImageLoadingManage.loadBitmap(this, sheet.getBgUrl(), coverImage, R.drawable.music_sheet_bg);
    }

    private void initData() {
        try {
            presenter = new SheetMusicListPresenter(this, this, sheet.getId());
            mySheetPresenter = new MusicSheetMinePresenter(this, this);
            // The adapter reads the sheet's sounds and the user's own sheets, both owned by the
            // presenters.
            adapter = new MusicListAdapter(this, presenter.getList(), mySheetPresenter.getList());
            adapter.setSheetId(sheet.getId());
            // The remove-from-sheet menu appears only when the caller marks the sheet as the
            // user's own.
            adapter.setShowSheetMenu(getIntent().getBooleanExtra("isMySheet", false));
            RecyclerViewManage manage = new RecyclerViewManage(this);
            manage.setupRefreshLoadList(recyclerView, adapter, manage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
            recyclerView.setLoadingListener(this);
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View view, DtoSanskritSound item, int position) {
                    // When MusicAppraise refuses, nothing is queued and the player is not opened.
                    if (MusicAppraise.getInstance().tryAuditionMusic(SheetDetailActivity.this, item)) {
                        // The clicked position is used directly as the index into
                        // presenter.getList(); the sheet id and cover go along with the queue.
                        MusicPlayerManage.getInstance(SheetDetailActivity.this)
                                .playListFrom(presenter.getList(), position, sheet.getId(), sheet.getBgUrl());
                        startActivity(new Intent(SheetDetailActivity.this, MusicPlayerActivity.class)
                                .putExtra("sanskrit_sound", item));
                    }
                }
            });
            emptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    // The retry button of the empty or error view reloads the first page.
                    if (presenter != null) presenter.refresh();
                }
            });
            showLoading();
            presenter.refresh();
            // Only a logged-in user has sheets to offer in the chooser.
            if (UserInfo.isLogin()) {
                mySheetPresenter.refresh(21);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.music_play_layout://全部播放
                    // Needs a loaded, non-empty list; otherwise a toast says there is nothing to
                    // play.
                    if (presenter != null && presenter.getList() != null && presenter.getList().size() > 0) {
                        DtoSanskritSound first = presenter.getList().get(0);
                        // Only the first sound is checked, because playback starts there.
                        if (MusicAppraise.getInstance().tryAuditionMusic(this, first)) {
                            MusicPlayerManage.getInstance(this)
                                    .playListFrom(presenter.getList(), 0, sheet.getId(), sheet.getBgUrl());
                            startActivity(new Intent(this, MusicPlayerActivity.class)
                                    .putExtra("sanskrit_sound", first));
                        }
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSounds(List<DtoSanskritSound> sounds, int total, boolean nomore) {
        try {
            dismissLoading();
            emptyView.setVisibility(View.GONE);
            // A total of zero leaves the header count from the extra in place.
            if (total > 0) {
                totalNumbers.setText(String.format(getString(R.string.total_music), total));
            }
            adapter.notifyDataSetChanged();
            // Both completion calls run because either a refresh or a load-more may be in
            // progress.
            recyclerView.setNoMore(nomore);
            recyclerView.completeRefresh();
            recyclerView.completeLoadMore();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            dismissLoading();
            adapter.notifyDataSetChanged();
            recyclerView.completeRefresh();
            recyclerView.completeLoadMore();
            // Empty and error differ only in the tip shown; both offer the same retry.
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showEmpty();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showError() {
        try {
            dismissLoading();
            adapter.notifyDataSetChanged();
            recyclerView.completeRefresh();
            recyclerView.completeLoadMore();
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showBadNetwork();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSheets2(List<SoundSheetModel> sheets, boolean nomore) {
        // Each reload of the user's sheets closes the add-to-sheet chooser.
        if (adapter != null) adapter.dismissSheetChooser();
    }

    @Override
    public void showEmpty2() {
    }

    @Override
    public void showError2() {
    }

    @Override
    public void onRefresh() {
        // The pull-down and load-more callbacks of the list both go to the presenter.
        if (presenter != null) presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) presenter.loadMore();
    }

    /**
     * A sheet created, renamed or deleted (210/221/222) reloads the list and the user's sheets
     * that the add-to-sheet chooser offers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 210:
                case 221:
                case 222:
                    if (presenter != null) presenter.refresh();
                    // The user's sheets are reloaded only while logged in.
                    if (mySheetPresenter != null && UserInfo.isLogin()) mySheetPresenter.refresh(21);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because a page closed early for a missing sheet never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            // Both presenters are cancelled and dropped so their callbacks cannot reach this page
            // after it is destroyed.
            presenter.cancel();
            presenter = null;
        }
        if (mySheetPresenter != null) {
            mySheetPresenter.cancel();
            mySheetPresenter = null;
        }
    }
}
