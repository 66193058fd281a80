/*
 * Binds a list of NewsBean items to RecyclerView rows. Each row shows a title, a publish date, a
 * read count and up to three images, and opens NewsDetail when it is tapped. refreshData replaces
 * the whole list and triggers a full rebind. onBindViewHolder then chooses the image layout from
 * the number of Media entries and falls back to the item's logo URL when there are none. A tap
 * first starts the detail activity and then posts a click record for that item on a background
 * AsyncTask; exceptions on that path go to ExCatch.catchUpLoad.
 */
package britenex.buddha.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.config.Config;
import britenex.buddha.entity.Media;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 资讯列表
 */

public class NewsAblumDataAdapter extends RecyclerView.Adapter<NewsAblumDataAdapter.MyViewHolder> {

    /**
     * Supplied by the constructor and used to inflate rows, convert dp to pixels, load images and
     * start NewsDetail.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until the first refreshData call, and refreshData is the
     * only method that changes it.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Holds the most recent click-log task; each tap in openNewsDetail replaces it with a newly
     * started one.
     */
    private AsyncTask<Object, Void, Integer> addClickLogTask;
    private ItemClickListener itemClickListener;


    /**
     * Caches the row's views so binding does not search for them again. The three image slots each
     * have a RelativeLayout wrapper, and onBindViewHolder shows or hides a slot through that
     * wrapper's visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bgLayout;
        TextView titleText;
        LinearLayout containerLayout;
        RelativeLayout image1Layout;
        ImageView image1;
        ImageView playIcon1;
        RelativeLayout image2Layout;
        ImageView image2;
        ImageView playIcon2;
        RelativeLayout image3Layout;
        ImageView image3;
        ImageView playIcon3;
        TextView timeText;
        TextView readNumText;

        public MyViewHolder(View view) {
            super(view);
            bgLayout = (LinearLayout) view.findViewById(R.id.ll_bg);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
            image1Layout = (RelativeLayout) view.findViewById(R.id.image1_layout);
            image1 = (ImageView) view.findViewById(R.id.image1);
            playIcon1 = (ImageView) view.findViewById(R.id.play);
            image2Layout = (RelativeLayout) view.findViewById(R.id.image2_layout);
            image2 = (ImageView) view.findViewById(R.id.image2);
            playIcon2 = (ImageView) view.findViewById(R.id.play_1);
            image3Layout = (RelativeLayout) view.findViewById(R.id.image3_layout);
            image3 = (ImageView) view.findViewById(R.id.image3);
            playIcon3 = (ImageView) view.findViewById(R.id.play_2);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            readNumText = (TextView) view.findViewById(R.id.read_num);
        }
    }


    /**
     * The list stays empty until refreshData is called.
     */
    public NewsAblumDataAdapter(Context context,  ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Passes the item's id, type id and title to NewsDetail as intent extras, then starts the
     * click-log request with the item id and the device id.
     */
    private void openNewsDetail(NewsBean news, View v) {
        try {
            Intent intent = new Intent(context, NewsDetail.class);
            intent.putExtra("sanskritSoundTypeId1",news.getId());
            intent.putExtra("sanskritSoundTypeId2",news.getNewsTypeId());
            intent.putExtra("name",news.getTitle());
            context.startActivity(intent);
            String deviceId = Utils.getDeviceId2();
            // A null or empty device id becomes "", so the background task always receives a
            // non-null String as its second parameter.
            if (!TextUtils.isEmpty(deviceId)) {
                deviceId = Utils.getDeviceId2();
            } else {
                deviceId = "";
            }
            //统计添加阅读
            addClickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), news.getId(),deviceId);
        }catch (Exception e){
            // Failures while building the intent, starting the activity or launching the task are
            // reported here and are not thrown into the click handler.
            ExCatch.catchUpLoad(e);
        }

    }


    /**
     * Binding fills the texts, attaches the tap handler and then sets the image area. A
     * RecyclerView reuses holders, so every branch below sets the container height and the
     * visibility of all three slots. Otherwise a row could keep images from the item it showed
     * before.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        NewsBean news = newsList.get(position);
        String title = news.getTitle();
        // In builds where Config.isRelease is false, the title goes through JChineseConvertor's
        // s2t. If that conversion throws, the unconverted title is kept.
        if (!Config.isRelease){
            try {
                title = JChineseConvertor.getInstance().s2t(title);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // An exception anywhere in the rest of binding is only printed. The row can then be left
        // partly bound, for example with its text set but old images still showing.
        try {

            holder.timeText.setText(TimeUtil.toDotDate(news.getPubTime()));
            holder.readNumText.setText("阅读" + Utils.formatWanCount(context, news.getTotalClick()));
            holder.titleText.setText(title);
            /**
             * 打开资讯详情
             */
            holder.bgLayout.setOnClickListener(v -> openNewsDetail(news, v));

            // This may be null or empty; both cases take the logo branch at the end.
            List<Media> listMedia = news.getMedias();

            LinearLayout containerLayout = holder.containerLayout;
            // The same LayoutParams object is changed and assigned back in each branch, so the new
            // height takes effect on the recycled container.
            ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
            // Media counts of one and two have their own case. A list with three or more items
            // uses the last case and shows its first three images.
            if (listMedia!=null&&listMedia.size()>0){
                int size = listMedia.size();
                switch (size){
                    // A single image gets a tall container of 200dp.
                    case 1:
                        layoutParams.height =  Utils.dpToPx(context,200.0F);
                        containerLayout.setLayoutParams(layoutParams);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        // A URL counts as usable only when it is non-null and non-empty. Otherwise
                        // the slot shows the default_image placeholder and no image is loaded.
                        if (!"".equals(listMedia.get(0).getPicUrl())&&listMedia.get(0).getPicUrl()!=null){
                            ImageLoadingManage.loadCenterCrop(context, listMedia.get(0).getPicUrl(), holder.image1, new GlideRoundTransform(context, 4));
                        }else {
                            holder.image1.setImageResource(R.drawable.default_image);
                        }
                        containerLayout.setVisibility(View.VISIBLE);
                        holder.image2Layout.setVisibility(View.GONE);
                        holder.image3Layout.setVisibility(View.GONE);
                        break;
                    case 2:
                        // Two or more images share a short container of 80dp, so the pictures sit
                        // side by side.
                        layoutParams.height =  Utils.dpToPx(context,80.0F);
                        containerLayout.setLayoutParams(layoutParams);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        if (!"".equals(listMedia.get(0).getPicUrl())&&listMedia.get(0).getPicUrl()!=null){
                            ImageLoadingManage.loadCenterCrop(context, listMedia.get(0).getPicUrl(), holder.image1, new GlideRoundTransform(context, 4));
                        }else {
                            holder.image1.setImageResource(R.drawable.default_image);
                        }
                        containerLayout.setVisibility(View.VISIBLE);
                        holder.image2Layout.setVisibility(View.VISIBLE);
                        if (!"".equals(listMedia.get(1).getPicUrl())&&listMedia.get(1).getPicUrl()!=null){
                            ImageLoadingManage.loadCenterCrop(context, listMedia.get(1).getPicUrl(), holder.image2, new GlideRoundTransform(context, 4));
                        }else {
                            holder.image2.setImageResource(R.drawable.default_image);
                        }
                        holder.image3Layout.setVisibility(View.GONE);
                        break;
                    case 3:
                    // Case 3 falls through to default. For example, a size of 4 lands here and
                    // shows medias 0, 1 and 2.
                    default:
                        layoutParams.height =  Utils.dpToPx(context,80.0F);
                        containerLayout.setLayoutParams(layoutParams);
                        containerLayout.setVisibility(View.VISIBLE);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        if (!"".equals(listMedia.get(0).getPicUrl())&&listMedia.get(0).getPicUrl()!=null){
                            ImageLoadingManage.loadCenterCrop(context, listMedia.get(0).getPicUrl(), holder.image1, new GlideRoundTransform(context, 4));
                        }else {
                            holder.image1.setImageResource(R.drawable.default_image);
                        }
                        containerLayout.setVisibility(View.VISIBLE);
                        holder.image2Layout.setVisibility(View.VISIBLE);
                        if (!"".equals(listMedia.get(1).getPicUrl())&&listMedia.get(1).getPicUrl()!=null){
                            ImageLoadingManage.loadCenterCrop(context, listMedia.get(1).getPicUrl(), holder.image2, new GlideRoundTransform(context, 4));
                        }else {
                            holder.image2.setImageResource(R.drawable.default_image);
                        }
                        holder.image3Layout.setVisibility(View.VISIBLE);
                        if (!"".equals(listMedia.get(2).getPicUrl())&&listMedia.get(2).getPicUrl()!=null){
                            ImageLoadingManage.loadCenterCrop(context, listMedia.get(2).getPicUrl(), holder.image3, new GlideRoundTransform(context, 4));
                        }else {
                            holder.image3.setImageResource(R.drawable.default_image);
                        }
                        break;
                }
            }else {
                // With no media, the row uses the same 200dp height as the single-image case and
                // shows the logo in slot 1.
                layoutParams.height =  Utils.dpToPx(context,200.0F);
                containerLayout.setLayoutParams(layoutParams);
                if (TextUtils.isEmpty(news.getLogoUrl())){
                    holder.image1Layout.setVisibility(View.GONE);
                    // Hiding the whole container, and not just slot 1, collapses the image area so
                    // the row shows only its text.
                    containerLayout.setVisibility(View.GONE);
                }else {
                    holder.image1Layout.setVisibility(View.VISIBLE);
                    if (!"".equals(news.getLogoUrl())&&news.getLogoUrl()!=null){
                        ImageLoadingManage.loadCenterCrop(context, news.getLogoUrl(), holder.image1, new GlideRoundTransform(context, 4));
                    }else {
                        holder.image1.setImageResource(R.drawable.default_image);
                    }
                    containerLayout.setVisibility(View.VISIBLE);
                }
                holder.image2Layout.setVisibility(View.GONE);
                holder.image3Layout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_ablum_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }


    /**
     * Posts one click record in the background. params[0] must be the Integer news id and
     * params[1] the String device id. A wrong type fails the cast inside the try, so it is
     * reported and not thrown.
     */
    private class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                // The reply is parsed as an Integer through the TypeToken, and getResult gives the
                // value to return.
                DataHandle<Integer> h = new DataHandle<>(Integer.MIN_VALUE);
                Object[] ma = AppCallPost.AddNewsClickLog((Integer) params[0], (String) params[1]);
                return h.appCallPost(ma, new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // This is reached only when the request or the parsing threw, so a null result means
            // failure.
            return null;
        }

        @Override
        protected void onPostExecute(Integer num) {
            super.onPostExecute(num);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<NewsBean> list) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not affect the adapter until the next refresh. A null list makes addAll throw after
        // the old items have already been cleared. notifyDataSetChanged rebinds every visible row.
        newsList.clear();
        newsList.addAll(list);
        notifyDataSetChanged();
    }
}
