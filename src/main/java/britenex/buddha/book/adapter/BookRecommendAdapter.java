/*
 * Shows a list of recommended books in a RecyclerView, each row inflated from item_book and held
 * by MyViewHolder. refreshData replaces the adapter's own list and notifies. onBindViewHolder then
 * fills title, author and read count and sets the cover text lines by title length. It loads the
 * cover image by ScriptureBookType through ImageLoadingManage and forwards taps on the row to the
 * ItemClickListener with the bound position and bean. Exceptions while splitting or binding are
 * passed to ExCatch.catchUpLoad.
 */
package britenex.buddha.book.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BookRecommendAdapter extends RecyclerView.Adapter<BookRecommendAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter and starts empty, so getItemCount is 0 until refreshData is called.
     */
    private List<BookBean> list = new ArrayList<>();
    private ItemClickListener listener;

    /**
     * listener is called on every row tap, so it must not be null while rows can be clicked.
     */
    public BookRecommendAdapter(Context activity, ItemClickListener listener) {
        mContext = activity;
        this.listener = listener;
    }

    //将字符串每隔5个单位分成一个list
    private List getSubstringText(String title) {
        // Splits title into consecutive pieces of five characters, the last taking the rest; e.g.
        // a 12-character title gives [0,5), [5,10) and [10,12). An empty title gives an empty
        // list, and a null one is reported through ExCatch and also gives an empty list.
        List list = new ArrayList();
        try {
            int size = 0;
            // Rounds up: 10 characters give 2 pieces, 11 give 3.
            if (title.length() % 5 == 0) {
                size = title.length() / 5;
            } else {
                size = title.length() / 5 + 1;
            }
            int a = 0;
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    list.add(title.substring(a, title.length()));
                } else {
                    list.add(title.substring(a, a + 5));
                }
                a += 5;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears and refills the existing list, copying the elements so later changes to data do not
     * show here; data must be non-null.
     */
    public void refreshData(List<BookBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // position indexes list directly; an index out of range throws and is caught and
            // reported below.
            final BookBean bookBean = list.get(position);

            holder.book_name.setText(bookBean.getTitle());
            holder.book_author.setText(bookBean.getAuthor());
            holder.book_read_num.setText(
                    Utils.formatWanCount(mContext, bookBean.getTotalRead()) +
                            mContext.getString(R.string.book_read_num));
            // The listener captures the position and bean of this binding; a new one replaces it
            // each time the holder is rebound.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, bookBean);
                }
            });
            // Up to 4 characters go on one centered line at size 10, and exactly 5 at size 8.
            // Longer titles are split into pieces of five and shown at size 8.
            if (bookBean.getTitle().length() <= 4) {
                holder.item_txt1.setText(bookBean.getTitle());
                holder.item_txt1.setVisibility(View.VISIBLE);
                holder.item_txt1.setTextSize(10);
                holder.item_txt2.setVisibility(View.GONE);
                holder.item_txt1.setGravity(Gravity.CENTER);
            } else if (bookBean.getTitle().length() <= 5) {
                holder.item_txt1.setText(bookBean.getTitle());
                holder.item_txt1.setVisibility(View.VISIBLE);
                holder.item_txt1.setTextSize(8);
                holder.item_txt2.setVisibility(View.GONE);
                holder.item_txt1.setGravity(Gravity.CENTER);
            } else {
                List substringText = (getSubstringText(bookBean.Title));
                if (substringText.size() == 1) {
                    holder.item_txt1.setText((CharSequence) substringText.get(0));
                    holder.item_txt1.setVisibility(View.VISIBLE);
                    holder.item_txt1.setTextSize(8);
                    holder.item_txt2.setVisibility(View.GONE);
                    holder.item_txt1.setGravity(Gravity.CENTER);
                } else {
                    // The two lines take the first two pieces; a 7-character title shows five
                    // characters then two, and anything past ten characters is not shown.
                    holder.item_txt1.setText(((CharSequence) substringText.get(0)));
                    holder.item_txt1.setVisibility(View.VISIBLE);
                    holder.item_txt1.setTextSize(8);
                    holder.item_txt1.setGravity(Gravity.NO_GRAVITY);

                    holder.item_txt2.setText(((CharSequence) substringText.get(1)));
                    holder.item_txt2.setVisibility(View.VISIBLE);
                    holder.item_txt2.setTextSize(8);
                }
            }
            // cover and title background by book type
            switch (bookBean.ScriptureBookType) {
                // Types 2, 8 and 9 share cover 1, and types 3 to 7 map in order to covers 2 to 6.
                // Each cover is loaded cropped with a GlideRoundTransform built with 3. With no
                // default, other types leave image and background unchanged.
                case 2:
                case 8:
                case 9:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type1,
                            holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg1);
                    break;
                case 3:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type2,
                            holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg2);
                    break;
                case 4:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type3,
                            holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg3);
                    break;
                case 5:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type4,
                            holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg4);
                    break;
                case 6:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type5,
                            holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg5);
                    break;
                case 7:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type6,
                            holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg6);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }

    /**
     * Rows are inflated without attaching them to parent, since RecyclerView adds them itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks each child view up once, so binding does not search the hierarchy again; the casts
     * require item_book to use these view types for these ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView book_name;
        TextView book_author;
        TextView book_read_num;
        ImageView item_book;
        TextView item_txt1;
        TextView item_txt2;
        LinearLayout layout;
        RelativeLayout item_title_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            book_name = (TextView) itemView.findViewById(R.id.book_name);
            book_author = (TextView) itemView.findViewById(R.id.book_author);
            book_read_num = (TextView) itemView.findViewById(R.id.book_read_num);
            item_txt1 = (TextView) itemView.findViewById(R.id.item_txt1);
            item_txt2 = (TextView) itemView.findViewById(R.id.item_txt2);
            item_book = (ImageView) itemView.findViewById(R.id.item_book);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            item_title_layout = (RelativeLayout) itemView.findViewById(R.id.item_title_layout);
        }
    }
}
