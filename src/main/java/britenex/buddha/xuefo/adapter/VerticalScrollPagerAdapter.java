/*
 * Supplies the pages of an endless-looking activity carousel. getCount reports Integer.MAX_VALUE
 * and instantiateItem maps each position into the TempleActive list with a modulo. Each call
 * inflates a small banner page and loads the activity picture with Glide. A click opens
 * ActiveDetail for that activity through openActiveDetail. The inflated view doubles as the page
 * key for destroyItem and isViewFromObject.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.temple.ActiveDetail;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class VerticalScrollPagerAdapter extends PagerAdapter {

    private List<TempleActive> activities;
    private ImageView[] itemImages;
    private Context context;
    private AsyncTask clickTask;
  

    /**
     * Stores the caller's list by reference rather than a copy.
     */
    public VerticalScrollPagerAdapter(Context context, List<TempleActive> activities) {
        this.activities = activities;
        this.context = context;

        itemImages = new ImageView[activities.size()];

        for (int i = 0; i < this.activities.size(); i++) {
            itemImages[i] = new ImageView(context);
          
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it detaches exactly that
        // page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Near-unlimited count so scrolling never reaches an end; instantiateItem wraps positions
        // back into the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For 4 activities, position 10 gives index 2. An empty list throws ArithmeticException
        // here.
        final int index = position % activities.size();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_small_banner_item, null);

        ImageView imgActive =  view.findViewById(R.id.banner_view);
        TextView textActive = view.findViewById(R.id.banner_tip);
        try {
            imgActive.setScaleType(ImageView.ScaleType.FIT_XY);

            // Without a picture URL no load is started, and the image keeps whatever the layout
            // gives it.
            if (activities.get(index).getAdPicUrl() != null && !activities.isEmpty()){
                Glide.with(context).load(RefererManage.buildRefererUrl(activities.get(index).getAdPicUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(500).transform(new CenterCrop(context), new GlideRoundTransform(context,4)).into(imgActive);
            }
           
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // The lambda captures the wrapped index, so every copy of a page opens the same activity.
        imgActive.setOnClickListener((view1) -> openActiveDetail(index, view1));
        container.addView(view);
     return view;
    }

    /**
     * Starts ActiveDetail with the activity's id under "Id" and its turn type under
     * "turn_type_id"; any failure is reported to ExCatch instead of propagating.
     */
    private void openActiveDetail(int index, View view) {

        try{
            Intent intent = new Intent(context, ActiveDetail.class);
            intent.putExtra("Id",activities.get(index).getId());
            intent.putExtra("turn_type_id",activities.get(index).getTurnTypeId());
            context.startActivity(intent);    
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
        
    }

}
