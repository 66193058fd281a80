/*
 * Shows a list of books in a RecyclerView, where each row has a cover and title background picked
 * by book type, a title split over one or two small text views, the name, the author and a
 * formatted read count. The adapter owns its list: refreshData replaces the contents and notifies
 * the view, and getItemCount reports its size. Tapping the add button passes the position and book
 * to the ItemClickListener given at construction. Tapping the row body opens the book through
 * BookManage. Exceptions thrown while binding or splitting a title go to ExCatch.catchUpLoad
 * instead of propagating.
 */
package britenex.buddha.gongxiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功修选择经书
 */

public class GongXiuBookAdapter extends RecyclerView.Adapter<GongXiuBookAdapter.MyViewHolder> {

    /**
     * Starts empty and is changed only through refreshData, so the list shows no rows until data
     * arrives.
     */
    private List<BookBean> books;
    private Context context;
    private ItemClickListener itemClickListener;

    /**
     * handleItemClick calls itemClickListener with no null check, so a listener must be passed
     * here for add-button taps to work.
     */
    public GongXiuBookAdapter(Context context, ItemClickListener itemClickListener) {
        this.books = new ArrayList<>();
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private void handleItemClick(int position, BookBean bookBean, View view) {
        itemClickListener.onItemClick(position, bookBean);
    }

    /**
     * 将数据进行分隔返回出去 ，（五个字符显示一行）
     */
    private List getSubstringText(String content) {
        // Cuts content into five-character chunks, and the last chunk takes the remainder. For
        // example, "abcdefghijkl" has length 12, and 12 % 5 = 2, so arraySize = 12 / 5 + 1 = 3,
        // giving "abcde", "fghij" and "kl". A length of 10 gives exactly two chunks. An empty
        // string gives arraySize 0 and an empty list. Any exception is reported and whatever was
        // collected so far is returned.
        List<String> stringList = new ArrayList<>();
        try {
            int subNumber = 5;  // 每段截取的长度
            int Number = 0;  // 字符串的标记下标，用于移动截取的字符串位置
            int arraySize;   // 字符串截取几次结束
            if (content.length() % 5 == 0) {
                arraySize = content.length() / subNumber;
            } else {
                arraySize = content.length() / subNumber + 1;
            }
            for (int i = 0; i < arraySize; i++) {
                // The final chunk ends at content.length() rather than Number + 5, so it holds the
                // one to five characters left without running past the end.
                if (i == arraySize - 1) {
                    stringList.add(content.substring(Number, content.length()));
                } else {
                    // Every chunk before the last is exactly five characters, and Number then
                    // moves forward by subNumber to the next chunk's start.
                    stringList.add(content.substring(Number, Number + 5));
                    Number += subNumber;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return stringList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        try {
            final BookBean book = books.get(position);
            // Types 2 to 7 each pick a matching cover and title background pair. For any other
            // value neither background is set here.
            switch (book.ScriptureBookType) {
                case (2):
                    viewHolder.bookImage.setBackgroundResource(R.drawable.book_type1);
                    viewHolder.titleLayout.setBackgroundResource(R.drawable.book_title_bg1);
                    break;
                case (3):
                    viewHolder.bookImage.setBackgroundResource(R.drawable.book_type2);
                    viewHolder.titleLayout.setBackgroundResource(R.drawable.book_title_bg2);
                    break;
                case (4):
                    viewHolder.bookImage.setBackgroundResource(R.drawable.book_type3);
                    viewHolder.titleLayout.setBackgroundResource(R.drawable.book_title_bg3);
                    break;
                case (5):
                    viewHolder.bookImage.setBackgroundResource(R.drawable.book_type4);
                    viewHolder.titleLayout.setBackgroundResource(R.drawable.book_title_bg4);
                    break;
                case (6):
                    viewHolder.bookImage.setBackgroundResource(R.drawable.book_type5);
                    viewHolder.titleLayout.setBackgroundResource(R.drawable.book_title_bg5);
                    break;
                case (7):
                    viewHolder.bookImage.setBackgroundResource(R.drawable.book_type6);
                    viewHolder.titleLayout.setBackgroundResource(R.drawable.book_title_bg6);
                    break;
            }
            // 长度不超过四时字号为10，为五时字号为8，更长时分两个TextView显示
            if (book.getTitle().length() <= 4) {
                viewHolder.titleText1.setText(book.getTitle());
                viewHolder.titleText1.setTextSize(10f);
                viewHolder.titleText2.setVisibility(View.GONE);
            } else if (book.getTitle().length() <= 5) {
                viewHolder.titleText1.setText(book.getTitle());
                viewHolder.titleText1.setTextSize(8f);
                viewHolder.titleText2.setVisibility(View.GONE);
            } else {
                // Titles of six or more characters are chunked, and titleText1 and titleText2 show
                // the first and second chunks. For example, "abcdefgh" shows "abcde" over "fgh".
                List titleList = getSubstringText(book.getTitle());
                int titleSize = titleList.size();
                viewHolder.titleText1.setText((String) titleList.get(0));
                viewHolder.titleText1.setTextSize(8f);
                // 只有一行时
                if (titleSize == 1) {
                    viewHolder.titleText2.setVisibility(View.GONE);
                } else {
                    viewHolder.titleText2.setText((String) titleList.get(1));
                    // The second line is made visible explicitly because the shorter-title
                    // branches hide it, and holders are reused across rows.
                    viewHolder.titleText2.setVisibility(View.VISIBLE);
                    viewHolder.titleText2.setTextSize(8f);
                }
            }
            viewHolder.bookName.setText(book.getTitle());
            viewHolder.bookAuthor.setText(book.getAuthor());
            int readCount = book.getTotalRead();
            // The count is formatted by Utils.formatWanCount and then the R.string.book_read_num
            // suffix is appended.
            String share = Utils.formatWanCount(context, readCount) + context.getString(R.string.book_read_num);
            viewHolder.totalRead.setText(share);
            // The add button hands the bound position and book to the listener through
            // handleItemClick.
            viewHolder.addButton.setOnClickListener(v -> handleItemClick(position, book, v));
            viewHolder.bookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap creates a new BookManage for the adapter's context to open the
                    // tapped book.
                    new BookManage(context).openBook(book);
                }
            });

        } catch (Exception e) {
            // A failure part way through leaves the row partly bound, because the exception is
            // reported and not rethrown.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public GongXiuBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_gongxiu_book, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Looks up each child view once per inflated row, so onBindViewHolder only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bookName;
        TextView bookAuthor;
        TextView totalRead;
        TextView addButton;
        RelativeLayout bookLayout;
        ImageView bookImage;
        TextView titleText1;
        TextView titleText2;
        RelativeLayout titleLayout;

        public MyViewHolder(View view) {
            super(view);
            bookName = view.findViewById(R.id.book_name);
            bookAuthor = view.findViewById(R.id.book_author);
            totalRead = view.findViewById(R.id.total_read);
            addButton = view.findViewById(R.id.add_btn);
            bookLayout = view.findViewById(R.id.layout);
            bookImage = view.findViewById(R.id.item_book);
            titleText1 = view.findViewById(R.id.item_txt1);
            titleText2 = view.findViewById(R.id.item_txt2);
            titleLayout = view.findViewById(R.id.item_title_layout);
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until the next refresh. notifyDataSetChanged rebinds every row.
     */
    public void refreshData(List<BookBean> data) {
        books.clear();
        books.addAll(data);
        notifyDataSetChanged();
    }
}
