/*
 * Binds group notices into adapter_notice rows. Each row shows the notice content and a line made
 * of the author name and a publish-time text. convert has no try block, so exceptions thrown
 * during binding propagate to the caller.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class NoticeAdapter extends SuperBaseAdapter<DtoGroupNoticeSimple> {
    private Context context;
    private static final String TAG = "NoticeAdapter";


    public NoticeAdapter(Context context, List<DtoGroupNoticeSimple> datas) {
        super(context, datas);
        this.context = context;
    }


    @Override
    protected int getItemViewLayoutId(int position, DtoGroupNoticeSimple item) {
        return R.layout.adapter_notice;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoGroupNoticeSimple item, final int size) {

        holder.setText(R.id.notice_content, item.getContents());
        // Prefixes " " + publish_to, and appends before unless the text is the gx_ganggang text or
        // already contains before.
        String timeString = RelativeDateFormat.formatRelativeTime(context, item.getCreateTime());
        if (context.getString(R.string.gx_ganggang).equals(timeString)) {
            timeString = " " + context.getString(R.string.publish_to) + timeString;
        } else if (!timeString.contains(context.getString(R.string.before))) {
            timeString = " " + context.getString(R.string.publish_to) + timeString + context.getString(R.string.before);
        } else {
            timeString = " " + context.getString(R.string.publish_to) + timeString;
        }
        // The name and time text are joined directly, so the time text's leading space separates
        // them.
        holder.setText(R.id.notice_text2, item.getName() + timeString);
    }
}
