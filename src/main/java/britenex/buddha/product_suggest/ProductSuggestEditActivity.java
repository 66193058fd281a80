/*
 * Collects a written product suggestion plus up to three pictures and sends them to the server.
 * onCreate binds views, registers for EventBus messages and seeds the grid with one "add"
 * placeholder item (tag -1). Tapping that item opens AlbumActivity; a type-67 message then turns
 * Bimp.paths into picture items (tag 1), and each is uploaded in its own SendFile task, which
 * stores the returned URL or drops the item. Submit checks the text and that every picture has a
 * URL, then posts them in a SuggestAdd task. mDatas is shared by the adapter, the event handler
 * and the tasks' onPostExecute, all of which run on the main thread.
 */
package britenex.buddha.product_suggest;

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
import britenex.buddha.entity.EventBusMessage;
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

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ProductSuggestEditActivity extends BaseActivity {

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
    @Bind(R.id.question_content)
    EditText questionContent;
    @Bind(R.id.suggest_pic_length)
    TextView suggestPicLength;
    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;
    @Bind(R.id.submit)
    TextView submit;


    /**
     * Tag -1 marks the placeholder cell and tag 1 marks a chosen picture; the adapter, the click
     * handler and submitSuggest all branch on this tag.
     */
    private final List<PhotoItem> mDatas = new ArrayList<>(); // 这个是界面上展示的图片集合
    private final List<PhotoItem> mBufferData = new ArrayList<>();
    private MeditationSuggestAdapter mGridViewAdapter;
    /**
     * Only the submission task is kept here, so onDestroy can cancel it; upload tasks are not
     * tracked.
     */
    private AsyncTask<String, Void, Integer> mTask;

    /**
     * Uses noScrollgridview, so it must run after ButterKnife.bind in onCreate.
     */
    private void initData() {
        mDatas.add(getDefaultData());
        mGridViewAdapter = new MeditationSuggestAdapter();
        noScrollgridview.setAdapter(mGridViewAdapter);
        noScrollgridview.setOnItemClickListener((parent, view, position, id) -> onPhotoItemClick(parent, view, position, id));

    }
    /**
     * Hides the unused title widgets so only the back arrow and the title text remain.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.product_suggest));
    }

    /**
     * The placeholder has only its tag set; it has no path or upload URL, and submitSuggest skips
     * it when joining URLs.
     */
    private PhotoItem getDefaultData(){
        PhotoItem photoItem = new PhotoItem();
        photoItem.setTag(-1);
        return photoItem;
    }

    /**
     * Only the placeholder reacts to a tap. The limit passed to the album is 4 minus the list
     * size, and the placeholder counts in that size: with only the placeholder it is 4 - 1 = 3;
     * with two pictures plus the placeholder it is 4 - 3 = 1. Bimp.reset() runs before the album
     * opens.
     */
    private void onPhotoItemClick(AdapterView parent, View view, int position, long hold) {
        if (mDatas.get(position).getTag() == -1) {
            Bimp.reset();
            startActivity(new Intent(this, AlbumActivity.class)
                    .putExtra("photo_tatol_number", 4 - mDatas.size()));
        }
    }


    /**
     * 提交反馈
     */
    private void submitSuggest() {
        // Checks run in order: empty text, text shorter than 5 characters, then any picture still
        // without an upload URL. Each failing check shows a toast and stops.
        String content = questionContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.inpuit_meditation_question));
            return;
        }
        if (content.length() < 5) {
            showToast(getString(R.string.suggest_content_length_limit));
            return;
        }
        String ids = "";
        // Upload URLs are joined with commas. For example, pictures with URLs "a" and "b" give
        // "a,b", and no pictures gives an empty string.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getTag() != -1) {
                if (TextUtils.isEmpty(mDatas.get(i).getUpLoadUrl())) {
                    showToast(getString(R.string.commit_suggest_wait_upload_pic));
                    return;
                }
                if (TextUtils.isEmpty(ids)) {
                    ids = mDatas.get(i).getUpLoadUrl();
                } else {
                    ids = ids + "," + mDatas.get(i).getUpLoadUrl();
                }
            }
        }
        // The text and the joined URLs become params[0] and params[1] of SuggestAdd, which runs on
        // a newly created cached thread pool.
        mTask = new SuggestAdd().executeOnExecutor(Executors.newCachedThreadPool(), content, ids);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the ids can be found. bind must come
        // before initView and initData because both use bound fields. Registering makes
        // onEventMainThread receive messages.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_suggest_edit);
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops messages from reaching a finished activity. cancel(true) may
        // interrupt a submission that is still running.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    //订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage busMessage) {

        try {
            // Only message type 67 is handled; any other type leaves the grid unchanged.
            if (67 == busMessage.getType()) {
                // Removes the placeholder by index, walking backwards so removals do not skip
                // items. Any exception is caught below and passed to ExCatch.
                for (int j = mDatas.size() - 1; j >= 0; j--) {
                    if (mDatas.get(j).getTag() == -1) {
                        mDatas.remove(j);
                    }
                }
                // Each path in Bimp.paths is appended as a tag-1 item marked as uploading, so the
                // grid shows its loading view.
                for (int i = 0; i < Bimp.paths.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setPath(Bimp.paths.get(i));
                    photoItem.setUpLoading(true);
                    photoItem.setTag(1);
                    mDatas.add(photoItem);
                }

                // The count is taken before the placeholder is re-added, so it counts pictures
                // only. For example, two pictures show "2/3".
                suggestPicLength.setText(mDatas.size() + "/3");
                // The placeholder comes back only while there are fewer than three pictures, so
                // with three pictures no add cell is shown.
                if (mDatas.size() < 3) {
                    mDatas.add(getDefaultData());
                }

                // Starts an upload for every tag-1 item in the list, not only the ones just added.
                // Each upload gets the item and its index.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getTag() == 1) {
                        new SendFile().executeOnExecutor(Executors.newCachedThreadPool(), mDatas.get(i), i);
                    }
                }
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @OnClick({R.id.title_back, R.id.title_name, R.id.submit})
    public void onViewClicked(View view) {
        // Back arrow and title both close the screen; submit runs the checks and the upload of the
        // suggestion.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.submit:
                submitSuggest();
                break;
        }
    }


    /**
     * Uploads one picture. params[0] is the PhotoItem and params[1] is its index. It returns the
     * URL from the reply, or an empty string when the reply is empty, not successful or an
     * exception occurs.
     */
    private class SendFile extends AsyncTask<Object, Void, String> {
        private String fileUrl = "";
        private String err_msg = "";
        private PhotoItem photoItem = null;
        private int position = 0;


        @Override
        protected String doInBackground(Object... params) {
            photoItem = (PhotoItem) params[0];
            position = (int) params[1];
            String fileName = UtilsMd5.encodeByMD5("time");
            final String filepath = PathUtil.getTempDir() + fileName + ".jpg";
            try {
                Bimp.reset();
                byte[] mContent = Utils.readFileBytes(photoItem.getPath());
                // The file's raw bytes are posted to Config.APP_DOMAIN with query t=2 and the
                // process name as id. The reply is JSON whose "msg" holds the URL when "succeed"
                // is true and the error text otherwise.
                String result = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=2&id=" + MainApplication.processName, mContent, false);
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (succeed) {
                        fileUrl = msg;
                    } else {
                        err_msg = msg;
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return fileUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!TextUtils.isEmpty(result)) {
                photoItem.setUpLoadUrl(result);
                photoItem.setUpLoading(false);
            } else {
                Toast.makeText(ProductSuggestEditActivity.this, "图片违规，上传失败", Toast.LENGTH_SHORT).show();
                photoItem.setUpLoading(false);
            }
            // A failed item is removed by identity, if it is still in the list. This only checks
            // for null, not for an empty URL.
            if (photoItem.getUpLoadUrl() == null) {
                mDatas.remove(photoItem);
                suggestPicLength.setText(mDatas.size() + "/3");
            }

            int size = mDatas.size();


            // Redraws the grid so the loading view or delete button matches each item's new state.
            mGridViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows one cell per mDatas entry. getView inflates a new cell on every call instead of
     * reusing convertView, and item ids are just positions.
     */
    class MeditationSuggestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mDatas.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PhotoItem data = mDatas.get(position);
            View view = View.inflate(ProductSuggestEditActivity.this, R.layout.item_suggest_grid, null);
            ViewHolder holder = new ViewHolder(view);

            holder.image.setVisibility(View.VISIBLE);
            // Cell states: the placeholder shows the add icon only; an uploading picture shows the
            // loading view; any other picture shows the delete button, whether or not it has a
            // URL.
            if (data.getTag() == -1) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
                holder.loadingView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                ImageLoadingManage.loadImageNoReferer(ProductSuggestEditActivity.this, data.getPath(), holder.image, R.drawable.default_image);
                if (data.isUpLoading()) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(data.getUpLoadUrl())) {
                    holder.loadingView.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    // 图片上传失败
                    holder.loadingView.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
            }
            // The delete listener is attached to every cell, but on the placeholder the button is
            // hidden.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A full list of three pictures has no placeholder, so one is appended before
                    // removing to bring the add cell back. For example, [p1,p2,p3] with position 1
                    // deleted becomes [p1,p2,p3,add], then [p1,p3,add].
                    if (mDatas.size() == 3) {
                        if (mDatas.get(2).getTag() != -1) {
                            mDatas.add(getDefaultData());
                        }
                    }
                    // position is the index captured when this cell was drawn.
                    mDatas.remove(position);

                    mGridViewAdapter.notifyDataSetChanged();
                    // The counter leaves out a trailing placeholder. For example, [p1,add] has
                    // size 2 and shows "1/3". With one entry or fewer, the text is not updated.
                    if (mDatas.size() > 1) {
                        if (mDatas.get(mDatas.size() - 1).getTag() == -1) {
                            suggestPicLength.setText((mDatas.size() - 1) + "/3");
                        } else {
                            suggestPicLength.setText((mDatas.size()) + "/3");
                        }
                    }
                }
            });
            return view;
        }

        /**
         * Holds the image, loading view and delete button of one item_suggest_grid cell, looked up
         * once per inflated view.
         */
        public class ViewHolder {
            public ImageView image;
            public LinearLayout loadingView;
            public ImageView deleteButton;

            public ViewHolder(View view) {
                image = view.findViewById(R.id.item_grida_image);
                loadingView = view.findViewById(R.id.item_grid_loading);
                deleteButton = view.findViewById(R.id.grid_delete);
            }
        }
    }


    /**
     * Posts the suggestion through AppCallPost.suggestAdd with 300, an empty string, the text and
     * the joined URLs. DataHandle parses the reply as an Integer, and any exception yields null.
     */
    private class SuggestAdd extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            try {
                return new DataHandle<>(0)
                        .appCallPost(AppCallPost.suggestAdd(300, "", params[0], params[1]), new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // A positive result shows the success toast and closes the screen; zero or less
                // shows the error toast. A null result throws on unboxing, which is caught and
                // passed to ExCatch, so no toast appears.
                if (result > 0) {
                    Toast.makeText(ProductSuggestEditActivity.this, getString(R.string.commit_suggest_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ProductSuggestEditActivity.this, getString(R.string.commit_suggest_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
