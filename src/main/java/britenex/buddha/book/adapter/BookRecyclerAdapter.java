/*
 * Shows a bookshelf in a RecyclerView. Each book row has a cover chosen by book type, a title
 * split into six-character lines and optional delete and share buttons, and one footer row ends
 * the list. setDatas pads the data with hidden placeholder books so its size is a multiple of
 * three, and, below fifteen entries, with fifteen more blank books. getItemViewType sorts
 * positions into book, gap and footer rows, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Taps go out through listener interfaces the caller registers with
 * setters.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BookRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BookRecyclerAdapter";

    private final Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Backing list read by every position method; setDatas clears and refills this same list
     * object rather than replacing it.
     */
    public List<BookBean> mDatas;
    private BottomViewHolder mBottomViewHolder;
    /**
     * Holds the most recently created book holder, overwritten on each onCreateViewHolder call for
     * the book type, not the holder of any particular position.
     */
    public ContentViewHolder mContentViewHolder;

    /**
     * When true, bound book rows show the delete and share buttons; it is only read in
     * onBindViewHolder, so rows already on screen change only after they are bound again.
     */
    public boolean isShowArrange ;

    public final static int ITEM_TYPE_CONTENT = 0;

    public final static int ITEM_TYPE_BOTTOM = 1;

    public final static int ITEM_TYPE_GAP = 2;

    public final static int ITEM_TYPE_FILL = 3;

    /**
     * Bottom View Count
     */
    private int mBottomCount = 1;
    private OnItemClickLitener mOnItemClickLitener;
    private OnBottomClickLitener mOnBottomClickLitener;

    /**
     * Set once by the constructor; when true, book rows get a shelf-line image chosen by position
     * and the footer gets a white background.
     */
    private boolean mIsBackground = false;
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;
    private OnItemShareClickLitener mOnItemShareClickLitener;

    public BookRecyclerAdapter(Context context,boolean isBackground) {
        mIsBackground = isBackground;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    public BookRecyclerAdapter(Context context, boolean isBackground, List datas) {
        mIsBackground = isBackground;
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    /**
     * 每个相隔6个文本分割，包括标点符号
     * 
     * @param content
     * @return
     */
    private List getSubstringText(String content) {
        // Cuts content into six-character pieces, the last piece holding the remainder; e.g. a
        // 14-character title gives 14 / 6 + 1 = 3 pieces covering [0,6), [6,12) and [12,14). An
        // empty string gives an empty list, and content must not be null because its length is
        // read first.
        List result = new ArrayList<>();

        int textInterval = 6;

        int length = 0;

        if (content.length() % textInterval == 0) {
            length = content.length() / textInterval;
        } else {
            length = content.length() / textInterval + 1;
        }

        int start = 0;
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                result.add(content.substring(start, content.length()));
            } else {
                result.add(content.substring(start, start + textInterval));
            }
            start += textInterval;
        }
        return result;
    }

    /**
     * A row whose title is null or empty becomes a gap row, a position at or past the data size is
     * the footer, and every other row is a book row. Placeholders from setDatas have four-space
     * titles, which are not empty, so they stay book rows and are hidden at bind time instead.
     */
    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        // Index of the previous row, clamped to 0 at the first position. At the footer, e.g.
        // position 3 with three books, it equals contentItemCount - 1, so the test below stops
        // before mDatas.get(position), which would be out of range there.
        int temPosition = position - 1 == -1 ? 0 : position - 1;
        //如果是数据小于三条的间隔补充数据
        if (mDatas != null && mDatas.size() != 0 && temPosition != contentItemCount - 1 && TextUtils.isEmpty(mDatas.get(position).Title)) {
            return ITEM_TYPE_GAP;
        }
        //底部布局
        if (mBottomCount != 0 && position >= (contentItemCount)) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    /**
     * Return whether current is bottom View
     */
    public boolean isBottomView(int position) {
        // With one footer row this matches only the position equal to the data size.
        return (mBottomCount != 0 && position >= (getContentItemCount()));
    }

    public int getContentItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + mBottomCount;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {

            if (mDatas == null || position>= mDatas.size()) return;
            final BookBean bookBean = mDatas.get(position);
            // Placeholders added by setDatas carry _Id -1; INVISIBLE rather than GONE keeps their
            // space in the layout.
            if (bookBean.get_Id()==-1) {
                ((ContentViewHolder) holder).mContentLayout.setVisibility(View.INVISIBLE);
            }else {
                ((ContentViewHolder) holder).mContentLayout.setVisibility(View.VISIBLE);
                // Types 2 to 7 pick one of six cover backgrounds; any other type leaves whatever
                // background the recycled view last had.
                switch (bookBean.ScriptureBookType) {
                    case 2:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type1);
                        break;
                    case 3:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type2);
                        break;
                    case 4:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type3);
                        break;
                    case 5:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type4);
                        break;
                    case 6:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type5);
                        break;
                    case 7:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type6);
                        break;
                    default:
                        break;
                }
                if(isShowArrange){
                    ((ContentViewHolder) holder).meBookDelete.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).meBookShare.setVisibility(View.VISIBLE);
                }else {
                    ((ContentViewHolder) holder).meBookDelete.setVisibility(View.GONE);
                    ((ContentViewHolder) holder).meBookShare.setVisibility(View.GONE);
                }

                // Only the first two pieces are shown: a 14-character title puts characters 0-5 on
                // tv1 and 6-11 on tv2, and the last two are not displayed.
                List list = getSubstringText(bookBean.Title);
                if (list.size() == 1) {
                    ((ContentViewHolder) holder).tv1.setText((CharSequence) (list.get(0)));
                    ((ContentViewHolder) holder).tv1.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).tv2.setVisibility(View.GONE);
                } else {//大于两个文本，其他显示在第二行
                    ((ContentViewHolder) holder).tv1.setText((CharSequence) (list.get(0)));
                    ((ContentViewHolder) holder).tv2.setText((CharSequence) (list.get(1)));
                    ((ContentViewHolder) holder).tv1.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).tv2.setVisibility(View.VISIBLE);
                }
                ((ContentViewHolder)holder).meBookDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the book by ScriptureBookId; setOnItemDeleteClickLitener has to
                        // be called before the button is tapped.
                        mOnItemDeleteClickLitener.onItemDeleteClick(bookBean.ScriptureBookId);
                    }
                });
                ((ContentViewHolder)holder).meBookShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the whole bean plus its title and id; setOnItemShareClickLitener
                        // must have been called first.
                        mOnItemShareClickLitener.onItemShareClick(bookBean,bookBean.Title,bookBean.ScriptureBookId);
                    }
                });

                // The cover tap is wired only when a listener exists at bind time, so one set
                // later reaches only rows bound afterwards.
                if (mOnItemClickLitener != null) {
                    ((ContentViewHolder) holder).book.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read at tap time, so the reported position follows the row even if
                            // items moved after binding.
                            int pos = holder.getLayoutPosition();
                            LogUtil.getInstance().logDebug(TAG, "onClick: "+bookBean.Url);
                            mOnItemClickLitener.onItemClick(((ContentViewHolder) holder).book, pos, bookBean.Title, bookBean.Url, bookBean.ScriptureBookId, bookBean.IsDown);
                        }
                    });
                }
            }

            // Runs for placeholders too, so empty slots still draw a shelf line; position modulo 3
            // picks the image, e.g. position 7 gives 1 and book_store_2.
            if(mIsBackground){
                int i = position % 3;
                switch (i) {
                    case 0:
                        ((ContentViewHolder) holder).meStoreLine.setImageResource(R.drawable.book_store_1);
                        break;
                    case 1:
                        ((ContentViewHolder) holder).meStoreLine.setImageResource(R.drawable.book_store_2);
                        break;
                    case 2:
                        ((ContentViewHolder) holder).meStoreLine.setImageResource(R.drawable.book_store_3);
                        break;
                }
            }
        } else if (holder instanceof BottomViewHolder) {
            if(mIsBackground) {
                ((BottomViewHolder) holder).mBookBotton.setBackgroundResource(R.color.white);
            }
            if(mOnBottomClickLitener != null) {
                // Fires each time the footer row is bound, not on a tap.
                mOnBottomClickLitener.onBottomClick();
            }
        }else if (holder instanceof GapViewHolder){
            if(mIsBackground){
                int i = position % 3;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            return mContentViewHolder = new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_layout,parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return mBottomViewHolder = new BottomViewHolder(mLayoutInflater.inflate(R.layout.recyclerview_down, parent, false));
        } else if (viewType == ITEM_TYPE_GAP) {
            return  new GapViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_gap, parent, false));
        }
        return null;
    }


    public class  ContentViewHolder extends RecyclerView.ViewHolder {

        ImageView book;
        TextView tv1;
        TextView tv2;
        LinearLayout bg;
        ImageView meBookDelete;
        ImageView meBookShare;
        ImageView meStoreLine;
        RelativeLayout mContentLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.item_txt1);
            tv2 = (TextView) itemView.findViewById(R.id.item_txt2);
            bg = (LinearLayout) itemView.findViewById(R.id.item_bg);
            book = (ImageView) itemView.findViewById(R.id.item_book);
            meBookDelete = (ImageView) itemView.findViewById(R.id.me_book_delete);
            meBookShare = (ImageView) itemView.findViewById(R.id.me_book_share);
            meStoreLine = (ImageView)itemView.findViewById(R.id.me_book_store_line);
            mContentLayout = (RelativeLayout) itemView.findViewById(R.id.book_content_layout) ;
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        ImageView mBookBotton;
        public BottomViewHolder(View itemView) {
            super(itemView);
            mBookBotton =(ImageView)itemView.findViewById(R.id.book_botton);
        }
    }
    public static class GapViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout bg;

        public GapViewHolder(View itemView) {
            super(itemView);
            bg = (RelativeLayout) itemView.findViewById(R.id.item_bg);
        }
    }
    /**
     * A null list is ignored and the current rows are kept. Placeholders are appended to datas
     * itself before copying, so the caller's list grows too and must accept add. Example: 7 books
     * leave remainder 1, so 2 placeholders make 9.
     */
    public void setDatas(List<BookBean> datas) {
        if (datas == null) return ;
        mDatas.clear();
        int yushu = datas.size() % 3;
        int  gap = 0;
        if(yushu != 0) {
            //补充占位item，使数量为3的倍数
            gap = 3 - yushu;
            for (int i = 0; i < gap; i++) {
                BookBean bookBean = new BookBean();
                bookBean.setTitle("    ");
                bookBean.set_Id(-1);
                datas.add(bookBean);
            }
            mDatas.addAll(datas);
        }else {
            mDatas.addAll(datas);
        }
        // With fewer than 15 entries, fifteen blank BookBeans are appended, e.g. 9 entries become
        // 24.
        if (mDatas.size()<15){
            for (int i = 0 ; i < 15;i++){
                mDatas.add(new BookBean());
            }
        }
    }


    /**
     * Receives cover taps with the tapped view, the layout position and the book's title, url, id
     * and IsDown value.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String title, String url, int bookId,int isDown);

    }
    public interface OnBottomClickLitener {
        void onBottomClick();
    }

    public void setOnBottomClickLitener(OnBottomClickLitener onBottomClickLitener) {
        mOnBottomClickLitener = onBottomClickLitener;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }
    public interface OnItemDeleteClickLitener{
        void onItemDeleteClick(int bookId);
    }

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener onItemDeleteClickLitener) {
        mOnItemDeleteClickLitener = onItemDeleteClickLitener;
    }

    public interface OnItemShareClickLitener{
        void onItemShareClick(BookBean bookBean , String title , int Id);
    }

    public void setOnItemShareClickLitener(OnItemShareClickLitener onItemShareClickLitener) {
        mOnItemShareClickLitener = onItemShareClickLitener;
    }


}
