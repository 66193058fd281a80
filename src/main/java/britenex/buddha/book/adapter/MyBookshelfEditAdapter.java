/*
 * Shows the user's bookshelf in edit mode as a selectable list and removes the chosen books. Each
 * row shows the title, author, read count and a cover whose image and title band depend on
 * ScriptureBookType. Tapping a row notifies the ItemClickListener and flips the book's isSelect
 * flag between 0 and 1. removeSheet joins the ids of the selected books with commas into the
 * shared ids field and asks for confirmation in a dialog. On confirm, the BookSheetPresenter gets
 * the ids and reports back through isSheetRemove, which shows a toast and, on success, closes the
 * activity and posts an EventBus message.
 */
package britenex.buddha.book.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.book.interf.IBookSheetRemove;
import britenex.buddha.book.presenter.BookSheetPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBookshelfEditAdapter extends RecyclerView.Adapter<MyBookshelfEditAdapter.MyViewHolder> implements IBookSheetRemove {

    private Activity mContext;
    /**
     * Adapter-owned copy of the rows: refreshData replaces its contents instead of keeping the
     * caller's list, and onBindViewHolder flips isSelect on these same BookBean objects.
     */
    private List<BookBean> list = new ArrayList<>();
    private ItemClickListener listener;
    private BookSheetPresenter bookSheetPresenter;
    private DialogUtil dialogUtil;
    /**
     * Comma-separated ScriptureBookIds built by removeSheet and cleared by either dialog button,
     * so the dialog callbacks and the next removeSheet call both depend on it.
     */
    private String ids = "";

    public MyBookshelfEditAdapter(Activity context,ItemClickListener listener) {
        this.mContext = context;
        this.listener = listener;
        // The presenter receives this adapter as its IBookSheetRemove, so the removal result comes
        // back through isSheetRemove.
        bookSheetPresenter = new BookSheetPresenter(context,this);
    }

    /**
     * Splits a title into chunks of 5 characters for the cover label. The chunk count is length/5
     * rounded up, and the last chunk takes whatever remains: a 12-character title gives [0,5),
     * [5,10), [10,12). An empty string gives an empty list. Any exception, such as a null title,
     * is reported to ExCatch, and the chunks collected so far are returned.
     */
    private List getSubstringText(String str) {
        List<String> list = new ArrayList<>();
        try {
            int iStart = 0;
            int iSquare = str.length() % 5 == 0 ? str.length() / 5 : 1 + str.length() / 5;
            for (int i = 0; i < iSquare; i++, iStart += 5) {
                if (i == iSquare - 1) {
                    list.add(str.substring(iStart, str.length()));
                } else {
                    list.add(str.substring(iStart, iStart + 5));
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void isSheetRemove(Boolean isRemove) {
        if (isRemove){
            // The toast uses the activity context before finishing it; the EventBusMessage
            // carrying 379 is then posted to EventBus subscribers.
            Toast.makeText(mContext, "成功移出选中的经书", Toast.LENGTH_SHORT).show();
            mContext.finish();
            EventBus.getDefault().post(new EventBusMessage(379));
        }else {
            Toast.makeText(mContext, "失败移出选中的经书", Toast.LENGTH_SHORT).show();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView book_name, book_author, book_read_num, item_txt1, item_txt2;
        ImageView item_book,select_book;
        LinearLayout layout;
        RelativeLayout item_title_layout;

        public MyViewHolder(View view) {
            super(view);
            book_name = view.findViewById(R.id.book_name);
            book_author = view.findViewById(R.id.book_author);
            book_read_num = view.findViewById(R.id.book_read_num);
            item_txt1 = view.findViewById(R.id.item_txt1);
            item_txt2 = view.findViewById(R.id.item_txt2);
            item_book = view.findViewById(R.id.item_book);
            layout = view.findViewById(R.id.layout);
            item_title_layout = view.findViewById(R.id.item_title_layout);
            select_book = view.findViewById(R.id.select_book);
        }
    }

    /**
     * Copies the given list into the adapter's own list and redraws every row.
     */
    public void refreshData(List<BookBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Collects the ScriptureBookId of every book whose isSelect is 1, in list order; for example,
     * selected ids 12 and 40 give "12,40". With nothing selected it only shows a toast. Otherwise
     * it opens a confirm dialog whose first button clears ids and whose second passes them to the
     * presenter and then clears them.
     */
    public void removeSheet(){
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsSelect() == 1) {
                if (TextUtils.isEmpty(ids)) {
                    ids = String.valueOf(list.get(i).getScriptureBookId());
                }else {
                    ids = ids + "," + String.valueOf(list.get(i).getScriptureBookId());
                }
            }
        }
        if (TextUtils.isEmpty(ids)){
            Toast.makeText(mContext, "请选择需要移出的经书", Toast.LENGTH_SHORT).show();
        }else {
            // The dialog callbacks read the ids field when a button is pressed, not when the
            // dialog is built.
            dialogUtil = new DialogUtil(mContext, mContext.getString(R.string.remove_bookshelf), mContext.getString(R.string.cancel), mContext.getString(R.string.remove), new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                    ids = "";
                    dialog.dismiss();
                }

                @Override
                public void onClick2(Dialog dialog) {
                    // Clearing ids after handing it to the presenter lets the next removeSheet
                    // call start from an empty string.
                    bookSheetPresenter.removeBookSheet(ids);
                    ids = "";
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Any exception while binding, for example a null title at the length checks, is
            // caught below and reported to ExCatch, and the rest of this row is left unbound.
            final BookBean bookBean = list.get(position);
            holder.book_name.setText(bookBean.getTitle());
            holder.book_author.setText(bookBean.getAuthor());
            holder.book_read_num.setText(Utils.formatWanCount(mContext,bookBean.getTotalRead())+mContext.getString(R.string.book_read_num));
            // The default cover is drawn first; the type switch below replaces it for types 3 to 7
            // and redraws the same image for type 2.
            ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type1, holder.item_book, new GlideRoundTransform(mContext, 3));

            // The selection icon mirrors isSelect: 0 means unselected, and any other value means
            // selected.
            if (bookBean.getIsSelect() == 0){
                holder.select_book.setSelected(false);
            }else {
                holder.select_book.setSelected(true);
            }

            // position and bookBean are captured at bind time; notifyDataSetChanged rebinds every
            // row, so the new listeners pick up current positions.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called before the flag changes, so it sees the book's
                    // isSelect value from before this tap.
                    listener.onItemClick(position, bookBean);
                    // The new flag comes from the icon's current selected state, which binding set
                    // from isSelect; redrawing all rows then shows the new state.
                    if (!holder.select_book.isSelected()) {
                        bookBean.setIsSelect(1);
                    } else {
                        bookBean.setIsSelect(0);
                    }
                    notifyDataSetChanged();
                }
            });

            // A title of up to 4 characters fits on one centered line at size 10, and a
            // 5-character title fits on one line at size 8.
            if (bookBean.getTitle().length()<=4) {
                holder.item_txt1.setText(bookBean.getTitle());
                holder.item_txt1.setVisibility(View.VISIBLE);
                holder.item_txt1.setTextSize(10);
                holder.item_txt2.setVisibility(View.GONE);
                holder.item_txt1.setGravity(Gravity.CENTER);
            }else if (bookBean.getTitle().length()<=5){
                holder.item_txt1.setText(bookBean.getTitle());
                holder.item_txt1.setVisibility(View.VISIBLE);
                holder.item_txt1.setTextSize(8);
                holder.item_txt2.setVisibility(View.GONE);
                holder.item_txt1.setGravity(Gravity.CENTER);
            }else {
                // Longer titles are cut into 5-character chunks and only the first two are shown,
                // on two lines, so a 12-character title shows characters 1 to 10.
                List<String> txtList = getSubstringText(bookBean.Title);
                if (txtList.size() == 1) {
                    holder.item_txt1.setText(txtList.get(0));
                    holder.item_txt1.setVisibility(View.VISIBLE);
                    holder.item_txt1.setTextSize(8);
                    holder.item_txt2.setVisibility(View.GONE);
                    holder.item_txt1.setGravity(Gravity.CENTER);
                } else {
                    holder.item_txt1.setText(txtList.get(0));
                    holder.item_txt1.setVisibility(View.VISIBLE);
                    holder.item_txt1.setTextSize(8);
                    holder.item_txt1.setGravity(Gravity.NO_GRAVITY);
                    holder.item_txt2.setText(txtList.get(1));
                    holder.item_txt2.setVisibility(View.VISIBLE);
                    holder.item_txt2.setTextSize(8);
                }
            }

            // Types 2 to 7 map to cover and title-band drawables 1 to 6; other types keep the
            // cover loaded above and set no title band here.
            switch (bookBean.ScriptureBookType) {
                case 2:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type1, holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg1);
                    break;
                case 3:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type2, holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg2);
                    break;
                case 4:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type3, holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg3);
                    break;
                case 5:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type4, holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg4);
                    break;
                case 6:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type5, holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg5);
                    break;
                case 7:
                    ImageLoadingManage.loadResourceCropped(mContext, R.drawable.book_type6, holder.item_book, new GlideRoundTransform(mContext, 3));
                    holder.item_title_layout.setBackgroundResource(R.drawable.book_title_bg6);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }

    }

    @Override
    public MyBookshelfEditAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params, while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_bookshelf_edit, parent, false);
        return new MyBookshelfEditAdapter.MyViewHolder(view);
    }
}
