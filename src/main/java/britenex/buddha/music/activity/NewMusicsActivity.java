/*
 * Shows a paged list of new songs under a collapsing app bar and lets the user play one song, play
 * all, or open a multi-select screen with the loaded list. onCreate binds views, registers with
 * EventBus, then builds presenters and the adapter, sets up the list and adds listeners, in that
 * order, because each step uses objects the one before created. The presenters report back through
 * the list and sheet view callbacks, and the SuperRecyclerView asks for pages through onRefresh
 * and onLoadMore. EventBus messages trigger refreshes of the user's own sheet list. The back key
 * and back button post a message instead of going back directly.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for three presenters at once, which is why it implements several callback
 * interfaces, some with empty bodies.
 */
public class NewMusicsActivity extends BaseActivity implements IMusicListV, SuperRecyclerView.LoadingListener,
        IMusicMySheetV,IMusicSheetAddV  {
    private NewMusicsPresenter musicsPresenter;
    private MusicSheetMinePresenter mySheetPresenter;
    private MusicSheetPresenter sheetPresenter;
    private MusicListAdapter musicListAdapter;
    private RecyclerViewManage recyclerViewManage;

    @Bind(R.id.title_back)
    ImageView mTitleBack;

    @Bind(R.id.title_name)
    TextView mTitleName;

    @Bind(R.id.title_img1)
    ImageView mTitleImg1;

    @Bind(R.id.title_img2)
    ImageView mTitleImg2;

    @Bind(R.id.title_text1)
    TextView mTitleText1;

    @Bind(R.id.title_view)
    View mTitleView;

    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;

    @Bind(R.id.sheet_play_all)
    ImageView mSheetPlayAll;

    @Bind(R.id.sheet_play_all_tv)
    TextView mSheetPlayAllTv;

    @Bind(R.id.sheet_total_numbers)
    TextView mSheetTotalNumbers;

    @Bind(R.id.sheet_manager)
    ImageView mSheetManager;

    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;

    /**
     * Paged song list whose refresh and load-more gestures call back into onRefresh and onLoadMore
     * below.
     */
    @Bind(R.id.sheet_music_lists)
    SuperRecyclerView mRecyclerView;

    @Bind(R.id.sheet_empty_view)
    EmptyTipView mSheetEmptyView;

    @Bind(R.id.music_play_layout)
    RelativeLayout mPlayAllLayout;
    @Bind(R.id.toolbar_bg)
    ImageView mToolbarBg;

    /**
     * Tinted by paletteListener with a colour taken from an image palette.
     */
    @Bind(R.id.overlay)
    View mOverlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_musics, false);
        // Must run before initView and initEvent, which read the bound fields.
        ButterKnife.bind(this);
        // Registered before any request starts so sheet-refresh messages are not missed. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();
    }

    /**
     * Any exception goes to ExCatch.catchUpLoad instead of propagating. A failure partway leaves
     * later fields null, and the null checks elsewhere then skip work.
     */
    private void initData() {
        try {
            musicsPresenter = new NewMusicsPresenter(this, this);
            mySheetPresenter = new MusicSheetMinePresenter(this, this);
            // The adapter is built from the two presenters' lists, so both presenters must exist
            // first. showSounds only notifies the adapter and never passes it new data, so the
            // rows shown come from the list the adapter got here.
            musicListAdapter = new MusicListAdapter(this, musicsPresenter.getList(), mySheetPresenter.getList());
            sheetPresenter = new MusicSheetPresenter(this, this);
            recyclerViewManage=new RecyclerViewManage(this);
            // Set before the first refresh so that request already uses 15 items per page.
            musicsPresenter.setPageSize(15);
            musicsPresenter.refresh();
            mySheetPresenter.refresh(21);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initEvent() {
        try {
            //列表点击播放
            musicListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View view, DtoSanskritSound dtoSanskritSound, int i) {
                    // The song is played only when tryAuditionMusic returns true. Otherwise
                    // nothing happens on this tap.
                    if (MusicAppraise.getInstance().tryAuditionMusic(NewMusicsActivity.this,dtoSanskritSound)) {
                        // The whole loaded list is queued with the tapped position, for example i
                        // = 3 starts the fourth song, and the player screen receives the tapped
                        // item as its "sanskrit_sound" extra.
                        MusicPlayerManage.getInstance(NewMusicsActivity.this).playListAt(musicsPresenter.getList(), i);
                        startActivity(new Intent(NewMusicsActivity.this, MusicPlayerActivity.class)
                                .putExtra("sanskrit_sound",dtoSanskritSound));
                    }
                }
            });
            // The empty view's retry reloads from the first page through the same presenter
            // refresh the list uses.
            mSheetEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (musicsPresenter != null) {
                        musicsPresenter.refresh();
                    }
                }
            });
            mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // i is 0 when the bar is fully expanded and grows more negative as it scrolls
                    // up. With a total scroll range of 300, i = -300 counts as collapsed, and any
                    // value between leaves the icons as they were.
                    if (i == 0) {
                        //fully expanded
                        setToolbar2Alpha(255);//设置为最大值
                    } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                        //collapsed
                        setToolbar1Alpha(255);//设置为最大值
                    } else {
                        int progress = Math.abs(i);
                    }

                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Hides the unused title-bar items, sets up the list, and shows the loading state until a
     * presenter callback dismisses it.
     */
    private void initView() {
        try {
            mTitleName.setText(getString(R.string.music_songs_new));
            mTitleImg1.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            initRecyclerView();
            showLoading();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initRecyclerView() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            // recyclerViewManage and musicListAdapter come from initData, which is why initData
            // runs first.
            recyclerViewManage.setupLoadMoreList(mRecyclerView,musicListAdapter,linearLayoutManager);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setHasFixedSize(true);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears the bound fields, so later callbacks reading them would hit null. The
            // presenters are cancelled and nulled below so that the null checks in onRefresh,
            // onLoadMore and the click handler skip work after destroy.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (musicsPresenter != null) {
                musicsPresenter.cancel();
                musicsPresenter = null;
            }
            if (mySheetPresenter != null) {
                mySheetPresenter.cancel();
                mySheetPresenter = null;
            }
            if (sheetPresenter != null) {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Types 80, 210 and 221 lead to the same action: reloading the user's sheet list with
            // argument 21, the same call initData makes. Other types are ignored.
            switch (message.getType()) {
                case 80:
                    if (mySheetPresenter != null) {
                        mySheetPresenter.refresh(21);
                    }
                    break;
                case 210:
                case 221:
                    if (mySheetPresenter != null) {
                        mySheetPresenter.refresh(21);
                    }
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the message is posted and true is returned, so super never sees the
        // key. If posting throws, control falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    EventBus.getDefault().post(new EventBusMessage(214));
                    return true;
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showSounds(List<DtoSanskritSound> dtoSounds, boolean more) {
        try {
            musicListAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(more);
            mSheetEmptyView.setVisibility(View.GONE);
            mSheetTotalNumbers.setText(String.format(getString(R.string.total_music), 60));
            dismissLoading();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }




    /**
     * showEmpty and showError each show a state on the empty tip view and end the loading
     * indicator, so a failed first load does not leave the loading state up.
     */
    @Override
    public void showEmpty() {
        mSheetEmptyView.showBadNetwork();
        dismissLoading();
    }

    @Override
    public void showError() {
        mSheetEmptyView.showEmpty();
        dismissLoading();
    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showSheets2(List<SoundSheetModel> sheets, boolean more) {
        if (musicListAdapter != null) {
            musicListAdapter.dismissSheetChooser();
        }
    }

    @Override
    public void showError2() {

    }

    @Override
    public void onLoadMore() {
        if (musicsPresenter != null) {
            musicsPresenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (musicsPresenter != null) {
            musicsPresenter.refresh();
        }
    }

    @OnClick({R.id.title_back, R.id.title_img2, R.id.music_play_layout, R.id.sheet_manager})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    EventBus.getDefault().post(new EventBusMessage(214));
                    break;
                case R.id.music_play_layout:
                    // Requires a non-empty loaded list, otherwise a toast is shown. If the
                    // player's getProgress returns -1 the player is paused. For any other value
                    // the whole list is played from index 0.
                    if (musicsPresenter != null && musicsPresenter.getList() != null && musicsPresenter.getList().size() > 0) {
                        MusicPlayerManage.getInstance(this).getCurrentIndex();
                        if (MusicPlayerManage.getInstance(this).getProgress() == -1) {
                            MusicPlayerManage.getInstance(this).pause();
                        } else {
                            MusicPlayerManage.getInstance(this).playListFrom(musicsPresenter.getList(), 0, -1, "");
                        }
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.sheet_manager:
                    if (musicsPresenter != null && musicsPresenter.getList() != null && musicsPresenter.getList().size() > 0) {
                        Bundle bundle = new Bundle();
                        // The multi-select screen gets the list type 15, the presenter's current
                        // page and the loaded list. The cast needs the presenter's list to be
                        // Serializable; if it is not, the ClassCastException is caught below and
                        // no screen opens.
                        bundle.putSerializable("music_list_type", 15);
                        bundle.putInt("music_page", musicsPresenter.getPage());
                        bundle.putSerializable("music_list", (Serializable) musicsPresenter.getList());
                        ActivityUtil.startActivityWithBundle(this, MultipleActivity.class, bundle);
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Dark icons and black title, applied when the app bar is fully collapsed. setToolbar2Alpha is
     * its counterpart, with light icons and white title when fully expanded. Neither uses the
     * alpha argument.
     */
    public void setToolbar1Alpha(int alpha) {
        mTitleBack.setImageResource(R.drawable.return_black);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleImg2.setImageResource(R.drawable.share_black_common);
    }

    public void setToolbar2Alpha(int alpha) {
        mTitleBack.setImageResource(R.drawable.return_white);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleImg2.setImageResource(R.drawable.share_white);
    }

    /**
     * Picks the first swatch present, in the order muted, light muted, dark muted, vibrant, dark
     * vibrant, light vibrant, dominant. It paints the overlay with that colour at 0.4 alpha. With
     * no swatch it uses the color_60919191 resource and leaves the alpha as it was.
     */
    private Palette.PaletteAsyncListener paletteListener = new Palette.PaletteAsyncListener(){

        @Override
        public void onGenerated(Palette palette) {
            if(palette!=null){
                try {
                    Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                    Palette.Swatch vibrantSwatch00 = palette.getDarkVibrantSwatch();
                    Palette.Swatch VibrantLight = palette.getLightVibrantSwatch();
                    Palette.Swatch mutedSwatch = palette.getMutedSwatch();
                    Palette.Swatch Muted1 = palette.getDarkMutedSwatch();
                    Palette.Swatch mutedLight = palette.getLightMutedSwatch();
                    Palette.Swatch special =   palette.getDominantSwatch();
                    NewMusicsActivity activity = NewMusicsActivity.this;
                    View mOverlayViewPalette =  mOverlayView;
                    // mOverlayView is null after unbind, so a palette that arrives after onDestroy
                    // returns here without touching views.
                    if (mOverlayViewPalette == null) {
                        return;
                    }
                    if (mutedSwatch != null) {
                        mOverlayViewPalette.setBackgroundColor(mutedSwatch.getRgb());
                        LogUtil.getInstance().logDebug(TAG+"muted",String.valueOf(mutedSwatch.getRgb()));
                        mOverlayViewPalette.setAlpha(0.4f);
                    } else if (mutedLight != null) {
                        mOverlayViewPalette.setBackgroundColor(mutedLight.getRgb());
                        LogUtil.getInstance().logDebug(TAG+"mutedLight",String.valueOf(mutedLight.getRgb()));
                        mOverlayViewPalette.setAlpha(0.4f);
                    } else if (Muted1 != null) {
                        mOverlayViewPalette.setBackgroundColor(Muted1.getRgb());
                        LogUtil.getInstance().logDebug(TAG+"mutedDark",String.valueOf(Muted1.getRgb()));
                        mOverlayViewPalette.setAlpha(0.4f);
                    } else if (vibrantSwatch != null) {
                        mOverlayViewPalette.setBackgroundColor(vibrantSwatch.getRgb());
                        LogUtil.getInstance().logDebug(TAG+"vibrant",String.valueOf(vibrantSwatch.getRgb()));
                        mOverlayViewPalette.setAlpha(0.4f);
                    } else if (vibrantSwatch00 != null) {
                        mOverlayViewPalette.setBackgroundColor(vibrantSwatch00.getRgb());
                        LogUtil.getInstance().logDebug(TAG+"vibrantDark",String.valueOf(vibrantSwatch00.getRgb()));
                        mOverlayViewPalette.setAlpha(0.4f);
                    } else if (VibrantLight != null) {
                        mOverlayViewPalette.setBackgroundColor(VibrantLight.getRgb());
                        LogUtil.getInstance().logDebug(TAG+"vibrantLight",String.valueOf(VibrantLight.getRgb()));
                        mOverlayViewPalette.setAlpha(0.4f);
                    } else if (special != null) {
                        mOverlayViewPalette.setBackgroundColor(special.getRgb());
                        LogUtil.getInstance().logDebug(TAG+"special",String.valueOf(special.getRgb()));
                        mOverlayViewPalette.setAlpha(0.4f);
                    } else {
                        mOverlayViewPalette.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_60919191));
                    }


                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        }
    };

    @Override
    public void onSheetCreated(boolean result, int sheetId, String title) {

    }

    @Override
    public void onSheetNameUpdated(boolean result, String title) {

    }
}
