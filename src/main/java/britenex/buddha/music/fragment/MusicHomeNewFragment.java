/*
 * Builds a music home screen: a three-column grid of recommended sheets on top, shortcut buttons,
 * and a tabbed pager of MusicTypeFragment pages below. onCreateView inflates the layout, binds
 * views through ButterKnife and then calls initData, which wires the sheet presenter and adapter
 * and sets up the tab indicator and pager. The presenter loads sheets asynchronously and calls
 * back showSheets, which pushes its list into the grid adapter. Clicks on sheets and shortcut
 * buttons post EventBusMessage codes to the default EventBus instead of navigating directly, so
 * another subscriber must handle them.
 */
package britenex.buddha.music.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.music.adapter.MusicSheetNewAdapter;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetV;
import britenex.buddha.music.presenter.MusicSheetRecomPresenter;
import britenex.buddha.view.MyViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both sheet view interfaces, but only showSheets does any work; the other callbacks
 * are empty.
 */
public class MusicHomeNewFragment extends BaseFragment implements IMusicMySheetV, IMusicSheetV {


    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.music_type_layout)
    LinearLayout musicTypeLayout;
    @Bind(R.id.guess_like_layout)
    LinearLayout guessLikeLayout;
    @Bind(R.id.recommended_daily_layout)
    LinearLayout recommendedDailyLayout;
    @Bind(R.id.music_rank_layout)
    LinearLayout musicRankLayout;
    @Bind(R.id.head_recycleview)
    RecyclerView mHeadRecycleview;
    @Bind(R.id.recomend_tag)
    ImageView recomendTag;
    @Bind(R.id.song_sheet)
    RelativeLayout songSheet;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    MyViewPager viewPager;

    /**
     * Built from tabTitles and tabFragments, so titles and fragments are paired by list index.
     */
    private MusicHomeNewPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private int initialPage=1;

    private MusicSheetNewAdapter sheetAdapter;
    private MusicSheetRecomPresenter sheetPresenter;

    /**
     * Ignores the list and cache flag passed in and reloads the adapter from the presenter's own
     * list.
     */
    @Override
    public void showSheets(List<SoundSheetModel> musicSheetModels, boolean isCache) {
        sheetAdapter.refreshData(sheetPresenter.getList());
    }
    @Override
    public void showSheets2(List<SoundSheetModel> musicSheetModels, boolean isCache) {

    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showError2() {

    }

    /**
     * Requires the ButterKnife-bound views to be set, since it configures mHeadRecycleview,
     * magicIndicator and viewPager directly.
     */
    public void initData() {
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        sheetPresenter=new MusicSheetRecomPresenter(getContext(),this);
        // A tapped grid item is posted to EventBus with code 212 and the sheet model; the cast
        // assumes the adapter passes a SoundSheetModel as item.
        sheetAdapter=new MusicSheetNewAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                SoundSheetModel model= (SoundSheetModel) item;
                EventBus.getDefault().post(new EventBusMessage(212,model));
            }
        });
        mHeadRecycleview.setLayoutManager(new GridLayoutManager(getContext(),3));
        mHeadRecycleview.setAdapter(sheetAdapter);
        // Starts the load whose result arrives in showSheets; the adapter must already be set so
        // the refresh has a target.
        sheetPresenter.refresh(6);
        // Titles come from the music_type string array; nine fragments are added below, and tab i
        // shows title i over fragment i, so the array order must match the fragment order.
        String[] musicTypes = getResources().getStringArray(R.array.music_type);
        for (int i = 0; i < musicTypes.length; i++) {
            tabTitles.add(musicTypes[i]);
        }
        // The ids given to newInstance decide what each tab page shows and are kept in the same
        // order as the titles.
        tabFragments.add(MusicTypeFragment.newInstance(-1));
        tabFragments.add(MusicTypeFragment.newInstance(1));
        tabFragments.add(MusicTypeFragment.newInstance(-2));
        tabFragments.add(MusicTypeFragment.newInstance(-3));
        tabFragments.add(MusicTypeFragment.newInstance(4));
        tabFragments.add(MusicTypeFragment.newInstance(3));
        tabFragments.add(MusicTypeFragment.newInstance(7));
        tabFragments.add(MusicTypeFragment.newInstance(6));
        tabFragments.add(MusicTypeFragment.newInstance(8));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode off lets the tab titles scroll horizontally at their natural widths instead
        // of being stretched to fill the indicator.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, though initData creates tabTitles before the
                // navigator is built.
                return null == tabTitles ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // A white line indicator whose width is fixed at 68 dp via mode 2; its height is
                // set through DensityUtil in dp.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                indicator.setLineHeight(DensityUtil.dp2px(0.0F));
                indicator.setLineWidth(DensityUtil.dp2px(68.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title uses a custom layout; the TextView with id intitle receives the title
                // text and the selection styling.
                commonPagerTitleView.setContentView(R.layout.item_magic_indicator_layout);
                TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.intitle);
                titleText.setText(tabTitles.get(index));
                // Selection state is shown by swapping text colour and rounded background, for
                // example white text on the shape_ccad51_12 drawable when selected, black on white
                // otherwise.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.WHITE);
                        titleText.setBackgroundResource(R.drawable.shape_ccad51_12);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.BLACK);
                        titleText.setBackgroundResource(R.drawable.shape_white_12);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a title jumps the pager to that tab; the reverse direction, pager to
                // indicator, comes from ViewPagerHelper below.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Links pager scroll and selection events to the indicator so the highlighted title
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        pagerAdapter = new MusicHomeNewPagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so neighbouring tabs are not
        // recreated on every swipe.
        viewPager.setOffscreenPageLimit(2);
        // 设置ViewPager默认选中的位置
        viewPager.setCurrentItem(1);
    }

    public void initView() {
    }
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_music_home_new, null);
        // Binding must come before initData, which dereferences the bound view fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so any later presenter callback that reaches showSheets
        // only touches the adapter, not the views.
        ButterKnife.unbind(this);
    }

    /**
     * The ids listed here match the five views the binder attaches click listeners to.
     */
    @OnClick({R.id.music_type_layout, R.id.guess_like_layout, R.id.recommended_daily_layout, R.id.music_rank_layout,R.id.song_sheet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.music_type_layout:
            // Falls through to share the music_type_layout branch, so both views post code 213
            // with argument 0.
            case R.id.song_sheet:
                EventBus.getDefault().post(new EventBusMessage(213,0));

                break;
            case R.id.guess_like_layout:
                //猜你喜欢
                EventBus.getDefault().post(new EventBusMessage(374));
                break;
            case R.id.recommended_daily_layout:
                //每日听经
                EventBus.getDefault().post(new EventBusMessage(373));
                break;
            case R.id.music_rank_layout:
                //音乐排行榜
                EventBus.getDefault().post(new EventBusMessage(217));
                break;
        }
    }


}
