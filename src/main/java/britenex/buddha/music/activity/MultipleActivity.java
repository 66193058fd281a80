/*
 * Shows a list of sounds passed in the starting Intent as a multi-select screen and applies one
 * bulk action to the selection: delete, send to a sheet picked in SheetChooseDialog, or download.
 * onCreate binds the views and registers on the default EventBus. initData then builds a
 * MultiplePresenter over the passed list and three further presenters, and hides the actions and
 * paging that do not fit the list type. The presenters report back through the view-interface
 * callbacks implemented here, which redraw the adapter and update the title count and the action
 * opacity; most successful actions post an EventBusMessage and finish the activity.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MultipleAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.dialog.SheetChooseDialog;
import britenex.buddha.music.interf.IMultipleV;
import britenex.buddha.music.interf.IMusicManagerV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MultiplePresenter;
import britenex.buddha.music.presenter.MusicManagerPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("unchecked")
public class MultipleActivity extends BaseActivity implements IMultipleV, IMusicSheetAddV, SuperRecyclerView.LoadingListener, IMusicMySheetV, IMusicManagerV {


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
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    @Bind(R.id.join_music_list)
    TextView mJoinMusicList;
    @Bind(R.id.download)
    TextView mDownload;
    @Bind(R.id.delete)
    TextView mDelete;
    @Bind(R.id.multiple_add_sheet_layout)
    LinearLayout mAddSheetLayout;
    @Bind(R.id.multiple_down_layout)
    LinearLayout mDownLayout;
    @Bind(R.id.multiple_delete_layout)
    LinearLayout mDeleteLayout;
    @Bind(R.id.multiple_add_sheet_iv)
    ImageView mAddsheetIV;
    @Bind(R.id.multiple_down_iv)
    ImageView mDowntIV;
    @Bind(R.id.multiple_delete_iv)
    ImageView mDeleteIV;
    /**
     * Owns the sound list and the selection; the adapter is built over presenter.getList(), so
     * removals from that list show after notifyDataSetChanged.
     */
    private MultiplePresenter presenter;
    /**
     * Created on the first showSheetChooser call and reused after that.
     */
    private SheetChooseDialog sheetChooseDialog;
    /**
     * Intent extra music_list_type, default 0; it decides which actions initData hides and which
     * branch deleteSelected takes.
     */
    private int listType;
    private MultipleAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private MusicSheetPresenter sheetPresenter;
    /**
     * Supplies the list shown in the sheet chooser; refreshed with 21 on create and on event types
     * 80, 210 and 221.
     */
    private MusicSheetMinePresenter sheetMinePresenter;
    /**
     * Used only for the sheet update in deleteSelected's last branch.
     */
    private MusicManagerPresenter managerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple);
        // Binding must come before initView, which touches the bound views; registering here pairs
        // with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // initData creates the presenters that the event and click handlers use, so they stay null
        // until it returns, or for good if it throws.
        initData();
        initEvent();

    }


    private void initEvent() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // One try covers all three cancels, so if one throws, the ones after it are skipped; a
        // presenter left null by a failed initData ends here in the same way.
        try {
            presenter.cancel();
            sheetPresenter.cancel();
            sheetMinePresenter.cancel();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 66:
                    // Type 66 carries a Boolean; content of another type throws
                    // ClassCastException, which is caught below and leaves the selection
                    // unchanged.
                    Boolean isAll = (Boolean) event.getContent();
                    presenter.selectAll(isAll);
                    break;

                case 80:
                case 210:
                case 221:
                    // Registration happens before initData, so a message can arrive while this
                    // presenter is still null.
                    if (sheetMinePresenter != null)
                        sheetMinePresenter.refresh(21);
                    break;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


    private void initView() {
        try {
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            // The title starts at the zero-count text and the actions look disabled; exitEditMode
            // and onDeleteDone update both later.
            mTitleName.setText(getString(R.string.already_choose_0));
            mTitleText1.setText(getString(R.string.choose_all));
            setActionsEnabled(false);// 默认禁用
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    private void initData() {
        try {
            // Missing extras fall back to type 0, an empty list, sheet -1, not the user's own
            // sheet, and page 1.
            listType = getIntent().getIntExtra("music_list_type", 0);
            List<DtoSanskritSound> list = (List<DtoSanskritSound>) getIntent().getSerializableExtra("music_list");
            int sheetId = getIntent().getIntExtra("music_sheet_id", -1);
            boolean isMineSheet = getIntent().getBooleanExtra("music_is_my_sheet", false);
            int page = getIntent().getIntExtra("music_page", 1);
            // A null list becomes empty so the presenter and the adapter always get a non-null
            // list.
            if (list == null) {
                list = new ArrayList<>();
            }

            presenter = new MultiplePresenter(this, this, listType, list, page);
            presenter.setSheetId(sheetId);
            recyclerViewManage = new RecyclerViewManage(this);
            // The adapter gets presenter.getList(), so both work on the one list object that the
            // delete branches remove from.
            adapter = new MultipleAdapter(this, presenter.getList(), listType);
            recyclerViewManage.setupRefreshLoadList(mRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(1));
            mRecyclerview.setLoadingListener(this);
            // Pull-to-refresh is off, which is why onRefresh is empty; load-more stays on unless
            // the switch below disables it.
            mRecyclerview.setRefreshEnabled(false);

            sheetPresenter = new MusicSheetPresenter(this, this);
            sheetMinePresenter = new MusicSheetMinePresenter(this, this);
            managerPresenter = new MusicManagerPresenter(this, this);
            // Fills the list the sheet chooser will show.
            sheetMinePresenter.refresh(21);

            // hide the actions and paging that do not apply to this list type
            switch (listType) {
                // Types 0 and 17 hide download and paging, 16 hides delete and paging, 15 hides
                // delete only, 19 only disables paging, and 12 hides delete unless
                // music_is_my_sheet was true; any other type keeps every action and paging.
                case 0:
                    mDownload.setVisibility(View.GONE);
                    mDownLayout.setVisibility(View.GONE);
                    mRecyclerview.setLoadMoreEnabled(false);
                    break;
                case 19:
                    mRecyclerview.setLoadMoreEnabled(false);
                    break;
                case 17:
                    mDownload.setVisibility(View.GONE);
                    mDownLayout.setVisibility(View.GONE);
                    mRecyclerview.setLoadMoreEnabled(false);
                    break;
                case 15:
                    mDelete.setVisibility(View.GONE);
                    mDeleteLayout.setVisibility(View.GONE);
                    break;
                case 16:
                    mDelete.setVisibility(View.GONE);
                    mDeleteLayout.setVisibility(View.GONE);
                    mRecyclerview.setLoadMoreEnabled(false);
                    break;
                case 12:
                    if (!isMineSheet) {
                        mDelete.setVisibility(View.GONE);
                        mDeleteLayout.setVisibility(View.GONE);
                    }
                    break;

            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void showError() {
        try {
            mRecyclerview.completeLoadMore();
            mRecyclerview.setNoMore(true);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            mRecyclerview.setNoMore(true);
            mRecyclerview.completeLoadMore();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showError2() {

    }

    @Override
    public void updateSelectCount() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enterEditMode() {
        finish();
    }

    @Override
    public void exitEditMode() {
        try {
            mTitleText1.setText(getString(R.string.cancel));
            // The title shows the selected count, and opacity follows it: 3 selected gives full
            // opacity, 0 gives 0.6.
            mTitleName.setText(String.format(getString(R.string.already_choose), presenter.getSelectedCount()));
            if (presenter.getSelectedCount() != 0)
                setActionsEnabled(true);
            else
                setActionsEnabled(false);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSounds(List<DtoSanskritSound> sounds, boolean isLast) {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerview.completeLoadMore();
            mRecyclerview.setNoMore(isLast);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSheets2(List<SoundSheetModel> models, boolean isLast) {
        try {
            if (sheetChooseDialog != null)
                sheetChooseDialog.refreshList();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onSheetNameUpdated(boolean isSuccess, String name) {

    }

    @Override
    public void onSheetUpdated(boolean isSuccess, String name, String cover, String desc) {
        try {

            if (isSuccess) {
                presenter.setSheetName(name);
                EventBus.getDefault().post(new EventBusMessage(50));
                showToast(getString(R.string.music_songs_delete_success));
                adapter.notifyDataSetChanged();
                finish();
            } else
                showToast(getString(R.string.music_songs_delete_error));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onSoundUpdated(boolean isSuccess, int id, int type, String newName) {

    }

    @Override
    public void onDeleteDone() {
        try {
            mTitleText1.setText(getString(R.string.choose_all));
            mTitleName.setText(String.format(getString(R.string.already_choose), presenter.getSelectedCount()));
            if (presenter.getSelectedCount() != 0)
                setActionsEnabled(true);
            else
                setActionsEnabled(false);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onSheetCreated(boolean isSuccess, int sheetId, String msg) {
        try {
            if (isSuccess) {
                showToast(getString(R.string.music_add_sheet_success));
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetChooseDialog.dismiss();

                finish();
            } else {
                if (TextUtils.isEmpty(msg)) {
                    showToast(getString(R.string.music_add_sheet_error));
                } else
                    showToast(msg);
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (presenter != null)
            presenter.loadMore();
    }


    @OnClick({R.id.title_name, R.id.title_back, R.id.title_text1, R.id.delete,
            R.id.join_music_list, R.id.download, R.id.multiple_add_sheet_layout,
            R.id.multiple_down_layout, R.id.multiple_delete_layout})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                case R.id.title_text1:
                    presenter.deleteSelected();

                    break;
                case R.id.multiple_delete_layout:
                case R.id.delete:
                    // Delete needs at least one selected sound; with none it shows a hint instead
                    // of the confirm dialog.
                    if (presenter != null && presenter.getSelectedCount() > 0)
                        deleteSelected();
                    else
                        showToast(getString(R.string.music_songs_delete_tip));
                    break;


                case R.id.multiple_add_sheet_layout:
                case R.id.join_music_list:
                    // Login is checked before the selection count, so a logged-out user is sent to
                    // login even with nothing selected; the return leaves the method from inside
                    // the try.
                    if (!UserInfo.isLogin()) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                        return;
                    }
                    // The presenter's sheet title becomes the sheetName that the chooser later
                    // passes to createSheet.
                    if (presenter.getSelectedCount() > 0)
                        showSheetChooser(presenter.getSheetTitle());
                    else
                        showToast(getString(R.string.music_sheet_add_tip));
                    break;
                case R.id.multiple_down_layout:
                case R.id.download:
                    downloadSelected();
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The checks run in order: presenter, selection, login, nothing new to fetch, daily quota,
     * then network; each failure returns after a toast.
     */
    private void downloadSelected() {
        try {

            if (null == presenter) {
                return;
            }
            if (presenter.getSelectedCount() <= 0) {
                showToast(getString(R.string.music_down_tip));
                return;
            }
            if (!UserInfo.isLogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                showToast(getString(R.string.no_login));
                return;
            }
            // The DAO reports which selected URLs are already stored; a URL that appears twice in
            // the selection is counted twice.
            DtoSanskritSoundDao dao = new DtoSanskritSoundDao(MultipleActivity.this);
            int toDownNums = 0;
            for (int i = 0; i < presenter.getSelectedList().size(); i++) {
                if (!dao.existsByUrl(presenter.getSelectedList().get(i).getUrl())) {
                    // Counts every selected sound not yet on disk, so the daily quota is checked
                    // and charged by the number of new sounds.
                    toDownNums++;
                }
            }
            if (toDownNums <= 0) {
                showToast(getString(R.string.music_already_down));
                return;
            }

            // The daily quota is 50: with 45 downloaded today and 6 new sounds, 6 > 50 - 45 = 5,
            // so the download is refused and the toast reports 45 used and 5 left.
            if (toDownNums > 50 - MusicAppraise.getInstance().getTotayDownNums()) {
                int downNums = MusicAppraise.getInstance().getTotayDownNums();
                showToast(String.format(getString(R.string.music_down_day_limit_tip), downNums, 50 - downNums));
                return;
            }

            // Without Wi-Fi the quota is charged and downloads start only if the second button is
            // chosen; the first button does nothing.
            if (!Utils.isWifiConnected(this)) {
                // Copied to a final local so the anonymous listener can read it.
                final int toDownNumsF = toDownNums;
                DialogManage manage = new DialogManage();
                manage.showTwoButtonDialog(this, getString(R.string.no_wifi), getString(R.string.cancel), getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onFirstClick() {

                    }

                    @Override
                    public void onSecondClick() {
                        MusicAppraise.getInstance().setTotayDownNums(MusicAppraise.getInstance().getTotayDownNums() + toDownNumsF);
                        MusicDownLoadManage.getInstance(MultipleActivity.this).startDownloads(presenter.getSelectedList());// 下载
                        MultipleActivity.this.showToast(MultipleActivity.this.getString(R.string.downloading));
                    }
                });
            } else {
                MusicAppraise.getInstance().setTotayDownNums(MusicAppraise.getInstance().getTotayDownNums() + toDownNums);
                // The whole selection goes to startDownloads, including sounds already stored;
                // only the quota count leaves those out.
                MusicDownLoadManage.getInstance(MultipleActivity.this).startDownloads(presenter.getSelectedList());// 下载
                MultipleActivity.this.showToast(MultipleActivity.this.getString(R.string.downloading));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Only the opacity changes, 1.0 or 0.6; the layouts stay clickable, and the click handlers
     * check the selection themselves.
     */
    private void setActionsEnabled(boolean enabled) {
        if (enabled) {
            mDeleteLayout.setAlpha(1.0f);
            mAddSheetLayout.setAlpha(1.0f);
            mDownLayout.setAlpha(1.0f);
        } else {
            mDeleteLayout.setAlpha(0.6f);
            mAddSheetLayout.setAlpha(0.6f);
            mDownLayout.setAlpha(0.6f);
        }
    }


    private void deleteSelected() {
        try {

            // The action runs only when onResult reports false; a true result closes the dialog
            // with nothing changed.
            ConfirmDialog dialog = new ConfirmDialog(this, "", getString(R.string.music_songs_delete), getString(R.string.sure), getString(R.string.cancel));
            dialog.show();
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean state) {
                    if (!state) {
                        try {
                            // Types 0, 17 and 19 change local data and finish 500 ms later; any
                            // other type sends a sheet update and waits for the result callback.
                            if (listType == 0) {
                                showLoading();
                                for (DtoSanskritSound sound : presenter.getSelectedList()) {
                                    // Only spread sounds are deleted from storage, but every
                                    // selected sound leaves the shown list.
                                    if (sound.isSpread()) {
                                        MusicDownLoadManage.getInstance(MultipleActivity.this).deleteSound(sound);
                                    }
                                    presenter.getList().remove(sound);
                                }
                                // dismissLoading, posting type 50 and finish run 500 ms later on
                                // the main thread through the recycler view's handler.
                                mRecyclerview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        EventBus.getDefault().post(new EventBusMessage(50));
                                        finish();
                                    }
                                }, 500);

                            } else if (listType == 17) {
                                // Type 17 deletes spread sounds by id through MusicPlayerDao
                                // rather than through the download manager.
                                MusicPlayerDao dao = new MusicPlayerDao(MultipleActivity.this);

                                for (DtoSanskritSound sound : presenter.getSelectedList()) {
                                    if (sound.isSpread()) {
                                        dao.deleteById(sound.getId());
                                    }
                                    presenter.getList().remove(sound);
                                }
                                mRecyclerview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        EventBus.getDefault().post(new EventBusMessage(50));
                                        finish();
                                    }
                                }, 500);

                            } else if (listType == 19) {

                                // Type 19 removes the selection from the play queue (setQueue
                                // removes the sounds it is given). Selected sounds are the spread
                                // ones, and they leave the shown list.
                                MusicPlayerManage.getInstance(MultipleActivity.this).setQueue(presenter.getSelectedList());
                                // Only spread sounds are removed from the shown list here, after
                                // the whole selection has gone to setQueue.
                                for (DtoSanskritSound sound : presenter.getSelectedList()) {
                                    if (sound.isSpread()) {
                                        presenter.getList().remove(sound);
                                    }
                                }

                                mRecyclerview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        EventBus.getDefault().post(new EventBusMessage(50));
                                        finish();
                                    }
                                }, 500);
                            } else {
                                String title = presenter.getSheetTitle();
                                showLoading();
                                // The sheet id and title go to updateSheetInfo with an empty third
                                // argument; the loading indicator stays up until onSheetUpdated
                                // dismisses it.
                                managerPresenter.updateSheetInfo(presenter.getSheetId(), title, "");
                            }

                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    private void showSheetChooser(final String sheetName) {
        try {

            // The dialog is built once over sheetMinePresenter's list, so later refreshes of that
            // list reach it through refreshList in showSheets2.
            if (sheetChooseDialog == null) {
                sheetChooseDialog = new SheetChooseDialog(this, sheetMinePresenter.getList(), "");
            }
            sheetChooseDialog.show();
            // The listener is set again on every show and replaces the previous one, so it always
            // uses the current sheetName.
            sheetChooseDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetSelected(int position) {
                    // A position above -1 indexes the chooser's list and sends the sheet title
                    // with that sheet's id to createSheet; any other value, after a login check,
                    // opens CreateSheetActivity with the sheet title in the bundle.
                    if (position > -1) {
                        showLoading();
                        sheetPresenter.createSheet(sheetName, sheetMinePresenter.getList().get(position).getId());
                    } else {
                        if (!UserInfo.isLogin()) {
                            Intent intent = new Intent(MultipleActivity.this, LoginActivity.class);
                            startActivity(intent);
                            showToast(getString(R.string.no_login));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("music_sheet_create_add_musics", presenter.getSheetTitle());
                        LogUtil.getInstance().logDebug(TAG, "MUSIC_SHEET_CREATE_ADD_MUSICS: " + presenter.getSheetTitle());
                        ActivityUtil.startActivityWithBundle(MultipleActivity.this, CreateSheetActivity.class, bundle);
                    }

                    // The dialog is dismissed in both branches except the logged-out return, which
                    // leaves it open.
                    sheetChooseDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


}
