/*
 * Binds MyWork rows with the lesson name and a check icon that reflects addswitch. Tapping the
 * icon reports the row position and lesson id to an optional EndListener. The tap does not change
 * the icon here; it changes only after the item's addswitch is updated and the row is bound again.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.MyWork;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserWork4Adapter extends SuperBaseAdapter<MyWork> {
    private UserWork4Adapter.EndListener listener;
    public UserWork4Adapter(Context context, List<MyWork> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyWork item, final int position) {
        // true shows gx_add_gou2 and false shows gx_add_gou1. Both branches set the image, so a
        // recycled row never keeps the old state.
        if (item.getAddswitch()){
            holder.setImageResource(R.id.user_work_icon,R.drawable.gx_add_gou2);
        }else {
            holder.setImageResource(R.id.user_work_icon,R.drawable.gx_add_gou1);
        }
        holder.setText(R.id.user_work,item.getLessonName());
        holder.setOnClickListener(R.id.user_work_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is captured at bind time, so after rows are inserted or removed
                    // without a rebind it may refer to a different item.
                    listener.onItemSelected(position,item.getId());
                }
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, MyWork item) {
        return R.layout.item_user_workitem3;
    }

    public void setListener(UserWork4Adapter.EndListener listener) {
        this.listener = listener;
    }

    public interface  EndListener{
        void onItemSelected(int position  ,int userworkid);
    }
}
