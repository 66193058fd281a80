/*
 * Binds a list of activity feedback entries into rows whose layout depends on each entry's info
 * type: 1 shows text, 2 a picture, 4 a video thumbnail and 6 a link caption. refreshData replaces
 * the entries and, in the same pass, collects the URLs of type 2 entries into picUrls. picIndexOf
 * then turns a row position into an index within that list for the image pager. A tap opens the
 * image pager, the video player or the HTML page, each built from the bound entry. setTitle must
 * be called before a link row is tapped for its title to reach the page.
 */
package britenex.buddha.temple.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtml3Activity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class ActiveFeedBackAdapter extends RecyclerView.Adapter<ActiveFeedBackAdapter.MyViewHolder> {
    /**
     * Entries in display order. refreshData copies the caller's list into it with addAll, so later
     * changes to that list do not show here.
     */
    private List<FeedBackBean> feedBacks = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * URLs of type 2 entries in entry order, null or empty ones included, so positions here match
     * the count picIndexOf makes.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Sent as the "title" extra when a type 6 row opens the HTML page; empty until setTitle is
     * called.
     */
    private String title = "";
    /**
     * Bundle key set to false on every video launch from a type 4 row.
     */
    public static final String videoChooseKey = "video_choose";


    public ActiveFeedBackAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FeedBackBean feedBack = feedBacks.get(position);
        // Holders are reused and only type 2 rows put a listener on this layout, so the one left
        // by an earlier bind is cleared first.
        holder.linearLayout.setOnClickListener(null);
        switch (feedBack.getInfoTypeId()) {
            case 1:
                holder.content.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.htmlLayout.setVisibility(View.GONE);
                holder.content.setText(feedBack.getContents());
                break;
            case 2:
                holder.content.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                holder.htmlLayout.setVisibility(View.GONE);
                // Loading is skipped for a null or empty URL, but the tap still opens the pager at
                // this entry's index.
                if (feedBack.getPicUrl() != null && !feedBack.getPicUrl().equals("")) {
                    ImageLoadingManage.loadCenterCrop(context, feedBack.getPicUrl(), holder.image, new GlideRoundTransform(context, 4));
                }
                // picUrls holds only pictures, so the pager index counts picture entries before
                // this one.
                final int picIndex = picIndexOf(position);
                holder.linearLayout.setOnClickListener(view -> showPicPreview(picIndex, view));

                break;
            case 4:
                holder.content.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.htmlLayout.setVisibility(View.GONE);
                // For videos, contents carries the thumbnail URL and picUrl the video path, the
                // reverse of their roles in type 2 rows.
                ImageLoadingManage.loadCenterCrop(context, feedBack.getContents(), holder.videoThumb, new GlideRoundTransform(context, 4));
                holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转视频
                        Bundle bundle = new Bundle();
                        MediasItem item=new MediasItem();
                        item.mediaPath= feedBack.getPicUrl();
                        item.thumbnailPath =feedBack.getContents();
                        bundle.putSerializable("video_data", item);
                        bundle.putBoolean(videoChooseKey, false);
                        ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class, bundle);

                    }
                });
                break;
            case 6:
                holder.content.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.htmlLayout.setVisibility(View.VISIBLE);
                // Type 6 rows show contents as the caption and use picUrl as the page URL.
                holder.htmlContent.setText(feedBack.getContents());
                holder.htmlLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, CommonHtml3Activity.class).putExtra("title_name", context.getString(R.string.active_feed_back))
                                .putExtra("url", feedBack.getPicUrl()).putExtra("title", title));
                    }
                });
                break;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_active_feed_back, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return feedBacks.size();
    }


    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Counts type 2 entries before position with a linear scan. For types [1, 2, 4, 2], position 3
     * gives 1, the second URL in picUrls.
     */
    private int picIndexOf(int position) {
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (feedBacks.get(i).getInfoTypeId() == 2) {
                index++;
            }
        }
        return index;
    }

    /**
     * Opens the image pager over all of picUrls, starting at position; view is not used.
     */
    private void showPicPreview(int position, View view) {
        Common.openImagePagerWithName(context, position, picUrls, true, false);


    }

    /**
     * Both lists are cleared and refilled from the same entries, so picIndexOf indexes stay valid;
     * notifyDataSetChanged then rebinds every row.
     */
    public void refreshData(List<FeedBackBean> list) {
        feedBacks.clear();
        picUrls.clear();
        feedBacks.addAll(list);
        for (int i = 0; i < feedBacks.size(); i++) {
            if (feedBacks.get(i).getInfoTypeId() == 2) {
                picUrls.add(feedBacks.get(i).getPicUrl());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Views of one row. Each bind for types 1, 2, 4 and 6 shows one of text, image, video layout
     * or HTML layout and hides the other three.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image, videoThumb;
        TextView content, htmlContent;
        LinearLayout linearLayout;
        RelativeLayout videoLayout, htmlLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.active_feed_image);
            content = itemView.findViewById(R.id.active_feed_content);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            videoLayout = itemView.findViewById(R.id.active_feed_video_layout);
            videoThumb = itemView.findViewById(R.id.item_dynamic_publish_video_thumbnailPath);
            htmlContent=itemView.findViewById(R.id.html_content);
            htmlLayout=itemView.findViewById(R.id.html_layout);
        }
    }
}
