/*
 * Shows a list of stories, each with a rounded cover image, a title and an author. A story whose
 * open flag is 1 is shown unlocked and opens WestwardHtmlActivity when tapped. Any other story
 * shows the lock overlay and is marked not clickable. refreshData replaces the list and redraws
 * all rows.
 */
package britenex.buddha.xiyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.StoryInfoBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.xiyou.WestwardHtmlActivity;

import java.util.ArrayList;
import java.util.List;

public class MyStoryRecordAdapter extends RecyclerView.Adapter<MyStoryRecordAdapter.MyViewHolder> {
    private List<StoryInfoBean> stories = new ArrayList<>();
    private Context context;

    public MyStoryRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyStoryRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_story_record, parent, false);
        return new MyStoryRecordAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyStoryRecordAdapter.MyViewHolder holder, int position) {
        StoryInfoBean story = stories.get(position);
        // Cover images are center-cropped, with corners rounded by GlideRoundTransform at a radius
        // argument of 4.
        ImageLoadingManage.loadCenterCrop(context, story.getLogoUrl(), holder.newsImage, new GlideRoundTransform(context, 4));
        holder.titleView.setText(story.getTitle());
        holder.authorView.setText(story.getAuthor());
        // Both branches set both lock views and the clickable flag, because rows are recycled and
        // would otherwise keep the state of an earlier story.
        if (story.getIsOpen() == 1) {
            holder.lockLayout.setVisibility(View.GONE);
            holder.lockImage.setVisibility(View.GONE);
            holder.itemLayout.setClickable(true);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the story's URL, a fixed title string and the news id as intent
                    // extras under the keys url, title_name and news_id.
                    context.startActivity(new Intent(context, WestwardHtmlActivity.class)
                            .putExtra("url", story.getToUrl())
                            .putExtra("title_name", context.getString(R.string.description_detail))
                            .putExtra("news_id", story.getNewsId())
                    );
                }
            });
        } else {
            holder.lockLayout.setVisibility(View.VISIBLE);
            holder.lockImage.setVisibility(View.VISIBLE);
            // No listener is removed here, so a row recycled from an open story still holds its
            // old listener. Marking the row not clickable is what stops touches on a locked row
            // from reaching that listener.
            holder.itemLayout.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView newsImage, lockImage;
        TextView titleView;
        TextView authorView;
        RelativeLayout lockLayout;
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            newsImage = itemView.findViewById(R.id.news_img);
            titleView = itemView.findViewById(R.id.news_title);
            authorView = itemView.findViewById(R.id.news_author);
            lockLayout = itemView.findViewById(R.id.lock_layout);
            lockImage = itemView.findViewById(R.id.lock_img);
            itemLayout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Copies the given stories in place of the old ones. MyStoryAdressAdapter calls this with the
     * parsed list for one area.
     */
    public void refreshData(List<StoryInfoBean> list) {
        stories.clear();
        stories.addAll(list);
        notifyDataSetChanged();
    }
}
