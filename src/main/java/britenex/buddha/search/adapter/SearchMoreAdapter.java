/*
 * Renders one category's search results as a vertical list, where each item is a JSON string whose
 * "type_id" picks which fields fill the shared row layout. refreshData replaces the whole list and
 * triggers a full rebind. onBindViewHolder parses the item, loads an image through
 * ImageLoadingManage or Glide, and sets the title and subtitle text; it shows the extra
 * text-and-count row only for type "23". Taps hand the position and the raw JSON string back to
 * the ItemClickListener given at construction, so that listener decides what opening an item
 * means.
 */
package britenex.buddha.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchMoreAdapter extends RecyclerView.Adapter<SearchMoreAdapter.MyViewHolder> {

    /**
     * Raw JSON strings, one per row; each must carry a "type_id" string because onBindViewHolder
     * switches on it.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public SearchMoreAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The int parameter is really the view type and is ignored, since every row inflates the
        // same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_more, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Parsing happens on every bind. A malformed string or any missing key throws
            // JSONException and jumps to the catch, so the row keeps whatever the recycled holder
            // showed before and gets no new click listener or divider update.
            JSONObject object = new JSONObject(items.get(position));
            // A type_id matching no case leaves the image and texts as the holder last had them,
            // though the click listener and divider below are still set.
            switch (object.getString("type_id")) {
                case "2":  //共修
                    if (object.getString("BgUrl") != null && !"".equals(object.getString("BgUrl"))) {
                        // A value containing "http" is loaded as is; anything else is treated as a
                        // relative path and prefixed with MainApplication.MEDIA_CDN_URL, so
                        // "img/a.jpg" becomes MEDIA_CDN_URL + "img/a.jpg". An empty value falls
                        // back to the default_image drawable.
                        if (object.getString("BgUrl").contains("http") || object.getString("BgUrl").contains("https")) {
                            ImageLoadingManage.loadCenterCrop(context, object.getString("BgUrl"), holder.image, new GlideRoundTransform(context, 5));
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, MainApplication.MEDIA_CDN_URL + object.getString("BgUrl"), holder.image, new GlideRoundTransform(context, 5));
                        }
                    } else {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    // Every case sets linearLayout visibility explicitly because holders are
                    // recycled; a row last used for type "23" would otherwise keep showing its
                    // content and count views.
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(object.getString("Title"));
                    holder.time.setText("人气值：" + object.getString("MaxOnlineUsers"));
                    break;
                case "3":  //资讯
                    if (object.getString("LogoUrl") != null && !"".equals(object.getString("LogoUrl"))) {
                        // LogoUrl is passed to the loader as given, without the CDN prefixing
                        // applied to BgUrl.
                        ImageLoadingManage.loadCenterCrop(context, object.getString("LogoUrl"), holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(object.getString("Title"));
                    String type;
                    // NewsTypeId is compared against seven fixed codes to pick a label, and any
                    // other code, for example 500, gets the final default label. The label and
                    // CreateTime are then joined with two spaces.
                    if (object.getInt("NewsTypeId") == 0) {
                        type = "推荐";
                    } else if (object.getInt("NewsTypeId") == 100) {
                        type = "法音";
                    } else if (object.getInt("NewsTypeId") == 200) {
                        type = "干货";
                    } else if (object.getInt("NewsTypeId") == 300) {
                        type = "故事";
                    } else if (object.getInt("NewsTypeId") == 610) {
                        type = "入门";
                    } else if (object.getInt("NewsTypeId") == 400) {
                        type = "禅艺";
                    } else if (object.getInt("NewsTypeId") == 640) {
                        type = "视频";
                    } else {
                        type = "综合";
                    }
                    holder.time.setText(type + "  " + object.getString("CreateTime"));
                    break;
                case "7":   //寺院
                    if (object.getString("LogoUrl") != null && !"".equals(object.getString("LogoUrl"))) {
                        ImageLoadingManage.loadCenterCrop(context, object.getString("LogoUrl"), holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(object.getString("Title"));
                    holder.time.setText("人气值：" + object.getString("TotalClick"));
                    break;
                case "23":   //动态
                    if (object.getString("FaceImageCode") != null && !"".equals(object.getString("FaceImageCode"))) {
                        if (object.getString("FaceImageCode").contains("http") || object.getString("FaceImageCode").contains("https")) {
                            ImageLoadingManage.loadCenterCrop(context, object.getString("FaceImageCode"), holder.image, new GlideRoundTransform(context, 5));
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, MainApplication.MEDIA_CDN_URL + object.getString("FaceImageCode"), holder.image, new GlideRoundTransform(context, 5));
                        }
                    } else {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    holder.titleName.setText(object.getString("Name"));
                    // CreateTime goes through RelativeDateFormat here, unlike type "3", which
                    // shows it raw.
                    holder.time.setText(RelativeDateFormat.formatRelativeTime(context,object.getString("CreateTime")));
                    holder.content.setText(object.getString("Contents"));
                    // The counts are read with getInt, so a non-numeric value throws JSONException
                    // and aborts the whole bind.
                    holder.likeCount.setText(object.getInt("TotalThumbs")+"");
                    holder.commentCount.setText(object.getInt("TotalComments")+"");
                    break;
                case "10":   //佛音
                    // This branch loads the music icon through Glide directly, without the
                    // GlideRoundTransform applied to every other image.
                    Glide.with(context).load(R.drawable.music_icon).into(holder.image);
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(object.getString("Title"));
                    holder.time.setText(object.getString("Singer"));
                    break;
                case "11":   //经书
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.book_icon, holder.image, new GlideRoundTransform(context, 5));
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(object.getString("Title"));
                    // TotalRead is passed through Utils.formatWanCount before being appended to
                    // the label.
                    holder.time.setText("阅读数：" + Utils.formatWanCount(context, object.getInt("TotalRead")));
                    break;
                case "31":    //寺院代订
                    if (object.getString("PicUrl") != null && !"".equals(object.getString("PicUrl"))) {
                        ImageLoadingManage.loadCenterCrop(context, object.getString("PicUrl"), holder.image, new GlideRoundTransform(context, 5));
                    }else {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(object.getString("Title"));
                    // BeginTime and EndTime are each converted by TimeUtil.toChineseMonthDay and
                    // joined with a hyphen.
                    holder.time.setText("时间："+ TimeUtil.toChineseMonthDay(object.getString("BeginTime"))+"-"+TimeUtil.toChineseMonthDay(object.getString("EndTime")));
                    break;
            }
            // The listener reports the raw JSON string, including its type_id, so the receiver can
            // route by type without any other state from this adapter.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            });
            // The divider is hidden only on the last row. It is set both ways because a recycled
            // holder may carry the other state.
            if(position == items.size()-1){
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given strings into the adapter's own list and redraws everything. An empty list
     * clears all rows, and a null argument makes addAll throw.
     */
    public void refreshData(List<String> lists) {
        items.clear();
        items.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder, so each bind only sets values. content, likeCount
     * and commentCount are filled only by the type "23" branch.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleName, time, content, likeCount, commentCount;
        ImageView image;
        LinearLayout linearLayout, itemLayout;
        View divider;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_view);
            titleName = view.findViewById(R.id.title_name);
            time = view.findViewById(R.id.time);
            linearLayout = view.findViewById(R.id.linear_layout);
            itemLayout = view.findViewById(R.id.layout);
            content = view.findViewById(R.id.dynamic_content);
            likeCount = view.findViewById(R.id.like_count);
            commentCount = view.findViewById(R.id.comment_count);
            divider = view.findViewById(R.id.view);
        }
    }
}
