/*
 * Backs a ListView of NoticeBean announcements and always appends one footer row. Content rows
 * show the text, a publish time with its last three characters removed and a labelled publisher
 * name. Binding the footer calls the load-more listener only when the current list holds at least
 * 15 notices. setNoticeList only swaps the reference and does not refresh the view.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.NoticeBean;

import java.util.List;

public class MasterNoticeAdapter extends BaseAdapter {
    private Context context;
    private List<NoticeBean> noticeList;
    private OnLoadMoreListener loadMoreListener;

    public MasterNoticeAdapter(Context context) {
        this.context = context;
    }

    private static final String TAG = "MasterNoticeAdapter";
    private static final int TYPE_CONTENT = 0x0;
    private static final int TYPE_BOTTOM = 0x1;

    /**
     * Set to 1 and never changed here, so getCount is always the notice count plus one.
     */
    private int footerCount = 1;

    /**
     * Caches the three text views of a notice row, stored as the view's tag.
     */
    public class ContentViewHolder {
        public TextView contentText;
        public TextView timeText;
        public TextView publisherText;

        public ContentViewHolder(View contentView) {
            contentText = (TextView) contentView.findViewById(R.id.item_master_notice_content_text);
            timeText = (TextView) contentView.findViewById(R.id.item_master_notice_content_time);
            publisherText = (TextView) contentView.findViewById(R.id.item_master_notice_publisher);
        }
    }

    class BottomViewHolder {
        public BottomViewHolder(View contentView) {
        }
    }

    /**
     * Has its own try block, so a malformed notice stops only the fields after the failing step
     * and not the rest of getView.
     */
    private void bindContentView(ContentViewHolder holder, final int position) {
        try {
            if (noticeList == null || noticeList.size() == 0) {
                return;
            }
            NoticeBean noticeBean = noticeList.get(position);
            holder.contentText.setText(noticeBean.Contents);
            String time = noticeBean.CreateTime;
            // 去掉时间末尾的秒
            String showTime = time.substring(0, time.length() - 3);
            holder.timeText.setText(context.getString(R.string.publish_time)+" "+ showTime);
            String publisherName = noticeBean.Name;
            // The publisher line is the theme_creater label followed directly by the name, with no
            // space added.
            holder.publisherText.setText(context.getString(R.string.theme_creater) + publisherName);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void bindExtraFields(ContentViewHolder holder, final int position) {
    }

    /**
     * Gives 0 for both a null and an empty list.
     */
    public int getDataCount() {
        return noticeList != null && noticeList.size() != 0 ? noticeList.size() : 0;
    }

    /**
     * With 15 notices, positions 0 to 14 are content and position 15 is the footer.
     */
    public boolean isBottomPosition(int position) {
        return footerCount != 0 && position >= getDataCount();
    }

    public void setNoticeList(List<NoticeBean> noticeList) {
        this.noticeList = noticeList;
    }

    @Override
    public int getCount() {
        return getDataCount() + footerCount;
    }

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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The view is inflated per type when nothing is given for reuse, and otherwise the tagged
        // holder is fetched from the reused view.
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
                        convertView = View.inflate(parent.getContext(), R.layout.item_master_notice_content, null);
                        contentViewHolderTmp = new ContentViewHolder(convertView);
                        convertView.setTag(contentViewHolderTmp);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_BOTTOM:
                        // If the tag cannot be cast, the exception is swallowed and the footer
                        // holder stays null. Footer binding never reads the holder.
                        try {
                            bottomViewHolderTmp = (BottomViewHolder) convertView.getTag();
                        } catch (Exception e) {
                        }

                        break;
                    case TYPE_CONTENT:
                        contentViewHolderTmp = (ContentViewHolder) convertView.getTag();
                        break;
                }
            }

            final ContentViewHolder contentViewHolder = contentViewHolderTmp;

            switch (type) {
                case TYPE_BOTTOM:
                    // Runs on every footer bind once the list reaches 15 notices. With fewer, the
                    // footer shows but no request is made.
                    if (loadMoreListener != null && noticeList != null && noticeList.size() >= 15) {
                        loadMoreListener.onLoadMore();
                    }
                    break;
                case TYPE_CONTENT:
                    // Prevents binding into a missing or empty list.
                    if (noticeList == null || noticeList.size() == 0) {
                        return convertView;
                    }
                    bindContentView(contentViewHolder, position);
                    bindExtraFields(contentViewHolder, position);
                    break;
            }
        } catch (Exception e) {
            // Errors are reported and swallowed, and whatever convertView holds is returned.
            ExCatch.catchUpLoad(e);
        }
        return convertView;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
