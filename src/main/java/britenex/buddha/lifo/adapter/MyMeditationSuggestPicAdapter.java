/*
 * Shows the picture URLs of one suggestion as rounded, center-cropped thumbnails.
 * MyMeditationSuggestAdapter creates one instance per row and fills it through refreshData.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class MyMeditationSuggestPicAdapter extends RecyclerView.Adapter<MyMeditationSuggestPicAdapter.MyViewHolder> {

    private Context context;
    private List<String> pics = new ArrayList<>();

    public MyMeditationSuggestPicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggest_pic, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String pic = pics.get(position);
        // Each string is passed to the image loader unchanged, with a corner radius of 4.
        ImageLoadingManage.loadCenterCrop(context, pic, holder.picView, new GlideRoundTransform(context, 4));
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    /**
     * Replaces all URLs and redraws. Duplicates are kept and appear twice.
     */
    public void refreshData(List<String> list) {
        pics.clear();
        pics.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView picView;

        public MyViewHolder(View view) {
            super(view);
            picView = (ImageView) view.findViewById(R.id.gx_pic);
        }
    }
}
