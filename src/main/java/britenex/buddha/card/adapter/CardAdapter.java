/*
 * Shows each LiFoCard as one row of the item_card layout: the recipient name, a relative creation
 * time, the contents and a round face image, with a divider under every row except the last. The
 * share and delete buttons pass the row's card to the OnclickListener given to setListener, and
 * they are visible only when mode is 1. The cards field points to the same list that is passed to
 * the superclass, so whatever the caller adds to that list decides which row counts as last.
 */
package britenex.buddha.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class  CardAdapter extends SuperBaseAdapter<LiFoCard> {
    /**
     * Replaced in the constructor by the caller's list itself, not a copy, so its size always
     * matches what the caller has appended.
     */
    private List<LiFoCard> cards = new ArrayList<>();
    public int mode;// 1: 显示分享和删除按钮
    private Context context;
    private OnclickListener listener;

    public CardAdapter(Context context, List<LiFoCard> data, int mode) {
        super(context, data);
        this.context = context;
        this.mode = mode;
        this.cards = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LiFoCard card, int position) {
        holder.setText(R.id.item_card_name, card.getToName());
        String str = RelativeDateFormat.formatRelativeTime(context, card.getCreateTime());//Date 转成格式时间
        // Appends the "before" suffix unless the formatter returned exactly the "ago" text or a
        // string that already contains the suffix, so no time gets the suffix twice.
        if (!context.getString(R.string.ago).equals(str) && !str.contains(context.getString(R.string.before))) {

            str = str + context.getString(R.string.before);
        }
        holder.setText(R.id.item_card_time, str);
        holder.setText(R.id.item_card_content, card.getContents());
        // Only the final position hides the divider; every other row shows it again, because the
        // holder may come from a recycled last row.
        if (position == cards.size() - 1) {
            holder.setVisible(R.id.view, false);
        } else {
            holder.setVisible(R.id.view, true);
        }
        ImageView imageView = (ImageView) holder.getView(R.id.item_card_img);
        ImageLoadingManage.setRoundFaceImage(card.getFaceImageCode(), imageView);
        ImageView moreImage = (ImageView) holder.getView(R.id.item_card_more);

        holder.getView(R.id.card_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShare(card);
            }
        });
        holder.getView(R.id.card_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelete(card);
            }
        });

        // Both branches hide the more icon; only the share and delete buttons depend on mode.
        if (mode == 1) {
            moreImage.setVisibility(View.GONE);
            holder.setVisible(R.id.card_share, true);
            holder.setVisible(R.id.card_delete, true);
        } else {
            moreImage.setVisibility(View.GONE);
            holder.setVisible(R.id.card_share, false);
            holder.setVisible(R.id.card_delete, false);

        }


    }

    @Override
    protected int getItemViewLayoutId(int viewType, LiFoCard item) {
        return R.layout.item_card;
    }

    public void setListener(OnclickListener listener) {
        // A null argument is ignored, so the listener set earlier stays in place.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface OnclickListener {
        void onShare(LiFoCard card);

        void onDelete(LiFoCard card);
    }
}
