/*
 * Shows one tablet, with the person's name, picture and chosen Buddha image, and lets a logged-in
 * user place timed offerings in three slots: incense, flower vases and fruit plates. Tapping a
 * slot opens a horizontal tribute list. A paid pick goes through CapitalPayPresenter's balance
 * check and payment callbacks; a free pick goes straight to submitTribute. submitTribute stores a
 * TributeDate and a pending CommitTributeBean, schedules a MyTimerTask on the shared timer that
 * clears the slot when the duration ends, and sends the record with TributePost. The tablet comes
 * from the fragment arguments or from EventBus messages. bindExcessInfo resets the slots and
 * restoreTribute re-arms offerings that are still running. onViewCreated must run initView,
 * initData and initEvent in that order.
 */
package britenex.buddha.fotang.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.center.activity.DonateHomeWebActivity;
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
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.adapter.ExcessTributeListAdapter;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.interf.IExcessListV;
import britenex.buddha.fotang.presenter.ExcessListPresenter;
import britenex.buddha.fotang.presenter.ExcessOperatePresenter;
import britenex.buddha.fotang.view.ExcessEditDialog;
import britenex.buddha.fotang.view.ExcessTributeDialog;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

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

/**
 * Acts as the IExcessListV for ExcessListPresenter, which reports back through showLoading11,
 * showExcessList and hideLoading.
 */
public class ChaoDuFragment extends BaseFragment implements IExcessListV {
    /**
     * Prefix of the key that stores offerings per tablet; getTributeKey appends the tablet id, so
     * tablet 42 gives "chaodu_id42".
     */
    public static final String CHAODU_ID_KEY = "chaodu_id";
    /**
     * Slot types equal the tributeTypeId of offerings and also index buddhaImages. When a flower
     * offering (type 4) expires, buddhaImages[4] is put back on both vases.
     */
    static final int TYPE_XIANG = 1;
    static final int TYPE_HUA = 4;
    static final int TYPE_PANZI = 3;

    /**
     * Static, so they are decoded once by loadBuddhaBitmaps and shared by every instance.
     * MOnTouchListener reads pixels from xiangBitmap to test where a tap landed on the incense
     * slot.
     */
    static Bitmap xiangBitmap;
    static Bitmap huaBitmap, panziBitmap;
    @Bind(R.id.fo_tang_pai)
    ImageView mPaiIv;
    @Bind(R.id.fo_tang_person_face)
    ImageView mPersonFace;
    @Bind(R.id.fo_tang_person_name)
    TextView mPersonNameTv;
    @Bind(R.id.fo_tang_excesser)
    TextView mExcesserTv;
    @Bind(R.id.fo_tang_pai_layout)
    RelativeLayout mPaiLayout;
    @Bind(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;

    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangXiang;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;
    @Bind(R.id.fo_tang_container_layout)
    RelativeLayout mFoTangContainerLayout;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mHuiXiangBtn;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mChanHuiBtn;
    @Bind(R.id.fo_tang_start_btn)
    TextView mStartExcessBtn;
    @Bind(R.id.excess_animation_iv)
    ImageView mExcessAnimationIv;
    @Bind(R.id.excess_animation_tv)
    StrokeTextView mExcessTvAnimation;
    /**
     * Set by newInstance from the caller's application context; because it is static, the most
     * recent call wins.
     */
    private static Context appContext;

    /**
     * Every expiry task is scheduled here. setupFragment can hand one in, initView replaces it
     * with a new Timer, restoreTribute creates one if it is null, and onDestroyView cancels it and
     * clears it.
     */
    private Timer timer;

    private Dialog tributeDialog;
    TextView dialogKnowTv;
    TextView dialogContentTv;
    private Resources resources;
    private SimpleDateFormat timeFormat;
    private GDBuddhaBean buddha;
    private TributeDateBaseDao tributeDateDao;
    static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private CommitTributeBeanDao commitTributeDao;
    private FoTangTributeAdapter tributeAdapter;
    private ExcessEditDialog excessEditDialog;
    private ExcessListPresenter excessListPresenter;
    private ExcessItemBean excessItem;
    private MasterImageDialog masterImageDialog;
    private ExcessTributeListAdapter excessTributeAdapter;
    private ExcessOperatePresenter excessOperatePresenter;
    private ExcessTributeDialog excessTributeDialog;
    ChaoDuActivity fotangActivity;

    private ChaoDuActivity chaoDuActivity;
    private GCDialog gcDialog;
    private CapitalPayPresenter capitalPayPresenter;
    private TributeBean pendingTribute;
    private View rootView;
    /**
     * Operation id sent by TributePost when no tablet is bound. It is set once, from the first
     * server reply that arrives while it is still 0.
     */
    private int localOpId = 0;
    private boolean dataLoaded = false;

    private int chaoDuIndex = 0;
    /**
     * When false, a balance that is too low only closes the loading dialog, with no toast and no
     * recharge screen. Event 420 clears it before checking the balance again.
     */
    private boolean showPayHint = true;

    private static final int DEFAULT_BUDDHA_ID = 10;
    /**
     * Indexed by slot type: 1 is incense, 3 the fruit plate and 4 the flower vase. Indexes 0 and 2
     * match no slot type used in this class.
     */
    private static int[] buddhaImages = new int[]{0, R.drawable.xiuxing_xiang, 0, R.drawable.xiuxing_fruit_panzi, R.drawable.xiuxing_huaping_2};
    /**
     * Each flag is set when an offering in that slot starts or is restored, and cleared by the
     * slot's MyTimerTask. While a flag is set, tapping that slot shows the remaining time instead
     * of the tribute list.
     */
    private boolean xiangActive = false;
    private boolean huaActive = false;
    private boolean panziActive = false;
    /**
     * When true, every slot tap opens the default dialog instead of the list; bindExcessInfo sets
     * it false on the default-image path.
     */
    private boolean isDefaultBuddha = false;

    /**
     * Builds the shared info dialog once and caches resources at the same time, which
     * showDefaultDialog reads. Both dialog methods call it first, so the dialog and its text views
     * exist before their text is set.
     */
    private void ensureTributeDialog() {
        if (tributeDialog == null) {
            tributeDialog = new Dialog(getContext(), R.style.Dialog);
            tributeDialog.setContentView(R.layout.dialog_fotang_tribute);
            dialogKnowTv = tributeDialog.findViewById(R.id.dialog_tv_know);
            dialogContentTv = tributeDialog.findViewById(R.id.dialog_tv_content);
            resources = getContext().getResources();
            dialogKnowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tributeDialog != null) {
                        tributeDialog.dismiss();
                    }
                }
            });
            tributeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Looks up the running record for this slot and tablet key and shows its name with the time
     * left. If no record is stored, nothing is shown.
     */
    private void showTributeRemaining(int type) {
        ensureTributeDialog();
        if (tributeDateDao == null) {
            tributeDateDao = new TributeDateBaseDao(getContext());
        }
        TributeDate tribute = tributeDateDao.getByTypeAndFoxiang(type, getTributeKey());
        if (tribute == null) {
            return;
        }
        // Example: a 60-minute offering placed 45 minutes ago gives leftMinutes 15. The dialog
        // text is built only from the tribute name and leftTime.
        long passedMinutes = DateUtil.getPassedMinutes(tribute.getTime());
        long durationMinutes = tribute.getDuration();
        long leftMinutes = durationMinutes - passedMinutes;
        String leftTime = DateUtil.formatDuration(getActivity(), leftMinutes);
        Date end = new Date(new Date().getTime() + leftMinutes * 60 * 1000);
        // timeFormat is created in initData, so this needs onViewCreated to have run first.
        String endTime = timeFormat.format(end);
        String durationTime = DateUtil.formatDuration(getActivity(), passedMinutes);
        String template = getString(R.string.fotang_tribute_chaodu);
        String content = String.format(template, tribute.getName(), leftTime);
        dialogContentTv.setText(content);
        tributeDialog.show();
    }

    private void showDefaultDialog() {
        ensureTributeDialog();
        // resources is cached by ensureTributeDialog, which is why that call comes first.
        dialogContentTv.setText(resources.getString(R.string.diaglog_fotang_default));
        tributeDialog.show();
    }

    /**
     * Returning false lets the view handle the touch normally. Filled slots get this listener in
     * place of MOnTouchListener, so the transparent-pixel test no longer blocks their clicks.
     */
    View.OnTouchListener noTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };


    private void initLayout() {

    }

    /**
     * Creates the two DAOs, the horizontal tribute list bound to mRecyclerView with no refresh
     * mode, and the merit-tribute adapter. It then asks for the first page of tablets, whose
     * results come back through the IExcessListV methods.
     */
    private void initData() {
        tributeDateDao = new TributeDateBaseDao(getContext());
        commitTributeDao = new CommitTributeBeanDao(getContext());
        tributeAdapter = new FoTangTributeAdapter(getContext(), null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerViewManager.with(tributeAdapter, linearLayoutManager).setMode(RecyclerMode.NONE)
                .into(mRecyclerView, getContext());
        // This adapter shows the activity's static meritTributes list.
        excessTributeAdapter = new ExcessTributeListAdapter(getContext(), ChaoDuActivity.meritTributes);
        new RecyclerViewManage(getContext());
        // Time-of-day pattern taken from a string resource, used by showTributeRemaining for the
        // end time.
        timeFormat = new SimpleDateFormat(getString(R.string.hh_mm), Locale.getDefault());
        initLayout();
        loadBuddhaBitmaps();
        excessListPresenter = new ExcessListPresenter(getContext(), this);
        excessListPresenter.loadNextPage();
    }

    private void initEvent() {
        tributeAdapter.setOnTributeClickListener(new FoTangTributeAdapter.MOtemClickListener() {
            @Override
            public void onTributeClick(TributeBean tributeBean) {
                try {
                    // A priced tribute goes through the balance check unless
                    // PackageJudgeUtil.isZhcPackage returns true. A free tribute, or that package,
                    // is submitted at once.
                    if (tributeBean.getPrice() > 0 && !PackageJudgeUtil.isZhcPackage(getContext())) {
                        gcDialog = DialogManage.getInstance().showLoadingDialog(getActivity());
                        gcDialog.show();
                        // pendingTribute is what payForTribute's callbacks read, so it is set
                        // before the request starts. showPayHint is turned back on for
                        // user-started purchases.
                        pendingTribute = tributeBean;
                        showPayHint = true;
                        payForTribute();
                    } else {
                        submitTribute(tributeBean);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

            }
        });

        // Clicking a merit tribute requires login, then opens ExcessTributeDialog for the bound
        // tablet's recipient at the clicked position.
        excessTributeAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int i) {
                //跳转登录页面
                if (!UserInfo.isLogin()) {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(getContext(), LoginActivity.class));

                    return;
                }
                final TributeBean tribute = (TributeBean) o;
                // Uses excessItem's recipient name, so this path expects a tablet to be bound.
                excessTributeDialog = new ExcessTributeDialog(getContext(),
                        ChaoDuActivity.meritTributes,
                        excessItem.getToUserName(), i, "");
                excessTributeDialog.setCallback(new ExcessTributeDialog.ReleaseCallback() {
                    @Override
                    public void onReleaseConfirmed(int tributeId, int tributeIndex, int minutes, String excesser) {
                        dismissLoading();
                        // The merit tribute is posted with commitToServer false on a new cached
                        // pool, and showExcessAnimation picks its image from the tribute id.
                        new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), tribute, Boolean.FALSE);
                        showExcessAnimation(tribute.getId());
                    }

                    @Override
                    public void onPayFinished() {
                        dismissLoading();
                    }

                    @Override
                    public void onPayStart() {
                        showLoading();
                    }
                });
                excessTributeDialog.show();
            }
        });

    }

    /**
     * 加载初始佛像像数据
     */
    private void initView() {
        // Resets the screen to its empty state: base slot images, blank names, hidden face, list
        // and halo, and the default Buddha image. It then restarts the lamp flicker, makes a new
        // timer and binds the tablet from the arguments, if any. showLoading11 and event 345 also
        // use it as their reset.
        xiangActive = false;
        huaActive = false;
        panziActive = false;
        mFoTangFoxiang.setImageResource(R.drawable.foxiang_dizang1);
        mFotangPanziLeft.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangPanziRight.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangHuapingLeft.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangHuapingRight.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangXiang.setImageResource(R.drawable.xiuxing_xiang);
        mPersonFace.setVisibility(View.INVISIBLE);
        mExcesserTv.setText("");
        mPersonNameTv.setText("");
        Utils.loadFoxiangImage(getContext(), DEFAULT_BUDDHA_ID, 0, mFoTangFoxiang);
        mRecyclerView.setVisibility(View.GONE);
        mFoTangCircleLayout.setVisibility(View.GONE);
        startLightAnimations();

        // Replaces any timer given through setupFragment, because onViewCreated calls this method
        // first.
        timer = new Timer();

        Bundle args = getArguments();
        if (args != null) {
            excessItem = (ExcessItemBean) args.getSerializable("excessItemBean");
            bindExcessInfo();
        }

    }



    /**
     * Decodes down-sampled bitmaps at slot sizes: incense 115x115 dp, vase 100x177 dp, plate
     * 100x89 dp. All three are assigned together, so checking xiangBitmap alone is enough to skip
     * decoding them again.
     */
    private void loadBuddhaBitmaps() {
        if (xiangBitmap == null) {
            xiangBitmap = BitmapUtil.decodeSampledResource(getResources(), buddhaImages[1],
                    Utils.dpToPx(getContext(), 115), Utils.dpToPx(getContext(), 115));
            huaBitmap = BitmapUtil.decodeSampledResource(getResources(), buddhaImages[4],
                    Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 177));
            panziBitmap = BitmapUtil.decodeSampledResource(getResources(), buddhaImages[3],
                    Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 89));

        }
    }

    /**
     * Puts back the empty-slot backgrounds and hides the smoke. The null check on one bound view
     * skips the work after unbind, when all bound fields are null.
     */
    private void resetFoTangImages() {
        try {
            if (mFoTangHuapingLeft != null) {
                mFoTangHuapingLeft.setImageResource(R.drawable.flower_bg);
                mFoTangHuapingRight.setImageResource(R.drawable.flower_bg);
                mFotangPanziLeft.setImageResource(R.drawable.fruit_bg);
                mFoTangPanziRight.setImageResource(R.drawable.fruit_bg);
                mFoTangXiang.setImageResource(R.drawable.candler_bg);
                // Only the incense slot gets the pixel test; a tap on a transparent pixel of
                // xiangBitmap is consumed and never becomes a click.
                mFoTangXiang.setOnTouchListener(new MOnTouchListener(xiangBitmap, 1));
                mFoTangXiangSmoke.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new presenter for each purchase. onUserResult compares the balance with
     * pendingTribute's price and, if it is enough, submits the payment. onPayResult then animates
     * incense first or submits other types directly. Errors inside the callbacks are reported
     * through ExCatch.
     */
    private void payForTribute() {
        capitalPayPresenter = new CapitalPayPresenter(getContext(), new ICapitalPayV() {
            @Override
            public void onUserResult(boolean success, String msg, CapitalUserBean capitalUser) {
                try {
                    if (success) {
                        if (pendingTribute != null) {
                            //判断佛币是否满足某个物品，
                            if (capitalUser.getAvailableMoney() >= pendingTribute.getPrice()) {
                                //开始支付
                                try {
                                    if (capitalPayPresenter != null) {
                                        capitalPayPresenter.submitPayment(pendingTribute.getConsumeTypeId(),
                                                pendingTribute.getPrice(), 1, "", 1, 1, "");
                                    }
                                } catch (Exception e) {
                                    ExCatch.catchUpLoad(e);
                                }
                            } else {
                                //提示佛币不够
                                gcDialog.dismissCancel();
                                if (showPayHint) {
                                    Toast.makeText(getContext(), getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(getContext(), RechargeHomeActivity.class).putExtra("from", 10));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onPayResult(boolean success, String msg, CapitalPayResultBean capitalPayResult) {
                try {
                    gcDialog.dismissCancel();
                    if (success) {
                        // Incense plays its frame animation before anything else;
                        // playIncenseAnimation calls submitTribute 3.5 s later.
                        if (pendingTribute.getTributeTypeId() == TYPE_XIANG) {
                            playIncenseAnimation(pendingTribute);
                        } else {
                            submitTribute(pendingTribute);
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onPayError(boolean success, String msg) {

            }

            @Override
            public void onMeritOwnerResult(boolean success, String msg, MeritOwnerBean meritOwner) {

            }
        });
        // cancelPayment is the last call on the new presenter; the callbacks above carry the rest
        // of the flow.
        capitalPayPresenter.cancelPayment();
    }

    /**
     * Clears the active flags and slot images, sizes the two name texts, and shows the face
     * picture when a URL is present. It then builds buddha from the tablet's buddhaId, or
     * DEFAULT_BUDDHA_ID, loads that image and restores the offerings still running for this
     * tablet.
     */
    private void bindExcessInfo() {
        try {
            xiangActive = false;
            huaActive = false;
            panziActive = false;
            resetFoTangImages();
            Resources res = getResources();
            String[] chaoDuBuddhasName = res.getStringArray(R.array.xiuxing_fo_name);

            if (excessItem != null) {

                // setNameText returns the size it picked, so the two names can be compared.
                int fromNameSize = setNameText(false,mExcesserTv, excessItem.getFromUserName());
                int toNameSize = setNameText(true,mPersonNameTv, excessItem.getToUserName());

                // Keeps the sender's name smaller than the recipient's. Example: a 3-character
                // sender gets 13, a 5-character recipient gets 10, so the sender drops to 9. A
                // 4-character sender (13) next to a 3-character recipient (16) is left as it is.
                if (fromNameSize >= toNameSize) {
                    mExcesserTv.setTextSize(toNameSize - 1);
                }

                if (!TextUtils.isEmpty(excessItem.getPicUrl())) {
                    mPersonFace.setVisibility(View.VISIBLE);
                    ImageLoadingManage.loadDefault(getContext(), excessItem.getPicUrl(), mPersonFace);
                } else {
                    mPersonFace.setVisibility(View.INVISIBLE);
                }
                // Only ids from 1 to length-1 of xiuxing_fo_name are accepted. Zero, negative or
                // out-of-range ids use DEFAULT_BUDDHA_ID, which needs that array to have at least
                // 11 entries.
                if (excessItem.getBuddhaId() > 0 && excessItem.getBuddhaId() < chaoDuBuddhasName.length) {
                    buddha = new GDBuddhaBean(chaoDuBuddhasName[excessItem.getBuddhaId()],
                            chaoDuBuddhasName[excessItem.getBuddhaId()], chaoDuBuddhasName[excessItem.getBuddhaId()], excessItem.getBuddhaId(),
                            -1, false, false, "", 0, "", 0, "", 0, "");
                } else {
                    buddha = new GDBuddhaBean(chaoDuBuddhasName[DEFAULT_BUDDHA_ID],
                            chaoDuBuddhasName[DEFAULT_BUDDHA_ID], chaoDuBuddhasName[DEFAULT_BUDDHA_ID], DEFAULT_BUDDHA_ID,
                            -1, false, false, "", 0, "", 0, "", 0, "");
                }


            } else {
                buddha = new GDBuddhaBean(chaoDuBuddhasName[DEFAULT_BUDDHA_ID],
                        chaoDuBuddhasName[DEFAULT_BUDDHA_ID], chaoDuBuddhasName[DEFAULT_BUDDHA_ID], DEFAULT_BUDDHA_ID,
                        -1, false, false, "", 0, "", 0, "", 0, "");
            }
            if (buddha == null || buddha.getBuddhaId() == 0) {
                Utils.loadFoxiangImage(getContext(), DEFAULT_BUDDHA_ID, 0, mFoTangFoxiang);
                isDefaultBuddha = false;
            } else {
                Utils.loadFoxiangImage(getContext(), buddha.getBuddhaId(), buddha.getBuddhaType(), mFoTangFoxiang);

                // Restores each slot in turn, incense first, then flower, then fruit.
                restoreTribute(TYPE_XIANG);
                restoreTribute(TYPE_HUA);
                restoreTribute(TYPE_PANZI);
            }

            mStartExcessBtn.setVisibility(View.GONE);
            dataLoaded = true;

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Shows the donation prompt at most once a day and returns whether it was shown. It needs
     * isOpenPay == 1 and a consume-guide value of the form flag;text, where the flag is non-empty
     * and not "0". Examples: "1;Give" shows "Give", "0;Give" shows nothing, and "1;" splits into
     * one element and shows nothing.
     */
    private boolean checkDonateNotice() {
        boolean bb = false;
        try {
            long noticeDonateTime = SpUtil.getLongOrDefault(getContext(), "notice_donate_time", 1513740608L);
            boolean today = DateUtil.isToday(noticeDonateTime);
            if (today) {
                // 今天已经显示过了
                return false;
            } else {
                // fotangActivity is set only by setupFragment, so the host must call that first.
                SystemSwitchSetBean setBean = fotangActivity.getSystemSwitchSet();
                if (setBean != null && setBean.getIsOpenPay() == 1) {
                    if (setBean != null && !TextUtils.isEmpty(setBean.getConsumeGuidValue())) {
                        String str = setBean.getConsumeGuidValue();
                        String[] strs = str.split(";");
                        if (strs != null && strs.length > 1 && !TextUtils.isEmpty(strs[0]) && !strs[0].equals("0")) {
                            String content = strs[1];
                            if (TextUtils.isEmpty(content)) {
                                content = getString(R.string.go_to_donate_now);
                            }

                            DialogManage dialogManage = new DialogManage();
                            dialogManage.showTemplePagerTributeDialog(getActivity(),
                                    content, new DialogManage.OnBtnTypeListener() {
                                        @Override
                                        public void onClick(int type) {
                                            if (10 == type) {
                                                ActivityUtil.startActivity(getContext(), DonateHomeWebActivity.class);
                                            }
                                        }
                                    });
                            // Saves the current time so that DateUtil.isToday stops a second
                            // prompt on the same day.
                            SpUtil.putLong2(getContext(), "notice_donate_time", System.currentTimeMillis());
                            bb = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return bb;
    }

    /**
     * Sets the text and picks a size from its length. A recipient name of up to 3 characters gets
     * 16; otherwise up to 4 gets 13, 5 gets 10, 6 gets 9 and 8 gets 7. Longer names keep the
     * view's current size, and both they and empty names return 14.
     */
    private int setNameText(boolean isTo, TextView textView, String nameStr) {
        int size = 14;
        if (TextUtils.isEmpty(nameStr)) {
            textView.setText("");
            return 14;
        }
        textView.setText(nameStr);
        if (isTo && nameStr.length() <= 3) {
            size = 16;
            textView.setTextSize(16);
        } else if (nameStr.length() <= 4) {
            size = 13;
            textView.setTextSize(13);
        } else if (nameStr.length() <= 5) {
            size = 10;
            textView.setTextSize(10);
        } else if (nameStr.length() <= 6) {
            size = 9;
            textView.setTextSize(9);
        } else if (nameStr.length() <= 8) {
            textView.setTextSize(7);
            size = 7;
        }

        return size;
    }

    /**
     * Hides the list, posts event 315, and builds a frame animation from the tribute's frame set
     * at 2000 ms per frame. After 3500 ms it stops the animation, submits the tribute and posts
     * 316, so only the first two frames are ever shown.
     */
    private void playIncenseAnimation(final TributeBean tributeBean) {
        mRecyclerView.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventBusMessage(315));
        AnimationDrawable animationDrawable = new AnimationDrawable();
        int[] frames = getTributeFrames(tributeBean);
        for (int i = 0; i < frames.length; i++) {
            animationDrawable.addFrame(getResources().getDrawable(frames[i]), 2000);
        }
        mFoTangXiang.setImageDrawable(animationDrawable);
        animationDrawable.start();
        mFoTangXiang.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                submitTribute(tributeBean);
                EventBus.getDefault().post(new EventBusMessage(316));
            }
        }, 3500);
    }

    /**
     * The background resource must be an animation list, because getBackground is cast to
     * AnimationDrawable.
     */
    private void startLightFlicker(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    private void startSmokeAnimation() {
        mFoTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable animationDrawable = (AnimationDrawable) mFoTangXiangSmoke.getBackground();
        animationDrawable.start();
    }

    private void startLightAnimations() {
        startLightFlicker(mFoTangLightLeftFlame);
        startLightFlicker(mFoTangLightRightFlame);
    }

    /**
     * Saves the offering locally (a TributeDate keyed by slot type and tablet key, plus an
     * uncommitted CommitTributeBean with its start and end times), schedules the slot's expiry and
     * marks the slot active. It then empties and hides the tribute list, shows the activity's list
     * again and sends the offering to the server.
     */
    private void submitTribute(final TributeBean tributeBean) {
        try {
            List<ImageView> images = tributeAdapter.getImageViews();
            Date now = new Date();
            String startTime = DATE_TIME_FORMAT.format(now);
            int duration = tributeBean.getDuration();
            // duration is in minutes, so 30 puts the end time 1,800,000 ms after the start. The
            // product is int arithmetic and stays in range only up to 35,791 minutes.
            String endTime = DATE_TIME_FORMAT.format(new Date(now.getTime() + duration * 60 * 1000));
            TributeDate tribute = new TributeDate(tributeBean.getName(), "", tributeBean.getId(),
                    DATE_TIME_FORMAT.format(new Date()), tributeBean.getTributeTypeId(), getTributeKey());
            tribute.setBuddhaId(buddha.getBuddhaId());
            tribute.setDuration(tributeBean.getDuration());
            // This record is what showTributeRemaining, restoreTribute and MyTimerTask look up by
            // type and tablet key.
            tributeDateDao.save(tribute);

            CommitTributeBean ctb = new CommitTributeBean();
            ctb.setBuddhaId(buddha.getBuddhaId());
            ctb.setStartTime(startTime);
            ctb.setEndTime(endTime);
            ctb.setTributeId(tributeBean.getId());
            ctb.setIsCommitDataToServer(false);


            commitTributeDao.add(ctb);
            switch (tributeBean.getTributeTypeId()) {
                case TYPE_XIANG:
                    // The expiry task fires after the full duration and puts back the slot's base
                    // image.
                    timer.schedule(new MyTimerTask(TYPE_XIANG, mFoTangXiang), tributeBean.getDuration() * 60 * 1000);
                    mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                    xiangActive = true;
                    buddha.setXiangTributeId(tributeBean.getId());
                    buddha.setXiangInitTime(DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS));
                    break;
                case TYPE_HUA:
                    huaActive = true;
                    timer.schedule(new MyTimerTask(TYPE_HUA, mFoTangHuapingLeft, mFoTangHuapingRight), tributeBean.getDuration() * 60 * 1000);
                    buddha.setHuaTributeId(tributeBean.getId());
                    buddha.setHuaInitTime(DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS));
                    break;
                case TYPE_PANZI:
                    panziActive = true;
                    timer.schedule(new MyTimerTask(TYPE_PANZI, mFotangPanziLeft, mFoTangPanziRight), tributeBean.getDuration() * 60 * 1000);
                    buddha.setGuoTributeId(tributeBean.getId());
                    buddha.setGuoInitTime(DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS));
                    break;
            }

            // Each view the adapter reports gets this tribute's level image and the pass-through
            // touch listener.
            for (ImageView image : images) {
                Utils.setLevelImage(tributeBean.getId(), image);
                image.setOnTouchListener(noTouchListener);
            }
            tributeAdapter.setTributes(new ArrayList<TributeBean>());
            mRecyclerView.setVisibility(View.GONE);
            getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.VISIBLE);

            EventBus.getDefault().post(new EventBusMessage(304));
            // The tablet's merit text rises over the screen only once all three slots are filled.
            if (xiangActive && huaActive && panziActive) {
                if (excessItem != null && !TextUtils.isEmpty(excessItem.getMeritToContents())) {
                    mExcessTvAnimation.setText(excessItem.getMeritToContents());
                    new AnimationManage().riseTextThenShow(getActivity(), mExcessTvAnimation, getActivity().findViewById(R.id.tribute_recycler_view));
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // This runs after the try block, so the server post still happens if the local save threw.
        new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), tributeBean, Boolean.TRUE);
    }

    /**
     * Maps tribute ids to their incense frame sets; any id not listed gets the same frames as id
     * 1.
     */
    private int[] getTributeFrames(TributeBean tributeBean) {
        switch (tributeBean.getId()) {
            case 1:
                return FoTangConstants.XIAOZAI_IMAGE_RES;
            case 2:
                return FoTangConstants.PINGAN_IMAGE_RES;
            case 3:
                return FoTangConstants.ZENGCAI_IMAGE_RES;
            case 4:
                return FoTangConstants.HAOYUN_IMAGE_RES;
            case 5:
                return FoTangConstants.TIANSHOU_IMAGE_RES;
            case 6:
                return FoTangConstants.QIUZI_IMAGE_RES;
            case 7:
                return FoTangConstants.SHANTAN_IMAGE_RES;
            case 26:
                return FoTangConstants.FUGUI_IMAGE_RES;
            case 27:
                return FoTangConstants.TYPE9_IMAGE_RES;
            case 31:
                return FoTangConstants.TIANSHOU_IMAGE_RES_ALT;
            case 72:
                return FoTangConstants.ZHIXING_IMAGE_RES;
            case 73:
                return FoTangConstants.MINGXIN_IMAGE_RES;
            default:
                return FoTangConstants.XIAOZAI_IMAGE_RES;
        }
    }

    /**
     * Stores the tablet under the key "excessItemBean", which initView reads back from the
     * arguments.
     */
    public static ChaoDuFragment newInstance(ExcessItemBean excessItemBean, Context activity) {
        ChaoDuFragment fragment = new ChaoDuFragment();
        appContext = activity.getApplicationContext();
        Bundle args = new Bundle();
        args.putSerializable("excessItemBean", excessItemBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no tablet bound the key is empty, so records saved without a tablet all share that key.
     */
    private String getTributeKey() {
        if (excessItem != null)
            return CHAODU_ID_KEY + excessItem.getId();
        return "";
    }

    /**
     * Re-arms one slot from its stored record while the record is still within its duration. It
     * shows the level image, switches the slot to the pass-through touch listener, schedules the
     * expiry for the remaining milliseconds and sets the active flag. A record that has already
     * run out is left in the store and ignored.
     */
    public void restoreTribute(int typeId) {
        try {
            TributeDateBaseDao tda = new TributeDateBaseDao(getContext());
            TributeDate tribute = tda.getByTypeAndFoxiang(typeId, getTributeKey());
            if (tribute != null) {
                int duration = tribute.getDuration();
                boolean shouldStart = DateUtil.isInDuration(tribute.getTime(), duration);
                if (shouldStart) {
                    // Restored types share one timer, which is cancelled in onDestroyView.
                    if (timer == null) {
                        timer = new Timer();
                    }
                    switch (typeId) {
                        case TYPE_XIANG:
                            Utils.setLevelImage(tribute.getTributeId(), mFoTangXiang);
                            mFoTangXiang.setOnTouchListener(noTouchListener);
                            mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                            // The task type comes from the stored record's tributeTypeId, which
                            // submitTribute saved.
                            timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), mFoTangXiang), DateUtil.getRemainingMillis(tribute.getTime(), duration));
                            xiangActive = true;
                            startSmokeAnimation();
                            break;
                        case TYPE_HUA:
                            Utils.setLevelImage(tribute.getTributeId(), mFoTangHuapingLeft);
                            Utils.setLevelImage(tribute.getTributeId(), mFoTangHuapingRight);
                            mFoTangHuapingLeft.setOnTouchListener(noTouchListener);
                            mFoTangHuapingRight.setOnTouchListener(noTouchListener);
                            timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), mFoTangHuapingLeft, mFoTangHuapingRight), DateUtil.getRemainingMillis(tribute.getTime(), duration));
                            huaActive = true;
                            break;
                        case TYPE_PANZI:
                            Utils.setLevelImage(tribute.getTributeId(), mFotangPanziLeft);
                            Utils.setLevelImage(tribute.getTributeId(), mFoTangPanziRight);
                            mFotangPanziLeft.setOnTouchListener(noTouchListener);
                            mFoTangPanziRight.setOnTouchListener(noTouchListener);
                            timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), mFotangPanziLeft, mFoTangPanziRight), DateUtil.getRemainingMillis(tribute.getTime(), duration));
                            panziActive = true;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Runs on the Timer thread, so it moves to the UI thread before touching views. There it
     * deletes the slot's record, puts buddhaImages[type] on each view and clears that slot's
     * active flag. If the fragment no longer has a context when it fires, the call throws and the
     * catch reports it.
     */
    private class MyTimerTask extends TimerTask {

        private int type;
        private List<ImageView> imageViews = new ArrayList<>();

        public MyTimerTask(int type, ImageView... imageView) {
            int length = imageView.length;
            for (int i = 0; i <= length - 1; i++) {
                this.imageViews.add(imageView[i]);
            }
            this.type = type;
        }

        @Override
        public void run() {
            try {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        tributeDateDao.deleteByTypeAndFoxiang(type, getTributeKey());
                        for (ImageView aImageView : imageViews) {
                            aImageView.setImageResource(buddhaImages[type]);
                        }

                        if (TYPE_XIANG == type) {
                            mFoTangXiangSmoke.setVisibility(View.INVISIBLE);
                            xiangActive = false;
                        } else if (TYPE_HUA == type) {
                            huaActive = false;
                        } else if (TYPE_PANZI == type) {
                            panziActive = false;
                        }

                    }
                });
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class MOnTouchListener implements View.OnTouchListener {

        private Bitmap bitmap;
        private int type;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // Touch coordinates are used directly as bitmap coordinates. A point outside the
                // bitmap makes getPixel throw, which is swallowed, and the touch goes through.
                int pixel = bitmap.getPixel((int) event.getX(), (int) event.getY());
                // A fully transparent pixel consumes the touch so no click fires. For the fruit
                // type the event is also passed on to the left vase view.
                if (pixel == 0) {
                    if (TYPE_PANZI == type) {
                        mFoTangHuapingLeft.onTouchEvent(event);
                    }
                    return true;
                }
            } catch (Exception e) {

            }

            return false;
        }

        private MOnTouchListener(Bitmap bitmap, int type) {
            this.bitmap = bitmap;
            this.type = type;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a ChaoDuActivity; tapping the tablet calls its showEditDialog.
        chaoDuActivity = (ChaoDuActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_fotang_chao_du, null);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling drops the pending expiry tasks. The stored records remain, and restoreTribute
        // re-arms them the next time a tablet is bound.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Event 337 carries a new tablet, which replaces excessItem only if it is non-null;
            // the screen is then rebound and the halo shown. Event 345 carries an Integer tablet
            // id. Event 420 checks the balance again without the hint.
            if (335 == message.getType()
                    || 336 == message.getType()) {
                // these events are not handled here
            } else if (337 == message.getType()) {
                ExcessItemBean newExcess = (ExcessItemBean) message.getContent();
                if (newExcess != null) {
                    excessItem = newExcess;
                }
                bindExcessInfo();
                dataLoaded = true;

                showFoTangCircle();
            } else if (345 == message.getType()) {
                int id = (Integer) message.getContent();
                // Resets only when the removed tablet is the bound one, then reloads the tablet
                // list.
                if (excessItem != null && excessItem.getId() == id) {
                    excessItem = null;
                    initView();
                    if (excessListPresenter != null) {
                        excessListPresenter.loadNextPage();
                    }
                }
            } else if (420 == message.getType()) {
                showPayHint = false;
                payForTribute();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Clears the tablet and resets the screen. initView reads the arguments again, so excessItem
     * can come back from them before buddha is cleared here.
     */
    @Override
    public void showLoading11() {
        dismissLoading();
        mStartExcessBtn.setVisibility(View.GONE);
        dataLoaded = false;
        excessItem = null;
        initView();
        buddha = null;
    }

    @Override
    public void showExcessList(List<ExcessItemBean> list, boolean hasNext) {
        try {
            dismissLoading();
            // The received list does not change the bound tablet; this only marks the data as
            // loaded and starts the halo.
            if (list != null && list.size() > 0) {
                final ExcessItemBean excessItemBean = list.get(0);
            }
            dataLoaded = true;
            showFoTangCircle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.fo_tang_pai, R.id.fo_tang_foxiang, R.id.fo_tang_xiang, R.id.fo_tang_huaping_right,
            R.id.fo_tang_huaping_left, R.id.fotang_panzi_left, R.id.fo_tang_panzi_right,
            R.id.fo_tang_root_layout, R.id.fo_tang_start_btn})
    public void onViewClicked(View view) {
        // Every tap needs login first; otherwise the user is sent to LoginActivity.
        if (!UserInfo.isLogin()) {
            showToast(getString(R.string.no_login));
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        if (view.getId() == R.id.fo_tang_start_btn) {
            return;
        } else if (Utils.isVisibleAndNotEmpty(mRecyclerView, tributeAdapter)) {
            mRecyclerView.setVisibility(View.GONE);
            getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.VISIBLE);
            return;
        }
        switch (view.getId()) {
            case R.id.fo_tang_huaping_left:
            case R.id.fo_tang_huaping_right:
                // Slot taps need a tablet with names filled in.
                if (excessItem == null || ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName()))) {
                    Toast.makeText(getContext(), "请您先填写牌位信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The order of checks decides what a slot tap does: the default dialog first, then
                // the time left on a running offering, then closing this slot's own list, and
                // finally opening the list for this slot.
                if (isDefaultBuddha) {
                    showDefaultDialog();
                } else if (huaActive) {
                    showTributeRemaining(TYPE_HUA);
                } else if (Utils.isVisibleAndNotEmpty(mRecyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_HUA) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.GONE);

                    tributeAdapter.setSelectedIndex(TYPE_HUA);
                    // The vase slot lists ChaoDuActivity.lampTributes and highlights both vases.
                    tributeAdapter.setTributes(ChaoDuActivity.lampTributes);
                    tributeAdapter.setHighlightViews(TYPE_HUA, mFoTangHuapingLeft, mFoTangHuapingRight);
                }
                break;
            case R.id.fo_tang_pai:
                // A tap on the tablet is handed to the host activity's edit dialog.
                chaoDuActivity.showEditDialog(Boolean.FALSE);
                break;
            case R.id.fotang_panzi_left:
            case R.id.fo_tang_panzi_right:
                if (excessItem == null || ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName()))) {
                    Toast.makeText(getContext(), "请您先填写牌位信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isDefaultBuddha) {
                    showDefaultDialog();
                } else if (panziActive) {
                    showTributeRemaining(TYPE_PANZI);
                } else if (Utils.isVisibleAndNotEmpty(mRecyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_PANZI) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.GONE);
                    tributeAdapter.setSelectedIndex(TYPE_PANZI);
                    // The plate slot lists ChaoDuActivity.flowerTributes and highlights both
                    // plates.
                    tributeAdapter.setTributes(ChaoDuActivity.flowerTributes);
                    tributeAdapter.setHighlightViews(TYPE_PANZI, mFotangPanziLeft, mFoTangPanziRight);
                }
                break;
            case R.id.fo_tang_xiang:
                if (excessItem == null || ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName()))) {
                    Toast.makeText(getContext(), "请您先填写牌位信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isDefaultBuddha) {
                    showDefaultDialog();
                } else if (xiangActive) {
                    showTributeRemaining(TYPE_XIANG);
                } else if (Utils.isVisibleAndNotEmpty(mRecyclerView, tributeAdapter) && tributeAdapter.getSelectedIndex() == TYPE_XIANG) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.tribute_recycler_view).setVisibility(View.GONE);

                    tributeAdapter.setTributes(ChaoDuActivity.incenseTributes);
                    tributeAdapter.setSelectedIndex(TYPE_XIANG);
                    tributeAdapter.setHighlightViews(TYPE_XIANG, mFoTangXiang);
                }
                break;
            case R.id.fo_tang_root_layout:
                // A tap on the background empties the tribute list and hides it.
                tributeAdapter.setTributes(new ArrayList<TributeBean>());
                mRecyclerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters. initView makes the timer and binds the tablet. initData then creates
        // tributeDateDao, commitTributeDao and tributeAdapter. initEvent attaches listeners to the
        // adapters that initData created.
        initView();
        initData();
        initEvent();
    }

    /**
     * The host passes itself, a timer and the page index. A timer passed before the view is
     * created is replaced by initView.
     */
    public void setupFragment(ChaoDuActivity fotangActivity, Timer timer, int index) {
        this.fotangActivity = fotangActivity;
        this.timer = timer;
        this.chaoDuIndex = index;
    }

    // 提交供奉记录
    private class TributePost extends AsyncTask<Object, Void, AppCall> {
        TributeBean tribute;
        int buddhaId = 0;
        boolean commitToServer = true;

        @Override
        protected AppCall doInBackground(Object... params) {
            try {
                tribute = (TributeBean) params[0];
                commitToServer = (Boolean) params[1];
                int tributeId = tribute.getId();
                buddhaId = buddha.getBuddhaId();
                // Example: at 12:00:10 the start time is 12:00:00 and the end time is 12:00:10.
                long start = System.currentTimeMillis() - 10000;
                SimpleDateFormat sdf = DateUtil.FORMAT_DATE_TIME_SECONDS;
                String startTime = DateUtil.formatMillis(start, sdf);
                String endTime = DateUtil.formatMillis(System.currentTimeMillis(), sdf);
                return MyPrayPost.PostExcessTribute(buddha.getBuddhaId(), tributeId, startTime,
                        endTime, excessItem != null ? excessItem.getId() : localOpId);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppCall appCall) {
            super.onPostExecute(appCall);

            if (appCall != null) {
                try {
                    if (appCall.Result != null) {
                        Gson gson = new Gson();
                        // Result is turned back into JSON and parsed again, so it can be read as a
                        // DtoMeritResult.
                        DtoMeritResult dtoMeritResult = gson.fromJson(gson.toJson(appCall.Result), new TypeToken<DtoMeritResult>() {
                        }.getType());
                        if (dtoMeritResult != null) {
                            if (dtoMeritResult.isStatus()) {
                                commitTributeDao.deleteByBuddhaAndTribute(buddhaId, tribute.getId());
                            }
                            if (dtoMeritResult.getOpId() <= 0) {
                                if (localOpId == 0) {
                                    Random rand = new Random(System.currentTimeMillis());
                                    localOpId = (int) (rand.nextDouble() * 100000);
                                }
                            } else {
                                if (localOpId == 0) {
                                    localOpId = dtoMeritResult.getOpId();
                                }
                            }
                        } else {
                            if (localOpId == 0) {
                                Random rand = new Random(System.currentTimeMillis());
                                localOpId = (int) (rand.nextDouble() * 100000);
                            }
                        }
                    } else {
                        String error = appCall.Error;
                        showToast(error);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * 开始隆重隆重的光圈动画动画
     */
    public void showFoTangCircle() {
        // Resets the slot frame animations to their empty backgrounds before the halo and smoke
        // start.
        resetBackgrounds();
        mFoTangCircleLayout.setVisibility(View.VISIBLE);
        startCircleAnimations();
        startSmokeAnimation();
    }

    /**
     * 显示牌位编辑页面
     *
     * @param isAdd 是否是新增。true 新增，false 修改
     */
    public void showExcessEditDialog(boolean isAdd) {
        // Passing null opens an empty dialog for a new tablet; otherwise the bound tablet is
        // edited. A result reloads the tablet list, and the presenter callbacks then update the
        // screen.
        excessEditDialog = new ExcessEditDialog(getContext(), isAdd ? null : excessItem);
        excessEditDialog.setCallback(new ExcessEditDialog.OnExcessCallback() {
            @Override
            public void onExcessResult(ExcessResultBean excessResultBean) {
                showLoading();
                if (excessListPresenter != null)
                    excessListPresenter.loadNextPage();
                mStartExcessBtn.setVisibility(View.GONE);
            }
        });
        excessEditDialog.show();
    }

    public void startCircleAnimations() {
        // Starts three view animations at once: the circle image and two rotating halo layers,
        // each from its own animation resource.
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
        mFoTangCircleImage.startAnimation(rotate);
        rotate = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
        mFoTangGuangRotate.startAnimation(rotate);
        rotate = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
        mFoTangGuangRotate2.startAnimation(rotate);
    }

    public void resetBackgrounds() {
        // Each slot view goes back to its empty-slot drawable through Utils.resetFrameAnimation.
        Utils.resetFrameAnimation(mFoTangHuapingLeft, R.drawable.flower_bg);
        Utils.resetFrameAnimation(mFoTangHuapingRight, R.drawable.flower_bg);
        Utils.resetFrameAnimation(mFotangPanziLeft, R.drawable.fruit_bg);
        Utils.resetFrameAnimation(mFoTangPanziRight, R.drawable.fruit_bg);
        Utils.resetFrameAnimation(mFoTangXiang, R.drawable.candler_bg);
    }

    private void showExcessAnimation(int card) {
        try {
            // Event 315 is posted now and 316 after 4700 ms, the same pairing playIncenseAnimation
            // uses around its animation.
            EventBus.getDefault().post(new EventBusMessage(315));
            // Tribute id 28 uses excess_gold and 29 uses excess_car; any other id uses
            // excess_house.
            if (card == 28) {
                mExcessAnimationIv.setImageResource(R.drawable.excess_gold);
            } else if (card == 29) {
                mExcessAnimationIv.setImageResource(R.drawable.excess_car);
            } else {
                mExcessAnimationIv.setImageResource(R.drawable.excess_house);
            }
            new AnimationManage().riseAndFade(getContext(), mExcessAnimationIv);
            mFoTangXiang.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventBusMessage(316));
                }
            }, 4700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // Ends loading without changing the bound tablet, unlike showLoading11.
        dismissLoading();
        mStartExcessBtn.setVisibility(View.GONE);
        dataLoaded = false;
    }

    @Override
    public View getView() {
        // Returns the view inflated in onCreateView; rootView is not cleared in onDestroyView, so
        // this keeps returning it.
        return rootView;
    }
}
