/*
 * Binds BookBean items into cells of the item_book layout for a grid of three books per row, on
 * top of SuperBaseAdapter, which calls convert for each position. setDatas copies the given list
 * into the inherited mData and pads it with placeholder beans whose id is -1 until its size is a
 * multiple of three. convert hides those placeholders. For real books it writes title, author and
 * read count, splits the title into one or two short cover lines chosen by its length, and picks
 * cover and title backgrounds from ScriptureBookType. Exceptions in splitting, padding and binding
 * are passed to ExCatch.catchUpLoad instead of being thrown.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:经书列表适配器
 */
public class BookGridAdapter extends SuperBaseAdapter<BookBean> {
    private static final String TAG = "BookRecyclerAdapter";
    private final Context mContext;
    /**
     * Holds the list passed to the constructor; setDatas does not update this field, it replaces
     * the inherited mData instead.
     */
    public List<BookBean> mDatas;
    private boolean isShowRankTag = false;
    private boolean isShowReadLayout = false;
    private boolean isShowEdit = false;
    /**
     * Receives delete and share callbacks; set through setBookOnClickListener and null until then.
     */
    private BookOnClickListener mBookOnClickListener;

    /**
     * Passes data on to SuperBaseAdapter and also keeps it in mDatas, so both refer to the same
     * list until setDatas swaps mData for a copy.
     */
    public BookGridAdapter(Context context, List<BookBean> data, boolean isShowRankTag,
                           boolean isShowReadLayout) {
        super(context, data);
        mContext = context;
        mDatas = data;
        this.isShowRankTag = isShowRankTag;
        this.isShowReadLayout = isShowReadLayout;

    }
    //将字符串每隔6个单位分成一个list

    private List getSubstringText(String title) {
        // Splits title into consecutive pieces of six characters, with the last piece taking
        // whatever remains; e.g. a 14-character title gives pieces [0,6), [6,12) and [12,14). An
        // empty title gives an empty list, and a null title fails on length(), is reported through
        // ExCatch and also yields an empty list.
        List list = new ArrayList();
        try {
            int size = 0;
            // size is the length divided by six and rounded up: 12 characters give 2 pieces, 13
            // give 3.
            if (title.length() % 6 == 0) {
                size = title.length() / 6;
            } else {
                size = title.length() / 6 + 1;
            }
            int a = 0;
            for (int i = 0; i < size; i++) {
                // Only the last piece is cut at the string's end, so substring never runs past the
                // title.
                if (i == size - 1) {
                    list.add(title.substring(a, title.length()));
                } else {
                    list.add(title.substring(a, a + 6));
                }
                a += 6;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return list;
    }

    public BookOnClickListener getBookOnClickListener() {
        return mBookOnClickListener;
    }

    public boolean isShowEdit() {
        return isShowEdit;
    }

    public void setBookOnClickListener(BookOnClickListener bookOnClickListener) {
        this.mBookOnClickListener = bookOnClickListener;
    }

    /**
     * Ignores a null list. Otherwise it replaces mData with a fresh copy plus padding and leaves
     * the caller's list untouched. It does not itself call any notify method.
     */
    public void setDatas(List<BookBean> datas) {
        if (datas == null) {
            return;
        }
        try {
            mData = new ArrayList<>();
            mData.addAll(datas);
            // Example: 7 books leave remainder 1, so 3 - 1 = 2 placeholders are added, giving 9
            // items or three full rows; 6 books add none.
            int remainder = mData.size() % 3;

            if (remainder != 0) {
                // pad the last row of three with empty placeholder books
                int sub = 3 - remainder;
                for (int i = 0; i < sub; i++) {
                    BookBean book = new BookBean();
                    book.setTitle("    ");
                    // The id of -1 is what convert checks to recognise a placeholder and hide its
                    // cell.
                    book.set_Id(-1);
                    mData.add(book);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    /**
     * Fills one recycled cell. A placeholder's content is set INVISIBLE rather than GONE, so the
     * grid keeps the empty slot's space.
     */
    @Override
    protected void convert(BaseViewHolder holder, final BookBean item, final int position) {
        try {
            //没数据则隐藏
            if (item.get_Id() == -1) {
                holder.getView(R.id.book_content_layout).setVisibility(View.INVISIBLE);
            } else {

                holder.getView(R.id.book_content_layout).setVisibility(View.VISIBLE);
                holder.setText(R.id.book_name, item.getTitle());
                holder.setText(R.id.book_author, item.getAuthor());
                holder.setText(R.id.book_read_num,
                        Utils.formatWanCount(mContext, item.getTotalRead()) + mContext.getString(
                                R.string.book_read_num));
                // Cover text by title length: up to 4 characters go on one centered line at size
                // 12, and exactly 5 at size 10. Longer titles are split by getSubstringText and
                // shown at size 8.
                if (item.getTitle().length() <= 4) {
                    holder.setText(R.id.item_txt1, item.getTitle());
                    holder.setVisible(R.id.item_txt1, true);
                    TextView item_txt1 = (TextView) holder.getView(R.id.item_txt1);
                    item_txt1.setTextSize(12);
                    holder.setVisible(R.id.item_txt2, false);
                    item_txt1.setGravity(Gravity.CENTER);
                } else if (item.getTitle().length() <= 5) {
                    holder.setText(R.id.item_txt1, item.getTitle());
                    holder.setVisible(R.id.item_txt1, true);
                    TextView item_txt1 = (TextView) holder.getView(R.id.item_txt1);
                    item_txt1.setTextSize(10);
                    holder.setVisible(R.id.item_txt2, false);
                    item_txt1.setGravity(Gravity.CENTER);
                } else {

                    // Titles reaching here have at least 6 characters, so exactly 6 gives one
                    // piece and 7 to 12 give two. From 13 characters on, only the first two pieces
                    // are shown.
                    List substringText = (getSubstringText(item.Title));
                    if (substringText.size() == 1) {
                        holder.setText(R.id.item_txt1, (CharSequence) substringText.get(0));
                        holder.setVisible(R.id.item_txt1, true);
                        TextView item_txt1 = (TextView) holder.getView(R.id.item_txt1);
                        item_txt1.setTextSize(8);
                        holder.setVisible(R.id.item_txt2, false);
                        item_txt1.setGravity(Gravity.CENTER);
                    } else {
                        holder.setText(R.id.item_txt1, ((CharSequence) substringText.get(0)));
                        holder.setVisible(R.id.item_txt1, true);
                        TextView item_txt1 = (TextView) holder.getView(R.id.item_txt1);
                        item_txt1.setTextSize(8);
                        // With two lines the first line drops centering; item_txt2's gravity is
                        // not set here.
                        item_txt1.setGravity(Gravity.NO_GRAVITY);

                        holder.setText(R.id.item_txt2, ((CharSequence) substringText.get(1)));
                        holder.setVisible(R.id.item_txt2, true);
                        TextView item_txt2 = (TextView) holder.getView(R.id.item_txt2);
                        item_txt2.setTextSize(8);
                    }
                }

                // cover and title background by book type
                if (item.get_Id() != -1)
                    switch (item.ScriptureBookType) {
                        // Types 2, 8 and 9 share the first cover, and types 3 to 7 map in order to
                        // covers 2 to 6. Any other type leaves both backgrounds as they were.
                        case 2:
                        case 8:
                        case 9:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(
                                    R.drawable.book_type1);
                            holder.setBackgroundRes(R.id.item_title_layout,
                                    R.drawable.book_title_bg1);
                            break;
                        case 3:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(
                                    R.drawable.book_type2);
                            holder.setBackgroundRes(R.id.item_title_layout,
                                    R.drawable.book_title_bg2);
                            break;
                        case 4:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(
                                    R.drawable.book_type3);
                            holder.setBackgroundRes(R.id.item_title_layout,
                                    R.drawable.book_title_bg3);
                            break;
                        case 5:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(
                                    R.drawable.book_type4);
                            holder.setBackgroundRes(R.id.item_title_layout,
                                    R.drawable.book_title_bg4);
                            break;
                        case 6:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(
                                    R.drawable.book_type5);
                            holder.setBackgroundRes(R.id.item_title_layout,
                                    R.drawable.book_title_bg5);
                            break;
                        case 7:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(
                                    R.drawable.book_type6);
                            holder.setBackgroundRes(R.id.item_title_layout,
                                    R.drawable.book_title_bg6);
                            break;
                        default:
                            break;
                    }

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }

    /**
     * Every position uses the same layout, so there is a single view type.
     */
    @Override
    protected int getItemViewLayoutId(int position, BookBean item) {
        return R.layout.item_book;
    }

    /**
     * Callbacks for deleting or sharing a book, each given the adapter position and the bean.
     */
    public interface BookOnClickListener {
        void onItemDeleteListener(int position,
                                  BookBean book);

        void onItemShareListener(int position,
                                 BookBean book);
    }


}
