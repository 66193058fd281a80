/*
 * Drives a form with a name, a number, a self-introduction, a rotation choice, an agreement tick
 * and two ID card images, and sends it to the server either as a new submission or as a change to
 * an existing record. onAttach keeps the FormDetailActivity; onCreateView binds the views, then
 * runs initView, which pre-fills the form from the activity's householderData when present, and
 * then initData. Photos from the camera or gallery all land in one temporary JPEG at imagePath.
 * onActivityResult reads its bytes, and UpImage uploads them and stores the returned URL in
 * imageUrls at selectedImageIndex. Commit validates the fields and starts Modify when a record was
 * loaded or PostForJushi otherwise, and onDestroyView unbinds the views and cancels any of the
 * three tasks still held.
 */
package britenex.buddha.answeringQuestions.fragment;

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
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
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
import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class HouseholderFormFragment extends BaseFragment {

    /**
     * These fields are filled by the binder in onCreateView and nulled in onDestroyView, so they
     * may be used only while the fragment's view exists.
     */
    @Bind(R.id.male_secret_checkbox) ImageView maleSecretCheckbox;
    @Bind(R.id.female_secret_checkbox) ImageView femaleSecretCheckbox;
    @Bind(R.id.identity_card_positive_up1)
    ImageView identityCardPositiveUp1;
    @Bind(R.id.identity_card_reverse_up1) ImageView identityCardReverseUp1;
    @Bind(R.id.join_protocol_img) ImageView joinProtocolImg;
    @Bind(R.id.join_protocol) TextView joinProtocol;
    @Bind(R.id.rotating_master_checkbox) ImageView rotatingMasterCheckbox;
    @Bind(R.id.rotating_master) TextView rotatingMaster;
    @Bind(R.id.common_master_checkbox) ImageView commonMasterCheckbox;
    @Bind(R.id.female) TextView female;
    @Bind(R.id.common_master) TextView commonMaster;
    @Bind(R.id.real_name_et) EditText realNameEt;
    @Bind(R.id.male) TextView male;
    @Bind(R.id.master_number_et) EditText masterNumberEt;
    @Bind(R.id.introduce_myself_et) EditText introduceMyselfEt;
    @Bind(R.id.commit) TextView commit;
    @Bind(R.id.status_desc) TextView statusDesc;
    @Bind(R.id.view) View view;
    @Bind(R.id.introduce_myself_tv) TextView introduceMyselfTv;
    @Bind(R.id.delete_img_up) ImageView deleteImgUp;
    @Bind(R.id.delete_img_down) ImageView deleteImgDown;
    /**
     * Set in onAttach by casting the host activity, so attaching to any other activity throws
     * ClassCastException; initView reads householderData from it.
     */
    private FormDetailActivity formActivity;


    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED; an exception while
     * querying is reported through ExCatch and yields false.
     */
    public static boolean isSdCardMounted() {
        boolean isMountd = false;
        try {
            isMountd = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return isMountd;
    }

    /**
     * Both codes are matched in onActivityResult, so they must differ from each other.
     */
    private static final int REQUEST_CAMERA = 3;//拍照请求码
    private static final int REQUEST_ALBUM = 4;//相册请求码
    /**
     * Empty until initData points it at a fixed file in the temp directory; camera output, saved
     * gallery picks and the upload all use this one path, so each new photo overwrites the
     * previous one.
     */
    private String imagePath = "";

    /**
     * Asks the camera app to write its picture to imagePath through a URI from Utils.getFileUri,
     * and the result returns to onActivityResult with REQUEST_CAMERA; without mounted external
     * storage it only shows a toast.
     */
    private void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isSdCardMounted()) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(getContext(),new File(imagePath)));
                startActivityForResult(intent, REQUEST_CAMERA);
            } else
                Toast.makeText(getContext(), getString(R.string.not_found_sdcard),
                        Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * 显示大图
     */
    private void showBigPicDialog(int index) {
        // index selects imageUrls[0] or imageUrls[1]; onViewClicked calls this only for a slot
        // whose URL is not empty.
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_big_pic, null);
        dialog.setContentView(view);
        ImageView bigPic = (ImageView) view.findViewById(R.id.big_pic);
        ImageView cancel  = (ImageView) view.findViewById(R.id.cancel);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        //显示宽度为屏幕宽度
        WindowManager.LayoutParams p;
        // The factor 1.0 keeps the full display width, whereas showImageSourceDialog uses 0.9 in
        // the same way.
        int viewWidth = (int) (d.widthPixels * 1.0);
        // getWindow may return null, so the width is applied only when a window exists.
        if (dialogWindow != null) {
            p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = viewWidth; // 宽度
            dialogWindow.setAttributes(p);
        }
        // Loads the stored URL for the chosen slot with center crop and a rounded transform built
        // with 4.
        ImageLoadingManage.loadCenterCrop(getContext(), imageUrls[index], bigPic,
                new GlideRoundTransform(getContext(), 4));
        //消失
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks the name, number, introduction, front image URL and back image URL in that order and
     * stops at the first empty one with its own toast, so at most one message shows per tap. When
     * all are present it starts PostForJushi and keeps the task in postTask.
     */
    public void submitPostForJushi() {
        if (!"".equals(realNameEt.getText().toString())) {
            String realName = realNameEt.getText().toString();
            if (!"".equals(masterNumberEt.getText().toString())) {
                String masterNumber = masterNumberEt.getText().toString();
                if (!"".equals(introduceMyselfEt.getText().toString())) {
                    String introduce = introduceMyselfEt.getText().toString();
                    if (!"".equals(imageUrls[0])) {
                        String imagePositive = imageUrls[0];
                        if (!"".equals(imageUrls[1])) {
                            String imageReverse = imageUrls[1];
                            // The twelve arguments are positional and must match the casts in
                            // doInBackground: indexes 0, 2 and 11 are Integer and the rest are
                            // String. For example, with all fields filled and rotating chosen, the
                            // task receives 0, name, 1, three empty strings, number, introduction,
                            // an empty string, front URL, back URL and 1.
                            postTask = new PostForJushi().executeOnExecutor(Executors.newCachedThreadPool(), 0, realName, 1, "", "", "", masterNumber, introduce, "", imagePositive, imageReverse, rotationType);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_reverse), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_positive), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.input_myself_introduce), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(getContext(), getString(R.string.input_master_number), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getContext(), getString(R.string.input_name), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 询问选择图片来源的对话框
     */
    private Dialog imageDialog;

    /**
     * Builds a new bottom-aligned dialog on each call and replaces the previous imageDialog
     * reference. Each of its three choices dismisses it after acting, and a touch outside also
     * cancels it.
     */
    public void showImageSourceDialog() {
        try {
            imageDialog = new Dialog(getContext(), R.style.Dialog);
            imageDialog.setContentView(R.layout.dialog_modify_image);
            TextView text_photo = (TextView) imageDialog.findViewById(R.id.text_photo);// 拍照
            TextView text_albums = (TextView) imageDialog.findViewById(R.id.text_albums);// 相册
            TextView text_cancel = (TextView) imageDialog.findViewById(R.id.text_cancel);// 取消
            text_photo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // From Android 6 the camera permission is granted at runtime; when it is
                    // missing, only the request is made and no photo is taken on this tap, so the
                    // user has to choose the camera again after granting it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //判断是否已经赋予权限
                        if (ContextCompat.checkSelfPermission(getContext(),
                                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            //申请授权
                            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CAMERA}, 1);
                        } else {
                            takePhoto();
                        }
                    } else {
                        takePhoto();
                    }
                    imageDialog.dismiss();
                }
            });

            text_albums.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The gallery pick returns a content URI in the result intent, which
                    // onActivityResult copies into imagePath.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_ALBUM);
                    imageDialog.dismiss();
                }
            });

            text_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    imageDialog.dismiss();
                }
            });

            imageDialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = imageDialog.getWindow();

            DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);

            WindowManager.LayoutParams p;
            p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕宽度的0.9
            dialogWindow.setAttributes(p);
            imageDialog.getWindow().setGravity(Gravity.BOTTOM);// 设置显示在底部
            imageDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Slot 0 holds the front ID image URL and slot 1 the back; an empty string means no image.
     * initView resets both to empty and may fill them from master, UpImage writes the slot chosen
     * by selectedImageIndex, and the delete buttons clear them.
     */
    private String[] imageUrls = new String[2];
    /**
     * selectedImageIndex and selectedImageView are set when an image slot is tapped and read only
     * when an upload finishes, so they decide which slot and view receive the result.
     */
    private int selectedImageIndex;
    private ImageView selectedImageView;
    /**
     * 1 when the rotating option is chosen and 0 for the common one; it starts at 1 and is passed
     * as the last task argument.
     */
    private int rotationType = 1;


    /**
     * Runs the same checks in the same order and builds the same twelve arguments as
     * submitPostForJushi, but starts Modify and keeps it in modifyTask; onViewClicked chooses this
     * method when a record was loaded.
     */
    public void submitModify() {
        if (!"".equals(realNameEt.getText().toString())) {
            String realName = realNameEt.getText().toString();
            if (!"".equals(masterNumberEt.getText().toString())) {
                String masterNumber = masterNumberEt.getText().toString();
                if (!"".equals(introduceMyselfEt.getText().toString())) {
                    String introduce = introduceMyselfEt.getText().toString();
                    if (!"".equals(imageUrls[0])) {
                        String imagePositive = imageUrls[0];
                        if (!"".equals(imageUrls[1])) {
                            String imageReverse = imageUrls[1];
                            modifyTask = new Modify().executeOnExecutor(Executors.newCachedThreadPool(), 0, realName, 1, "", "", "", masterNumber, introduce, "", imagePositive, imageReverse, rotationType);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_reverse), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_positive), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.input_myself_introduce), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(getContext(), getString(R.string.input_master_number), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getContext(), getString(R.string.input_name), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Runs after initView in onCreateView. It resets the gender checkboxes to their defaults and
     * shows the rotation checkboxes from rotationType, which initView may have taken from master.
     */
    public void initData() {
        // The temp path has to be set before any photo is taken, because takePhoto and
        // onActivityResult both use imagePath.
        imagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
        maleSecretCheckbox.setSelected(true);
        femaleSecretCheckbox.setSelected(false);
        rotatingMasterCheckbox.setSelected(rotationType == 1);
        commonMasterCheckbox.setSelected(rotationType != 1);
        // The agreement tick starts selected, so commit proceeds unless the user unticks it.
        joinProtocolImg.setSelected(true);

    }

    /**
     * The record taken from the host activity in initView; when it is non-null the form is
     * pre-filled and commit sends a modification instead of a new submission.
     */
    private Master master;

    /**
     * Empties both image slots, then either fills every field from master or leaves the form
     * blank. Both branches add the same watcher, which keeps the count shown in introduceMyselfTv
     * in step with the length of the introduction. Any exception is reported through ExCatch and
     * skips the rest of the setup, including the agreement text and the touch listener.
     */
    public void initView() {
        try {
            for (int i = 0; i < imageUrls.length; i++) {
                imageUrls[i] = "";
            }
            master = formActivity.householderData;
            if (master != null) {
                // The status line and the view below it are shown only when the record carries a
                // non-empty status description.
                if (master.getStatusDesc() != null && !"".equals(master.getStatusDesc())) {
                    statusDesc.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    statusDesc.setText(master.getStatusDesc());
                } else {
                    statusDesc.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                realNameEt.setText(master.getRealName());
                // Only an isRotation of exactly 1 selects rotating; any other value selects common
                // and sets rotationType to 0.
                if (master.getIsRotation() == 1) {
                    rotationType = 1;
                    rotatingMasterCheckbox.setSelected(true);
                    commonMasterCheckbox.setSelected(false);
                } else {
                    rotationType = 0;
                    rotatingMasterCheckbox.setSelected(false);
                    commonMasterCheckbox.setSelected(true);
                }

                imageUrls[0] = master.getIdCardPicUrl1();
                imageUrls[1] = master.getIdCardPicUrl2();
                ImageLoadingManage.setRoundFaceImage(imageUrls[0], identityCardPositiveUp1);
                ImageLoadingManage.setRoundFaceImage(imageUrls[1], identityCardReverseUp1);
                // Both delete buttons are made visible without checking the loaded URLs.
                deleteImgUp.setVisibility(View.VISIBLE);
                deleteImgDown.setVisibility(View.VISIBLE);
                masterNumberEt.setText(master.getMobile());
                introduceMyselfEt.setText(master.getDescription());
                // For example, a loaded description of 12 characters formats the count text with
                // 12 before any edit; the watcher then updates it on every change.
                introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself), master.getDescription().length()));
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
            } else {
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
            String text = getString(R.string.join_protocol);
            // Colours the agreement text from character index 6 to its end with the color_ffccad52
            // resource, so the first six characters keep the default colour.
            joinProtocol.setText(TextViewUtil.getColorSpannable(text, 6, text.length(), ContextCompat.getColor(getContext(), R.color.color_ffccad52)));
            // While a finger is on the introduction box, the parent is told not to intercept
            // touches, so the box can scroll its own text; on ACTION_UP the parent may intercept
            // again. Returning false lets the EditText still handle every event itself.
            introduceMyselfEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // A gallery pick is written to imagePath as a JPEG, with 30 passed to saveUriAsJpeg.
            // There is no break, so a saved pick continues into the camera case; a save failure
            // returns instead.
            case REQUEST_ALBUM:
                //相册
                if(data==null){
                    return;
                }
                try {
                    Uri uri = data.getData();
                    //保存数据
                    BitmapUtil.saveUriAsJpeg(getContext(),uri,imagePath,30);
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                    return;
                }
                // 相册图片保存后与拍照图片一样处理
            case REQUEST_CAMERA:
                //文件检测
                try {
                    // If no file exists at imagePath, nothing is uploaded.
                    File file = new File(imagePath);
                    if (!file.exists())
                        return;
                    // The file is decoded and written back through ChatUtil.saveBitmap before its
                    // bytes are read for the upload.
                    Bitmap newBit = BitmapFactory.decodeFile(imagePath);
                    ChatUtil.saveBitmap(newBit, imagePath);
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                    return;
                }
                break;
            // Request codes other than the album and camera codes return before any upload.
            default:
                return;
        }
        try {
            // The bytes are stored in imageBytes for UpImage to send; when no network is available
            // the file is still read, but no upload starts and no message is shown.
            imageBytes = Utils.readFileBytes(imagePath);
            if(Common.isNetworkAvailable(getContext()))
                //异步上传
                upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(),"");
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Set just before UpImage starts and read by its doInBackground on the worker thread.
     */
    private byte[] imageBytes;

    /**
     * Handles to running tasks, kept so that onDestroyView can cancel work that is still in
     * progress.
     */
    private AsyncTask upImageTask;
    private AsyncTask postTask;
    private AsyncTask modifyTask;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        formActivity = (FormDetailActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root.
        View view = inflater.inflate(R.layout.fragment_house_holder_form, null);
        ButterKnife.bind(this, view);
        // initView must run before initData, which shows the rotation checkboxes from the
        // rotationType that initView took from master.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first and the tasks cancelled afterwards; cancel(true) makes AsyncTask
        // skip onPostExecute, so no result toast or image load follows.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (upImageTask != null) {
            upImageTask.cancel(true);
            upImageTask = null;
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

    /**
     * One handler serves every bound click. Each label and its checkbox share a case, so tapping
     * either one sets the same choice, and the gender pair and the rotation pair each keep exactly
     * one side selected.
     */
    @OnClick({R.id.male_secret_checkbox, R.id.male, R.id.female_secret_checkbox, R.id.female, R.id.identity_card_positive_up1, R.id.identity_card_reverse_up1, R.id.rotating_master, R.id.rotating_master_checkbox, R.id.common_master, R.id.common_master_checkbox, R.id.join_protocol_img,R.id.commit, R.id.delete_img_up, R.id.delete_img_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.male_secret_checkbox:
            case R.id.male:
                maleSecretCheckbox.setSelected(true);
                femaleSecretCheckbox.setSelected(false);
                break;
            case R.id.female_secret_checkbox:
            case R.id.female:
                maleSecretCheckbox.setSelected(false);
                femaleSecretCheckbox.setSelected(true);
                break;
            // Tapping an ID image remembers its slot and view; an empty slot opens the source
            // dialog to fill it, and a filled slot is shown enlarged instead.
            case R.id.identity_card_positive_up1:
                selectedImageView = identityCardPositiveUp1;
                selectedImageIndex = 0;
                if("".equals(imageUrls[0])){
                    showImageSourceDialog();
                }else{
                    showBigPicDialog(selectedImageIndex);
                }
                break;
            case R.id.identity_card_reverse_up1:
                selectedImageView = identityCardReverseUp1;
                selectedImageIndex = 1;
                if("".equals(imageUrls[1])){
                    showImageSourceDialog();
                }else{
                    showBigPicDialog(selectedImageIndex);
                }
                break;
            case R.id.rotating_master:
            case R.id.rotating_master_checkbox:
                rotationType = 1;
                rotatingMasterCheckbox.setSelected(true);
                commonMasterCheckbox.setSelected(false);
                break;
            case R.id.common_master:
            case R.id.common_master_checkbox:
                rotationType = 0;
                commonMasterCheckbox.setSelected(true);
                rotatingMasterCheckbox.setSelected(false);
                break;
            case R.id.join_protocol_img:
                // Each tap flips the agreement state that commit checks.
                if (joinProtocolImg.isSelected())
                    joinProtocolImg.setSelected(false);
                else
                    joinProtocolImg.setSelected(true);
                break;
            case R.id.commit:
                // Commit requires the agreement tick; it then modifies when a record was loaded
                // and submits new data otherwise.
                if (joinProtocolImg.isSelected()) {
                    if (master != null) {
                        submitModify();
                    } else {
                        submitPostForJushi();
                    }
                } else {
                    Toast.makeText(getContext(), "请先勾选入驻协议", Toast.LENGTH_SHORT).show();
                }
                break;
            // Clearing a slot to empty makes the next tap on that image open the source dialog and
            // makes submit refuse until a new image is uploaded.
            case R.id.delete_img_up:
                imageUrls[0]="";
                deleteImgUp.setVisibility(View.GONE);
                identityCardPositiveUp1.setImageResource(R.drawable.icon_addpic_unfocused);
                break;
            case R.id.delete_img_down:
                imageUrls[1]="";
                deleteImgDown.setVisibility(View.GONE);
                identityCardReverseUp1.setImageResource(R.drawable.icon_addpic_unfocused);
                break;
        }
    }

    /**
     * Casts the twelve positional arguments for AppCallPost.PostForJushi, sends the request
     * through DataHandle with 0 as its initial value, and returns the Integer result. Any
     * exception is reported and yields null, which onPostExecute treats as failure.
     */
    private class PostForJushi extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... objects) {
            try {
                DataHandle<Integer> dh = new DataHandle<>(0);
                Object[] sb = AppCallPost.PostForJushi((Integer) objects[0], (String) objects[1], (Integer) objects[2], (String) objects[3], (String) objects[4], (String) objects[5], (String) objects[6], (String) objects[7], (String) objects[8], (String) objects[9], (String) objects[10], (Integer) objects[11]);
                Type type = new TypeToken<Integer>() {
                }.getType();
                return dh.appCallPost(sb, type).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // A result above zero counts as success and opens MasterEnterActivity; null, zero and
            // negative results show the failure toast.
            if (integer != null && integer > 0) {
                Toast.makeText(getContext(), "申请成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MasterEnterActivity.class));
            } else {
                Toast.makeText(getContext(), "申请失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Follows the same flow as PostForJushi, with the same argument order and result handling, but
     * calls AppCallPost.Modify and shows its own toasts.
     */
    private class Modify extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... objects) {
            try {
                DataHandle<Integer> dh = new DataHandle<>(0);
                Object[] sb = AppCallPost.Modify((Integer) objects[0], (String) objects[1], (Integer) objects[2], (String) objects[3], (String) objects[4], (String) objects[5], (String) objects[6], (String) objects[7], (String) objects[8], (String) objects[9], (String) objects[10], (Integer) objects[11]);
                Type type = new TypeToken<Integer>() {
                }.getType();
                return dh.appCallPost(sb, type).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Success likewise needs a non-null result above zero before MasterEnterActivity is
            // opened.
            if (integer != null && integer > 0) {
                Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MasterEnterActivity.class));
            } else {
                Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 异步上传图片
     */
    private class UpImage extends AsyncTask<String, String, String> {

        /**
         * The message that onPostExecute shows for every result other than 10001: the server's
         * msg, or a string resource for an empty response or an exception.
         */
        String errorMsg = "";

        /**
         * Posts imageBytes to an address built from Config.APP_DOMAIN and
         * MainApplication.processName and returns a status string: 10001 when the JSON reports
         * succeed and its msg has been stored as the image URL, 10002 when the server refuses,
         * 10003 on a null response and 10004 after an exception.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                String strImgUrl = Config.APP_DOMAIN + "?t=11&id=" + MainApplication.processName + "&f=.jpg";
                String repStr = Http.httpImgUrlConnection(strImgUrl, imageBytes,false);

                if (repStr != null) {
                    JSONObject jsonObject = new JSONObject(repStr);
                    boolean su = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (su) {
                        // The slot is chosen by selectedImageIndex as it stands when the response
                        // arrives, not when the upload began.
                        imageUrls[selectedImageIndex] = msg;
                        // This code runs on a worker thread, so the visibility of the delete
                        // buttons is recomputed from both slots and posted to the UI thread rather
                        // than set directly.
                        if(!"".equals(imageUrls[0])){
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgUp.setVisibility(View.VISIBLE);
                                }
                            });
                        }else{
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgUp.setVisibility(View.GONE);
                                }
                            });
                        }
                        if(!"".equals(imageUrls[1])){
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgDown.setVisibility(View.VISIBLE);
                                }
                            });
                        }else{
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgDown.setVisibility(View.GONE);
                                }
                            });
                        }
                        return "10001";
                    } else {
                        errorMsg = msg;
                        return "10002";
                    }
                } else {
                    errorMsg = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                errorMsg = getString(R.string.no_data_error_service);
            }
            return "10004";
        }

        /**
         * Runs on the UI thread: it hides the loading indicator shown in onPreExecute, then loads
         * the new URL into selectedImageView on success or toasts errorMsg otherwise.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                if ("10001".equals(result)) {
                    //上传成功后显示图片
                    ImageLoadingManage.setRoundFaceImage(imageUrls[selectedImageIndex], selectedImageView);
                } else {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        // 异步线程加载之前执行这个方法
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                showLoading();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

}
