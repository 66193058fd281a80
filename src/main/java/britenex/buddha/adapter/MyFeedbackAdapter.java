/*
 * Lists feedback entries, each shown as "name: content" with the name part coloured, plus a nested
 * list of replies and a three-column picture grid. SuperBaseAdapter asks for the row layout and
 * calls convert to bind each entry. Delete and reply taps are forwarded to OnItemClickListen, and
 * a fresh reply adapter and picture adapter are built on every bind.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.entity.SuggestionReply;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.TextViewUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackAdapter extends SuperBaseAdapter<Suggestion> {

    private Context context;

    /**
     * Receives deletes through onItemSelected and replies through onItemChildClicked.
     */
    private OnItemClickListen itemClickListener;

    public MyFeedbackAdapter(Context context, List<Suggestion> data, OnItemClickListen itemClickListener) {
        super(context, data);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 删除反馈
     *
     * @param suggestion
     */
    private void onDeleteClick(final int position, Suggestion suggestion, View view) {
        // Only forwards the position and suggestion; the deletion itself is up to the listener.
        itemClickListener.onItemSelected(position, suggestion);
    }

    /**
     * 点击回复
     */
    private void onReplyClick(int position, Suggestion parent, View view) {
        // Forwards the tapped entry to the listener's child-click callback.
        itemClickListener.onItemChildClicked(position, parent);
    }

    @Override
    protected int getItemViewLayoutId(int position, Suggestion item) {
        // Every row uses the same layout.
        return R.layout.item_feedback;
    }

    @Override
    protected void convert(BaseViewHolder holder, Suggestion item, final int postion) {
        final Suggestion parent = item;
        String name = item.getUserName() + ": ";
        String content = name + item.getContents();
        // The colour span covers the name plus ": "; for example, a name "abc" gives "abc: " and
        // characters 0 to 5 are coloured.
        Spannable nameSpannable = TextViewUtil.getColorSpannable(content, 0, name.length(), ContextCompat.getColor(context, R.color.color_ffccad52));
        holder.setText(R.id.tv_content, nameSpannable);
        // Built fresh on every bind from the entry's reply list, which must be non-null because
        // the child adapter reads its size.
        MyFeedChrildAdapter adapter = new MyFeedChrildAdapter(item.getReplyList());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.repley_recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
        holder.getView(R.id.delete).setOnClickListener(view -> onDeleteClick(postion, parent, view));
        holder.getView(R.id.reply).setOnClickListener(view -> {
            MyFeedbackAdapter.this.onReplyClick(postion, parent, view);

        });
        RecyclerView image = (RecyclerView) holder.getView(R.id.recycler_image);
        // The picture list must be non-null. When it is empty the grid is hidden, so a recycled
        // row does not keep pictures from another entry.
        if (item.getPicUrlList().size() > 0) {
            image.setVisibility(View.VISIBLE);
            image.setLayoutManager(new GridLayoutManager(context, 3));
            ArrayList<String> images = new ArrayList<>();
            images.addAll(item.getPicUrlList());
            TalkDetailImages images1 = new TalkDetailImages(context, images, 97);
            image.setAdapter(images1);
            images1.notifyDataSetChanged();
        } else {
            image.setVisibility(View.GONE);
        }

    }

    /**
     * Holds one reply row's text and its tip marker.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView replyContentText;
        LinearLayout container;
        View tipView;

        public ViewHolder(View itemView) {
            super(itemView);
            replyContentText = (TextView) itemView.findViewById(R.id.tv_repley_content);
            tipView = itemView.findViewById(R.id.main_message_tip);

        }


    }

    /**
     * Lists one entry's replies, each prefixed by the replier's name in colour.
     */
    class MyFeedChrildAdapter extends RecyclerView.Adapter {
        public List<SuggestionReply> replies;

        public MyFeedChrildAdapter(List<SuggestionReply> data) {
            this.replies = data;
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder itemHolder = (ViewHolder) holder;
            // Falls back to a string resource when a reply has no user name.
            String name = context.getString(R.string.sugget_name);
            if (!TextUtils.isEmpty(replies.get(position).getUserName())) {
                name = replies.get(position).getUserName() + ": ";
            }
            // Replies whose isReply is 0 show the tip marker; any other value hides it.
            if (replies.get(position).getIsReply() == 0) {
                itemHolder.tipView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tipView.setVisibility(View.GONE);
            }
            String content = name + replies.get(position).getContents();
            Spannable nameSpannable = TextViewUtil.getColorSpannable(content, 0, name.length(), ContextCompat.getColor(context, R.color.color_ffccad52));
            itemHolder.replyContentText.setText(nameSpannable);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the item layout's layout_ attributes
            // are applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_replay_container, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }


    }
}
