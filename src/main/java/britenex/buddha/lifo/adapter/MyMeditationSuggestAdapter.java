/*
 * Lists suggestions, each shown as a colored author prefix plus content, an optional three-column
 * picture grid and an optional reply list, with delete and reply actions. Each bind builds fresh
 * nested adapters, MyMeditationSuggestPicAdapter and MyMeditationSuggestReplyAdapter, for that
 * row's pictures and replies. Taps go to one OnItemClickListen: delete to onItemSelected and reply
 * to onItemChildClicked. The suggestion list is replaced through refreshData, which redraws every
 * row.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMeditationSuggestAdapter extends RecyclerView.Adapter<MyMeditationSuggestAdapter.MyViewHolder> {

    private List<Suggestion> suggestions = new ArrayList<>();
    private Context context;
    /**
     * These two fields keep only the nested adapters made for the last row bound with pictures or
     * replies; each row's RecyclerView holds its own.
     */
    private MyMeditationSuggestPicAdapter picAdapter;
    private MyMeditationSuggestReplyAdapter replyAdapter;
    private OnItemClickListen listener;


    public MyMeditationSuggestAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_meditation_suggest, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Suggestion item = suggestions.get(position);
        // For user name "Li" the prefix is "Li: ", so the colored range passed below runs from 0
        // to 4 of the combined text.
        String prefix = item.getUserName() + ": ";

        Spannable spannable = TextViewUtil.getColorSpannable(prefix + item.getContents(), 0, prefix.length(), ContextCompat.getColor(context, R.color.color_ffccad52));
        holder.contentView.setText(spannable);

        // The picture and reply lists must not be null, since size() is called on them directly.
        // Visibility is set in both branches because a recycled row may still show another
        // suggestion's grid.
        if(item.getPicUrlList().size() > 0){
            holder.picRecycler.setVisibility(View.VISIBLE);
            picAdapter = new MyMeditationSuggestPicAdapter(context);
            // The grid has three columns, so seven pictures fill three rows.
            holder.picRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            holder.picRecycler.setAdapter(picAdapter);
            picAdapter.refreshData(item.getPicUrlList());
        } else {
            holder.picRecycler.setVisibility(View.GONE);
        }

        if(item.getReplyList().size() > 0) {
            holder.replyRecycler.setVisibility(View.VISIBLE);
            replyAdapter = new MyMeditationSuggestReplyAdapter(context);
            holder.replyRecycler.setLayoutManager(new LinearLayoutManager(context));
            holder.replyRecycler.setAdapter(replyAdapter);
            replyAdapter.refreshData(item.getReplyList());
        } else {
            holder.replyRecycler.setVisibility(View.GONE);
        }

        // Both lambdas capture the position and suggestion of this bind; the clicked view is
        // passed along but the handlers do not use it.
        holder.deleteView.setOnClickListener((view) -> onDeleteClick(position,item,view));
        holder.replyView.setOnClickListener((view) -> onReplyClick(position,item,view));
    }

    /**
     * Delete is reported only through onItemSelected, so the listener decides what deletion does.
     */
    private void onDeleteClick(int position, Suggestion suggestion, View view) {
        listener.onItemSelected(position,suggestion);
    }

    /**
     * Reply is reported through onItemChildClicked, with the same position and suggestion.
     */
    private void onReplyClick(int position, Suggestion suggestion, View view) {
        listener.onItemChildClicked(position,suggestion);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public void refreshData(List<Suggestion> list) {
        suggestions.clear();
        suggestions.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView deleteView;
        TextView replyView;
        RecyclerView replyRecycler;
        RecyclerView picRecycler;
        TextView contentView;

        public MyViewHolder(View view) {
            super(view);
            deleteView = (TextView) view.findViewById(R.id.delete);
            replyView = (TextView) view.findViewById(R.id.reply);
            replyRecycler = (RecyclerView) view.findViewById(R.id.repley_recyclerview);
            picRecycler = (RecyclerView) view.findViewById(R.id.recycler_image);
            contentView = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
