/*
 * RecyclerView adapter for song sheets that keeps its own list, filled only through refreshData,
 * and forwards row taps to an ItemClickListener. onCreateViewHolder inflates item_music_sheet, and
 * onBindViewHolder fills title, shortened count and rounded background for a position. The list
 * starts empty, so nothing shows until refreshData is called.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌单Adapter
 */
public class MusicSheetNewAdapter extends RecyclerView.Adapter<MusicSheetNewAdapter.MyViewHolder> {
    
    /**
     * Owned by the adapter. refreshData copies the elements in, so later changes to the caller's
     * list are not seen until refreshData runs again.
     */
    private List<SoundSheetModel> sheetList = new ArrayList<>();
    private Context     context;
    private ItemClickListener itemClickListener;
    
    public MusicSheetNewAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        itemClickListener = listener;
    }
    
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            final SoundSheetModel item = sheetList.get(position);
            holder.titleView.setText(item.getTitle());
            holder.numbersView.setText(Utils.formatCountShort(context, item.getTotalAudition()));
            ImageLoadingManage.loadCenterCrop(MainApplication.instance,
                    item.getBgUrl(), holder.bgView,
                    new GlideRoundTransform(context, 5));
    
            // The click listener is set on every bind and captures the bound position and item,
            // passing both to the listener.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position, item);
                }
            });
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, which lets the RecyclerView add the view
        // itself while the layout params still apply.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_music_sheet, parent, false);
        return new MyViewHolder(view);
    }
    
    @Override
    public int getItemCount() {
        return sheetList.size();
    }
    
    /**
     * Clears the list, copies in all entries and then redraws every row, so a call with an empty
     * list leaves the adapter showing nothing.
     */
    public void refreshData(List<SoundSheetModel> list) {
        sheetList.clear();
        sheetList.addAll(list);
        notifyDataSetChanged();
    }
    
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView     titleView;
        ImageView    bgView;
        TextView     numbersView;
        LinearLayout layout;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            bgView = (ImageView) itemView.findViewById(R.id.item_sheet_bg);
            numbersView = (TextView) itemView.findViewById(R.id.item_sheet_numbers);
            titleView = (TextView) itemView.findViewById(R.id.item_sheet_title);
            // The layout view with id layout must be a LinearLayout because of this cast, and it
            // is the row's click target.
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
    
}
