/*
 * A centered dialog that lists BookBean items vertically through FoTangBookAdapter, with a title
 * line and a close button. onCreate inflates the layout, then looks up the views, sizes the
 * window, wires the close button and builds the list, in that order, because the later steps use
 * the views found first. The list built in initRecyclerView is the same object the adapter holds,
 * and setBookList refills it in place. Callers should therefore use setBookList and setTitleText
 * only after onCreate has run, for example after show().
 */
package britenex.buddha.fotang.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.fotang.adapter.FoTangBookAdapter;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FoTangBookDialog extends AlertDialog {

    /**
     * Kept because initData casts it to Activity to read the screen size and the adapter is built
     * with it, so the dialog must be constructed with an Activity context.
     */
    private Context context;
    private SuperRecyclerView recyclerView;
    private ImageView closeButton;
    private TextView titleText;
    private List<BookBean> bookList;
    private FoTangBookAdapter adapter;


    public FoTangBookDialog(Context context) {
        super(context, R.style.PoolMoreDialog);
        this.context = context;
    }

    private void initRecyclerView() {
        // This list is shared with the adapter; setBookList mutates it rather than reassigning it,
        // so the adapter keeps seeing the current items.
        bookList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Both SuperRecyclerView gestures are off, so the list changes only through setBookList.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new FoTangBookAdapter(context, bookList);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        Window dialogWindow = getWindow();
        //获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = Double.valueOf(dm.widthPixels); // 宽度

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog takes 80% of the screen width, truncated by the int cast; a 1080 px wide
        // screen gives 864 px.
        lp.width = (int) (width * 0.8); // 宽度
        dialogWindow.setAttributes(lp);

        getWindow().setGravity(Gravity.CENTER);
    }

    private void initEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        // These ids must exist in dialog_fotang_book; a missing one leaves the field null, and
        // initEvent or initRecyclerView then fails.
        closeButton = (ImageView) findViewById(R.id.dialog_fotang_book_close);
        titleText = (TextView) findViewById(R.id.dialog_fotang_book_title);
        recyclerView = (SuperRecyclerView) findViewById(R.id.dialog_fotang_book_superrecyclerview);
    }

    public interface ItemClickListener{
        void onItemClick(View view, Object item, int position);
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public String getTitleText() {
        // Reads the displayed text, so it fails before onCreate has found the view.
        return titleText.getText().toString();
    }

    public List<BookBean> getBookList() {
        return bookList;
    }

    public FoTangBookAdapter getAdapter() {
        return adapter;
    }

    public void setCloseButton(ImageView closeButton) {
        // Only the field changes; the dismiss listener set in initEvent stays on the view found in
        // onCreate.
        this.closeButton = closeButton;
    }

    public void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    /**
     * Copies the items into the adapter's list instead of replacing the reference, then notifies
     * the adapter. It fails on a null argument or before onCreate has run.
     */
    public void setBookList(List<BookBean> bookList) {
        this.bookList.clear();
        this.bookList.addAll(bookList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fotang_book);

        // A tap outside the dialog cancels it.
        setCanceledOnTouchOutside(true);

        // initView must run first because the other three steps dereference the views it finds.
        initView();
        initData();
        initEvent();
        initRecyclerView();
    }
}
