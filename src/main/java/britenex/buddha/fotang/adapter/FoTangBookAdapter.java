/*
 * Lists book titles one per row and draws a divider under every row except the last one.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class FoTangBookAdapter extends SuperBaseAdapter<BookBean> {

    /**
     * Holds the list given to the constructor and is read only to find the index of the last row.
     */
    private List<BookBean> books = new ArrayList<>();

    public FoTangBookAdapter(Context context, List<BookBean> List) {
        super(context, List);
        this.books = List;
    }

    @Override
    protected void convert(BaseViewHolder holder, BookBean bean, int position) {
        holder.setText(R.id.item_fotangbook_text, bean.Title);
        // With three books, positions 0 and 1 show the divider and position 2 hides it. The else
        // branch turns it back on for a holder recycled from a last row, and a null list shows it
        // on every row.
        if (books != null && position == books.size() - 1) {
            holder.setVisible(R.id.item_fotang_book_line, false);
        } else {
            holder.setVisible(R.id.item_fotang_book_line, true);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, BookBean item) {
        return R.layout.item_fotangbook;
    }
}
