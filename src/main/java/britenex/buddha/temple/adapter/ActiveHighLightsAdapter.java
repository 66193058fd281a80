/*
 * Shows one card per activity, each with a cover, a two-column grid of further pictures and
 * videos, and an optional link to more feedback. refreshData keeps highLightBeans parallel to
 * activeBeans by index. Each of its summaries holds that activity's picture URLs, video data and
 * type 6 link URL, which the tap handlers read. Every bind builds a new ActiveHighLightsPicAdapter
 * for the card's grid from the feedback entries after the first, and routes grid taps to
 * onPicItemClick along with the card index. The cover is the first feedback entry: picture taps
 * open the image pager on the card's picture list, and video taps open the player.
 */
package britenex.buddha.temple.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtml2Activity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.ActiveHighLightBean;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.entity.MyActiveBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActiveHighLightsAdapter extends RecyclerView.Adapter<ActiveHighLightsAdapter.MyViewHolder> {
    /**
     * Activities in card order. Index i here and index i in highLightBeans describe the same
     * activity.
     */
    private final List<MyActiveBean> activeBeans = new ArrayList<>();
    private final List<ActiveHighLightBean> highLightBeans = new ArrayList<>();
    /**
     * Scratch list shared by all binds. It is cleared and refilled for each card and then handed
     * to the grid adapter, whose refreshData copies it.
     */
    private final List<FeedBackBean> picFeedBacks = new ArrayList<>();
    private final Context context;
    public static final String videoChooseKey="video_choose";

    public ActiveHighLightsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return activeBeans.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        // Any failure is reported and leaves the row partly bound instead of crashing the list.
        try {
            MyActiveBean bean = activeBeans.get(i);
            picFeedBacks.clear();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            // The first card gets a 30dp top margin, and the last a 20dp bottom margin with its
            // divider hidden; a single card gets both.
            if (i == 0) {
                lp.topMargin = Utils.dpToPx(context, 30);
            } else {
                lp.topMargin = Utils.dpToPx(context, 0);
            }
            if (i == activeBeans.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
                lp.bottomMargin = Utils.dpToPx(context, 20);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
                lp.bottomMargin = Utils.dpToPx(context, 0);
            }
            holder.contentLayout.setLayoutParams(lp);
            holder.title.setText(bean.getTitle() + "精彩回顾");

            // the cover shows the first feedback entry
            List<FeedBackBean> feedbacks = bean.getListFeedback();
            // -1 stands for a null or empty feedback list, so the default branch falls back to the
            // activity's own picUrl as the cover.
            int coverType = feedbacks == null || feedbacks.isEmpty() ? -1 : feedbacks.get(0).getInfoTypeId();
            switch (coverType) {
                case 2:
                    holder.videoPlay.setVisibility(View.GONE);
                    ImageLoadingManage.loadCenterCrop(context, bean.getListFeedback().get(0).getPicUrl(), holder.image, new GlideRoundTransform(context, 8));
                    break;
                case 4:
                    holder.videoPlay.setVisibility(View.VISIBLE);
                    // A video cover loads contents as its thumbnail URL and shows the play icon.
                    ImageLoadingManage.loadCenterCrop(context, bean.getListFeedback().get(0).getContents(), holder.image, new GlideRoundTransform(context, 8));
                    break;
                default:
                    holder.videoPlay.setVisibility(View.GONE);
                    ImageLoadingManage.loadCenterCrop(context, bean.getPicUrl(), holder.image, new GlideRoundTransform(context, 8));
                    break;
            }
            // The more-feedback link appears only when refreshData found a type 6 entry for this
            // activity.
            if (!TextUtils.isEmpty(highLightBeans.get(i).getUrl())) {
                holder.moreFeedbackLayout.setVisibility(View.VISIBLE);
                holder.moreFeedbackLayout.setOnClickListener(view -> openDetail(i, view));
            } else {
                holder.moreFeedbackLayout.setVisibility(View.GONE);
            }
            holder.image.setOnClickListener(view -> showPicPreview(i, view));
            // The lambda captures the card index i, so a grid tap knows which activity's picture
            // list to open; i1 is the tapped grid position.
            ActiveHighLightsPicAdapter picAdapter = new ActiveHighLightsPicAdapter(context, (i1, obj) -> onPicItemClick(i, i1, obj));
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            holder.recyclerView.setAdapter(picAdapter);
            // Starts at 1 because entry 0 is the cover. Only types 2 and 4 enter the grid, the
            // same entries onPicItemClick counts as grid positions.
            for (int j = 1; j < (feedbacks == null ? 0 : feedbacks.size()); j++) {
                if (bean.getListFeedback().get(j).getInfoTypeId() == 2) {
                    picFeedBacks.add(bean.getListFeedback().get(j));
                } else if (bean.getListFeedback().get(j).getInfoTypeId() == 4) {
                    picFeedBacks.add(bean.getListFeedback().get(j));
                }
            }
            picAdapter.refreshData(picFeedBacks);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * i1 is the card index and i is the position inside the grid; the picture index counts the
     * cover, when it is a picture, and the pictures placed before position i in the grid.
     */
    private void onPicItemClick(int i1, int i, Object obj) {
        FeedBackBean feedBack = (FeedBackBean) obj;
        if (feedBack.getInfoTypeId() == 2) {
            List<FeedBackBean> list = activeBeans.get(i1).getListFeedback();
            // A type 2 cover is already the first URL in the card's picture list, so counting
            // starts past it.
            int index = list.get(0).getInfoTypeId() == 2 ? 1 : 0;
            int pos = 0;
            // Walks the entries after the cover until i grid positions have passed, counting
            // pictures among them. For types [2, 4, 2, 2] and grid position 2, index starts at 1,
            // stays 1 past the video and becomes 2 at entry 2, where the loop stops. Index 2 is
            // entry 3, the tapped cell.
            for (int j = 1; j < list.size() && pos < i; j++) {
                int type = list.get(j).getInfoTypeId();
                if (type == 2 || type == 4) {
                    if (type == 2) {
                        index++;
                    }
                    pos++;
                }
            }
            Common.openImagePagerWithName(context, index, (ArrayList<String>) highLightBeans.get(i1).getPic_url(), true, false);
        } else if (feedBack.getInfoTypeId() == 4) {
            // Videos pass picUrl as the media path and contents as the thumbnail, with
            // videoChooseKey set to false.
            Bundle bundle=new Bundle();
            MediasItem item=new MediasItem();
            item.mediaPath= feedBack.getPicUrl();
            item.thumbnailPath =feedBack.getContents();
            bundle.putSerializable("video_data", item);
            bundle.putBoolean(videoChooseKey, false);
            ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class, bundle);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_active_high_light, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Builds the per-activity summaries before replacing activeBeans, so both lists have the same
     * length and order when the rows rebind.
     */
    public void refreshData(List<MyActiveBean> list) {
        highLightBeans.clear();
        for (int i = 0; i < list.size(); i++) {
            ActiveHighLightBean bean = new ActiveHighLightBean();
            List<String> pic = new ArrayList<>();
            List<String> video = new ArrayList<>();
            List<String> video_content = new ArrayList<>();
            if (list.get(i).getListFeedback() != null
                    && list.get(i).getListFeedback().size() > 0) {
                for (int j = 0; j < list.get(i).getListFeedback().size(); j++) {
                    // When an activity has several type 6 entries, the URL of the last one is
                    // kept.
                    if (list.get(i).getListFeedback().get(j).getInfoTypeId() == 6) {
                        bean.setUrl(list.get(i).getListFeedback().get(j).getPicUrl());
                    } else if (list.get(i).getListFeedback().get(j).getInfoTypeId() == 2) {
                        pic.add(list.get(i).getListFeedback().get(j).getPicUrl());
                    } else if (list.get(i).getListFeedback().get(j).getInfoTypeId() == 4) {
                        video.add(list.get(i).getListFeedback().get(j).getPicUrl());
                        video_content.add(list.get(i).getListFeedback().get(j).getContents());
                    }
                }
                // The three lists are set only for a non-empty feedback list; otherwise the
                // summary keeps its defaults.
                bean.setPic_url(pic);
                bean.setVideo_url(video);
                bean.setVideo_content(video_content);
            }
            highLightBeans.add(bean);
        }
        activeBeans.clear();
        activeBeans.addAll(list);
        notifyDataSetChanged();
    }

    private void showPicPreview(int i, View view) {
        // A video cover plays the video; otherwise the pager opens at index 0, the first type 2 picture.
        List<FeedBackBean> feedbacks = activeBeans.get(i).getListFeedback();
        if (feedbacks != null && !feedbacks.isEmpty() && feedbacks.get(0).getInfoTypeId() == 4) {
            onPicItemClick(i, 0, feedbacks.get(0));
            return;
        }
        Common.openImagePagerWithName(context, 0, (ArrayList<String>) highLightBeans.get(i).getPic_url(), true, false);
    }

    /**
     * Opens the HTML page at the type 6 URL that refreshData recorded for card i; view is not
     * used.
     */
    private void openDetail(int i, View view) {
        context.startActivity(new Intent(context, CommonHtml2Activity.class).putExtra("title_name", context.getString(R.string.active_feed_back)).putExtra("url", highLightBeans.get(i).getUrl()));
    }


    /**
     * Holder for one card. The margins of contentLayout and the visibility of bottomLine depend on
     * the card's position in the list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image, videoPlay;
        LinearLayout moreFeedbackLayout;
        RecyclerView recyclerView;
        View contentLayout, bottomLine;

        public MyViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.active_title);
            image = v.findViewById(R.id.active_img);
            moreFeedbackLayout = v.findViewById(R.id.more_active_feedback_layout);
            videoPlay = v.findViewById(R.id.active_video_play);
            recyclerView = v.findViewById(R.id.recycler_view);
            contentLayout = v.findViewById(R.id.view);
            bottomLine = v.findViewById(R.id.view1);
        }
    }
}
