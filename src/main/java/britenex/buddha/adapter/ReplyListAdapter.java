/*
 * Shows at most the first two replies of a talk, each as a colored name followed by the reply
 * text, rendered as HTML. The caller's list is used directly, so its later changes appear once the
 * adapter is notified.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TalkReply;
import britenex.buddha.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Overwritten in the constructor with the caller's list.
     */
    private List<TalkReply> replies = new ArrayList<>();
    private Context context;

    public ReplyListAdapter(Context context, List<TalkReply> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getItemCount() {
        // Example: 5 replies give 2 rows, 1 reply gives 1, and an empty list gives none.
        if (replies.size() > 2) {
            return 2;
        } else {
            return replies.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // String.valueOf turns a null name or content into the text "null" instead of throwing.
        TalkReply bean = replies.get(i);
        // Name and content are escaped before being inserted into HTML, so any markup they
        // contain is shown as plain text.
        TextViewUtil.setHtmlText(holder.contentView, "<font color='#ccad52'>" + TextUtils.htmlEncode(String.valueOf(bean.getName())) + "</font>: " + TextUtils.htmlEncode(String.valueOf(bean.getContent())), context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout params on item_reply's root are not applied.
        View view = View.inflate(context, R.layout.item_reply, null);

        return new ViewHolder(view);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_reply);
        }
    }
}
