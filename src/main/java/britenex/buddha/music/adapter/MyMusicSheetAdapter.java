/*
 * Binds sheet models into item_my_music_sheet rows through SuperBaseAdapter, using the same layout
 * for every position. Each row shows the sheet title and its total song count, plus a fixed
 * background drawable loaded by Picasso and shaped by CircleCornerForm. Any exception while
 * binding is passed to ExCatch and not rethrown, so a failing row keeps whatever had been set
 * before the error.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.CircleCornerForm;

import com.squareup.picasso.Picasso;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MyMusicSheetAdapter extends SuperBaseAdapter<SoundSheetModel> {


    private Context context;

    public MyMusicSheetAdapter(Context context, List<SoundSheetModel> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, SoundSheetModel item) {
        return R.layout.item_my_music_sheet;
    }

    @Override
    protected void convert(BaseViewHolder holder, SoundSheetModel item, int position) {
        try {
            holder.setText(R.id.item_sheet_title, item.getTitle());
            // The count is turned into a String before it is set, so it is shown as text.
            holder.setText(R.id.item_sheet_numbers, String.valueOf(item.getTotalSongs()));
            Picasso.with(context).load(R.drawable.music_sheet_bg).transform(new CircleCornerForm()).into((ImageView) holder.getView(R.id.item_sheet_bg));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

}
