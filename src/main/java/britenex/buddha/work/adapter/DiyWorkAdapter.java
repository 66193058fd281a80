/*
 * Lists books or songs that can be picked into a work, choosing which by the workType given at
 * construction. Tapping a row builds a Work from the item, posts it on EventBus with a code that
 * depends on sourceType, and finishes the hosting Activity. For books, the local copy is checked
 * first; if it is absent, it is downloaded through BookManage, and the same post and finish happen
 * only after the download succeeds.
 */
package britenex.buddha.work.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.manage.BookManageInterf;
import britenex.buddha.db.SongDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SongS;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.work.constant.WorkConstant;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiyWorkAdapter extends SuperBaseAdapter<Object> {
    private static final String TAG = "DiyWorkAdapter";

    private final Context context;
    /**
     * Fixed for the adapter's life, and it decides how every item is cast. With the book type
     * every item must be a BookBean; otherwise every item must be a SongS.
     */
    private final String workType;

    private SongDao songDao;

    private BookManage bookManage;//书籍加载辅助类
    private int sourceType;//来源类型

    public DiyWorkAdapter(Context context, List<Object> mData, String workType, int sourceType) {
        super(context, mData);
        this.workType = workType;
        this.context = context;
        this.sourceType=sourceType;
        LogUtil.getInstance().logDebug(TAG,"DiyWorkAdapter: "+this.sourceType);
        // BookManage is only created for the book type, which is the only branch of the click
        // handler that calls downBook.
        if(WorkConstant.WORK_BOOK_NAME.equals(this.workType)){
            bookManage=new BookManage(context);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final Object item, int position) {
        try {
            // All three icons are hidden first because holders are recycled. The code below then
            // shows exactly one of img1 or img3.
            holder.setVisible(R.id.adapter_work_img1, false);
            holder.setVisible(R.id.adapter_work_img2, false);
            holder.setVisible(R.id.adapter_work_img3, false);
            if (WorkConstant.WORK_BOOK_NAME.equals(workType)) {
                // A wrong item type throws ClassCastException here. The catch at the end reports
                // it through ExCatch, leaving the row partly bound.
                final BookBean bookBean = (BookBean) item;
                holder.setText(R.id.adapter_work_text, bookBean.getTitle());

                holder.setText(R.id.adapter_work_author, TextUtils.isEmpty(bookBean.getAuthor()) ? context.getString(R.string.not_know) : bookBean.getAuthor());

            } else {
                final SongS songS = (SongS) item;
                holder.setText(R.id.adapter_work_text, songS.getTitle());
                holder.setText(R.id.adapter_work_author, TextUtils.isEmpty(songS.getSinger()) ? context.getString(R.string.not_know) : songS.getSinger());
            }

            // A sourceType of 9 selects img1. Any other value, including 0, selects img3.
            if (sourceType == 9) {
                holder.setVisible(R.id.adapter_work_img1, true);
            } else {
                holder.setVisible(R.id.adapter_work_img3, true);
            }

            holder.setOnClickListener(R.id.adapter_work_rl, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (WorkConstant.WORK_BOOK_NAME.equals(workType)) {
                        final BookBean bookBean = (BookBean) item;
                        // The local file name is the part of the URL after the last '/'. For
                        // example, ".../books/a.txt" becomes getBookDir() + "a.txt", and a URL
                        // with no '/' is used whole because lastIndexOf gives -1.
                        final String filePath = PathUtil.getBookDir() + bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/") + 1, bookBean.getUrl().length());
                        File file = new File(filePath);
                        if (file.exists()) {//判断本地是否存在书籍文件
                            // A typeId of 100 is the code WorkAdapter labels as a book. The book's
                            // id is passed as the work's id.
                            Work work = new Work(bookBean.getTitle(), 0, bookBean.getScriptureBookId(), 100);
                            if (sourceType == 9) {
                                // Posts code 8 when sourceType is 9, else code 2. The hosting
                                // context is then cast to Activity and finished, so this adapter
                                // must be built with an Activity context.
                                EventBus.getDefault().post(new EventBusMessage(8, work));
                            } else {
                                EventBus.getDefault().post(new EventBusMessage(2, work));
                            }

                            ((Activity) context).finish();
                        } else {//不存在 下载
                            // The download is asynchronous. On failure only a no-network toast is
                            // shown and the screen stays open, so the user can tap again.
                            bookManage.downBook(bookBean.getUrl(), filePath, new BookManageInterf() {
                                @Override
                                public void onError(String str, String url) {
                                    Toast.makeText(context,context.getString(R.string.no_network),Toast.LENGTH_SHORT).show();
                                }
                                @Override
                                public void onResponse() {
                                    // Success repeats the same Work construction and post as the
                                    // already-downloaded case, so both paths deliver an identical
                                    // message.
                                    Work work = new Work(bookBean.getTitle(), 0, bookBean.getScriptureBookId(), 100);
                                    if (sourceType == 9) {
                                        EventBus.getDefault().post(new EventBusMessage(8, work));
                                    } else {
                                        EventBus.getDefault().post(new EventBusMessage(2, work));
                                    }

                                    ((Activity) context).finish();
                                }
                            });

                        }
                    } else {
                        SongS songS = (SongS) item;
                        // Songs use typeId 101 and the song's own id.
                        Work work = new Work(songS.getTitle(), 0, songS.getId(), 101);
                        if (sourceType == 9) {
                            EventBus.getDefault().post(new EventBusMessage(8, work));
                        } else {
                            EventBus.getDefault().post(new EventBusMessage(2, work));
                        }

                        ((Activity) context).finish();
                    }
                }
            });
        } catch (Exception ex) {
            // Any failure while binding or setting up the listener is reported rather than
            // crashing the list.
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected int getItemViewLayoutId(int i, Object o) {
        return R.layout.adapter_work;
    }
}
