/*
 * Lists a user's Suggestion records, each with a rounded avatar, name, relative time, content,
 * optional three-column picture grid, status badge, review comment and delete button. refreshData
 * replaces the list and redraws. onBindViewHolder styles the badge and the comment from the status
 * code. It also wires the delete button to the ItemClickListener given in the constructor, which
 * receives the row position and its Suggestion.
 */
package britenex.buddha.product_suggest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.adapter.MyMeditationSuggestPicAdapter;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class ProductSuggestRecordAdapter extends RecyclerView.Adapter<ProductSuggestRecordAdapter.MyViewHolder> {
    private Context mContext;
    private List<Suggestion> suggestions = new ArrayList<>();
    /**
     * Receives delete taps. It must be non-null, because handleItemClick calls it without a check.
     */
    private ItemClickListener listener;
    private MyMeditationSuggestPicAdapter mAdapter;
    public ProductSuggestRecordAdapter(Context context, ItemClickListener listener){
        this.mContext = context;
        this.listener = listener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_product_suggest_record, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Suggestion suggestion = suggestions.get(position);
        // Each bind with pictures gets a new picture adapter on a three-column grid. With none,
        // the grid is hidden so a recycled row does not keep the previous record's pictures.
        if (suggestion.getPicUrlList().size() > 0){
            holder.recyclerView.setVisibility(View.VISIBLE);
            mAdapter = new MyMeditationSuggestPicAdapter(mContext);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            holder.recyclerView.setAdapter(mAdapter);
            mAdapter.refreshData(suggestion.getPicUrlList());
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        //问题状态，状态，-2 删除 -1 不通过 0 待审 1 已收录 2 已通过
        if (suggestion.getStatus()==0){//待审状态不显示删除按钮
            // Both branches set visibility because holders are reused. Without that, a pending
            // record bound into a row that last showed another status would keep that row's button
            // state.
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // 已收录为灰色提示，未通过、删除为红色提示，待审、已通过为金色提示
        ImageLoadingManage.loadCenterCrop(mContext, suggestion.getFaceImageCode(), holder.faceImage,
                new GlideRoundTransform(mContext, 4));
        // Each case sets four things: the badge text, its background shape, its text colour and
        // the comment colour. For example, status -1 gives the not-passed label on the red shape
        // with white text and a red comment. A status outside -2 to 2 matches no case and leaves
        // all four as the recycled holder last had them.
        switch (suggestion.getStatus()){
            case -2 :
                holder.state.setText(mContext.getString(R.string.delete));
                holder.state.setBackgroundResource(R.drawable.shape_dd2323);
                holder.state.setTextColor(Color.parseColor("#FFFFFF"));
                holder.auditResult.setTextColor(Color.parseColor("#DD2323"));
                break;
            case -1:
                holder.state.setText(mContext.getString(R.string.no_passed));
                holder.state.setBackgroundResource(R.drawable.shape_dd2323);
                holder.state.setTextColor(Color.parseColor("#FFFFFF"));
                holder.auditResult.setTextColor(Color.parseColor("#DD2323"));
                break;
            case 0:
                holder.state.setText(mContext.getString(R.string.wait_reviewed));
                holder.state.setBackgroundResource(R.drawable.shape_join_club);
                holder.state.setTextColor(Color.parseColor("#FFFFFF"));
                holder.auditResult.setTextColor(Color.parseColor("#CCAD51"));
                break;
            case 1:
                holder.state.setText(mContext.getString(R.string.has_been_included));
                holder.state.setBackgroundResource(R.drawable.shape_dedede);
                holder.state.setTextColor(Color.parseColor("#908E89"));
                holder.auditResult.setTextColor(Color.parseColor("#908E89"));
                break;
            case 2:
                holder.state.setText(mContext.getString(R.string.already_passed));
                holder.state.setBackgroundResource(R.drawable.shape_c7ae5f_1);
                holder.state.setTextColor(Color.parseColor("#C7AE5F"));
                holder.auditResult.setTextColor(Color.parseColor("#C7AE5F"));
                break;

        }
        // Set after the switch, so the comment text always belongs to this record even when its
        // colour was left unchanged.
        holder.auditResult.setText(suggestion.getComment());
        holder.contentText.setText(suggestion.getContents());
        holder.userName.setText(suggestion.getUserName());
        // Unlike the other suggestion list, no suffix is appended to the time here.
        holder.createTime.setText(RelativeDateFormat.formatRelativeTime(mContext,
                suggestion.getCreateTime()));
        // position and suggestion are captured when the row is bound, so a tap reports the values
        // from this row's latest bind.
        holder.deleteButton.setOnClickListener((View v)->{
            handleItemClick(position, suggestion, v);
        });
    }

    /**
     * Forwards the tap to the listener with the position and record. The view argument is not
     * passed on.
     */
    private void handleItemClick(int position, Suggestion data,View v){
        listener.onItemClick(position, data);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    /**
     * Copies the items into the adapter's own list and redraws every row. An empty list clears the
     * view, and a null argument makes addAll throw.
     */
    public void refreshData(List<Suggestion> suggestions){
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
        notifyDataSetChanged();
    }

    /**
     * Finds each child view once when a row is inflated, so every later bind reuses the same
     * references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView faceImage;
        TextView userName;
        TextView createTime;
        TextView contentText;
        RecyclerView recyclerView;
        TextView state;
        TextView auditResult;
        TextView deleteButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            userName = itemView.findViewById(R.id.user_name);
            createTime = itemView.findViewById(R.id.create_time);
            contentText = itemView.findViewById(R.id.suggest_content);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            state = itemView.findViewById(R.id.state);
            auditResult = itemView.findViewById(R.id.audit_result);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }
}
