/*
 * Shows the user's collections as two swipeable tabs, a MyMusicCollectFragment and a
 * MySheetCollectFragment, under a title bar whose right-hand text clears everything on the current
 * tab. initData pairs the two fragments with titles from the collect_type array, feeds those
 * titles to a MagicIndicator navigator and links it to the ViewPager so taps and swipes stay in
 * step. Clearing runs one of two AsyncTasks that post a request through DataHandle, toast the
 * outcome and, on success, post an EventBusMessage. onDestroy cancels whichever tasks were
 * started.
 */
package britenex.buddha.music.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.adapter.MyMusicCollectPagerAdapter;
import britenex.buddha.music.fragment.MyMusicCollectFragment;
import britenex.buddha.music.fragment.MySheetCollectFragment;
import britenex.buddha.view.ScaleTransitionPagerTitleView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

public class MyMusicCollectActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView     titleBack;
    @Bind(R.id.title_name)
    TextView      titleName;
    @Bind(R.id.title_img1)
    ImageView     titleImg1;
    @Bind(R.id.title_img2)
    ImageView     titleImg2;
    @Bind(R.id.title_text1)
    TextView      titleText1;
    @Bind(R.id.title_view)
    View          titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout        appTitleLayout;
    @Bind(R.id.magic_indicator)
    MagicIndicator        magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager             viewPager;
    /**
     * fragments and titles are index-aligned: position 0 is MyMusicCollectFragment and position 1
     * is MySheetCollectFragment, and onViewClicked relies on that order to choose which clear task
     * to run.
     */
    private List<Fragment> fragments;
    private List<String>   titles;

    private MyMusicCollectPagerAdapter pagerAdapter;
    private MyMusicCollectFragment musicCollectFragment;
    private MySheetCollectFragment sheetCollectFragment;
    /**
     * Kept only so onDestroy can cancel them; each is overwritten by the next tap on the clear
     * text.
     */
    private AsyncTask soundCollectionClearTask, clearSoundSheetTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_music_collect,false);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    public void initData() {
        musicCollectFragment = new MyMusicCollectFragment();
        sheetCollectFragment = new MySheetCollectFragment();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(musicCollectFragment);
        fragments.add(sheetCollectFragment);
        // The tab count comes from this array, not from fragments, so the array and the fragment
        // list must have the same length to keep tabs and pages matched.
        String[] typetitles = getResources().getStringArray(R.array.collect_type);
        for (int i = 0; i < typetitles.length; i++) {
            titles.add(typetitles[i]);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, 58 dp wide and 2
                // dp tall, rather than at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#C7AE5F"));
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setLineWidth(DensityUtil.dp2px(58));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#CCAD51"));
                titleView.setTextSize(18);
                titleView.setMinScale(0.9f);
                // index is final so the click listener below can move the pager to this tab.
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes page scrolls drive the indicator; with the title click listener above, the
        // two stay in step in either direction.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        pagerAdapter = new MyMusicCollectPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(1);
    }

    public void initView() {
        titleName.setText(getString(R.string.user_home_collection));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setText(getString(R.string.clear_all));
    }


    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        // The back arrow and the title both post EventBusMessage 214 and do not call finish here;
        // the right-hand text clears the current tab.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                EventBus.getDefault().post(new EventBusMessage(214));
                break;
            case R.id.title_text1:
                // Page 0 runs SoundCollectionClear; any other page runs ClearSoundSheet.
                if (viewPager.getCurrentItem() == 0) {
                    // Each tap starts the task on a fresh cached thread pool.
                    soundCollectionClearTask = new SoundCollectionClear().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    clearSoundSheetTask = new ClearSoundSheet().executeOnExecutor(Executors.newCachedThreadPool());
                }
                break;
        }
    }

    private class SoundCollectionClear extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // DataHandle starts with false as its result; the TypeToken gives appCallPost the
                // Boolean type to read the response as, because a generic type cannot be passed as
                // a plain class.
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(false);
                Type type = new TypeToken<Boolean>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.SoundCollectionClear(), type);
                return dataHandle.getResult().booleanValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Reached only after an exception, which has been handed to ExCatch.catchUpLoad; null
            // then reaches onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);
            try {
                // Unboxing flag throws when doInBackground returned null, and the empty catch
                // swallows it, so a failed request shows no toast at all. true shows the success
                // toast and posts EventBusMessage 376; false shows the failure toast.
                if (flag) {
                    Toast.makeText(MyMusicCollectActivity.this, "清空歌曲成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(376));
                } else {
                    Toast.makeText(MyMusicCollectActivity.this, "清空歌曲失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    private class ClearSoundSheet extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                Type typePlanCollect = new TypeToken<Boolean>() {
                }.getType();
                // Same flow as SoundCollectionClear but with the ClearCollectionSoundSheet
                // request; success posts EventBusMessage 377 instead.
                dataHandle = dataHandle.appCallPost(AppCallPost.ClearCollectionSoundSheet(), typePlanCollect);
                return dataHandle.getResult().booleanValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);
            try {
                if (flag) {
                    Toast.makeText(MyMusicCollectActivity.this, "清空歌单成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(377));
                } else {
                    Toast.makeText(MyMusicCollectActivity.this, "清空歌单失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundCollectionClearTask != null) {
            // cancel(true) interrupts a running request and stops onPostExecute from running, so
            // no toast or event fires for a destroyed activity.
            soundCollectionClearTask.cancel(true);
            soundCollectionClearTask = null;
        }
        if (clearSoundSheetTask != null) {
            clearSoundSheetTask.cancel(true);
            clearSoundSheetTask = null;
        }
    }
}
