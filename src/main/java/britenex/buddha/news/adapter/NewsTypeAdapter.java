/*
 * Binds a list of NewsBean items into RecyclerView news cards inflated from item_news_wife. Each
 * card shows a title, a dotted publish date, a read count and up to three cover images, laid out
 * by how many media the item carries. refreshData replaces the adapter's own list and triggers a
 * full rebind. MyViewHolder caches the card's views once, and onBindViewHolder fills them on every
 * bind. Tapping a card opens NewsDetail, then starts an AddNewsClickLog task that posts the item
 * id and a device id through DataHandle and AppCallPost off the main thread.
 */
package britenex.buddha.news.adapter;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import taobe.tec.jcc.JChineseConvertor;

public class NewsTypeAdapter extends RecyclerView.Adapter<NewsTypeAdapter.MyViewHolder> {

    private Context context;
    /**
     * Adapter-owned backing list, changed only by refreshData; it starts empty, so getItemCount
     * returns 0 until the first refresh.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Holds the task from the most recent tap; every tap replaces it with a newly started task.
     */
    private AsyncTask clickLogTask;

    /**
     * The context is kept for the adapter's lifetime and used for inflation, dp conversion, image
     * loading and starting NewsDetail.
     */
    public NewsTypeAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent is still
        // passed so the layout's root LayoutParams are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_wife, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The news item is captured as a final local so the click listener below refers to this
        // bind's item, not to whatever the holder shows later.
        final NewsBean news = newsList.get(position);
        String title = news.getTitle();
        // Outside release builds, the displayed title is converted with JChineseConvertor.s2t; if
        // conversion throws, the original title is kept. The click extras below still send the
        // unconverted title.
        if (!Config.isRelease) {
            try {
                title = JChineseConvertor.getInstance().s2t(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole bind shares one try block: an exception partway through goes to
        // ExCatch.catchUpLoad, and the views not yet set keep whatever a previous binding left in
        // them.
        try {
            holder.timeText.setText(TimeUtil.toDotDate(news.getPubTime()));
            // Label is a fixed prefix followed by Utils.formatWanCount applied to the item's total
            // clicks.
            holder.readNum.setText("\u9605\u8bfb" + Utils.formatWanCount(context, news.getTotalClick()));
            holder.titleText.setText(title);

            // A fresh listener is installed on every bind so a recycled row never opens the item
            // it showed before.
            holder.llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, NewsDetail.class);
                        // The id and type id travel under these key names, so the receiving screen
                        // must read the same keys.
                        intent.putExtra("sanskritSoundTypeId1", news.getId());
                        intent.putExtra("sanskritSoundTypeId2", news.getNewsTypeId());
                        intent.putExtra("name", news.getTitle());
                        context.startActivity(intent);

                        // Falls back to an empty string when getDeviceId2 returns null or empty,
                        // so doInBackground always gets a non-null String as its second argument.
                        String deviceId2 = "";
                        if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
                            deviceId2 = Utils.getDeviceId2();
                        }
                        // Navigation is started before the log request, so a slow or failing
                        // request cannot hold it up. Each tap runs the task on a newly created
                        // cached thread pool, and the argument order (Integer id, then String
                        // device id) must match the casts in doInBackground.
                        clickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.
                                        newCachedThreadPool(),
                                news.getId(), deviceId2);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });

            // The media count chooses the layout: 1 gives one slot at 200dp, 2 gives two slots at
            // 80dp, 3 or more give three slots at 80dp. Null or empty media falls through to the
            // logo branch.
            List<Media> medias = news.getMedias();
            LinearLayout container = holder.container;
            // The container's current LayoutParams object is edited and then set back, which is
            // what makes the new height take effect.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            //有封面图的
            if (medias != null && medias.size() > 0) {
                switch (medias.size()) {
                    case 1:
                        params.height = Utils.dpToPx(context, 200f);
                        container.setLayoutParams(params);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        //显示视频标志
                        if (news.getNewsTypeId() == 640) {
                            holder.play.setVisibility(View.VISIBLE);
                        } else {
                            holder.play.setVisibility(View.GONE);
                        }
                        // A null or empty picUrl shows the bundled default_image instead of
                        // calling the image loader.
                        if (("").equals(medias.get(0).getPicUrl()) || medias.get(0).getPicUrl() == null) {
                            holder.image1.setImageResource(R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(0).getPicUrl(), holder.image1,
                                    new GlideRoundTransform(context, 4));
                        }
                        container.setVisibility(View.VISIBLE);
                        // The second and third slots and their badges are hidden explicitly
                        // because this holder may have been recycled from a row with more images.
                        holder.image2Layout.setVisibility(View.GONE);
                        holder.play1.setVisibility(View.GONE);
                        holder.image3Layout.setVisibility(View.GONE);
                        holder.play2.setVisibility(View.GONE);
                        break;
                    case 2:
                        // Two media, for example, give two side-by-side slots in an 80dp-high
                        // container, with the third slot hidden.
                        params.height = Utils.dpToPx(context, 80f);
                        container.setLayoutParams(params);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        //显示视频标志
                        if (news.getNewsTypeId() == 640) {
                            holder.play.setVisibility(View.VISIBLE);
                        } else {
                            holder.play.setVisibility(View.GONE);
                        }
                        if (("").equals(medias.get(0).getPicUrl()) || medias.get(0).getPicUrl() == null) {
                            holder.image1.setImageResource(R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(0).getPicUrl(), holder.image1,
                                    new GlideRoundTransform(context, 4));
                        }
                        container.setVisibility(View.VISIBLE);
                        holder.image2Layout.setVisibility(View.VISIBLE);
                        //显示视频标志
                        if (news.getNewsTypeId() == 640) {
                            holder.play1.setVisibility(View.VISIBLE);
                        } else {
                            holder.play1.setVisibility(View.GONE);
                        }
                        if (("").equals(medias.get(1).getPicUrl()) || medias.get(1).getPicUrl() == null) {
                            holder.image2.setImageResource(R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(1).getPicUrl(), holder.image2,
                                    new GlideRoundTransform(context, 4));
                        }
                        // Without this, a holder reused from a three-image row would still show a
                        // stale third image.
                        holder.image3Layout.setVisibility(View.GONE);
                        break;
                    case 3:
                    default:
                        // With three or more media, the first three slots are shown, each with its
                        // own badge check.
                        params.height = Utils.dpToPx(context, 80f);
                        container.setLayoutParams(params);
                        container.setVisibility(View.VISIBLE);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        //显示视频标志
                        if (news.getNewsTypeId() == 640) {
                            holder.play.setVisibility(View.VISIBLE);
                        } else {
                            holder.play.setVisibility(View.GONE);
                        }
                        if (("").equals(medias.get(0).getPicUrl()) || medias.get(0).getPicUrl() == null) {
                            holder.image1.setImageResource(R.drawable.default_image);
                        } else {
                            // The first slot here uses the one-argument GlideRoundTransform
                            // constructor, unlike the other slots, which pass 4.
                            ImageLoadingManage.loadCenterCrop(context, medias.get(0).getPicUrl(), holder.image1,
                                    new GlideRoundTransform(context));
                        }
                        holder.image2Layout.setVisibility(View.VISIBLE);
                        //显示视频标志
                        if (news.getNewsTypeId() == 640) {
                            holder.play1.setVisibility(View.VISIBLE);
                        } else {
                            holder.play1.setVisibility(View.GONE);
                        }
                        if (("").equals(medias.get(1).getPicUrl()) || medias.get(1).getPicUrl() == null) {
                            holder.image2.setImageResource(R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(1).getPicUrl(), holder.image2,
                                    new GlideRoundTransform(context, 4));
                        }
                        holder.image3Layout.setVisibility(View.VISIBLE);
                        //显示视频标志
                        if (news.getNewsTypeId() == 640) {
                            holder.play2.setVisibility(View.VISIBLE);
                        } else {
                            holder.play2.setVisibility(View.GONE);
                        }
                        if (("").equals(medias.get(2).getPicUrl()) || medias.get(2).getPicUrl() == null) {
                            holder.image3.setImageResource(R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(2).getPicUrl(), holder.image3,
                                    new GlideRoundTransform(context, 4));
                        }
                        break;
                }
            } else {  //没有封面图的
                // No media: the logo URL, when present, fills slot 1 at the full 200dp height.
                // With no logo, the whole image container is hidden, leaving a text-only card.
                params.height = Utils.dpToPx(context, 200f);
                container.setLayoutParams(params);
                if (TextUtils.isEmpty(news.getLogoUrl())) {
                    holder.image1Layout.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                } else {
                    holder.image1Layout.setVisibility(View.VISIBLE);
                    // Reached only when isEmpty was false, so in practice the logo is loaded
                    // through the else branch.
                    if (("").equals(news.getLogoUrl()) || news.getLogoUrl() == null) {
                        holder.image1.setImageResource(R.drawable.default_image);
                    } else {
                        //显示视频标志
                        if (news.getNewsTypeId() == 640) {
                            holder.play.setVisibility(View.VISIBLE);
                        } else {
                            holder.play.setVisibility(View.GONE);
                        }
                        ImageLoadingManage.loadCenterCrop(context, news.getLogoUrl(), holder.image1,
                                new GlideRoundTransform(context, 4));
                    }
                    container.setVisibility(View.VISIBLE);
                }
                // The extra slots and badges are hidden in this branch whichever logo case ran.
                holder.image2Layout.setVisibility(View.GONE);
                holder.play1.setVisibility(View.GONE);
                holder.image3Layout.setVisibility(View.GONE);
                holder.play2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Clears the list, then copies the given list's elements into the adapter's own list and
     * rebinds every row. Later changes to the caller's list are not seen until the next call. A
     * null argument makes addAll throw after the old contents are already cleared.
     */
    public void refreshData(List<NewsBean> list) {
        newsList.clear();
        newsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding never repeats findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llBg;
        TextView titleText;
        LinearLayout container;
        RelativeLayout image1Layout;
        ImageView image1;
        ImageView play;
        RelativeLayout image2Layout;
        ImageView image2;
        ImageView play1;
        RelativeLayout image3Layout;
        ImageView image3;
        ImageView play2;
        TextView timeText;
        TextView readNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            llBg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
            image1Layout = (RelativeLayout) itemView.findViewById(R.id.image1_layout);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
            play = (ImageView) itemView.findViewById(R.id.play);
            image2Layout = (RelativeLayout) itemView.findViewById(R.id.image2_layout);
            image2 = (ImageView) itemView.findViewById(R.id.image2);
            play1 = (ImageView) itemView.findViewById(R.id.play_1);
            image3Layout = (RelativeLayout) itemView.findViewById(R.id.image3_layout);
            image3 = (ImageView) itemView.findViewById(R.id.image3);
            play2 = (ImageView) itemView.findViewById(R.id.play_2);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            readNum = (TextView) itemView.findViewById(R.id.read_num);
        }
    }

    /**
     * 添加日志浏览数量
     */
    private class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                DataHandle<Integer> httpRequestResult = new DataHandle<>(
                        Integer.MIN_VALUE);
                // The anonymous TypeToken subclass captures Integer as a runtime Type, which is
                // passed to appCallPost as the expected result type.
                Type actionType = new TypeToken<Integer>() {
                }.getType();
                return httpRequestResult.appCallPost
                        (AppCallPost.AddNewsClickLog((Integer) params[0], (String) params[1]),
                                actionType).getResult();

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
        }
    }
}
