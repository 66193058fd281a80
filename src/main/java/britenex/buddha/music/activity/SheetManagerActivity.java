/*
 * Lets the user select sounds from a list passed in the intent and delete them, or remove them
 * from the collection when isMySheet is false. onCreate binds the views, registers with EventBus
 * and sets up a header showing zero selected. initData then builds SheetManagerPresenter from the
 * intent extras and shows its list in a SheetManagerAdapter. The ISheetManagerV callbacks update
 * the header text, the selected count and the dimming of the action layouts. Deletion goes through
 * a confirmation dialog, and onSheetRenamed toasts the outcome, posting event 222 and finishing
 * only on success.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.SheetManagerAdapter;
import britenex.buddha.music.interf.ISheetManagerV;
import britenex.buddha.music.presenter.SheetManagerPresenter;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：列表管理 下载、删除、添加到播放列表、
 */

public class SheetManagerActivity extends BaseActivity implements ISheetManagerV {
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
    View    mTitleView;
    @Bind(R.id.recyclerview)
    SuperRecyclerView             mRecyclerview;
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
    ImageView    mAddsheetIV;
    @Bind(R.id.multiple_down_iv)
    ImageView    mDowntIV;
    @Bind(R.id.multiple_delete_iv)
    ImageView   mDeleteIV;

    private SheetManagerPresenter presenter;
    private RecyclerViewManage recyclerViewManage;
    private SheetManagerAdapter adapter;
    /**
     * Read from the intent, defaulting to false; it picks between the delete texts and the
     * uncollect texts in toasts and in the dialog.
     */
    private boolean isMySheet ; //是否是我的列表
    /**
     * mode is never assigned here, so the adapter receives the int default 0.
     */
    private int mode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple);
        ButterKnife.bind(this);
        // Unregistered in onDestroy. Event 66 uses presenter, which exists only after initData.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // presenter is null if initData threw before creating it; the resulting exception is
        // caught and reported instead of crashing onDestroy.
        try {
            presenter.cancel();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }

    private void initData() {
        try {
            // The list is read from the music_my_sheet_list extra and the flag from
            // music_my_sheet_type; both go to the presenter.
            List sounds = (List) getIntent().getSerializableExtra("music_my_sheet_list");
            isMySheet = getIntent().getBooleanExtra("music_my_sheet_type",false);
            presenter = new SheetManagerPresenter(this, this, sounds, isMySheet);
            recyclerViewManage = new RecyclerViewManage(this);
            adapter = new SheetManagerAdapter(this, presenter.getList(), mode);
            recyclerViewManage.setupRefreshLoadList(mRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(1));
            // Turns off pull-to-refresh on the list after setup.
            mRecyclerview.setRefreshEnabled(false);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    private void initView() {
        try {
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.already_choose_0));
            mTitleText1.setText(getString(R.string.choose_all));

            // Only the delete layout stays visible, and all three action layouts start dimmed
            // because nothing is selected yet.
            mDownLayout.setVisibility(View.GONE);
            mAddSheetLayout.setVisibility(View.GONE);
            setActionsEnabled(false);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }
    /**
     * Only the alpha changes, and the layouts stay clickable. The delete case in onViewClicked
     * checks the selected count itself.
     */
    private void setActionsEnabled(boolean enabled){
        if(enabled){
            mDeleteLayout.setAlpha(1.0f);
            mAddSheetLayout.setAlpha(1.0f);
            mDownLayout.setAlpha(1.0f);
        }else {
            mDeleteLayout.setAlpha(0.6f);
            mAddSheetLayout.setAlpha(0.6f);
            mDownLayout.setAlpha(0.6f);
        }
    }
    @Override
    public void onSheetRenamed(boolean success, String name) {
        try {
            if (success) {
                // Event 222 is posted only on success, before finishing.
                EventBus.getDefault().post(new EventBusMessage(222));
                if(isMySheet){
                    showToast(getString(R.string.music_sheet_delete_success));
                }else {
                    showToast(getString(R.string.music_sheet_not_collection_success));
                }
                finish();
            } else {
                if(isMySheet){
                    showToast(getString(R.string.music_sheet_delete_error));
                }else {
                    showToast(getString(R.string.music_sheet_not_collection_error));
                }

            }
            // Runs in both branches. On success it runs after finish(), which does not stop this
            // method.
            adapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onDeleteDone() {
        try{
            // The header label is reset to choose_all here and switched to cancel in
            // onSelectAllChanged.
            mTitleText1.setText(getString(R.string.choose_all));
            // already_choose is a format string that takes the count. For example, 3 selected
            // gives a header built with 3 and full-alpha actions, while 0 gives dimmed actions.
            mTitleName.setText(String.format(getString(R.string.already_choose), presenter.getSelectedCount()));
            if(presenter.getSelectedCount()!=0){
                setActionsEnabled(true);
            }else{
                setActionsEnabled(false);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    private void initEvent() {
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                // Event 66 carries a Boolean that selects or clears everything. A non-Boolean
                // content makes the cast throw, and that exception is caught and reported.
                case 66:
                    presenter.selectAll((Boolean) msg.getContent());
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1, R.id.join_music_list, R.id.download, R.id.delete, R.id.multiple_add_sheet_layout, R.id.multiple_down_layout, R.id.multiple_delete_layout})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                case R.id.title_name:
                    finish();//退出
                    break;
                case R.id.title_text1://全选
                    presenter.deleteSelected();
                    break;
                case R.id.multiple_delete_layout:
                case R.id.delete:
                    // The confirmation dialog appears only when at least one item is selected;
                    // otherwise a tip toast matching isMySheet is shown.
                    if (presenter != null &&
                            presenter.getSelectedCount() > 0) {
                        showDeleteConfirm();
                    } else {
                        if(isMySheet){
                            showToast(getString(R.string.music_sheet_delete_tip));
                        }else {
                            showToast(getString(R.string.music_sheet_not_collection_tip));
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onSelectAllChanged() {
        try{
            // Sets the label to cancel, while onDeleteDone sets it back to choose_all; the count
            // and dimming follow the same rule as in onDeleteDone.
            mTitleText1.setText(getString(R.string.cancel));
            mTitleName.setText(String.format(getString(R.string.already_choose), presenter.getSelectedCount()));
            if(presenter.getSelectedCount()!=0){
                setActionsEnabled(true);
            }else{
                setActionsEnabled(false);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onSelectionChanged() {
        // Only redraws the list; the header counts and labels are updated by the other callbacks.
        adapter.notifyDataSetChanged();
    }
    private void showDeleteConfirm() {
        try {
            // The dialog has an empty title, a message chosen by isMySheet, and sure and cancel
            // buttons.
            ConfirmDialog dialog = new ConfirmDialog(this, "", isMySheet ? getString(R.string.music_sheet_delete) : getString(R.string.music_sheet_not_collection), getString(R.string.sure), getString(R.string.cancel));
            dialog.show();
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean confirm) {
                    // The work runs only when onResult reports false. It shows the loading
                    // indicator, which onSheetRenamed dismisses, and passes an empty string to
                    // setSheetName.
                    if (!confirm) {
                        try {
                            showLoading();
                            presenter.setSheetName("");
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

}
