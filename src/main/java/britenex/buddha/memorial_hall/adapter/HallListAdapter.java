/*
 * Feeds a BaseAdapter consumer with memorial log entries that repeat endlessly. Each row shows a
 * circular avatar and a formatted line built from the user name and the tribute name. getCount
 * reports Integer.MAX_VALUE whenever there is data, and getItem and getView map any position back
 * into the real list with a modulo. Rows are recycled through a ViewHolder stored as each view's
 * tag.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HallListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference: both the constructor and setLogs keep the caller's list rather than
     * copying it. The list may be null, which getCount treats as empty.
     */
    private List<DtoMemorialLogBean> logs = new ArrayList<>();

    public HallListAdapter(Context context, List<DtoMemorialLogBean> logs) {
        this.logs = logs;
        this.context = context;
    }

    public void setLogs(List<DtoMemorialLogBean> logs) {
        this.logs = logs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        //设置成此值可实现滚动无限循环
        if (logs == null || logs.isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the wrapped index, not the bean. With 3 logs, position 7 gives 7 % 3 = 1.
        return position % logs.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An empty list reports no rows (see getCount), so the modulo below always has a divisor.
        try {
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_hall_list, null);
                // The holder is created once per inflated view and stored as its tag, so recycled
                // views skip the findViewById lookups.
                convertView.setTag(new ViewHolder(convertView));
            }
            DtoMemorialLogBean bean = logs.get(position % logs.size());
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (bean.getFaceImageCode() != null && !"".equals(bean.getFaceImageCode())) {
                // Remote avatars pass through RefererManage.buildRefererUrl before Glide loads
                // them. The fallback loads the bundled drawable instead, and both paths apply the
                // circle transform.
                Glide.with(context)
                        .load(RefererManage.buildRefererUrl(bean.getFaceImageCode()))
                        .transform(new GlideCircleTransform(context))
                        .into(viewHolder.faceImage);
            } else {
                Glide.with(context)
                        .load(R.drawable.default_face_image)
                        .transform(new GlideCircleTransform(context))
                        .into(viewHolder.faceImage);
            }
            // hall_content is a format string that takes the user name first and the tribute name
            // second.
            viewHolder.userName.setText(String.format(context.getString(R.string.hall_content), bean.getName(), bean.getTributeName()));
        } catch (Exception e) {
            // Any failure while binding is passed to ExCatch.catchUpLoad, and the row is still
            // returned, so one bad entry does not stop the list from drawing.
            ExCatch.catchUpLoad(e);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView faceImage;
        TextView userName;

        public ViewHolder(View view) {
            this.faceImage = view.findViewById(R.id.face_image);
            this.userName = view.findViewById(R.id.user_name);
        }
    }
}
