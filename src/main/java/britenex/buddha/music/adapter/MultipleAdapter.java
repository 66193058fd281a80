/*
 * Binds a list of sounds to selectable rows showing title, singer and a check icon driven by each
 * item's spread flag. Tapping a row flips that flag on the item itself, refreshes a row and posts
 * the new state on the default EventBus, so the selection is held in the data objects rather than
 * in the adapter.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultipleAdapter extends SuperBaseAdapter<DtoSanskritSound> {

    /**
     * Stored from the constructor but not read by any method here; every row uses the same layout.
     */
    private int itemType;

    private Context context;

    public MultipleAdapter(Context mContext, List<DtoSanskritSound> mData, int itemType) {
        super(mContext, mData);
        this.context = mContext;
        this.itemType = itemType;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSanskritSound item) {
        return R.layout.adapter_multiple;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoSanskritSound character, int position) {
        try {
            // A null or empty singer is shown as an empty string; the icon is gx_add_gou2 when
            // spread is true and gx_add_gou1 otherwise.
            holder.setText(R.id.item_music_name,character.getTitle())
                    .setText(R.id.item_music_type,TextUtils.isEmpty(character.getSinger())?"":character.getSinger())
                    .setImageResource(R.id.item_multiple, character.isSpread() ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
            holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before posting, so the event with code 66 carries the
                    // new value, not the old one.
                    character.setSpread(!character.isSpread());
                    notifyItemChanged(position+1);
                    EventBus.getDefault().post(new EventBusMessage(66,character.isSpread()));
                }
            });
            // Only the last item, e.g. index 2 of three, shows item_bottom_line_match and hides
            // item_bottom_line; all others do the reverse. Both views are set on every bind
            // because holders are recycled.
            if (position==mData.size()-1) {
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
}
