/*
 * Shows photos decoded from a JSON intent extra in a ViewPager, one ImageView per page, with
 * "current/total" in the title. In preview mode a delete button removes the shown photo and posts
 * the remaining list on the default EventBus. Removing the last photo closes the screen.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the chosen photos ("images_lists", the media list as JSON). In preview mode
 * ("images_preview_mode") the shown photo can be removed; the remaining list goes back to the
 * publish screen as event 109.
 */
public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener {
    private List<MediasItem> items = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView mTitleName;
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        String json = getIntent().getStringExtra("images_lists");
        // A missing or empty extra, or JSON that decodes to null, leaves items empty. The pager
        // then has no pages and the title is blank.
        if (!TextUtils.isEmpty(json)) {
            List<MediasItem> list = new Gson().fromJson(json, new TypeToken<List<MediasItem>>() {
            }.getType());
            if (list != null) items.addAll(list);
        }
        boolean previewMode = getIntent().getBooleanExtra("images_preview_mode", false);
        mTitleName = (TextView) findViewById(R.id.title_name);
        TextView deleteText = (TextView) findViewById(R.id.title_text1);
        // Outside preview mode the delete button is hidden, so its click branch is not reached.
        deleteText.setVisibility(previewMode ? View.VISIBLE : View.GONE);
        deleteText.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.photo_preview_viewpager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh ImageView loaded from the media path at that position.
                // destroyItem removes it again, and isViewFromObject matches the view itself.
                ImageView imageView = new ImageView(PhotoPreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoadingManage.loadDefault(PhotoPreviewActivity.this, items.get(position).getMediaPath(), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page. Without
                // it, the pager would keep the views of old positions after a removal and could
                // still show the deleted photo.
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        showIndex();
    }

    private void showIndex() {
        // The pager index is 0-based, so the second of five photos reads "2/5".
        mTitleName.setText(items.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + items.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                if (items.isEmpty()) return;
                items.remove(mViewPager.getCurrentItem());
                // The event carries a copy, so later removals here do not change a list a receiver
                // already holds.
                EventBus.getDefault().post(new EventBusMessage(109, new ArrayList<>(items)));
                // Removing the last photo still posts the empty list before closing, so the
                // receiver learns that nothing remains.
                if (items.isEmpty()) {
                    finish();
                    return;
                }
                // This rebuilds the pages and recounts the title, so deleting one of five photos
                // leaves a total of 4.
                adapter.notifyDataSetChanged();
                showIndex();
                break;
        }
    }
}
