/*
 * Shows the replies to one suggestion, each as a colored name prefix followed by the reply text.
 * MyMeditationSuggestAdapter creates one instance per row and fills it through refreshData.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SuggestionReply;
import britenex.buddha.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMeditationSuggestReplyAdapter extends RecyclerView.Adapter<MyMeditationSuggestReplyAdapter.MyViewHolder> {

    public Context context;
    private List<SuggestionReply> replies = new ArrayList<>();

    public MyMeditationSuggestReplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_meditation_suggest_reply, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SuggestionReply item = replies.get(position);
        // The prefix defaults to the sugget_name string resource plus ": ". It is replaced by the
        // reply's user name only when that name is non-null and non-empty. A reply from "Li" gets
        // "Li: "; one with no name keeps the resource text.
        String prefix = context.getString(R.string.sugget_name) + ": ";

        if(!TextUtils.isEmpty(item.getUserName())) {
            prefix = item.getUserName() + ": ";
        }

        if(item.getIsReply() == 0) {
            holder.tipView.setVisibility(View.GONE);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }

        // The colored range runs from 0 to the prefix length, so only the name part is colored,
        // whichever prefix was chosen.
        Spannable spannable = TextViewUtil.getColorSpannable(prefix + item.getContents(), 0, prefix.length(), ContextCompat.getColor(context, R.color.color_ffccad52));
        holder.contentView.setText(spannable);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * Clears before adding, so passing an empty list leaves no reply rows.
     */
    public void refreshData(List<SuggestionReply> list) {
        replies.clear();
        replies.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        View tipView;

        public MyViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_repley_content);
            tipView = view.findViewById(R.id.main_message_tip);
        }
    }
}
