/*
 * Screen for writing and publishing a feed post with text, photos or a video, an optional topic, a
 * location and an optional shared item. Picker screens send results back as EventBus messages,
 * which onEventMainThread turns into mediaItems and the grid list nineImageBeans. Tapping the
 * publish text runs startUpload, which uploads media one task at a time and stores the returned
 * URLs in fields; commitDynamic then starts CommitDynamicPost, which reads those fields. A topic
 * lives inside the edit text as a styled '#topic#' prefix that getContentText strips, and the text
 * watcher and delete-key listener drop the topic when that prefix is edited.
 */
package britenex.buddha.dynamics.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.dynamics.adapter.PhotoAdapter;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.userInterface.FaceRelativeLayout;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.SQYGridView;
import britenex.buddha.view.ninelayout.NineImageBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DynamicPulishActivity extends BaseActivity {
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
    @Bind(R.id.talk_edit)
    EditText mWriteContent;
    @Bind(R.id.dynamic_write_ninelayout)
    SQYGridView mWriteNinelayout;
    @Bind(R.id.dynamic_write_place)
    TextView mWritePlace;
    @Bind(R.id.dynamic_write_place_layout)
    RelativeLayout mPlaceLayout;
    @Bind(R.id.dynamic_publish_face_layout)
    FaceRelativeLayout mFaceLayout;
    @Bind(R.id.dynamic_publish_select_img)
    LinearLayout mCameraBtn;
    @Bind(R.id.dynamic_publish_select_theme)
    LinearLayout mThemeBtn;
    @Bind(R.id.dynamic_publish_share)
    ImageView mShareCicle;
    @Bind(R.id.dynamic_publish_share_layout)
    LinearLayout mShareLayout;
    @Bind(R.id.dynamic_publish_total_nums)
    TextView mTotalNumbersTv;
    @Bind(R.id.dynamic_share_type_image)
    ImageView mShareTypeImage;
    @Bind(R.id.dynamic_share_item_name)
    TextView mShareItemName;
    @Bind(R.id.dynamic_share_item_auther)
    TextView mShareItemAuther;
    @Bind(R.id.dynamic_share_content_layout)
    LinearLayout mShareContentLayout;
    @Bind(R.id.dynamic_share_type_name)
    TextView mShareTypeName;
    @Bind(R.id.publish_emoji_image)
    ImageView publishEmojiImage;
    @Bind(R.id.btn_emoji)
    LinearLayout btnEmoji;
    @Bind(R.id.dynamic_publish_at)
    LinearLayout dynamicPublishAt;
    @Bind(R.id.shuoshuodetail_reply_edit)
    EditText shuoshuodetailReplyEdit;
    @Bind(R.id.shuoshuodetail_expression)
    ImageView shuoshuodetailExpression;
    @Bind(R.id.shuoshuodetail_reply_txt)
    TextView shuoshuodetailReplyTxt;
    @Bind(R.id.rl_input)
    LinearLayout rlInput;
    @Bind(R.id.vp_contains)
    ViewPager vpContains;
    @Bind(R.id.iv_image)
    LinearLayout ivImage;
    @Bind(R.id.ll_facechoose)
    RelativeLayout llFacechoose;
    @Bind(R.id.dynamic_publish_close_layout)
    LinearLayout mPublishCloseLayout;
    @Bind(R.id.dynamic_publish_close)
    ImageView mPublishCloseTag;

    private RecyclerViewManage recyclerViewManage;
    /**
     * Stays null until startLocationUpdates creates it; onDestroy releases it only if it was
     * created.
     */
    private LocationPresenter locationPresenter = null;
    private PhotoAdapter photoAdapter;
    /**
     * Media chosen for the post, in upload order. Throughout this class mediaType 1 is shown as a
     * photo and mediaType 2 is uploaded as a video, and 9 minus this list's size is the count
     * passed to the picker.
     */
    private List<MediasItem> mediaItems = new ArrayList<>();
    private int selectLimit = 1;
    /**
     * Backing list for the grid adapter: one tile per media item plus, while there is room, a
     * trailing add tile whose URL is empty. The grid click handler tests that empty URL to open
     * the picker.
     */
    private List<NineImageBean> nineImageBeans = new ArrayList<>();
    /**
     * Built on the first confirmExit that needs it, then reused for later back presses.
     */
    private GCDialog cancelDialog;
    private ThemeModel themeModel;
    private ShareToDynamicItem shareItem;
    /**
     * Toggled by the share layout; when true, a successful publish opens the share sheet before
     * the screen closes.
     */
    private boolean shareToMerit = false;

    /**
     * The three task references are kept so that onDestroy can cancel whichever ones are still
     * running.
     */
    private AsyncTask<Integer, String, String> uploadImageTask;
    private AsyncTask<Integer, String, String> uploadVideoTask;
    private AsyncTask<String, String, DtoMeritResult> commitTask;
    /**
     * Upload results indexed by media position. It is sized to the nine-tile limit and recreated
     * in startUpload, so slots past the uploaded items stay null when the post is sent.
     */
    private String[] imageUrls = new String[9];
    private String videoUrl = "";
    private String thumbnailUrl = "";
    private int videoSize = 0;
    /**
     * Stays 0 unless the chosen topic has an id of 0 or more.
     */
    private int themeId = 0;
    private String themeContent = "";
    private String contentText = "";
    /**
     * Sent with the post. It starts at 1, and the close layout flips it between 1 and 0; icon
     * gx_add_gou1 is shown for 1 and gx_add_gou2 for 0.
     */
    private int publishFlag = 1;

    private AMapLocation currentLocation;
    private AMapLocation selectedLocation;
    /**
     * Set on the first successful fix so that later fixes never overwrite selectedLocation,
     * including a place the user picked on the location screen.
     */
    private boolean locationReceived = false;
    private LocationManager locationManager;

    /**
     * Request code passed to ActivityCompat.requestPermissions in checkLocationEnabled.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    /**
     * Width and height, in the same units, given to every grid tile.
     */
    private static final int THUMB_SIZE = 100;

    private static final int REQUEST_CODE_MEDIA = 101;

    /**
     * Intent extra key that loadIntentData reads for a single preselected MediasItem.
     */
    public static final String MEDIA_RESULT = "media_result";

    /**
     * The add tile carries a drawable id where media tiles carry -1, and an empty URL where media
     * tiles carry a thumbnail path.
     */
    private void addPlaceholderBean() {
        NineImageBean b = new NineImageBean(R.drawable.add_grey_btn_icon, "", THUMB_SIZE, THUMB_SIZE);
        nineImageBeans.add(b);
    }

    /**
     * Set just before a topic chosen on the topic screen is written into the edit box. The
     * watcher's beforeTextChanged sees the flag during that same setText, takes its else branch
     * and clears it, so the inserted prefix is not treated as the user editing the topic.
     */
    private boolean skipThemeCheck;
    private TextWatcher textWatcher;

    /**
     * Dims the publish text to half opacity when there is nothing to send. With a topic, only the
     * text after the '#topic#' prefix counts; without one, either text or at least one media item
     * makes it fully opaque. This only changes the look; onClick runs its own checks before
     * publishing.
     */
    private void updateSubmitAlpha() {
        String content = getContentText();
        if (themeModel != null) {
            if (TextUtils.isEmpty(content)) {
                mTitleText1.setAlpha(0.5f);
            } else {
                mTitleText1.setAlpha(1);
            }
        } else {
            if (TextUtils.isEmpty(content) && mediaItems.size() <= 0) {
                mTitleText1.setAlpha(0.5f);
            } else {
                mTitleText1.setAlpha(1);
            }
        }
    }

    /**
     * Copies the topic, text and location into the fields that CommitDynamicPost reads, then
     * starts it. It runs after any uploads have finished because the task sends imageUrls,
     * videoUrl and thumbnailUrl as they stand at that moment.
     */
    private void commitDynamic() {
        if (themeModel != null) {
            themeContent = themeModel.getContents();
            if (themeModel.getId() >= 0) {
                themeId = themeModel.getId();
            }
        }

        // onClick refuses text longer than 1500 characters before uploads start, but the text is
        // read again here after the uploads; text over the limit at this point is sent as an empty
        // string.
        if (!TextUtils.isEmpty(getContentText()) && getContentText().length() <= 1500) {
            contentText = getContentText();
        } else {
            contentText = "";
        }
        // With no location chosen, a blank AMapLocation at latitude 0 and longitude 0 is created,
        // so CommitDynamicPost can read coordinates without checking for null.
        if (selectedLocation == null) {
            selectedLocation = new AMapLocation("");
            selectedLocation.setLatitude(0);
            selectedLocation.setLongitude(0);
        }
        // Each task runs on a newly created cached thread pool instead of AsyncTask's default
        // executor.
        commitTask = new CommitDynamicPost().executeOnExecutor
                (Executors.newCachedThreadPool());
    }

    /**
     * Builds the place label from the most specific non-empty parts: city plus POI, else POI, else
     * city plus district, else district, else city, and finally the raw address. An empty string
     * comes back unless the address itself is non-empty. The parts are joined with no separator,
     * so city 'X' and POI 'Y' give 'XY'.
     */
    private String getLocationText() {
        try {
            if (selectedLocation != null && !TextUtils.isEmpty(selectedLocation.getAddress())) {
                if (!TextUtils.isEmpty(selectedLocation.getPoiName())) {
                    if (!TextUtils.isEmpty(selectedLocation.getCity())) {
                        return selectedLocation.getCity() + selectedLocation.getPoiName();
                    } else {
                        return selectedLocation.getPoiName();
                    }
                } else if (!TextUtils.isEmpty(selectedLocation.getDistrict())) {
                    if (!TextUtils.isEmpty(selectedLocation.getCity())) {
                        return selectedLocation.getCity() + selectedLocation.getDistrict();
                    } else {
                        return selectedLocation.getDistrict();
                    }
                } else if (!TextUtils.isEmpty(selectedLocation.getCity())) {
                    return selectedLocation.getCity();
                } else {
                    return selectedLocation.getAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Applies the launch extras in this order: one preselected media item, a preset topic, an item
     * being shared, then preset text. A later extra can overwrite what an earlier one wrote into
     * the edit box; for example, calendar text replaces a topic prefix set just before it.
     */
    private void loadIntentData() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                Serializable media = getIntent().getExtras()
                        .getSerializable(MEDIA_RESULT);
                if (media != null) {
                    mediaItems.add((MediasItem) media);
                    NineImageBean b = new NineImageBean(-1, ((MediasItem) media).thumbnailPath, THUMB_SIZE, THUMB_SIZE);
                    b.setPhoto(((MediasItem) media).mediaType == 1);
                    b.setMediasItem((MediasItem) media);
                    nineImageBeans.add(b);
                    // A video fills the only slot, so the add-media button is hidden.
                    if (!b.isPhoto()) {
                        mCameraBtn.setVisibility(View.GONE);
                    }
                }
                // This runs before initEvent adds the text watcher, so writing the styled prefix
                // here does not trigger the topic-removal logic.
                themeModel = (ThemeModel) getIntent().getExtras().getSerializable("publish_dynamic_for_theme");
                if (themeModel != null) {
                    String content = mWriteContent.getText().toString().trim();
                    SpannableStringBuilder contentWithTopics = buildThemeSpannable("" + content, themeModel.getContents());
                    mWriteContent.setText(contentWithTopics);
                    mWriteContent.setSelection(contentWithTopics.length());
                    mThemeBtn.setVisibility(View.GONE);
                }
                shareItem = (ShareToDynamicItem) getIntent().getExtras().getSerializable("share_to_dynamic");
                // Sharing an item swaps the media grid for a preview card and hides the media and
                // topic buttons, so such a post carries no new media.
                if (shareItem != null) {
                    mWriteNinelayout.setVisibility(View.GONE);
                    mShareContentLayout.setVisibility(View.VISIBLE);
                    mCameraBtn.setVisibility(View.GONE);
                    mThemeBtn.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(shareItem.getTypeName())) {
                        mShareTypeName.setVisibility(View.VISIBLE);
                        mShareTypeName.setText(shareItem.getTypeName());
                    }
                    if (shareItem.getTypeRes() > 0) {
                        mShareTypeImage.setImageResource(shareItem.getTypeRes());
                    } else {
                        ImageLoadingManage.loadBitmap(DynamicPulishActivity.this,
                                shareItem.getTypeUrl(), mShareTypeImage,
                                R.drawable.logo);
                    }
                    if (!TextUtils.isEmpty(shareItem.getContent())) {
                        mShareItemName.setText(shareItem.getContent());
                    }
                    if (!TextUtils.isEmpty(shareItem.getAuthor())) {
                        mShareItemAuther.setText(shareItem.getAuthor());
                    }
                } else {
                    mShareContentLayout.setVisibility(View.GONE);
                    mShareTypeName.setVisibility(View.GONE);
                }

                String dynamicContent = getIntent().getExtras().getString("calendar_share_dynamic");//历法分享
                if (!TextUtils.isEmpty(dynamicContent)) {
                    mWriteContent.setText(dynamicContent);
                }
            }
            // The add tile is appended unless the first item is a video. For example, one photo
            // gives the tiles [photo, add], and one video gives just [video].
            if (mediaItems.size() == 0) {
                addPlaceholderBean();
            } else if (mediaItems.size() > 0 && mediaItems.get(0).mediaType != 2) {
                addPlaceholderBean();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // This sits outside the try so the publish button's opacity is still set when an extra
        // fails to load.
        updateSubmitAlpha();
    }

    /**
     * Each call creates a new presenter. Only the first fix with error code 0 is applied, and it
     * becomes both the current and the selected location.
     */
    private void startLocationUpdates() {
        locationPresenter = new LocationPresenter(this, false);
        locationPresenter.setLocationListener(
                new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        try {
                            if (!locationReceived && location != null && location.getErrorCode() == 0) {
                                locationReceived = true;
                                currentLocation = location;
                                selectedLocation = location;
                                mWritePlace.setText(getLocationText());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        locationPresenter.startLocation();
    }

    /**
     * The positive button opens the system location source settings; the negative button only
     * closes the dialog.
     */
    private void showLocationPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("权限缺失")
                .setMessage("定位权限未授权,可能会造成某些功能无法使用，请点击 设置->权限,勾选定位权限")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Permission goes through GCPermission. On denial the selected place is cleared and the
     * default label shown, so a later commit sends coordinates 0,0.
     */
    private void requestLocationPermission() {
        GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean b) {
                if (b) {
                    startLocationUpdates();
                } else {
                    selectedLocation = null;
                    mWritePlace.setText(getString(R.string.dynamic_loacation_default));
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Opens the share sheet for the published post. Both outcomes close the screen, but only
     * success posts message 116 with the op id, the same message sent when no share was requested.
     */
    private void showShareDialog(int opId, String shareContent) {
        new ShareManage().shareMessage(this, 2, 18, opId,
                shareContent, new ShareManageAbstr() {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        finish();
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                        EventBus.getDefault()
                                .post(new EventBusMessage(116, opId));
                        finish();
                    }
                });
    }

    /**
     * Leaves at once when nothing would be lost, using the same emptiness rule as
     * updateSubmitAlpha; otherwise it asks first. The dialog is shown only when it is not already
     * visible, so repeated back presses do not stack dialogs.
     */
    private void confirmExit() {
        String content = getContentText();
        if (themeModel != null) {
            if (TextUtils.isEmpty(content)) {
                finish();
                return;
            }
        } else {
            if (TextUtils.isEmpty(content) && mediaItems.size() <= 0) {
                finish();
                return;
            }
        }
        if (cancelDialog == null) {
            cancelDialog = new DialogManage().showTwoButtonDialog(this,
                    getString(R.string.dynamics_push_cancel),
                    getString(R.string.sure),
                    getString(R.string.cancel),
                    new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onSecondClick() {
                            cancelDialog.dismiss();
                        }

                        @Override
                        public void onFirstClick() {
                            finish();
                        }
                    });
        }
        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    /**
     * The first choice starts another instance of this activity; the second opens the camera
     * screen with the is_from_dynamic_home flag set.
     */
    private void showPhotoSourceDialog() {
        new DialogManage().showPublishChooseDialog(this,
                new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onFirstClick() {
                        ActivityUtil.startActivity(DynamicPulishActivity.this, DynamicPulishActivity.class);
                    }

                    @Override
                    public void onSecondClick() {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_dynamic_home", true);
                        ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this,
                                PhotoCameraActivity.class, bundle);
                    }
                });
    }

    /**
     * Rebuilds the tiles from mediaItems, then adds the add tile and shows the camera button while
     * there are fewer than nine tiles and the first item is not a video. At nine items the button
     * is hidden and no add tile is added. With a single video neither branch runs, so the button
     * keeps its current visibility; the 105/107 event handler hides it beforehand.
     */
    private void refreshImageGrid() {
        try {
            nineImageBeans.clear();
            for (int i = 0; i < mediaItems.size(); i++) {
                NineImageBean b = new NineImageBean(-1, mediaItems.get(i).thumbnailPath, THUMB_SIZE, THUMB_SIZE);
                b.setPhoto(mediaItems.get(i).mediaType == 1);
                b.setMediasItem(mediaItems.get(i));
                nineImageBeans.add(b);
            }
            if (nineImageBeans.size() < 9) {
                if (mediaItems.size() == 0) {
                    addPlaceholderBean();
                    mCameraBtn.setVisibility(View.VISIBLE);
                } else if (mediaItems.size() > 0 && mediaItems.get(0).mediaType != 2) {
                    addPlaceholderBean();
                    mCameraBtn.setVisibility(View.VISIBLE);
                }
            } else {
                mCameraBtn.setVisibility(View.GONE);
            }
            photoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Clears earlier upload results so that a retry after a failure starts clean, then picks the
     * pipeline. A lone video goes to UpLoadVideo with argument 2, any other media goes to UpImage
     * from index 0, and no media commits at once. The showLoading here is ended by dismissLoading
     * in the upload failure branches and in CommitDynamicPost.
     */
    private void startUpload() {
        showLoading();
        imageUrls = new String[9];
        videoUrl = "";
        thumbnailUrl = "";
        videoSize = 0;
        if (mediaItems.size() > 0) {
            if (mediaItems.size() == 1 && mediaItems.get(0).mediaType == 2) {
                uploadVideoTask = new UpLoadVideo().executeOnExecutor(Executors
                                .newCachedThreadPool(),
                        Integer.valueOf(2));
            } else {
                uploadImageTask = new UpImage().executeOnExecutor(Executors
                                .newCachedThreadPool(),
                        Integer.valueOf(0));
            }
        } else {
            commitDynamic();
        }
    }

    /**
     * 获取发布动态的文字
     */
    public String getContentText() {
        // With a topic, the first topic length plus 2 characters are the '#topic#' prefix and are
        // cut off; for example topic 'abc' and text '#abc#hi' gives 'hi'. Text shorter than the
        // prefix is returned whole.
        String content = mWriteContent.getText().toString();
        if (themeModel != null) {
            if (content.length() >= themeModel.getContents().length() + 2) {
                content = content.substring(themeModel.getContents().length() + 2);
            }
        }
        return content;
    }

    /**
     * 富文本处理
     */
    public SpannableStringBuilder buildThemeSpannable(String content, String theme) {
        // Only the range from 0 to len+2 gets the larger size and the colour. For theme 'abc' that
        // styles characters 0 to 4, '#abc#', and leaves the content after it plain.
        int len = theme.length();
        return TextViewUtil.getSizeColorSpannable("#" + theme + "#" + content, 0, len + 2,
                Utils.spToPx(this, 18.0f), ContextCompat.getColor(this, R.color.color_ffccad52));
    }

    /**
     * Shows the settings prompt when both the GPS and the network providers are off, and requests
     * the runtime permission when it is not granted. Location updates start in every branch, and
     * fixes then arrive through the presenter's listener.
     */
    public void checkLocationEnabled() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showLocationPermissionDialog();
            startLocationUpdates();
        } else {
            if (ContextCompat.checkSelfPermission(this, "android" + ".permission"
                    + ".ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                Log.d("kly","没有权限");
                ActivityCompat.requestPermissions(this,
                        new String[]{"android" + ".permission.ACCESS_COARSE_LOCATION"}, REQUEST_LOCATION_PERMISSION);
                startLocationUpdates();
            } else {
                startLocationUpdates();
            }

        }
    }

    protected void initData() {
        // loadIntentData runs first because it fills nineImageBeans, the list the adapter is built
        // on.
        loadIntentData();
        photoAdapter = new PhotoAdapter(this, nineImageBeans);
        mWriteNinelayout.setAdapter(photoAdapter);
    }

    protected void initEvent() {
        mFaceLayout.setWidge(mWriteContent);
        mWriteContent.requestFocus();
        mWriteNinelayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty URL marks the add tile, which opens the picker with the number of free
                // slots; with 3 items that is 6.
                if (TextUtils.isEmpty(nineImageBeans.get(position).getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("publish_dynamic_photo_number", 9 - mediaItems.size());
                    ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this,
                            PhotoCameraActivity.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);
                } else if (nineImageBeans.get(position).isPhoto()) {
                    Bundle bundle = new Bundle();
                    // Photo tiles open the preview with the whole media list as JSON, not just the
                    // tapped item.
                    bundle.putString("images_lists", new Gson().toJson(mediaItems).toString());
                    bundle.putBoolean("images_preview_mode", true);
                    ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this, PhotoPreviewActivity.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);
                } else {
                    Bundle bundle = new Bundle();
                    // Any other tile is played as a video, with the player's choose action
                    // labelled as delete.
                    bundle.putSerializable("video_data", nineImageBeans.get(position).getMediasItem());
                    bundle.putBoolean("video_choose", true);
                    bundle.putString("video_choose_tip", getString(R.string.delete));
                    ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this, VideoPlayActivity2.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);
                }
            }
        });
        mWriteContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text box points the face layout at it and hides the emoji chooser.
                if (hasFocus) {
                    mFaceLayout.setWidge(mWriteContent);
                    mFaceLayout.hideChooseView();
                }
            }
        });
        // beforeTextChanged records where an edit starts and how long the new text is;
        // afterTextChanged uses those values to place the cursor after a topic is dropped.
        textWatcher = new TextWatcher() {
            int changeStart = 0;
            int changeCount = 0;
            boolean needsClear = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeStart = start;
                changeCount = after;
                // An edit that starts inside the prefix, at start below topic length plus 2, while
                // the text is still styled marks the topic for removal. With topic 'abc', typing
                // at position 3 sets needsClear.
                if (themeModel != null && changeStart < themeModel.getContents().length() + 2 && !skipThemeCheck) {
                    if (mWriteContent.getText() instanceof SpannableStringBuilder) {
                        needsClear = true;
                    }
                } else {
                    skipThemeCheck = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it calls setText so its own changes do not
                // re-enter it, and it reattaches at the end.
                mWriteContent.removeTextChangedListener(textWatcher);
                if (needsClear) {
                    ((SpannableStringBuilder) mWriteContent.getText()).clearSpans();
                    mWriteContent.setText(mWriteContent.getText().toString());
                    int startLoc = mWriteContent.getSelectionStart();
                    mWriteContent.setSelection(changeCount + changeStart);
                    themeModel = null;
                    mThemeBtn.setVisibility(View.GONE);
                    needsClear = false;
                }
                updateSubmitAlpha();
                // The counter counts only the text after any prefix; empty text shows 0/1500.
                String numberText = getContentText();
                if (!TextUtils.isEmpty(numberText)) {
                    int numberLen = numberText.length();
                    // Past 1500 characters the counter stops updating and a toast is shown on
                    // every edit. Publishing is then refused until the text is shortened.
                    if (numberLen > 1500) {
                        showToast(getString(R.string.dynamics_push_length_limit), 0);
                    } else {
                        mTotalNumbersTv.setText(String.valueOf(numberLen) + "/1500");
                    }
                } else {
                    mTotalNumbersTv.setText("0/1500");
                }
                mWriteContent.addTextChangedListener(textWatcher);
            }
        };
        mWriteContent.addTextChangedListener(textWatcher);
        mWriteContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Delete pressed with the cursor inside the prefix, or just after it at position
                // topic length plus 2, turns the topic into plain text first. Returning false
                // still lets the box apply the delete. With topic 'abc', position 5 is right after
                // '#abc#'.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (themeModel == null) {
                        return false;
                    }
                    int startLoc = mWriteContent.getSelectionStart();
                    if (startLoc <= themeModel.getContents().length() + 2) {
                        mWriteContent.removeTextChangedListener(textWatcher);
                        if (mWriteContent.getText() instanceof SpannableStringBuilder) {
                            ((SpannableStringBuilder) mWriteContent.getText()).clearSpans();
                        }
                        mWriteContent.setText(mWriteContent.getText().toString());
                        mWriteContent.setSelection(startLoc);
                        themeModel = null;
                        mThemeBtn.setVisibility(View.GONE);
                        mWriteContent.addTextChangedListener(textWatcher);
                    }
                }
                return false;
            }
        });
    }

    protected void initView() {
        // The publish text starts at half opacity; the updateSubmitAlpha call in loadIntentData
        // then sets the real state.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.dynamics_push_ti));
        mTitleText1.setVisibility(View.VISIBLE);
        mTitleText1.setText(getString(R.string.dynamics_push));
        mTitleText1.setAlpha(0.5f);
        mThemeBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to UMShareAPI so the share SDK receives the results of the screens
        // it opened.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation path as the title back arrow.
        confirmExit();
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.dynamic_write_place_layout,
            R.id.title_text1, R.id.dynamic_publish_select_img, R.id.dynamic_publish_select_theme,
            R.id.dynamic_publish_share_layout, R.id.talk_edit, R.id.dynamic_publish_close_layout})
    public void onClick(View view) {
        try {
            // One bundle is created for every click, though only the location and image cases use
            // it.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.title_back:
                case R.id.title_name:
                    confirmExit();
                    break;
                case R.id.dynamic_write_place_layout:
                    ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this, LocationActivity.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);
                    break;
                case R.id.dynamic_publish_select_img:
                    bundle.putInt("publish_dynamic_photo_number", 9 - mediaItems.size());
                    ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this, PhotoCameraActivity.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);
                    break;
                case R.id.dynamic_publish_select_theme:
                    ActivityUtil.startActivity(DynamicPulishActivity.this, ThemeActivity.class);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);
                    break;
                case R.id.dynamic_publish_share_layout:
                    // Only flips the flag and its check icon; the flag is read after a successful
                    // publish.
                    shareToMerit = !shareToMerit;
                    if (shareToMerit) {
                        mShareCicle.setImageResource(R.drawable.gx_add_gou2);
                    } else {
                        mShareCicle.setImageResource(R.drawable.gx_add_gou1);
                    }
                    break;
                case R.id.talk_edit:
                    mFaceLayout.setEditClick();
                    break;
                case R.id.title_text1:
                    // Publishing requires a verified real name; otherwise the verification screen
                    // opens and nothing is uploaded.
                    if (!UserTypeUtil.checkRealNameVerified()) {
                        showToast(getString(R.string.no_celebrity));
                        Intent intent = new Intent(DynamicPulishActivity.this, CelebrityActivity.class);
                        startActivity(intent);
                        return;
                    }
                    String content = getContentText();
                    // Text after any prefix must be non-empty even when media is attached; the two
                    // branches differ only in the toast shown.
                    if (themeModel != null) {
                        if (TextUtils.isEmpty(content)) {
                            showToast(this.getString(R.string.dynamics_push_not_null), 0);
                            break;
                        }
                    } else {
                        if (TextUtils.isEmpty(content)) {
                            showToast(this.getString(R.string.dynamics_push_null), 0);
                            break;
                        }
                    }
                    // The same 1500-character limit as the counter and commitDynamic.
                    if (content.length() > 1500) {
                        showToast(getString(R.string.dynamics_push_length_limit), 0);
                        break;
                    }
                    startUpload();
                    break;
                case R.id.dynamic_publish_close_layout:
                    // Flips between 0 and 1, starting from 1.
                    publishFlag = publishFlag == 0 ? 1 : 0;
                    mPublishCloseTag.setImageResource(publishFlag != 0 ? R.drawable.gx_add_gou1 : R.drawable.gx_add_gou2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before the init methods, which all touch bound views.
        // initData runs before initEvent so a topic from the extras is written before the text
        // watcher exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_publish);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Unbinding nulls the views before the tasks are cancelled; the task callbacks check
     * mWriteContent for null so a late result does not touch released views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (locationPresenter != null)
            locationPresenter.destroyLocation();
        if (uploadImageTask != null) {
            uploadImageTask.cancel(true);
            uploadImageTask = null;
        }
        if (uploadVideoTask != null) {
            uploadVideoTask.cancel(true);
            uploadVideoTask = null;
        }
        if (commitTask != null) {
            commitTask.cancel(true);
            commitTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // 109 replaces the whole media list with the given list.
            if (109 == eventBusMessage.getType()) {
                mediaItems.clear();
                List<MediasItem> mediasItems = (List<MediasItem>) eventBusMessage.getContent();
                mediaItems.addAll(mediasItems);
                refreshImageGrid();
                updateSubmitAlpha();
            } else if (111 == eventBusMessage.getType()) {
                PoiItem locationItem = (PoiItem) eventBusMessage.getContent();
                if (locationItem == null) {
                    selectedLocation = null;
                    mWritePlace.setText(getString(R.string.dynamic_loacation_default));
                } else {
                    mWritePlace.setText(locationItem.getTitle());
                    if (selectedLocation == null) {
                        selectedLocation = new AMapLocation("");
                    }
                    // Reusing an existing selectedLocation keeps its other fields, such as the
                    // city from an earlier fix, which getLocationText then puts in front of this
                    // POI name.
                    selectedLocation.setLatitude(locationItem.getLatLonPoint().getLatitude());
                    selectedLocation.setLongitude(locationItem.getLatLonPoint().getLongitude());
                    selectedLocation.setPoiName(locationItem.getTitle());
                    selectedLocation.setAddress(locationItem.getTitle());
                    selectedLocation.setDistrict(locationItem.getAdName());
                }
            } else if (112 == eventBusMessage.getType()) {
                // 112 is a chosen topic. The flag stops the watcher from removing the prefix
                // written next, and the text already in the box is trimmed and placed after it.
                skipThemeCheck = true;
                themeModel = (ThemeModel) eventBusMessage.getContent();
                String content = mWriteContent.getText().toString().trim();
                SpannableStringBuilder contentWithTopics = buildThemeSpannable("" + content, themeModel.getContents());
                mWriteContent.setText(contentWithTopics);
                mWriteContent.setSelection(contentWithTopics.length());
                mThemeBtn.setVisibility(View.GONE);
                updateSubmitAlpha();
            } else if (105 == eventBusMessage.getType() ||
                    107 == eventBusMessage.getType()) {
                MediasItem mediasItem = (MediasItem) eventBusMessage.getContent();
                if (mediasItem != null) {
                    mediaItems.clear();
                    mediaItems.add(mediasItem);
                    mCameraBtn.setVisibility(View.GONE);
                }
                refreshImageGrid();
                updateSubmitAlpha();
            } else if (104 == eventBusMessage.getType() ||
                    106 == eventBusMessage.getType()) {
                List<MediasItem> mediasItems = (List<MediasItem>) eventBusMessage.getContent();
                if (mediasItems != null && mediasItems.size() > 0) {
                    for (int i = 0; i < mediaItems.size(); i++) {
                        if (mediaItems.get(i).getMediaType() == 2) {
                            mediaItems.clear();
                            break;
                        }
                    }
                }
                int maxLimit = 9 - mediaItems.size();
                for (int i = 0; i < mediasItems.size() && i < maxLimit; i++) {
                    mediaItems.add(mediasItems.get(i));
                }
                refreshImageGrid();
                updateSubmitAlpha();

            } else if (110 == eventBusMessage.getType()) {
                mediaItems.clear();
                MediasItem mediasItem = (MediasItem) eventBusMessage.getContent();
                refreshImageGrid();
                updateSubmitAlpha();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uploads one media item per task and starts the task for the next index from onPostExecute,
     * so items upload strictly in order and the first failure stops the chain. On success the
     * returned URL goes into imageUrls at the item's index, or into videoUrl for a video item.
     */
    private class UpImage extends AsyncTask<Integer, String, String> {
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            try {
                // Each item is decoded and saved again as a JPEG at quality 80 in a temp file
                // named by the current milliseconds, and those bytes are uploaded.
                String fileName = PathUtil.getTempDir() + System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = BitmapFactory.decodeFile(mediaItems.get(integers[0]).mediaPath);
                FileOutputStream fileOutputStream = new FileOutputStream(fileName);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

                byte[] bytes = Utils.readFileBytes(fileName);

                String fileType = FileUtil.getImageExtension(fileName);
                // The same upload endpoint UpLoadVideo uses, with the file type taken from the
                // temp file's extension.
                String url = Config.APP_DOMAIN + "?t=15&id=" + MainApplication.processName + "&f=" + fileType;
                String json = Http.httpImgUrlConnection(url, bytes, false);
                // The reply is JSON with succeed and msg; msg holds the URL on success and the
                // error text on failure.
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean status = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (status) {
                        if (mediaItems.get(integers[0]).mediaType == 2) {
                            videoUrl = msg;
                            videoSize = Integer.parseInt(mediaItems.get(integers[0]).size);
                        } else {
                            imageUrls[integers[0]] = msg;
                        }
                        // '10001-<index>' carries the index back to onPostExecute. 10002, 10003
                        // and 10004 mean the server refused, the reply was empty, or an exception
                        // was thrown; each sets errorMessage.
                        return "10001-" + integers[0];
                    } else {
                        errorMessage = msg;
                        return "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                errorMessage = getString(R.string.net_work_error);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            try {
                // A null view means the activity was destroyed and unbound, so nothing more is
                // done.
                if (mWriteContent == null) {
                    return;
                }
                if (json.contains("10001")) {
                    // Reads the index after the last '-': '10001-3' gives 3. With 5 items lastPos
                    // is 4, so index 4 uploads next, and finishing index 4 commits the post.
                    String position = json.substring(json.lastIndexOf("-") + 1, json.length());
                    int newPos = Integer.parseInt(position);
                    int lastPos = mediaItems.size() - 1;
                    if (newPos < lastPos) {
                        uploadImageTask = new UpImage().executeOnExecutor(Executors
                                        .newCachedThreadPool(),
                                Integer.valueOf(newPos + 1));
                    } else {
                        commitDynamic();
                    }
                } else {
                    showToast(errorMessage, 0);
                    dismissLoading();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Argument 2 uploads the video file at mediaItems[0]; any other value uploads that item's
     * thumbnail. Files are sent as read from disk, with no re-encoding.
     */
    private class UpLoadVideo extends AsyncTask<Integer, String, String> {
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            try {
                byte[] bytes;
                String type;
                if (integers[0] == 2) {
                    bytes = Utils.readFileBytes(mediaItems.get(0).mediaPath);
                    type = FileUtil.getImageExtension(mediaItems.get(0).mediaPath);
                } else {
                    bytes = Utils.readFileBytes(mediaItems.get(0).thumbnailPath);
                    type = FileUtil.getImageExtension(mediaItems.get(0).thumbnailPath);
                }
                String url = Config.APP_DOMAIN + "?t=15&id=" + MainApplication.processName + "&f=" + type;
                String json = Http.httpImgUrlConnection(url, bytes, false);
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean status = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (status) {
                        if (2 == integers[0]) {
                            videoUrl = msg;
                            videoSize = Integer.parseInt(mediaItems.get(0).size);
                        } else {
                            thumbnailUrl = msg;
                        }
                        return "10001-" + integers[0];
                    } else {
                        errorMessage = msg;
                        return "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // A failure here shows a service-error message, where UpImage shows a network
                // error.
                errorMessage = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            try {
                if (mWriteContent == null) {
                    return;
                }
                if (json.contains("10001")) {
                    String position = json.substring(json.lastIndexOf("-") + 1, json.length());
                    int newPos = Integer.parseInt(position);
                    // the video goes first, then its thumbnail (1), then the post is committed
                    if (newPos != 1) {
                        uploadVideoTask = new UpLoadVideo().executeOnExecutor
                                (Executors.newCachedThreadPool(),
                                        Integer.valueOf(1));
                    } else {
                        commitDynamic();
                    }
                } else {
                    showToast(errorMessage, 0);
                    dismissLoading();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * With no network the task returns null before any request and errorMessage stays empty, so
     * the generic failure toast is shown.
     */
    private class CommitDynamicPost extends AsyncTask<String, String, DtoMeritResult> {
        private String errorMessage = "";

        @Override
        protected DtoMeritResult doInBackground(String... strings) {
            try {
                if (!Common.isNetworkAvailable(DynamicPulishActivity.this)) {
                    return null;
                }
                DataHandle<DtoMeritResult> handle = new DataHandle<DtoMeritResult>(new DtoMeritResult());
                Type type = new TypeToken<DtoMeritResult>() {
                }.getType();
                // A normal post sends the topic and video fields; a share post sends the shared
                // item's type and id and no topic or video fields.
                if (shareItem == null) {
                    handle.appCallPost(AppCallPost.publishDynamic(themeId, themeContent, contentText,
                            selectedLocation.getLongitude(), selectedLocation.getLatitude(), getLocationText(),
                            imageUrls, videoUrl,
                            videoSize, thumbnailUrl, publishFlag), type);
                } else {
                    handle.appCallPost(AppCallPost.publishDynamicByShare(contentText,
                            selectedLocation.getLongitude(), selectedLocation.getLatitude(), getLocationText(),
                            imageUrls, shareItem.getType(), shareItem.getId(), publishFlag), type);
                }
                DtoMeritResult entity = handle.getResult();
                errorMessage = handle.getErrorToast();
                return entity;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult entity) {
            // Loading is dismissed in every outcome. Success shows a toast and then either opens
            // the share sheet or posts message 116 and closes. Any failure shows the server's
            // message when there is one, else the generic error.
            super.onPostExecute(entity);
            try {
                dismissLoading();
                if (entity != null && mWriteContent != null) {
                    if (entity.isStatus()) {
                        showToast(getString(R.string.dynamics_push_succes_for_merit), 0);
                        if (shareToMerit) {
                            showShareDialog(entity.getOpId(), contentText);
                        } else {
                            EventBus.getDefault()
                                    .post(new EventBusMessage(116, entity
                                            .getOpId()));
                            finish();
                        }
                    } else {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            showToast(errorMessage);
                        } else {
                            showToast(getString(R.string.dynamics_push_error), 0);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        showToast(errorMessage);
                    } else {
                        showToast(getString(R.string.dynamics_push_error), 0);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
