/*
 * Binds each system message into an adapter_systemmessage row, showing the sender name, the
 * contents, a round face image and a relative creation time. Per item, the showEdit flag switches
 * between the time label and an edit icon, and isOperation decides how the action button is
 * styled. The typeId decides which of the two extra labels appear. A tap on the edit icon posts an
 * EventBus message carrying the row position. A tap on the action button goes to the listener
 * given through setListener. Any exception thrown while binding is passed to ExCatch.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageAdapter extends SuperBaseAdapter<DtoSysMessage> {
    private static final String TAG = "SystemMessageAdapter";
    /**
     * Used to resolve strings and to format times during binding.
     */
    private final Context context;
    /**
     * Null until setListener is called; while it is null, taps on the action button do nothing.
     */
    private OnClickListener listener;

    public SystemMessageAdapter(Context context, List<DtoSysMessage> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DtoSysMessage item, final int position) {
        try {
            LogUtil.getInstance().logDebug(TAG, "SystemMessageAdapter: " + item);
            // Turns the creation time into a relative phrase using the context's resources.
            String matchName = RelativeDateFormat.formatRelativeTime(context, item.getCreateTime());
            // Appends the gx_before suffix only when the phrase does not already contain it, so
            // the suffix never appears twice.
            if (!matchName.contains(context.getString(R.string.gx_before))) {
                matchName = matchName + context.getString(R.string.gx_before);
            }
            helper.setText(R.id.ststemmessage_tv1, item.getName())
                    .setText(R.id.ststemmessage_tv3, matchName)
                    .setText(R.id.ststemmessage_tv2, item.getContents());
            // The view at ststemmessage_ri1 must be an ImageView or the cast fails; that failure
            // is caught below.
            ImageLoadingManage.setRoundFaceImage(item.getFaceImageCode(), (ImageView)helper.getView(R.id.ststemmessage_ri1));
            // The time label and the edit icon are exclusive: each branch shows one and hides the
            // other.
            if (item.isShowEdit()) {
                helper.setVisible(R.id.ststemmessage_tv3, false);
                helper.setVisible(R.id.ststemmessage_iv1, true);
            } else {
                helper.setVisible(R.id.ststemmessage_tv3, true);
                helper.setVisible(R.id.ststemmessage_iv1, false);
            }
            // Only the value 1 gets the muted, transparent style; any other value, including 0,
            // gets the highlighted drawable background.
            if (item.getIsOperation() == 1) {
                helper.setText(R.id.ststemmessage_tv5, context.getString(R.string.gx_already_acept))
                        .setTextColorRes(R.id.ststemmessage_tv5, R.color.color_99)
                        .setBackgroundRes(R.id.ststemmessage_tv5, R.color.transparent);
            } else {
                helper.setText(R.id.ststemmessage_tv5, context.getString(R.string.recevier))
                        .setTextColorRes(R.id.ststemmessage_tv5, R.color.color_ffccad52)
                        .setBackgroundRes(R.id.ststemmessage_tv5, R.drawable.shape_ffccad52_4444o);
            }
            // Both click listeners are attached again on every bind, so they capture this bind's
            // item and position and replace any listener left from a recycled row.
            helper.setOnClickListener(R.id.ststemmessage_iv1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts event code 54 with the row position; whatever handles it subscribes to
                    // the default EventBus.
                    EventBus.getDefault().post(new EventBusMessage(54, position));
                }
            }).setOnClickListener(R.id.ststemmessage_tv5, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMessageClick(item, position);
                    }
                }
            });
            // Type ids not listed here change neither label's visibility, so those rows keep
            // whatever state the view already had.
            switch (item.getTypeId()) {
                case 20:
                case 21:
                case 1:
                case 5:
                    // Ids 20, 21, 1 and 5 hide both the link label and the action button.
                    helper.setVisible(R.id.ststemmessage_tv4, false).setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 30:
                    helper.setVisible(R.id.ststemmessage_tv4, true)
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_take_look_work))
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 40:
                    helper.setVisible(R.id.ststemmessage_tv4, true)
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_take_look_congratulation))
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 50:
                    helper.setVisible(R.id.ststemmessage_tv4, true)
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_take_look_gift))
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 60:
                    helper.setVisible(R.id.ststemmessage_tv4, true)
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_entry_group))
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                case 70:
                    helper.setVisible(R.id.ststemmessage_tv4, true)
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_take_look_detail_data))
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
                // Type 7 is the only case that shows the action button next to the link label.
                case 7:
                    helper.setVisible(R.id.ststemmessage_tv4, true)
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_entry_room))
                            .setVisible(R.id.ststemmessage_tv5, true);
                    break;
                // Ids 2, 3, 4, 6 and 8 share type 7's label but keep the action button hidden.
                case 2:
                case 3:
                case 4:
                case 6:
                case 8:
                    helper.setVisible(R.id.ststemmessage_tv4, true)
                            .setText(R.id.ststemmessage_tv4, context.getString(R.string.gx_entry_room))
                            .setVisible(R.id.ststemmessage_tv5, false);
                    break;
            }
        } catch (Exception e) {
            // After a failure the row stays partly bound, holding whatever was set before the
            // exception.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSysMessage item) {
        return R.layout.adapter_systemmessage;
    }

    /**
     * Replaces any earlier listener; passing null turns action-button taps off again.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onMessageClick(DtoSysMessage message, int position);
    }
}
