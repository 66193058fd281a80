/*
 * Binds DtoLessonItem rows by item name. Tapping the icon reports the item id and lesson id to an
 * optional EndListener set through setListener. With no listener set, a tap does nothing.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.DtoLessonItem;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserWork3Adapter extends SuperBaseAdapter<DtoLessonItem> {

    /**
     * Null until setListener is called. It is checked on each tap, so it can be set after the rows
     * are bound.
     */
    private UserWork3Adapter.EndListener listener;

    public UserWork3Adapter(Context context, List<DtoLessonItem> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoLessonItem item, final int position) {
        holder.setText(R.id.user_work,item.getItemName());
        holder.setOnClickListener(R.id.user_work_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The item id goes in the first argument, which EndListener names position,
                    // and the lesson id in the second, named userworkid. Callers must read them in
                    // that order.
                    listener.onItemSelected(item.getId(),item.getLessonId());
                }
            }
        });
    }

    public void setListener(UserWork3Adapter.EndListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoLessonItem item) {
        return R.layout.item_user_workitem2;
    }

    public interface  EndListener{
            void onItemSelected(int position ,  int userworkid);
    }
}
