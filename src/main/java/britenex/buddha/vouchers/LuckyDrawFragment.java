/*
 * Shows the signed-in user's raffle ticket count and a four-tab pager of ticket lists, with a
 * button that opens the prize screen or, if the user is not logged in, the login screen.
 * onCreateView inflates and binds the views, then posts initView and initData to run 100 ms later.
 * initView builds the child fragments, the tab navigator and the pager. initData starts a
 * background fetch whose result fills walletTotalTv and shows the recharge button. onDestroyView
 * unbinds the views, drops pending setup and cancels the fetch, so setup and results never touch
 * unbound views.
 */
package britenex.buddha.vouchers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.prize.PrizeActivity;
import britenex.buddha.prize.adapter.MyRaffleTicketPagerAdapter;
import britenex.buddha.prize.fragment.AllTicketFragment;
import britenex.buddha.prize.fragment.AvailableTicketFragment;
import britenex.buddha.prize.fragment.OverdueTicketFragment;
import britenex.buddha.prize.fragment.UseTicketFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class LuckyDrawFragment extends BaseFragment {

    @Bind(R.id.wallet_total_tv)
    TextView walletTotalTv;
    @Bind(R.id.wallet_recharge_btn)
    TextView walletRechargeBtn;
    @Bind(R.id.give_number)
    TextView giveNumber;
    @Bind(R.id.give_detail)
    TextView giveDetail;
    @Bind(R.id.right_into)
    ImageView rightInto;
    @Bind(R.id.music_layout)
    LinearLayout musicLayout;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Kept so onDestroyView can cancel the fetch; it is null before initData runs and again after
     * teardown.
     */
    private AsyncTask ticketNumsTask;
    private MusicHomeNewPagerAdapter viewPagerAdapter;
    /**
     * Pages in tab order; index i must match entry i of titleList so each tab title shows its own
     * page.
     */
    private List<Fragment> fragments;
    private AllTicketFragment allTicketFragment;
    private AvailableTicketFragment availableTicketFragment;
    private UseTicketFragment useTicketFragment;
    private OverdueTicketFragment overdueTicketFragment;

    /**
     * Four titles, one for each child fragment that initView adds, in the same order.
     */
    private String[] tabTitles = {"全部", "可用", "已用", "已过期"};
    /**
     * Refilled from tabTitles on each initView and shared by the navigator adapter and the pager
     * adapter, so both report the same tab count.
     */
    private List<String> titleList = new ArrayList<>();
    private MyRaffleTicketPagerAdapter ticketPagerAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment; the delayed setup posted
     * from onCreateView runs on that looper.
     */
    private Handler handler = new Handler();

    /**
     * Runs the fetch on a new cached thread pool rather than AsyncTask's default serial executor,
     * and keeps the returned task for cancellation.
     */
    public void initData() {
        ticketNumsTask = new GetMyTicketNums().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Reads magicIndicator and viewPager, so it must run after ButterKnife.bind; onCreateView
     * ensures this by posting it after binding.
     */
    public void initView() {
        allTicketFragment = new AllTicketFragment();
        availableTicketFragment = new AvailableTicketFragment();
        useTicketFragment = new UseTicketFragment();
        overdueTicketFragment = new OverdueTicketFragment();
        fragments = new ArrayList<>();
        fragments.add(allTicketFragment);
        fragments.add(availableTicketFragment);
        fragments.add(useTicketFragment);
        fragments.add(overdueTicketFragment);
        // Clearing first means a repeated initView leaves four titles rather than eight.
        titleList.clear();
        titleList.addAll(Arrays.asList(tabTitles));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode lays the titles out to share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                indicator.setLineHeight(DensityUtil.dp2px(0));
                indicator.setLineWidth(DensityUtil.dp2px(68));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                pagerTitleView.setContentView(R.layout.item_magic_indicator_layout);
                final TextView title = (TextView) pagerTitleView.findViewById(R.id.intitle);
                title.setText(titleList.get(position));
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected and deselected states swap both the text colour and the
                        // background drawable, so only the current tab uses the highlight style.
                        title.setTextColor(Color.parseColor("#B7641E"));
                        title.setBackgroundResource(R.drawable.shape_f7f1ea);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(Color.parseColor("#666666"));
                        title.setBackgroundResource(R.drawable.shape_ecebeb_14);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the pager is moved here; ViewPagerHelper.bind passes the page
                        // change back to the navigator, which then calls onSelected and
                        // onDeselected.
                        viewPager.setCurrentItem(position);
                    }
                });
                return pagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and page selection to the indicator so that swipes and title
        // clicks keep the two in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Uses the child fragment manager because the ticket pages are nested inside this
        // fragment.
        viewPagerAdapter = new MusicHomeNewPagerAdapter(getChildFragmentManager(), titleList, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps two pages alive on each side of the current one; from page 0, pages 1 and 2 stay
        // built and page 3 is created once page 1 is reached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_licky_draw, null);
        // Binding must come before the delayed initView, which uses the bound views.
        ButterKnife.bind(this, view);
        // Setup runs 100 ms after the view is returned, so the pager and indicator are built after
        // the view exists; if the view is destroyed within that delay, onDestroyView drops it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
                initData();
            }
        }, 100);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Removes the pending initView and initData run so that it cannot fire after the views
        // have been unbound.
        handler.removeCallbacksAndMessages(null);
        if (ticketNumsTask != null) {
            // Cancelling stops onPostExecute from running, so the late result is never written
            // into the cleared fields; passing true also interrupts the worker thread.
            ticketNumsTask.cancel(true);
            ticketNumsTask = null;
        }
    }

    @OnClick({R.id.wallet_recharge_btn})
    public void onViewClicked(View view) {
        // Only the recharge button is registered with this handler, so its id is the only case.
        switch (view.getId()) {
            case R.id.wallet_recharge_btn:
                // A logged-in user goes to PrizeActivity; any other user is sent to LoginActivity.
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), PrizeActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Fetches the ticket count on a worker thread and delivers it to the main thread through
     * onPostExecute.
     */
    private class GetMyTicketNums extends AsyncTask<Void,Void,Integer>{

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                // The anonymous TypeToken subclass captures Integer as the type used to read the
                // response result.
                Type type = new TypeToken<Integer>() {
                }.getType();
                Integer res = new DataHandle<Integer>(0).appCallPost(AppCallPost.GetMyTicketNums(), type).getResult();
                return res.intValue();
            } catch (Exception e) {
                // Failures are reported through ExCatch, and control then falls through to return
                // null.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Integer s) {
            // Runs on the main thread only for a task that was not cancelled; s is the fetched
            // count, so a count of 7 is shown as "7".
            super.onPostExecute(s);
            try {
                walletTotalTv.setText(s + "");
                // The recharge button is made visible only once a fetch result has arrived.
                walletRechargeBtn.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Exceptions from updating the views are reported rather than thrown on the main
                // thread.
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
