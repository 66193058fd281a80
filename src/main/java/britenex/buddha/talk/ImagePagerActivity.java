/*
 * Full-screen image viewer built in code: a black FrameLayout holds a ViewPager with one ImageView
 * per URL from the intent, plus a page counter text at the bottom. The pager adapter creates each
 * page on demand, loads its image through ImageLoadingManage, and removes it when the pager
 * releases it. Tapping any image closes the activity. The counter updates on each page change and
 * once after the start page is set, and it shows nothing when the list is empty.
 */
package britenex.buddha.talk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：extra "image_urls" 为图片地址列表，"image_index" 为先显示的一张；
 * 底部显示 "当前/总数"，点图片关闭
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing URL list becomes an empty list, so the pager has no pages and the counter
        // stays blank.
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS) == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // Defaults to the first image; an index outside the list is ignored below.
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The counter sits 24 dp above the bottom, converted to pixels with the screen density;
        // for example, 72 px at density 3.
        params.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, params);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own ImageView, so the object returned by instantiateItem is
                // matched by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                ImageLoadingManage.loadDefault(ImagePagerActivity.this, urls.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position, urls.size());
            }
        });
        // Only an index inside the list is applied; otherwise the pager stays on page 0.
        if (index >= 0 && index < urls.size()) {
            pager.setCurrentItem(index);
        }
        // Needed when the start page is 0: there is no page change, so onPageSelected never sets
        // the counter. With index 2 of 5 this shows 3/5.
        showIndicator(pager.getCurrentItem(), urls.size());
    }

    private void showIndicator(int position, int count) {
        // Positions are 0-based, so position 0 of 4 shows 1/4.
        indicator.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }
}
