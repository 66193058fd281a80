/*
 * Bookshelf adapter on SuperBaseAdapter: it pads its data with hidden placeholder books to a
 * multiple of three, binds each book's cover, title lines, arrange buttons and shelf image through
 * the holder's view helpers, and forwards taps to three listener interfaces. The constructor calls
 * setDatas, which fills the inherited mData list, and setShowArrange changes a flag that convert
 * reads on the next bind.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBookRecyclerAdapter extends SuperBaseAdapter<BookBean> {
    private static final String TAG = "BookRecyclerAdapter";

    private  Context mContext;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Never changed after construction, so every row gets a shelf-line image in convert.
     */
    private boolean mIsBackground = true;
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;
    private OnItemShareClickLitener mOnItemShareClickLitener;
    private boolean isShowArrange = false;

    /**
     * Calls setDatas right after super so mData is replaced by a padded copy of datas before the
     * first bind.
     */
    public MyBookRecyclerAdapter(Context context,List<BookBean> datas) {
        super(context,datas);
        mContext = context;
        setDatas(datas);
    }

    public boolean isShowArrange() {
        return isShowArrange;
    }

    /**
     * 每个相隔6个文本分割，包括标点符号
     *
     * @param content
     * @return
     */
    private List getSubstringText(String content) {
        // Six-character pieces with the remainder last, e.g. 8 characters give [0,6) and [6,8); an
        // empty title gives an empty list and a null one throws.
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



    @Override
    protected int getItemViewLayoutId(int position, BookBean item) {
        return R.layout.item_recycler_layout;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BookBean datas, final int position) {
        // Placeholders from setDatas have _Id -1 and are hidden while keeping their space.
        if (datas.get_Id() == -1) {
            holder.getView(R.id.book_content_layout).setVisibility(View.INVISIBLE);
        } else {

            // Types 2 to 7 map to six cover backgrounds; other values keep whatever background the
            // reused view had.
            switch (datas.ScriptureBookType) {
                case 2:
                    holder.setBackgroundRes(R.id.item_book,R.drawable.book_type1);
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.item_book,R.drawable.book_type2);
                    break;
                case 4:
                    holder.setBackgroundRes(R.id.item_book,R.drawable.book_type3);
                    break;
                case 5:
                    holder.setBackgroundRes(R.id.item_book,R.drawable.book_type4);
                    break;
                case 6:
                    holder.setBackgroundRes(R.id.item_book,R.drawable.book_type5);
                    break;
                case 7:
                    holder.setBackgroundRes(R.id.item_book,R.drawable.book_type6);
                    break;
                default:
                    break;
            }
            if (isShowArrange) {
                holder.setVisible(R.id.me_book_delete,true);
                holder.setVisible(R.id.me_book_share,true);
            } else {
                holder.setVisible(R.id.me_book_delete,false);
                holder.setVisible(R.id.me_book_share,false);
            }

            // An empty title yields no chunks, so one empty chunk stands in for it;
            // only one or two chunks are shown.
            List list = getSubstringText(datas.Title);
            if (list.isEmpty()) list.add("");
            // A title over 12 characters loses the rest, e.g. 14 characters show 0-5 and 6-11.
            if (list.size() == 1) {
                holder.setText(R.id.item_txt1, (CharSequence) (list.get(0)));
                holder.setVisible(R.id.item_txt1,true);
                holder.setVisible(R.id.item_txt2,false);
            } else {//大于两个文本，其他显示在第二行
                holder.setText(R.id.item_txt1, (CharSequence) (list.get(0)));
                holder.setText(R.id.item_txt2, (CharSequence) (list.get(1)));
                holder.setVisible(R.id.item_txt1,true);
                holder.setVisible(R.id.item_txt2,true);
            }
            holder.getView(R.id.me_book_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs a listener from setOnItemDeleteClickLitener before the button is
                    // tapped; only the book id is passed.
                    mOnItemDeleteClickLitener.onItemDeleteClick(datas.ScriptureBookId);
                }
            });
            holder.getView(R.id.me_book_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs setOnItemShareClickLitener to have been called; passes the bean, its
                    // title and its id.
                    mOnItemShareClickLitener.onItemShareClick(datas,datas.Title,datas.ScriptureBookId);
                }
            });

            // Wired only when a listener was set before this row was bound.
            if (mOnItemClickLitener != null) {
                holder.getView(R.id.item_book).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taken at tap time so it matches the row's current place in the list.
                        int pos = holder.getLayoutPosition();
                        LogUtil.getInstance().logDebug(TAG, "onClick: " + datas.Url);
                        mOnItemClickLitener.onItemClick(holder.getView(R.id.item_book), pos, datas.Title, datas.Url, datas.ScriptureBookId, datas.IsDown);
                    }
                });
            }
            // Shown again because a reused view may have been hidden while it last held a
            // placeholder.
            holder.getView(R.id.book_content_layout).setVisibility(View.VISIBLE);
        }

        // Outside the placeholder check so empty slots still show a shelf line; position modulo 3
        // selects it, e.g. position 5 gives 2 and book_store_3.
        if (mIsBackground) {
            int i = position % 3;
            switch (i) {
                case 0:
                    holder.setImageResource(R.id.me_book_store_line, R.drawable.book_store_1);
                    break;
                case 1:
                    holder.setImageResource(R.id.me_book_store_line, R.drawable.book_store_2);
                    break;
                case 2:
                    holder.setImageResource(R.id.me_book_store_line,R.drawable.book_store_3);
                    break;
            }
        }
    }

    /**
     * Builds a new mData from a copy of datas, leaving the caller's list unchanged, then pads to a
     * multiple of three; e.g. 4 books give remainder 1 and 2 placeholders, 6 rows in all. A null
     * list is ignored and the old data kept; any exception goes to ExCatch.catchUpLoad.
     */
    public void setDatas(List<BookBean> datas) {
        if (datas == null) return;
        try{
            mData = new ArrayList<>();
            mData.addAll(datas);
            int yushu = datas.size() % 3;
            int gap = 0;
            if (yushu != 0) {
                //补充占位item，使数量为3的倍数
                gap = 3 - yushu;
                for (int i = 0; i < gap; i++) {
                    BookBean bookBean = new BookBean();
                    bookBean.setTitle("    ");
                    bookBean.set_Id(-1);
                    mData.add(bookBean);
                }
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String title, String url, int bookId, int isDown);

    }


    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemDeleteClickLitener {
        void onItemDeleteClick(int bookId);
    }

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener onItemDeleteClickLitener) {
        mOnItemDeleteClickLitener = onItemDeleteClickLitener;
    }

    public interface OnItemShareClickLitener {
        void onItemShareClick(BookBean bookBean, String title, int Id);
    }

    public void setOnItemShareClickLitener(OnItemShareClickLitener onItemShareClickLitener) {
        mOnItemShareClickLitener = onItemShareClickLitener;
    }

    /**
     * Takes effect on rows bound after this call; rows already shown keep their buttons until they
     * are bound again.
     */
    public void setShowArrange(boolean showArrange) {
        isShowArrange = showArrange;
    }
}
