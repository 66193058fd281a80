/*
 * Binds DtoNewsWithMediasBean items into RecyclerView cards inflated from item_news_wife. Each
 * card shows a title, a dotted publish date, a read count and up to three cover images chosen by
 * the item's media count. refreshData swaps in a new list and rebinds everything.
 * onCreateViewHolder creates MyViewHolder, which caches the views, and onBindViewHolder fills them
 * for each position. A tap opens NewsDetail for the item and then runs AddNewsClickLog, which
 * posts the item id and a device id through DataHandle and AppCallPost on a background thread.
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
import britenex.buddha.entity.DtoNewsMediaBean;
import britenex.buddha.entity.DtoNewsWithMediasBean;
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

public class NewsVideoAdapter extends RecyclerView.Adapter<NewsVideoAdapter.MyViewHolder> {

    private Context context;
    /**
     * Owned by the adapter and replaced only through refreshData; empty before the first refresh,
     * so no rows are shown.
     */
    private List<DtoNewsWithMediasBean> videoList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Overwritten on each tap with the task just started.
     */
    private AsyncTask clickLogTask;
    /**
     * The stored context serves inflation, dp conversion, image loading and launching NewsDetail
     * for as long as the adapter lives.
     */
    public NewsVideoAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to parent here; RecyclerView adds it later, and parent only
        // supplies the LayoutParams type.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_wife, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the anonymous click listener captures this exact item at bind time.
        final DtoNewsWithMediasBean news = videoList.get(position);

        String title = news.getTitle();
        // When Config.isRelease is false, the shown title goes through JChineseConvertor.s2t; any
        // exception leaves the original title. The Intent below still uses news.getTitle()
        // unchanged.
        if(!Config.isRelease){
            try {
                title  = JChineseConvertor.getInstance().s2t(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One try wraps the full bind, so a failure is passed to ExCatch.catchUpLoad and any views
        // not reached keep values from the holder's earlier binding.
        try {
            holder.timeText.setText(TimeUtil.toDotDate(news.getPubTime()));
            // A fixed label prefix joined with the click total as formatted by
            // Utils.formatWanCount.
            holder.readNum.setText("\u9605\u8bfb" + Utils.formatWanCount(context, news.getTotalClick()));
            holder.titleText.setText(title);

            // Rebinding installs a new listener each time, keeping the tap target in step with the
            // item currently bound.
            holder.llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, NewsDetail.class);
                        // Key names here must match those read by the receiving screen for the id
                        // and type id.
                        intent.putExtra("sanskritSoundTypeId1", news.getId());
                        intent.putExtra("sanskritSoundTypeId2", news.getNewsTypeId());
                        intent.putExtra("name", news.getTitle());
                        context.startActivity(intent);

                        // An empty string replaces a null or empty device id so the String cast in
                        // doInBackground always gets a value.
                        String deviceId2 = "";
                        if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
                            deviceId2 = Utils.getDeviceId2();
                        }
                        // The activity starts first and logging follows. A new cached thread pool
                        // is created per tap, and the id and device id are passed in the order
                        // doInBackground casts them.
                        clickLogTask=new AddNewsClickLog().executeOnExecutor(Executors.
                                        newCachedThreadPool(),
                                news.getId(),deviceId2);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });

            // Layout by media count: 1 means one slot at 200dp, 2 means two slots at 80dp, 3 or
            // more means three slots at 80dp. A null or empty list uses the logo path.
            List<DtoNewsMediaBean> medias = news.getMedias();
            LinearLayout container = holder.container;
            // Height is written into the existing params and reapplied with setLayoutParams;
            // changing the field alone would not relayout.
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
                        // Null or empty picUrl shows default_image rather than passing a bad URL
                        // to the loader.
                        if (("").equals(medias.get(0).getPicUrl()) || medias.get(0).getPicUrl() == null) {
                            holder.image1.setImageResource(R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(0).getPicUrl(), holder.image1,
                                    new GlideRoundTransform(context, 4));
                        }
                        container.setVisibility(View.VISIBLE);
                        // Hiding the other slots and badges clears leftovers from a recycled
                        // multi-image row.
                        holder.image2Layout.setVisibility(View.GONE);
                        holder.play1.setVisibility(View.GONE);
                        holder.image3Layout.setVisibility(View.GONE);
                        holder.play2.setVisibility(View.GONE);
                        break;
                    case 2:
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
                        // Cleared so a holder last used for three images does not keep showing the
                        // third.
                        holder.image3Layout.setVisibility(View.GONE);
                        break;
                    // With five media, for instance, this branch runs and only indexes 0, 1 and 2
                    // are shown; the rest are ignored.
                    case 3:
                    default:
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
                            // This slot passes only the context to GlideRoundTransform, while the
                            // other slots also pass 4.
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
                // Without media, a logo fills slot 1 at 200dp. If getLogoUrl is empty, the
                // container is hidden entirely, so the card shows only text.
                params.height = Utils.dpToPx(context, 200f);
                container.setLayoutParams(params);
                if (TextUtils.isEmpty(news.getLogoUrl())) {
                    holder.image1Layout.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                } else {
                    holder.image1Layout.setVisibility(View.VISIBLE);
                    // Only reached with a non-empty logo, so the loader path below is the one
                    // taken.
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
                // Both extra slots and their badges stay hidden on every path through this branch.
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
        return videoList.size();
    }

    /**
     * Drops the old items, copies the new list's elements into videoList and rebinds all rows. The
     * caller's later edits are not reflected until called again. Passing null throws from addAll
     * once the list is already empty.
     */
    public void refreshData(List<DtoNewsWithMediasBean> list) {
        videoList.clear();
        videoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so each bind reuses them without further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llBg;
        TextView titleText;
        LinearLayout container;
        RelativeLayout image1Layout;
        ImageView image1,play;
        RelativeLayout image2Layout;
        ImageView image2;
        ImageView play1;
        RelativeLayout  image3Layout;
        ImageView image3;
        ImageView play2;
        TextView  timeText;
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
                // Anonymous TypeToken subclass that yields the runtime Type for Integer, given to
                // appCallPost as the response type.
                Type actionType = new TypeToken<Integer>() {
                }.getType();
                return httpRequestResult.appCallPost
                        (AppCallPost.AddNewsClickLog((Integer) params[0],(String) params[1]),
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
