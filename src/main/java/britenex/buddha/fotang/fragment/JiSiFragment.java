/*
 * Shows one memorial altar for the item passed in the arguments and lets the user place incense,
 * flowers or fruit on it; each stays lit for a set number of minutes. Tapping an altar spot shows
 * the remaining time of a lit offering or opens a horizontal picker. A paid pick goes through a
 * balance check and payment via CapitalPayPresenter, then a burn animation; a free pick is
 * committed at once. commitTribute saves a local row and a pending server record, then resetState
 * rebuilds the altar from the saved rows, and a Timer clears each offering when its minutes run
 * out. TributePost reports each offering to the server in the background and removes the pending
 * record on success.
 */
package britenex.buddha.fotang.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.JiSiActivity;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JiSiFragment extends BaseFragment {

    /**
     * Prefix of the key that ties saved offerings to one memorial item. getTributeKey appends the
     * item id, so item 12 gives jisi_id12.
     */
    public static final String JISI_ID_PREFIX = "jisi_id";
    @Bind(R.id.to_user_name)
    TextView toUserName;
    @Bind(R.id.from_user_name)
    TextView fromUserName;
    @Bind(R.id.recycler_view)
    RefreshRecyclerView recyclerView;

    @Bind(R.id.fo_tang_huaping_left)
    ImageView foTangHuapingLeft;
    @Bind(R.id.fotang_panzi_left)
    ImageView fotangPanziLeft;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView foTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_left)
    ImageView foTangLightLeft;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView foTangXiangSmoke;
    @Bind(R.id.fo_tang_xiang)
    ImageView foTangXiang;
    @Bind(R.id.fo_tang_cup)
    ImageView foTangCup;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView foTangLightRightFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView foTangLightRight;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView foTangHuapingRight;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView foTangPanziRight;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout foTangTributeLayout;
    @Bind(R.id.excess_animation_tv)
    StrokeTextView excessAnimationTv;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;

    @Bind(R.id.fo_tang_person_face)
    ImageView foTangPersonFace;

    @Bind(R.id.ji_si_pai)
    ImageView jiSiPai;
    /**
     * Read from the arguments in initView. The names, picture, merit text and storage key all come
     * from it.
     */
    private ExcessItemBean excessItem;

    /**
     * Set in onAttach. Its recyclerView is shown whenever this fragment's picker is hidden, and
     * the reverse.
     */
    private JiSiActivity activity;
    /**
     * Offering types. They also index tributeImageIds, are stored with saved rows, and are the
     * values passed to showRemainingTime.
     */
    static final int TYPE_XIANG = 1;
    static final int TYPE_HUAPING = 4;
    static final int TYPE_PANZI = 3;
    /**
     * Format for start, end and saved times. It is static, so every instance shares one formatter.
     */
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private GCDialog gcDialog;
    private CapitalPayPresenter payPresenter;
    /**
     * Base image for each offering type, indexed by the type constants: index 1 is the TYPE_XIANG
     * image, 3 the TYPE_PANZI image and 4 the TYPE_HUAPING image. Indexes 0 and 2 match no type.
     * MyTimerTask restores these when an offering expires, and loadBitmaps decodes the touch masks
     * from them.
     */
    private static int[] tributeImageIds = new int[]{0,
            R.drawable.xiuxing_xiang,
            0,
            R.drawable.xiuxing_fruit_panzi,
            R.drawable.xiuxing_huaping_2,};

    /**
     * 上香图片的位图，用于触摸判断
     */
    static Bitmap xiangBitmap;
    /**
     * 供花图片的位图
     */
    static Bitmap huapingBitmap;
    /**
     * 供果图片的位图
     */
    static Bitmap panziBitmap;

    private TributeDateBaseDao tributeDao;
    private CommitTributeBeanDao commitTributeDao;
    private FoTangTributeAdapter adapter;

    /**
     * One flag per type, true while that offering is on the altar. commitTribute and
     * restoreTribute set it, MyTimerTask and resetState clear it, and onViewClicked checks it to
     * show the remaining time instead of the picker.
     */
    private boolean xiangLit = false;
    private boolean huapingLit = false;
    private boolean panziLit = false;
    private boolean unusedFlag = false;
    /**
     * Set once, from the first TributePost reply that fills it. Later replies leave it alone while
     * it is non-zero.
     */
    private int opId = 0;
    /**
     * The 421 event turns this off, so a re-check started that way neither toasts nor opens the
     * recharge screen when funds are short. Nothing here turns it back on.
     */
    private boolean canShowPayToast = true;

    /**
     * Holds the expiry tasks. resetState replaces it, which drops every task scheduled so far, and
     * onDestroyView cancels it.
     */
    private Timer timer;
    private SimpleDateFormat timeFormat;

    private Dialog tributeDialog;
    TextView knowButton;
    TextView contentView;
    private Resources resources;

    /**
     * The item waiting for payment. onPayResult burns whatever this holds, so a new paid pick made
     * before the reply replaces what gets burned.
     */
    private TributeBean pendingTribute = new TributeBean();

    /**
     * Stores the item in the arguments under the same key that initView reads it back from.
     */
    public static JiSiFragment newInstance(ExcessItemBean excessBean) {
        JiSiFragment fragment = new JiSiFragment();
        Bundle args = new Bundle();
        args.putSerializable("excessItemBean", excessBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns an empty key when no item is set, so saved rows are then read and written under that
     * key.
     */
    private String getTributeKey() {
        if (excessItem != null)
            return JISI_ID_PREFIX + excessItem.getId();
        return "";
    }

    /**
     * Decodes the three touch masks once per process, sampled to 115x115, 100x177 and 100x89 dp
     * converted to pixels. Only xiangBitmap is checked because all three are set together. The
     * bitmaps are static, so they outlive any single fragment instance.
     */
    private void loadBitmaps() {
        if (xiangBitmap == null) {
            xiangBitmap = BitmapUtil.decodeSampledResource(getResources(), tributeImageIds[1],
                    Utils.dpToPx(getContext(), 115), Utils.dpToPx(getContext(), 115));
            huapingBitmap = BitmapUtil.decodeSampledResource(getResources(), tributeImageIds[4],
                    Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 177));
            panziBitmap = BitmapUtil.decodeSampledResource(getResources(), tributeImageIds[3],
                    Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 89));
        }

    }

    /**
     * Places a chosen offering: it saves the offering, starts its expiry, shows it on the altar,
     * rebuilds the altar from storage and sends the offering to the server. The reset and the
     * server post run even when a step inside the try throws, because the catch only reports the
     * error.
     */
    private void commitTribute(TributeBean tribute) {
        try {
            List<ImageView> imageViews = adapter.getImageViews();
            Date currentDate = new Date();
            String startTime = dateTimeFormat.format(currentDate);
            int duration = tribute.getDuration();
            // The end time is the start plus the duration in minutes; 30 minutes adds 1,800,000
            // ms. The product is computed in int, so durations above 35791 minutes wrap before
            // they are added.
            currentDate = new Date(currentDate.getTime() + (duration * 60 * 1000));
            String endTime = dateTimeFormat.format(currentDate);
            // This is the local row that restoreTribute and showRemainingTime read back by type
            // and item key. Its time is the moment of saving.
            TributeDate tributeData = new TributeDate(tribute.getName(), "", tribute.getId(), dateTimeFormat.format(new Date()), tribute.getTributeTypeId(), getTributeKey());
            tributeData.setDuration(tribute.getDuration());
            tributeDao.save(tributeData);
            // Pending server record, flagged as not sent. TributePost deletes it by tribute id
            // only when the server reports success.
            CommitTributeBean bean = new CommitTributeBean();
            bean.setStartTime(startTime);
            bean.setEndTime(endTime);
            bean.setTributeId(tribute.getId());
            bean.setIsCommitDataToServer(false);
            commitTributeDao.add(bean);
            // The expiry task scheduled here is dropped when resetState below replaces the timer.
            // The task that stays in effect is the one restoreTribute schedules from the row saved
            // above.
            switch (tribute.getTributeTypeId()) {
                case TYPE_XIANG://上香
                    timer.schedule(new MyTimerTask(TYPE_XIANG, foTangXiang), tribute.getDuration() * 60 * 1000);
                    foTangXiangSmoke.setVisibility(View.VISIBLE);
                    xiangLit = true;
                    break;
                case TYPE_HUAPING://供花
                    huapingLit = true;
                    timer.schedule(new MyTimerTask(TYPE_HUAPING, foTangHuapingLeft, foTangHuapingRight), tribute.getDuration() * 60 * 1000);
                    break;
                case TYPE_PANZI://供果
                    panziLit = true;
                    timer.schedule(new MyTimerTask(TYPE_PANZI, fotangPanziLeft, foTangPanziRight), tribute.getDuration() * 60 * 1000);
                    break;
            }
            // The adapter's highlighted altar views take the offering's level image. The no-op
            // listener replaces the transparent-pixel filter so their whole area responds to taps.
            for (ImageView view : imageViews) {
                Utils.setLevelImage(tribute.getId(), view);
                view.setOnTouchListener(noopTouchListener);
            }

            // Empties and hides the picker and brings back the host's list.
            adapter.setTributes(new ArrayList<TributeBean>());
            recyclerView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            // The merit text rises only when all three types are lit at once; for example, when
            // fruit is committed while incense and flowers are still within their minutes.
            if (xiangLit && huapingLit && panziLit &&
                    excessItem != null && !TextUtils.isEmpty(excessItem.getMeritToContents())) {//上香，供果，供花都做完了
                excessAnimationTv.setText(excessItem.getMeritToContents());

                AnimationManage manage = new AnimationManage();
                manage.riseTextThenShow(getActivity(), excessAnimationTv, activity.recyclerView);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // Runs even after a failure above, so the altar returns to the state stored in the
        // database.
        resetState();
        // A new cached pool per commit keeps the post off the UI thread. The arguments must be the
        // tribute followed by a Boolean, because doInBackground casts them in that order.
        new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), tribute, true);
    }

    /**
     * Maps a tribute id to its frame drawables. Ids not listed, such as 8, fall back to the same
     * frames as id 1.
     */
    private int[] getAnimationFrames(TributeBean tribute) {
        int tributeId = tribute.getId();
        int[] paper;
        switch (tributeId) {
            case 1:
                paper = FoTangConstants.XIAOZAI_IMAGE_RES;
                break;
            case 2:
                paper = FoTangConstants.PINGAN_IMAGE_RES;
                break;
            case 3:
                paper = FoTangConstants.ZENGCAI_IMAGE_RES;
                break;
            case 4:
                paper = FoTangConstants.HAOYUN_IMAGE_RES;
                break;
            case 5:
                paper = FoTangConstants.TIANSHOU_IMAGE_RES;
                break;
            case 6:
                paper = FoTangConstants.QIUZI_IMAGE_RES;
                break;
            case 7:
                paper = FoTangConstants.SHANTAN_IMAGE_RES;
                break;
            case 26:
                paper = FoTangConstants.FUGUI_IMAGE_RES;
                break;
            case 27:
                paper = FoTangConstants.TYPE9_IMAGE_RES;
                break;
            case 31:
                paper = FoTangConstants.TIANSHOU_IMAGE_RES_ALT;
                break;
            case 72:
                paper = FoTangConstants.ZHIXING_IMAGE_RES;
                break;
            case 73:
                paper = FoTangConstants.MINGXIN_IMAGE_RES;
                break;
            default:
                paper = FoTangConstants.XIAOZAI_IMAGE_RES;
                break;
        }
        return paper;
    }

    /**
     * Each frame lasts 2000 ms and the animation is stopped after 3500 ms, so the first frame and
     * 1500 ms of the second are shown before commitTribute runs. Message 315 is posted before the
     * animation and 316 after the commit.
     */
    private void playBurnAnimation(final TributeBean tribute) {
        recyclerView.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventBusMessage(315));
        AnimationDrawable anim = new AnimationDrawable();
        int[] frameIds = getAnimationFrames(tribute);
        for (int i = 0; i < frameIds.length; i++) {
            anim.addFrame(getResources().getDrawable(frameIds[i]), 2000);
        }
        // The frames play in the incense view whatever the tribute type. The resetState call
        // inside commitTribute then sets that view's image again.
        foTangXiang.setImageDrawable(anim);
        anim.start();
        final AnimationDrawable anim1 = anim;
        foTangXiang.postDelayed(new Runnable() {
            @Override
            public void run() {
                anim1.stop();
                commitTribute(tribute);
                EventBus.getDefault().post(new EventBusMessage(316));
            }
        }, 3500);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails unless the host is a JiSiActivity. The fragment relies on the host's
        // recyclerView, static tribute lists and add dialog.
        this.activity = (JiSiActivity) activity;
    }

    /**
     * The drawable set as background must be an AnimationDrawable for the cast. The animation runs
     * on the background while the view's image stays as it is.
     */
    private void playLightAnimation(ImageView lightView) {
        lightView.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable anim = (AnimationDrawable) lightView.getBackground();
        anim.start();
    }

    /**
     * Works like playLightAnimation, for the smoke view. It is called only when a lit incense row
     * is restored.
     */
    private void playSmokeAnimation() {
        foTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable anim = (AnimationDrawable) foTangXiangSmoke.getBackground();
        anim.start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params set on the root in XML are not applied.
        View view = inflater.inflate(R.layout.fragment_jisi, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Order matters: initView calls resetState, which creates the timer; initData creates it
        // if still missing and creates the adapter that initEvent uses.
        initView();
        initData();
        initEvent();
        return view;
    }

    /**
     * Builds the remaining-time dialog on first use and keeps it for later calls. The button and a
     * touch outside both dismiss it.
     */
    public void initTributeDialog() {
        if (tributeDialog == null) {
            tributeDialog = new Dialog(getContext(), R.style.Dialog);
            tributeDialog.setContentView(R.layout.dialog_fotang_tribute);
            knowButton = (TextView) tributeDialog.findViewById(R.id.dialog_tv_know);
            contentView = (TextView) tributeDialog.findViewById(R.id.dialog_tv_content);
            resources = getContext().getResources();
            knowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tributeDialog != null) {
                        tributeDialog.dismiss();
                    }
                }
            });
            tributeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Needs the adapter created in initData, which is why onCreateView calls this last.
     */
    private void initEvent() {
        adapter.setOnTributeClickListener(new FoTangTributeAdapter.MOtemClickListener() {

            @Override
            public void onTributeClick(TributeBean tribute) {
                try {
                    // The paid route is taken only when the price is above zero and the package
                    // check is false. A price of 0, or any price under that package, commits at
                    // once and skips the burn animation.
                    if (!(tribute.getPrice() <= 0 || PackageJudgeUtil.isZhcPackage(getContext()))) {//普罗大众
                        // Saved so the payment callbacks, which receive no tribute, know what to
                        // burn.
                        pendingTribute = tribute;
                        gcDialog = DialogManage.getInstance().showLoadingDialog(getActivity());
                        gcDialog.show();
                        requestPayCheck();
                    } else {
                        commitTribute(tribute);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

        });
    }

    /**
     * 订阅内部事件
     *
     * @param message
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // With the default thread mode of @Subscribe, this runs on the posting thread whatever its
        // name says. Type 421 repeats the payment check with the recharge prompt turned off.
        if (message.getType() == 421) {
            canShowPayToast = false;
            requestPayCheck();
        }
    }

    /**
     * 请求世俗计费项目（例如，上香，供果等）
     */
    private void requestPayCheck() {

        // onUserResult compares the balance with pendingTribute's price. A balance of 50 against a
        // price of 30 submits a payment of one unit of its consume type. A balance of 20 against
        // 30 closes the loading dialog and, if allowed, sends the user to recharge. A failed user
        // query does nothing here.
        ICapitalPayV capitalPayV = new ICapitalPayV() {//计费回调
            @Override
            public void onUserResult(boolean isSuccess, String msg, CapitalUserBean info) {
                if (isSuccess) {
                    try {
                        if (info.getAvailableMoney() >= pendingTribute.getPrice()) {//可用金额大于礼品的价格
                            //提交用户消费计费项目
                            try {
                                if (payPresenter != null) {
                                    payPresenter.submitPayment(pendingTribute.getConsumeTypeId(), pendingTribute.getPrice(), 1, "", 1, 1, "");
                                }
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                            }
                        } else {//可用金额小于供佛礼品的价格，提示充值
                            gcDialog.dismissCancel();
                            if (canShowPayToast) {
                                Toast.makeText(getContext(), getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getContext(), RechargeHomeActivity.class);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                }
            }

            @Override
            public void onPayResult(boolean isSuccess, String msg, CapitalPayResultBean info) {
                try {
                    // The loading dialog closes before the result is handled, whether or not
                    // payment succeeded. Only success burns and commits the pending item.
                    gcDialog.dismissCancel();
                    if (isSuccess) {
                        playBurnAnimation(pendingTribute);
                    } else {
                        if (!TextUtils.isEmpty(msg))
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            // The merit-owner and error callbacks are left empty.
            @Override
            public void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean info) {

            }

            @Override
            public void onPayError(boolean isSuccess, String msg) {

            }
        };

        // Each check replaces payPresenter with a new one bound to this callback. onUserResult
        // submits through whichever presenter the field holds at that time.
        payPresenter = new CapitalPayPresenter(getContext(), capitalPayV);
        payPresenter.cancelPayment();
    }


    /**
     * Expiry task for one offering type and the altar views showing it. run fires on the Timer's
     * thread and switches to the UI thread before it touches the views or the database.
     */
    private class MyTimerTask extends TimerTask {
        private List<ImageView> views;
        private int type;

        public MyTimerTask(int type, ImageView... views) {
            // The varargs are copied into a list. Incense passes one view; flowers and fruit each
            // pass their left and right pair.
            this.views = new ArrayList<>();
            for (int i = 0, size = views.length; i < size; i++) {
                this.views.add(views[i]);
            }
            this.type = type;
        }

        @Override
        public void run() {
            try {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deleting the row keeps restoreTribute from bringing the offering back.
                        // The views then go back to the type's base image, for example
                        // tributeImageIds[4] for flowers.
                        tributeDao.deleteByTypeAndFoxiang(type, getTributeKey());
                        for (ImageView view : views) {
                            view.setImageResource(tributeImageIds[type]);
                        }
                        if (TYPE_XIANG == type) {
                            foTangXiangSmoke.setVisibility(View.INVISIBLE);
                            xiangLit = false;
                        } else if (TYPE_HUAPING == type) {
                            huapingLit = false;
                        } else if (TYPE_PANZI == type) {
                            panziLit = false;
                        }
                    }
                });
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 重置page加载时的初始状态
     */
    private void resetState() {
        // Called from initView and after each commit. Cancelling the timer discards every pending
        // expiry, and the flags and images go back to empty. restoreTribute then re-creates the
        // expiry and lit state only for rows still within their duration.
        try {
            if (timer != null) timer.cancel();
            timer = new Timer();
            xiangLit = false;
            huapingLit = false;
            panziLit = false;
            resetImages();
            if (excessItem != null) {
                toUserName.setText(excessItem.getToUserName());
                fromUserName.setText(excessItem.getFromUserName());
                // With no picture URL, the face view stays hidden.
                if (!TextUtils.isEmpty(excessItem.getPicUrl())) {
                    foTangPersonFace.setVisibility(View.VISIBLE);
                    ImageLoadingManage.loadDefault(getContext(), excessItem.getPicUrl(), foTangPersonFace);
                } else {
                    foTangPersonFace.setVisibility(View.INVISIBLE);
                }
            }
            restoreTribute(TYPE_XIANG);
            restoreTribute(TYPE_HUAPING);
            restoreTribute(TYPE_PANZI);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * 触摸点落在位图的透明像素上时拦截触摸
     */
    private class MOnTouchListener implements View.OnTouchListener {
        private Bitmap mask;
        private int type;

        /**
         * Touch coordinates are view-local and read straight from the mask, so the mask must match
         * the view's pixel size. On a transparent pixel the method returns true, which consumes
         * the touch so the view's click does not fire there. For the fruit type, that event is
         * also passed to the left flower view. Any exception, such as a point outside the mask, is
         * swallowed and the touch goes through.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                if (mask.getPixel((int) event.getX(), (int) event.getY()) == Color.TRANSPARENT) {
                    if (type == TYPE_PANZI) {
                        foTangHuapingLeft.onTouchEvent(event);
                    }
                    return true;
                }
            } catch (Exception e) {
            }
            return false;
        }

        private MOnTouchListener(Bitmap mask, int type) {
            this.mask = mask;
            this.type = type;
        }
    }

    /**
     * 提交供奉记录到服务器
     */
    private class TributePost extends AsyncTask<Object, Void, AppCall> {
        /**
         * Filled from the execute arguments in doInBackground and read again in onPostExecute on
         * the UI thread.
         */
        TributeBean tribute;
        int retries = 0;
        boolean commitToServer = true;

        @Override
        protected AppCall doInBackground(Object... tributes) {
            try {
                tribute = (TributeBean) tributes[0];
                commitToServer = (Boolean) tributes[1];
                // Reports the tribute id with a window from 10 seconds before now until now, not
                // the offering's duration. A failure returns null, and onPostExecute then does
                // nothing.
                return MyPrayPost.PostTribute(tribute.getId(),
                        DateUtil.formatMillis(System.currentTimeMillis() - 10000, DateUtil.dateTimeFormat),
                        DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.dateTimeFormat));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(AppCall appCall) {
            super.onPostExecute(appCall);
            if (appCall != null) {
                try {
                    if (appCall.Result != null) {
                        Gson gson = new Gson();
                        // A round trip through JSON turns the untyped Result into a
                        // DtoMeritResult.
                        DtoMeritResult result = gson.fromJson(gson.toJson(appCall.Result),
                                new TypeToken<DtoMeritResult>() {
                                }.getType());
                        if (result != null) {
                            if (result.isStatus()) {
                                //提交到服务器端成功，才删除
                                commitTributeDao.deleteByTributeId(tribute.getId());
                            }
                            // opId is set only while it is still 0. A positive server id is taken
                            // as is; a missing or non-positive one is replaced by a time-seeded
                            // random value from 0 to 99999. A random draw of 0 leaves the field
                            // open for the next reply.
                            if (result.getOpId() <= 0) {
                                if (opId == 0) {
                                    Random random = new Random(System.currentTimeMillis());
                                    opId = (int) (random.nextDouble() * 100000);
                                }
                            } else if (opId == 0) {
                                opId = result.getOpId();
                            }
                        } else if (opId == 0) {
                            Random random = new Random(System.currentTimeMillis());
                            opId = (int) (random.nextDouble() * 100000);
                        }
                    } else {
                        // No Result means the call failed, and its Error text is shown instead.
                        showToast(appCall.Error);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * Passes every touch on to the view, so once an offering is placed its whole image is
     * tappable, unlike the transparent-pixel filter it replaces.
     */
    View.OnTouchListener noopTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    /**
     * Unbinding nulls the views, and cancelling the timer drops pending expiries. restoreTribute
     * schedules them again from the database when the view is next created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.fo_tang_huaping_left, R.id.fo_tang_huaping_right, R.id.fotang_panzi_left,
            R.id.fo_tang_panzi_right, R.id.fo_tang_xiang, R.id.ji_si_pai, R.id.relative_layout})
    public void onViewClicked(View view) {
        // Any tap while the picker shows items only closes it and brings back the host's list, so
        // the cases below run only with the picker hidden or empty. The container view has no
        // case, so a tap on it does nothing more.
        if (Utils.isVisibleAndNotEmpty(recyclerView, adapter)) {
            recyclerView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        switch (view.getId()) {
            case R.id.fo_tang_huaping_left:
            case R.id.fo_tang_huaping_right:
                // A lit offering shows its remaining time instead of the picker. Otherwise the
                // picker opens with the gold tribute list and highlights both flower views, which
                // commitTribute later updates.
                if (huapingLit) {
                    showRemainingTime(4);
                } else if (Utils.isVisibleAndNotEmpty(recyclerView, adapter)
                        && adapter.getSelectedIndex() == TYPE_HUAPING) {
                    recyclerView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                    adapter.setSelectedIndex(TYPE_HUAPING);
                    adapter.setTributes(JiSiActivity.goldTributes);
                    adapter.setHighlightViews(TYPE_HUAPING, foTangHuapingLeft, foTangHuapingRight);
                }
                break;
            case R.id.fotang_panzi_left:
            case R.id.fo_tang_panzi_right:
                // Same flow for fruit, with type 3, the money tribute list and both fruit views.
                if (panziLit) {
                    showRemainingTime(3);
                } else if (Utils.isVisibleAndNotEmpty(recyclerView, adapter) &&
                        adapter.getSelectedIndex() == TYPE_PANZI) {
                    recyclerView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                    adapter.setSelectedIndex(TYPE_PANZI);
                    adapter.setTributes(JiSiActivity.moneyTributes);
                    adapter.setHighlightViews(TYPE_PANZI, fotangPanziLeft, foTangPanziRight);
                }
                break;
            case R.id.fo_tang_xiang:
                // Same flow for incense, with the paper tribute list and the single incense view.
                if (xiangLit) {
                    showRemainingTime(TYPE_XIANG);
                } else if (Utils.isVisibleAndNotEmpty(recyclerView, adapter) &&
                        adapter.getSelectedIndex() == TYPE_XIANG) {
                    recyclerView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                    adapter.setTributes(JiSiActivity.paperTributes);
                    adapter.setSelectedIndex(TYPE_XIANG);
                    adapter.setHighlightViews(TYPE_XIANG, foTangXiang);
                }
                break;
            case R.id.ji_si_pai:
                // The tablet opens the host's add dialog without checking any lit flag.
                activity.showAddSacrificeDialog(false);
                break;
        }
    }

    /**
     * Starts both flame animations, opens the two DAOs and sets up the picker as a horizontal list
     * with no initial data and RecyclerMode.NONE. The masks load last; later resetImages calls use
     * them.
     */
    public void initData() {
        playLightAnimation(foTangLightLeftFlame);
        playLightAnimation(foTangLightRightFlame);

        tributeDao = new TributeDateBaseDao(getContext());
        commitTributeDao = new CommitTributeBeanDao(getContext());
        // Keeps any timer that resetState created during initView, so its scheduled tasks stay.
        if (timer == null) timer = new Timer();

        adapter = new FoTangTributeAdapter(getContext(), null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerViewManager
                .with(adapter, linearLayoutManager)
                .setMode(RecyclerMode.NONE)
                .into(recyclerView, getContext());

        loadBitmaps();
    }

    /**
     * Hands each of the five altar views and its base drawable to Utils.resetFrameAnimation. It is
     * called from initView only when arguments are present.
     */
    public void resetImageResources() {
        Utils.resetFrameAnimation(foTangHuapingLeft, R.drawable.flower_bg);
        Utils.resetFrameAnimation(foTangHuapingRight, R.drawable.flower_bg);
        Utils.resetFrameAnimation(fotangPanziLeft, R.drawable.fruit_bg);
        Utils.resetFrameAnimation(foTangPanziRight, R.drawable.fruit_bg);
        Utils.resetFrameAnimation(foTangXiang, R.drawable.candler_bg);
    }

    /**
     * Runs before initData, so resetState here works without tributeDao or the adapter.
     * restoreTribute opens its own DAO for that reason.
     */
    public void initView() {
        foTangPersonFace.setVisibility(View.INVISIBLE);
        timeFormat = new SimpleDateFormat(getString(R.string.hh_mm), Locale.getDefault());
        if (getArguments() != null) {
            excessItem = (ExcessItemBean) getArguments().getSerializable("excessItemBean");
            resetState();
            resetImageResources();
        }
        // The five offering views are disabled only when both names are exactly empty strings. A
        // disabled view gets no clicks and no touch-listener calls.
        if ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName())) {
            foTangXiang.setEnabled(false);
            foTangHuapingLeft.setEnabled(false);
            foTangHuapingRight.setEnabled(false);
            fotangPanziLeft.setEnabled(false);
            foTangPanziRight.setEnabled(false);
        } else {
            foTangXiang.setEnabled(true);
            foTangHuapingLeft.setEnabled(true);
            foTangHuapingRight.setEnabled(true);
            fotangPanziLeft.setEnabled(true);
            foTangPanziRight.setEnabled(true);
        }
    }

    /**
     * Looks up the saved row for the type and item; with no row, no dialog appears. Remaining
     * minutes are the duration minus the minutes since saving, so a duration of 60 with 25 elapsed
     * gives 35. That value is formatted into the dialog text along with the tribute name.
     */
    private void showRemainingTime(int type) {
        initTributeDialog();

        // Created here when the method runs before initData has set it.
        if (tributeDao == null)
            tributeDao = new TributeDateBaseDao(getContext());
        TributeDate tribute = tributeDao.getByTypeAndFoxiang(type, getTributeKey());
        if (tribute == null) return;
        long measrueMinustes = DateUtil.getMinutesSince(tribute.getTime());
        int minutes = tribute.getDuration();
        String tributeTime = DateUtil.formatDuration(getActivity(), minutes - measrueMinustes);
        Date endDate = new Date(new Date().getTime() + (minutes - measrueMinustes) * 60 * 1000);
        String time = timeFormat.format(endDate);
        TextUtils.isEmpty(time);
        String usedTime = DateUtil.formatDuration(getActivity(), measrueMinustes);
        String tipo = String.format(getString(R.string.fotang_tribute_chaodu), tribute.getName(), tributeTime);
        contentView.setText(tipo);
        tributeDialog.show();
    }

    /**
     * 重置page加载时的初始状态
     */
    private void resetImages() {
        // The null check skips the reset once ButterKnife.unbind has cleared the views. Only the
        // incense view gets the transparent-pixel filter here; restoreTribute and commitTribute
        // replace it with the no-op listener once incense is placed.
        try {
            if (foTangHuapingLeft != null) {
                foTangHuapingLeft.setImageResource(R.drawable.flower_bg);
                foTangHuapingRight.setImageResource(R.drawable.flower_bg);
                fotangPanziLeft.setImageResource(R.drawable.fruit_bg);
                foTangPanziRight.setImageResource(R.drawable.fruit_bg);
                foTangXiang.setImageResource(R.drawable.candler_bg);
                foTangXiang.setOnTouchListener(new MOnTouchListener(xiangBitmap, TYPE_XIANG));
                foTangXiangSmoke.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从数据库恢复未到期的供奉，并为其重新计时
    public void restoreTribute(int type) {
        try {
            // Uses a DAO of its own because resetState first runs from initView, before initData
            // creates tributeDao.
            TributeDateBaseDao daoTravesty = new TributeDateBaseDao(getContext());
            TributeDate tributeDate = daoTravesty.getByTypeAndFoxiang(type, getTributeKey());
            if (tributeDate != null) {
                int duration = tributeDate.getDuration();
                // An expired or missing row leaves the view at its base image with its flag false,
                // as resetState left them.
                if (!DateUtil.isWithinMinutes(tributeDate.getTime(), duration)) return;
                switch (type) {
                    case TYPE_XIANG://上香
                        Utils.setLevelImage(tributeDate.getTributeId(), foTangXiang);
                        foTangXiang.setOnTouchListener(noopTouchListener);
                        foTangXiangSmoke.setVisibility(View.VISIBLE);
                        // The task type comes from the saved row, which matches the type that was
                        // queried. The delay is the countdown DateUtil derives from the save time
                        // and duration.
                        timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), foTangXiang),
                                DateUtil.getCountdownMillis(tributeDate.getTime(), duration));
                        xiangLit = true;
                        playSmokeAnimation();
                        break;
                    case TYPE_HUAPING://供花
                        Utils.setLevelImage(tributeDate.getTributeId(), foTangHuapingLeft);
                        Utils.setLevelImage(tributeDate.getTributeId(), foTangHuapingRight);
                        foTangHuapingLeft.setOnTouchListener(noopTouchListener);
                        foTangHuapingRight.setOnTouchListener(noopTouchListener);
                        timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), foTangHuapingLeft, foTangHuapingRight),
                                DateUtil.getCountdownMillis(tributeDate.getTime(), duration));
                        huapingLit = true;
                        break;
                    case TYPE_PANZI://供果
                        Utils.setLevelImage(tributeDate.getTributeId(), fotangPanziLeft);
                        Utils.setLevelImage(tributeDate.getTributeId(), foTangPanziRight);
                        fotangPanziLeft.setOnTouchListener(noopTouchListener);
                        foTangPanziRight.setOnTouchListener(noopTouchListener);
                        timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), fotangPanziLeft, foTangPanziRight),
                                DateUtil.getCountdownMillis(tributeDate.getTime(), duration));
                        panziLit = true;
                        break;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
