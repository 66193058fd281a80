/*
 * Binds DtoGroupSimpleInfo items to item_gx_record rows, showing each group's face image, name and
 * city. The event-type and start-time views in that layout are hidden on every bind. The context
 * is kept to look up the no-address string.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserQuanzi3Adapter extends SuperBaseAdapter<DtoGroupSimpleInfo> {
    private Context context;

    public UserQuanzi3Adapter(Context context, List<DtoGroupSimpleInfo> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoGroupSimpleInfo item, int position) {
        // Hidden on every bind, so no row shows these fields of the shared layout.
        holder.setVisible(R.id.gx_event_type,false);
        ImageLoadingManage.setRoundFaceImage(item.getFaceImageCode(), (ImageView) holder.getView(R.id.gx_jiluicon));
        holder.setText(R.id.gx_eventname,item.getGroupName());
        // A city id of 0 shows the address_no string. Any other id is looked up by name through a
        // new CityDao created on each bind.
        if (item.getCityId()==0) {
            holder.setText(R.id.gx_site,context.getString(R.string.address_no));
        }else {
            holder.setText(R.id.gx_site,new CityDao().getNameById(item.getCityId()));
        }
        holder.setVisible(R.id.gx_event_starttime,false);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupSimpleInfo item) {
        return R.layout.item_gx_record;
    }
}
