/*
 * Binds book entries into a bookshelf layout. Each title is split into six-character lines, of
 * which the first one or two are shown. The cover background is chosen from the book's type, and a
 * shelf image cycles with the row position. Items whose id is -1 skip all of this.
 * SuperBaseAdapter drives binding through convert and getItemViewLayoutId, with a single layout
 * for every row.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends SuperBaseAdapter<BookBean> {

    private static final String TAG = "BookRecyclerAdapter";
    /**
     * Holds the same list reference passed to the superclass, not a copy.
     */
    public List<BookBean> books;
    private final Context context;


    public BookAdapter(Context context, List<BookBean> data) {
        super(context, data);
        this.context = context;
        books = data;
    }


    /**
     * 截取
     */
    private List getSubstringText(String content) {
        // Splits content into consecutive chunks of mLength (6) characters, with the last chunk
        // holding the remainder. For example, a 14-character title gives listCount 3 and the
        // chunks [0,6), [6,12) and [12,14), while a 12-character title gives exactly two full
        // chunks. Any exception is reported through ExCatch, and the chunks collected so far are
        // returned.
        List mList = new ArrayList();
        try {
            int mLength = 6;
            /**
             * 列表数
             */
            int listCount;
            /**
             * 总文本的字符数是mLength的倍数
             */
            if (content.length() % 6 == 0) {
                listCount = content.length() / 6;

            } else {
                listCount = content.length() / 6 + 1;
            }
            int start = 0;
            String text = "";
            for (int i = 0; i < listCount; i++) {
                // The last chunk runs to the end of the string, so a remainder shorter than six
                // characters does not overrun substring.
                if (i == listCount - 1) {
                    text = content.substring(start, content.length());
                } else {
                    text = content.substring(start, start + mLength);
                }
                start = start + mLength;
                /**
                 * 添加Model或数据到一个集合，这里用集合演示
                 */
                mList.add(text);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return mList;
    }

    @Override
    protected void convert(BaseViewHolder holder, BookBean item, int position) {
        try {
            // Rows with id -1 skip text, background and shelf binding entirely.
            if (item.get_Id() != -1) {
                List substringText = getSubstringText(item.Title);
                // Only the first two chunks are displayed, so a title of 13 or more characters
                // shows only its first 12 characters.
                if (substringText.size() == 1) {
                    holder.setText(R.id.item_txt1, (CharSequence) substringText.get(0));
                    holder.setVisible(R.id.item_txt1, true);
                    holder.setVisible(R.id.item_txt2, false);
                } else {
                    holder.setText(R.id.item_txt1, (CharSequence) substringText.get(0));
                    holder.setVisible(R.id.item_txt1, true);
                    holder.setText(R.id.item_txt2, (CharSequence) substringText.get(1));
                    holder.setVisible(R.id.item_txt2, true);
                }

                if (item.get_Id() != -1) {
                    // Book types 2 through 7 map to book_type1 through book_type6; other types set
                    // no background here.
                    switch (item.ScriptureBookType) {
                        case 2:
                            (holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type1);
                            break;

                        case 3:
                            (holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type2);
                            break;

                        case 4:
                            (holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type3);
                            break;
                        case 5:
                            (holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type4);
                            break;

                        case 6:
                            (holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type5);
                            break;

                        case 7:
                            (holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type6);
                            break;

                    }


                }
                // The shelf image repeats every three rows; for example, position 4 gives 4 % 3 =
                // 1 and book_store_2.
                switch (position % 3) {
                    case 0:
                        ((ImageView) holder.getView(R.id.me_book_store_line)).setImageResource(R.drawable.book_store_1);

                        break;
                    case 1:
                        ((ImageView) holder.getView(R.id.me_book_store_line)).setImageResource(R.drawable.book_store_2);
                        break;
                    case 2:
                        ((ImageView) holder.getView(R.id.me_book_store_line)).setImageResource(R.drawable.book_store_3);
                        break;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, BookBean item) {
        // Every position uses the same layout, so convert handles all per-row variation itself.
        return R.layout.item_see_hear_book;

    }


}
