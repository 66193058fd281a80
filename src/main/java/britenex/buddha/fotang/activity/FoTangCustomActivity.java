/*
 * Screen where the user customises a personal hall: the background image, the central image, the
 * hall name and an on/off state, and then saves them. Working state lives in the path, url,
 * hallName, status and orders fields, which initData seeds from the presenter's stored custom data
 * or from defaults. Picking an image copies it to a fixed temp file. UpImage uploads that file and
 * stores the returned url, and the refresh methods redraw the preview from the local path. Save
 * and reset pass the current fields to presenter.saveCustom. onCustomMoved writes a successful
 * result into the presenter's bean, persists it through customDao and posts an EventBus message.
 */
package britenex.buddha.fotang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.dynamics.presenter.PhotoCameraPresenter;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 佛堂自定义设置
 */
public class FoTangCustomActivity extends BaseActivity implements IFotangCustomV {
    /**
     * Field types must match the casts in the binder. A mismatch fails when ButterKnife.bind runs
     * in onCreate.
     */
    @Bind(R.id.my_pary_suggest)
    TextView mParyPhotoSuggestTv;
    @Bind(R.id.fo_tang_tribute_bg)
    ImageView mFoTangTributeBg;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.fo_tang_container_layout)
    RelativeLayout mFoTangContainerLayout;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_left)
    ImageView mFoTangLightLeft;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangXiang;
    @Bind(R.id.fo_tang_cup)
    ImageView mFoTangCup;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView mFoTangLightRight;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout mFoTangTributeLayout;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mFoTangChanhui;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mFoTangHuixiang;
    @Bind(R.id.fo_tang_start_btn)
    TextView mFoTangStartBtn;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;
    @Bind(R.id.ll_fotang_back)
    LinearLayout mLlFotangBack;
    @Bind(R.id.tv_title_name)
    TextView mTvTitleName;
    @Bind(R.id.fotang_custom_save)
    TextView mFotangCustomSave;
    @Bind(R.id.fotang_custom_bg)
    FrameLayout mFotangCustomBg;
    @Bind(R.id.fotang_custom_upload_bg)
    TextView mUploadBgBtn;
    @Bind(R.id.fotang_custom_name)
    TextView mEditNameTv;
    @Bind(R.id.chat_setting_voice_switch)
    ImageView mStateBtn;
    @Bind(R.id.fotang_custom_rest)
    TextView mRestCustomBtn;
    @Bind(R.id.fotang_custom_name_btn)
    ImageView mEditNameBtn;
    /**
     * Request codes for the gallery pick. The same values are handed to UpImage as its upload
     * type, so they also decide which url field a finished upload fills.
     */
    private static final int REQUEST_BG_IMAGE = 1000;
    private static final int REQUEST_BUDDHA_IMAGE = 1001;
    private FoTangCustomPresenter presenter;
    private PhotoCameraPresenter cameraPresenter;
    /**
     * A path holds the local copy of a picked image, and a url holds the address returned by its
     * upload. An empty path makes the refresh methods fall back to the bundled drawables.
     */
    private String bgPath = "";
    private String bgUrl = "";
    private String buddhaPath = "";
    private String buddhaUrl = "";
    private BuddhaCustomDao customDao;
    private GDBuddhaDao gdBuddhaDao;
    private String hallName = "";//殿名
    /**
     * The toggle only produces 0 and 1; the switch is shown selected for 1.
     */
    private int status = 0;//状态
    /**
     * Sort position sent with every save; initData decides its starting value.
     */
    private int orders = 0;//顺序
    /**
     * Holds the most recent upload task; each new pick overwrites the reference.
     */
    private AsyncTask<Object, String, String> uploadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initView and initData touch them, and
        // initData shows the stored images in those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang_custom_setting);
        ButterKnife.bind(this);
        initView();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initListeners() {

    }

    private void initData() {
        try {
            bgPath = "";
            buddhaPath = "";
            hallName = getString(R.string.my_pary_default_name);
            gdBuddhaDao = new GDBuddhaDao(this);
            // orders starts as the number of entries the other dao returns. For example, three
            // selected entries give orders 3, and a null list gives 0.
            List<GDBuddhaBean> gdBuddhaBeans = gdBuddhaDao.querySelectedOrderedByCreateTime();
            if (gdBuddhaBeans == null) {
                orders = 0;
            } else {
                orders = gdBuddhaBeans.size();
            }
            customDao = new BuddhaCustomDao(this);
            presenter = new FoTangCustomPresenter(this, this);
            // A stored record overrides that count only when its id is positive and its status is
            // 1. A saved but disabled record keeps the count-based value.
            if (presenter.getCustomData() != null && presenter.getCustomData().getId() > 0 && presenter.getCustomData().getStatus() == 1) {
                orders = presenter.getCustomData().getOrders();
            }
            if (presenter.getCustomData() != null) {
                // Each stored image is loaded from disk only if its path is non-empty and the file
                // still exists; otherwise the bundled drawable is shown. Deleting the temp file
                // therefore reverts the preview to the default.
                if (!TextUtils.isEmpty(presenter.getCustomData().getBgPath())) {
                    File file = new File(presenter.getCustomData().getBgPath());
                    if (file.exists()) {
                        Bitmap bgBp = BitmapFactory.decodeFile(presenter.getCustomData().getBgPath());
                        mFotangCustomBg.setBackground(new BitmapDrawable(bgBp));
                    } else {
                        mFotangCustomBg.setBackgroundResource(R.drawable.fo_tang_bg2);
                    }
                } else {
                    mFotangCustomBg.setBackgroundResource(R.drawable.fo_tang_bg2);
                }
                if (!TextUtils.isEmpty(presenter.getCustomData().getBuddhaPath())) {
                    File buddhaFile = new File(presenter.getCustomData().getBuddhaPath());
                    if (buddhaFile.exists()) {
                        Bitmap buddhaBp = BitmapFactory.decodeFile(presenter.getCustomData().getBuddhaPath());
                        mFoTangFoxiang.setImageBitmap(buddhaBp);
                    } else {
                        mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                    }
                } else {
                    mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                }
                // For an empty stored name, hallName keeps the default string set above and the
                // label shows the same default.
                if (!TextUtils.isEmpty(presenter.getCustomData().getHallName())) {
                    mEditNameTv.setText(presenter.getCustomData().getHallName());
                    hallName = presenter.getCustomData().getHallName();
                } else {
                    mEditNameTv.setText(getString(R.string.my_pary_default_name));
                }
                if (!TextUtils.isEmpty(presenter.getCustomData().getBgUrl())) {
                    bgUrl = presenter.getCustomData().getBgUrl();
                }
                if (!TextUtils.isEmpty(presenter.getCustomData().getBuddhaUrl())) {
                    buddhaUrl = presenter.getCustomData().getBuddhaUrl();
                }
                // Stored paths are copied into the fields even when the file is gone.
                // refreshBgView and refreshBuddhaView then fall back to the defaults for them.
                if (!TextUtils.isEmpty(presenter.getCustomData().getBuddhaPath())) {
                    buddhaPath = presenter.getCustomData().getBuddhaPath();
                }
                if (!TextUtils.isEmpty(presenter.getCustomData().getBgPath())) {
                    bgPath = presenter.getCustomData().getBgPath();
                }
                // status is taken exactly as stored, and the switch is selected only when it
                // equals 1.
                status = presenter.getCustomData().getStatus();
                mStateBtn.setSelected(status == 1);
            } else {
                // With no stored record, all three views get defaults, status stays 0 and orders
                // keeps the count from above.
                mFotangCustomBg.setBackgroundResource(R.drawable.fo_tang_bg2);
                mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
                mEditNameTv.setText(getString(R.string.my_pary_default_name));
            }
        } catch (Exception e) {
            // A failure is reported and swallowed, so the fields set before the failing step keep
            // their values.
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        try {
            mTvTitleName.setText(getString(R.string.my_pary_setting));
            mFotangCustomSave.setVisibility(View.VISIBLE);
            // The hint ends with height then width. For example, a 1080 by 1920 portrait screen
            // gives the tip text followed by 1920x1080.
            Point point = Utils.getScreenSize(FoTangCustomActivity.this);
            mParyPhotoSuggestTv.setText(getString(R.string.my_pary_tip) + point.y + "x" + point.x);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onCustomLoaded(boolean success, BuddhaCustomBean customBean, String err) {

    }

    @Override
    public void onCustomSaved() {

    }

    @Override
    public void onCustomDeleted(boolean result, int buddhaId, String err) {

    }

    /**
     * Handles the save result. Only a true result with a positive id copies the screen fields into
     * the presenter's bean, saves it through customDao and posts message 305. Otherwise err is
     * shown when it is non-empty. The loading indicator is closed on every path that does not
     * throw, including after a reset, which does not open it.
     */
    @Override
    public void onCustomMoved(boolean result, int id, String err) {
        try {
            if (result && id > 0) {
                showToast(getString(R.string.common_save_success));
                // The bean is updated field by field from the screen state, so getCustomData must
                // return a bean here. setId records the id from the result, so later loads in
                // initData see a positive id.
                presenter.getCustomData().setStatus(status);
                presenter.getCustomData().setBuddhaPath(buddhaPath);
                presenter.getCustomData().setBuddhaUrl(buddhaUrl);
                presenter.getCustomData().setBgPath(bgPath);
                presenter.getCustomData().setBgUrl(bgUrl);
                presenter.getCustomData().setId(id);
                presenter.getCustomData().setHallName(hallName);
                presenter.getCustomData().setOrders(orders);
                customDao.save(presenter.getCustomData());
                EventBus.getDefault().post(new EventBusMessage(305));
            } else if (!TextUtils.isEmpty(err)) {
                showToast(err);
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The type doubles as the request code that onActivityResult switches on.
     */
    private void pickImage(int type) {//type 1000-背景，1001-佛像

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Forwarded before the result-code check, so a camera flow, when one is set, also sees
            // cancelled results.
            if (cameraPresenter != null) {
                cameraPresenter.handleActivityResult(requestCode, resultCode, data);
            }
            // Cancelled or failed picks stop here and leave the paths and urls untouched.
            if (resultCode != RESULT_OK) {
                return;
            }
            switch (requestCode) {
                case REQUEST_BG_IMAGE://背景
                    if (data == null) {
                        return;
                    }
                    // Fixed file names mean each new pick overwrites the previous copy. The
                    // background is saved as JPEG and the central image as PNG, both with the
                    // quality argument 80.
                    bgPath = PathUtil.getTempDir() + "fotangBg.jpg";
                    BitmapUtil.saveUriAsFormat(this, data.getData(), bgPath, 80, Bitmap.CompressFormat.JPEG);
                    // The path field and the file are updated before the upload starts, so the
                    // preview can be redrawn from this file once the url comes back.
                    showLoading();
                    // Each upload runs on a new cached thread pool. The local path and the request
                    // code are passed in that order, and doInBackground reads them back by
                    // position.
                    uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), bgPath, REQUEST_BG_IMAGE);
                    break;
                case REQUEST_BUDDHA_IMAGE://佛像
                    if (data == null) {
                        return;
                    }
                    buddhaPath = PathUtil.getTempDir() + "customBuddha.png";
                    BitmapUtil.saveUriAsFormat(this, data.getData(), buddhaPath, 80, Bitmap.CompressFormat.PNG);
                    showLoading();
                    uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), buddhaPath, REQUEST_BUDDHA_IMAGE);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.fotang_custom_upload_buddha, R.id.fo_tang_foxiang, R.id.fotang_custom_upload_bg,
            R.id.fotang_custom_name_btn, R.id.fotang_custom_rest, R.id.fotang_custom_save, R.id.tv_title_name,
            R.id.ll_fotang_back, R.id.chat_setting_voice_switch, R.id.fotang_custom_name})
    public void onViewClicked(View view) {
        // All clickable views arrive here, and the view id picks the action. Back and the title
        // both close the screen, and the upload button and the central image both open the image
        // pick.
        switch (view.getId()) {
            case R.id.ll_fotang_back:
            case R.id.tv_title_name:
                finish();
                break;
            case R.id.fotang_custom_upload_buddha:
            case R.id.fo_tang_foxiang:
                pickImage(REQUEST_BUDDHA_IMAGE);
                break;
            case R.id.fotang_custom_upload_bg:
                pickImage(REQUEST_BG_IMAGE);
                break;
            // Sends the current fields; the loading indicator shown here is closed in
            // onCustomMoved.
            case R.id.fotang_custom_save:
                showLoading();
                if (presenter != null) {
                    presenter.saveCustom(hallName, bgUrl, buddhaUrl, status, orders);
                }
                break;
            // Reset first asks in a confirmation dialog. The listener below clears the state when
            // it receives false.
            case R.id.fotang_custom_rest:
                try {
                    ComfirmTipDialog comfirmTipDialog = new ComfirmTipDialog(this, getString(R.string.my_pary_rest_tip), getString(R.string.sure), getString(R.string.cancel));
                    comfirmTipDialog.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onResult(boolean isConfirm) {
                            if (!isConfirm) {
                                // Fields are cleared before saveCustom, so the call sends an empty
                                // name and urls, status 0 and orders 0. The refresh calls then
                                // show the defaults because the paths are empty. Finally every
                                // local custom record is deleted.
                                hallName = "";
                                buddhaPath = "";
                                buddhaUrl = "";
                                bgPath = "";
                                bgUrl = "";
                                orders = 0;
                                status = 0;
                                if (presenter != null) {
                                    presenter.saveCustom(hallName, bgUrl, buddhaUrl, status, orders);
                                }
                                refreshBgView();
                                refreshBuddhaView();
                                refreshHallName();
                                mStateBtn.setSelected(false);
                                customDao.deleteAll();
                            }
                        }
                    });
                    comfirmTipDialog.show();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.fotang_custom_name_btn:
                // 6 is the name length limit passed to the dialog. The dialog applies it through
                // the input filter and checks it again on confirm.
                showEditNameDialog(getString(R.string.fotang_edit_name), 6);
                break;
            case R.id.chat_setting_voice_switch:
                boolean isSelected = mStateBtn.isSelected();
                mStateBtn.setSelected(!isSelected);
                // Flips 0 to 1 and 1 to 0, and any other value becomes 0. The switch flips its own
                // selected flag separately, so the two stay in step only because initData starts
                // them together.
                status = status == 0 ? 1 : 0;
                break;
        }
    }

    /**
     * Uploads one image file in the background. params[0] is the local path and params[1] the
     * request code. The code is kept in uploadType so onPostExecute knows which url to fill, and
     * it defaults to the background code.
     */
    public class UpImage extends AsyncTask<Object, String, String> {
        String msg = "";
        String errorMsg = "";
        private int uploadType = 1000;

        @Override
        protected String doInBackground(Object... params) {

            try {
                // The whole file is read into memory and sent as a single request body.
                byte[] uploadBuffer = Utils.readFileBytes((String) params[0]);

                String houzhui = FileUtil.getImageExtension((String) params[0]);
                uploadType = (int) params[1];
                // The query carries t=17, the process name as id and the file extension as f.
                String url = Config.APP_DOMAIN + "?t=17&id=" + MainApplication.processName + "&f=" + houzhui;
                String data = Http.httpImgUrlConnection(url, uploadBuffer, false);
                // Expects JSON with a boolean succeed and a string msg; on success, msg is kept as
                // the image url. Result strings are 10001 for success, 10002 for a refusal, 10003
                // for an empty response and 10004 for an exception.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject dataObject = new JSONObject(data);
                    boolean succeed = dataObject.getBoolean("succeed");
                    String resultMsg = dataObject.getString("msg");
                    if (succeed) {
                        msg = resultMsg;
                        return "10001";
                    } else {
                        errorMsg = resultMsg;
                        return "10002";
                    }
                } else {
                    errorMsg = getString(R.string.no_data_error);
                    return "10003";
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                errorMsg = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        /**
         * Runs on the main thread. Only 10001 counts as success, and every other code gives the
         * same generic upload error toast. On success the url is stored and the preview is redrawn
         * from the local file written before the upload.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Dismissed first, so the indicator closes even if a later step throws.
                dismissLoading();

                if (result.contains("10001")) {
                    if (uploadType == REQUEST_BUDDHA_IMAGE) {
                        buddhaUrl = msg;
                        refreshBuddhaView();
                    } else {
                        bgUrl = msg;
                        refreshBgView();
                    }
                } else {
                    showToast(getString(R.string.shangchuan_error));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Builds a name-entry dialog. Confirming stores the trimmed text in hallName and updates the
     * label, while cancel or a touch outside closes the dialog without changes.
     */
    private void showEditNameDialog(String str, final int maxLength) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            View view = View.inflate(this, R.layout.gcdialog_edit_common, null);
            dialog.setView(view);
            dialog.setCanceledOnTouchOutside(true);
            final EditText editText = (EditText) view.findViewById(R.id.gcdialog_edit);
            TextView nameTv = (TextView) view.findViewById(R.id.gcdialog_edit_name);
            TextView cancelTv = (TextView) view.findViewById(R.id.gcdialog_cancel);
            final TextView confirmBtn = (TextView) view.findViewById(R.id.gcdialog_sure);
            // Confirm starts grey, and the watcher recolours and enables it once text is present.
            confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.color_99));
            String editHint = this.getString(R.string.edit) + str;
            editText.setHint(editHint);
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        String nameStr = editText.getText().toString().trim();
                        // Whitespace-only input counts as empty because the text is trimmed first.
                        if (TextUtils.isEmpty(nameStr)) {
                            confirmBtn.setTextColor(ContextCompat.getColor(FoTangCustomActivity.this, R.color.color_99));
                            confirmBtn.setEnabled(false);
                        } else {
                            // The filter caps input at maxLength, so this toast fires when the
                            // text reaches the limit. With maxLength 6 it fires on the sixth
                            // character.
                            if (nameStr.length() >= maxLength) {
                                showToast(getString(R.string.group_input_length_limit) + maxLength);
                            }
                            confirmBtn.setTextColor(ContextCompat.getColor(FoTangCustomActivity.this, R.color.color_ffccad52));
                            confirmBtn.setEnabled(true);
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });

            // Input beyond maxLength characters is cut off as it is typed or pasted.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            nameTv.setText(str);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String nameStr = editText.getText().toString().trim();
                        // Rejects empty text or text longer than 6 characters after trimming, and
                        // keeps the dialog open in that case.
                        if (TextUtils.isEmpty(nameStr) || nameStr.length() > 6) {
                            showToast(getString(R.string.fotang_name_length_limit));
                        } else {
                            hallName = nameStr;
                            refreshHallName();
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }

    /**
     * Shows hallName, or the default name when it is empty, as it is after a reset.
     */
    private void refreshHallName() {
        if (!TextUtils.isEmpty(hallName)) {
            mEditNameTv.setText(hallName);
        } else {
            mEditNameTv.setText(getString(R.string.my_pary_default_name));
        }
    }

    /**
     * Redraws the background from bgPath when that file exists and otherwise uses the bundled
     * drawable. It reads the local file, never bgUrl.
     */
    private void refreshBgView() {
        if (!TextUtils.isEmpty(bgPath) && new File(bgPath).exists()) {
            Bitmap bgBp = BitmapFactory.decodeFile(bgPath);
            mFotangCustomBg.setBackground(new BitmapDrawable(bgBp));
        } else {
            mFotangCustomBg.setBackgroundResource(R.drawable.fo_tang_bg2);
        }
    }

    /**
     * Same rule for the central image: the local buddhaPath file if present, otherwise the bundled
     * default.
     */
    private void refreshBuddhaView() {
        if (!TextUtils.isEmpty(buddhaPath) && new File(buddhaPath).exists()) {
            Bitmap buddhaBp = BitmapFactory.decodeFile(buddhaPath);
            mFoTangFoxiang.setImageBitmap(buddhaBp);
        } else {
            mFoTangFoxiang.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
        }
    }
}
