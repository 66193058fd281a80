/*
 * Shows one gx record: its content text, a three-column grid of files fetched from the server, and
 * the text of an attached book read from local storage. newInstance hands in the GxData, and
 * onCreateView binds the views, registers with EventBus and fills in the text and adapter. The
 * file list and the book load only when an EventBusMessage of type 392 or 94 arrives. ListAllFile
 * fetches the list and decides which sections show, while loadBook reads the book file or first
 * downloads it through DownBookAsync. onDestroyView unregisters and cancels the tasks it still
 * holds.
 */
package britenex.buddha.gongxiu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.manage.BookManageInterf;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookDetailBean;
import britenex.buddha.entity.DtoMeditationFileSimpleBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.activity.GxDataActivity;
import britenex.buddha.gongxiu.adapter.GxPicAdapter;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DataNewFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.gx_content)
    TextView gxContent;
    @Bind(R.id.gx_pic_layout)
    LinearLayout gxPicLayout;
    @Bind(R.id.gx_introduce_layout)
    LinearLayout gxIntroduceLayout;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.data_add)
    ImageView dataAdd;
    @Bind(R.id.gx_book)
    TextView mGxBook;
    @Bind(R.id.gx_book_layout)
    LinearLayout mGxBookLayout;
    /**
     * Filled with file beans by ListAllFile; tapping an item opens that file's image in
     * showBigPic.
     */
    private GxPicAdapter picAdapter;
    /**
     * Set only through newInstance, and read by initData and every event handler, so it must be
     * non-null before the view is created.
     */
    private GxData gxData;
    /**
     * pageNo and pageSize go unchanged as the second and third ListAllFile parameters, so each
     * fetch asks for page 1 with 10 items.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int offset = 0;
    /**
     * Each task field holds only the most recently started task, and onDestroyView cancels just
     * that one.
     */
    private AsyncTask<Integer, Void, List<DtoMeditationFileSimpleBean>> listFileTask;
    private AsyncTask<Integer, Void, BookDetailBean> bookTask;
    private DtoMeditationFileSimpleBean selectedFile;
    private int gxType = 0;
    /**
     * The last text delivered by a type 394 event.
     */
    private String introduce = "";
    private AsyncTask downloadTask;
    /**
     * Callbacks for the current download. DownBookAsync.onPostExecute reports to whatever listener
     * is stored here when it finishes, so a newer downloadBook call replaces the listener an
     * earlier task reports to.
     */
    private BookManageInterf bookManageListener;

    public DataNewFragment() {
    }

    public static DataNewFragment newInstance(GxData gxData, int gxType) {
        DataNewFragment fragment = new DataNewFragment();
        fragment.gxData = gxData;
        fragment.gxType = gxType;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView and initData, which use the bound gxContent and
        // recyclerView. The register here pairs with the unregister in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_data_new, null);

        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initView();
        initData();

        return view;
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 392) {

            String name = (String) message.getContent();
            gxContent.setText(name);

            // Each call builds a new cached thread pool. The field keeps only this task, so a
            // fetch started by an earlier event is not the one cancelled later.
            listFileTask = new ListAllFile().executeOnExecutor(Executors.newCachedThreadPool(), gxData.getId(), pageNo,
                    pageSize);

            // Gson returns null for null book info, and then no book is loaded.
            BookBean bookBean = new Gson().fromJson(gxData.getBookInfo(), BookBean.class);
            if (bookBean != null) {
                loadBook(bookBean);
            }
        } else if (message.getType() == 393) {
            // 此类型不做处理
        } else if (message.getType() == 394) {
            introduce = (String) message.getContent();
            // An empty intro hides the whole intro section instead of showing blank text.
            if (TextUtils.isEmpty(introduce)) {
                gxIntroduceLayout.setVisibility(View.GONE);
            } else {
                gxContent.setText(introduce);
                gxIntroduceLayout.setVisibility(View.VISIBLE);
            }
        } else if (message.getType() == 94) {
            // Unlike type 392, this resets the shown text to the record's own content.
            gxContent.setText(gxData.getContent());
            if (UserInfo.isLogin()) {
                // The add button shows only for a logged-in user whose code equals the record's
                // code; a logged-out user never sees it.
                if (gxData.getCode().equals(MainApplication.userInfo.getCode())) {
                    dataAdd.setVisibility(View.VISIBLE);
                } else {
                    dataAdd.setVisibility(View.GONE);
                }
            } else {
                dataAdd.setVisibility(View.GONE);
            }

            listFileTask = new ListAllFile().executeOnExecutor(Executors.newCachedThreadPool(), gxData.getId(), pageNo,
                    pageSize);

            BookBean bookBean = new Gson().fromJson(gxData.getBookInfo(), BookBean.class);
            if (bookBean != null) {
                loadBook(bookBean);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The bound fields become null here. cancel(true) below keeps the held tasks'
        // onPostExecute from running, so they do not touch the cleared views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (listFileTask != null) {
            listFileTask.cancel(true);
            listFileTask = null;
        }

        if (bookTask != null) {
            bookTask.cancel(true);
            bookTask = null;
        }

        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    private void initView() {

    }

    private void initData() {
        // Shows the record's stored content until an event replaces it. The grid stays empty until
        // ListAllFile fills the adapter.
        gxContent.setText(gxData.getContent());
        picAdapter = new GxPicAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The adapter passes the bean of the tapped item; it is kept in selectedFile and
                // its fileUrl is opened full width.
                selectedFile = (DtoMeditationFileSimpleBean) data;
                showBigPic(selectedFile.getFileUrl());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(picAdapter);
    }

    //公修图片显示调用
    private void showBigPic(String path) {
        Dialog bigDialog = new Dialog(getContext(), R.style.Dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_memorial_hall_pic, null);
        bigDialog.setContentView(view);

        ImageView pic = (ImageView) view.findViewById(R.id.big_pic);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);

        //获取对话框所在的窗体
        Window dialogWindow = bigDialog.getWindow();
        //设置Dialog的宽度为屏幕的宽度
        DisplayMetrics metrics = new DisplayMetrics();
        //获取屏幕的宽高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The factor 1.0 makes the dialog exactly as wide as the screen, for example 1080 pixels
        // on a 1080-pixel-wide display.
        int width = (int) (metrics.widthPixels * 1.0);
        if (dialogWindow != null) {
            //获取对话框当前的参值
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = width;
            dialogWindow.setAttributes(p);
        }

        // Loads the image center-cropped, with corners rounded by GlideRoundTransform given 4.
        ImageLoadingManage.loadCenterCrop(getContext(), path, pic, new GlideRoundTransform(getActivity(), 4));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bigDialog.dismiss();
            }
        });
        bigDialog.show();
    }

    @OnClick(R.id.data_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_add:
                // Opens the data screen with the current record under the key gx_data.
                startActivity(new Intent(getContext(), GxDataActivity.class).putExtra("gx_data", gxData));
                break;
        }
    }

    /**
     * Fetches the files of one record; the params are the record id, the page number and the page
     * size, in that order.
     */
    private class ListAllFile extends AsyncTask<Integer, Void, List<DtoMeditationFileSimpleBean>> {

        @Override
        protected List<DtoMeditationFileSimpleBean> doInBackground(Integer... params) {
            try {
                // On an exception, the error is reported and null is returned instead of a list.
                List<DtoMeditationFileSimpleBean> simpleBeanList =
                        new DataHandle<List<DtoMeditationFileSimpleBean>>(new ArrayList<>()).appCallPost(AppCallPost.ListAllFile(params[0], params[1], params[2]), new TypeToken<List<DtoMeditationFileSimpleBean>>() {
                        }.getType()).getResult();
                return simpleBeanList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMeditationFileSimpleBean> simpleBeanList) {
            super.onPostExecute(simpleBeanList);
            try {
                BookBean bookBean = new Gson().fromJson(gxData.getBookInfo(), BookBean.class);
                // A non-empty list replaces the record's stored files and fills the grid. The
                // intro and book sections show only when the record has content or book info.
                if (simpleBeanList.size() > 0) {
                    gxData.setDtoMeditationFileSimpleBeans(simpleBeanList);
                    picAdapter.refreshData(simpleBeanList);
                    gxPicLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // Intro visibility here follows gxData.getContent(), not the text from a type
                    // 394 event, so this can hide an intro that such an event showed.
                    if (TextUtils.isEmpty(gxData.getContent())) {
                        gxIntroduceLayout.setVisibility(View.GONE);
                    } else {
                        gxIntroduceLayout.setVisibility(View.VISIBLE);
                    }
                    if (bookBean != null) {
                        mGxBookLayout.setVisibility(View.VISIBLE);
                    } else {
                        mGxBookLayout.setVisibility(View.GONE);
                    }
                } else {
                    // An empty result also clears the list stored on the record, so it no longer
                    // keeps files from an earlier fetch.
                    gxData.getDtoMeditationFileSimpleBeans().clear();
                    gxPicLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(gxData.getContent())) {
                        gxIntroduceLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        gxIntroduceLayout.setVisibility(View.GONE);
                    }
                    if (bookBean != null) {
                        mGxBookLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        mGxBookLayout.setVisibility(View.GONE);
                    }
                    // The no-data view appears only when there are no files, no content and no
                    // book. For example, no files and empty content but with book info present
                    // leaves it hidden and shows the book section.
                    if (TextUtils.isEmpty(gxData.getContent()) && bookBean == null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Reads the book from its local copy. When no copy exists, it downloads one and then calls
     * itself again; that call finds the file and reads it.
     */
    private void loadBook(BookBean bookBean) {
        // The local name is the part of the URL after its last slash, so a URL ending in
        // /books/sutra.txt becomes the book directory plus sutra.txt. With no slash, lastIndexOf
        // gives -1 and the whole URL is used.
        String path = PathUtil.getBookDir() + bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/") + 1,
                bookBean.getUrl().length());
        File bookFile = new File(path);
        if (bookFile.exists()) {
            readBookFile(path);
        } else {
            downloadBook(bookBean.getUrl(), path, new BookManageInterf() {
                @Override
                public void onError(String errorMsg, String errorDetail) {
                    // Every download failure, whatever errorMsg says, is shown as the no-network
                    // message.
                    Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse() {
                    // onResponse fires only after the file is found to exist, so this second call
                    // takes the read branch and does not loop.
                    loadBook(bookBean);
                }
            });
        }
    }

    /**
     * 下载书籍到指定的本地路径
     */
    public void downloadBook(String resourceUrl, String filePath,
                             BookManageInterf bookManageInterf) {
        this.bookManageListener = bookManageInterf;

        // A new cached thread pool is made for each download; the URL and the local path become
        // params 0 and 1.
        downloadTask = new DownBookAsync().executeOnExecutor(Executors.newCachedThreadPool(), resourceUrl, filePath);

    }

    /**
     * Downloads one book. doInBackground fetches and writes the file or records an error, and
     * onPostExecute turns the outcome into one call on bookManageListener.
     */
    private class DownBookAsync extends AsyncTask<String, Void, Void> {
        private GCDialogNew dialog;
        private String errorMsg = "";
        private String localPath = "";
        private String errorDetail = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                String resourceUrl = "";
                // A value containing http is used as is; any other value is treated as a path on
                // the fixed media host.
                if (params[0].contains("http")) {
                    resourceUrl = "" + params[0];
                } else {
                    resourceUrl = "http://media.example/" + params[0];
                }
                localPath = params[1];
                URL url = new URL(resourceUrl);//创建URL对象
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();//打开一个网络连接
                conn.setRequestMethod("GET");//设置这个连接是 get 方式
                // Only the connect step is limited, to 5 seconds; no read timeout is set here.
                conn.setConnectTimeout(5000);
                int responseCode = conn.getResponseCode();
                // Only status 200 writes the file, copying the body in 4 KB chunks straight to the
                // final path.
                if (responseCode == 200) {
                    InputStream is = conn.getInputStream();
                    int len = 0;
                    byte[] buffer = new byte[1024 * 4];
                    FileOutputStream fos = new FileOutputStream(params[1]);
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // 关闭流
                    fos.close();
                } else {
                    // Any other status writes no file and stores a message that carries the status
                    // code, for example ResponseCode:404.
                    errorMsg = getString(R.string.book_get_error) + "：[ (DownBookAsync.doInBackground) ResponseCode" + ":"
                            + conn.getResponseCode() + "]";
                    errorDetail = getString(R.string.book_get_error);
                }

            } catch (Exception e) {
                // An exception leaves errorMsg empty; a partly written file is deleted, so the
                // check on whether the file exists reports the failure.
                new File(localPath).delete();
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // An empty errorMsg alone does not prove success, so whether the file exists
                // decides between onResponse and the not-found error.
                if (TextUtils.isEmpty(errorMsg)) {
                    File file = new File(localPath);
                    if (file.exists()) {
                        bookManageListener.onResponse();
                    } else {
                        errorMsg = getString(R.string.book_local_not_exit) + ": (DownBookAsync.onPostExecute) ";
                        errorDetail = getString(R.string.book_local_not_exit);
                        bookManageListener.onError(errorMsg, errorDetail);
                    }
                } else {
                    bookManageListener.onError(errorMsg, errorDetail);
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Reads the text at a URL line by line and shows it in the book view, with a newline after
     * each line. It always returns null.
     */
    private String readBookFromUrl(String urlString) {
        try {
            // 创建 URL 对象
            URL url = new URL(urlString);

            // 建立连接并获取输入流
            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));

            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line + "\n");
            }
            mGxBook.setText(output);
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the file as UTF-8 on the calling thread and shows it in the book view. Each line is
     * followed by a newline, so the text of a non-empty file ends with one. result is never
     * assigned, so this returns null.
     */
    public String readBookFile(String path) {
        String result = null;
        try {
            // 创建文件对象
            File file = new File(path);

            // 获取文件输入流
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);

            StringBuilder output = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                output.append(line + "\n");
            }
            mGxBook.setText(output);
            reader.close();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches book details by id through GetBookById. On an exception, the error is reported and
     * null is returned.
     */
    private class GetBook extends AsyncTask<Integer, Void, BookDetailBean> {

        @Override
        protected BookDetailBean doInBackground(Integer... params) {
            try {
                BookDetailBean bookDetailBean =
                        new DataHandle<BookDetailBean>(new BookDetailBean()).appCallPost(AppCallPost.GetBookById(params[0]), new TypeToken<BookDetailBean>() {
                        }.getType()).getResult();
                return bookDetailBean;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BookDetailBean detailBean) {
            super.onPostExecute(detailBean);
        }
    }
}
