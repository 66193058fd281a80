/*
 * Lets the user correct a track's title, singer and lyrics and send the changes to the server. The
 * track arrives as a serialized intent extra. Its local lyric file, if there is one, is parsed
 * into rows and joined into the editor, and that text is kept as the baseline for spotting edits.
 * On commit, new or changed lyrics are first written to a temp file and uploaded by UpLrcFile, and
 * the returned URL is then sent with the title and singer by CreateSheetPost; unchanged lyrics go
 * straight to CreateSheetPost. Leaving with edits pending asks for confirmation first.
 */
package britenex.buddha.music.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.lrcview.LrcDataBuilder;
import britenex.buddha.view.lrcview.LrcRow;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MusicEditActivity extends BaseActivity {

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
    @Bind(R.id.edit_music_name)
    EditText mEditMusicName;
    @Bind(R.id.edit_singer)
    EditText mEditSinger;
    @Bind(R.id.eidt_lrc)
    EditText mEidtLrc;
    /**
     * Held so onDestroy can cancel an update that is still running; it is set both by the commit
     * click and by UpLrcFile after a successful upload.
     */
    private AsyncTask<Void, Void, Integer> createSheetTask;
    private DtoSanskritSound sanskritSound;
    /**
     * Parsed rows of the local lyric file; stays null when the track has no lyric path.
     */
    private List<LrcRow> lrcRows;
    //初始歌词
    private String originalLrc="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_edit);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Runs after initView, so the title and commit texts it sets only repeat those defaults. The
     * current singer and title go in as hints, not as text, so the fields start empty; an empty
     * field later means "keep the current value" in CreateSheetPost and in hasUnsavedChanges.
     */
    private void initData() {
        try {
            if(getIntent() != null && getIntent().getExtras() != null) {
                sanskritSound = (DtoSanskritSound) getIntent().getSerializableExtra("sanskrit_sound");
            }
            if(sanskritSound != null && !TextUtils.isEmpty(sanskritSound.getTitle())){
                mEditSinger.setHint(sanskritSound.getSinger());
                mEditMusicName.setHint(sanskritSound.getTitle());
                String lrcPath = MusicDownLoadManage.getInstance(this).getLrcPath(sanskritSound);
                if(!TextUtils.isEmpty(lrcPath)) {
                    // Lyrics are read only when a local path exists. An empty path leaves both the
                    // editor and originalLrc empty, so any lyrics the user types count as new.
                    lrcRows = new LrcDataBuilder().Buile(new File(lrcPath));
                    if(lrcRows != null && lrcRows.size() > 0){
                        mEidtLrc.setText(buildLrcText(lrcRows));
                        // the lyrics as they stand, to tell a change from none on commit and back
                        originalLrc = mEidtLrc.getText().toString();
                    }
                }
                mTitleText1.setText(getString(R.string.master_auth_commit));
                mTitleName.setText(getString(R.string.music_eidt_lrc));
            }
            // Focus goes to the lyric field whether or not a track was passed in.
            mEidtLrc.requestFocus();
        } catch (Exception e) {
            // A failure while reading the extra or the lyric file is reported through ExCatch, and
            // the screen keeps whatever was filled in before the failure.
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        mTitleName.setText(getString(R.string.music_eidt_lrc));
        mTitleText1.setText(getString(R.string.master_auth_commit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }

    private void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the worker thread; nulling the field drops the reference to
        // the task.
        if (createSheetTask != null) {
            createSheetTask.cancel(true);
            createSheetTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // With pending edits the user must confirm before leaving; otherwise the screen
                // closes at once.
                if(hasUnsavedChanges()){
                    ComfirmTipDialog dialog = new ComfirmTipDialog(this,
                            getString(R.string.music_input_content), getString(R.string.music_input_exit), getString(R.string.music_input_continue));
                    dialog.show();
                    dialog.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onResult(boolean b) {
                            // A false result from the dialog finishes the activity; a true result
                            // leaves the user editing.
                            if (!b) {//返回
                                finish();
                            }
                        }
                    });
                }else {
                    finish();
                }
                break;
            case R.id.title_text1:
                // Commit works as a decision table: non-empty lyrics with an empty baseline are
                // new, and non-empty lyrics that differ from the baseline are edited; both upload
                // first. Example: baseline "A\nB" edited to "A\nC" takes the second branch. Left
                // as "A\nB", it takes the third branch, which still needs a non-blank singer or
                // title to send anything. Cleared to "" while the baseline is "A\nB", it matches
                // no upload branch and ends at the final toast.
                if(sanskritSound != null) {
                    String lrcText = mEidtLrc.getText().toString();
                    if(!TextUtils.isEmpty(lrcText) && TextUtils.isEmpty(originalLrc)) {//新增
                        upLrcTask = new UpLrcFile().executeOnExecutor(Executors.newCachedThreadPool());
                        showLoading();
                    }else if(!TextUtils.isEmpty(lrcText) && !TextUtils.isEmpty(originalLrc) && !originalLrc.equals(lrcText)){//修改
                        upLrcTask = new UpLrcFile().executeOnExecutor(Executors.newCachedThreadPool());
                        showLoading();
                    }else if(originalLrc.equals(lrcText)) {
                        if(TextUtils.isEmpty(mEditSinger.getText().toString().trim()) && TextUtils.isEmpty(mEditMusicName.getText().toString().trim())){
                            showToast(getString(R.string.music_input_music_content));
                        }else{
                            createSheetTask = new CreateSheetPost().executeOnExecutor(Executors.newCachedThreadPool());
                            showLoading();
                        }
                    }else{
                        showToast(getString(R.string.music_input_music_content));
                    }
                }else{
                    // Without a track there is nothing to update, so the screen warns and closes.
                    showToast(getString(R.string.music_input_music_error));
                    finish();
                }
                break;
        }
    }

    /**
     * 判断是否保存修改
     */
    private boolean hasUnsavedChanges() {
        // Returns true when the singer or title holds non-blank text, when lyrics were added to an
        // empty baseline, or when they differ from a non-empty baseline. Clearing existing lyrics
        // to nothing matches none of these, so that alone returns false.
        String lrcText = mEidtLrc.getText().toString();
        if(!TextUtils.isEmpty(mEditSinger.getText().toString().trim()) ||
                !TextUtils.isEmpty(mEditMusicName.getText().toString().trim())){
            return true;
            //歌词为修改
        }else if(!TextUtils.isEmpty(lrcText) && TextUtils.isEmpty(originalLrc)) {
            return true;
        }else if(!TextUtils.isEmpty(lrcText) && !TextUtils.isEmpty(originalLrc) && !originalLrc.equals(lrcText)){
            return true;
        }
        return false;
    }

    /**
     * 组装歌词
     */
    public String buildLrcText(List<LrcRow> lrcRows){
        // Joins each row's text with "\n" in list order. While the result is still empty, each row
        // replaces it instead of being appended, so leading rows with empty text are dropped: rows
        // "", "A", "B" give "A\nB". A null list gives "".
        String text = "";
        if(lrcRows != null){
            for(int i = 0; i < lrcRows.size(); i++){
                if(TextUtils.isEmpty(text)) {
                    text = Utils.nullToEmpty(lrcRows.get(i).getRowData());
                }else{
                    text = text + "\n" + lrcRows.get(i).getRowData();
                }
            }
        }
        return text;
    }
    private AsyncTask<String, String, String> upLrcTask;
    /**
     * Set by UpLrcFile to the uploaded file's URL on success and reset to "" on every failure;
     * CreateSheetPost prefers it over the URL stored on the track.
     */
    private String songWordsUrl ="";//lrc上传成地址

    /**
     * Uploads the editor's lyrics as a file and returns a status string: "10001" for success,
     * "10002" when the server refuses, "10003" for no response, "10004" for any exception.
     * errorMsg holds the matching message for the toast.
     */
    private class UpLrcFile extends AsyncTask<String, String, String> {
        String errorMsg = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The temp file is named by the current time in milliseconds plus ".lrc".
                String lrcPath = PathUtil.getTempDir() + String.valueOf(System.currentTimeMillis()) + ".lrc";
                FileUtil.writeStringToFile(lrcPath, mEidtLrc.getText().toString());
                File file = new File(lrcPath);
                byte[] songWordsFile = Utils.readFileBytes(lrcPath);
                // The whole file is sent as the request body, and the response is read as JSON
                // with a "succeed" flag and a "msg" field.
                String response = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=3&id=" + MainApplication.processName + "&f=.lrc", songWordsFile, false);
                if (response == null) {
                    errorMsg = getString(R.string.no_data_error);
                    songWordsUrl ="";
                    return "10003";
                }
                JSONObject jsonObj = new JSONObject(response);
                boolean succeed = jsonObj.getBoolean("succeed");
                // msg carries the file URL on success and the server's error text on failure.
                String url = jsonObj.getString("msg");
                if (succeed) {
                    // The URL is also stored on the track, so CreateSheetPost's fallback would
                    // pick up the new lyrics too.
                    sanskritSound.setSongWordsUrl(url);
                    songWordsUrl = url;
                    return "10001";
                } else {
                    errorMsg = url;
                    songWordsUrl ="";
                    return "10002";
                }
            } catch (Exception e) {
                songWordsUrl ="";
                errorMsg = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Success keeps the loading indicator up and chains straight into CreateSheetPost,
                // which dismisses it; every other outcome dismisses it here and shows errorMsg.
                if ("10001".equals(result) && !TextUtils.isEmpty(songWordsUrl)) {
                    createSheetTask = new MusicEditActivity.CreateSheetPost().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    dismissLoading();
                    Toast.makeText(MusicEditActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Sends the track id, title, singer and lyric URL as one update call and returns the server's
     * integer result, or null if the call throws.
     */
    private class CreateSheetPost extends AsyncTask<Void, Void, Integer> {
        String errorMsg = "";

        @Override
        protected Integer doInBackground(Void... voids) {
            // Blank fields fall back to the track's current values, so the user can change just
            // one of them. Example: singer "" and title "New" sends the stored singer with "New".
            String songer = mEditSinger.getText().toString().trim();
            if(TextUtils.isEmpty(songer)){
                songer = sanskritSound.getSinger();
            }
            String title = mEditMusicName.getText().toString().trim();
            if(TextUtils.isEmpty(title)){
                title = sanskritSound.getTitle();
            }
            // A URL just uploaded wins; otherwise the track's existing lyric URL is sent again, or
            // "" if it has none.
            String lrcUrl = songWordsUrl;
            if(TextUtils.isEmpty(lrcUrl)){
                lrcUrl = Utils.nullToEmpty(sanskritSound.getSongWordsUrl());
            }
            try {
                DataHandle dataHandle = new DataHandle<>(new Integer(0))
                        .appCallPost(AppCallPost.musicUpdateSoundLyric(sanskritSound.getId(), title, songer, lrcUrl), new TypeToken<Integer>() {
                }.getType());
                Integer musicCount = (Integer) dataHandle.getResult();
                errorMsg = dataHandle.getErrorToast();
                // errorMsg takes the handler's error text for onPostExecute; after an exception it
                // stays "".
                return musicCount;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            try {
                dismissLoading();
                // Any count above zero is treated as success and closes the screen; zero or null
                // shows errorMsg instead.
                if (null != count && count.intValue() > 0) {
                    showToast(getString(R.string.music_input_music_success));
                    finish();
                } else {
                    showToast(errorMsg);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
