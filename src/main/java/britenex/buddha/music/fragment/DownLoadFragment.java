/*
 * Shows the sound list kept by a DownLoadPresenter created with mode 1 in a RecyclerView, with a
 * header row and an empty-state layout. From the header the user can play every item or open the
 * list in MultipleActivity. onCreateView inflates and binds the views and registers for EventBus,
 * then onViewCreated builds both presenters and the adapter and starts their first refresh. The
 * presenters report back through showSounds and showSheets2, and EventBus messages trigger further
 * refreshes. onDestroyView unbinds, unregisters and cancels both presenters.
 */
package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MultipleActivity;
import britenex.buddha.music.adapter.DownLoadAdapter;
import britenex.buddha.music.interf.IDownLoadF;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.DownLoadPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.utils.ActivityUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownLoadFragment extends BaseFragment implements IDownLoadF, IMusicMySheetV {

    @Bind(R.id.recyclerview)
    RecyclerView      mRecyclerview;
    @Bind(R.id.type_image)
    ImageView         mTypeImage;
    @Bind(R.id.type_text)
    TextView          mTypeText;
    @Bind(R.id.type_more)
    ImageView         mTypeMore;
    @Bind(R.id.type_text1)
    TextView          mTypeText1;
    @Bind(R.id.download_play_layout)
    RelativeLayout mPlayAllLayout;
    @Bind(R.id.no_data_layout)
    RelativeLayout    noDataLayout;
    private DownLoadPresenter   downLoadPresenter;
    private MusicSheetMinePresenter  sheetPresenter;
    private RecyclerViewManage  layoutManager;
    private DownLoadAdapter     adapter;
    private List<SoundSheetModel> sheetModels;
    private int                 pagerType;

    @Override
    public void showError2() {

    }

    @Override
    public void showEmpty2() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root takes no layout params from the
        // fragment container.
        View view = View.inflate(getContext(), R.layout.fragment_download, null);
        ButterKnife.bind(DownLoadFragment.this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same object is
        // registered twice, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
    }

    private void initData() {
        // The final 1 is passed to the adapter as well; DownLoadingFragment builds the same screen
        // with 0 in both places.
        downLoadPresenter = new DownLoadPresenter(getContext(), this, 1);
        sheetPresenter = new MusicSheetMinePresenter(getContext(), this);
        layoutManager = new RecyclerViewManage(getContext());
        // The adapter gets the lists returned by getList() at this point. showSounds later only
        // calls notifyDataSetChanged and never hands the adapter a new list.
        adapter = new DownLoadAdapter(getActivity(), downLoadPresenter.getList(), 1, mRecyclerview, sheetPresenter.getList());
        mRecyclerview.setLayoutManager(layoutManager.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        mRecyclerview.setAdapter(adapter);
        // Both refreshes start only after the adapter is attached, because showSounds dereferences
        // adapter without a null check.
        downLoadPresenter.refresh();
        sheetPresenter.refresh(21);
    }

    /**
     * Stores pagerType in the arguments under "mTypePager"; this class reads neither that key nor
     * its pagerType field.
     */
    public static DownLoadFragment newInstance(int pagerType) {
        DownLoadFragment fragment = new DownLoadFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("mTypePager", pagerType);
        fragment.setArguments(mBundle);
        return fragment;
    }

    private void initEvent() {
    }

    /**
     * Ignores the delivered sheets and isOtherDetail and only closes the adapter's sheet chooser,
     * if an adapter exists.
     */
    @Override
    public void showSheets2(List<SoundSheetModel> sheetModels, boolean isOtherDetail) {
        if (adapter != null) adapter.dismissSheetChooser();
    }

    /**
     * Redraws the list, sets the header to the play-all icon and label, and formats total_music
     * with the count, so a list of 3 gives the string with 3. An empty list shows noDataLayout and
     * hides the RecyclerView. Any exception, for example from views already unbound, goes to
     * ExCatch instead of escaping.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> list) {
        try {
            adapter.notifyDataSetChanged();
            mTypeImage.setImageResource(R.drawable.music_play_all);
            mTypeText.setText(getString(R.string.music_sheet_play_all));
            mTypeText1.setText(String.format(getString(R.string.total_music), list.size()));
            if (list.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
                mRecyclerview.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                mRecyclerview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * super runs first, then views are unbound and events stopped before both presenters are
     * cancelled and set to null. The handlers below check for that null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (downLoadPresenter != null) {
            downLoadPresenter.cancel();
            downLoadPresenter = null;
        }
        if (sheetPresenter != null) {
            sheetPresenter.cancel();
            sheetPresenter = null;
        }
    }

    /**
     * Message types 41, 50 and 84 reload the sound list, 210 and 221 reload the sheets, and every
     * other type is ignored. Exceptions go to ExCatch so they do not propagate into EventBus.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 41:
                    if (downLoadPresenter != null) downLoadPresenter.refresh();
                    break;
                case 210:
                case 221:
                    if (sheetPresenter != null) sheetPresenter.refresh(21);
                    break;
                case 50:
                    if (downLoadPresenter != null) downLoadPresenter.refresh();
                    break;
                case 84:
                    downLoadPresenter.refresh();
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.download_play_layout, R.id.type_more})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // Resets the player, then reads getProgress(): -2 pauses, and any other value
                // starts the whole list from index 0 with -2 and an empty string. A null or empty
                // list only shows a toast.
                case R.id.download_play_layout:
                    if (downLoadPresenter != null && downLoadPresenter.getList() != null && downLoadPresenter.getList().size() > 0) {
                        MusicPlayerManage.getInstance(getContext()).reset();
                        if (MusicPlayerManage.getInstance(getContext()).getProgress() == -2) {
                            MusicPlayerManage.getInstance(getContext()).pause();
                        } else {
                            MusicPlayerManage.getInstance(getContext()).playListFrom(downLoadPresenter.getList(), 0, -2, "");
                        }
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.type_more:
                    // Sends list type 0 and the list itself to MultipleActivity. The cast throws
                    // ClassCastException if the list is not Serializable, and the catch below
                    // reports it.
                    if (downLoadPresenter != null && downLoadPresenter != null && downLoadPresenter.getList().size() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("music_list_type", 0);
                        bundle.putSerializable("music_list", (Serializable) downLoadPresenter.getList());
                        ActivityUtil.startActivityWithBundle(getContext(), MultipleActivity.class, bundle);
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
