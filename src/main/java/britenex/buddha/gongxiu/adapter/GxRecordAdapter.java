/*
 * Binds a user's meditation records into item_gx_record rows: cover image, title, start time as
 * relative text, a status label and a city name. convert wraps all of this in one try block that
 * reports failures through ExCatch.catchUpLoad. A tap on the row hands the record to the
 * EndListener registered through setEndListener, if one is set.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GxRecordAdapter extends SuperBaseAdapter<DtoMeditation> {
    private Context context;

    public GxRecordAdapter(Context context, List<DtoMeditation> datas) {
        super(context, datas);
        this.context = context;
    }


    @Override
    protected int getItemViewLayoutId(int position, DtoMeditation item) {
        return R.layout.item_gx_record;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoMeditation item, int position) {
        try {
            // Passes a null listener, so load completion is not observed here.
            ImageLoadingManage.loadImageWithListener(item.getBgUrl(), (ImageView) holder.getView(R.id.gx_jiluicon), null);
            holder.setText(R.id.gx_eventname, item.getTitle());
            // The gx_before suffix is appended only when the formatter's text lacks it, so it
            // never appears twice.
            String relative = RelativeDateFormat.formatRelativeTime(context, item.getStartTime());
            if (!relative.contains(context.getString(R.string.gx_before))) {
                relative += context.getString(R.string.gx_before);
            }
            holder.setText(R.id.gx_event_starttime, relative);
            // Codes 0, 1, 2, 3 and 9 map to wait_reviewed, pass, gx_runing, end_already and
            // gx_publishing; any other code leaves the label unset.
            switch (item.getStatus()) {
                case 0:
                    holder.setText(R.id.gx_event_type, context.getString(R.string.wait_reviewed));
                    break;
                case 1:
                    holder.setText(R.id.gx_event_type, context.getString(R.string.pass));
                    break;
                case 2:
                    holder.setText(R.id.gx_event_type, context.getString(R.string.gx_runing));
                    break;
                case 3:
                    holder.setText(R.id.gx_event_type, context.getString(R.string.end_already));
                    break;
                case 9:
                    holder.setText(R.id.gx_event_type, context.getString(R.string.gx_publishing));
                    break;
            }
            Log.d("record_debug", "城市id "+item.getCityId());
            // City id 0 shows address_no. Any other id is resolved to a name by a new CityDao on
            // each bind.
            if (item.getCityId()==0) {
                holder.setText(R.id.gx_site, context.getString(R.string.address_no));
            } else {
                holder.setText(R.id.gx_site, new CityDao().getNameById(item.getCityId()));
            }

            // endListener is read at click time, so a listener set after the rows are bound still
            // receives taps.
            holder.setOnClickListener(R.id.gx_jilu_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (endListener != null)
                        endListener.onEnd(item);
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private EndListener endListener;

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public interface EndListener {
        void onEnd(DtoMeditation meditation);
    }
}
