/*
 * Shows the up to three books of one pager page as cover tiles with the title printed over them on
 * at most two lines. The adapter draws from the list it was given rather than a copy, picks the
 * cover background from ScriptureBookType and splits the title into 6-character lines. Taps on a
 * tile go to the MyOnItemClickListener set through setOnItemClickListener, along with the tile's
 * position and book.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

import java.util.ArrayList;
import java.util.List;

public class RecomBookRecyclerAdapter extends RecyclerView.Adapter{


    private List<BookBean> mDataList = new ArrayList<>();
    private Context mContext;
    private static final String TAG="BookRecyclerAdapter";
    private MyOnItemClickListener mItemClickListener ;

    //构造函数
    public RecomBookRecyclerAdapter(Context context,List<BookBean> dataSets){
        this.mContext = context;
        // Stores the caller's list reference itself, so changes the caller makes to that list show
        // up after the next notify.
        this.mDataList = dataSets;
    }

    /**
     * Same chunking as the bookshelf adapter but with 6 characters: a 13-character title gives
     * [0,6), [6,12), [12,13). An empty title gives an empty list, which the binding below shows as
     * a blank first line.
     */
    private List  getSubstringText(String str) {
        List<String> list = new ArrayList<>();
        int iStart = 0;
        int iSquare = str.length() % 6 == 0 ? str.length() / 6 : 1 + str.length() / 6;
        for (int i = 0; i < iSquare; i++, iStart += 6) {
            if (i == iSquare - 1) {
                list.add(str.substring(iStart, str.length()));
            } else {
                list.add(str.substring(iStart, iStart + 6));
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 返回点击监听
     */
    public MyOnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder is the private ViewHolder created in onCreateViewHolder, which is the only
        // type this adapter creates, so the cast holds.
        BookBean bookBean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // Types 2 to 7 choose cover drawables 1 to 6; no other type sets a background here.
        switch (bookBean.ScriptureBookType){
            case 2:
                viewHolder.mBookImage.setBackgroundResource(R.drawable.book_type1);
                break;
            case 3:
                viewHolder.mBookImage.setBackgroundResource(R.drawable.book_type2);
                break;
            case 4:
                viewHolder.mBookImage.setBackgroundResource(R.drawable.book_type3);
                break;
            case 5:
                viewHolder.mBookImage.setBackgroundResource(R.drawable.book_type4);
                break;
            case 6:
                viewHolder.mBookImage.setBackgroundResource(R.drawable.book_type5);
                break;
            case 7:
                viewHolder.mBookImage.setBackgroundResource(R.drawable.book_type6);
                break;
        }
        // At most two lines are shown: a 13-character title displays its first 12 characters. A
        // title of up to 6 characters uses only the first line, and the second line is hidden.
        List<String> txtList = getSubstringText(bookBean.Title);
        if (txtList.size()<=1){
            viewHolder.mBookNameTxt1.setText(txtList.isEmpty() ? "" : txtList.get(0));
            viewHolder.mBookNameTxt1.setVisibility(View.VISIBLE);
            viewHolder.mBookNameTxt2.setVisibility(View.GONE);
        } else{
            viewHolder.mBookNameTxt1.setText(txtList.get(0));
            viewHolder.mBookNameTxt2.setText(txtList.get(1));
            viewHolder.mBookNameTxt1.setVisibility(View.VISIBLE);
            viewHolder.mBookNameTxt2.setVisibility(View.VISIBLE);
        }

        // The listener field is read when the tile is tapped, so it may be set after binding, as
        // PageRecyclerAdapter does right after setAdapter.
        viewHolder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the binding position captured above, and the book is looked up again
                // from mDataList at tap time.
                mItemClickListener.onItemClick(v, position, mDataList.get(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View.inflate with a null parent applies none of the RecyclerView's layout params to the
        // row root.
        View view = View.inflate(mContext, R.layout.item_recycler_book_recom_layout, null);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(MyOnItemClickListener listener){
        this.mItemClickListener = listener;
    }


    //自定义点击监听实现
    public interface MyOnItemClickListener{
        public void onItemClick(View view,int position,BookBean bean);
    }

    /**
     * Caches the cover, the two title lines and the tappable tile container from the row layout.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        ImageView mBookImage;
        TextView mBookNameTxt1,mBookNameTxt2;
        RelativeLayout mContentLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            this.mBookImage= (ImageView) itemView.findViewById(R.id.item_book);
            this.mBookNameTxt1= (TextView) itemView.findViewById(R.id.item_txt1);
            this.mBookNameTxt2= (TextView) itemView.findViewById(R.id.item_txt2);
            this.mContentLayout= (RelativeLayout) itemView.findViewById(R.id.book_content_layout);
        }
    }
}
