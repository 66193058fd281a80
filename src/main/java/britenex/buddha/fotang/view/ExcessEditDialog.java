/*
 * Shows a form dialog for creating or editing one excess record and sends it through
 * ExcessOperatePresenter. onCreate binds the views, then initData loads the buddha list from
 * GDBuddhaDao and, when an ExcessItemBean was passed in, fills the fields from it; bindListeners
 * and initWindow run afterwards. The start button runs submit, which checks the two names, builds
 * an ExcessCommitBean as JSON and calls addExcess or updateExcess depending on whether excessItem
 * is null. The presenter answers through onAddResult or onUpdateResult. Photos arrive through
 * uploadImage, whose UpImage task uploads the file and stores the returned URL in picUrl for the
 * next submit.
 */
package britenex.buddha.fotang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.Http;
import britenex.buddha.config.Config;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessCommitBean;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.interf.IExcessOperateV;
import britenex.buddha.fotang.presenter.ExcessOperatePresenter;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EditTextWithDel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑超度弹窗
 */
public class ExcessEditDialog extends Dialog implements View.OnClickListener, IExcessOperateV {
    private ExcessItemBean excessItem;      // 超度项，为空表示是新增，不为空表示编辑
    private ExcessOperatePresenter operatePresenter;        // 超度操作包括新增、编辑
    private TextView saveBtn, startBtn;     // 保存按钮、开始超度按钮
    private EditTextWithDel huixiangEdit;      // 回响编辑输入框
    private TextView buddhaEdit;            // 选择的佛菩萨，点击展开选择弹窗
    private ImageView addPhotoBtn, addPhotoDes;     // 选择图片
    private TextView addPhotoTxt;           // 图片描述
    private ImageView closeBtn;             // 关闭弹窗按钮
    private EditText relationshipEdit, toUserEdit, fromUserEdit;        // 关系输入框，被超度者姓名输入框，超度者姓名输入框

    /**
     * Filled in initData with every entry of allBuddhas whose buddhaId is below 20, in DAO order;
     * buddhaIndex is a position in this list.
     */
    private List<GDBuddhaBean> buddhaList = new ArrayList<>();        // 可选的佛菩萨列表（id小于20）
    private List<GDBuddhaBean> allBuddhas = new ArrayList<>();     //所有的佛菩萨
    private ExcessChooseBuddhaDialog chooseBuddhaDialog;        // 选择佛菩萨弹窗
    private int buddhaId = 10;              // 选中的佛菩萨id
    /**
     * Both start at 10 and change together, either from a stored item in initData or from the
     * picker's onNext.
     */
    private int buddhaIndex = 10;           // 选中的佛菩萨在列表中的索引
    /**
     * Empty until a stored item supplies a URL or an upload succeeds; submit sends whatever value
     * it holds at that moment.
     */
    private String picUrl = "";             // 上传的图片链接

    private OnExcessCallback callback;      // 回调接口
    private AsyncTask<String, String, String> upImageTask;      // 上传图片任务
    /**
     * Set by uploadImage before the task starts, so onPostExecute can show the local file once the
     * upload succeeds.
     */
    private String localPicPath = "";       // 本地选择上传图片地址
    private LinearLayout huixiangLayout;        // 回响布局
    private MasterImageDialog masterImageDialog;

    public void initLayout() {
    }

    /**
     * 点击提交超度
     */
    private void submit(boolean isStart){
        // All four inputs are trimmed, and only the two names are required. The giver is checked
        // first, so a form missing both names shows only the giver message.
        String fromUserName = fromUserEdit.getText().toString().trim();
        String toUserName = toUserEdit.getText().toString().trim();
        String merit = huixiangEdit.getText().toString().trim();
        String relationshipEit = relationshipEdit.getText().toString().trim();
        if (TextUtils.isEmpty(fromUserName)){
            Toast.makeText(getContext(),"请填写超度者信息",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(toUserName)){
            Toast.makeText(getContext(),"请填写被超度者信息",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(merit))
            merit="";
        if (TextUtils.isEmpty(relationshipEit))
            relationshipEit = "";
        // A new presenter is made on each submit; its answer comes back to this dialog through
        // onAddResult or onUpdateResult.
        operatePresenter = new ExcessOperatePresenter(getContext(),this);
        ExcessCommitBean excessCommitBean = new ExcessCommitBean();
        // Address, create time, memo and mobile are always sent empty; picUrl is empty unless a
        // stored item or an upload set it.
        excessCommitBean.setAddress("");
        excessCommitBean.setBuddhaId(buddhaId);
        excessCommitBean.setCreateTime("");
        excessCommitBean.setFromUserName(fromUserName);
        excessCommitBean.setMeritToContents(merit);
        excessCommitBean.setMemo("");
        excessCommitBean.setMobile("");
        excessCommitBean.setPicUrl(picUrl);
        excessCommitBean.setRelationMemo(relationshipEit);
        excessCommitBean.setToUserName(toUserName);
        String params;
        // A non-null excessItem means editing: its id is copied into the bean and updateExcess is
        // called. Otherwise addExcess receives a bean with no id set here.
        if (excessItem!=null){
            excessCommitBean.setId(excessItem.getId());
            params = new Gson().toJson(excessCommitBean);
            operatePresenter.updateExcess(params);
        }else {
            params = new Gson().toJson(excessCommitBean);
            operatePresenter.addExcess(params);
        }
    }

    /**
     * 绑定视图监听
     */
    private void bindListeners(){
        // All clicks go to onClick, which dispatches on the view id.
        saveBtn.setOnClickListener(this);
        startBtn.setOnClickListener(this);
        buddhaEdit.setOnClickListener(this);
        addPhotoBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        toUserEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String tempString = editable.toString();
                    if (tempString.trim().length()>0){
                        String initString = String.format(getContext().getString(R.string.excess_huixiang_format),tempString);
                        // Colors the range that starts at offset 40 and runs for the untrimmed
                        // name's length; for example, a 5-character name colors offsets 40 to 44
                        // of initString.
                        int start = 40;
                        int end = start+tempString.length();
                        huixiangEdit.setText(TextViewUtil.getColorSpannable(initString,start,end,ContextCompat.getColor(getContext(),R.color.color_ffccad52)));
                    }else {
                        huixiangEdit.setText("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){
        try {
            saveBtn.setVisibility(View.GONE);       // 编辑界面隐藏保存按钮
            fromUserEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});        // 两处超度人最大字符数是6
            // The filters are installed before the stored values are written below, so setText is
            // cut too: a stored 7-character name shows only its first 6 characters.
            toUserEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            relationshipEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});        // 关系输入框字符数8,
            huixiangEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});      // 回响输入框字符数100
            addPhotoDes.setVisibility(View.GONE);       // 选择图片描述
            GDBuddhaDao buddhaDao = new GDBuddhaDao(getContext());

            allBuddhas =buddhaDao.loadAll();
            if (buddhaList == null){
                buddhaList=new ArrayList<>();
            }
            // Only buddhas with an id below 20 are offered; for example, ids 5, 19 and 20 give a
            // list holding 5 and 19.
            for (GDBuddhaBean buddha:allBuddhas){
                if(buddha.getBuddhaId() < 20){
                    buddhaList.add(buddha);
                }
            }
            if (excessItem!=null){      // 如果超度项不为空，则初始化超度项
                // Blank stored fields leave the inputs empty rather than writing empty text.
                if (!TextUtils.isEmpty(excessItem.getFromUserName()))
                    fromUserEdit.setText(excessItem.getFromUserName());
                if (!TextUtils.isEmpty(excessItem.getToUserName()))
                    toUserEdit.setText(excessItem.getToUserName());
                if (!TextUtils.isEmpty(excessItem.getRelationMemo()))
                    relationshipEdit.setText(excessItem.getRelationMemo());
                // The stored id is applied only if it lies in 1..BUDDHA_IMAGE_RES.length-1 and matches an
                // entry of buddhaList. Otherwise buddhaId and buddhaIndex keep their initial
                // values and the label is not set.
                if (excessItem.getBuddhaId()>0&&excessItem.getBuddhaId()< FoTangConstants.BUDDHA_IMAGE_RES.length){
                    if (buddhaList!=null){
                        // If several entries share the id, the last match sets the label and the
                        // index.
                        for (int i=0;i<buddhaList.size();i++){
                            if (excessItem.getBuddhaId()==buddhaList.get(i).getBuddhaId()){
                                buddhaEdit.setText(buddhaList.get(i).getName());
                                buddhaIndex = i;
                                buddhaId = excessItem.getBuddhaId();
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(excessItem.getMeritToContents()))
                    huixiangEdit.setText(excessItem.getMeritToContents());
                // A stored picture URL becomes picUrl, so resubmitting without a new upload keeps
                // the same picture.
                if (!TextUtils.isEmpty(excessItem.getPicUrl())){
                    picUrl = excessItem.getPicUrl();
                    // 选择了图片
                    ImageLoadingManage.loadDefault(getContext(),excessItem.getPicUrl(),addPhotoBtn);
                }
            }else {      // 如果是新增，默认使用的佛菩萨的名字
                // Only the label is set for a new record; buddhaId and buddhaIndex keep their
                // initial values.
                buddhaEdit.setText(getContext().getString(R.string.dizang));
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 初始化对话框样式
     */
    private void initWindow(){
        Window window = getWindow();
        // 20 dp of padding on every side of the decor view keeps the full-width, centered window
        // away from the screen edges.
        int padding = Utils.dpToPx(getContext(),20f);
        window.getDecorView().setPadding(padding,padding,padding,padding);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.CENTER;
        window.setAttributes(attrs);
    }

    @Override
    public void onAddResult(boolean isSucceed, ExcessResultBean result, String msg) {
        try {
            // On success the callback receives the result before the dialog closes. On failure the
            // dialog stays open and the message is toasted, so the user can submit again.
            if (isSucceed){
                if (callback!=null)
                    callback.onExcessResult(result);
                dismiss();
            }else {
                if (!TextUtils.isEmpty(msg))
                    Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onUpdateResult(boolean isSucceed, ExcessResultBean result, String msg) {
        try {
            // Same handling as onAddResult, for the edit path.
            if (isSucceed){
                if (callback!=null)
                    callback.onExcessResult(result);
                dismiss();
            }else {
                if (!TextUtils.isEmpty(msg))
                    Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onDeleteResult(boolean isSucceed,ExcessResultBean bean,int id,String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.excess_start_btn:
                submit(true);
                break;
            case R.id.excess_buddha_edit: // 点击选择佛菩萨
                // A new picker is built on each click and opened at the current buddhaIndex.
                chooseBuddhaDialog = new ExcessChooseBuddhaDialog(getContext(),buddhaList,buddhaIndex);
                chooseBuddhaDialog.show();
                chooseBuddhaDialog.setNextCallback(new ExcessChooseBuddhaDialog.OnNextCallback() {
                    @Override
                    public void onNext(int index) {
                        // buddhaIndex takes the chosen index even when it is out of range. The
                        // label and buddhaId change only when the index is below the list size;
                        // with 5 entries, index 7 leaves both unchanged.
                        buddhaIndex = index;
                        if (buddhaIndex<buddhaList.size()){
                            buddhaEdit.setText(buddhaList.get(buddhaIndex).getName());
                            buddhaId = buddhaList.get(index).getBuddhaId();
                        }
                        chooseBuddhaDialog.dismiss();
                    }
                });
                break;
            case R.id.excess_add_photo_btn:
                // Only posts event code 335 on the default EventBus; this dialog does not read a
                // photo itself, and uploadImage is the entry point for a chosen file.
                EventBus.getDefault().post(new EventBusMessage(335));
                break;
            case R.id.excess_close_btn: // 关闭弹窗
                dismiss();
                break;
        }
    }

    /**
     * 上传图片,本地的图片上传之后再显示，上传不成功显示之前就图片
     * @param path 本地图片路径
     */
    public void uploadImage(String path){
        try {
            // Shows the dialog if it is hidden, so a photo that arrives while it is closed still
            // lands in a visible form.
            if (isShowing()){
            }else
                show();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
        localPicPath = path;
        // Each call starts a new UpImage task on a fresh cached thread pool, and the new handle
        // replaces any earlier one in upImageTask.
        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(),new String[]{path});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_excess_edit);
        saveBtn = (TextView) findViewById(R.id.excess_save_btn);
        startBtn = (TextView) findViewById(R.id.excess_start_btn);
        huixiangLayout=(LinearLayout)findViewById(R.id.excess_huixiang_layout);
        huixiangEdit = (EditTextWithDel)findViewById(R.id.excesser_huixiang);
        relationshipEdit = (EditText)findViewById(R.id.excesser_releationship);
        buddhaEdit = (TextView)findViewById(R.id.excess_buddha_edit);
        toUserEdit = (EditText)findViewById(R.id.excess_person_edit);
        fromUserEdit = (EditText)findViewById(R.id.excesser_edit);
        addPhotoBtn = (ImageView)findViewById(R.id.excess_add_photo_btn);
        addPhotoDes = (ImageView)findViewById(R.id.excess_add_photo_des);
        addPhotoTxt = (TextView) findViewById(R.id.excess_add_photo_txt);
        closeBtn = (ImageView)findViewById(R.id.excess_close_btn);
        // initData needs the views found above. bindListeners runs after it, so writing a stored
        // recipient name into toUserEdit does not fire the watcher that rewrites huixiangEdit.
        initData();
        initLayout();
        bindListeners();
        initWindow();
    }

    /**
     * 超度弹窗初始化
     * @param context 上下文
     * @param item 超度项
     */
    public ExcessEditDialog(@NonNull Context context, ExcessItemBean item) {
        // Only this constructor sets excessItem; dialogs built with the other two act as new
        // records.
        super(context,R.style.Dialog_Transparent_Bg);
        excessItem = item;
    }

    public ExcessEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ExcessEditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(OnExcessCallback callback) {
        this.callback = callback;
    }

    public interface OnExcessCallback{
        /**
         * 超度之后的结果
         * @param result 添加结果bean
         */
        void onExcessResult(ExcessResultBean result);
    }

    class UpImage extends AsyncTask<String, String, String> {
        /**
         * Message shown by onPostExecute for every result except success.
         */
        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                // The whole file is read into memory and posted as the request body.
                String path = params[0];
                byte[] imgData = FileUtil.readFileOrEmpty(path);
                LogUtil.getInstance().logDebug("doInBackground", ": " + path);
                LogUtil.getInstance().logDebug("doInBackground", ": " + imgData.length);
                String responseStr = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=18&id=" + MainApplication.processName + "&f=.jpg", imgData, false);
                LogUtil.getInstance().logDebug("doInBackground", ": " + path);
                // Status strings: 10003 means an empty response, 10002 a refusal carrying the
                // server's msg, 10004 any exception, and 10001 success.
                if (TextUtils.isEmpty(responseStr)) {
                    errorMsg = getContext().getString(R.string.no_data_error);
                    return "10003";
                }
                // The response is parsed as JSON with a boolean succeed and a string msg.
                JSONObject jsonObject = new JSONObject(responseStr);
                boolean succeed = jsonObject.getBoolean("succeed");
                String msg = jsonObject.getString("msg");
                if (succeed) {
                    // On success msg carries the uploaded image URL, which submit later sends.
                    picUrl = msg;
                    return "10001";
                } else {
                    errorMsg = msg;
                    return "10002";
                }
            } catch (Exception e) {
                // Missing JSON keys also land here, because getBoolean and getString throw
                // JSONException.
                ExCatch.catchUpLoad(e);
                errorMsg = getContext().getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            LogUtil.getInstance().logDebug("onPostExecute", ": " + s);
            super.onPostExecute(s);
            try {
                // Success shows the local file rather than the returned URL. Any other status
                // keeps the previous image and toasts errorMsg.
                if ("10001".equals(s)) {
                    ImageLoadingManage.loadPlainUrl(getContext(), localPicPath, addPhotoBtn, R.drawable.default_image);
                } else {
                    Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
