/*
 * Binds each Master record into one item_master_content row: name, signature text, user-type tags,
 * sex icon, round avatar and a follow button whose look depends on the follow flag. Tapping the
 * button on a row that is not yet followed reports the user's code to the listener set through
 * setClickListener. Binding runs inside a try block that passes any exception to
 * ExCatch.catchUpLoad, so one bad record does not stop the list from drawing.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.UserTypeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MasterAdapter extends SuperBaseAdapter<Master> {

    private final Context context;
    private final CityDao cityDao;
    private int type;

    public MasterAdapter(Context context, List<Master> data, int type) {
        super(context, data);
        this.context = context;
        this.type = type;
        cityDao = CityDao.getInstance(context);
    }

    /**
     * Fills one recycled row from master. Both states of the follow button and of the signature
     * text are set in full, so styling from a row's earlier item cannot carry over.
     */
    @Override
    protected void convert(BaseViewHolder holder, final Master master, final int position) {
        try {

            // Only a flag of exactly 1 counts as followed. Any other value, such as 0, shows the
            // add-focus button in white text.
            if (master.getIsFollow() == 1) {
                holder.setBackgroundRes(R.id.item_image_btn, R.drawable.shape_focous_enabled);
                holder.setText(R.id.item_image_btn, context.getString(R.string.gx_follow_yi));
                holder.setTextColor(R.id.item_image_btn, ContextCompat.getColor(context, R.color.color_9B));
            } else {
                holder.setBackgroundRes(R.id.item_image_btn, R.drawable.shape_focous_normal);
                holder.setText(R.id.item_image_btn, context.getString(R.string.add_focus));
                holder.setTextColor(R.id.item_image_btn, ContextCompat.getColor(context, R.color.white));
            }
            // The signature may arrive as a Java null or as the literal text "null". Both clear
            // the field instead of showing the word.
            if (master.getSignFaith() != null && !"null".equals(master.getSignFaith())) {
                holder.setText(R.id.item_user_merit, "" + master.getSignFaith());
            } else {
                holder.setText(R.id.item_user_merit, "");
            }
            if (!TextUtils.isEmpty(master.getName()))
                holder.setText(R.id.item_user_name, master.getName());
            ImageView imageView1 = ((ImageView) holder.getView(R.id.item_user_tag));
            ImageView imageView2 = ((ImageView) holder.getView(R.id.item_user_temple_tag));
            // The temple tag view is passed first and the user tag view second, in the parameter
            // order that setUserTypeTag expects.
            UserTypeUtil.setUserTypeTag(imageView2, imageView1, master.getUserTypeValue());

            holder.setBackgroundRes(R.id.item_user_sex, SexUtil.getSexIconRes(master.getSex()));
            ImageLoadingManage.setRoundFaceImage(master.getFaceImageCode(), (ImageView) holder.getView(R.id.img_user_photo));

            // A new listener is attached on every bind and captures this row's master, so a reused
            // view always acts on the item it currently shows.
            holder.getView(R.id.item_image_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows that are already followed ignore taps. This adapter has no unfollow
                    // path.
                    if (master.getIsFollow() == 1) {
                        return;
                    }
                    // The flag passed is always true, because only unfollowed rows reach this
                    // call.
                    clickListener.onFollowClick(true, master.getCode());
                }
            });
        } catch (Exception e) {
            // The exception is reported and swallowed, so the row may stay partly bound.
            ExCatch.catchUpLoad(e);
        }
    }

    private OnclickListener clickListener;

    public interface OnclickListener {
        void onFollowClick(boolean isFollow, String userCode);
    }

    /**
     * A null argument is ignored and leaves any listener set earlier in place.
     */
    public void setClickListener(OnclickListener clickListener) {
        if (clickListener != null) {
            this.clickListener = clickListener;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every item uses the same layout, whatever its position or content.
     */
    @Override
    protected int getItemViewLayoutId(int position, Master item) {
        return R.layout.item_master_content;
    }
}
