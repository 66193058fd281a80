/*
 * Shows wish entries whose contents hold an optional name and a body joined by "%%%". Each body
 * starts collapsed to one line, with a toggle that expands or collapses it. After the text is set,
 * a one-shot pre-draw listener reads the line count to decide whether the toggle is shown, then
 * applies the item's spread flag. The toggle's click handler flips that flag, so the expanded
 * state lives in the DtoWishSimple objects rather than in the recycled views.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoWishSimple;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 我的祈福列表中的Adapter
 */

public class MyQiFuListAdapter extends SuperBaseAdapter<DtoWishSimple> {
    private static final String TAG = "MyQiFuListAdapter";
    /**
     * Used to look up the open and close label strings.
     */
    private final Context context;

    public MyQiFuListAdapter(Context context, List<DtoWishSimple> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DtoWishSimple itme, int position) {
        // 内容格式为 "名字%%%内容"，没有分隔符时整段都是内容
        String[] items = itme.getContents().split("%%%");
        final TextView con = (TextView) holder.getView(R.id.wishlist_content);
        if(items.length<2){
            con.setText(items[0]);
            holder.setText(R.id.wishlist_name, "");
        }else{
            con.setText(items[1]);
            holder.setText(R.id.wishlist_name, items[0]);
        }

        ViewTreeObserver vto = con.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it runs once per bind instead of before
                // every draw.
                con.getViewTreeObserver().removeOnPreDrawListener(this);
                // The line count is only known after layout, which is why this check waits for the
                // pre-draw pass instead of running right after setText.
                int lineCount = con.getLineCount();
                if (lineCount > 1) {
                    holder.setVisible(R.id.wishlist_show, true);
                } else {
                    holder.setVisible(R.id.wishlist_show, false);
                }
                if (itme.isSpread()) {
                    holder.setText(R.id.wishlist_show, context.getString(R.string.common_close));
                    con.setMaxLines(Integer.MAX_VALUE);
                } else {
                    holder.setText(R.id.wishlist_show, context.getString(R.string.common_open));
                    con.setMaxLines(1);
                }
                // Returning false cancels the current draw, so the changed max lines and toggle
                // visibility are applied before the row is drawn.
                return false;
            }
        });

        //展开文本
        holder.setOnClickListener(R.id.wishlist_show, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored spread flag together with the view, so the pre-draw pass on a
                // later bind restores the same state.
                if (itme.isSpread()) {
                    holder.setText(R.id.wishlist_show, context.getString(R.string.common_open));
                    con.setMaxLines(1);
                    itme.setSpread(false);
                } else {
                    holder.setText(R.id.wishlist_show, context.getString(R.string.common_close));
                    con.setMaxLines(Integer.MAX_VALUE);
                    itme.setSpread(true);
                }
            }
        });

    }

    @Override
    protected int getItemViewLayoutId(int position, DtoWishSimple item) {
        return R.layout.adapter_wishlist;
    }
}
