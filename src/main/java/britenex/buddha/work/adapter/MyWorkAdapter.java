/*
 * Lists the user's works with lesson name, a finished/total count and the item names. A deleteMode
 * flag toggles a delete icon on every row. Confirming deletion does not touch the list here; it
 * posts the work on EventBus with code 1 for a subscriber to handle. Tapping a row opens
 * WorkDetailsActivity with the MyWork passed as an extra.
 */
package britenex.buddha.work.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.work.activity.WorkDetailsActivity;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的作业 适配器
 */
public class MyWorkAdapter extends SuperBaseAdapter<MyWork> {

    private final Context context;
    /**
     * Read on each bind, so changing it takes effect only for rows bound afterwards.
     */
    private boolean deleteMode = false;

    public MyWorkAdapter(Context context, List<MyWork> mData) {
        super(context, mData);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyWork work, int position) {
        try {
            holder.setText(R.id.adapter_mywork_text1, work.getLessonName());
            // Produces text such as "(label: 2/5)" from the finished and total item counts.
            holder.setText(R.id.adapter_mywork_text2, "(" + context.getString(R.string.complete_condition) + ": " + work.getFinishItemTotal() + "/" + work.getItemTotal() + ")");
            // The item names arrive comma-separated and are shown separated by two spaces, so
            // "a,b,c" becomes "a  b  c".
            holder.setText(R.id.adapter_mywork_text3, work.getItemNameList().replaceAll(",", "  "));
            if (deleteMode) {
                holder.setVisible(R.id.adapter_mywork_img, true);
            } else {
                holder.setVisible(R.id.adapter_mywork_img, false);
            }
            holder.setOnClickListener(R.id.adapter_mywork_img, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DialogManage().showDeleteDialog((Activity) context, null, context.getString(R.string.confirm_delete_work), context.getString(R.string.cancel), context.getString(R.string.delete), 0, new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onFirstClick() {

                        }

                        @Override
                        public void onSecondClick() {

                            // Fired only from the dialog's second button; the first button does
                            // nothing, so cancelling leaves the work in place.
                            EventBus.getDefault().post(new EventBusMessage(1, work));
                        }
                    });

                }
            }).setOnClickListener(R.id.adapter_mywork_ll, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compiling this putExtra call requires MyWork to be Serializable or
                    // Parcelable. The work travels under the key "WorkDetails".
                    context.startActivity(new Intent(context, WorkDetailsActivity.class).putExtra("WorkDetails", work));
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    /**
     * Does not refresh the list by itself. Calling notifyDataSetChanged afterwards rebinds
     * existing rows with the new icon state.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    @Override
    protected int getItemViewLayoutId(int i, MyWork myWork) {
        return R.layout.adapter_mywork;
    }
}
