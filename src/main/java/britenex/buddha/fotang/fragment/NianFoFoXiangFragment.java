/*
 * Shows one Buddha image in a shrine scene and restores the offerings still in effect for it.
 * newInstance packs the bean and a position into the arguments. onCreateView inflates and binds
 * the views, starts the halo and candle flame animations, then initData reads the arguments back.
 * It loads the image and checks incense, vase and plate records for this Buddha's name, drawing
 * and counting those still within their duration.
 */
package britenex.buddha.fotang.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

public class NianFoFoXiangFragment extends BaseFragment {
    @Bind(R.id.fo_tang_huixiang)
    ImageView foTangHuixiang;
    @Bind(R.id.fo_tang_start_btn)
    TextView foTangStartBtn;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.fo_tang_tribute_bg)
    ImageView foTangTributeBg;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView foTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView foTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_image)
    ImageView foTangCircleImage;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout foTangCircleLayout;
    @Bind(R.id.fo_tang_container_layout)
    RelativeLayout foTangContainerLayout;
    @Bind(R.id.default_image)
    ImageView defaultImage;
    @Bind(R.id.fo_tang_tribute_default_layout)
    LinearLayout foTangTributeDefaultLayout;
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
    @Bind(R.id.fo_tang_chanhui)
    ImageView foTangChanhui;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout foTangRootLayout;

    //供养类型
    //插香
    final static int TYPE_INCENSE = 1;
    //放花
    final static int TYPE_VASE = 4;
    //盘子食物
    final static int TYPE_PLATE = 3;

    /**
     * Set from the arguments in initData. It is null before that and whenever the fragment has no
     * arguments.
     */
    private GDBuddhaBean buddhaBean;

    private FoTangCustomPresenter customPresenter;
    /**
     * Number of offering types found still active. It is reset to zero before the three checks in
     * initData, so it ends between 0 and 3.
     */
    private int litCount = 0;
    private int position = 0;
    /**
     * Holds whichever record the latest lightTribute call fetched. Since initData checks the plate
     * last, afterwards it is the plate record or null.
     */
    private TributeDate tributeDate;
    /**
     * Created in initData before any lightTribute call queries it.
     */
    private TributeDateBaseDao tributeDao;

    public NianFoFoXiangFragment() {
        //构造函数
    }

    /**
     * The bean and position go into the arguments Bundle so they come back when the system
     * recreates the fragment. The keys must match those read in initData.
     */
    public static NianFoFoXiangFragment newInstance(GDBuddhaBean gdBuddhaBean, int position,Context context ) {
        NianFoFoXiangFragment fragment = new NianFoFoXiangFragment();
        Bundle args = new Bundle();
        args.putSerializable("gdBuddhaBean", gdBuddhaBean);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 各种供养已经点燃的处理
     */
    private void lightTribute(int type, String foXiang) {
        // Fetches the stored record for this offering type and name. Only when
        // DateUtil.isWithinMinutes accepts its time and duration does it draw the offering at the
        // level given by its tribute id and add one to litCount.
        try {
            // An empty or null name returns before the database is queried, leaving views and
            // litCount unchanged.
            if (TextUtils.isEmpty(foXiang)) {
                return;
            }
            tributeDate = tributeDao.getByTypeAndFoxiang(type, foXiang);
            if (tributeDate != null) {
                int duration = tributeDate.getDuration();
                if (DateUtil.isWithinMinutes(tributeDate.getTime(), duration)) {
                    switch (type) {
                        // Incense additionally shows the smoke view and starts its frame
                        // animation. The plate and vase cases below apply the same tribute id to
                        // both the left and the right image.
                        case TYPE_INCENSE:
                            litCount++;
                            Utils.setLevelImage(tributeDate.getTributeId(),foTangXiang);
                            foTangXiangSmoke.setVisibility(View.VISIBLE);
                            startSmokeAnimation();
                            break;
                        case TYPE_PLATE:
                            Utils.setLevelImage(tributeDate.getTributeId(),fotangPanziLeft);
                            Utils.setLevelImage(tributeDate.getTributeId(),foTangPanziRight);
                            litCount++;
                            break;
                        case TYPE_VASE:
                            Utils.setLevelImage(tributeDate.getTributeId(),foTangHuapingLeft);
                            Utils.setLevelImage(tributeDate.getTributeId(),foTangHuapingRight);
                            litCount++;
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 点燃时的蜡烛和香的烟开始动
     *
     * @param imageView 需要动的图片
     */
    private void startFlameAnimation(ImageView imageView) {
        // The background is replaced by the flame drawable and cast to AnimationDrawable. If that
        // resource is not a frame animation the cast throws and the error is only reported.
        try {
            imageView.setBackgroundResource(R.drawable.animation_fotang_light);
            AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
            frameAnimation.start();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void startSmokeAnimation() {
        try {
            foTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
            AnimationDrawable frameAnimation = (AnimationDrawable) foTangXiangSmoke.getBackground();
            frameAnimation.start();

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }

    }

    public void initData() {
        // Without arguments, nothing is loaded and all offerings stay in their default state.
        if (getArguments() != null) {
            try {
                tributeDao = new TributeDateBaseDao(getContext());
                buddhaBean = (GDBuddhaBean) getArguments().getSerializable("gdBuddhaBean");
                position = getArguments().getInt("position");
                // A non-empty file path wins and the image is decoded from that file. Otherwise it
                // is loaded by Buddha id and type.
                if(TextUtils.isEmpty(buddhaBean.getBuddhaPath())){
                    Utils.loadFoxiangImage(getContext(),buddhaBean.getBuddhaId(),buddhaBean.getBuddhaType(),mFoTangFoxiang);
                }else{
                    mFoTangFoxiang.setImageBitmap(BitmapFactory.decodeFile(buddhaBean.getBuddhaPath()));
                }
                // Reset so that running initData again does not add to the previous count.
                litCount = 0;
                lightTribute(TYPE_INCENSE, buddhaBean.getName());
                lightTribute(TYPE_VASE, buddhaBean.getName());
                lightTribute(TYPE_PLATE, buddhaBean.getName());
                // The circle layout is made INVISIBLE, keeping its space, for ids 0 and 20 through
                // 25, and VISIBLE for any other id. For example, id 22 hides it while id 5 shows
                // it.
                foTangCircleLayout.setVisibility(
                        buddhaBean.getBuddhaId() == 0 || buddhaBean.getBuddhaId() == 20 || buddhaBean.getBuddhaId() == 21 ||
                        buddhaBean.getBuddhaId() == 22 || buddhaBean.getBuddhaId() == 23 || buddhaBean.getBuddhaId() == 24 ||
                        buddhaBean.getBuddhaId() == 25
                         ? View.INVISIBLE : View.VISIBLE
                );
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Runs before initData, so the circle animation starts even when initData then hides its
     * layout.
     */
    public void initView() {
        startCircleAnimations();
        startFlameAnimation(foTangLightLeftFlame);
        startFlameAnimation(foTangLightRightFlame);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the root element that need a parent
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_fotang_common_home, null);
        // Binding has to come first because initView and initData both read the view fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field so the fragment holds no views once its view is gone.
        ButterKnife.unbind(this);
    }

    public void startCircleAnimations() {
        // A failure while loading any of the three animations skips the rest and is only reported.
        try {
            //设置动画
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
            //运动开始
            foTangCircleImage.startAnimation(operatingAnim);
            Animation operatingAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
            //运动开始
            foTangGuangRotate.startAnimation(operatingAnim2);
            Animation operatingAnim3 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
            foTangGuangRotate2.startAnimation(operatingAnim3);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }

    }
}
