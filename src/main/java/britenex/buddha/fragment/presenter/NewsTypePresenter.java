package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookRecomV;
import britenex.buddha.entity.BookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a context-backed presenter with a book-recommendation view slot, a BookBean list, paging
 * values starting at page 1 with 15 per page, and a task slot; its constructor, which passes the
 * context to BasePresenter, is its only code.
 */
public class NewsTypePresenter extends BasePresenter {

    private IBookRecomV view;
    private List<BookBean> newsList = new ArrayList<>();

    private int page = 1;
    private int pageSize = 15;

    private AsyncTask<String, Void, List<BookBean>> newsTask;

    public NewsTypePresenter(Context context) {
        super(context);
    }
}
