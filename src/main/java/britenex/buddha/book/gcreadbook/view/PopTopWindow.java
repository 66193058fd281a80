/*
 * Shows a top popup title bar for a book with back, add-or-remove-from-store and share buttons,
 * and passes each click to a PoPTopLisenter along with the BookBean given at construction. The
 * store icon is set once from the book's flag when views are bound. Clicks never change the icon,
 * so the host must call saveBookState or unSaveBookState after it acts. The popup has a white
 * background and slides in from the top without taking focus.
 */
package britenex.buddha.book.gcreadbook.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

import butterknife.ButterKnife;

public class PopTopWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mContentView;
    private PoPTopLisenter mPoPTopLisenter;

    private BookBean mBookBean;

    private ImageView mTitleBack;
    private TextView mTitleName;
    private ImageView mTitleImg1;
    private ImageView mTitleImg3;
    private View mTitleView;
    RecyclerView mediaRecycle;

    /**
     * bookBean must not be null, because initView reads it while the constructor runs.
     */
    public PopTopWindow(Context context, BookBean bookBean, PoPTopLisenter poPTopLisenter) {
        super(context);
        this.mContext = context;
        this.mPoPTopLisenter = poPTopLisenter;
        this.mBookBean = bookBean;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mContentView = LayoutInflater.from(context).inflate(R.layout.popview_top_new, null);
        this.setContentView(mContentView);
        ButterKnife.bind(mContentView);

        initView();

        initEvent();

        this.setAnimationStyle(R.style.pop_anim_up);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        this.setBackgroundDrawable(dw);
        this.setFocusable(false);
    }

    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        mTitleImg1.setOnClickListener(this);
        mTitleImg3.setOnClickListener(this);
    }

    private void initView() {
        mTitleBack = mContentView.findViewById(R.id.book_title_back);
        mTitleName = mContentView.findViewById(R.id.book_title_name);
        mTitleImg1 = mContentView.findViewById(R.id.book_title_img1);
        mTitleImg3 = mContentView.findViewById(R.id.book_title_img3);
        mTitleView = mContentView.findViewById(R.id.title_view);
        // A flag of 1 shows the saved icon, and any other value shows the unsaved one.
        if (mBookBean.getIsInTemple()==1) {
            saveBookState();
        } else {
            unSaveBookState();
        }
    }


    @Override
    public void onClick(View v) {
        // A click does nothing when no listener was given.
        switch (v.getId()) {
            case R.id.book_title_back:
                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.onBack();
                }
                break;
            case R.id.book_title_img1:
                if (null != mPoPTopLisenter) {
                    // Passes the same BookBean object held since construction, so its fields
                    // reflect that time unless the host has changed the object.
                    mPoPTopLisenter.removeOrAddStore(mBookBean);
                }
                break;
            case R.id.book_title_img3:
                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.shareBook(mBookBean);
                }
                break;
        }
    }

    /**
     * Changes only the icon. It does not change mBookBean or notify the listener.
     */
    public void saveBookState() {
        mTitleImg1.setImageResource(R.drawable.book_jiaru_success);
    }

    public void unSaveBookState() {
        mTitleImg1.setImageResource(R.drawable.book_jiaru);
    }


    public interface PoPTopLisenter {
        void onBack();

        void removeOrAddStore(BookBean bookBean);

        void shareBook(BookBean bookBean);
    }


}
