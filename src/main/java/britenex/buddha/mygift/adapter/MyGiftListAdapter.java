/*
 * Binds each received gift to one row of item_my_gift_list: four text fields, a picture loaded
 * from its URL with a default image, and a give-back button. A tap on that button leaves the
 * adapter as an EventBus message carrying that row's entry. A null name, sender or time shows as
 * empty text instead of the word "null".
 */
package britenex.buddha.mygift.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMyGifts;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The gifts the user received: the gift, how many, who sent it and when. The give-back button
 * posts event 51 with the entry, on which MyGiftListActivity opens its giving dialog.
 */
public class MyGiftListAdapter extends SuperBaseAdapter<DtoMyGifts> {
    /**
     * Kept because the image loader needs a context on every bind.
     */
    private Context context;

    public MyGiftListAdapter(Context context, List<DtoMyGifts> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoMyGifts gift, int position) {
        // Any failure while binding goes to ExCatch and leaves the row partly filled, so one bad
        // entry does not stop the list.
        try {
            holder.setText(R.id.item_gift_name, gift.getGiftName() == null ? "" : gift.getGiftName());
            // getNums is concatenated as it is, so a count of 3 shows as "x3".
            holder.setText(R.id.item_gift_nums, "x" + gift.getNums());
            holder.setText(R.id.item_gift_sender, gift.getName() == null ? "" : gift.getName());
            holder.setText(R.id.item_gift_time, gift.getCreateTime() == null ? "" : gift.getCreateTime());
            ImageLoadingManage.loadImageWithPlaceholder(context, gift.getGiftPicUrl(),
                    (ImageView) holder.getView(R.id.item_gift_pic), R.drawable.default_image);
            // The listener is set again on every bind, so a recycled row posts the entry it shows
            // now. gift is final so the anonymous listener can capture it.
            holder.setOnClickListener(R.id.item_gift_give, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventBusMessage(51, gift));
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Every row uses the same layout, whatever the position or entry.
     */
    @Override
    protected int getItemViewLayoutId(int position, DtoMyGifts gift) {
        return R.layout.item_my_gift_list;
    }
}
