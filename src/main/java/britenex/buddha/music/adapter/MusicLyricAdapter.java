/*
 * Shows lyric lines in a list, one row per LrcRow with its text placed in the edit_lyric view. A
 * binding error is passed to ExCatch.catchUpLoad instead of leaving convert.
 */
package britenex.buddha.music.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.view.lrcview.LrcRow;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MusicLyricAdapter extends SuperBaseAdapter<LrcRow> {

    public MusicLyricAdapter(Context mContext, List<LrcRow> mData) {
        super(mContext, mData);
    }

    @Override
    protected int getItemViewLayoutId(int position, LrcRow item) {
        return R.layout.item_music_lyric_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, LrcRow data, int position) {
        try {
            holder.setText(R.id.edit_lyric,data.getRowData());

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
