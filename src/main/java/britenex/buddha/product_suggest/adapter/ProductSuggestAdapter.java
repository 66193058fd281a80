/*
 * Shows each Suggestion as a card with a rounded avatar, the user name, the relative creation time
 * with a fixed suffix, content text that folds to three lines behind a more/close toggle, and a
 * three-column picture grid when pictures exist. refreshData swaps in a new list and redraws. Each
 * bind first resets the text to its open state, then measures it after layout to decide whether to
 * fold.
 */
package britenex.buddha.product_suggest.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.lifo.adapter.MyMeditationSuggestPicAdapter;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class ProductSuggestAdapter extends RecyclerView.Adapter<ProductSuggestAdapter.MyViewHolder> {
    private Context mContext;
    private List<Suggestion> suggestions = new ArrayList<>();
    /**
     * Tells the toggle what its next tap does: true expands, false folds. This is one field for
     * the whole adapter, so every row's listener reads and flips the same value. It starts true to
     * match rows that open folded.
     */
    private boolean isSpread = true;
    private MyMeditationSuggestPicAdapter mAdapter;
    public ProductSuggestAdapter(Context context){
        this.mContext = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_product_suggest, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Suggestion suggestion = suggestions.get(position);
        ImageLoadingManage.loadCenterCrop(mContext, suggestion.getFaceImageCode(), holder.faceImage,
                new GlideRoundTransform(mContext, 4));
        holder.userName.setText(suggestion.getUserName());
        holder.createTime.setText(RelativeDateFormat.formatRelativeTime(mContext,
                suggestion.getCreateTime()) + "建议");
        holder.contentText.setText(suggestion.getContents());
        // Reset to the open state before measuring. A recycled holder may still be folded to three
        // lines, and the posted check must count the lines of the whole text, up to twenty.
        holder.contentText.setEllipsize(null);
        holder.contentText.setMaxLines(20);
        holder.pullText.setText(mContext.getString(R.string.lord_more_tip));
        // Posted because getLineCount only reflects the new text after layout. Example: text that
        // wraps to five lines gives 5, so the toggle shows and the text is cut to three lines
        // ending in an ellipsis. Two lines hide the toggle.
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {
                if (holder.contentText.getLineCount() <= 3) {
                    // 不超过三行不显示
                    holder.pullText.setVisibility(View.GONE);
                } else {
                    holder.pullText.setVisibility(View.VISIBLE);
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    holder.contentText.setMaxLines(3);
                }
            }
        });
        // Each bind builds a fresh picture adapter on a three-column grid. With no pictures the
        // grid is hidden, so a recycled row drops another suggestion's images.
        if (suggestion.getPicUrlList().size() > 0){
            holder.recyclerView.setVisibility(View.VISIBLE);
            mAdapter = new MyMeditationSuggestPicAdapter(mContext);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            holder.recyclerView.setAdapter(mAdapter);
            mAdapter.refreshData(suggestion.getPicUrlList());
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        // Switches the row between twenty lines without an ellipsis and three lines with one. The
        // label changes to the opposite action, and isSpread flips with it so the next tap
        // reverses this one.
        holder.pullLayout.setOnClickListener((v)->{
            if (isSpread) {//展开
                holder.contentText.setEllipsize(null);
                holder.contentText.setMaxLines(20);
                holder.pullText.setText(mContext.getString(R.string.common_close));
                isSpread = false;
            } else {    // 收起
                holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                holder.contentText.setMaxLines(3);
                holder.pullText.setText(mContext.getString(R.string.lord_more_tip));
                isSpread = true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    /**
     * Copies the items into the adapter's own list and redraws every row. An empty list leaves no
     * rows, and a null argument makes addAll throw.
     */
    public void refreshData(List<Suggestion> suggestions){
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView faceImage;
        TextView userName;
        TextView createTime;
        TextView contentText;
        RecyclerView recyclerView;
        LinearLayout pullLayout;
        TextView pullText;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            userName = itemView.findViewById(R.id.user_name);
            createTime = itemView.findViewById(R.id.create_time);
            contentText = itemView.findViewById(R.id.suggest_content);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            pullLayout = itemView.findViewById(R.id.pull_layout);
            pullText = itemView.findViewById(R.id.pull_tv);
        }
    }
}
