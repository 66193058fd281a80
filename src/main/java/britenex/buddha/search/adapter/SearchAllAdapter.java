/*
 * Renders mixed search results in one list, where each row is a JSON string carrying a type_id.
 * onBindViewHolder parses the row, and the type_id chooses which fields fill the image, title and
 * subtitle. The extra linearLayout block is shown only for type 23. The last row hides its
 * divider. Tapping a row returns its raw string to the listener, and SearchMoreActivity parses it
 * again to navigate. If a row lacks a field its type needs, binding stops at that point and the
 * exception is only printed.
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

public class SearchAllAdapter extends RecyclerView.Adapter<SearchAllAdapter.MyViewHolder> {
    /**
     * Each entry must be a JSON object string containing type_id; SearchMoreActivity adds that key
     * before calling refreshData.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public SearchAllAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // The string is parsed on every bind, so scrolling re-parses each row that comes into
            // view.
            JSONObject jsonObject = new JSONObject(items.get(position));
            switch (jsonObject.getString("type_id")) {
                case "2"://共修
                    // An empty FaceImageCode shows the bundled default image with a corner
                    // transform of 5; a missing key throws before any view is set.
                    if ((jsonObject.getString("FaceImageCode")) == null || "".equals(jsonObject.getString("FaceImageCode"))) {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.imageView, new GlideRoundTransform(context, 5));
                    } else {
                        // A value without "http" is treated as a path and prefixed with
                        // MEDIA_CDN_URL, so "a/b.jpg" becomes MEDIA_CDN_URL + "a/b.jpg"; any value
                        // containing "http" is loaded as it is.
                        if (!jsonObject.getString("FaceImageCode").contains("http") && !jsonObject.getString("FaceImageCode").contains("https")) {
                            String url = MainApplication.MEDIA_CDN_URL + jsonObject.getString("FaceImageCode");
                            ImageLoadingManage.loadCenterCrop(context, url, holder.imageView, new GlideRoundTransform(context, 5));
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, jsonObject.getString("FaceImageCode"), holder.imageView, new GlideRoundTransform(context, 5));
                        }
                    }
                    // Every case except 23 hides linearLayout. Holders are reused across types, so
                    // a row that was type 23 before must have it hidden again.
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(jsonObject.getString("Title"));
                    // The subtitle is a fixed label followed by MaxOnlineUsers as text.
                    holder.timeText.setText("人气值：" + jsonObject.getString("MaxOnlineUsers"));
                    break;
                case "3"://资讯
                    if ((jsonObject.getString("LogoUrl")) == null || "".equals(jsonObject.getString("LogoUrl"))) {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.imageView, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadCenterCrop(context, jsonObject.getString("LogoUrl"), holder.imageView, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(jsonObject.getString("Title"));
                    // The label is chosen by NewsTypeId: 0, 100, 200, 300, 610, 400 and 640 each
                    // have their own label. Any other id, for example 500, gets the last one.
                    String tag = jsonObject.getInt("NewsTypeId") == 0
                            ? "推荐" : (jsonObject.getInt("NewsTypeId") == 100
                            ? "法音" : (jsonObject.getInt("NewsTypeId") == 200
                            ? "干货" : (jsonObject.getInt("NewsTypeId") == 300
                            ? "故事" : (jsonObject.getInt("NewsTypeId") == 610
                            ? "入门" : (jsonObject.getInt("NewsTypeId") == 400
                            ? "禅艺" : (jsonObject.getInt("NewsTypeId") == 640
                            ? "视频" : "综合"))))));
                    // The label and the raw CreateTime are joined by two spaces.
                    holder.timeText.setText(tag + "  " + jsonObject.getString("CreateTime"));
                    break;
                case "7"://寺院
                    if ((jsonObject.getString("LogoUrl")) == null || "".equals(jsonObject.getString("LogoUrl"))) {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.imageView, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadCenterCrop(context, jsonObject.getString("LogoUrl"), holder.imageView, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(jsonObject.getString("Title"));
                    holder.timeText.setText("人气值：" + jsonObject.getString("TotalClick"));
                    break;
                case "10"://佛音
                    // Music rows always show the bundled icon, loaded through Glide directly and
                    // without the rounding transform the other types use.
                    Glide.with(context).load(R.drawable.music_icon).into(holder.imageView);
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(jsonObject.getString("Title"));
                    holder.timeText.setText(jsonObject.getString("Singer"));
                    break;
                case "11"://经书
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.book_icon, holder.imageView, new GlideRoundTransform(context, 5));
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(jsonObject.getString("Title"));
                    // TotalRead must be an int; it is formatted by Utils.formatWanCount before the
                    // label is prepended.
                    holder.timeText.setText("阅读数：" + Utils.formatWanCount(context, jsonObject.getInt("TotalRead")));
                    break;
                case "23"://动态
                    if ((jsonObject.getString("FaceImageCode")) == null || "".equals(jsonObject.getString("FaceImageCode"))) {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.imageView, new GlideRoundTransform(context, 5));
                    } else {
                        if (!jsonObject.getString("FaceImageCode").contains("http") && !jsonObject.getString("FaceImageCode").contains("https")) {
                            String url = MainApplication.MEDIA_CDN_URL + jsonObject.getString("FaceImageCode");
                            ImageLoadingManage.loadCenterCrop(context, url, holder.imageView, new GlideRoundTransform(context, 5));
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, jsonObject.getString("FaceImageCode"), holder.imageView, new GlideRoundTransform(context, 5));
                        }
                    }
                    // Type 23 is the only case that shows linearLayout and fills dynamicContent,
                    // likeCount and commentCount; its title comes from Name, not Title.
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    holder.titleName.setText(jsonObject.getString("Name"));
                    // CreateTime is shown as relative time here, unlike the raw CreateTime shown
                    // for type 3.
                    holder.timeText.setText(RelativeDateFormat.formatRelativeTime(context, jsonObject.getString("CreateTime")));
                    holder.dynamicContent.setText(jsonObject.getString("Contents"));
                    // Appending "" turns the int into text; passing a bare int to setText would be
                    // taken as a string resource id.
                    holder.likeCount.setText(jsonObject.getInt("TotalThumbs") + "");
                    holder.commentCount.setText(jsonObject.getInt("TotalComments") + "");
                    break;
                case "31"://寺院代订
                    if ((jsonObject.getString("PicUrl")) == null || "".equals(jsonObject.getString("PicUrl"))) {
                        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.imageView, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadCenterCrop(context, jsonObject.getString("PicUrl"), holder.imageView, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.titleName.setText(jsonObject.getString("Title"));
                    // BeginTime and EndTime are each converted by TimeUtil.toChineseMonthDay and
                    // joined with "-".
                    holder.timeText.setText("时间：" + TimeUtil.toChineseMonthDay(jsonObject.getString("BeginTime")) + "-" + TimeUtil.toChineseMonthDay(jsonObject.getString("EndTime")));
                    break;
            }
            // Only the last row hides its divider. The else branch resets it, because a reused
            // holder may have been the last row before.
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // The whole row is the tap target; the listener receives the unchanged JSON string
            // that was bound, including its type_id.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, items.get(position));
                }
            });
        } catch (JSONException e) {
            // A failed row keeps whatever the reused holder showed for any views that were not set
            // before the throw, and it gets no new click listener.
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_all, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces every row with a copy of the given strings and redraws the whole list.
     */
    public void refreshData(List<String> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imageView;
        TextView titleName;
        TextView timeText;
        View divider;
        LinearLayout clickLayout;
        TextView dynamicContent;
        TextView likeCount;
        TextView commentCount;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            titleName = view.findViewById(R.id.title_name);
            timeText = view.findViewById(R.id.time);
            linearLayout = view.findViewById(R.id.linear_layout);
            // The divider is the view with id view; it is toggled only by the last-row check.
            divider = view.findViewById(R.id.view);
            clickLayout = view.findViewById(R.id.layout);
            dynamicContent = view.findViewById(R.id.dynamic_content);
            likeCount = view.findViewById(R.id.like_count);
            commentCount = view.findViewById(R.id.comment_count);
        }
    }
}
