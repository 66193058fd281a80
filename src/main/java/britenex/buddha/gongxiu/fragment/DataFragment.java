/*
 * Shows a group's shared files in a paged list filtered by kind, and lets members open, add and
 * delete them. A tab click, or the first event of type 94, sets fileType and calls onRefresh,
 * which starts ListFilePost; its result is merged into fileList, the list the adapter displays,
 * and onLoadMore fetches the next page the same way. Rows open by their type: images in a pager,
 * audio in one shared MediaPlayer, documents in GxCatDocActivity, each looked up in local folders
 * first and downloaded otherwise. Uploads and deletes run as AsyncTasks that reload the list when
 * the server returns non-zero, and onDestroyView cancels every task reference still held.
 */
package britenex.buddha.gongxiu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoGroupFileSimple;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gongxiu.activity.GxCatDocActivity;
import britenex.buddha.gongxiu.adapter.MediaAdapter;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.FileManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.loading.ChasingDots;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the recycler's loading listener in initData, so pull-to-refresh calls onRefresh
 * and reaching the end of the list calls onLoadMore.
 */
public class DataFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {


    private static final String TAG = "DataFragment";

    @Bind(R.id.recyclerveiw)
    SuperRecyclerView mRecyclerveiw;
    @Bind(R.id.data_all)
    TextView mDataAll;
    @Bind(R.id.data_audio)
    TextView mDataAudio;
    @Bind(R.id.data_photo)
    TextView mDataPhoto;
    @Bind(R.id.data_file)
    TextView mDataFile;
    @Bind(R.id.loading_image)
    ImageView mLoadingImage;
    @Bind(R.id.data_add)
    ImageView mDataAdd;
    @Bind(R.id.data_audio_btn)
    GXAudioText mDataAudioBtn;
    @Bind(R.id.data_ll)
    LinearLayout mDataLl;
    /**
     * Built in initData over fileList; it shows whatever that list holds, so pages are added by
     * changing fileList in place and notifying.
     */
    private MediaAdapter mediaAdapter;
    //0 所有 1 图片 2语音 4文件
    private int fileType;
    /**
     * Pages are counted from 1; onRefresh resets to 1, onLoadMore adds one, and ListFilePost
     * clears the list only when the page is 1.
     */
    private int pageIndex = 1;
    /**
     * Sent unchanged with every list request, so each page asks for up to 15 rows.
     */
    private int pageSize = 15;
    private ArrayList<DtoGroupFileSimple> fileList;
    /**
     * Holds only the latest list task; onRefresh and onLoadMore overwrite it, so onDestroyView
     * cancels just the most recent one.
     */
    private AsyncTask listTask;
    /**
     * Spinner drawn in mLoadingImage while list and delete tasks run.
     */
    private ChasingDots loadingDrawable;
    /**
     * Shared by voice and document uploads, both of which run UpFilePost.
     */
    private AsyncTask uploadTask;
    // 1.图片 2.语音 4文档
    private int uploadType;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * Started from the confirmation dialog in confirmDelete.
     */
    private AsyncTask deleteTask;
    /**
     * Sets up the recycler's layout manager and refresh behaviour, and later appends each page to
     * fileList and refreshes the adapter.
     */
    private RecyclerViewManage recyclerViewManage;
    /**
     * Keeps the first load from repeating when event 94 arrives again. After the first time, that
     * event only updates the add button, and a recreated view loads its list in onViewCreated.
     */
    private boolean hasLoaded = false;
    /**
     * Set through newInstance, or read back from the arguments by a fragment the system recreates.
     * Access checks and list requests dereference it.
     */
    private GxData gxData;
    /**
     * Only gallery and camera photos go through this task, which runs UpImage, not UpFilePost.
     */
    private AsyncTask imageUploadTask;
    /**
     * Filled on the main thread in onActivityResult just before UpImage starts; UpImage then reads
     * it in the background.
     */
    private byte[] imageBytes;
    /**
     * Replaced in initView by one fixed file in the temp dir; gallery copies and camera shots both
     * land there, so each new photo overwrites the previous one.
     */
    private String imagePath="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind fills the @Bind fields and hooks up the tab
        // and add clicks. Registering with EventBus here pairs with unregistering in
        // onDestroyView, so events reach the fragment only while it has views.
        View view = View.inflate(getContext(), R.layout.fragment_data, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // A task cancelled this way never runs onPostExecute, as AsyncTask calls onCancelled
        // instead, so none of these tasks touches views after ButterKnife.unbind has nulled them.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (imageUploadTask != null) {
            imageUploadTask.cancel(true);
            imageUploadTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        switch (event.getType()) {
            case 94:
                if (!hasLoaded) {
                    highlightTab(mDataAll, mDataAudio, mDataPhoto, mDataFile);
                    fileType = 0;
                    onRefresh();
                    hasLoaded = true;
                }
                // Runs on every delivery of type 94, first or not, and needs gxData to be set.
                updateAddButtonVisibility();
                break;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView restores gxData and sets imagePath, initData creates the
        // adapter, and initEvent attaches listeners to that adapter. Calling initEvent before
        // initData would fail inside its catch and leave every listener unset.
        initView();
        initData();
        initEvent();
        if (hasLoaded) {
            highlightTab(mDataAll, mDataAudio, mDataPhoto, mDataFile);
            fileType = 0;
            onRefresh();
        }
    }

    /**
     * Wires the list's child clicks, the recorder's finished-recording callback and its touch
     * phases. One try covers all three, so an exception while wiring one leaves the ones after it
     * unset and is only reported through ExCatch.
     */
    private void initEvent() {
        try {
            mediaAdapter.setOnItemChildClickListener(new MediaAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseViewHolder holder, final DtoGroupFileSimple item, int position) {
                    // Users with class id 1 may delete any item. Class id 2 may delete only items
                    // whose code equals the signed-in user's code, and only when user info exists.
                    // Any other class gets no delete handlers.
                    if ((gxData.getUserClassId() == 2 && MainApplication.userInfo != null && MainApplication.userInfo.getCode().equals(item.getCode())) || gxData.getUserClassId() == 1) {
                        // The handlers are attached to this holder's media_text2 and media_text4
                        // during the child click, and both lead to the same two-step confirmation.
                        holder.setOnClickListener(R.id.media_text2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDelete(holder, item);
                            }
                        });
                        holder.setOnClickListener(R.id.media_text4, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDelete(holder, item);
                            }
                        });
                    }
                    // The item opens on every child click, whatever the delete check decided.
                    openItem(holder, item);
                }
            });
            mDataAudioBtn.setOnPathCallBack(new GXAudioText.PathCallBack() {
                @Override
                public void onRecorded(String filePath, int timeLength) {
                    LogUtil.getInstance().logDebug(TAG, "setOnPathCallBack: " + timeLength);
                    // Passes the path and the length as a string. UpFilePost reads that second
                    // parameter only when uploadType is 2, which handleAddAction set when
                    // recording mode was entered. Each upload gets its own newly created cached
                    // thread pool.
                    uploadTask = new UpFilePost().executeOnExecutor(Executors.newCachedThreadPool(), filePath, Integer.toString(timeLength));
                }

            });
            mDataAudioBtn.setOnTouchListener(new GXAudioText.OnTouchListener() {
                @Override
                public void onStart() {
                    // Posts event type 13 with false when recording starts and while the finger
                    // moves, and with true when it finishes.
                    EventBus.getDefault().post(new EventBusMessage(13, false));
                }

                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new EventBusMessage(13, true));
                    // Puts back what handleAddAction case 10 changed: the add button shows again,
                    // the recorder hides, and the tab row returns.
                    mDataAdd.setVisibility(View.VISIBLE);
                    mDataAudioBtn.setVisibility(View.GONE);
                    mDataLl.setVisibility(View.VISIBLE);
                }

                @Override
                public void onMove() {
                    EventBus.getDefault().post(new EventBusMessage(13, false));
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Creates fileList before the adapter because the adapter is given that very list, which
     * ListFilePost later fills in place.
     */
    private void initData() {
        fileList = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        mediaAdapter = new MediaAdapter(getContext(), fileList);
        //监听是否刷新
        mRecyclerveiw.setLoadingListener(this);
        //设置可以刷新
        recyclerViewManage.setupRefreshLoadList(mRecyclerveiw, mediaAdapter, recyclerViewManage.createLinearLayoutManager(1));
        loadingDrawable = new ChasingDots();
        // The same colour highlightTab gives the selected tab.
        loadingDrawable.setColor(getResources().getColor(R.color.color_ffccad52));
        mLoadingImage.setImageDrawable(loadingDrawable);
    }

    /**
     * The first argument gets the highlight colour and the other three get black, so callers pass
     * the selected tab first; the photo tab, for example, passes mDataPhoto, then All, Audio and
     * File.
     */
    private void highlightTab(TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        try {
            textView1.setTextColor(getResources().getColor(R.color.color_ffccad52));
            textView2.setTextColor(getResources().getColor(R.color.black));
            textView3.setTextColor(getResources().getColor(R.color.black));
            textView4.setTextColor(getResources().getColor(R.color.black));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 根据不同类型打开文件
     */
    private void openItem(BaseViewHolder holder, DtoGroupFileSimple item) {
        // Type 1 opens the image viewer, 2 plays audio and 4 opens a document; any other type id
        // does nothing.
        switch (item.getTypeId()) {
            case 1://图片
                viewImage(item.getFileUrl());
                break;
            case 2:
                playAudio(holder, item.getFileUrl());
                break;
            case 4:
                openDocument(item.getFileUrl());
                break;
        }
    }

    /**
     * Class id 1 or 2 shows the add button and any other value hides it; gxData must already be
     * non-null.
     */
    private void updateAddButtonVisibility() {
        if (gxData.getUserClassId() == 1 || gxData.getUserClassId() == 2) {
            mDataAdd.setVisibility(View.VISIBLE);
        } else {
            mDataAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the code chosen in the add dialog: 10 enters voice recording mode, 11 asks for a
     * photo source, 12 opens the file manager for a document, 20 hides the add button, and 21
     * shows it again only while the recorder is hidden. Any other code is ignored.
     */
    private void handleAddAction(int actionType) {
        switch (actionType) {
            case 10:
                try {
                    // This only starts the permission request; recording mode is shown at once,
                    // even while the request is still pending.
                    requestAudioPermissions();
                    uploadType = 2;
                    mDataAudioBtn.setVisibility(View.VISIBLE);
                    mDataLl.setVisibility(View.GONE);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case 11:
                try {
                    uploadType = 1;
                    // Source 1 opens the gallery with request code 4 and source 2 opens the camera
                    // with code 3. Both end in onActivityResult, which uploads the image from
                    // imagePath.
                    new DialogManage().showMediaPhotoDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
                        @Override
                        public void onClick(int type) {
                            switch (type) {
                                case 1:
                                    int REQUEST_PICK_IMAGE = 4;
                                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                    break;
                                case 2:
                                    // On Android 6.0 and later without camera permission, this
                                    // asks for it with request code 1 and returns without
                                    // launching. onRequestPermissionsResult acts only on code 200,
                                    // so after granting, the user must pick the camera again.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                                    } else {
                                        launchCamera();
                                    }
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case 12:
                try {
                    uploadType = 4;
                    GCMedia.getInstance().openFileManager(getActivity(), new GCMediaCall() {
                        @Override
                        public void onPathSelected(String path) {
                            // A document upload passes just the path, so UpFilePost keeps the
                            // file's byte size as the reported size.
                            uploadTask = new UpFilePost().executeOnExecutor(Executors.newCachedThreadPool(), path);
                        }
                    });
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case 20:
                try {
                    mDataAdd.setVisibility(View.GONE);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case 21:
                try {
                    if (mDataAudioBtn.getVisibility()== View.GONE){
                        mDataAdd.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
        }
    }

    /**
     * The camera app writes the full image to imagePath through the uri from Utils.getFileUri.
     * When external storage is not mounted, it shows a toast and the camera is not started.
     */
    private void launchCamera() {
        try {
            int REQUEST_CAPTURE_IMAGE = 3;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isSdCardMounted()) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(getActivity(), new File(imagePath)));
                startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);
            } else {
                Toast.makeText(getActivity(), getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Two dialogs in a row: only choice 1 in the notice dialog goes on to the yes/no dialog. There
     * the first button does nothing and the second starts DelFilePost with the item's group id and
     * file id.
     */
    private void confirmDelete(final BaseViewHolder holder, final DtoGroupFileSimple item) {
        try {
            new DialogManage().showNoticeDeleteDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
                @Override
                public void onClick(int type) {
                    if (type == 1) {
                        new DialogManage().showTwoButtonDialog(getActivity(), getResources().getString(R.string.delete_yes_no), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                            @Override
                            public void onFirstClick() {
                            }

                            @Override
                            public void onSecondClick() {
                                deleteTask = new DelFilePost().executeOnExecutor(Executors.newCachedThreadPool(), item.getGroupId(), item.getId());
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Returns true only for the MEDIA_MOUNTED state; any other state, read-only media included, or
     * an exception gives false.
     */
    public static boolean isSdCardMounted() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * Looks in the book cache, then the temp dir, and opens the first match. Otherwise it
     * downloads into the temp dir and opens the file when it is ready. Each branch passes the file
     * name and full path as the file_name and file_path extras.
     */
    private void openDocument(final String documentUrl) {
        try {
            final String fileName = FileUtil.getFileName(documentUrl, true);
            if (FileUtil.findFileInDir(PathUtil.getBookCachePath(), fileName)) {
                startActivity(new Intent(getContext(), GxCatDocActivity.class).putExtra("file_name", fileName).putExtra("file_path", PathUtil.getBookCachePath() + fileName));
            } else if (FileUtil.findFileInDir(PathUtil.getTempDir(), fileName)) {
                startActivity(new Intent(getContext(), GxCatDocActivity.class).putExtra("file_name", fileName).putExtra("file_path", PathUtil.getTempDir() + fileName));
            } else {
                // The download goes to the temp dir under the same name, so opening the same
                // document again is found by the second branch.
                FileUtil.manageFile(getActivity(), documentUrl, PathUtil.getTempDir() + fileName, new FileManage.FileManageInterf() {
                    @Override
                    public void onFileReady(String path) {
                        startActivity(new Intent(getContext(), GxCatDocActivity.class).putExtra("file_name", fileName).putExtra("file_path", path));
                    }

                    @Override
                    public void onError(String message, String path) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 200 is the settings screen opened by onRequestPermissionsResult; on an OK return,
        // the permissions are checked again. This runs before the early return below, which would
        // otherwise skip it.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) { // 返回的操作请求码
            requestAudioPermissions();
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        final int REQUEST_CAPTURE_IMAGE = 3;
        final int REQUEST_PICK_IMAGE = 4;
        switch (requestCode) {
            // The chosen image is copied as a JPEG into imagePath, with 30 passed to the helper.
            // There is no break, so execution falls into the capture case and both sources upload
            // the same file.
            case REQUEST_PICK_IMAGE:
                if (data == null) {
                    return;
                }
                try {
                    BitmapUtil.saveUriAsJpeg(getContext(), data.getData(), imagePath, 30);
                } catch (Exception e1) {
                    ExCatch.catchUpLoad(e1);
                    return;
                }
            case REQUEST_CAPTURE_IMAGE:
                try {
                    // Nothing is uploaded when no file exists at imagePath.
                    if (!new File(imagePath).exists())
                        return;
                    // The image is decoded and saved back to the same path before its bytes are
                    // read into imageBytes for UpImage.
                    ChatUtil.saveBitmap(BitmapFactory.decodeFile(imagePath), imagePath);
                    imageBytes = Utils.readFileBytes(imagePath);
                    // Without a network connection no upload starts and nothing is shown to the
                    // user.
                    if (Common.isNetworkAvailable(getContext())) {
                        imageUploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(),"");
                    }
                } catch (Exception e1) {
                    ExCatch.catchUpLoad(e1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * gxData is restored from the arguments only when the field is empty. imagePath is set again
     * each time the view is created, always to the same temp-dir file.
     */
    private void initView() {
        if (gxData == null) {
            gxData = (GxData) getArguments().getSerializable("gxData");
        }
        imagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
    }

    /**
     * 申请录音权限
     */
    private void requestAudioPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result;
            // Checks both permissions. At the first one not granted, it requests both together
            // with code 200 and stops. Below Android 6.0 permissions are granted at install, so
            // nothing is asked.
            for (String permission : permissions) {
                result = ContextCompat.checkSelfPermission(getActivity(), permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 200);
                    return;
                }
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 200) {
                // At the first denied result it opens this app's details page in system settings,
                // using code 200, and stops. For example, with RECORD_AUDIO granted and
                // WRITE_EXTERNAL_STORAGE denied, i = 1 opens settings once.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 200); // 此为设置完成后的返回到当前 Activity 的识别码
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only one clip plays at a time: the current player is stopped and released and the previous
     * row's icon is reset before the new file is looked up. The lookup tries the gongxiu audio
     * dir, then the temp dir, and otherwise downloads.
     */
    private void playAudio(final BaseViewHolder holder, final String url) {
        try {
            //停止当前播放的声音
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (playingImage != null) {
                Utils.stopFrameAnimation(playingImage);
                playingImage.setImageResource(R.drawable.gongxiu_micc);
            }
            // From here on playingImage points at this row's icon, so the next playback or the
            // completion listener can reset it.
            playingImage = (ImageView) holder.getView(R.id.media_image1);
            final String fileName = FileUtil.getFileName(url, true);
            if (FileUtil.findFileInDir(PathUtil.getGongxiuAudioDir(), fileName)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(PathUtil.getGongxiuAudioDir() + fileName);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    if (playingImage != null)
                        Utils.startFrameAnimation(playingImage, R.drawable.gx_audio_playing);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (FileUtil.findFileInDir(PathUtil.getTempDir(), fileName)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(PathUtil.getTempDir() + fileName);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    if (playingImage != null)
                        Utils.startFrameAnimation(playingImage, R.drawable.gx_audio_playing);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // In this branch the player was released above and stays null, so no completion
                // listener is set yet. onFileReady calls playAudio again with the path it
                // receives; that call repeats the lookup on the file name, starts playback and
                // attaches the listener.
                FileUtil.manageFile(getActivity(), url, PathUtil.getTempDir() + fileName, new FileManage.FileManageInterf() {
                    @Override
                    public void onFileReady(String path) {
                        playAudio(holder, path);
                    }

                    @Override
                    public void onError(String message, String path) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            //播放监听
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        //释放mediaPlayer
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if (playingImage != null) {
                            Utils.stopFrameAnimation(playingImage);
                            playingImage.setImageResource(R.drawable.gongxiu_micc);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Shared by playAudio, its completion listener, onRefresh and onLoadMore; each of them stops,
     * releases and nulls the player before replacing it.
     */
    private MediaPlayer mediaPlayer;
    private ImageView playingImage;

    private void viewImage(final String url) {
        try {
            final String fileName = FileUtil.getFileName(url, true);
            if (FileUtil.findFileInDir(PathUtil.getImageCachePath(), fileName)) {
                String path = PathUtil.getImageCachePath() + fileName;
                ArrayList<String> temList = new ArrayList<>();
                temList.add("file:///" + path);
                Common.openImagePagerWithName(getContext(), 0, temList, true,false);
            } else if (FileUtil.findFileInDir(PathUtil.getTempDir(), fileName)) {
                String path = PathUtil.getTempDir() + fileName;
                ArrayList<String> temList = new ArrayList<>();
                temList.add("file:///" + path);
                Common.openImagePagerWithName(getContext(), 0, temList, true,false);
            } else {
                FileUtil.manageFile(getActivity(), url, PathUtil.getTempDir() + fileName, new FileManage.FileManageInterf() {
                    @Override
                    public void onFileReady(String path) {
                        ArrayList<String> temList = new ArrayList<>();
                        temList.add("file:///" + path);
                        Common.openImagePagerWithName(getContext(), 0, temList, true,false);
                        EventBus.getDefault().post(new EventBusMessage(46, path));
                    }

                    @Override
                    public void onError(String message, String path) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * gxData is kept as given and also goes in the arguments, which a fragment recreated by the
     * system gets back; initView reads it from there.
     */
    public static DataFragment newInstance(GxData gxData) {
        DataFragment dataFragment = new DataFragment();
        dataFragment.gxData = gxData;
        Bundle args = new Bundle();
        args.putSerializable("gxData", gxData);
        dataFragment.setArguments(args);
        return dataFragment;
    }

    /**
     * Takes the group id and the file id, sending the file id as a string. Returns the server's
     * integer result, or 0 when the call throws. Any non-zero result triggers a reload.
     */
    private class DelFilePost extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                return dataHandle.appCallPost(AppCallPost.DelFile(params[0], Integer.toString(params[1])), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The spinner is shown only when the drawable exists, so it and its hiding in
                // onPostExecute stay in step.
                if (loadingDrawable != null) {
                    loadingDrawable.start();
                    mLoadingImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPostExecute(Integer repeat) {
            super.onPostExecute(repeat);
            try {
                if (loadingDrawable != null) {
                    loadingDrawable.stop();
                    mLoadingImage.setVisibility(View.GONE);
                }
                if (repeat != 0)
                    onRefresh();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Takes either a path, or a path plus a recording length in seconds for voice. It posts the
     * file's bytes to an upload URL; the JSON reply's msg is then registered with PostFile,
     * together with uploadType, the size and the group id. The server's integer result is
     * returned, or 0 on any failure.
     */
    private class UpFilePost extends AsyncTask<String, Void, Integer> {

        private GCDialog progressDialog;

        @Override
        protected Integer doInBackground(String... params) {
            try {
                String path = params[0];
                FileUtil.getFileExtension(path);
                FileUtil.getFileName(path, true);
                int fileSize = FileUtil.getFileSize(path);
                ChatUtil.saveBitmap(BitmapFactory.decodeFile(path), path);
                byte[] data = FileUtil.readFileOrEmpty(path);
                // For voice, the reported size becomes the recording length from params[1]: a
                // 7-second clip reports 7 instead of its byte count.
                if (uploadType == 2) {
                    fileSize = Integer.parseInt(params[1]);
                }
                // The same upload URL, with t=11, the process name as id and a .jpg extension, is
                // used for every upload type.
                String postUrl = Config.APP_DOMAIN + "?t=11&id=" + MainApplication.processName + "&f=.jpg";
                String url = Http.httpImgUrlConnection(postUrl, data, false);
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + fileSize);
                // A null reply, succeed set to false, or malformed JSON all fall through to return
                // 0, so no toast and no reload follow.
                if (url != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(url);
                        boolean succeed = jsonObject.getBoolean("succeed");
                        if (succeed) {
                            String msg = jsonObject.getString("msg");
                            DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                            return dataHandle.appCallPost(AppCallPost.PostFile(uploadType, msg, fileSize, gxData.getId()), new TypeToken<Integer>() {
                            }.getType()).getResult();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Shown from the hosting activity and dismissed in onPostExecute whether or not
                // the upload succeeded.
                progressDialog = new DialogManage().showLoadingDialog(getActivity());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPostExecute(Integer repeat) {
            super.onPostExecute(repeat);
            try {
                if (repeat != 0) {
                    Toast.makeText(getContext(), getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                    onRefresh();
                }
                if (progressDialog != null) {
                    progressDialog.dismissCancel();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Asks for page pageIndex, pageSize rows of kind fileType, for the group in gxData. These
     * fields are read when the task runs in the background, not when it is created. It returns
     * null only when the call throws, and in that case the list is left as it was.
     */
    private class ListFilePost extends AsyncTask<Void, Void, List<DtoGroupFileSimple>> {

        @Override
        protected List<DtoGroupFileSimple> doInBackground(Void... params) {
            try {
                DataHandle<List<DtoGroupFileSimple>> dataHandle = new DataHandle<>(new ArrayList<DtoGroupFileSimple>());
                return dataHandle.appCallPost(AppCallPost.ListFile(gxData.getId(), fileType, pageIndex, pageSize), new TypeToken<List<DtoGroupFileSimple>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (loadingDrawable != null) {
                    loadingDrawable.start();
                }
                if (mLoadingImage != null)
                    mLoadingImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPostExecute(List<DtoGroupFileSimple> result) {
            super.onPostExecute(result);
            try {
                if (loadingDrawable != null) {
                    loadingDrawable.stop();
                }
                if (mLoadingImage != null)
                    mLoadingImage.setVisibility(View.GONE);
                if (result != null) {
                    if (pageIndex == 1)
                        fileList.clear();
                    // Page 1 returning no rows clears the list, so both sizes are 0 and the empty
                    // layout shows. Page 3 returning no rows with 30 already shown keeps the list
                    // visible and appends nothing.
                    if (fileList.size() > 0 || result.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        mRecyclerveiw.setVisibility(View.VISIBLE);
                        recyclerViewManage.appendDataAndRefresh(result, fileList, mRecyclerveiw, mediaAdapter);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        mRecyclerveiw.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * Each tab highlights itself, sets the kind it filters by and reloads from page 1. The add
     * icon opens a dialog whose code goes to handleAddAction.
     */
    @OnClick({R.id.data_all, R.id.data_audio, R.id.data_photo, R.id.data_file, R.id.data_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_all:
                highlightTab(mDataAll, mDataAudio, mDataPhoto, mDataFile);
                fileType = 0;
                onRefresh();
                break;
            case R.id.data_audio:
                highlightTab(mDataAudio, mDataAll, mDataPhoto, mDataFile);
                fileType = 2;
                onRefresh();
                break;
            case R.id.data_photo:
                highlightTab(mDataPhoto, mDataAll, mDataAudio, mDataFile);
                fileType = 1;
                onRefresh();
                break;
            case R.id.data_file:
                highlightTab(mDataFile, mDataAll, mDataAudio, mDataPhoto);
                fileType = 4;
                onRefresh();
                break;
            case R.id.data_add:
                new DialogManage().showAddDataDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
                    @Override
                    public void onClick(int type) {
                        handleAddAction(type);
                    }
                });
                break;
        }
    }

    /**
     * Stops and releases any playing audio, resets to page 1 and starts a new list task. An
     * earlier list task still running is not cancelled and its result is still applied when it
     * finishes.
     */
    @Override
    public void onRefresh() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        pageIndex = 1;
        listTask = new ListFilePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Stops playback and asks for the next page; after two loads, for example, pageIndex is 3 and
     * the request asks for the third page of 15.
     */
    @Override
    public void onLoadMore() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        pageIndex = pageIndex + 1;
        listTask = new ListFilePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Uploads the photo bytes in imageBytes to the same upload URL and, on success, registers the
     * file as type 1 with the size of the file at imagePath. Its String parameter is not read. A
     * non-zero result reloads the list and shows the success toast.
     */
    private class UpImage extends AsyncTask<String, String, Integer> {
        String message = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                String postUrl = Config.APP_DOMAIN + "?t=11&id=" + MainApplication.processName + "&f=.jpg";
                String url = Http.httpImgUrlConnection(postUrl, imageBytes, false);
                if (url != null) {
                    JSONObject jsonObject = new JSONObject(url);
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (succeed) {
                        // The size is read from imagePath after the re-save in onActivityResult,
                        // the same file imageBytes came from.
                        int fileSize = FileUtil.getFileSize(imagePath);
                        DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                        return dataHandle.appCallPost(AppCallPost.PostFile(1, msg, fileSize,gxData.getId()), new TypeToken<Integer>() {
                        }.getType()).getResult();
                    } else {
                        message = msg;
                    }
                } else {
                    message = getString(R.string.no_data_error);
                    return 0;
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                message = getString(R.string.no_data_error_service);
            }
            return 0;
        }


        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (integer != 0){
                    onRefresh();
                    Toast.makeText(getContext(),getString(R.string.upload_success),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
