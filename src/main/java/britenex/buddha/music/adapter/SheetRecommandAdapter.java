/*
 * Lists recommended sound sheets in a RecyclerView, each row with a background image, title and
 * song count. A row tap sends the bound position and sheet to the caller's ItemClickListener. Rows
 * always show the left-slide icon and hide the more-menu icon, and refreshData replaces the whole
 * list.
 */
package britenex.buddha.music.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.CircleCornerForm;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the sheets; refreshData is the only way in.
 */
public class SheetRecommandAdapter extends RecyclerView.Adapter<SheetRecommandAdapter.MyViewHolder> {
    private List<SoundSheetModel> sheets = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public SheetRecommandAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bgView;

        TextView titleView;

        TextView numbersView;

        ImageView moreMenuView;

        LinearLayout itemLayout;

        ImageView leftSlideView;

        public MyViewHolder(View itemView) {
            super(itemView);
            bgView = (ImageView) itemView.findViewById(R.id.item_sheet_bg);
            titleView = (TextView) itemView.findViewById(R.id.item_sheet_title);
            numbersView = (TextView) itemView.findViewById(R.id.item_sheet_numbers);
            moreMenuView = (ImageView) itemView.findViewById(R.id.more_menu);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);
            leftSlideView = (ImageView) itemView.findViewById(R.id.left_slide);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final SoundSheetModel sheet = sheets.get(position);
        holder.titleView.setText(sheet.getTitle());
        holder.numbersView.setText(sheet.getTotalSongs() + "");
        // Every row has the same icon state: the left-slide view is visible and the more menu is
        // gone.
        holder.leftSlideView.setVisibility(View.VISIBLE);
        holder.moreMenuView.setVisibility(View.GONE);
        // A null or empty background URL loads the local music_sheet_bg drawable through Picasso
        // with CircleCornerForm. Any other URL is center-cropped with a GlideRoundTransform given
        // 4.
        if (sheet.getBgUrl() == null || "".equals(sheet.getBgUrl())) {
            Picasso.with(context).load(R.drawable.music_sheet_bg).transform(new CircleCornerForm()).into(holder.bgView);
        } else {
            ImageLoadingManage.loadCenterCrop(context, sheet.getBgUrl(),
                    holder.bgView, new GlideRoundTransform(context, 4));
        }
        holder.itemLayout.setOnClickListener(view -> {
            // The position reported is the one from this bind.
            itemClickListener.onItemClick(position,sheet);
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_my_music_sheet, whose ids the view holder looks up.
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_music_sheet, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sheets.size();
    }

    /**
     * Clears and refills the list, then redraws every row. For example, passing a list of 3 sheets
     * makes getItemCount return 3.
     */
    public void refreshData(List<SoundSheetModel> list) {
        sheets.clear();
        sheets.addAll(list);
        notifyDataSetChanged();
    }
}
