/*
 * Shows a tabbed picker: a scroll indicator sits above a view pager, with one tab per entry of the
 * fo_type string array and one BuddhaSelectGDFragment per page. onCreate sets the layout and binds
 * the views. It then calls initView to build the indicator, pager and adapter, and initData to
 * read the bean and id list from the launching intent and register with EventBus. onDestroy
 * unbinds the views and unregisters, and an EventBus message of type 16 closes the screen.
 */
package britenex.buddha.fotang.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.fragment.BuddhaSelectGDFragment;
import britenex.buddha.gc.GCDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuddhaSelectGDActivity extends BaseActivity {
    /**
     * Starts as an empty array, so getCount returns 0 until initView loads the tab titles.
     */
    private String[] foTypes = {};
    private IndicatorViewPager indicatorViewPager;
    private PagerFragmentAdapter pagerAdapter;
    private GDBuddhaBean buddhaBean;
    /**
     * This empty list is replaced in initData by the intent extra, which is null when the extra is
     * absent.
     */
    private ArrayList<Integer> buddhaIds = new ArrayList<>();
    private GCDialog gcDialog;

    private void initData() {
        // Registration is paired with the unregister in onDestroy; without it onEventMainThread
        // never receives messages.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.fo_pu_sa));

        // The extra keys must match the ones the launching screen uses, or both fields end up null
        // and are passed to every page fragment as null.
        buddhaBean = (GDBuddhaBean) getIntent().getSerializableExtra("fo_tang_buddha_bean");
        buddhaIds = (ArrayList<Integer>) getIntent().getSerializableExtra("fo_tang_buddha_list");
    }

    private void initEvent() {

    }

    private void initView() {
        // The shared title bar's extra widgets are hidden, leaving only the back arrow and the
        // title text.
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_view).setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText(getString(R.string.fo_pu_sa));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuddhaSelectGDActivity.this.finish();
            }
        });
        // The titles must be loaded before setAdapter, because the adapter takes its page count
        // and tab labels from foTypes.
        foTypes = getResources().getStringArray(R.array.fo_type);
        mBuddhaselectIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        // Selected tabs are drawn in 0xffccad52 at size 17.6 and unselected tabs in black at size
        // 16, with the indicator blending between them while the user swipes.
        mBuddhaselectIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xffccad52, Color.BLACK).setSize(17.6f, 16));
        indicatorViewPager = new IndicatorViewPager(mBuddhaselectIndicator, mBuddhaselectViewPager);
        // Two pages on each side of the current one are kept alive, so nearby fragments are not
        // recreated when the user swipes between them.
        indicatorViewPager.setPageOffscreenLimit(2);
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
    }

    @NonNull
    private void showTipDialog() {
        // The dialog is stored in gcDialog so that the button's listener can dismiss the same
        // instance.
        gcDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, this.getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, this.getString(R.string.qing_fo_tip_sqy))
                .setText(R.id.gcdialog_btn, this.getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gcDialog.dismiss();
                    }
                });
        gcDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddhaselect);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 16 is acted on; every other message type is ignored.
     */
    @Subscribe()
    public void onEventMainThread(EventBusMessage message) {
        if (16 == message.getType()) {
            finish();
        }
    }


    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Measures the painted bounds of the current text and returns their right edge (left plus
         * width); a null view gives 0.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            int iRet = 0;
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            iRet = bounds.left + bounds.width();
            return iRet;

        }

        /**
         * Converts density-independent pixels to device pixels; for example, 8 dp at a display
         * density of 2.0 gives 16 px.
         */
        public int dipToPix(Context context, int dip) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,context.getResources().getDisplayMetrics());
        }

        @Override
        public int getCount() {
            return foTypes.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(BuddhaSelectGDActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textview = (TextView) convertView;
            textview.setText(foTypes[position]);
            // The label is set before measuring, so the width fits this tab's text. For example, a
            // 100 px text gives 130 px, plus 8 dp (16 px at density 2.0), for a total of 146 px.
            textview.setWidth((int) (getTextWidth(textview) * 1.3f)+dipToPix(BuddhaSelectGDActivity.this,8));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page's fragment receives its index together with buddhaBean and buddhaIds as
            // they stand when the fragment is requested, not when the adapter was built.
            return BuddhaSelectGDFragment.newInstance(position, buddhaBean, buddhaIds);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_UNCHANGED tells the pager that existing fragments keep their
            // positions on a data change, so they are not removed and rebuilt.
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    @Bind(R.id.buddhaselect_indicator)
    ScrollIndicatorView mBuddhaselectIndicator;
    @Bind(R.id.buddhaselect_viewPager)
    ViewPager mBuddhaselectViewPager;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
}
