/*
 * Shows book sheets as cards: each row gets the sheet title, a center-cropped rounded background
 * loaded through ImageLoadingManage, and up to three numbered titles from the sheet's book list.
 * Any exception while binding a row is passed to ExCatch.catchUpLoad, so the failure does not
 * propagate out of convert.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookSheetAdapter extends SuperBaseAdapter<BookSheetBean> {
    public List<BookSheetBean> mDatas;
    private final Context mContext;
    private boolean isShowRankTag = false;

    private final static String TAG = "BookSheetAdapter";

    public BookSheetAdapter(Context context, List<BookSheetBean> bookList) {
        super(context, bookList);
        mContext = context;
        this.mDatas = bookList;
    }

    /**
     * Same as the two-argument constructor but also stores isShowRankTag, which otherwise stays
     * false.
     */
    public BookSheetAdapter(Context context, List<BookSheetBean> bookList, boolean isShowRankTag) {
        super(context, bookList);
        mContext = context;
        this.mDatas = bookList;
        this.isShowRankTag = isShowRankTag;
    }



    @Override
    protected int getItemViewLayoutId(int position, BookSheetBean item) {
        return R.layout.item_book_sheet_list;
    }


    @Override
    protected void convert(BaseViewHolder holder, BookSheetBean item, int position) {
        try {
            holder.setText(R.id.item_book_sheet_title,item.getTitle());
            ImageView imageView = (ImageView) holder.getView(R.id.item_book_sheet_bg);
            ImageLoadingManage.loadCenterCrop(mContext, item.getBgUrl(), imageView,new GlideRoundTransform(mContext, 5));

            // The lines shown depend on the list size; for one or two books the unused lines are
            // cleared so a recycled row does not keep titles from an earlier sheet.
            if (item.getBookList().size() > 2){
                // With more than two books the first three are listed with "1.", "2." and "3."
                // prefixes and later books are left out; with an empty list none of the three
                // lines is set.
                holder.setText(R.id.book_info_1,"1." + item.getBookList().get(0).getTitle());
                holder.setText(R.id.book_info_2,"2." +item.getBookList().get(1).getTitle());
                holder.setText(R.id.book_info_3,"3." + item.getBookList().get(2).getTitle());
            }else if (item.getBookList().size() > 1){
                holder.setText(R.id.book_info_1,"1." + item.getBookList().get(0).getTitle());
                holder.setText(R.id.book_info_2,"2." + item.getBookList().get(1).getTitle());
                holder.setText(R.id.book_info_3,"");
            }else if (item.getBookList().size() > 0){
                holder.setText(R.id.book_info_1,"1." + item.getBookList().get(0).getTitle());
                holder.setText(R.id.book_info_2,"");
                holder.setText(R.id.book_info_3,"");
            }

        } catch (Exception e) {
            // Reached, for example, when getBookList() returns null; fields set before the failure
            // keep their new values and the rest keep what the reused view had.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 每个相隔7个文本分割，包括标点符号
     */
    private List getSubstringText(String content) {
        // Splits like the six-character version in pieces of seven, e.g. 15 characters give 7, 7
        // and 1. A null content throws inside the try, is reported, and yields an empty list.
        List result = new ArrayList<>();
        try {
            int textInterval = 7;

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
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return result;
    }
}
