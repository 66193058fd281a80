/*
 * Binds each DtoWish to one row of the wish list: a round face image, the name, and a content text
 * that collapses to one line with a show control when it wraps. Whether to collapse is decided in
 * a one-shot pre-draw listener, because the line count is only known once the full text has been
 * laid out. Clicks do one of three things: open the poster's user center, expand the text, or open
 * a more dialog. The dialog's choice is posted on the default EventBus with the wish attached, and
 * whichever subscriber receives it does the work.
 */
package britenex.buddha.mywish.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyWishListAdapter extends SuperBaseAdapter<DtoWish> {


    /**
     * Used to start activities and, cast to Activity, to host the more dialog, so the adapter must
     * be built with an Activity or the more click fails on that cast.
     */
    private final Context context;

    public MyWishListAdapter(Context context, List<DtoWish> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected int getItemViewLayoutId(int position, DtoWish item) {
        // Every row uses the same layout whatever the position or item.
        return R.layout.adapter_wishlist;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DtoWish wish, final int position) {
        try {
            holder.setVisible(R.id.wishlist_img, true);
            ImageLoadingManage.setRoundFaceImage(wish.getFaceImageCode(), (ImageView) holder.getView(R.id.wishlist_img));
            final TextView content = (TextView) holder.getView(R.id.wishlist_content);
            // Rows are recycled, so an earlier bind may have left the limit at 1; resetting it
            // before setting the text lets getLineCount below measure the full content.
            content.setMaxLines(Integer.MAX_VALUE);
            content.setText(wish.getContents());
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the check runs once per bind; returning false drops this
                    // frame so the row redraws with the new limit. Example: text wrapping to 3
                    // lines shows the control and clamps to 1 line, while a single line hides the
                    // control.
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (content.getLineCount() > 1) {
                        holder.setVisible(R.id.wishlist_show, true);
                        content.setMaxLines(1);
                    } else holder.setVisible(R.id.wishlist_show, false);
                    return false;
                }
            });
            holder.setOnClickListener(R.id.wishlist_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wish's own code travels under the user_code extra.
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                            .putExtra("user_code", wish.getCode()));
                }
            });
            holder.setOnClickListener(R.id.wishlist_show, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expands this bound row and hides the control; the next bind of the row
                    // recomputes both.
                    content.setMaxLines(Integer.MAX_VALUE);
                    holder.setVisible(R.id.wishlist_show, false);
                }
            });
            holder.setText(R.id.wishlist_name, wish.getName())
                    .setVisible(R.id.wishlist_more, true)
                    .setOnClickListener(R.id.wishlist_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogManage().showWishMoreDialog((Activity) context, new DialogManage.OnBtnTypeListener() {
                                @Override
                                public void onClick(int type) {
                                    // Type 11 posts message 52 and any other type posts 53, each
                                    // carrying the wish so the subscriber knows which item is
                                    // meant.
                                    if (type == 11)
                                        EventBus.getDefault().post(new EventBusMessage(52, wish));
                                    else
                                        EventBus.getDefault().post(new EventBusMessage(53, wish));
                                }
                            });
                        }
                    });
        } catch (Exception ex) {
            // A failure while binding is reported and the row stays partly bound instead of
            // breaking the list.
            ExCatch.catchUpLoad(ex);
        }
    }
}
