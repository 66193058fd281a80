/*
 * Binds sound sheets into rows of a SuperBaseAdapter list, each with title, song count, background
 * image and a check mark that shows whether the sheet is chosen. Tapping a row flips the sheet's
 * choose flag, redraws that row and posts an EventBus message with the new state. The last row
 * shows a different bottom line from the others.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * listType is stored by the constructor but this class does not read it.
 */
public class SheetManagerAdapter extends SuperBaseAdapter<SoundSheetModel> {
    private Context context;
    private int listType;

    public SheetManagerAdapter(Context context, List<SoundSheetModel> data,int listType) {
        super(context, data);
        this.listType = listType;
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, final SoundSheetModel sheet, final int position) {
        try {
            holder.setText(R.id.item_sheet_title,sheet.getTitle());
            // The song count is followed by the shou string, for example 8 followed by that text.
            holder.setText(R.id.item_sheet_numbers,sheet.getTotalSongs()+context.getString(R.string.shou));
            // gx_add_gou2 is shown when the sheet is chosen, and gx_add_gou1 otherwise.
            holder.setImageResource(R.id.item_multiple,sheet.isChoose()?R.drawable.gx_add_gou2:R.drawable.gx_add_gou1);
            // Loads the background URL, with music_sheet_bg as the placeholder.
            ImageLoadingManage.loadUrlWithPlaceholder(context,sheet.getBgUrl(),holder.getView(R.id.item_sheet_bg),R.drawable.music_sheet_bg);
            holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choose flag lives on the model itself, so it survives rebinding and can
                    // be read from the data list later.
                    sheet.setChoose(!sheet.isChoose());
                    // The redraw targets position+1, one row after the data index passed to
                    // convert.
                    notifyItemChanged(position+1);
                    // The event carries the code 66 and the sheet's new choose state.
                    EventBus.getDefault().post(new EventBusMessage(66,sheet.isChoose()));
                }
            });
            // mData.size() - 1 is the last data entry, which gets item_bottom_line_match; every
            // other row gets item_bottom_line.
            if (position == mData.size() - 1) {
                holder.setVisible(R.id.item_bottom_line_match, true);
                holder.setVisible(R.id.item_bottom_line, false);
            } else {
                holder.setVisible(R.id.item_bottom_line_match, false);
                holder.setVisible(R.id.item_bottom_line, true);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    protected int getItemViewLayoutId(int position, SoundSheetModel item) {
        return R.layout.item_sheet_manager;
    }
}
