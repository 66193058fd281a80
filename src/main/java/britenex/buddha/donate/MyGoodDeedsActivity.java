/*
 * Shows the user's good-deed records page by page, grouped by day, and lets the user delete a
 * record or upload a photo that is then added as a record. GetCapitalDetailRequest appends each
 * fetched page to allDetails, rebuilds one JSON list per distinct date and hands those strings to
 * the adapter. DelLog and UpImage both clear the accumulated lists and reload from page one when
 * the server reports success. A photo from the camera or the album is written to the temp file at
 * imagePath, read into imageBytes and posted by UpImage, and onDestroy cancels any task still
 * running.
 */
package britenex.buddha.donate;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.donate.adapter.MyGoodFortuneAdapter;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 我的功德
 */
public class MyGoodDeedsActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView        title;
    @Bind(R.id.title_view)
    View            mTitleView;
    @Bind(R.id.recycler_view)
    RecyclerView    recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.upload_pic)
    TextView            uploadPic;

    /**
     * Next page to request, counted from 1; load-more increments it before fetching, and a
     * successful delete or upload sets it back to 1.
     */
    private int pageNumber=1;
    private int pageSize=20;
    private DialogUtil confirmDialog;
    /**
     * One formatted date per loaded record, appended on every page; repeats are expected and are
     * collapsed when the day groups are built.
     */
    private List<String> dateLabels;
    /**
     * Every record loaded since the last reset, in arrival order; grouping always runs over this
     * whole list, not only the newest page.
     */
    private List<DonateDetailListBean> allDetails;
    private List<DonateDetailListBean> dayDetails;
    /**
     * One JSON array string per distinct day, in first-seen date order; this list is what the
     * adapter receives.
     */
    private List<String> dayJsonList;
    private MyGoodFortuneAdapter adapter;
    private Dialog photoDialog;
    /**
     * Bytes of the photo at imagePath, filled in onActivityResult and read by UpImage on its
     * worker thread.
     */
    private byte[] imageBytes;
    private byte[] pendingImageBytes;
    /**
     * Temp file shared by camera output and album import; initData sets the real path, so it is
     * empty until then.
     */
    private String imagePath = "";
    /**
     * Kept so onDestroy can cancel them; each field holds only the most recently started task of
     * its kind.
     */
    private AsyncTask capitalDetailTask,deleteLogTask,uploadImageTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_good_deeds);
        ButterKnife.bind(this);
        // Both init methods use view fields, so they must run after ButterKnife.bind has filled
        // them.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (capitalDetailTask != null) {
            // cancel(true) also interrupts the worker, and a cancelled AsyncTask skips
            // onPostExecute, so no late result touches this activity's lists or shows a toast.
            capitalDetailTask.cancel(true);
            capitalDetailTask = null;
        }
        if (deleteLogTask != null) {
            deleteLogTask.cancel(true);
            deleteLogTask = null;
        }
        if (uploadImageTask != null) {
            uploadImageTask.cancel(true);
            uploadImageTask = null;
        }
    }
    public void initData() {
        imagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
        dateLabels = new ArrayList<>();
        allDetails = new ArrayList<>();
        // The adapter reports the record identifier through item, not position; it is cast to int
        // and becomes the id the delete request sends.
        adapter = new MyGoodFortuneAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                int position2 = (int) item;
                showDeleteLogDialog(position2);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // First page: pageNumber 1 and pageSize 20 are passed as the task's two Integer params, in
        // that order.
        capitalDetailTask =new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(),pageNumber,pageSize);
        // Only pull-up load-more is enabled; pull-down refresh is switched off.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; GetCapitalDetailRequest steps it back when that
                // page comes back empty or fails.
                pageNumber++;
                capitalDetailTask =new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(),pageNumber,pageSize);
                // Closes the load-more indicator after 1000 ms whether or not the request has
                // finished.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }
    public void initView() {
        uploadPic.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            String titleName = intent.getStringExtra("title_name");
            title.setText(titleName);
        };
        mTitleView.setVisibility(View.GONE);
    }
    @OnClick({R.id.upload_pic,R.id.return_image})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.upload_pic:
                showImageSourceDialog();
                break;
            case R.id.return_image:
                finish();
                break;
        }
    }
    /**
     * 删除记录弹框
     * @param position 要删除的记录标识
     */
    private void showDeleteLogDialog(int position) {
        // Cancel (onClick1) only closes the dialog; confirm (onClick2) closes it and then starts
        // DelLog with the record identifier captured from the adapter click.
        confirmDialog = new DialogUtil(this, getString(R.string.clear_system_notice_history), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                deleteLogTask =new DelLog().executeOnExecutor(Executors.newCachedThreadPool(),position);
            }
        });
    }
    /**
     * 删除记录
     */
    private class DelLog extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                DataHandle<Integer> request = new DataHandle<>(Integer.MIN_VALUE);
                // Posts the delete for the given record identifier and returns the server's
                // integer result; any exception is reported and yields null.
                return request.appCallPost(AppCallPost.DelLog(params[0]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer id) {
            super.onPostExecute(id);
            // Only a positive result counts as success; null from an exception, or zero and below,
            // shows the failure toast.
            if (id != null && id>0){
                Toast.makeText(MyGoodDeedsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                // The lists are cleared before reloading so page 1 is not appended after the old
                // pages; pageSize is also set back to 20.
                allDetails.clear();
                dateLabels.clear();
                pageNumber=1;
                pageSize=20;
                capitalDetailTask =new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(),pageNumber,pageSize);
            }else {
                Toast.makeText(MyGoodDeedsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 获取明细
     */
    private class GetCapitalDetailRequest extends AsyncTask<Integer, Void, List<DonateDetailListBean>> {
        @Override
        protected List<DonateDetailListBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<DonateDetailListBean>> request = new DataHandle<>(new ArrayList<DonateDetailListBean>());
                // integers[0] is the page number and integers[1] the page size, matching the order
                // given to executeOnExecutor.
                return request.appCallPost(AppCallPost.getUserDonateDetail(integers[0],integers[1]), new TypeToken<List<DonateDetailListBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
        @Override
        protected void onPostExecute(List<DonateDetailListBean> list) {
            super.onPostExecute(list);
            // A failed load-more (null, or the empty default list) gives its page back so the next
            // scroll asks for it again.
            if ((list == null || list.isEmpty()) && pageNumber > 1) {
                pageNumber--;
            }
            // Only a non-empty page changes what is shown; an empty or failed one leaves the
            // adapter's current groups in place.
            if (list != null && list.size()>0){
                allDetails.addAll(list);
                // Labels are taken for every loaded record, not only the new page; the set below
                // reduces them to distinct dates.
                for (int i=0;i<allDetails.size();i++){
                    dateLabels.add(TimeUtil.toDotDate(allDetails.get(i).getCreateTime()));
                }
                // LinkedHashSet drops repeated dates but keeps first-seen order, so records dated
                // A, A, B, A produce the groups A then B.
                LinkedHashSet<String> set = new LinkedHashSet<String>(dateLabels);
                List<String> list2 = new ArrayList<String>(set);
                dayJsonList=new ArrayList<>();
                for (int i=0;i<list2.size();i++){
                    // A fresh list per date collects every record whose formatted date matches it;
                    // with records dated A, A, B, A the A group holds three records and the B
                    // group one.
                    dayDetails=new ArrayList<>();
                    for (int j=0;j<allDetails.size();j++){
                        if (TimeUtil.toDotDate(allDetails.get(j).getCreateTime()).equals(list2.get(i))){
                            dayDetails.add(allDetails.get(j));
                        }
                    }
                    // Each day's records become one JSON string, so the adapter receives one
                    // string per day rather than bean objects.
                    String s = new Gson().toJson(dayDetails);
                    dayJsonList.add(s);
                }
                // Every non-empty page rebuilds the full day list, so the adapter always receives
                // all groups loaded so far.
                adapter.refreshData(dayJsonList);
            }
        }
    }

    /**
     * Request codes that let onActivityResult tell a camera result from an album pick.
     */
    private static final int REQUEST_CODE_CAMERA = 3;
    private static final int REQUEST_CODE_ALBUM = 4;

    public static boolean isExternalStorageMounted() {
        try {
            // True only when external storage is mounted with read and write access; any exception
            // is reported and treated as not mounted.
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    private void takePhoto() {

        try {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            if (isExternalStorageMounted()) {
                // The camera writes its full image to imagePath, and onActivityResult later reads
                // that file rather than anything in the returned intent.
                intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Utils.getFileUri(MyGoodDeedsActivity.this, new File(imagePath)));
                startActivityForResult(intent,
                        REQUEST_CODE_CAMERA);
            } else {
                Toast.makeText(MyGoodDeedsActivity.this, MyGoodDeedsActivity.this.getString(R.string.not_found_sdcard),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 初始化弹出图片源菜单
     */
    public void showImageSourceDialog() {

        try {
            photoDialog = new Dialog(
                    MyGoodDeedsActivity.this, R.style.Dialog);
            photoDialog.setContentView(R.layout.dialog_modify_image);
            TextView txtPhoto = (TextView) photoDialog
                    .findViewById(R.id.text_photo);
            TextView txtAlbums = (TextView) photoDialog
                    .findViewById(R.id.text_albums);
            TextView cancel = (TextView) photoDialog
                    .findViewById(R.id.text_cancel);

            txtPhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // From API 23 the camera permission is checked at run time; without it this
                    // click only requests the permission with code 1 and does not open the camera.
                    if (Build.VERSION.SDK_INT >= 23) {
                        //检查是否有相机权限
                        int cameraPermission = ContextCompat.checkSelfPermission(MyGoodDeedsActivity.this, Manifest.permission.CAMERA);
                        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                            // 没有权限，申请相机权限
                            ActivityCompat.requestPermissions(MyGoodDeedsActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            //有相机权限，直接开启相机
                            takePhoto();
                        }
                    }else {
                        //有相机权限，直接开启相机
                        takePhoto();
                    }
                    // The menu closes after either branch.
                    photoDialog.dismiss();
                }
            });

            txtAlbums.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Picks from the external image store; the chosen image's Uri comes back as
                    // the result intent's data.
                    Intent intent = new Intent(
                            "android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent,
                            REQUEST_CODE_ALBUM);
                    photoDialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
            photoDialog.setCanceledOnTouchOutside(true);
            Window w = photoDialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    displayMetrics);
            // The dialog spans 90% of the screen width, so a 1080 px wide screen gives 972 px, and
            // it sits at the bottom.
            lp.width = (int) (displayMetrics.widthPixels * 0.9);
            w.setAttributes(lp);
            photoDialog.getWindow().setGravity(Gravity.BOTTOM);
            photoDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);

        // Cancelled or failed pickers end here, and nothing is uploaded.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // 相册返回的图片先保存到本地路径，再按拍照的流程处理
            case REQUEST_CODE_ALBUM:
                if (data == null)
                    return;
                try {
                    Uri uri = data.getData();
                    // The picked image is written as JPEG to imagePath; if that throws, the method
                    // returns so the camera branch below never processes whatever file is at that
                    // path.
                    BitmapUtil.saveUriAsJpeg(this, uri,imagePath, 30);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                    return;
                }

            // Reached for a camera result and, by falling through, after an album import.
            case REQUEST_CODE_CAMERA:
                try {
                    final File file = new File(imagePath);
                    // 如果不存在，不执行处理
                    if (!file.exists()) {
                        return;
                    }
                    // The file is decoded and saved back through ChatUtil.saveBitmap before its
                    // bytes are read, so the upload sends the re-saved version.
                    final Bitmap temp = BitmapFactory.decodeFile(imagePath);
                    ChatUtil.saveBitmap(temp, imagePath);
                    imageBytes = Utils.readFileBytes(imagePath);

                    // Without a network the photo is prepared but no upload starts, and no message
                    // is shown.
                    if (Common.isNetworkAvailable(this)) {

                        //上传显示
                        uploadImageTask=new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");

                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;

        }
    }
    /**
     * Result codes: 10001 means upload and log both succeeded, 10002 means the server or the log
     * call rejected it with the reason in message, 10003 means no upload response or no log reply,
     * and 10004 means an exception was thrown; only 10001 triggers a reload.
     */
    private class UpImage extends AsyncTask<String,String,String> {
        String message = "";
        @Override
        protected String doInBackground(String... params) {
            try {
                // Posts imageBytes to the image endpoint with a query built from a type value, the
                // process name and the .jpg extension.
                String result =Http.httpImgUrlConnection(Config.APP_BASE_URL+"?t=11&id="+ MainApplication.processName+"&f=.jpg",imageBytes,false);

                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);

                    // The response must be JSON with succeed and msg; a missing key throws and
                    // ends in 10004.
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");

                    if (succeed) {
                        // On success the returned msg is passed to User.AddLog, and an empty Error
                        // string from that call means the record was added.
                        AppCall appCall = User.AddLog(msg, "", 0);
                        if (appCall != null) {
                            if ("".equals(appCall.Error)) {
                                return "10001";
                            } else {
                                message = appCall.Error;
                                return "10002";
                            }
                        } else {
                            return "10003";
                        }
                    } else {
                        message = msg;
                        return "10002";
                    }
                } else {
                    message = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                message = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Every path in doInBackground returns a code, so result is not null here.
                if (result.equals("10001")) {
                    Toast.makeText(MyGoodDeedsActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    // Same reset and reload as after a delete, so the new record shows up with the
                    // first page.
                    allDetails.clear();
                    dateLabels.clear();
                    pageNumber=1;
                    pageSize=20;
                    capitalDetailTask =new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(),pageNumber,pageSize);

                } else {
                    Toast.makeText(MyGoodDeedsActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
