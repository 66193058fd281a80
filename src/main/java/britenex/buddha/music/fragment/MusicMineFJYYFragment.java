/*
 * Shows the logged-in user's song sheets in one recycler list with a header, and switches between
 * sheets the user created and sheets they collected. Two list presenters each keep their own list,
 * and a third supplies the counts shown in the header tabs; all three answer through the view
 * callbacks below. The adapter's mData is pointed at one presenter's list according to
 * mySheetMode, and most callbacks check that flag so a reply for the hidden tab leaves the empty
 * view and paging state alone. Reloads come from resume, pull-to-refresh, load-more, the empty
 * view's retry and EventBus messages. onDestroyView unbinds the views, unregisters from EventBus
 * and cancels the presenters.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MusicUserInfo;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.SheetManagerActivity;
import britenex.buddha.music.adapter.MyMusicSheetAdapter;
import britenex.buddha.music.interf.IMineMusicInfoV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.ISheetCollectionV;
import britenex.buddha.music.presenter.MusicMineInfoPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.SheetCollectionPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicMineFJYYFragment extends BaseFragment implements IMusicMySheetV, View.OnClickListener, SuperRecyclerView.LoadingListener, ISheetCollectionV, IMineMusicInfoV
{

    /**
     * Filled by the generated ViewBinder in onCreateView and set to null again by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;


    /**
     * Shared by both tabs; switchSheetTab and the collection callbacks swap its mData between the
     * two presenters' lists.
     */
    private MyMusicSheetAdapter myMusicSheetAdapter;
    private MusicSheetMinePresenter musicSheetMinePresenter;

    /**
     * Header tab labels: the active one is drawn in the highlight colour, and showUserInfo appends
     * the sheet counts to both.
     */
    private TextView createSheetText;
    private TextView collectionSheetText;

    private ImageView songSheetAddImage;
    private TextView songSheetAddText;

    /**
     * Header entries that open MusicActivityGroupNew with their own group code in onClick.
     */
    private LinearLayout headSongDownloadLayout;

    private LinearLayout headSongPlayRecentLayout;

    private ImageView headSheetManagerImage;

    private SheetCollectionPresenter sheetCollectionPresenter;

    /**
     * Also decides which list the manage button sends to SheetManagerActivity.
     */
    private boolean mySheetMode = true; //true 为我创建，false 为收藏列表

    private MusicMineInfoPresenter musicMineInfoPresenter;


    /**
     * Asks for the first pages only when a user is logged in; otherwise it shows the not-logged-in
     * message and stops the refresh spinner, because no callback will arrive to stop it.
     */
    private void initData()
    {
        try
        {
            if (UserInfo.isLogin())
            {
                musicSheetMinePresenter.refresh(15);
                sheetCollectionPresenter.refresh(21);
                musicMineInfoPresenter.refresh();

            } else
            {
                mEmptyLayout.showEmpty(R.string.no_login);
                mRecyclerView.completeRefresh();
            }
        } catch (Exception e)
        {
            // Exceptions here and in the other methods are reported through ExCatch and not
            // rethrown, so a failure leaves the screen in whatever state it had reached.
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent()
    {
        try
        {
            headSongDownloadLayout.setOnClickListener(this);
            headSongPlayRecentLayout.setOnClickListener(this);
            songSheetAddImage.setOnClickListener(this);
            headSheetManagerImage.setOnClickListener(this);
            createSheetText.setOnClickListener(this);
            collectionSheetText.setOnClickListener(this);
            // Retry from the empty view reloads all three presenters for a logged-in user;
            // otherwise it keeps the empty view visible and opens LoginActivity.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    if (UserInfo.isLogin())
                    {
                        musicSheetMinePresenter.refresh(21);
                        sheetCollectionPresenter.refresh(21);
                        musicMineInfoPresenter.refresh();

                    } else
                    {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
            });

            // The tapped sheet travels as a Serializable extra together with group code 12, so
            // SoundSheetModel must stay serializable.
            myMusicSheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SoundSheetModel>()
            {
                @Override
                public void onItemClick(View view, SoundSheetModel soundSheetModel, int position)
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("music_sheet_model", soundSheetModel);
                    bundle.putInt("music_activity_group", 12);
                    ActivityUtil.startActivityWithBundle(getContext(), MusicActivityGroupNew.class, bundle);
                }
            });


        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }


    /**
     * Order matters: the created-sheet presenter is built first because the adapter is built on
     * that presenter's list, and the header views must be bound before switchSheetTab reads them.
     */
    private void initView()
    {

        try
        {
            RecyclerViewManage recManage = new RecyclerViewManage(getContext());
            mRecyclerView.setLayoutManager(recManage.createLinearLayoutManager(1));
            musicSheetMinePresenter = new MusicSheetMinePresenter(getContext(), this);
            myMusicSheetAdapter = new MyMusicSheetAdapter(getActivity(), musicSheetMinePresenter.getList());
            recManage.setupRefreshList(mRecyclerView, myMusicSheetAdapter, recManage.createLinearLayoutManager(1));

            // Inflated with no parent, because the adapter attaches it as a header row.
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.view_music_mine_header, null);
            myMusicSheetAdapter.addHeaderView(headView);
            bindHeaderViews(headView);
            mRecyclerView.setLoadingListener(this);
            sheetCollectionPresenter = new SheetCollectionPresenter(getContext(), this);
            musicMineInfoPresenter = new MusicMineInfoPresenter(getContext(), this);
            // Starts on the created tab and sets the initial empty or network state before any
            // reply arrives.
            switchSheetTab(true);
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * The header is not part of the fragment layout, so its widgets are looked up by hand here and
     * not through ButterKnife.
     */
    private void bindHeaderViews(View headView)
    {
        headSongDownloadLayout = (LinearLayout) headView.findViewById(R.id.head_song_download);
        headSongPlayRecentLayout = (LinearLayout) headView.findViewById(R.id.head_song_play_recent);
        songSheetAddImage = (ImageView) headView.findViewById(R.id.song_sheet_add);
        headSheetManagerImage = (ImageView) headView.findViewById(R.id.head_sheet_manager);
        createSheetText = (TextView) headView.findViewById(R.id.music_minne_create_sheet);
        collectionSheetText = (TextView) headView.findViewById(R.id.music_minne_collection_sheet);
        songSheetAddText = (TextView) headView.findViewById(R.id.song_sheet_add_tv);
    }


    public static MusicMineFJYYFragment newInstance()
    {
        return new MusicMineFJYYFragment();
    }


    /*
     * 弹出创建歌单Diaglog
     * */
    private void showCreateSheetDialog()
    {
        // Confirming opens CreateSheetActivity; declining only closes the dialog.
        ComfirmTipDialog dialog = new ComfirmTipDialog(getContext(), getString(R.string.music_create_sheet_tip), getString(R.string.later), getString(R.string.nianfo_cannle_ok));
        dialog.setListener(new ConfirmClicklistener()
        {
            @Override
            public void onResult(boolean confirm)
            {
                if (confirm)
                {
                    ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
                }
            }
        });
        dialog.show();
    }


    /**
     * Points the adapter at the chosen tab's list and sets its empty state. For example, switching
     * to the collection tab with an empty list while the network is up calls onInfoError, which
     * shows the no-sheets or not-logged-in text; with the network down it calls showEmpty, which
     * shows the bad-network view. On the created tab the same two cases go to showEmpty2 and
     * showError2.
     */
    private void switchSheetTab(boolean create)
    {
        mySheetMode = create;
        // The end-of-list state belongs to the list shown before; the next page reply sets it again.
        mRecyclerView.setNoMore(false);
        if (create)
        {
            myMusicSheetAdapter.mData = musicSheetMinePresenter.getList();
            myMusicSheetAdapter.notifyDataSetChanged();
            songSheetAddText.setVisibility(View.VISIBLE);
            songSheetAddImage.setVisibility(View.VISIBLE);
            createSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
            collectionSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.memubg_color));
            if (musicSheetMinePresenter.getList() != null && musicSheetMinePresenter.getList().size() > 0)
            {
                mEmptyLayout.setVisibility(View.GONE);
            } else if (!Common.isNetworkAvailable(MainApplication.instance))
            {
                showError2();
            } else
            {
                showEmpty2();
            }

        } else
        {
            myMusicSheetAdapter.mData = sheetCollectionPresenter.getList();
            myMusicSheetAdapter.notifyDataSetChanged();
            songSheetAddText.setVisibility(View.GONE);
            songSheetAddImage.setVisibility(View.GONE);

            createSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.memubg_color));
            collectionSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));

            if (sheetCollectionPresenter.getList() != null && sheetCollectionPresenter.getList().size() > 0)
            {

                mEmptyLayout.setVisibility(View.GONE);
            } else if (!Common.isNetworkAvailable(MainApplication.instance))
            {
                showEmpty();
            } else
            {
                onInfoError();
            }
        }
    }

    /**
     * Callback for the created list. It needs no mData swap because the adapter was built on that
     * presenter's list, and it leaves the empty view and paging state alone while the collection
     * tab is shown.
     */
    @Override
    public void showSheets2(List<SoundSheetModel> sheetRemoteModels, boolean finished)
    {
        try
        {
            myMusicSheetAdapter.notifyDataSetChanged();
            if (mySheetMode)
            {
                mRecyclerView.setNoMore(finished);
                mEmptyLayout.setVisibility(View.GONE);
            }

            // The spinners are stopped even while the collection tab is shown, so a created-list
            // reply can end a refresh before the collection reply arrives.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();

        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Collection reply; on the created tab it is ignored completely. It points mData at the list
     * object the collection presenter holds now before notifying.
     */
    @Override
    public void showSheets(List<SoundSheetModel> sheetRemoteModels, boolean finished)
    {
        try
        {
            if (!mySheetMode)
            {
                myMusicSheetAdapter.mData = sheetCollectionPresenter.getList();
                myMusicSheetAdapter.notifyDataSetChanged();
                mRecyclerView.setNoMore(finished);
                mEmptyLayout.setVisibility(View.GONE);

                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Despite the name, it shows the bad-network view; it acts only on the collection tab and
     * leaves the spinners running on the created tab.
     */
    @Override
    public void showEmpty()
    {
        try
        {
            if (!mySheetMode)
            {
                myMusicSheetAdapter.mData = sheetCollectionPresenter.getList();
                mEmptyLayout.showBadNetwork();
                myMusicSheetAdapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Appends each count in parentheses to its label, for example a create count of 3 gives the
     * created label followed by "(3)". A null info throws inside the try and leaves the labels
     * unchanged.
     */
    @Override
    public void showUserInfo(MusicUserInfo info, boolean refresh)
    {
        try
        {
            createSheetText.setText(getString(R.string.music_sheet_mine_create) + "(" + info.getTotalSoundSheetCreate() + ")");
            collectionSheetText.setText(getString(R.string.music_sheet_mine_collection) + "(" + info.getTotalSoundSheetCollection() + ")");
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Empty reply for the created list: the message depends on login state and is set only on the
     * created tab, but the adapter refresh and the spinner completion run on both tabs.
     */
    @Override
    public void showEmpty2()
    {
        try
        {
            if (mySheetMode)
            {
                if (UserInfo.isLogin())
                {
                    mEmptyLayout.showEmpty(R.string.music_sheet_manager_no);
                } else
                {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }
            }
            myMusicSheetAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Has no tab check, so it shows the bad-network view whichever tab is active.
     */
    @Override
    public void showError2()
    {
        try
        {
            mEmptyLayout.showBadNetwork();
            myMusicSheetAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Acts only on the collection tab, where it re-points mData and shows the no-sheets or
     * not-logged-in message.
     */
    @Override
    public void onInfoError()
    {
        try
        {
            if (!mySheetMode)
            {
                myMusicSheetAdapter.mData = sheetCollectionPresenter.getList();
                if (UserInfo.isLogin())
                {
                    mEmptyLayout.showEmpty(R.string.music_sheet_manager_no);
                } else
                {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }

                myMusicSheetAdapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * A fresh Bundle is built on each click; only the two header entries use it, with group codes
     * 14 and 17.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            Bundle bundle = new Bundle();
            switch (v.getId())
            {
                case R.id.head_song_download:
                    bundle.putInt("music_activity_group", 14);
                    ActivityUtil.startActivityWithBundle(getContext(), MusicActivityGroupNew.class, bundle);
                    break;
                case R.id.head_song_play_recent:
                    bundle.putInt("music_activity_group", 17);
                    ActivityUtil.startActivityWithBundle(getContext(), MusicActivityGroupNew.class, bundle);
                    break;
                case R.id.song_sheet_add:
                    ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
                    break;
                // Sends the active tab's list with a type flag (true for created, false for
                // collected). The cast needs the presenter's list object to be Serializable, or
                // the click ends in ExCatch. An empty list on either tab offers the create dialog
                // instead.
                case R.id.head_sheet_manager:
                    //管理歌单
                    if (mySheetMode)
                    {
                        if (musicSheetMinePresenter != null && musicSheetMinePresenter.getList() != null && musicSheetMinePresenter.getList().size() > 0)
                        {
                            Bundle bundleBack = new Bundle();
                            bundleBack.putSerializable("music_my_sheet_list", (Serializable) musicSheetMinePresenter.getList());
                            bundleBack.putSerializable("music_my_sheet_type", true);
                            ActivityUtil.startActivityWithBundle(getContext(), SheetManagerActivity.class, bundleBack);
                        } else
                        {
                            showCreateSheetDialog();
                        }
                    } else
                    {
                        if (sheetCollectionPresenter != null && sheetCollectionPresenter.getList() != null && sheetCollectionPresenter.getList().size() > 0)
                        {
                            Bundle bundleBack = new Bundle();
                            bundleBack.putSerializable("music_my_sheet_list", (Serializable) sheetCollectionPresenter.getList());
                            bundleBack.putBoolean("music_my_sheet_type", false);
                            ActivityUtil.startActivityWithBundle(getContext(), SheetManagerActivity.class, bundleBack);
                        } else
                        {
                            showCreateSheetDialog();
                        }
                    }

                    break;
                case R.id.music_minne_create_sheet:
                    switchSheetTab(true);
                    break;
                case R.id.music_minne_collection_sheet:
                    switchSheetTab(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View fView = View.inflate(getContext(), R.layout.fragment_music_mine, null);
        ButterKnife.bind(this, fView);
        EventBus.getDefault().register(this);
        return fView;
    }

    /**
     * Presenters are cancelled and set to null here, which is why the EventBus handler checks each
     * one for null before using it.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (musicSheetMinePresenter != null)
        {
            musicSheetMinePresenter.cancel();
            musicSheetMinePresenter = null;
        }
        if (sheetCollectionPresenter != null)
        {
            sheetCollectionPresenter.cancel();
            sheetCollectionPresenter = null;
        }
        if (musicMineInfoPresenter != null)
        {
            musicMineInfoPresenter.cancel();
            musicMineInfoPresenter = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event)
    {
        try
        {
            switch (event.getType())
            {
                case 50:
                    if (musicSheetMinePresenter != null)
                    {
                        musicSheetMinePresenter.refresh(21);
                    }
                    if (sheetCollectionPresenter != null)
                    {
                        sheetCollectionPresenter.refresh(21);
                    }
                    if (musicMineInfoPresenter != null)
                    {
                        musicMineInfoPresenter.refresh();
                    }
                    break;
                case 210:
                case 221:
                case 222:
                case 223:
                    if (musicSheetMinePresenter != null)
                    {
                        musicSheetMinePresenter.refresh(21);
                    }
                    if (sheetCollectionPresenter != null)
                    {
                        sheetCollectionPresenter.refresh(21);
                    }
                    if (musicMineInfoPresenter != null)
                    {
                        musicMineInfoPresenter.refresh();
                    }
                    break;
                case 234:
                    if (sheetCollectionPresenter != null)
                    {
                        sheetCollectionPresenter.refresh(21);
                    }
                    if (musicMineInfoPresenter != null)
                    {
                        musicMineInfoPresenter.refresh();
                    }
                    break;
                case 80:
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();
                    // Earlier spinner states are closed first so the new refresh starts from a
                    // clean state; the empty view is hidden while it runs.
                    mRecyclerView.setRefreshing(true);
                    mEmptyLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Both presenters page forward whatever the tab, so each list keeps growing; only the active
     * tab's callback sets the no-more state.
     */
    @Override
    public void onLoadMore()
    {
        try
        {
            if (UserInfo.isLogin())
            {
                musicSheetMinePresenter.loadMore();
                sheetCollectionPresenter.loadMore();
            } else
            {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * When no user is logged in, it only shows the empty view; no callback follows, so the spinner
     * is not completed here.
     */
    @Override
    public void onRefresh()
    {
        try
        {
            if (UserInfo.isLogin())
            {
                musicSheetMinePresenter.refresh(21);
                sheetCollectionPresenter.refresh(21);
                musicMineInfoPresenter.refresh();
            } else
            {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Stale spinner states are cleared before all three presenters reload. The presenters are not
     * null-checked here; they exist from initView until onDestroyView.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            musicSheetMinePresenter.refresh(21);
            sheetCollectionPresenter.refresh(21);
            musicMineInfoPresenter.refresh();
        } catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * initView must come first, because initData and initEvent use the presenters, adapter and
     * header views that it creates.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        initView();
        initData();
        initEvent();
    }
}
