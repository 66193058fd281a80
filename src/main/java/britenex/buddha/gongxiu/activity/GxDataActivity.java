/*
 * Screen for creating a new group practice entry or editing an existing one: the user writes text,
 * attaches up to three pictures and optionally one scripture book, then submits. initView reads
 * the intent, where a GxData extra switches the screen into edit mode. initData builds the photo
 * grid and, in edit mode, fills in the text, pictures and book from that data. Pictures picked in
 * the album and a picked book arrive as EventBus messages of type 67 and 400, and each new picture
 * is uploaded at once by its own SendFile task, which stores the returned URL on its PhotoItem.
 * submitData joins those URLs and starts PostFile for a new entry or ModifyFiles for an edit; on
 * success either task shows a toast and closes the screen.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.PhotoItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 创建共修 编辑共修
 */
public class GxDataActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;
    @Bind(R.id.gx_btn)
    TextView gxBtn;
    @Bind(R.id.suggest_pic_length)
    TextView suggestPicLength;
    @Bind(R.id.add_gx_book)
    ImageView mAddGxBook;
    @Bind(R.id.gx_book_length)
    TextView mGxBookLength;
    @Bind(R.id.grid_delete)
    ImageView mGridDelete;
    @Bind(R.id.item_book)
    ImageView itemBook;
    @Bind(R.id.item_txt1)
    TextView itemTxt1;
    @Bind(R.id.item_txt2)
    TextView itemTxt2;
    @Bind(R.id.item_title_layout)
    RelativeLayout itemTitleLayout;
    @Bind(R.id.book_content_layout)
    RelativeLayout bookContentLayout;
    /**
     * Passed as the first argument when creating an entry; read from the intent's "meditationId"
     * extra and left at 0 when that extra is absent.
     */
    private int meditationId = 0;
    /**
     * Backing list of the photo grid: picture items, plus an add item (tag -1) that the code
     * appends at the end while fewer than three pictures are listed. Count labels subtract that
     * add item.
     */
    private List<PhotoItem> photoItems = new ArrayList<PhotoItem>();
    /**
     * Reads photoItems directly, so every change to that list must be followed by
     * notifyDataSetChanged before the grid shows it.
     */
    private GxDataAdapter adapter;
    /**
     * Kept so onDestroy can cancel a pending submit; the picture upload tasks are not stored here.
     */
    private AsyncTask<Object, Void, Integer> postFileTask, modifyFilesTask;
    //共修文库的Id
    private int scriptureBookId = 0;
    /**
     * Non-null only in edit mode. It chooses between ModifyFiles and PostFile in submitData, and
     * between the edit and create labels.
     */
    private GxData gxData;
    /**
     * Temporary holder used only while initData copies the existing files into photoItems.
     */
    private PhotoItem currentPhotoItem;

    /**
     * 将5个字符为一行
     *
     * @param text 文本
     * @return 返回5个字符为一行的集合
     */
    private List getSubstringText(String text) {
        // The chunk count is the length divided by 5, rounded up. A 12-character text gives 12/5 =
        // 2 plus 1 for the remainder, so 3 chunks start at offsets 0, 5 and 10; an empty string
        // yields no chunks.
        int txtLenth = 0;
        List list = new ArrayList();
        try {
            if ((text.length() % 5) == 0) {
                txtLenth = text.length() / 5;//除以5
            } else {
                txtLenth = (text.length() / 5) + 1;
            }
            for (int j = 0, k = 0; j < txtLenth; j++, k = k + 5) {
                // The last chunk runs to the end of the text because it may be shorter than 5
                // characters, e.g. substring(10, 12) for 12 characters.
                if (j == txtLenth - 1) {
                    list.add(text.substring(k, text.length()));
                } else {
                    list.add(text.substring(k, k + 5));
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null text, is handed to ExCatch.catchUpLoad, and the chunks
            // collected so far are returned.
            ExCatch.catchUpLoad(e);
        }
        return list;
    }

    private void initData() {
        // Seeds the grid with one add item so a new entry starts with only the plus cell; in edit
        // mode this list is cleared and rebuilt below.
        photoItems.add(createAddItem());
        adapter = new GxDataAdapter();
        noScrollgridview.setAdapter(adapter);
        //给GridListView设置item监听
        noScrollgridview.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(parent, view, position, id));
        if (gxData != null) {
            content.setText(gxData.getContent());
            gxBtn.setText(getString(R.string.submit));
            titleName.setText(getString(R.string.edit_gx));
            Gson gson = new Gson();
            // The book is stored as JSON inside GxData. When that parses to null, the panel shows
            // the add icon with 0/1 instead of a book.
            BookBean bookBean = gson.fromJson(gxData.getBookInfo(), BookBean.class);
            if (bookBean != null) {
                // Types 2 to 7 select one of six cover and title backgrounds; any other type keeps
                // the background from the layout.
                switch (bookBean.ScriptureBookType) {
                    case 2:
                        itemBook.setBackgroundResource(R.drawable.book_type1);
                        itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg1);
                        break;
                    case 3:
                        itemBook.setBackgroundResource(R.drawable.book_type2);
                        itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg2);
                        break;
                    case 4:
                        itemBook.setBackgroundResource(R.drawable.book_type3);
                        itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg3);
                        break;
                    case 5:
                        itemBook.setBackgroundResource(R.drawable.book_type4);
                        itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg4);
                        break;
                    case 6:
                        itemBook.setBackgroundResource(R.drawable.book_type5);
                        itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg5);
                        break;
                    case 7:
                        itemBook.setBackgroundResource(R.drawable.book_type6);
                        itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg6);
                        break;
                    default:
                        break;
                }
                // Titles of up to 4 characters use size 10 on one line, and exactly 5 characters
                // use size 8 on one line. Longer titles are split into 5-character chunks and only
                // the first two are shown: a 12-character title shows characters 1-5 and 6-10, and
                // the last 2 are not displayed.
                if (bookBean.getTitle().length() <= 4) {
                    itemTxt1.setText(bookBean.getTitle());
                    itemTxt1.setTextSize(10f);
                    itemTxt2.setVisibility(View.GONE);
                } else if (bookBean.getTitle().length() <= 5) {
                    itemTxt1.setText(bookBean.getTitle());
                    itemTxt1.setTextSize(8f);
                    itemTxt2.setVisibility(View.GONE);
                } else {
                    List list = getSubstringText(bookBean.getTitle());
                    int length = list.size();
                    itemTxt1.setText((String) list.get(0));
                    itemTxt2.setTextSize(8f);
                    if (length == 1) {
                        itemTxt2.setVisibility(View.GONE);
                    } else {
                        itemTxt2.setText((String) list.get(1));
                        itemTxt2.setVisibility(View.VISIBLE);
                        itemTxt2.setTextSize(8f);

                    }
                }
                // Only one book can be attached, so the add icon is hidden and made unclickable
                // and the counter reads 1/1.
                scriptureBookId = bookBean.getScriptureBookId();
                mGxBookLength.setText("1/1");
                mAddGxBook.setClickable(false);
                mAddGxBook.setVisibility(View.GONE);
                bookContentLayout.setVisibility(View.VISIBLE);
                mGridDelete.setVisibility(View.VISIBLE);

            } else {
                mGxBookLength.setText("0/1");
                mAddGxBook.setClickable(true);
                mAddGxBook.setVisibility(View.VISIBLE);
                bookContentLayout.setVisibility(View.GONE);
                mGridDelete.setVisibility(View.GONE);
            }
            // Drops the add item seeded above so the existing files come first and any plus cell
            // ends up last.
            photoItems.clear();
            if (gxData.getDtoMeditationFileSimpleBeans().size() > 0) {
                for (int i = 0; i < gxData.getDtoMeditationFileSimpleBeans().size(); i++) {
                    currentPhotoItem = new PhotoItem();
                    // Each existing file's URL is used both as the display path and as its upload
                    // URL, so submitData sends it again without a new upload.
                    currentPhotoItem.setPath(gxData.getDtoMeditationFileSimpleBeans().get(i).getFileUrl());
                    currentPhotoItem.setUpLoadUrl(gxData.getDtoMeditationFileSimpleBeans().get(i).getFileUrl());
                    photoItems.add(currentPhotoItem);
                }
                // The counter excludes the plus cell: 2 files plus the add item give a list of 3
                // and the label 2/3, while 3 files get no plus cell and show 3/3.
                if (photoItems.size() < 3) {
                    photoItems.add(createAddItem());
                    suggestPicLength.setText((photoItems.size() - 1) + "/3");
                } else {
                    suggestPicLength.setText((photoItems.size()) + "/3");
                }
                adapter.notifyDataSetChanged();
            } else {
                photoItems.add(createAddItem());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        // Must run before initData, which depends on gxData and meditationId read here.
        try {
            titleImg1.setVisibility(View.GONE);
            titleImg2.setVisibility(View.GONE);
            // Create-mode title; initData replaces it with the edit title when gxData is present.
            titleName.setText(getString(R.string.gx_data_new));
            titleName1.setVisibility(View.GONE);
            titleText1.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            Intent intent = getIntent();
            if (intent != null) {
                meditationId = intent.getIntExtra("meditationId", 0);
                gxData = (GxData) intent.getSerializableExtra("gx_data");
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private PhotoItem createAddItem() {
        // Tag -1 is the marker every other method checks to tell the plus cell from a picture; no
        // path or upload URL is set on it here.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setTag(-1);
        return photoItem;
    }

    //Grid图片点击监听
    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The album is told how many more pictures it may return. With one picture plus the add
        // item, the list size is 2, so 4 - 2 = 2 more, keeping the total at three.
        if (photoItems.get(position).getTag() == -1) {//点击图片为加号时
            Bimp.reset();
            startActivity(new Intent(this, AlbumActivity.class).putExtra("photo_tatol_number", 4 - photoItems.size()));
        }
    }

    //上传
    private void submitData() {
        // Both branches build picUrl the same way: each item with a non-null upload URL is joined
        // with commas, so URLs a and b give "a,b", and items without a URL add nothing.
        String context = content.getText().toString();
        String picUrl = "";
        if (gxData != null) {
            if (photoItems.size() > 0) {
                for (int i = 0; i < photoItems.size(); i++) {
                    if (photoItems.get(i).getUpLoadUrl() != null) {
                        if (TextUtils.isEmpty(picUrl)) {
                            picUrl = photoItems.get(i).getUpLoadUrl();
                        } else {
                            picUrl = picUrl + "," + photoItems.get(i).getUpLoadUrl();
                        }
                    }
                }
            }
            // This argument order must match the casts in ModifyFiles.doInBackground: entry id,
            // picture list, text, book id.
            modifyFilesTask = new ModifyFiles().executeOnExecutor(Executors.newCachedThreadPool(), gxData.getId(), picUrl, context, scriptureBookId);
        } else {
            if (photoItems.size() > 0) {
                for (int i = 0; i < photoItems.size(); i++) {
                    if (photoItems.get(i).getUpLoadUrl() != null) {
                        if (TextUtils.isEmpty(picUrl)) {
                            picUrl = photoItems.get(i).getUpLoadUrl();
                        } else {
                            picUrl = picUrl + "," + photoItems.get(i).getUpLoadUrl();
                        }
                    }
                }
            }

            //发起共修
            postFileTask = new PostFile().executeOnExecutor(Executors.newCachedThreadPool(), meditationId, 1, picUrl, context, scriptureBookId);
        }

    }

    //上传图片
    private class SendFile extends AsyncTask<PhotoItem, Void, String> {
        /**
         * Set from the server's msg when it reports failure; onPostExecute shows it as a toast.
         */
        private String errorMessage = "";
        /**
         * The item being uploaded, kept so onPostExecute on the main thread updates the same
         * object the grid displays.
         */
        private PhotoItem photoItem = null;

        @Override
        protected String doInBackground(PhotoItem... photoItems) {
            // Only the first item passed is uploaded; each picture gets its own task.
            photoItem = photoItems[0];
            String newStr = UtilsMd5.encodeByMD5("time");
            String newPath = PathUtil.getTempDir() + newStr + ".jpg";
            String upResult = "";
            try {
                // The whole file is read into memory and posted as the request body. The JSON
                // reply has a boolean succeed and a msg that holds the stored URL on success or
                // the error text otherwise.
                byte[] valuesImg = Utils.readFileBytes(photoItem.getPath());
                String postResult = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=2&id=" + MainApplication.processName, valuesImg, false);
                if (!TextUtils.isEmpty(postResult)) {
                    // 成功解析返回json
                    JSONObject jsonResult = new JSONObject(postResult);
                    boolean succeed = jsonResult.getBoolean("succeed");
                    String msg = jsonResult.getString("msg");
                    if (succeed) {
                        upResult = msg;
                    } else {
                        errorMessage = msg;
                    }
                }

            } catch (Exception e) {
                // Any read, network or parse error ends here, and the task returns an empty
                // string, which means no URL.
                ExCatch.catchUpLoad(e);
            }
            return upResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty result leaves the item without a URL, so submitData skips it; it stops
            // loading and shows its delete icon.
            if (!TextUtils.isEmpty(result)) {
                photoItem.setUpLoadUrl(result);
                photoItem.setUpLoading(false);
                adapter.notifyDataSetChanged();
            } else {
                photoItem.setUpLoading(false);
                adapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(GxDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Draws each entry of photoItems as a grid cell and handles per-cell deletion.
     */
    class GxDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoItems.size();
        }

        @Override
        public Object getItem(int position) {
            return photoItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PhotoItem photoItem = photoItems.get(position);
            // A fresh row is inflated on every call rather than reusing convertView, and each
            // row's delete listener captures the position it is drawn at.
            convertView = View.inflate(GxDataActivity.this, R.layout.item_suggest_grid, null);
            ViewHolder holder = new ViewHolder(convertView);
            holder.image.setVisibility(View.VISIBLE);
            // The plus cell shows the add icon with no spinner and no delete icon.
            if (photoItem.getTag() == -1) {//添加照片
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
                holder.loadingLayout.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                ImageLoadingManage.loadImageNoReferer(GxDataActivity.this, photoItem.getPath(), holder.image, R.drawable.default_image);
                //判断是否正在上传
                if (photoItem.isUpLoading()) {//正在上传时显示转圈
                    holder.loadingLayout.setVisibility(View.VISIBLE);
                    holder.deleteView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(photoItem.getUpLoadUrl())) {
                        holder.loadingLayout.setVisibility(View.GONE);
                        holder.deleteView.setVisibility(View.VISIBLE);
                    } else {
                        holder.loadingLayout.setVisibility(View.GONE);
                        holder.deleteView.setVisibility(View.VISIBLE);
                    }
                }

            }
            //删除视图点击事件
            holder.deleteView.setOnClickListener(v -> {
                // When three pictures fill the list there is no plus cell, so one is appended
                // before the removal. Deleting any of pictures 0, 1 and 2 then leaves picture,
                // picture, plus.
                if (photoItems.size() == 3 && photoItems.get(2).getTag() != -1) {
                    photoItems.add(createAddItem());
                }
                photoItems.remove(position);
                adapter.notifyDataSetChanged();
                // The label subtracts the plus cell when it is present: after that delete the list
                // is two pictures and a plus, shown as 2/3.
                if (photoItems.get(photoItems.size() - 1).getTag() == -1) {
                    suggestPicLength.setText((photoItems.size() - 1) + "/3");
                } else {
                    suggestPicLength.setText((photoItems.size()) + "/3");
                }
            });

            return convertView;
        }

        /**
         * Holds the three child views of one inflated row; its grid_delete is the row's own delete
         * icon, not the book delete icon on the activity.
         */
        public class ViewHolder {
            public ImageView image;
            public ImageView deleteView;
            public LinearLayout loadingLayout;

            public ViewHolder(View view) {
                image = view.findViewById(R.id.item_grida_image);
                loadingLayout = view.findViewById(R.id.item_grid_loading);
                deleteView = view.findViewById(R.id.grid_delete);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_data);
        // Views must be bound before initView and initData use them, and initView must run first
        // so initData sees gxData.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; picture and book selections reach onEventMainThread
        // only while the screen is registered.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling a pending submit keeps its onPostExecute, which shows a toast and calls
        // finish, from running after the screen is destroyed.
        if (postFileTask != null) {
            postFileTask.cancel(true);
            postFileTask = null;
        }
        if (modifyFilesTask != null) {
            modifyFilesTask.cancel(true);
            modifyFilesTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {

            if (67 == event.getType()) {
                // All plus cells are removed first so new pictures follow the existing ones and
                // the plus cell can be added back last.
                for (Iterator<PhotoItem> iterator = photoItems.iterator(); iterator.hasNext(); ) {//删除+号
                    if (iterator.next().getTag() == -1) {
                        iterator.remove();
                    }
                }
                for (int i = 0; i < Bimp.paths.size(); i++) {//图片
                    PhotoItem tempPhotoItem = new PhotoItem();
                    tempPhotoItem.setPath(Bimp.paths.get(i));
                    // Each new item starts in the uploading state with tag 1, so it is drawn with
                    // a spinner, and its own SendFile task starts at once on a new cached thread
                    // pool.
                    tempPhotoItem.setUpLoading(true);
                    tempPhotoItem.setTag(1);
                    photoItems.add(tempPhotoItem);
                    new SendFile().executeOnExecutor(Executors.newCachedThreadPool(), tempPhotoItem);
                }
                // Reset only after the loop, so no upload task clears the list while it is read.
                Bimp.reset();
                // The label is set before the plus cell is re-added, so it counts pictures only:
                // two pictures give 2/3.
                suggestPicLength.setText((photoItems.size()) + "/3");
                if (photoItems.size() < 3) {//小于三张图片加+号
                    photoItems.add(createAddItem());
                }

                adapter.notifyDataSetChanged();
            } else if (400 == event.getType()) {
                // The event content must be a BookBean; the display rules are the same as in the
                // book branch of initData.
                BookBean bookBean = (BookBean) event.getContent();
                if (bookBean != null) {
                    mAddGxBook.setVisibility(View.GONE);
                    bookContentLayout.setVisibility(View.VISIBLE);
                    switch (bookBean.ScriptureBookType) {
                        case 2:
                            itemBook.setBackgroundResource(R.drawable.book_type1);
                            itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg1);
                            break;
                        case 3:
                            itemBook.setBackgroundResource(R.drawable.book_type2);
                            itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg2);
                            break;
                        case 4:
                            itemBook.setBackgroundResource(R.drawable.book_type3);
                            itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg3);
                            break;
                        case 5:
                            itemBook.setBackgroundResource(R.drawable.book_type4);
                            itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg4);
                            break;
                        case 6:
                            itemBook.setBackgroundResource(R.drawable.book_type5);
                            itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg5);
                            break;
                        case 7:
                            itemBook.setBackgroundResource(R.drawable.book_type6);
                            itemTitleLayout.setBackgroundResource(britenex.buddha.R.drawable.book_title_bg6);
                            break;
                        default:
                            break;
                    }
                    if (bookBean.getTitle().length() <= 4) {
                        itemTxt1.setText(bookBean.getTitle());
                        itemTxt1.setTextSize(10f);
                        itemTxt2.setVisibility(View.GONE);
                    } else if (bookBean.getTitle().length() <= 5) {
                        itemTxt1.setText(bookBean.getTitle());
                        itemTxt1.setTextSize(8f);
                        itemTxt2.setVisibility(View.GONE);
                    } else {
                        List list = getSubstringText(bookBean.getTitle());
                        int length = list.size();
                        itemTxt1.setText((String) list.get(0));
                        itemTxt2.setTextSize(8f);
                        if (length == 1) {
                            itemTxt2.setVisibility(View.GONE);
                        } else {
                            itemTxt2.setText((String) list.get(1));
                            itemTxt2.setVisibility(View.VISIBLE);
                            itemTxt2.setTextSize(8f);

                        }
                    }
                    // A newly picked book replaces any earlier one, and only the last book id is
                    // submitted.
                    scriptureBookId = bookBean.getScriptureBookId();
                    mGxBookLength.setText("1/1");
                    mGridDelete.setVisibility(View.VISIBLE);
                    mAddGxBook.setClickable(false);
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }

    }


    @OnClick({R.id.title_back, R.id.title_name, R.id.grid_delete, R.id.add_gx_book, R.id.gx_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.add_gx_book://挑选经文
                startActivity(new Intent(GxDataActivity.this, GongXiuBookActivity.class));
                break;
            // Removing the book resets scriptureBookId to 0, so the next submit sends no book, and
            // brings back the add icon with 0/1.
            case R.id.grid_delete:
                mAddGxBook.setImageResource(R.drawable.icon_addpic_unfocused);
                mAddGxBook.setClickable(true);
                mAddGxBook.setVisibility(View.VISIBLE);
                bookContentLayout.setVisibility(View.GONE);
                mGridDelete.setVisibility(View.GONE);
                mGxBookLength.setText("0/1");
                scriptureBookId = 0;
                break;
            case R.id.gx_btn:
                // Sends whatever upload URLs are stored on the items at this moment.
                submitData();

                break;
        }
    }

    //发起共修
    private class PostFile extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... param) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                //处理返回的数据
                return dataHandle.appCallPost(AppCallPost.PostFileV3((Integer) param[0], (Integer) param[1], (String) param[2], (String) param[3], (Integer) param[4]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                // Errors are handed to ExCatch.catchUpLoad and produce no result.
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // A non-zero result counts as success and closes the screen; zero keeps the screen
                // open with a failure toast, so the user can submit again.
                if (result != 0) {
                    Toast.makeText(GxDataActivity.this, "发起共修成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(GxDataActivity.this, "发起共修失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    //编辑共修
    private class ModifyFiles extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... param) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                //处理返回的数据
                return dataHandle.appCallPost(AppCallPost.ModifyFilesV3((Integer) param[0], (String) param[1], (String) param[2], (Integer) param[3]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // As in PostFile, a non-zero result means success and zero means failure.
                if (result != 0) {
                    Toast.makeText(GxDataActivity.this, "修改共修资料成功", Toast.LENGTH_SHORT).show();
                    // Before finishing, the edited text is posted as message type 392, so any
                    // subscriber to that type receives the new content.
                    EventBus.getDefault().post(new EventBusMessage(392, content.getText().toString()));
                    finish();
                } else {
                    Toast.makeText(GxDataActivity.this, "修改共修资料失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
