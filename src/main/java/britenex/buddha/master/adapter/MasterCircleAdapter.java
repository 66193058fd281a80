/*
 * Backs a ListView of TalkData posts and always appends one footer row after the data. Content
 * rows show the text, comment count, relative time and the name of the source module, and send
 * taps to the item-click listener. Binding the footer asks the load-more listener for the next
 * page, but only when the current list holds at least 15 posts. setTalkList only swaps the list
 * reference, so the caller must refresh the view after it.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.constant.TalkModuleUtil;
import britenex.buddha.entity.TalkData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.List;

/**
 * 动态列表适配器，列表末尾带一个加载更多的底部项
 */
public class MasterCircleAdapter extends BaseAdapter {


    private Context context;
    private static final String TAG = "MasterCircleAdapter";
    /**
     * View type ids must stay within 0 to getViewTypeCount() - 1, which is 0 and 1 here, as
     * BaseAdapter requires.
     */
    private static final int TYPE_CONTENT = 0x0;
    private static final int TYPE_BOTTOM = 0x1;

    /**
     * Sets how many footer rows follow the data. It is fixed at 1 here, so getCount is always the
     * data size plus one.
     */
    private int footerCount = 1;
    private List<TalkData> talkList;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;


    public MasterCircleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Caches the child views of a content row, stored as the view's tag so recycled views skip
     * findViewById.
     */
    class ContentViewHolder {
        TextView contentText;
        TextView timeText;
        TextView numText;
        TextView fromText;
        LinearLayout container;

        public ContentViewHolder(View contentView) {
            this.contentText = (TextView) contentView.findViewById(R.id.item_master_circle_content_content);
            this.timeText = (TextView) contentView.findViewById(R.id.item_master_circle_content_time);
            this.numText = (TextView) contentView.findViewById(R.id.item_master_circle_content_num);
            this.fromText = (TextView) contentView.findViewById(R.id.item_master_circle_content_from);
            this.container = (LinearLayout) contentView
                    .findViewById(R.id.item_master_circle_content_linearlayout);
        }
    }

    /**
     * Holds no views. It exists so footer views carry a tag of their own type.
     */
    class BottomViewHolder {
        public BottomViewHolder(View contentView) {
        }
    }

    /**
     * Adding "" turns the numeric comment count into a string for setText. The source line is the
     * come_from label followed by the module name that TalkModuleUtil gives for the module id.
     */
    private void bindContentView(ContentViewHolder holder, final int position) {
        final TalkData talkData = talkList.get(position);
        holder.contentText.setText(talkData.getContent());
        holder.numText.setText(talkData.getTotalComments() + "");
        holder.timeText.setText(RelativeDateFormat.formatRelativeTime(context, talkData.getDateTime()));
        String type = TalkModuleUtil.getTalkTypeName(context, talkData.getModuleId());
        holder.fromText.setText(context.getString(R.string.come_from) + type);

    }

    /**
     * The click looks up talkList at click time by the captured position. If the list is swapped
     * before a tap, the item now at that position is delivered.
     */
    private void bindItemClick(ContentViewHolder holder, final int position) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(talkList.get(position));
                }
            }
        });
    }

    /**
     * Returns 0 for both a null and an empty list, so callers never have to test for null
     * themselves.
     */
    public int getDataCount() {
        return talkList != null && talkList.size() != 0 ? talkList.size() : 0;
    }

    /**
     * Any position at or past the data count is the footer. For example, with 10 posts, position
     * 10 is the footer and positions 0 to 9 are content.
     */
    public boolean isBottomPosition(int position) {
        return footerCount != 0 && position >= getDataCount();
    }

    public void setTalkList(List<TalkData> talkList) {
        this.talkList = talkList;
    }

    @Override
    public int getCount() {
        return getDataCount() + footerCount;
    }

    /**
     * Items are not exposed through getItem. Callers receive a post only through
     * OnItemClickListener.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (isBottomPosition(position)) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * A new view is inflated only when none is given for reuse. Because the two types report
     * different ids, the ListView hands back a view of the same type, so the tag cast matches.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ContentViewHolder contentViewHolderTmp = null;
            BottomViewHolder bottomViewHolderTmp = null;
            int type = this.getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_BOTTOM:
                        convertView = View.inflate(parent.getContext(), R.layout.item_animal_bottom, null);
                        bottomViewHolderTmp = new BottomViewHolder(convertView);
                        convertView.setTag(bottomViewHolderTmp);
                        break;
                    case TYPE_CONTENT:
                        convertView = View.inflate(parent.getContext(), R.layout.item_master_circle_content, null);
                        contentViewHolderTmp = new ContentViewHolder(convertView);
                        convertView.setTag(contentViewHolderTmp);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_BOTTOM:
                        bottomViewHolderTmp = (BottomViewHolder) convertView.getTag();
                        break;
                    case TYPE_CONTENT:
                        contentViewHolderTmp = (ContentViewHolder) convertView.getTag();
                        break;
                }
            }

            // Copied into a final local before the bind calls below use it.
            final ContentViewHolder contentViewHolder = contentViewHolderTmp;

            switch (type) {
                case TYPE_BOTTOM:
                    // Runs each time the footer is bound. For example, with 14 posts the footer
                    // still shows but no request is made, while with 15 one is.
                    if (loadMoreListener != null && talkList != null && talkList.size() >= 15) {
                        loadMoreListener.onLoadMore();
                    }
                    break;
                case TYPE_CONTENT:
                    // Guards the bind calls so they never index into a missing or empty list.
                    if (talkList == null || talkList.size() == 0) {
                        return convertView;
                    }
                    bindContentView(contentViewHolder, position);
                    bindItemClick(contentViewHolder, position);
                    break;
            }
        } catch (Exception e) {
            // Exceptions are reported and swallowed, and whatever convertView holds at that point
            // is returned.
            ExCatch.catchUpLoad(e);
        }
        return convertView;

    }

    public interface OnItemClickListener {
        void onItemClick(TalkData talkData);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
