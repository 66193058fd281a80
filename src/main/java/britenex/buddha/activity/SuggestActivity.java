/*
 * Lets the user write a suggestion of at least five characters, attach up to three pictures and
 * submit both to the server. photoItems backs the grid: picked photos in order, followed by a
 * placeholder with tag -1 while fewer than three photos are present. Tapping the placeholder opens
 * the album picker. A main-thread event of type 67 then turns the picked paths into items and
 * starts a SendFile upload for each; that task's callback stores the returned URL or drops the
 * item. Submitting checks that every photo has a URL, joins the URLs and posts them with the text
 * through SuggestAdd, closing the screen on success.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class SuggestActivity extends BaseActivity {

    @Bind(R.id.edit_suggest)
    EditText editText;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.noScrollgridview)
    GridView mScrollgridview;
    @Bind(R.id.suggest_length)
    TextView suggestLength;
    @Bind(R.id.suggest_pic_length)
    TextView mSuggestPicLength;
    /**
     * Shared by the adapter, the click handlers and both task callbacks. Every one of them touches
     * it on the main thread: view listeners, a MAIN-mode subscriber and onPostExecute.
     */
    private List<PhotoItem> photoItems = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a pending submission; upload tasks are not tracked.
     */
    private AsyncTask submitTask;


    /**
     * Grid adapter that reads photoItems directly, so each change to the list must be followed by
     * notifyDataSetChanged.
     */
    class SuggestAdapter extends BaseAdapter {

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
            // Positions double as ids, so an id changes when an earlier item is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PhotoItem photoItem = photoItems.get(position);
            // A new row is inflated on every call and convertView is ignored. Each row therefore
            // gets a fresh holder and a delete listener bound to its current position.
            convertView = View.inflate(SuggestActivity.this, R.layout.item_suggest_grid, null);
            ViewHolder holder = new ViewHolder(convertView);
            holder.image.setVisibility(View.VISIBLE);
            // Tag -1 marks the add placeholder: it shows the add icon and offers neither progress
            // nor delete.
            if (photoItem.getTag() == -1) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
                holder.loadingView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                ImageLoadingManage.loadImageNoReferer(SuggestActivity.this, photoItem.getPath(), holder.image, R.drawable.default_image);
                // A photo that is still uploading shows the progress view and cannot be deleted.
                // Once its upload has ended, both remaining branches show the delete button.
                if (photoItem.isUpLoading()) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.deleteView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(photoItem.getUpLoadUrl())) {
                    holder.loadingView.setVisibility(View.GONE);
                    holder.deleteView.setVisibility(View.VISIBLE);
                } else {
                    holder.loadingView.setVisibility(View.GONE);
                    holder.deleteView.setVisibility(View.VISIBLE);
                }
            }

            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With three real photos the list has no placeholder, so one is appended
                    // before removal. For example, deleting p2 from [p1,p2,p3] gives [p1,p3,add].
                    if (photoItems.size() == 3) {
                        if (photoItems.get(2).getTag() != -1) {
                            photoItems.add(createAddItem());
                        }
                    }
                    photoItems.remove(position);
                    adapter.notifyDataSetChanged();
                    // The counter leaves out a trailing placeholder: [p1,p3,add] has size 3 and
                    // shows 2/3.
                    if (photoItems.get(photoItems.size() - 1).getTag() == -1) {
                        mSuggestPicLength.setText(photoItems.size() - 1 + "/3");
                    } else
                        mSuggestPicLength.setText(photoItems.size() + "/3");

                }
            });
            return convertView;
        }


        /**
         * Holds the three child views of item_suggest_grid, looked up once per inflated row.
         */
        public class ViewHolder {
            public ImageView image;
            public LinearLayout loadingView;
            public ImageView deleteView;

            public ViewHolder(View convertView) {
                image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                loadingView = (LinearLayout) convertView.findViewById(R.id.item_grid_loading);
                deleteView = (ImageView) convertView.findViewById(R.id.grid_delete);
            }
        }
    }

    private SuggestAdapter adapter;

    /**
     * Starts the list with only the placeholder, so the grid first shows a single add cell.
     */
    private void initData() {
        photoItems.add(createAddItem());
        adapter = new SuggestAdapter();
        mScrollgridview.setAdapter(adapter);
    }

    private void initEvent() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 400; for example, 12 characters
                // gives 12/400.
                suggestLength.setText(s.length() + "/400");
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is parked in the view's tag while the field is focused and restored on
                // blur. This relies on focus having been gained first, so that the tag holds the
                // hint.
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    et.setTag(et.getHint().toString());
                    et.setHint("");
                }
            }
        });
        mScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the placeholder cell reacts here; photo cells are changed through their
                // delete button.
                if (photoItems.get(position).getTag() == -1) {
                    Bimp.reset();
                    Intent intent = new Intent(SuggestActivity.this, AlbumActivity.class);
                    // The picker limit is four minus the list size, placeholder included: [add]
                    // allows 3, and [p1,p2,add] allows 1.
                    intent.putExtra("photo_tatol_number", 4 - photoItems.size());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Hides the title's two icons and its text action, leaving back and the title. It then puts
     * the initial focus on the title name instead of the input.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.suggest_title));
        mTitleText1.setText(getString(R.string.submit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setFocusable(true);
        mTitleName.setFocusableInTouchMode(true);
        mTitleName.requestFocus();
        mTitleName.requestFocusFromTouch();
    }

    // Placeholder item (tag -1) that opens the album picker
    private PhotoItem createAddItem() {
        PhotoItem photoItem = new PhotoItem();
        photoItem.setTag(-1);
        return photoItem;
    }


    /**
     * Back closes the screen; the title text and the submit button share one submit path.
     */
    @OnClick({R.id.title_back, R.id.title_text1, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
            case R.id.submit:
                String content = editText.getText().toString();
                // Validation runs in order: empty text, text shorter than five characters, then
                // any photo still without an upload URL. Each failure shows a toast and submits
                // nothing.
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.input_suggest));
                    return;
                }
                if(content.length()<5)
                {
                    showToast(getString(R.string.suggest_content_length_limit));
                    return;
                }
                // Upload URLs are joined with commas in list order, skipping the placeholder. For
                // example, two photos give "u1,u2" and no photos give an empty string.
                String ids = "";
                for (int i = 0; i < photoItems.size(); i++) {
                    if (photoItems.get(i).getTag() == -1) {
                        continue;
                    }
                    if (TextUtils.isEmpty(photoItems.get(i).getUpLoadUrl())) {
                        showToast(getString(R.string.commit_suggest_wait_upload_pic));
                        return;
                    }
                    if (TextUtils.isEmpty(ids)) {
                        ids = photoItems.get(i).getUpLoadUrl();
                    } else {
                        ids += "," + photoItems.get(i).getUpLoadUrl();
                    }
                }
                // The loading indicator is dismissed in SuggestAdd.onPostExecute. Each submission
                // runs on a newly created cached thread pool.
                showLoading();
                submitTask = new SuggestAdd().executeOnExecutor(Executors.newCachedThreadPool(), content, ids);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before the init methods, which all
        // use the bound views. initData creates the adapter that the delete listeners and upload
        // callbacks rely on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, which SendFile.onPostExecute checks before touching the
        // list. Unregistering stops further events from reaching this activity. A running
        // submission is cancelled so its onPostExecute does not run.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            // Only type 67 is handled; the new photos are read from Bimp.paths.
            if (67 == event.getType()) {
                // Removing the placeholder first lets new photos follow the existing ones, with
                // the placeholder re-added last.
                Iterator<PhotoItem> iterator = photoItems.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getTag() == -1) {
                        iterator.remove();
                    }
                }
                for (int i = 0; i < Bimp.paths.size(); i++) {
                    PhotoItem photo = new PhotoItem();
                    photo.setPath(Bimp.paths.get(i));
                    photo.setUpLoading(true);
                    photo.setTag(1);
                    photoItems.add(photo);
                }
                // The count is taken before the placeholder is re-added, so it equals the photo
                // count. For example, one earlier photo plus two picked shows 3/3 and gets no
                // placeholder.
                mSuggestPicLength.setText(photoItems.size() + "/3");
                if (photoItems.size() < 3) {
                    photoItems.add(createAddItem());
                }
                // Every item with tag 1 is uploaded, which includes pictures from earlier picks
                // that are already uploaded, because tag 1 is never cleared.
                for (int i = 0; i < photoItems.size(); i++) {
                    if (photoItems.get(i).getTag() == 1) {
                        new SendFile().executeOnExecutor(Executors.newCachedThreadPool(), photoItems.get(i));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception goes to ExCatch.catchUpLoad instead of leaving the subscriber.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Posts the suggestion text (params[0]) and the comma-joined URLs (params[1]) and yields the
     * server's integer result.
     */
    class SuggestAdd extends AsyncTask<String, Integer, Integer> {

        String message = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                Type type = new TypeToken<Integer>() {
                }.getType();
                // Any exception, including a null result failing on intValue, is caught and yields
                // 0, which onPostExecute reports as failure.
                Integer result = dataHandle.appCallPost(AppCallPost.suggestAdd(100, "", params[0], params[1]), type).getResult();
                return result.intValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // Only a positive result counts as success; the text is then cleared and the
                // screen closed.
                if (result > 0) {
                    Toast.makeText(SuggestActivity.this, getString(R.string.commit_suggest_success), Toast.LENGTH_SHORT).show();
                    editText.setText("");
                    finish();
                } else
                    Toast.makeText(SuggestActivity.this, getString(R.string.commit_suggest_error), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Uploads one photo's file bytes and returns the URL from the server's JSON reply. It returns
     * an empty string when the reply is empty, reports failure or an exception is thrown.
     */
    private class SendFile extends AsyncTask<Object, Void, String> {
        private String errorMsg = "";
        private PhotoItem photoItem = null;

        @Override
        protected String doInBackground(Object... params) {
            photoItem = (PhotoItem) params[0];
            String id = UtilsMd5.encodeByMD5("time");
            String filePath = PathUtil.getTempDir() + id + ".jpg";
            String result = "";
            try {
                Bimp.reset();
                byte[] data = Utils.readFileBytes(photoItem.getPath());
                // The reply's succeed flag decides whether msg is kept as the picture URL or as an
                // error text.
                String url = Config.APP_DOMAIN + "?t=2&id=" + MainApplication.processName;
                String json = Http.httpImgUrlConnection(url, data, false);
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean flag = jsonObject.getBoolean("succeed");
                    String urlStr = jsonObject.getString("msg");
                    if (flag) {
                        result = urlStr;
                    } else
                        errorMsg = urlStr;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null field means unbind has run in onDestroy, so the list and views are left
            // alone.
            if (mSuggestPicLength == null) {
                return;
            }

            // Either way the item stops showing progress; only success gives it a URL.
            if (!TextUtils.isEmpty(s)) {
                photoItem.setUpLoadUrl(s);
                photoItem.setUpLoading(false);
            } else {
                Toast.makeText(SuggestActivity.this, "图片违规，上传失败", Toast.LENGTH_SHORT).show();
                photoItem.setUpLoading(false);
            }
            // A failed upload leaves the URL null, so the item itself is removed and the
            // placeholder is restored if it is missing.
            if (photoItem.getUpLoadUrl() == null) {
                photoItems.remove(photoItem);
                if (photoItems.isEmpty() || photoItems.get(photoItems.size() - 1).getTag() != -1) {
                    photoItems.add(createAddItem());
                }
                // The count excludes the trailing placeholder; for example, [p1,add] after a
                // failed p2 shows 1/3.
                mSuggestPicLength.setText(photoItems.size() - 1 + "/3");
            }
            // Refreshes the grid after either outcome, so the progress view gives way to the
            // delete button or the removed cell disappears.
            adapter.notifyDataSetChanged();
        }
    }

}
