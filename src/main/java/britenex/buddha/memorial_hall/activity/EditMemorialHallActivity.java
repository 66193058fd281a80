/*
 * Screen for creating a memorial hall, or for editing one passed in the intent extra "data", for
 * either one deceased person or two. onCreate binds the views, initView resets the two photo slots
 * and the temp image path, and initData fills the form in edit mode or sets defaults in create
 * mode; that order matters, because initData writes photo URLs into slots that initView clears.
 * Every click is routed through onViewClicked. Photos chosen through the upload dialog or returned
 * to onActivityResult are sent by UpImage, which writes the returned URL into the hallImagePaths
 * slot chosen when the upload started. submitHall validates the form, serialises it with Gson and
 * runs CreateHall or UpdateHall, which close the screen and post an EventBus message when the
 * server returns a positive result. onDestroy dismisses the date dialogs and cancels any running
 * task.
 */
package britenex.buddha.memorial_hall.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoMemorialDeadInfoBean;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.BirthdayDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditMemorialHallActivity extends BaseActivity {

    /**
     * Result code for the camera intent started by takePhoto. onActivityResult also reaches the
     * camera branch for album picks, by falling through.
     */
    private static final int REQUEST_CAMERA = 3;
    /**
     * Result code for an album pick. Its branch in onActivityResult saves the image to
     * cameraImagePath and then falls through into the camera branch.
     */
    private static final int REQUEST_ALBUM = 4;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.hall_type_1)
    ImageView hallType1;
    @Bind(R.id.hall_type_2)
    ImageView hallType2;
    @Bind(R.id.death_sex_1)
    ImageView deathSex1;
    @Bind(R.id.death_sex_2)
    ImageView deathSex2;
    @Bind(R.id.birth_time)
    TextView birthTime;
    @Bind(R.id.die_time)
    TextView dieTime;
    @Bind(R.id.linear)
    RelativeLayout linear;
    @Bind(R.id.relationship)
    TextView mRelationship;
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.user_name)
    EditText userName;
    @Bind(R.id.introduction_content)
    EditText introductionContent;
    @Bind(R.id.double_hall_layout)
    LinearLayout doubleHallLayout;
    @Bind(R.id.user_name_2)
    EditText userName2;
    @Bind(R.id.death_sex_3)
    ImageView deathSex3;
    @Bind(R.id.death_sex_4)
    ImageView deathSex4;
    @Bind(R.id.birth_time_2)
    TextView birthTime2;
    @Bind(R.id.die_time_2)
    TextView dieTime2;
    @Bind(R.id.face_image_2)
    ImageView faceImage2;
    @Bind(R.id.upload_img_2)
    TextView uploadImg2;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.image_view)
    ImageView imageView;

    /**
     * Stays null until initEvent runs, either from the delayed post in initData or on the first
     * tap of relationship or pull_down_img.
     */
    private GCCityDialog cityDialog;
    /**
     * Non-null means edit mode. submitHall uses it to choose UpdateHall over CreateHall and to
     * supply the hall id and, for a single hall, the first person's id.
     */
    private DtoMemorialHallBean hallBean;
    /**
     * Created on the first tap of birth_time or birth_time_2 and shared by both fields. Each tap
     * registers a new listener, so the field tapped last receives the confirmed date.
     */
    private BirthdayDialog birthDialog;
    /**
     * Shared by die_time and die_time_2 in the same way that birthDialog is shared by the two
     * birth fields.
     */
    private BirthdayDialog dieDialog;
    /**
     * Holds the path most recently handed to uploadImage.
     */
    private String imagePath = "";
    private String pendingText = "";

    /**
     * Slot 0 holds the first person's photo URL and slot 1 the second's. Values come from the
     * loaded hall or from a successful UpImage. initView fills both slots with "" so that the
     * TextUtils.isEmpty checks in onViewClicked choose the upload dialog rather than the preview
     * when no photo exists.
     */
    private String[] hallImagePaths = new String[2];
    /**
     * Tells UpImage which slot of hallImagePaths to fill. It is read when the upload starts.
     */
    private int selectedIndex;
    /**
     * The face view that will show the next uploaded photo. UpImage copies it, together with
     * selectedIndex, when the task is constructed, so a later tap on the other face does not
     * redirect an upload already under way.
     */
    private ImageView selectedImage;
    /**
     * Keeps only the most recently started upload, which is the one that onDestroy cancels.
     */
    private AsyncTask<String, String, String> upImageTask;
    private MasterImageDialog masterImageDialog;
    /**
     * Set in initView to a fixed file name in the temp directory. It is the camera's output file
     * and also where album picks are re-encoded, so each new picture overwrites the previous one.
     */
    private String cameraImagePath = "";
    private AsyncTask createHallTask;
    private AsyncTask updateHallTask;

    /**
     * Reads the hall passed in the intent and fills the form from it, or sets create-mode defaults
     * when there is none. It then defers building the relationship dialog and attaches the
     * description counter and the scroll handling to the introduction field. It must run after
     * initView, whose slot reset would otherwise erase the photo URLs written here.
     */
    public void initData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extra leaves hallBean null, which selects create mode here and in
                // submitHall.
                hallBean = (DtoMemorialHallBean) intent.getSerializableExtra("data");
            }
            if (hallBean != null) {
                //编辑
                title.setText(getString(R.string.edit_hall));
                // Only typeId 1 is treated as a single hall; any other value takes the two-person
                // branch.
                if (hallBean.getTypeId() == 1) {
                    doubleHallLayout.setVisibility(View.GONE);
                    hallType1.setSelected(true);
                    hallType2.setSelected(false);
                    // When dead1 is null, only the title and the hall-type selection change and
                    // the rest of the form stays blank.
                    if (hallBean.getDead1() != null) {
                        // sex 1 selects deathSex1 and any other value selects deathSex2.
                        // submitHall maps the selection back, so deathSex1 is saved as 1 and
                        // deathSex2 as 0.
                        if (hallBean.getDead1().getSex() == 1) {
                            deathSex1.setSelected(true);
                            deathSex2.setSelected(false);
                        } else {
                            deathSex1.setSelected(false);
                            deathSex2.setSelected(true);
                        }
                        // The second person's sex is given a default here as well, so switching to
                        // the double type later shows a selection.
                        deathSex3.setSelected(true);
                        deathSex4.setSelected(false);
                        userName.setText(hallBean.getDead1().getUserName());
                        birthTime.setText(hallBean.getDead1().getBirthday());
                        dieTime.setText(hallBean.getDead1().getDeadDay());
                        mRelationship.setText(hallBean.getRelationMemo());
                        introductionContent.setText(hallBean.getContents());
                        ImageLoadingManage.setRoundFaceImage(hallBean.getDead1().getPhothoUrl(), faceImage);
                        // The counter shows the content length; for example, 25 stored characters
                        // are formatted into hall_description as 25. If getContents() returns
                        // null, length() throws and the outer catch skips every step after it,
                        // including the text watcher and touch listener.
                        description.setText(String.format(getString(R.string.hall_description),
                                hallBean.getContents().length()));
                        // Keeping the existing URL means submitHall sends it back unchanged unless
                        // a new upload replaces it. It also makes a tap on face_image open the
                        // preview instead of the upload dialog.
                        hallImagePaths[0] = hallBean.getDead1().getPhothoUrl();
                    }
                } else {
                    doubleHallLayout.setVisibility(View.VISIBLE);
                    hallType1.setSelected(false);
                    hallType2.setSelected(true);
                    // Both people must be present. If either is null, neither person's fields are
                    // filled.
                    if (hallBean.getDead1() != null && hallBean.getDead2() != null) {
                        if (hallBean.getDead1().getSex() == 1) {
                            deathSex1.setSelected(true);
                            deathSex2.setSelected(false);
                        } else {
                            deathSex1.setSelected(false);
                            deathSex2.setSelected(true);
                        }
                        if (hallBean.getDead2().getSex() == 1) {
                            deathSex3.setSelected(true);
                            deathSex4.setSelected(false);
                        } else {
                            deathSex3.setSelected(false);
                            deathSex4.setSelected(true);
                        }
                        userName.setText(hallBean.getDead1().getUserName());
                        userName2.setText(hallBean.getDead2().getUserName());
                        birthTime.setText(hallBean.getDead1().getBirthday());
                        birthTime2.setText(hallBean.getDead2().getBirthday());
                        dieTime.setText(hallBean.getDead1().getDeadDay());
                        dieTime2.setText(hallBean.getDead2().getDeadDay());

                        mRelationship.setText(hallBean.getRelationMemo());
                        introductionContent.setText(hallBean.getContents());
                        ImageLoadingManage.setRoundFaceImage(hallBean.getDead1().getPhothoUrl(), faceImage);
                        ImageLoadingManage.setRoundFaceImage(hallBean.getDead2().getPhothoUrl(), faceImage2);
                        description.setText(String.format(getString(R.string.hall_description),
                                hallBean.getContents().length()));
                        hallImagePaths[0] = hallBean.getDead1().getPhothoUrl();
                        hallImagePaths[1] = hallBean.getDead2().getPhothoUrl();
                    }
                }
            } else {
                // Create-mode defaults are a single hall with the first option of each sex pair
                // selected. The date, name and relationship fields stay empty until the user fills
                // them.
                title.setText(getString(R.string.create_hall));
                hallType1.setSelected(true);
                hallType2.setSelected(false);
                deathSex1.setSelected(true);
                deathSex2.setSelected(false);
                deathSex3.setSelected(true);
                deathSex4.setSelected(false);
            }
            // The relationship dialog needs linear's measured height. That height is 0 until
            // layout has run, so building the dialog is deferred by 100 ms. Until then cityDialog
            // is null, and tapping relationship builds it on demand.
            linear.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initEvent();
                }
            }, 100);

            // Keeps the character counter in step with the text. For example, after typing 12
            // characters the description shows hall_description formatted with 12.
            introductionContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    description.setText(String.format(getString(R.string.hall_description),
                            s.length()));
                }
            });
            // Lets the multi-line introduction scroll inside a scrolling parent. Any touch asks
            // the parent not to intercept, ACTION_UP releases that request, and returning false
            // leaves the EditText's own touch handling in place.
            introductionContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            // Any exception is reported through ExCatch, and the screen stays open with whatever
            // had been filled in up to that point.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Resets both photo slots to "" and the description counter to 0, and sets the camera output
     * path. onCreate runs it before initData.
     */
    public void initView() {
        int i = 0;
        while (i < hallImagePaths.length) {
            hallImagePaths[i] = "";
            i++;
        }
        description.setText(String.format(getString(R.string.hall_description), 0));
        cameraImagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
    }

    /**
     * Builds the relationship dialog, handing it a height equal to linear's measured height plus
     * the status bar height; with linear at 120 px and a 60 px status bar, that is 180. The
     * callback writes the chosen relationship into mRelationship, which submitHall requires to be
     * non-empty.
     */
    private void initEvent() {
        int r = Common.getStatusBarHeight(this);
        int height = linear.getHeight() + r;
        cityDialog = new DialogManage().showRelationshipDialog(this, height, new DialogManage.OnRelationshipClickListener() {
            @Override
            public void onRelationshipSelected(String type) {
                mRelationship.setText(type);
            }
        });
    }

    /**
     * Ignores every result other than RESULT_OK, including a cancelled camera or album screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                // An album result without data has nothing to save, so nothing is uploaded.
                if (data == null) {
                    return;
                }
                try {
                    // Re-encodes the picked image as a JPEG at cameraImagePath. If this fails, the
                    // error is reported and no upload starts.
                    BitmapUtil.saveUriAsJpeg(this, data.getData(), cameraImagePath, 30);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                    return;
                }
                // the picked picture now lies at the camera path and is uploaded like a photo
            case REQUEST_CAMERA:
                try {
                    // When no file exists at the path, for instance because the camera wrote
                    // nothing, the method returns without a message.
                    File file = new File(cameraImagePath);
                    if (!file.exists()) {
                        return;
                    }
                    // The picture is decoded and written back to the same path before it is
                    // uploaded.
                    Bitmap bitmap = BitmapFactory.decodeFile(cameraImagePath);
                    ChatUtil.saveBitmap(bitmap, cameraImagePath);
                    //上传图片
                    if (Common.isNetworkAvailable(this)) {
                        upImageTask = new UpImage().executeOnExecutor(
                                Executors.newCachedThreadPool(), cameraImagePath);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the system camera with cameraImagePath as its output file, obtained through
     * Utils.getFileUri. The result comes back to onActivityResult as REQUEST_CAMERA. When external
     * storage is not mounted, only a toast is shown.
     */
    private void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isSdCardMounted()) {
                File file = new File(cameraImagePath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(this, file));
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Toast t = Toast.makeText(this, getString(R.string.not_found_sdcard)
                        , Toast.LENGTH_LONG);
                t.show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts, so read-only or missing storage returns false. An
     * exception while reading the state is reported and also returns false.
     */
    public static boolean isSdCardMounted() {
        try {
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView
        // and initData, which both use the bound fields.
        setContentView(R.layout.activity_edit_memorial_hall);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Dismisses the date dialogs and cancels every running task. A cancelled AsyncTask does not
     * run onPostExecute, so no toast, finish or slot update happens after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (birthDialog != null) {
            birthDialog.dismissCancel();
            birthDialog = null;
        }
        if (dieDialog != null) {
            dieDialog.dismissCancel();
            dieDialog = null;
        }
        if (upImageTask != null) {
            upImageTask.cancel(true);
            upImageTask = null;
        }
        if (createHallTask != null) {
            createHallTask.cancel(true);
            createHallTask = null;
        }
        if (updateHallTask != null) {
            updateHallTask.cancel(true);
            updateHallTask = null;
        }
    }

    /**
     * Handles every listed id in one switch. The binder attaches a listener to each of these
     * views, and an id without a case does nothing.
     */
    @OnClick({R.id.birth_time, R.id.die_time, R.id.return_image, R.id.upload_img,
            R.id.pull_down_img, R.id.relationship, R.id.birth_time_2, R.id.die_time_2,
            R.id.face_image, R.id.face_image_2, R.id.upload_img_2, R.id.submit,
            R.id.hall_type_1, R.id.hall_type_2, R.id.death_sex_1, R.id.death_sex_2,
            R.id.death_sex_3, R.id.death_sex_4,
            R.id.hall_type_tv_1, R.id.hall_type_tv_2, R.id.death_sex_tv_1, R.id.death_sex_tv_2,
            R.id.death_sex_tv_3, R.id.death_sex_tv_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            // The dialog is built on the first tap with "1990-01-01" passed in and is reused
            // afterwards. The listener is set after show() and replaced on each tap, which matters
            // because birth_time_2 uses the same dialog.
            case R.id.birth_time:
                if (birthDialog == null) {
                    birthDialog = new BirthdayDialog(this, "1990-01-01");
                }
                birthDialog.show();
                birthDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        try {
                            String birth = birthDialog.getBirth();
                            birthTime.setText(birth);

                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }

                    }

                    @Override
                    public void onNoClick() {

                    }
                });
                break;
            // Works like birth_time but with dieDialog, which it shares with die_time_2. The
            // confirmed date goes to the field whose tap registered the current listener.
            case R.id.die_time:
                if (dieDialog == null) {
                    dieDialog = new BirthdayDialog(this, "1990-01-01");
                }
                dieDialog.show();
                dieDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        try {
                            String time = dieDialog.getBirth();
                            dieTime.setText(time);
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }

                    @Override
                    public void onNoClick() {

                    }
                });
                break;
            // Reuses birthDialog, so a date chosen here becomes the dialog's state for the next
            // tap on birth_time as well.
            case R.id.birth_time_2:
                if (birthDialog == null) {
                    birthDialog = new BirthdayDialog(this, "1990-01-01");
                }
                birthDialog.show();
                birthDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        try {
                            String birth = birthDialog.getBirth();
                            birthTime2.setText(birth);
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }

                    }

                    @Override
                    public void onNoClick() {

                    }
                });
                break;
            // Reuses dieDialog, which it shares with die_time in the same way.
            case R.id.die_time_2:
                if (dieDialog == null) {
                    dieDialog = new BirthdayDialog(this, "1990-01-01");
                }
                dieDialog.show();
                dieDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        try {
                            String time = dieDialog.getBirth();
                            dieTime2.setText(time);
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }

                    @Override
                    public void onNoClick() {

                    }
                });
                break;
            case R.id.pull_down_img:
            case R.id.relationship:
                // cityDialog is normally built by the delayed initEvent. A tap before then builds
                // it here.
                if (cityDialog == null) {
                    initEvent();
                }
                cityDialog.show();
                break;
            // The upload buttons always open the source chooser and mark which slot and face view
            // the next upload fills, even when a photo already exists.
            case R.id.upload_img:
                selectedImage = faceImage;
                selectedIndex = 0;
                showUploadDialog();
                break;
            case R.id.upload_img_2:
                selectedImage = faceImage2;
                selectedIndex = 1;
                showUploadDialog();
                break;
            // When slot 0 already holds a URL the tap opens a preview; otherwise it opens the
            // upload chooser. In edit mode with a saved photo, the first tap therefore shows the
            // preview.
            case R.id.face_image:
                selectedImage = faceImage;
                selectedIndex = 0;
                if (!TextUtils.isEmpty(hallImagePaths[0])) {
                    showPicDialog(selectedIndex);
                } else {
                    showUploadDialog();
                }
                break;
            case R.id.face_image_2:
                selectedImage = faceImage2;
                selectedIndex = 1;
                if (!TextUtils.isEmpty(hallImagePaths[1])) {
                    showPicDialog(selectedIndex);
                } else {
                    showUploadDialog();
                }
                break;
            case R.id.submit:
                submitHall();
                break;
            // Hiding doubleHallLayout does not clear the second person's fields. submitHall
            // ignores them whenever hallType1 is selected.
            case R.id.hall_type_1:
            case R.id.hall_type_tv_1:
                hallType1.setSelected(true);
                hallType2.setSelected(false);
                doubleHallLayout.setVisibility(View.GONE);
                break;
            case R.id.hall_type_2:
            case R.id.hall_type_tv_2:
                hallType1.setSelected(false);
                hallType2.setSelected(true);
                doubleHallLayout.setVisibility(View.VISIBLE);
                break;
            // Each sex pair is kept mutually exclusive: 1 and 2 belong to the first person, 3 and
            // 4 to the second. The images and their labels share cases.
            case R.id.death_sex_1:
            case R.id.death_sex_tv_1:
                deathSex1.setSelected(true);
                deathSex2.setSelected(false);
                break;
            case R.id.death_sex_2:
            case R.id.death_sex_tv_2:
                deathSex1.setSelected(false);
                deathSex2.setSelected(true);
                break;
            case R.id.death_sex_3:
            case R.id.death_sex_tv_3:
                deathSex3.setSelected(true);
                deathSex4.setSelected(false);
                break;
            case R.id.death_sex_4:
            case R.id.death_sex_tv_4:
                deathSex3.setSelected(false);
                deathSex4.setSelected(true);
                break;
        }
    }

    /**
     * Has four branches, edit or create times single or double. Each branch checks the fields in a
     * fixed order, stops at the first empty or invalid one with a toast, fills the DTOs,
     * serialises them with Gson and starts the matching task. An exception anywhere, such as a
     * date that does not parse, is reported and nothing is sent.
     */
    private void submitHall() {
        try {
            DtoMemorialHallBean dto = new DtoMemorialHallBean();
            DtoMemorialDeadInfoBean bean1 = new DtoMemorialDeadInfoBean();
            DtoMemorialDeadInfoBean bean2 = new DtoMemorialDeadInfoBean();
            if (hallBean != null) {
                // The selected hall-type image decides the type, not the type of the loaded hall,
                // so an edit can switch between one and two people.
                if (hallType1.isSelected()) {
                    dto.setTypeId(1);
                    if (TextUtils.isEmpty(userName.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setUserName(userName.getText().toString());
                    }
                    if (TextUtils.isEmpty(birthTime.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setBirthday(birthTime.getText().toString());
                    }
                    if (TextUtils.isEmpty(dieTime.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // A death date containing "不详" skips the year comparison.
                        if (dieTime.getText().toString().contains("不详")) {
                            bean1.setDeadDay(dieTime.getText().toString());
                        } else {
                            // Only the part before the first "-" is compared. For example, birth
                            // "1990-05-01" and death "1989-12-31" give 1989 < 1990 and are
                            // rejected, while two dates in the same year always pass. A first part
                            // that is not a number throws, and the outer catch stops the submit.
                            int dieYear = Integer.valueOf(dieTime.getText().toString().split("-")[0]);
                            int birthYear = Integer.valueOf(birthTime.getText().toString().split("-")[0]);
                            if (dieYear >= birthYear) {
                                bean1.setDeadDay(dieTime.getText().toString());
                            } else {
                                Toast.makeText(EditMemorialHallActivity.this,
                                        "逝世时间不能小于出生时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                    }
                    // The URL is "" when no photo was loaded or uploaded for this slot.
                    bean1.setPhothoUrl(hallImagePaths[0]);

                    if (TextUtils.isEmpty(mRelationship.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        dto.setRelationMemo(mRelationship.getText().toString());
                    }
                    // The selection is mapped back to the stored code: deathSex1 becomes 1 and
                    // anything else 0.
                    if (deathSex1.isSelected()) {
                        bean1.setSex(1);
                    } else {
                        bean1.setSex(0);
                    }
                    bean1.setContents("");
                    // Reusing the loaded first person's id ties the edited data to that record. If
                    // hallBean.getDead1() is null this throws, and the outer catch stops the
                    // submit.
                    bean1.setId(hallBean.getDead1().getId());
                    dto.setContents(introductionContent.getText().toString());
                    // The remaining hall fields are sent as empty strings, the create time as the
                    // current time and the class id as the fixed value 100.
                    dto.setHallName("");
                    dto.setBgUrl("");
                    dto.setCreateTime(TimeUtil.getCurrentTime());
                    dto.setLeftContent("");
                    dto.setMobile("");
                    dto.setRightContent("");
                    dto.setSoundUrl("");
                    dto.setTopContent("");
                    dto.setUserName("");
                    dto.setClassId(100);
                    dto.setDead1(bean1);
                    // The whole DTO, including the nested dead1, becomes the JSON string passed to
                    // the update request.
                    Gson gson = new Gson();
                    String content = gson.toJson(dto);
                    // UpdateHall takes Object parameters because it needs the hall id and the JSON
                    // together, in that order.
                    updateHallTask = new UpdateHall().executeOnExecutor(Executors.newCachedThreadPool(),
                            hallBean.getId(), content);
                } else {
                    // In the double branch the two names are checked first, then the first
                    // person's dates, then the second person's.
                    dto.setTypeId(2);
                    if (TextUtils.isEmpty(userName.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setUserName(userName.getText().toString());
                    }
                    if (TextUtils.isEmpty(userName2.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean2.setUserName(userName2.getText().toString());
                    }
                    if (TextUtils.isEmpty(birthTime.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setBirthday(birthTime.getText().toString());
                    }
                    if (TextUtils.isEmpty(dieTime.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setDeadDay(dieTime.getText().toString());
                    }
                    if (TextUtils.isEmpty(birthTime2.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean2.setBirthday(birthTime2.getText().toString());
                    }
                    if (TextUtils.isEmpty(dieTime2.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (dieTime2.getText().toString().contains("不详")) {
                        bean2.setDeadDay(dieTime2.getText().toString());
                    } else {
                        int dieYear = Integer.valueOf(dieTime2.getText().toString().split("-")[0]);
                        int birthYear = Integer.valueOf(birthTime2.getText().toString().split("-")[0]);
                        if (dieYear >= birthYear) {
                            bean2.setDeadDay(dieTime2.getText().toString());
                        } else {
                            Toast.makeText(EditMemorialHallActivity.this,
                                    "逝世时间不能小于出生时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Both slots are sent, and either may be "" when no photo exists for that
                    // person.
                    bean1.setPhothoUrl(hallImagePaths[0]);
                    bean2.setPhothoUrl(hallImagePaths[1]);
                    if (TextUtils.isEmpty(mRelationship.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        dto.setRelationMemo(mRelationship.getText().toString());
                    }
                    if (deathSex1.isSelected()) {
                        bean1.setSex(1);
                    } else {
                        bean1.setSex(0);
                    }
                    bean1.setContents("");
                    dto.setDead1(bean1);
                    // The second person's sex uses the deathSex3 and deathSex4 pair, with
                    // deathSex3 mapped to 1.
                    if (deathSex3.isSelected()) {
                        bean2.setSex(1);
                    } else {
                        bean2.setSex(0);
                    }
                    bean2.setContents("");
                    dto.setDead2(bean2);
                    dto.setContents(introductionContent.getText().toString());
                    dto.setHallName("");
                    dto.setBgUrl("");
                    dto.setCreateTime(TimeUtil.getCurrentTime());
                    dto.setLeftContent("");
                    dto.setMobile("");
                    dto.setRightContent("");
                    dto.setSoundUrl("");
                    dto.setTopContent("");
                    dto.setUserName("");
                    dto.setClassId(100);
                    Gson gson = new Gson();
                    String content = gson.toJson(dto);
                    // The JSON goes to the server together with the loaded hall's id.
                    updateHallTask = new UpdateHall().executeOnExecutor(Executors.newCachedThreadPool(),
                            hallBean.getId(), content);
                }
            } else {
                // Create mode uses the same checks as edit mode but sends no ids. CreateHall
                // receives only the JSON.
                if (hallType1.isSelected()) {
                    dto.setTypeId(1);
                    if (TextUtils.isEmpty(userName.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setUserName(userName.getText().toString());
                    }
                    if (TextUtils.isEmpty(birthTime.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setBirthday(birthTime.getText().toString());
                    }
                    if (TextUtils.isEmpty(dieTime.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (dieTime.getText().toString().contains("不详")) {
                            bean1.setDeadDay(dieTime.getText().toString());
                        } else {
                            int dieYear = Integer.valueOf(dieTime.getText().toString().split("-")[0]);
                            int birthYear = Integer.valueOf(birthTime.getText().toString().split("-")[0]);
                            if (dieYear >= birthYear) {
                                bean1.setDeadDay(dieTime.getText().toString());
                            } else {
                                Toast.makeText(EditMemorialHallActivity.this,
                                        "逝世时间不能小于出生时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    bean1.setPhothoUrl(hallImagePaths[0]);

                    if (TextUtils.isEmpty(mRelationship.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        dto.setRelationMemo(mRelationship.getText().toString());
                    }
                    if (deathSex1.isSelected()) {
                        bean1.setSex(1);
                    } else {
                        bean1.setSex(0);
                    }
                    bean1.setContents("");
                    dto.setContents(introductionContent.getText().toString());
                    dto.setHallName("");
                    dto.setBgUrl("");
                    dto.setCreateTime(TimeUtil.getCurrentTime());
                    dto.setLeftContent("");
                    dto.setMobile("");
                    dto.setRightContent("");
                    dto.setSoundUrl("");
                    dto.setTopContent("");
                    dto.setUserName("");
                    dto.setClassId(100);
                    dto.setDead1(bean1);
                    Gson gson = new Gson();
                    String content = gson.toJson(dto);
                    // createHallTask keeps the reference so that onDestroy can cancel the request.
                    createHallTask = new CreateHall().executeOnExecutor(Executors.newCachedThreadPool(), content);
                } else {
                    dto.setTypeId(2);
                    if (TextUtils.isEmpty(userName.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setUserName(userName.getText().toString());
                    }
                    if (TextUtils.isEmpty(userName2.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean2.setUserName(userName2.getText().toString());
                    }
                    if (TextUtils.isEmpty(birthTime.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean1.setBirthday(birthTime.getText().toString());
                    }
                    if (TextUtils.isEmpty(dieTime.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (dieTime.getText().toString().contains("不详")) {
                        bean1.setDeadDay(dieTime.getText().toString());
                    } else {
                        int dieYear = Integer.valueOf(dieTime.getText().toString().split("-")[0]);
                        int birthYear = Integer.valueOf(birthTime.getText().toString().split("-")[0]);
                        if (dieYear >= birthYear) {
                            bean1.setDeadDay(dieTime.getText().toString());
                        } else {
                            Toast.makeText(EditMemorialHallActivity.this,
                                    "逝世时间不能小于出生时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(birthTime2.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        bean2.setBirthday(birthTime2.getText().toString());
                    }
                    if (TextUtils.isEmpty(dieTime2.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (dieTime2.getText().toString().contains("不详")) {
                        bean2.setDeadDay(dieTime2.getText().toString());
                    } else {
                        int dieYear = Integer.valueOf(dieTime2.getText().toString().split("-")[0]);
                        int birthYear = Integer.valueOf(birthTime2.getText().toString().split("-")[0]);
                        if (dieYear >= birthYear) {
                            bean2.setDeadDay(dieTime2.getText().toString());
                        } else {
                            Toast.makeText(EditMemorialHallActivity.this,
                                    "逝世时间不能小于出生时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    bean1.setPhothoUrl(hallImagePaths[0]);
                    bean2.setPhothoUrl(hallImagePaths[1]);
                    if (TextUtils.isEmpty(mRelationship.getText().toString())) {
                        Toast.makeText(EditMemorialHallActivity.this,
                                getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        dto.setRelationMemo(mRelationship.getText().toString());
                    }
                    if (deathSex1.isSelected()) {
                        bean1.setSex(1);
                    } else {
                        bean1.setSex(0);
                    }
                    bean1.setContents("");
                    dto.setDead1(bean1);
                    if (deathSex3.isSelected()) {
                        bean2.setSex(1);
                    } else {
                        bean2.setSex(0);
                    }
                    bean2.setContents("");
                    dto.setDead2(bean2);
                    dto.setContents(introductionContent.getText().toString());
                    dto.setHallName("");
                    dto.setBgUrl("");
                    dto.setCreateTime(TimeUtil.getCurrentTime());
                    dto.setLeftContent("");
                    dto.setMobile("");
                    dto.setRightContent("");
                    dto.setSoundUrl("");
                    dto.setTopContent("");
                    dto.setUserName("");
                    dto.setClassId(100);
                    Gson gson = new Gson();
                    String content = gson.toJson(dto);
                    // Like the single-hall create, this passes only the JSON string.
                    createHallTask = new CreateHall().executeOnExecutor(Executors.newCachedThreadPool(), content);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Uploads one image file and stores the returned URL in the slot chosen at creation. The
     * string codes only pass status to onPostExecute: 10001 is success, 10002 is a server refusal
     * with its message, 10003 is an empty reply, and 10004 is an exception.
     */
    class UpImage extends AsyncTask<String, String, String> {
        String message = "";//返回的错误信息
        /**
         * Field initialisers run in the constructor on the main thread, so index and image capture
         * the current selection once. Later taps cannot change where this upload lands.
         */
        private final int index = selectedIndex;
        private final ImageView image = selectedImage;
        private String url = "";

        @Override
        protected String doInBackground(String... params) {
            try {

                // Reads the whole image file into memory, and its length is logged for debugging.
                byte[] bit = FileUtil.readFileOrEmpty(params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + bit.length);
                //上传到服务器
                String result = Http.httpImgUrlConnection(Config.APP_DOMAIN
                        + "?t=18&id=" + MainApplication.processName + "&f=" + ".jpg", bit, false);
                LogUtil.getInstance().logDebug("doInBackground", ": " + params[0]);
                if (!TextUtils.isEmpty(result)) {
                    // The reply must be JSON with a boolean "succeed" and a string "msg". A
                    // missing key throws and ends in the 10004 path.
                    JSONObject jsonObject = new JSONObject(result);
                    boolean issuccee = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    // On success msg carries the image URL. On refusal it carries the text shown
                    // in the toast.
                    if (issuccee) {
                        // The slot was chosen when the upload started. It is filled on the main
                        // thread in onPostExecute.
                        url = msg;
                        return "10001";
                    } else {
                        message = msg;
                        return "10002";
                    }

                } else {
                    // An empty reply becomes a generic no-data message for the toast.
                    message = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Any failure while reading, sending or parsing is reported, and the service-error
                // message is shown to the user.
                message = getString(R.string.no_data_error_service);
                return "10004";
            }

        }

        @Override
        protected void onPostExecute(String Result) {
            LogUtil.getInstance().logDebug("onPostExecute", ": " + Result);
            super.onPostExecute(Result);
            try {
                if ("10001".equals(Result)) {
                    //上传成功
                    hallImagePaths[index] = url;
                    // The new photo appears only in the face view captured at construction.
                    ImageLoadingManage.setRoundFaceImage(url, image);
                } else {
                    //显示错误信息
                    Toast.makeText(EditMemorialHallActivity.this,
                            message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * Builds a new chooser dialog on each call. Both the camera and the album option hand the
     * resulting path to uploadImage, so the slot filled is whichever selectedIndex was set before
     * the dialog opened.
     */
    public void showUploadDialog() {//头像上传对话框
        try {
            masterImageDialog = new MasterImageDialog(EditMemorialHallActivity.this);
            masterImageDialog.setOnClickListener(new MasterImageDialog.OnClickListener() {
                @Override
                public void onPhotoClick() {
                    // The camera is started only when the CAMERA and READ_EXTERNAL_STORAGE
                    // permissions are granted. A refusal shows a toast instead.
                    GCPermission.getInstance().checkPermissions(EditMemorialHallActivity.this,
                            new GCPermissionCall() {
                                @Override
                                public void onPermissionResult(boolean allow) {
                                    if (allow) {
                                        //允许,拍摄
                                        GCMedia.getInstance().takeCropPhotoDefault(EditMemorialHallActivity.this,
                                                new GCMediaCall() {
                                                    @Override
                                                    public void onPathSelected(String photoPath) {
                                                        uploadImage(photoPath);
                                                    }
                                                });
                                    } else {
                                        //不允许
                                        showToast(getString(R.string.user_forbid_camera_permission));
                                    }
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

                    // The chooser is dismissed right after the permission request starts, without
                    // waiting for its result.
                    masterImageDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    masterImageDialog.dismiss();
                }

                @Override
                public void onAlbumsClick() {
                    // The album flow skips the permission check and goes straight to the cropping
                    // picker.
                    GCMedia.getInstance().openAlbumForCropDefault(EditMemorialHallActivity.this, new GCMediaCall() {
                        @Override
                        public void onPathSelected(String photoPath) {
                            uploadImage(photoPath);
                        }
                    });
                    masterImageDialog.dismiss();
                }
            });

            masterImageDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Shows the photo in the given slot in a dialog as wide as the screen; on a 1080 px wide
     * display the dialog is 1080 px wide. The image is loaded center-cropped with a rounded-corner
     * transform, and the cancel icon closes the dialog.
     */
    private void showPicDialog(int index) {
        Dialog dialog = new Dialog(EditMemorialHallActivity.this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_memorial_hall_pic, null);
        dialog.setContentView(view);
        ImageView picImage = view.findViewById(R.id.big_pic);
        ImageView cancel = view.findViewById(R.id.cancel);
        Window window = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int ScreenWidth = metrics.widthPixels;
        int dialogWidth = (int) (1.0 * ScreenWidth);

        // A dialog without a window keeps its default width, and the image still loads.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogWidth;
            window.setAttributes(params);
        }
        ImageLoadingManage.loadCenterCrop(EditMemorialHallActivity.this,
                hallImagePaths[index],
                picImage, new GlideRoundTransform(EditMemorialHallActivity.this, 4));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts an upload of the given file on a new cached thread pool. Unlike the onActivityResult
     * path, this does not check the network first. A failed upload shows a toast from UpImage.
     */
    public void uploadImage(String photoPath) {
        imagePath = photoPath;
        upImageTask = new UpImage()
                .executeOnExecutor(Executors.newCachedThreadPool(), photoPath);
    }

    /**
     * Sends the JSON of a new hall and expects an Integer result. A positive value counts as
     * success; null, which comes from an exception, or a value of 0 or less shows the failure
     * toast and keeps the screen open.
     */
    private class CreateHall extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            try {
                DataHandle<Integer> data = new DataHandle<>(0);
                return data.appCallPost(AppCallPost.CreateHall(params[0]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result != null && result > 0) {
                // finish() only schedules the close, so the toast and the EventBus post below
                // still run.
                finish();
                Toast.makeText(EditMemorialHallActivity.this,
                        "创建纪念馆成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(382));
            } else {
                Toast.makeText(EditMemorialHallActivity.this,
                        "创建纪念馆失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the hall id and the JSON of the edited hall. The outcome is handled like CreateHall
     * but with its own success text and EventBus message.
     */
    private class UpdateHall extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                DataHandle<Integer> data = new DataHandle<>(0);
                // The first parameter must be an Integer and the second a String. A different type
                // throws here, returns null and shows the failure toast.
                return data.appCallPost(AppCallPost.UpdateHall((Integer) params[0], (String) params[1]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result != null && result > 0) {
                // On success the screen closes and the EventBus post lets other screens react to
                // the edited hall.
                finish();
                Toast.makeText(EditMemorialHallActivity.this,
                        "修改纪念馆成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(364));
            } else {
                Toast.makeText(EditMemorialHallActivity.this,
                        "修改纪念馆失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
