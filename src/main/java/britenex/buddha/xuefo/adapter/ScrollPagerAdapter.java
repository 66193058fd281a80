/*
 * Supplies the pages of a banner carousel that looks endless: getCount reports Integer.MAX_VALUE
 * and instantiateItem folds each pager position back onto the banner list with a modulo. Each call
 * inflates a fresh page, loads the banner logo with Glide and attaches a click listener. A click
 * passes the banner's fields to SchemaUtil for navigation, then posts a click count in the
 * background through GetClickById. The inflated view is the page key, so destroyItem and
 * isViewFromObject work on it directly.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

public class ScrollPagerAdapter extends PagerAdapter {

    private List<StudyBannerBean> banners;
    private ImageView[] bannerViews;
    private Context context;
    private AsyncTask clickTask;
  

    /**
     * Keeps the caller's list by reference, so later changes to that list are seen by
     * instantiateItem.
     */
    public ScrollPagerAdapter(Context context, List<StudyBannerBean> bannerList) {
        this.banners = bannerList;
        this.context = context;

        bannerViews = new ImageView[bannerList.size()];

        for (int i = 0; i < banners.size(); i++) {
            bannerViews[i] = new ImageView(context);
          
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A near-unlimited count lets the pager keep scrolling in both directions; positions are
        // mapped into range in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, position 7 gives index 1. An empty list makes this modulo throw
        // ArithmeticException.
        final int index = position % banners.size();
        // Inflated without a parent, so the page must be attached by hand with addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, null);
        ImageView imgBanner = view.findViewById(R.id.banner_view);
      
        // A load failure is only reported; the page still gets its click listener and is added to
        // the container.
        try {
            imgBanner.setBackgroundResource(R.drawable.shape_ffffffff_4444);
            imgBanner.setScaleType(ImageView.ScaleType.FIT_XY);
            // The logo URL goes through RefererManage.buildRefererUrl first. Glide caches on disk,
            // cross-fades over 500 ms, then applies a center crop followed by rounded corners of
            // radius 4.
            Glide.with(context).load(RefererManage.buildRefererUrl(
            		banners.get(index).getLogoUrl()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(500).transform(new CenterCrop(context), new GlideRoundTransform(context,4)).into(imgBanner);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SchemaUtil.handleSchemaJump(context, banners.get(index).getId(), banners.get(index).getIsMustLogin(), banners.get(index).getTypeId(),
                            banners.get(index).getToUrl(), banners.get(index).getShareUrl(), banners.get(index).getTitle(), banners.get(index).getContents(),
                            banners.get(index).getToId(), banners.get(index).getToModel(), true);
                    // The count request runs only if the schema jump above did not throw; each
                    // click starts a new task on a newly created cached thread pool.
                    int id = banners.get(index).getId();
                    //点击量统计
                    clickTask = new GetClickById().executeOnExecutor(Executors.newCachedThreadPool(), id);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        container.addView(view);

        return view;
    }


    /**
     * 统计 点击量
     */
    private class GetClickById extends AsyncTask<Integer, Void, String> {


        @Override
        protected String doInBackground(Integer... integers) {
            int id = integers[0];

            // Posts the GetBannerClickById request for this banner id and returns the response
            // result as a String.
            return new DataHandle<>(new String()).appCallPost(AppCallPost.GetBannerClickById(id), new TypeToken<String>() {
            }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(String analysisId) {
            super.onPostExecute(analysisId);
        }

    }

}
