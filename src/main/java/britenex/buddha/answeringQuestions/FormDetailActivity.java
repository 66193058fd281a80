/*
 * Shows a two-page form screen, with a tab strip above a ViewPager holding one master fragment and
 * one householder fragment. onCreate inflates the layout, binds the views and then calls initView.
 * initView reads an optional Master from the "data" extra, builds the tab titles and fragments,
 * links the indicator to the pager and attaches the adapter. It then opens the page that matches
 * the record's type id. The return image closes the screen.
 */
package britenex.buddha.answeringQuestions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.answeringQuestions.fragment.HouseholderFormFragment;
import britenex.buddha.answeringQuestions.fragment.MasterFormFragment;
import britenex.buddha.answeringQuestions.pagerAdapter.FormDetailPagerAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Master;
import britenex.buddha.view.ScaleTransitionPagerTitleView;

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

public class FormDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private MasterFormFragment masterFormFragment;
    private HouseholderFormFragment householderFormFragment;
    private List<String> formTitles;
    private List<Fragment> fragments;
    private FormDetailPagerAdapter pagerAdapter;
    /**
     * When a record arrives, at most one of masterData and householderData is set, and it points
     * to the same object as formData. All three stay null when the intent has no "data" extra.
     */
    public Master masterData,householderData,formData;



    /**
     * The bound views must already be set, because title, magicIndicator and viewPager are
     * dereferenced here.
     */
    public void initView() {
        Intent intent = getIntent();
        if (intent != null){
            formData = (Master) intent.getSerializableExtra("data");
            if (formData != null) {
                // A type id of exactly 1001 is filed as masterData, and any other id goes to
                // householderData. The same test picks the opening page further down.
                if (formData.getTypeId() == 1001) {
                    masterData = formData;
                } else {
                    householderData = formData;
                }
            }
        }
        title.setText(getString(R.string.form_detail));
        formTitles=new ArrayList<>();
        fragments=new ArrayList<>();
        masterFormFragment=new MasterFormFragment();
        householderFormFragment=new HouseholderFormFragment();
        fragments.add(masterFormFragment);
        fragments.add(householderFormFragment);
        // The number of tabs comes from this string array through getCount, while the pager
        // adapter gets the two fragments added above, so the tabs are not derived from the
        // fragment count.
        String[] titleArray=getResources().getStringArray(R.array.form_detail);
        for (int i=0;i<titleArray.length;i++)
        {
            formTitles.add(titleArray[i]);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return formTitles == null ? 0 : formTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#D9001B"));
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setLineWidth(DensityUtil.dp2px(68));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scalePagerTitleView = new ScaleTransitionPagerTitleView(context);
                scalePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                scalePagerTitleView.setSelectedColor(Color.parseColor("#A0A0A0"));
                scalePagerTitleView.setTextSize(18);
                scalePagerTitleView.setMinScale(0.9f);
                scalePagerTitleView.setText(formTitles.get(index));
                scalePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that page, and the pager then drives
                        // the indicator through the helper binding.
                        viewPager.setCurrentItem(index);
                    }
                });
                return scalePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        pagerAdapter = new FormDetailPagerAdapter(getSupportFragmentManager(), fragments, formTitles);
        viewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 1, the neighbour of the visible page, which here is the
        // other fragment, is kept alive rather than rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(1);
        // Without a record the pager stays on its default first page. For example, type id 1001
        // selects page 0, and type id 1002 selects page 1.
        if(formData != null){
            if (formData.getTypeId() == 1001) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detail);
        // Binding has to come after setContentView so the ids can be found, and before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        // Only the return image is wired to this handler, so the switch has one case.
        switch (view.getId()){
            case R.id.return_image:
                finish();
                break;
        }
    }

}
