/*
 * Shows the sound list of a DownLoadPresenter created with mode 0 in the shared fragment_download
 * layout. The header's main button hands the whole list to MusicDownLoadManage, and its more
 * button opens MultipleActivity. Views are bound and EventBus registered in onCreateView,
 * presenters and adapter are created and refreshed in onViewCreated, and everything is unbound,
 * unregistered and cancelled in onDestroyView. Presenter results come back through showSounds and
 * showSheets2, and EventBus messages trigger further refreshes.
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
import britenex.buddha.music.manage.MusicDownLoadManage;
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

public class DownLoadingFragment extends BaseFragment implements IDownLoadF, IMusicMySheetV {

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
        // Inflated without a parent, so container layout params are not applied to the root view.
        View view = View.inflate(getContext(), R.layout.fragment_download, null);
        ButterKnife.bind(DownLoadingFragment.this, view);
        // Must stay balanced with the unregister in onDestroyView, as EventBus rejects a second
        // registration of the same object.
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
        // Mode 0 here and in the adapter is the only setup difference from DownLoadFragment, which
        // passes 1.
        downLoadPresenter = new DownLoadPresenter(getContext(), this, 0);
        sheetPresenter = new MusicSheetMinePresenter(getContext(), this);
        layoutManager = new RecyclerViewManage(getContext());
        adapter = new DownLoadAdapter(getActivity(), downLoadPresenter.getList(), 0, mRecyclerview, sheetPresenter.getList());
        mRecyclerview.setLayoutManager(layoutManager.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Refreshing after setAdapter matters, because showSounds calls
        // adapter.notifyDataSetChanged without checking for null.
        mRecyclerview.setAdapter(adapter);
        downLoadPresenter.refresh();
        // The sheet presenter is refreshed with 21, the same argument the sheet-related events
        // use.
        sheetPresenter.refresh(21);
    }

    /**
     * Writes the pager type to "mTypePager", which is never read back.
     */
    public static DownLoadingFragment newInstance(int pagerType) {
        DownLoadingFragment fragment = new DownLoadingFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("mTypePager", pagerType);
        fragment.setArguments(mBundle);
        return fragment;
    }

    private void initEvent() {
    }

    /**
     * Only closes the adapter's sheet chooser; the sheet list and flag are not used.
     */
    @Override
    public void showSheets2(List<SoundSheetModel> sheetModels, boolean isOtherDetail) {
        if (adapter != null) adapter.dismissSheetChooser();
    }

    /**
     * Sets the header to the download icon and start_all label and formats total_music with the
     * list size, so 5 items gives the text with 5. An empty list swaps the RecyclerView for
     * noDataLayout. Exceptions are handed to ExCatch.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> list) {
        try {
            adapter.notifyDataSetChanged();
            mTypeImage.setImageResource(R.drawable.music_download);
            mTypeText.setText(getString(R.string.start_all));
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
     * Unbinds views and unregisters before cancelling and nulling both presenters; the event and
     * click handlers check those fields for null.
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
     * Types 41, 50 and 84 reload the sound list, 210 and 221 reload the sheets, and other types do
     * nothing. Errors are reported through ExCatch rather than thrown.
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
                // Passes the entire current list to MusicDownLoadManage.saveSounds in one call; an
                // empty list only shows a toast.
                case R.id.download_play_layout:
                    if (downLoadPresenter != null && downLoadPresenter != null && downLoadPresenter.getList().size() > 0) {
                        MusicDownLoadManage.getInstance(getContext()).saveSounds(downLoadPresenter.getList());
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.type_more:
                    // Sends list type 0 and the list to MultipleActivity. A list that is not
                    // Serializable makes the cast throw, and the catch reports it.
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
