/*
 * Shows a refreshable list of practice items and, for the honor item, a monthly merit and rank
 * card that can be shared. A presenter loads two lists: the items, and per-item activity data. The
 * view callbacks merge the data into the items by operTypeId, sort them with the honor item first
 * and refresh the adapter. Pull-to-refresh, the empty-tip retry, onResume and a login event reload
 * only the activity data once items exist. Sharing builds an off-screen card, waits for the
 * avatar, draws the card to a bitmap and either opens the dynamic publisher or hands the bitmap to
 * ShareManage. onActivityResult then releases the bitmap and the temporary file.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.PracticeItemDataBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.fragment.adpter.PracticeListAdapter;
import britenex.buddha.fragment.interf.IPracticeItemListV;
import britenex.buddha.fragment.presenter.PracticeItemListPresenter;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.RedDotTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修行
 */
public class PracticeFragment extends BaseFragment implements IPracticeItemListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mMainChatmessagered;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView mMainChatmessagered2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    //列表数据获取
    private PracticeItemListPresenter practicePresenter;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    //数据展示
    private PracticeListAdapter practiceAdapter;
    //荣誉
    private GCDialogNew practiceDialog;
    /**
     * Path of the JPEG written for a dynamic share. An empty value means onActivityResult has no
     * file to delete.
     */
    private String shareImagePath = "";
    //供分享到朋友圈
    private Bitmap shareBitmap;
    @Bind(R.id.main_dynamic_message_tip)
    View mMainDynamicMessageTip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so a recreated view registers once.
        EventBus.getDefault().register(this);
        // initEvent must come after initData because it attaches the item listener to
        // practiceAdapter, and initData creates that adapter.
        initView();
        initData();
        initEvent();
    }

    /**
     * Shows the monthly honor dialog for an item that has merged data. A rank above 5000 shows as
     * the literal "5000 +". Otherwise the number goes through rank_format; for example, orders 37
     * gives format(rank_format, "37"). Any exception while building the dialog is printed, and the
     * dialog is then not shown.
     */
    private void showPracticeDialog(final PracticeItemBean item) {
        try {
            String userName = "";
            if (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null) {
                userName = MainApplication.userInfo.getName();
            }
            String rank = item.getDataOrders() > 5000 ? "5000 +" : item.getDataOrders() + "";
            String rankString = rank;
            if (item.getDataOrders() <= 5000) {
                //添加“名”字
                rankString = String.format(getString(R.string.rank_format), rank);
            }
            practiceDialog = new GCDialogNew(getContext()).loadLayout(R.layout.gcdialog_practice_month)
                    .setGCCanceledOnTouchOutside(true)
                    .setText(R.id.practice_name, userName)
                    .setText(R.id.practice_rank, rankString)
                    .setText(R.id.practice_merit_tv, String.format(getString(R.string.merit_new_format_month),
                            !TextUtils.isEmpty(item.getDataContents()) ? item.getDataContents() : ""))
                    .setOnClickListener(R.id.practice_dialog_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            practiceDialog.dismissDialog();
                        }
                    })
                    .setOnClickListener(R.id.practice_wexin, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buildShareImage(1, item);
                            practiceDialog.dismissDialog();
                        }
                    })
                    .setOnClickListener(R.id.practice_wechat_circle, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buildShareImage(2, item);
                            practiceDialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.practice_qq, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buildShareImage(0, item);
                            practiceDialog.dismissDialog();
                        }
                    })
                    .setOnClickListener(R.id.practice_dynamic, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buildShareImage(100, item);
                            practiceDialog.dismissDialog();
                        }
                    })
                    .setOnClickListener(R.id.practice_qzone, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buildShareImage(3, item);
                            practiceDialog.dismissDialog();
                        }
                    });

            // The avatar goes into the dialog's own ImageView after the layout is built. It is
            // cropped to a circle and default_user_image is passed as the drawable for the load.
            ImageView faceImage = practiceDialog.getView(R.id.practice_face_iv);
            ImageLoadingManage.loadTransformedThumbnail(
                    getContext(),
                    MainApplication.userInfo.getFaceImageCode(),
                    faceImage,
                    new GlideCircleTransform(getContext()),
                    R.drawable.default_user_image);
            practiceDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is built from the presenter's item list, so the presenter must exist first.
     * loadPracticeItems starts the first request. Its outcome comes back through
     * showPracticeItems, showItemsEmpty or showItemsNetworkError.
     */
    private void initData() {
        practicePresenter = new PracticeItemListPresenter(getContext(), this);
        practiceAdapter = new PracticeListAdapter(getContext(), practicePresenter.getPracticeItems());
        mSuperRecyclerview.setLoadingListener(this);
        RecyclerViewManage recyclerViewHelper = new RecyclerViewManage(getContext());
        recyclerViewHelper.setupRefreshList(mSuperRecyclerview, practiceAdapter,
                recyclerViewHelper.createLinearLayoutManager(LinearLayout.VERTICAL));
        practicePresenter.loadPracticeItems();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Pull-to-refresh. Once the presenter holds items, only the per-item data is requested again
     * and the item list is kept. With no items yet, the full item load runs. The empty-tip
     * listener in initEvent applies the same rule.
     */
    @Override
    public void onRefresh() {
        try {
            if (practicePresenter != null
                    && practicePresenter.getPracticeItems() != null
                    && practicePresenter.getPracticeItems().size() > 0) {
                //项目列表已加载 只刷新动态数据
                practicePresenter.loadPracticeDataList();
                return;
            }
            practicePresenter.loadPracticeItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (practicePresenter != null && practicePresenter.getPracticeItems() != null && practicePresenter.getPracticeItems().size() > 0) {
                        //项目列表已加载 只刷新动态数据
                        practicePresenter.loadPracticeDataList();
                        return;
                    }
                    practicePresenter.loadPracticeItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Dispatches on the item's operTypeId, and unknown ids do nothing. Most ids open an
        // activity directly; 1014 also passes fotang_type 1. 3000 is the honor item handled below.
        practiceAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object model, int position) {
                PracticeItemBean practiceItem = (PracticeItemBean) model;
                switch (practiceItem.getOperTypeId()) {
                    case 1012: //功课本
                        startActivity(new Intent(getContext(), BookHomeNewActivity.class));
                        break;
                    case 1054:
                        startActivity(new Intent(getContext(), YuFoActivity.class));
                        break;
                    case 1052: // 超度
                        startActivity(new Intent(getContext(), ChaoDuActivity.class));
                        break;
                    case 1040: // 许愿
                        startActivity(new Intent(getContext(), NewLightHomeActivity.class));
                        break;
                    case 1003: // 寺庙
                        startActivity(new Intent(getActivity(), TempleActivity.class));
                        break;
                    case 1011: //放生
                        startActivity(new Intent(getContext(), ReleasePoolActivity.class));
                        break;
                    case 1056:
                        startActivity(new Intent(getContext(), DonateHomeWebActivity.class));
                        break;
                    case 1006: //禅中心
                        startActivity(new Intent(getContext(), ZenCenterActivity.class));
                        break;
                    case 1050: //听经
                        ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class);
                        break;
                    case 1014:
                        startActivity(new Intent(getActivity(), FoTangActivity.class)
                                .putExtra("fotang_type", 1));
                        break;
                    case 1058:
                        startActivity(new Intent(getContext(), CalendarActivity.class));
                        break;
                    case 1201:
                        startActivity(new Intent(getContext(), GxListActivity.class));
                        break;
                    case 3000: //荣誉
                        // The honor card needs a logged-in user. After login, the EventBus message
                        // of type 80 reloads the data list.
                        if (!UserInfo.isLogin()) {
                            showToast(getString(R.string.no_login));
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        // dataOperTypeId is set by updateItemData only when a matching data bean
                        // is merged. A value of zero or less is therefore treated as "no data
                        // yet", and the tap requests the data instead of showing a card.
                        if (practiceItem.getDataOperTypeId() <= 0) {
                            if (practicePresenter != null) {
                                practicePresenter.loadPracticeDataList();
                            }
                        } else {
                            showPracticeDialog(practiceItem);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Hides every title action, leaving only the title text. The status bar spacer gets new
     * LinearLayout params with the status bar height, which fits when its parent is a
     * LinearLayout.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.practice_title));
        mTitleBack.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
    }


    /**
     * Draws the prepared card view into a new ARGB_8888 bitmap kept in shareBitmap, so
     * onActivityResult can release it later. Code 100 saves a JPEG at quality 80 in the download
     * image directory, adds it to the media store, asks the media scanner to index it and opens
     * DynamicPulishActivity. Any other code goes through ShareManage. If a share setting exists
     * for type 33, the bitmap itself is shared; otherwise a titled share is sent with the item id
     * and rank text. Failures are reported through ExCatch.
     */
    final void sharePractice(final int platform, final PracticeItemBean practiceItem, final View shareView, String rank) {
        try {
            int measuredWidth = shareView.getMeasuredWidth();
            int measuredHeight = shareView.getMeasuredHeight();
            // A view with zero width or height is not drawn, which leaves shareBitmap at its
            // previous value.
            if (measuredWidth > 0 && measuredHeight > 0) {
                shareBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(shareBitmap);
                shareView.draw(c);
            }
            if (platform == 100) {//分享到动态
                // The file name is "practice" plus the current time in milliseconds, so repeated
                // shares do not overwrite each other.
                shareImagePath = BitmapUtil.saveJpeg(shareBitmap
                        , PathUtil.getDownloadImageDir()
                        , "practice" + System.currentTimeMillis()
                        + ".jpg", 80);
                if (!TextUtils.isEmpty(shareImagePath)) {
                    //把图片插入到系统图库
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), shareBitmap, shareImagePath, null);
                    //通知图库更新
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(shareImagePath));
                    scannerIntent.setData(uri);
                    getActivity().sendBroadcast(scannerIntent);
                }
                List<MediasItem> imageItems = new ArrayList<>();
                MediasItem mediasItem = new MediasItem();
                mediasItem.setItemId("practice");
                mediasItem.setMediaType(1);
                mediasItem.setMediaPath(shareImagePath);
                mediasItem.setThumbnailPath(shareImagePath);
                mediasItem.size = String.valueOf(FileUtil.getFileSize(shareImagePath));
                imageItems.add(mediasItem);

                // The publisher receives the single MediasItem under media_result and an explicit
                // null under publish_dynamic_for_theme.
                Bundle bundle = new Bundle();
                bundle.putSerializable("media_result", mediasItem);
                bundle.putSerializable("publish_dynamic_for_theme", null);
                ActivityUtil.startActivityWithBundle(getContext(), DynamicPulishActivity.class, bundle);
            } else {
                // The 33 here and in the else branch is the same share type that hasShareSetting
                // checks.
                if (ShareManage.hasShareSetting(getActivity(), 33)) {
                    new ShareManage().shareBitmap(getActivity(),
                            platform,
                            33,
                            shareBitmap,
                            27,
                            0);
                } else {
                    new ShareManage().shareWithTitle(getActivity(),
                            platform,
                            33,
                            practiceItem.getId(),
                            getString(R.string.practice_month_ran),
                            String.format(getString(R.string.rank_format), rank),
                            27,
                            0);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //把动态数据合并到项目列表并排序
    private synchronized void updateItemData() {
        // synchronized on the fragment, so two callbacks cannot merge and sort at the same time.
        // An empty data list clears the merged orders, merit, missed days, contents and day counts
        // on every item. Otherwise each item copies the fields of every data bean with the same
        // operTypeId, so with duplicates the last bean wins. Items with no match keep their
        // earlier merged values.
        try {
            if (practicePresenter.getPracticeDataList() != null
                    && practicePresenter.getPracticeDataList().size() <= 0) {
                for (int i = 0; i < practicePresenter.getPracticeItems().size(); i++) {
                    PracticeItemBean item = practicePresenter.getPracticeItems().get(i);
                    item.setDataOrders(0);
                    item.setDataTotalMeritValue(0);
                    item.setDataLastNotDoDays(0);
                    item.setDataContents("");
                    item.setDataDayNums(0);

                }
            } else {
                for (int i = 0; i < practicePresenter.getPracticeItems().size(); i++) {
                    PracticeItemBean item = practicePresenter.getPracticeItems().get(i);
                    for (int j = 0; j < practicePresenter.getPracticeDataList().size(); j++) {
                        PracticeItemDataBean dataBean = practicePresenter.getPracticeDataList().get(j);
                        if (dataBean.getOperTypeId() == item.getOperTypeId()) {
                            item.setDataContents(dataBean.getContents());
                            item.setDataDayNums(dataBean.getDayNums());
                            item.setDataLastNotDoDays(dataBean.getLastNotDoDays());
                            item.setDataLastTime(dataBean.getLastTime());
                            item.setDataOperTypeId(dataBean.getOperTypeId());
                            item.setDataTotalMeritValue(dataBean.getTotalMeritValue());
                            item.setDataOrders(dataBean.getOrders());
                        }
                    }
                }
            }

            //排序
            Collections.sort(practicePresenter.getPracticeItems(), new Comparator<PracticeItemBean>() {
                // Item 3000 sorts first, items with an empty last time sort last, and the rest
                // sort in ascending order of their last-time strings. For example, with lhs "a"
                // and rhs "b", "b".compareTo("a") is positive, and negating it puts lhs first. Any
                // exception makes the method return 1.
                @Override
                public int compare(PracticeItemBean lhs, PracticeItemBean rhs) {
                    //荣誉永远排在第一
                    int result;
                    try {
                        if (lhs.getOperTypeId() == 3000) return -1;
                        if (rhs.getOperTypeId() == 3000) return 1;
                        String timeLhs = lhs.getDataLastTime();
                        String timeRHs = rhs.getDataLastTime();
                        if (TextUtils.isEmpty(timeLhs)) {
                            return 1;
                        }
                        if (TextUtils.isEmpty(timeRHs)) {
                            return -1;
                        }
                        result = timeRHs.compareTo(timeLhs);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 1;
                    }
                    return -result;
                }
            });

            practiceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares an off-screen share card. It is measured with 480 by 720 dp as UNSPECIFIED hints,
     * so it takes its content size, and then laid out at that size. Texts and the QR image are set
     * synchronously, and the card is measured and laid out again. The avatar loads asynchronously,
     * and the card is drawn and sent only from the load's ready callback.
     */
    private void buildShareImage(final int platform, final PracticeItemBean practiceItem) {
        try {
            final View shareView = View.inflate(getContext(), R.layout.view_practice_month_share, null);
            // This first layout gives the detached view a frame before measuring. The later layout
            // calls replace it with the measured size.
            shareView.layout(0, 0, Utils.dpToPx(getContext(), 480), Utils.dpToPx(getContext(), 720));
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 480), View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 720), View.MeasureSpec.UNSPECIFIED);
            shareView.measure(widthSpec, heightSpec);
            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
            final ImageView faceImage = (ImageView) shareView.findViewById(R.id.practice_face_iv);
            TextView nameTv = (TextView) shareView.findViewById(R.id.practice_name);
            TextView countTv = (TextView) shareView.findViewById(R.id.practice_merit_tv);
            TextView rankTv = (TextView) shareView.findViewById(R.id.practice_rank);
            ImageView qrImage = (ImageView) shareView.findViewById(R.id.practice_qcode);
            // Above 5000 the card shows practice_month_no_rank rather than "5000 +" as the dialog
            // does. The raw rank is still passed to sharePractice for the titled share.
            final String rank = practiceItem.getDataOrders() > 5000 ? "5000 +" : practiceItem.getDataOrders() + "";
            String rankString = rank;
            if (practiceItem.getDataOrders() <= 5000) {
                //添加“名”字
                rankString = String.format(getString(R.string.rank_format), rank);
            }
            //没有排名
            else {
                rankString = getString(R.string.practice_month_no_rank);
            }
            ImageLoadingManage.loadTransformedIntoTarget(
                    getContext(),
                    MainApplication.userInfo.getFaceImageCode(),
                    new GlideCircleTransform(getContext()),
                    new GlideDrawableImageViewTarget(faceImage) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            try {
                                faceImage.setImageDrawable(resource);
                                //头像加载完成后再生成分享图片
                                mTitleName.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sharePractice(platform, practiceItem, shareView, rank);
                                    }
                                }, 100);
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                            }
                        }
                    },
                    R.drawable.default_user_image
            );
            // Code 0, from the practice_qq button, gets qcode_gdrs; every other code gets
            // qcode_gongzhong.
            if (platform == 0) {
                qrImage.setImageResource(R.drawable.qcode_gdrs);
            } else {
                qrImage.setImageResource(R.drawable.qcode_gongzhong);
            }

            if (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null) {
                nameTv.setText(MainApplication.userInfo.getName());
            } else {
                nameTv.setText("");
            }
            countTv.setText(String.format(getString(R.string.merit_new_format_month),
                    !TextUtils.isEmpty(practiceItem.getDataContents()) ? practiceItem.getDataContents() : ""));
            rankTv.setText(rankString);

            // Measured and laid out again now that the texts are set, so the drawn bitmap reflects
            // the new text sizes.
            shareView.measure(widthSpec, heightSpec);
            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }



    /**
     * Called when the item list is empty. The tip view shows its empty state and the list is left
     * as is.
     */
    @Override
    public void showItemsEmpty() {
        try {
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A data-list failure only stops the refresh and load-more indicators, and items keep their
     * previous merged values. The null check covers a call that arrives after onDestroyView has
     * unbound the fields.
     */
    @Override
    public void showDataNetworkError() {
        try {
            if (mSuperRecyclerview == null) return;
            mSuperRecyclerview.completeRefresh();
            mSuperRecyclerview.completeLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item list loaded. If the presenter has no data list yet, loadPracticeItems is called again
     * and nothing is merged. Otherwise the data is merged and sorted, the indicators stop and the
     * empty tip is hidden.
     */
    @Override
    public void showPracticeItems(List<PracticeItemBean> practiceItems, boolean over) {
        //请求列表 成功  请求item的动态信息
        try {
            if (practicePresenter == null) {
                practicePresenter = new PracticeItemListPresenter(getContext(), this);
            }
            if (practicePresenter.getPracticeDataList() == null) {
                practicePresenter.loadPracticeItems();
                return;
            }
            //如果请求数据列表成功 拿到数据
            updateItemData();

            practiceAdapter.notifyDataSetChanged();
            mSuperRecyclerview.completeRefresh();
            mSuperRecyclerview.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Data list loaded. Merging needs items, so with none it returns early and the refresh
     * indicators keep running.
     */
    @Override
    public void showPracticeDataList(List<PracticeItemDataBean> dataList, boolean over) {
        //动态数据请求成功 合并到项目列表
        try {
            if (practicePresenter == null) {
                practicePresenter = new PracticeItemListPresenter(getContext(), this);
            }
            if (practicePresenter.getPracticeItems() == null || practicePresenter.getPracticeItems().size() == 0) {
                return;
            }
            updateItemData();

            practiceAdapter.notifyDataSetChanged();
            mSuperRecyclerview.completeRefresh();
            mSuperRecyclerview.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stops the indicators. It does not call updateItemData, so merged values stay until the
     * next merge.
     */
    @Override
    public void showDataEmpty() {
        try {
            if (mSuperRecyclerview == null) return;
            mSuperRecyclerview.completeRefresh();
            mSuperRecyclerview.completeLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showItemsNetworkError() {
        try {
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests fresh per-item data on every resume while a presenter exists, including when the
     * user returns from an activity this fragment opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (practicePresenter != null) {
                practicePresenter.loadPracticeDataList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinding nulls the view fields through the generated binder. Presenter callbacks that
     * arrive later must not rely on those fields, which is what the null checks on
     * mSuperRecyclerview guard.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                break;
            case R.id.title_img1:
                break;
            case R.id.title_img2:
                break;
            case R.id.title_text1:
                break;
        }
    }

    /**
     * Forwards the result to UMShareAPI so the share SDK can finish its callback. It then releases
     * the share bitmap and deletes the JPEG from a dynamic share. The cleanup runs for any request
     * code, not only after a share.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
        try {
            if (shareBitmap != null) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果有发送到动态 清空临时文件
        try {
            if (!TextUtils.isEmpty(shareImagePath)&& new File(shareImagePath).exists()) {
                new File(shareImagePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage item) {
        try {
            switch (item.getType()) {
                //登录成功后 刷新荣誉
                case 80:
                    if (!UserInfo.isLogin()) return;
                    if (practicePresenter == null) {
                        practicePresenter = new PracticeItemListPresenter(getContext(), this);
                    }
                    practicePresenter.loadPracticeDataList();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
