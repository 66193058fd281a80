/*
 * Lets a user apply as a master, or edit an existing application, through one form. initView fills
 * the fields from the hosting FormDetailActivity's master record when there is one. Tapping an
 * ID-card tile opens a preview or a camera/album choice. onActivityResult saves the photo to one
 * scratch file and uploads it with UpImage, which stores the returned URL in imageUrls for the
 * slot last tapped. The city comes from a wheel dialog built in initEvent. Commit validates every
 * field and both URLs, then runs ModifyMaster or PostForMaster. onDestroyView unbinds the views
 * and cancels these tasks.
 */
package britenex.buddha.answeringQuestions.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.answeringQuestions.FormDetailActivity;
import britenex.buddha.answeringQuestions.MasterEnterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MasterFormFragment extends BaseFragment {

    @Bind(R.id.male_secret_checkbox)
    ImageView maleSecretCheckbox;
    @Bind(R.id.female_secret_checkbox)
    ImageView femaleSecretCheckbox;
    @Bind(R.id.click_select_city)
    TextView clickSelectCity;
    /**
     * Wheel dialog for choosing the temple city, built once in initEvent and shown when
     * clickSelectCity is tapped. It stays null when CityDao.getInstance returns null, and
     * onDestroyView dismisses and clears it.
     */
    private GCDialog cityDialog;
    @Bind(R.id.identity_card_positive_up1)
    ImageView identityCardPositiveUp1;
    @Bind(R.id.identity_card_reverse_up1)
    ImageView identityCardReverseUp1;
    @Bind(R.id.rotating_master_checkbox)
    ImageView rotatingMasterCheckbox;
    @Bind(R.id.common_master_checkbox)
    ImageView commonMasterCheckbox;
    @Bind(R.id.real_name_et)
    EditText realNameEt;
    @Bind(R.id.master_name_et)
    EditText masterNameEt;
    @Bind(R.id.master_temple_et)
    EditText masterTempleEt;
    @Bind(R.id.master_dutuies_et)
    EditText masterDutuiesEt;
    @Bind(R.id.master_number_et)
    EditText masterNumberEt;
    @Bind(R.id.introduce_myself_et)
    EditText introduceMyselfEt;
    @Bind(R.id.join_protocol)
    TextView joinProtocol;
    @Bind(R.id.join_protocol_img)
    ImageView joinProtocolImg;
    @Bind(R.id.status_desc)
    TextView statusDesc;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.delete_img_up)
    ImageView deleteImgUp;
    @Bind(R.id.delete_img_down)
    ImageView deleteImgDown;
    @Bind(R.id.introduce_myself_tv)
    TextView introduceMyselfTv;

    /**
     * uploadTask, postTask and modifyTask hold the running upload, create and modify tasks, kept
     * so onDestroyView can cancel them.
     */
    private AsyncTask uploadTask;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * REQUEST_PICK_IMAGE is declared below.
     */
    private static final int REQUEST_CAPTURE = 3;
    /**
     * One scratch file shared by the camera and gallery paths and set in initData. Each new photo
     * overwrites the previous one before its bytes are read for upload.
     */
    private String imagePath = "";
    private AsyncTask postTask;
    private AsyncTask modifyTask;
    /**
     * Bytes of the latest photo, written in onActivityResult and read by UpImage on a background
     * thread.
     */
    private byte[] imageBytes;
    private static final int REQUEST_PICK_IMAGE = 4;
    /**
     * Slot (0 front, 1 back) and image view of the ID-card tile last tapped. UpImage reads both
     * when its response arrives, so they decide where the returned URL and the preview go.
     */
    private int selectedImageIndex;
    private ImageView selectedImageView;
    /**
     * Server URLs of the two ID-card photos: index 0 for identity_card_positive_up1 and 1 for
     * identity_card_reverse_up1. An empty string marks an empty slot, and submit refuses to
     * proceed until both are non-empty.
     */
    private String[] imageUrls = new String[2];
    /**
     * Existing application from the hosting activity, or null for a new one. On commit, this
     * decides between ModifyMaster and PostForMaster.
     */
    private Master master;
    private Dialog photoDialog;
    private CityDao cityDatabaseHelper;
    /**
     * Selected temple city id. -1 means none chosen, and the submit methods reject any value below
     * 0.
     */
    private int cityId = -1;
    int rotating = 1;//1是轮岗0是普通
    /**
     * Set in onAttach and read in initView, so the fragment must be attached to a
     * FormDetailActivity before its view is created.
     */
    private FormDetailActivity formActivity;

    public MasterFormFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView reads formActivity, so onAttach must already have run. The order initView,
        // initData, initEvent matters: initData later sets the rotating checkboxes on screen
        // from the rotating field, which initView may have loaded from the master.
        View view = inflater.inflate(R.layout.fragment_master_form, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        try {
            // Setting both slots to empty strings first makes the emptiness checks elsewhere work
            // for a new application. A null would not count as empty, since "".equals(null) is
            // false.
            for (int i = 0; i < imageUrls.length; i++) {
                imageUrls[i] = "";
            }
            master=formActivity.masterData;
            cityDatabaseHelper=new CityDao();
            // With an existing record, every field is prefilled and the rotating flag is taken
            // from it. Otherwise only the status row is hidden and the counter watcher attached.
            if (master != null) {
                // The status row and the view beside it are shown only when the record has a
                // non-empty status description.
                if (master.getStatusDesc() != null && !"".equals(master.getStatusDesc())) {
                    statusDesc.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    statusDesc.setText(master.getStatusDesc());
                }else {
                    statusDesc.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                realNameEt.setText(master.getRealName());
                masterNameEt.setText(master.getMasterName());
                masterTempleEt.setText(master.getTemple());
                if (master.getIsRotation() == 1) {
                    rotating = 1;
                    rotatingMasterCheckbox.setSelected(true);
                    commonMasterCheckbox.setSelected(false);
                } else {
                    rotating = 0;
                    rotatingMasterCheckbox.setSelected(false);
                    commonMasterCheckbox.setSelected(true);
                }
                // The displayed place is the parent region's name followed by the city's own name,
                // both looked up through CityDao from the record's temple city id.
                clickSelectCity.setText(cityDatabaseHelper.getCityNameById(cityDatabaseHelper.getParentId(master.getTempleCityId())) + cityDatabaseHelper.getNameById(master.getTempleCityId()));
                // The stored URLs count as uploaded photos, so both delete icons are shown and
                // submit accepts them without a new upload.
                imageUrls[0] = master.getIdCardPicUrl1();
                imageUrls[1] = master.getIdCardPicUrl2();
                ImageLoadingManage.loadImageDefault(getContext(), imageUrls[0], identityCardPositiveUp1);
                ImageLoadingManage.loadImageDefault(getContext(), imageUrls[1], identityCardReverseUp1);
                deleteImgUp.setVisibility(View.VISIBLE);
                deleteImgDown.setVisibility(View.VISIBLE);
                masterNumberEt.setText(master.getMobile());
                introduceMyselfEt.setText(master.getDescription());
                // Seeds the length counter from the saved description; for a 12-character
                // description, the format string receives 12.
                introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself), master.getDescription().length()));
                cityId = master.getTempleCityId();
                // Keeps the counter in step as the user types: each change passes the new text
                // length to the same format string.
                introduceMyselfEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself), s.length()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }else {
                statusDesc.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                introduceMyselfEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself), s.length()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            String stringText = getString(R.string.join_protocol);
            // Passes 6 and the text length to TextViewUtil.getColorSpannable with the accent
            // colour, so the highlighted range starts at index 6 and runs to the end of the
            // string.
            joinProtocol.setText(TextViewUtil.getColorSpannable(stringText, 6, stringText.length(), ContextCompat.getColor(getContext(), R.color.color_ffccad52)));
            introduceMyselfEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While a finger is down on the description box, the parent stops intercepting
                    // touches, so dragging scrolls the box's text instead of the surrounding
                    // layout. ACTION_MASK drops the pointer index bits before the comparison with
                    // ACTION_UP.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false leaves the touch to the EditText's own handling, such as
                    // cursor placement and text scrolling.
                    return false;
                }
            });
        } catch (Exception e) {
            // Any exception ends setup at that step, so the later steps in this block, such as the
            // touch listener, are skipped and the error is only reported.
            ExCatch.catchUpLoad(e);
        }

    }

    public void initData() {
        // Fixes the scratch file that openCamera passes as the capture target and that
        // onActivityResult reads back.
        imagePath = PathUtil.getDownloadImageDir() + "/authentication_image.jpg";
        // The first gender option and the agreement box start selected. The rotating pair mirrors
        // the rotating field: 1 selects the rotating box, and any other value selects the common
        // one.
        maleSecretCheckbox.setSelected(true);
        femaleSecretCheckbox.setSelected(false);
        rotatingMasterCheckbox.setSelected(rotating == 1);
        commonMasterCheckbox.setSelected(rotating != 1);
        joinProtocolImg.setSelected(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker and camera results are dropped here for both request codes.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                try {
                    File file = new File(imagePath);
                    // The camera writes the full image into imagePath through EXTRA_OUTPUT, so the
                    // file, not data, holds the photo. A missing file ends handling without a
                    // message.
                    if (!file.exists()) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    // The decoded bitmap is written back to the same path before its bytes are
                    // read, so imageBytes holds what ChatUtil.saveBitmapToFile produced.
                    ChatUtil.saveBitmapToFile(bitmap, imagePath);
                    imageBytes = Utils.readFileBytes(imagePath);
                    // With no network, the photo is kept locally but not uploaded, and the slot's
                    // URL stays unchanged.
                    if (Common.isNetworkAvailable(getContext())) {
                        uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case REQUEST_PICK_IMAGE:
                // A pick result without data carries no image URI, so it is ignored.
                if (data == null)
                    return;
                try {
                    Uri uri = data.getData();
                    // Converts the picked image into the same scratch JPEG, so both sources then
                    // share the decode, save, read and upload steps.
                    BitmapUtil.saveUriAsJpeg(getContext(), uri, imagePath, 30);
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    ChatUtil.saveBitmapToFile(bitmap, imagePath);
                    imageBytes = Utils.readFileBytes(imagePath);
                    if (Common.isNetworkAvailable(getContext())) {
                        uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

                break;
        }
    }


    /**
     * Uploads imageBytes on a background thread and stores the returned URL in
     * imageUrls[selectedImageIndex]. The result string 10001 means success; every other value,
     * 10002 to 10004, leads to a toast of message in onPostExecute.
     */
    private class UpImage extends AsyncTask<String, String, String> {
        /**
         * Error text set in doInBackground and shown by onPostExecute for any non-success result.
         */
        String message = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                // The upload address is the app domain with fixed query parameters, plus the
                // process name and a .jpg extension.
                String imgUrl = Config.APP_DOMAIN + "?t=11&id=" + MainApplication.processName + "&f=" + ".jpg";
                String result = Http.httpImgUrlConnection(imgUrl, imageBytes, false);
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response must be JSON with a boolean succeed and a string msg. On
                    // success, msg is the image URL; otherwise it is the error text. A missing key
                    // throws and ends in the 10004 result.
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (succeed) {
                        imageUrls[selectedImageIndex] = msg;
                        // Both delete icons are recalculated from the two slots after the update.
                        // The changes are posted because doInBackground does not run on the UI
                        // thread, and views may only be changed there.
                        if (!"".equals(imageUrls[0])) {
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgUp.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgUp.setVisibility(View.GONE);
                                }
                            });
                        }
                        if (!"".equals(imageUrls[1])) {
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgDown.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgDown.setVisibility(View.GONE);
                                }
                            });
                        }
                        return "10001";
                    } else {
                        message = msg;
                        return "10002";
                    }
                } else {
                    // A null response from Http yields the no-data message and the 10003 result.
                    message = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Reached only after an exception, so any parse or network failure ends here with the
            // service error message.
            message = getString(R.string.no_data_error_service);
            return "10004";
        }


        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            try {
                // Hides the loading indicator that onPreExecute showed, whatever the result.
                dismissLoading();
                if ("10001".equals(s)) {
                    // Shows the new URL in the tile that was tapped, using the same index the URL
                    // was stored under.
                    ImageLoadingManage.loadImageDefault(getContext(), imageUrls[selectedImageIndex], selectedImageView);
                } else {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    /**
     * Previews the stored photo for slot index in a dialog as wide as the screen. The factor 1.0
     * leaves the width unchanged, so a 1080-pixel display gives a 1080-pixel dialog. The image is
     * centre-cropped with a corner transform of 4.
     */
    private void showBigPicture(final int index) {
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        View bigView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_big_pic, null);
        dialog.setContentView(bigView);
        ImageView id_bigPic = bigView.findViewById(R.id.big_pic);
        ImageView id_cancel = bigView.findViewById(R.id.cancel);
        Window window = dialog.getWindow();
        int dWidth = 0;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dWidth = dm.widthPixels;
        dWidth = (int) (dWidth * 1.0);
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dWidth;
            window.setAttributes(params);
        }
        ImageLoadingManage.loadCenterCrop(getContext(), imageUrls[index], id_bigPic, new GlideRoundTransform(getContext(), 4));

        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers camera, album or cancel in a bottom-aligned dialog; every option dismisses it after
     * acting.
     */
    public void showImageSourceDialog() {
        try {
            photoDialog = new Dialog(getContext(), R.style.Dialog);
            photoDialog.setContentView(R.layout.dialog_modify_image);
            TextView id_photo = photoDialog.findViewById(R.id.text_photo);
            TextView id_albums = photoDialog.findViewById(R.id.text_albums);
            TextView id_cancel = photoDialog.findViewById(R.id.text_cancel);
            id_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From API 23 the camera needs a runtime grant. When it is missing, this tap
                    // only requests it with request code 1 and does not open the camera.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }
                    photoDialog.dismiss();
                }
            });
            id_albums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The album result returns through onActivityResult under REQUEST_PICK_IMAGE,
                    // with the chosen image's URI in data.
                    startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
                    photoDialog.dismiss();
                }
            });
            id_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
            photoDialog.setCanceledOnTouchOutside(true);
            Window window = photoDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int dWidth = dm.widthPixels;
            // The dialog takes 90 percent of the screen width, so 1080 pixels gives 972.
            dWidth = (int) (dWidth * 0.9);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dWidth;
            window.setAttributes(params);
            photoDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Only the MEDIA_MOUNTED state counts; a read-only mount or any exception returns false.
     */
    public static boolean isSdCardMounted() {
        boolean result = false;
        try {
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                result = true;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return result;
    }

    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isSdCardMounted()) {
                // The capture is written straight to the scratch file through a URI from
                // Utils.getFileUri. Without mounted storage, the user gets a toast and no camera
                // starts.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(getContext(), new File(imagePath)));
                startActivityForResult(intent, REQUEST_CAPTURE);
            } else {
                Toast.makeText(getContext(), getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.male, R.id.male_secret_checkbox, R.id.female, R.id.female_secret_checkbox, R.id.click_select_city,
            R.id.rotating_master, R.id.rotating_master_checkbox, R.id.common_master, R.id.common_master_checkbox,
            R.id.join_protocol_img, R.id.commit, R.id.identity_card_positive_up1, R.id.identity_card_reverse_up1, R.id.delete_img_up, R.id.delete_img_down})
    public void onViewClicked(View view) {
        // Each label and its checkbox share a case, so tapping either selects the option. The
        // gender and master-type pairs are kept mutually exclusive, but only the master type is
        // stored in a field, rotating.
        switch (view.getId()) {
            case R.id.identity_card_positive_up1:
                selectedImageView = identityCardPositiveUp1;
                selectedImageIndex = 0;
                // A tile with a URL opens the preview; an empty one opens the source dialog.
                // selectedImageView and selectedImageIndex are set first either way, so a later
                // upload targets this tile.
                if (!"".equals(imageUrls[0])) {
                    showBigPicture(selectedImageIndex);
                } else {
                    showImageSourceDialog();
                }
                break;
            case R.id.identity_card_reverse_up1:
                selectedImageView = identityCardReverseUp1;
                selectedImageIndex = 1;
                if (!"".equals(imageUrls[1])) {
                    showBigPicture(selectedImageIndex);
                } else {
                    showImageSourceDialog();
                }
                break;
            case R.id.delete_img_up:
                // Emptying the URL restores the placeholder and makes submit demand a new photo
                // for this slot.
                imageUrls[0] = "";
                deleteImgUp.setVisibility(View.GONE);
                identityCardPositiveUp1.setImageResource(R.drawable.icon_addpic_unfocused);
                break;
            case R.id.delete_img_down:
                imageUrls[1] = "";
                deleteImgDown.setVisibility(View.GONE);
                identityCardReverseUp1.setImageResource(R.drawable.icon_addpic_unfocused);
                break;
            case R.id.male:
            case R.id.male_secret_checkbox:
                maleSecretCheckbox.setSelected(true);
                femaleSecretCheckbox.setSelected(false);
                break;
            case R.id.female:
            case R.id.female_secret_checkbox:
                maleSecretCheckbox.setSelected(false);
                femaleSecretCheckbox.setSelected(true);
                break;
            case R.id.rotating_master:
            case R.id.rotating_master_checkbox:
                rotating = 1;
                rotatingMasterCheckbox.setSelected(true);
                commonMasterCheckbox.setSelected(false);
                break;
            case R.id.common_master:
            case R.id.common_master_checkbox:
                rotating = 0;
                commonMasterCheckbox.setSelected(true);
                rotatingMasterCheckbox.setSelected(false);
                break;
            case R.id.click_select_city:
                // cityDialog is null if CityDao.getInstance returned null in initEvent, and
                // tapping then does nothing.
                if (cityDialog != null) {
                    cityDialog.show();
                }
                break;
            case R.id.join_protocol_img:
                // Toggles the agreement box; commit is allowed only while it is selected.
                if (joinProtocolImg.isSelected()) {
                    joinProtocolImg.setSelected(false);
                } else {
                    joinProtocolImg.setSelected(true);
                }
                break;
            case R.id.commit:
                if (joinProtocolImg.isSelected()) {
                    // An existing record is modified; otherwise a new application is posted. Both
                    // run the same checks first.
                    if (master != null) {
                        submitModifyMaster();
                    } else {
                        submitMasterForm();
                    }
                } else {
                    Toast.makeText(getContext(), "请先勾选入驻协议", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with its own toast: names,
     * temple, mobile, introduction, city, then the front and back ID photos. Only emptiness is
     * tested, so a value of spaces passes.
     */
    public void submitModifyMaster() {
        String realName;
        String masterName;
        String temple;
        String mobile;
        String description;
        String idCardPicUrl1;
        String idCardPicUrl2;
        String appointTime = "";
        if (!"".equals(realNameEt.getText().toString())) {
            realName = realNameEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_name), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(masterNameEt.getText().toString())) {
            masterName = masterNameEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_master_name), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(masterTempleEt.getText().toString())) {
            temple = masterTempleEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_master_temple), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(masterNumberEt.getText().toString())) {
            mobile = masterNumberEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_master_number), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(introduceMyselfEt.getText().toString())) {
            description = introduceMyselfEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_myself_introduce), Toast.LENGTH_SHORT).show();
            return;
        }


        if (cityId < 0) {
            Toast.makeText(getContext(), getString(R.string.master_auth_hint6), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(imageUrls[0]))
            idCardPicUrl1 = imageUrls[0];
        else {
            Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_positive), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(imageUrls[1]))
            idCardPicUrl2 = imageUrls[1];
        else {
            Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_reverse), Toast.LENGTH_SHORT).show();
            return;
        }
        // The argument order must match the casts in ModifyMaster.doInBackground. Index 2 is
        // cityId and 11 is rotating, both boxed to Integer, and indexes 4, 9 and 10 are empty
        // strings.
        modifyTask = new ModifyMaster().executeOnExecutor(Executors.newCachedThreadPool(), masterName, temple, cityId, realName, appointTime, description, mobile, idCardPicUrl1, idCardPicUrl2, "", "", rotating);
    }

    /**
     * Runs the same checks in the same order as submitModifyMaster, then starts PostForMaster to
     * create a new application.
     */
    public void submitMasterForm() {
        String realName;
        String masterName;
        String temple;
        String mobile;
        String description;
        String idCardPicUrl1;
        String idCardPicUrl2;
        String appointTime = "";
        if (!"".equals(realNameEt.getText().toString())) {
            realName = realNameEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_name), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(masterNameEt.getText().toString())) {
            masterName = masterNameEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_master_name), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(masterTempleEt.getText().toString())) {
            temple = masterTempleEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_master_temple), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(masterNumberEt.getText().toString())) {
            mobile = masterNumberEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_master_number), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(introduceMyselfEt.getText().toString())) {
            description = introduceMyselfEt.getText().toString();
        } else {
            Toast.makeText(getContext(), getString(R.string.input_myself_introduce), Toast.LENGTH_SHORT).show();
            return;
        }


        if (cityId < 0) {
            Toast.makeText(getContext(), getString(R.string.master_auth_hint6), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(imageUrls[0]))
            idCardPicUrl1 = imageUrls[0];
        else {
            Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_positive), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(imageUrls[1]))
            idCardPicUrl2 = imageUrls[1];
        else {
            Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_reverse), Toast.LENGTH_SHORT).show();
            return;
        }
        postTask = new PostForMaster().executeOnExecutor(Executors.newCachedThreadPool(), masterName, temple, cityId, realName, appointTime, description, mobile, idCardPicUrl1, idCardPicUrl2, "", "", rotating);
    }

    /**
     * Sends a new application and turns the server's integer result into a toast. Any value above
     * 0 counts as success and opens MasterEnterActivity; 0, a negative value or null (after an
     * exception) shows the failure toast.
     */
    private class PostForMaster extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                // Parameters are cast by position, so a value of the wrong type throws
                // ClassCastException, which is reported and ends as null.
                Object[] callPostApp = AppCallPost.PostForMaster((String) params[0], (String) params[1], (Integer) params[2], (String) params[3], (String) params[4], (String) params[5], (String) params[6], (String) params[7], (String) params[8], (String) params[9], (String) params[10], (Integer) params[11]);
                return dataHandle.appCallPost(callPostApp, new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer != null && integer > 0) {
                Toast.makeText(getContext(), "申请成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MasterEnterActivity.class));
            } else {
                Toast.makeText(getContext(), "申请失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as PostForMaster, but calls AppCallPost.ModifyMaster to update the existing
     * record, with its own success and failure toasts.
     */
    private class ModifyMaster extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                Object[] callPostApp = AppCallPost.ModifyMaster((String) params[0], (String) params[1], (Integer) params[2], (String) params[3], (String) params[4], (String) params[5], (String) params[6], (String) params[7], (String) params[8], (String) params[9], (String) params[10], (Integer) params[11]);
                return dataHandle.appCallPost(callPostApp, new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer != null && integer > 0) {
                Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MasterEnterActivity.class));
            } else {
                Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initEvent() {
        // The city dialog is created once here. Each selection updates the shown place and cityId,
        // which the submit checks read.
        CityDao cityDao = CityDao.getInstance(getContext());
        if (cityDao != null) {
            cityDialog = new DialogManage().showCityWheelDialog(getActivity(), cityDao, new DialogManage.OnCityClickListener() {


                @SuppressLint("SetTextI18n")
                @Override
                public void onCitySelected(String provinceName, String cityName, int cityId) {
                    clickSelectCity.setText(provinceName + cityName);
                    // The outer field needs MasterFormFragment.this because the callback's
                    // parameter has the same name.
                    MasterFormFragment.this.cityId = cityId;
                }
            });
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // initView depends on this activity's masterData.
        formActivity = (FormDetailActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the tasks are cancelled, so the views become null here. cancel(true)
        // interrupts the background work, and AsyncTask then calls onCancelled instead of
        // onPostExecute, so the result handlers do not run.
        ButterKnife.unbind(this);
        if (cityDialog != null) {
            cityDialog.dismissCancel();
            cityDialog = null;
        }
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
        if (modifyTask != null) {
            modifyTask.cancel(true);
            modifyTask = null;
        }
    }
}
