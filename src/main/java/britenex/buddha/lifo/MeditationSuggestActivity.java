/*
 * Screen where the user writes a meditation question, attaches up to three photos and sends both
 * to the server. The photo grid is backed by photoItems, which holds the picked photos plus, while
 * there is room, one trailing placeholder tagged -1 that opens the album picker. Picked photos
 * arrive through an EventBus message of type 67 read from Bimp.paths, and each one starts its own
 * SendFile upload, which stores the returned URL on the item and refreshes the grid. submitSuggest
 * goes ahead only once every photo has an upload URL. It joins the URLs with commas and posts them
 * with the text through SuggestAdd, which closes the screen on a positive result.
 */
package britenex.buddha.lifo;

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

/**
 * 禅修建议
 */
public class MeditationSuggestActivity extends BaseActivity {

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

    private MeditationSuggestAdapter adapter;
    /**
     * Shared by the adapter, the grid click handler, the event handler and the upload results.
     * Every change to the list happens on the main thread, and the tag -1 placeholder, when
     * present, is kept as the last entry.
     */
    private final List<PhotoItem> photoItems = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a submission that is still running.
     */
    private AsyncTask<String,Void,Integer> suggestTask;

    /**
     * Seeds the list with only the placeholder, so a fresh screen shows a single add-photo cell.
     * It must run after ButterKnife.bind because it uses noScrollgridview.
     */
    private void initData() {
        photoItems.add(createAddItem());
        adapter = new MeditationSuggestAdapter();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(parent, view, position, id));
    }

    /**
     * Adapts the shared title bar: hides its images and second title and turns titleText1 into the
     * link to past questions, which onViewClicked handles.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.meditation_suggest));
        titleText1.setText(getString(R.string.history_meditation_question));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_suggest);
        // Binding must follow setContentView because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Tag -1 is the marker every other method checks to tell the add cell apart from a real photo,
     * which gets tag 1.
     */
    private PhotoItem createAddItem(){
        PhotoItem photoItem = new PhotoItem();
        photoItem.setTag(-1);
        return photoItem;
    }

    /**
     * Only the placeholder reacts. The extra is 4 minus the list size, which includes the
     * placeholder: one photo plus placeholder (size 2) offers 2 more, for three in total. Bimp is
     * reset here, as it is again after the picked paths are read in onEventMainThread.
     */
    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (photoItems.get(position).getTag() == -1) {
            Bimp.reset();
            startActivity(new Intent(this, AlbumActivity.class).putExtra("photo_tatol_number", (4 - photoItems.size())));
        }
    }

    class MeditationSuggestAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return photoItems.size();
        }

        @Override
        public Object getItem(int position) {
            return photoItems.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new cell on every call instead of reusing convertView, so each ViewHolder
         * belongs to a single cell.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final PhotoItem photoItem = photoItems.get(position);
            final View view = View.inflate(MeditationSuggestActivity.this, R.layout.item_suggest_grid, null);
            final ViewHolder holder = new ViewHolder(view);
            holder.image.setVisibility(View.VISIBLE);
            // The placeholder shows the add icon with no spinner and no delete button. A photo
            // shows the spinner while uploading, and the delete button otherwise, whether or not a
            // URL came back.
            if (photoItem.getTag() == -1) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
                holder.loadingView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                ImageLoadingManage.loadImageNoReferer(MeditationSuggestActivity.this,photoItem.getPath(),  holder.image, R.drawable.default_image);
                if(photoItem.isUpLoading()){
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.deleteView.setVisibility(View.GONE);
                }else if(!TextUtils.isEmpty(photoItem.getUpLoadUrl())){
                    holder.loadingView.setVisibility(View.GONE);
                    holder.deleteView.setVisibility(View.VISIBLE);
                }else{
                    holder.loadingView.setVisibility(View.GONE);
                    holder.deleteView.setVisibility(View.VISIBLE);
                }
            }
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When three photos fill the list with no placeholder, one is appended before
                    // removing, so the add cell comes back. Example: deleting B from [A,B,C] gives
                    // [A,B,C,+], then [A,C,+].
                    if(photoItems.size()==3 && photoItems.get(2).getTag() != -1){
                        photoItems.add(createAddItem());
                    }
                    photoItems.remove(position);
                    adapter.notifyDataSetChanged();
                    // The counter leaves out a trailing placeholder: [A,C,+] shows 2/3, while a
                    // list without one shows its full size.
                    if(photoItems.get(photoItems.size()-1).getTag() == -1){
                        suggestPicLength.setText((photoItems.size() -1)+"/3");
                    }else{
                        suggestPicLength.setText((photoItems.size())+"/3");
                    }
                }
            });
            return view;
        }

        public class ViewHolder
        {
            public ImageView image;
            public LinearLayout loadingView;
            public ImageView deleteView;

            public ViewHolder(View view)
            {
                image = view.findViewById(R.id.item_grida_image);
                loadingView = view.findViewById(R.id.item_grid_loading);
                deleteView = view.findViewById(R.id.grid_delete);
            }
        }
    }

    /**
     * The text must be non-empty and at least five characters long. Each real photo must already
     * have an upload URL, so one still uploading or whose upload failed stops the submit with a
     * toast. Example: URLs u1 and u2 give pic "u1,u2", and no photos leave pic empty.
     */
    private void submitSuggest() {
        String question = questionContent.getText().toString();
        if(TextUtils.isEmpty(question)){
            showToast(getString(R.string.inpuit_meditation_question));
            return;
        }else if(question.length()<5){
            showToast(getString(R.string.suggest_content_length_limit));
            return;
        }
        String pic = "";
        for (int i = 0; i < photoItems.size(); i++) {
            if(photoItems.get(i).getTag()!=-1){
                if(TextUtils.isEmpty(photoItems.get(i).getUpLoadUrl())){
                    showToast(getString(R.string.commit_suggest_wait_upload_pic));
                    return;
                }else if(TextUtils.isEmpty(pic)){
                    pic = photoItems.get(i).getUpLoadUrl();
                }else{
                    pic = pic+","+photoItems.get(i).getUpLoadUrl();
                }
            }
        }
        // The question and the joined URLs become strings[0] and strings[1] in SuggestAdd. A new
        // cached pool is created on each call.
        suggestTask = new MeditationSuggestActivity.SuggestAdd().executeOnExecutor(Executors.newCachedThreadPool(), question, pic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the
        // submission cannot toast or call finish after the screen is destroyed.
        if(suggestTask!=null){
            suggestTask.cancel(true);
            suggestTask = null;
        }
    }

    /**
     * Delivered on the main thread, so the list edits here run on the same thread as the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                // Type 67 means the album selection is in Bimp.paths. The placeholder is removed
                // first so new photos follow the existing ones. It is re-added at the end only if
                // fewer than three items remain. Example: one photo plus two picked gives three
                // items, counter 3/3 and no add cell.
                case 67:
                    for(int j = photoItems.size() - 1; j >= 0; j--){
                        if(photoItems.get(j).getTag() == -1){
                            photoItems.remove(j);
                        }
                    }
                    for (int i = 0; i < Bimp.paths.size(); i++) {
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.setPath(Bimp.paths.get(i));
                        // Each new item starts as uploading and gets its own SendFile, which
                        // updates this same object when the upload ends.
                        photoItem.setUpLoading(true);
                        photoItem.setTag(1);
                        photoItems.add(photoItem);
                        new MeditationSuggestActivity.SendFile().executeOnExecutor(Executors.newCachedThreadPool(), photoItem);
                    }
                    Bimp.reset();
                    // Set before the placeholder is appended, so the count covers photos only.
                    suggestPicLength.setText(photoItems.size()+"/3");
                    if(photoItems.size()<3){
                        photoItems.add(createAddItem());
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        } catch (Exception exCatch) {
            // Any failure is passed to ExCatch and the rest of the event is skipped.
            ExCatch.catchUpLoad(exCatch);
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1, R.id.submit})
    public void onViewClicked(View view) {
        // title_name and title_back both close the screen, and title_text1 opens the list of past
        // questions.
        switch (view.getId()) {
            case R.id.submit:
                submitSuggest();
                break;
            case R.id.title_name:
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                startActivity(new Intent(this,MyMeditationSuggestActivity.class));
                break;
        }
    }

    /**
     * Posts the question and comma-joined URLs, with 200 and an empty string as the first two
     * arguments. It returns null if the call throws.
     */
    private class SuggestAdd extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                return dataHandle.appCallPost(AppCallPost.suggestAdd(200, "", strings[0], strings[1]), new TypeToken<Integer>() {
                }.getType()).getResult().intValue();

            } catch (Exception exCatch) {
                ExCatch.catchUpLoad(exCatch);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Only a positive result counts as success and closes the screen. Null, zero or a
                // negative value shows the error toast and keeps the screen open.
                if (result != null && result > 0) {
                    Toast.makeText(MeditationSuggestActivity.this, getString(R.string.commit_suggest_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(MeditationSuggestActivity.this, getString(R.string.commit_suggest_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception exCatch) {
                ExCatch.catchUpLoad(exCatch);
            }
        }
    }

    /**
     * Uploads one photo's bytes. It returns the URL from the response's msg field when succeed is
     * true, otherwise an empty string. When succeed is false, msg is kept in errorMessage for the
     * toast.
     */
    private class SendFile extends AsyncTask<PhotoItem, Void, String> {
        private String errorMessage = "";
        private PhotoItem photoItem = null;

        @Override
        protected String doInBackground(PhotoItem... items) {
            // The item is kept on the task so onPostExecute updates the same object that
            // photoItems holds.
            this.photoItem = items[0];
            String md5 = UtilsMd5.encodeByMD5("time");
            String newPath = PathUtil.getTempDir() + md5 + ".jpg";
            String url = "";
            try {
                byte[] bytes = Utils.readFileBytes(photoItem.getPath());
                // The target is the configured domain with t=2 and the process name as id. An
                // empty response leaves url empty.
                String httpEntity = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=2&id=" + MainApplication.processName, bytes, false);
                if (!TextUtils.isEmpty(httpEntity)) {
                    JSONObject jsonObject = new JSONObject(httpEntity);
                    // getBoolean and getString throw if a key is missing, which lands in the catch
                    // with url still empty.
                    boolean Succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (Succeed) {
                        url = msg;
                    } else {
                        this.errorMessage = msg;
                    }
                }
            } catch (Exception exCatch) {
                ExCatch.catchUpLoad(exCatch);
            }

            return url;
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            // When no URL comes back, the item stops loading and shows its delete icon, and
            // submitSuggest keeps refusing to send until it is removed.
            if (!TextUtils.isEmpty(url)) {
                photoItem.setUpLoadUrl(url);
                photoItem.setUpLoading(false);
                adapter.notifyDataSetChanged();
            } else {
                photoItem.setUpLoading(false);
                adapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(MeditationSuggestActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
