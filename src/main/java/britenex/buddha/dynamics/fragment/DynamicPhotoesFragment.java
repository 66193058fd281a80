/*
 * Lets the user select media items of type 1, up to a limit taken from the arguments, or open any
 * other item for preview, and hands the choice back over EventBus. onCreateView binds views and
 * registers for events, and onViewCreated dims the confirm button and runs initData. initData
 * loads all media into a three-column grid and builds the bucket list with an all-media entry
 * first. Taps toggle selection and update the confirm label; confirm posts the selected list, an
 * incoming type 110 event posts a single item, and either path finishes the activity.
 * showBucketPopup switches the grid to one bucket.
 */
package britenex.buddha.dynamics.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.adapter.BucketAdapter;
import britenex.buddha.dynamics.adapter.MediaSelectAdapter;
import britenex.buddha.dynamics.media.MediaHelper;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.MediaPopouWindow;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicPhotoesFragment extends BaseFragment {
    private static final String emptyString = "";
    private static final int defaultMaxSelect = 10;
    @Bind(R.id.title_name)
    TextView mTitleBtn;
    @Bind(R.id.title_back)
    ImageView mtitleBack;
    @Bind(R.id.photo_camera_title_layout)
    RelativeLayout mTitleLayout;
    @Bind(R.id.photo_camera_confirm)
    TextView mConfirmBtn;
    @Bind(R.id.photo_camera_recyclerview1)
    RecyclerView mAllPhotoRecycler;
    @Bind(R.id.photo_camera_recyclerview2)
    RecyclerView mFileRecycler;
    @Bind(R.id.photo_camera_recyclerview3)
    RecyclerView mChildRecycler;

    /**
     * 默认可选的最大照片数
     */
    private int maxSelectCount = 9;

    /**
     * 是否允许被选择，该条件始终是满足的。
     */
    private boolean selectEnabled = true;
    private List<MediasItem> mediaItems;//所有的图片以及视频
    private List<MediasItem> selectedItems = new ArrayList<>();//选中的图片或视频
    private List<MediaBucketItem> buckets = new ArrayList<MediaBucketItem>();
    /**
     * Position in buckets of the group now shown; 0 is the all-media entry that createAllBucket
     * supplies first.
     */
    private int bucketIndex;//当前选择分组

    private MediaHelper mediaHelper;
    private String logTag = "DynamicPhotoesFragment";
    private MediaSelectAdapter selectAdapter;
    private MediaPopouWindow popupWindow;
    private BucketAdapter bucketAdapter;


    /**
     * Builds the first bucket, standing for all media: it gets a name and a default image but no
     * item list here, so showBucket shows mediaItems for it instead.
     */
    private MediaBucketItem createAllBucket() {
        MediaBucketItem bucketItem = new MediaBucketItem();

        bucketItem.bucketName = getString(R.string.all_photo_video);
        bucketItem.defaultBucketRes = R.drawable.user_defalut;

        return bucketItem;
    }

    public static DynamicPhotoesFragment newInstance(int i) {
        DynamicPhotoesFragment fragment = new DynamicPhotoesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(emptyString, i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_dynamic_photoes, null);
        ButterKnife.bind(this, view);
        //注册EventBus收到事件监听
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //取消注册EventBus事件监听
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event type 110 carries a single MediasItem, which is returned at once via finishWithResult;
     * with no threadMode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        int type = eventBusMessage.getType();
        switch (type) {
            case 110:
                MediasItem item = (MediasItem) eventBusMessage.getContent();
                finishWithResult(item);
                break;
            default:
                break;
        }
    }


    /**
     * Full opacity marks the confirm button as active once at least one item is selected, and half
     * opacity when none is.
     */
    private void updateConfirmState(int count) {
        if (count > 0) {
            mConfirmBtn.setAlpha(1.0f);
        } else {
            mConfirmBtn.setAlpha(0.5f);
        }
    }

    /**
     * Position 0 shows every item loaded in initData; any other position shows that bucket's own
     * list, e.g. position 2 shows buckets.get(2).mediasItemsList.
     */
    private void showBucket(int position) {
        if (position == 0) {
            selectAdapter.setMediaItems(mediaItems);
        } else {
            selectAdapter.setMediaItems(buckets.get(position).mediasItemsList);
        }
        selectAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mediaItems = new ArrayList<>();

        // The limit comes from the argument newInstance stored, 9 if absent; e.g. newInstance(3)
        // allows three selected items.
        maxSelectCount = getArguments().getInt(emptyString, 9);
        mediaHelper = MediaHelper.getInstance();
        // The helper is initialised with this context before the media and bucket queries below.
        mediaHelper.init(getContext());

        selectAdapter = new MediaSelectAdapter(getContext(), selectedItems, mediaItems, maxSelectCount);
        mAllPhotoRecycler.setAdapter(selectAdapter);
        mAllPhotoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Items are added after the adapter is attached, then notifyDataSetChanged redraws the
        // grid with them.
        mediaItems.addAll(mediaHelper.getAllMedias(true));
        Log.e(logTag, "" + mediaItems);
        selectAdapter.notifyDataSetChanged();
        selectAdapter.setItemClickListener(new MediaSelectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MediasItem mediasItem) {
                try {
                    // Only items of media type 1 are selectable; any other item opens
                    // VideoPlayActivity2 with the item and a choose flag instead.
                    if (mediasItem.mediaType == 1) {
                        if (!selectAdapter.isSelected(mediasItem)) {
                            // At the limit nothing is added and a toast names the limit, e.g. on
                            // the tenth tap with a limit of 9.
                            if (selectAdapter.getSelectedCount() < maxSelectCount) {
                                selectAdapter.addSelectedItem(mediasItem);
                                // The label is the completion text followed by count over limit,
                                // e.g. (2/9) after the second pick.
                                mConfirmBtn.setText(getString(R.string.common_complete) + "(" + selectAdapter.getSelectedCount() + "/" + maxSelectCount + ")");
                                updateConfirmState(selectAdapter.getSelectedCount());
                                selectAdapter.notifyItemChanged(position);
                            } else {
                                showToast(String.format(getString(R.string.photo_select_limit), maxSelectCount), Toast.LENGTH_SHORT);
                            }
                        } else {
                            // Deselecting resets the label to the text without a count and redraws
                            // the whole grid, not just one cell.
                            mConfirmBtn.setText(getString(R.string.common_complete));
                            selectAdapter.removeSelectedItem(mediasItem);
                            updateConfirmState(selectAdapter.getSelectedCount());
                            selectAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("video_data", mediasItem);
                        bundle.putBoolean("video_choose", true);
                        ActivityUtil.startActivityWithBundle(getContext(), VideoPlayActivity2.class, bundle);
                    }

                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        });

        // The all-media entry goes in before the helper's buckets, which is what makes index 0
        // mean all media in showBucket and the popup.
        buckets.add(createAllBucket());
        buckets.addAll(mediaHelper.getAllBuckets(false));
    }

    /**
     * A non-null item is posted alone as type 107; null posts the whole selectedItems list as type
     * 106. The activity finishes in both cases.
     */
    private void finishWithResult(MediasItem mediasItem) {
        if (mediasItem != null) {
            EventBus.getDefault().post(new EventBusMessage(107, mediasItem));
        }else {
            EventBus.getDefault().post(new EventBusMessage(106, selectedItems));
        }
        getActivity().finish();
    }

    @OnClick({R.id.photo_camera_confirm, R.id.title_back})
    public void onViewClicked(View view) {
        // Confirm posts the selection; back sets RESULT_CANCELED and finishes without posting
        // anything.
        switch (view.getId()) {
            case R.id.photo_camera_confirm:
                finishWithResult(null);
                break;
            case R.id.title_back:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The confirm button starts dimmed because nothing is selected yet.
        mConfirmBtn.setAlpha(0.5f);
        initData();
    }

    /**
     * The popup is built on the first call from the title bar's current height and the bottom bar
     * height; later calls toggle it, dismissing it if it is showing and otherwise restoring the
     * current bucketIndex and showing it again.
     */
    public void showBucketPopup(LinearLayout mTitleBar) {
        int titleHeight = mTitleBar.getHeight();
        int bottomHeight = Utils.getBottomBarHeight(getActivity());
        if (popupWindow == null) {
            popupWindow = new MediaPopouWindow(getContext(), titleHeight, bottomHeight, bucketIndex, buckets);
            popupWindow.setCallback(new MediaPopouWindow.MediaPopCallbck() {
                @Override
                public void onItemSelected(int position) {
                    // Remembering the position lets a reopened popup mark the same bucket; the
                    // chosen bucket is also posted as type 108.
                    bucketIndex = position;
                    showBucket(position);
                    EventBus.getDefault().post(new EventBusMessage(108, buckets.get(position)));
                }
            });
            popupWindow.showAtLocation(mTitleBar, Gravity.NO_GRAVITY, 0, Gravity.TOP);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.setSelectedIndex(bucketIndex);
                popupWindow.update();
                popupWindow.showAtLocation(mTitleBar, Gravity.NO_GRAVITY, 0, Gravity.TOP);
            }
        }
    }
}
