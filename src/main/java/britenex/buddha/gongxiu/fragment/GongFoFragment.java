/*
 * Shows an altar scene with looping halo, lamp-flame and decoration animations, and lets the user
 * tap the incense burner, fruit plates or flower vases to open a horizontal list of tributes of
 * that type. The three tribute lists come from database queries made once the view exists. Picking
 * a tribute from the list records it, marks its type as offered and, for incense, starts the smoke
 * animation. Once incense, fruit and flowers have all been offered, a toast and a finish dialog
 * appear. Both ways of finishing with results post an event of type 97 carrying the recorded
 * tributes before closing the activity.
 */
package britenex.buddha.gongxiu.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MeritValueDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.gongxiu.adapter.GongXiuNFViewPagerAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GongFoFragment extends BaseFragment {

    @Bind(R.id.gongxiu_close)
    TextView mGongxiuClose;
    @Bind(R.id.gongxiu_jump)
    TextView mGongxiuJump;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.fl_temple_tribute)
    FrameLayout mTempleTributeLayout;
    @Bind(R.id.recycler_view)
    RefreshRecyclerView mTributeRecyclerView;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_left)
    ImageView lightLeft;
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangXiang;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView lightRight;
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
    @Bind(R.id.fo_tang_start_btn)
    TextView templeLifo;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mHuiXiangBtn;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mChanHuiBtn;

    private IndicatorViewPager indicatorViewPager;
    private FoTangTributeAdapter tributeAdapter;

    //供品槽位标记
    private boolean[] slotFlags = {false, false, false, false, false};
    /**
     * Filled by initData and read by onViewClicked, so each list stays null until the view has
     * been created.
     */
    public List<TributeBean> incenseTributes;
    public List<TributeBean> fruitTributes;
    public List<TributeBean> flowerTributes;
    //已上供品
    private List<TributeBean> offeredTributes = new ArrayList<>();

    /**
     * Cleared when the second button of the finish dialog is pressed.
     */
    private boolean canPromptFinish = true;
    /**
     * These ids are compared with getTributeTypeId of a picked bean and are also stored as the
     * adapter's selected index, which records which list the picker is showing.
     */
    static final int TRIBUTE_TYPE_INCENSE = 1;
    static final int TRIBUTE_TYPE_FRUIT = 3;
    static final int TRIBUTE_TYPE_FLOWER = 4;

    /**
     * Each flag turns true when a tribute of its type is picked; after that, taps on the matching
     * altar item return at once, so a type can only be offered while its flag is false.
     */
    private boolean incenseOffered = false;
    private boolean flowerOffered = false;
    private boolean fruitOffered = false;

    /**
     * Scans from index 0 and returns the first slot whose flag is false; for example {true, true,
     * false, false, false} gives 2. When all five are taken, or the scan throws, it falls back to
     * 4, the last index.
     */
    private int findFirstFreeSlot() {
        try {
            for (int i = 0; i < slotFlags.length; i++) {
                if (!slotFlags[i]) return i;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 4;
    }
    /**
     * Renames the jump button to the finish title and hides the close button, so the remaining way
     * out from the screen goes through the jump button, which posts the results.
     */
    private void showFinishDialog() {
        try {
            mGongxiuJump.setText(getResources().getString(R.string.app_title_finish));
            mGongxiuClose.setVisibility(View.GONE);
            DialogManage dialogManage = new DialogManage();
            dialogManage.showTwoButtonDialog(getActivity(), getResources().getString(R.string.gf_finish),
                    getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                    new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onFirstClick() {
                            // Does the same as the jump button: hands the offered tributes on in a
                            // type-97 event, then closes the activity.
                            EventBus.getDefault().post(new EventBusMessage(97, offeredTributes));
                            getActivity().finish();
                        }

                        @Override
                        public void onSecondClick() {
                            canPromptFinish = false;
                        }
                    });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * The parameters shadow the fields of the same names, so this works on whatever views are
     * passed in. The frame animation resource has to be set before the cast, because getDrawable
     * only returns an AnimationDrawable after that; any other drawable would throw
     * ClassCastException, which is caught and reported.
     */
    private void startLightFlames(ImageView mFoTangLightLeftFlame, ImageView mFoTangLightRightFlame) {
        try {
            mFoTangLightLeftFlame.setImageResource(R.drawable.animation_fotang_light);
            AnimationDrawable animationDrawable = (AnimationDrawable) mFoTangLightLeftFlame.getDrawable();
            animationDrawable.start();
            mFoTangLightLeftFlame.setVisibility(View.VISIBLE);

            mFoTangLightRightFlame.setImageResource(R.drawable.animation_fotang_light);
            AnimationDrawable heartAnim = (AnimationDrawable) mFoTangLightRightFlame.getDrawable();
            heartAnim.start();
            mFoTangLightRightFlame.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }
    /**
     * Loads the incense frame animation into the view's image and starts it, using the same
     * set-then-cast order as the lamp flames.
     */
    private void startIncenseAnimation(ImageView mFoTangXiang) {
        try {
            mFoTangXiang.setImageResource(R.drawable.animation_fotang_xiang);
            AnimationDrawable animationDrawable = (AnimationDrawable) mFoTangXiang.getDrawable();
            animationDrawable.start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    public static GongFoFragment newInstance() {
        return new GongFoFragment();
    }

    /**
     * The smoke animation is set as the background, not the image source, so it is read back with
     * getBackground before starting.
     */
    private void startSmokeAnimation() {
        try {
            mFoTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
            AnimationDrawable smoke = (AnimationDrawable) mFoTangXiangSmoke.getBackground();
            smoke.start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Wires the tab indicator to the view pager and loads the three tribute lists. The indicator
     * tints the selected tab gold at 17.6 and the others black at 16.
     */
    private void initData() {
        mIndicator.setScrollBar(new LayoutBar(getContext(), R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int indicatorcolor = getResources().getColor(R.color.color_ffccad52);
        int black = getResources().getColor(R.color.black);
        mIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(indicatorcolor, black).setSize(17.6f, 16));
        indicatorViewPager = new IndicatorViewPager(mIndicator, mViewpager);
        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // while swiping.
        indicatorViewPager.setPageOffscreenLimit(5);
        GongXiuNFViewPagerAdapter gongXiuViewPagerAdapter = new GongXiuNFViewPagerAdapter(getContext(), getActivity().getSupportFragmentManager());
        indicatorViewPager.setAdapter(gongXiuViewPagerAdapter);

        TributeBeanDao tributeBeanDao = new TributeBeanDao(getContext());
        MeritValueDao meritValueDao = new MeritValueDao(getContext());
        // Each query takes the merit DAO as well as the type id, so the lists depend on both
        // tables.
        incenseTributes = tributeBeanDao.getSortedByType(TRIBUTE_TYPE_INCENSE, meritValueDao);
        fruitTributes = tributeBeanDao.getSortedByType(TRIBUTE_TYPE_FRUIT, meritValueDao);
        flowerTributes = tributeBeanDao.getSortedByType(TRIBUTE_TYPE_FLOWER, meritValueDao);
    }

    /**
     * Must run after initView, because it attaches the pick listener to the adapter that initView
     * creates.
     */
    private void initEvent() {
        tributeAdapter.setOnTributeClickListener(new FoTangTributeAdapter.MOtemClickListener() {
            @Override
            public void onTributeClick(TributeBean bean) {
                try {
                    // Applies the picked bean's image, chosen by its id, to every view the adapter
                    // currently holds.
                    for (ImageView view : (List<ImageView>) tributeAdapter.getImageViews()) {
                        Utils.setLevelImage(bean.getId(),view);

                        // Swapping in an empty list clears the choices once a tribute has been
                        // picked.
                        tributeAdapter.setTributes(new ArrayList<>());
                    }
                    offeredTributes.add(bean);
                    switch (bean.getTributeTypeId()) {
                        case TRIBUTE_TYPE_FLOWER:
                            flowerOffered = true;
                            break;
                        case TRIBUTE_TYPE_FRUIT:
                            fruitOffered = true;
                            break;
                        case TRIBUTE_TYPE_INCENSE:
                            // Only incense has a visible effect here: the smoke view is shown and
                            // its animation started.
                            mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                            startSmokeAnimation();
                            incenseOffered = true;
                            break;
                        default:
                            break;
                    }
                    // The tip and dialog come only once all three flags are true; for example,
                    // picking incense, then fruit, leaves flowers false and nothing shows, and a
                    // later flower pick triggers both.
                    if (incenseOffered && flowerOffered&& fruitOffered){
                        showToast(getString(R.string.gong_ping_wan_tip));
                        showFinishDialog();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    /**
     * Sets the static altar images, starts the halo and flame animations, then builds the tribute
     * picker. The adapter starts with a null list and is filled only when an altar item is tapped.
     */
    private void initView() {
        mFoTangFoxiang.setImageResource(R.drawable.foxiang_amituofo1);
        mFoTangHuapingLeft.setImageResource(R.drawable.flower_bg);
        mFoTangHuapingRight.setImageResource(R.drawable.flower_bg);
        mFotangPanziLeft.setImageResource(R.drawable.fruit_bg);
        mFoTangPanziRight.setImageResource(R.drawable.fruit_bg);
        mFoTangXiang.setImageResource(R.drawable.candler_bg);
        startCircleAnimations();
        startLightFlames(mFoTangLightLeftFlame, mFoTangLightRightFlame);
        setDecorBackgrounds();
        LinearLayoutManager basLayoutManager = new LinearLayoutManager(getContext());
        basLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tributeAdapter = new FoTangTributeAdapter<>(getContext(), null);
        // RecyclerMode.NONE is passed so the picker is set up in that mode rather than another.
        RecyclerViewManager recyclerViewManager = RecyclerViewManager.with(tributeAdapter, basLayoutManager).setMode(RecyclerMode.NONE);
        recyclerViewManager.into(mTributeRecyclerView, getContext());
    }

    /**
     * Each rotating view gets its own Animation instance loaded from resources, so the three can
     * run independently.
     */
    public void startCircleAnimations() {
        try {
            mFoTangCircleLayout.setVisibility(View.VISIBLE);
            Animation circleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
            mFoTangCircleImage.startAnimation(circleAnim);
            Animation guangRotate = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
            mFoTangGuangRotate.startAnimation(guangRotate);
            Animation guangRotate2 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
            mFoTangGuangRotate2.startAnimation(guangRotate2);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Resets the frame animation of each decoration with the same resource that initView assigned
     * to it.
     */
    public void setDecorBackgrounds() {
        Utils.resetFrameAnimation(mFoTangHuapingLeft, R.drawable.flower_bg);
        Utils.resetFrameAnimation(mFoTangHuapingRight, R.drawable.flower_bg);
        Utils.resetFrameAnimation(mFotangPanziLeft, R.drawable.fruit_bg);
        Utils.resetFrameAnimation(mFoTangPanziRight, R.drawable.fruit_bg);
        Utils.resetFrameAnimation(mFoTangXiang, R.drawable.candler_bg);
    }

    /**
     * Inflates without a parent, binds the annotated views and registers for events; onDestroyView
     * undoes the binding and registration in turn.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_gongfo, null);
        ButterKnife.bind(this, view);
        // Registration needs at least one @Subscribe method in this class, which onEventMainThread
        // provides.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * With no thread mode given, EventBus calls this on the posting thread, whatever the method
     * name suggests.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            message.getType();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The order is fixed: initView creates the adapter, initData loads the lists, and initEvent
     * then attaches the listener to that adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * Close leaves without posting anything, while jump posts the offered tributes first. Each
     * altar item works as a toggle for its own tribute type: tapping a plate opens the fruit list
     * (index 3); tapping either plate again while that list is showing hides it; tapping a vase
     * instead swaps in the flower list (index 4) and highlights both vases.
     */
    @OnClick({R.id.gongxiu_close, R.id.gongxiu_jump, R.id.fo_tang_xiang, R.id.fo_tang_huaping_right,
            R.id.fo_tang_huaping_left, R.id.fo_tang_panzi_right, R.id.fotang_panzi_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gongxiu_close:
                getActivity().finish();
                break;
            case R.id.gongxiu_jump:
                EventBus.getDefault().post(new EventBusMessage(97, offeredTributes));
                getActivity().finish();
                break;
            case R.id.fo_tang_xiang:
                // A type that is already offered ignores further taps and leaves the picker as it
                // is.
                if (incenseOffered) {
                    return;
                }
                // Hides the picker only when it is showing and its selected index is incense;
                // otherwise execution falls through to open the incense list.
                if (Utils.isVisibleAndNotEmpty(mTributeRecyclerView, tributeAdapter)) {
                    if (tributeAdapter.getSelectedIndex() == TRIBUTE_TYPE_INCENSE) {
                        mTributeRecyclerView.setVisibility(View.GONE);
                        break;
                    }
                }
                mTributeRecyclerView.setVisibility(View.VISIBLE);
                tributeAdapter.setTributes(incenseTributes);
                tributeAdapter.setSelectedIndex(TRIBUTE_TYPE_INCENSE);
                // Passes the incense view to the adapter, which receives the picked tribute's
                // image in the pick listener.
                tributeAdapter.setHighlightViews(TRIBUTE_TYPE_INCENSE, mFoTangXiang);
                break;
            case R.id.fotang_panzi_left:
            case R.id.fo_tang_panzi_right:
                if (fruitOffered) {
                    return;
                }
                if (Utils.isVisibleAndNotEmpty(mTributeRecyclerView, tributeAdapter)) {
                    if (tributeAdapter.getSelectedIndex() == TRIBUTE_TYPE_FRUIT) {
                        mTributeRecyclerView.setVisibility(View.GONE);
                        break;
                    }
                }
                mTributeRecyclerView.setVisibility(View.VISIBLE);
                tributeAdapter.setSelectedIndex(TRIBUTE_TYPE_FRUIT);
                tributeAdapter.setTributes(fruitTributes);
                // Both fruit plates are passed, so a single pick updates the two of them.
                tributeAdapter.setHighlightViews(TRIBUTE_TYPE_FRUIT, mFotangPanziLeft, mFoTangPanziRight);
                break;
            case R.id.fo_tang_huaping_right:
            case R.id.fo_tang_huaping_left:
                if (flowerOffered) {
                    return;
                }

                if (Utils.isVisibleAndNotEmpty(mTributeRecyclerView, tributeAdapter)) {
                    if (tributeAdapter.getSelectedIndex() == TRIBUTE_TYPE_FLOWER) {
                        mTributeRecyclerView.setVisibility(View.GONE);
                        break;
                    }
                }
                mTributeRecyclerView.setVisibility(View.VISIBLE);
                tributeAdapter.setSelectedIndex(TRIBUTE_TYPE_FLOWER);
                tributeAdapter.setTributes(flowerTributes);
                // Both vases are passed, so a single flower pick updates the two of them.
                tributeAdapter.setHighlightViews(TRIBUTE_TYPE_FLOWER, mFoTangHuapingLeft, mFoTangHuapingRight);

                break;
            default:
                break;
        }
    }
}
