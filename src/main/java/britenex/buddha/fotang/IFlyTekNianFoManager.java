/*
 * Runs continuous cloud speech recognition for chanting, and counts recognized phrases by the
 * full-width commas in each result. The constructor builds a non-cancelable loading dialog and
 * creates the recognizer. startListening then configures a session that saves audio to one of
 * three rotating temp wav files and starts it. While the shared listening flag is true, the
 * recognizer listener starts a new session after each final result or recoverable error, so
 * recognition runs as a loop until stopListening, cancelListening, release or a fatal error clears
 * the flag. Failures post EventBus message 303, which the existing comments tie to showing manual
 * chanting.
 */
package britenex.buddha.fotang;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IFlyTekNianFoManager {
    private static final String TAG = "IFlyTekNianFoManager";
    private Context context;

    /**
     * Index into audioPaths of the file used by the current session; only nextAudioIndex and
     * initRecognizer change it.
     */
    private int audioIndex = 0;

    private SpeechRecognizer recognizer;
    /**
     * Running total of counted phrases, added to by handleResult across all sessions; it is
     * public, so callers can read or overwrite it directly.
     */
    public int resultCount = 0;

    /**
     * Set by startListening and cleared by the stop, cancel and release methods and by fatal
     * errors; the listener callbacks read it to decide whether to begin another session.
     */
    private boolean listening = false;
    private TextView loadingText;
    private GCDialogNew loadingDialog;
    private ImageView loadingImage;
    private TextView loadingButton;
    private TextView tipText;
    private String[] audioPaths;
    /**
     * One toast is reused for every message, so a new message replaces the text of the toast being
     * shown instead of queueing another.
     */
    private final Toast toast;
    /**
     * Makes the start toast appear only on the first successful start of this manager, not on each
     * automatic restart.
     */
    private boolean firstStart = true;

    public IFlyTekNianFoManager(Context context) {
        this.context = context;
        this.toast = android.widget.Toast.makeText(context,"",Toast.LENGTH_SHORT);
        resultCount = 0;
        initViews();
        initRecognizer();

    }
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            try {
                // Code 0 means success and needs no action; the license error only shows a toast,
                // while any other nonzero code also switches to manual chanting.
                if (code == 11201) {// 授权不足。
                    showToast(context.getString(R.string.speech_error_no_enough_license));
                } else if (code != 0) {// 初始化失败。
                    showToast(context.getString(R.string.nian_fo_yu_yin_error));
                    EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private int nextAudioIndex(){
        // Wraps 2 back to 0, so after initRecognizer sets 0 the first session uses index 1, then
        // 2, 0, 1 and so on.
        if(audioIndex == 2){
            audioIndex = 0;
        }else {
            audioIndex++;
        }
        // Resets any value outside 0..2 to 0, keeping the result a valid index into the
        // three-entry audioPaths.
        if(audioIndex > 2 || audioIndex < 0){
            audioIndex = 0;
        }
        return audioIndex;
    }
    private void initViews() {
        try {
            loadingDialog = new GCDialogNew(context, R.style
                    .PoolDialog2)
                    .loadLayout(R.layout.gcdialog_loading_nianfo);
            // The dialog is made non-cancelable; its button stops recognition and posts event 353,
            // which the existing comment marks as the manual chanting click.
            loadingDialog.setCancelable(false);
            loadingImage = (ImageView) loadingDialog.getView(R.id.gcdialog_loading_image);
            loadingText = (TextView) loadingDialog.getView(R.id.gcdialog_loading_text);
            loadingText.setText("");
            loadingButton = (TextView) loadingDialog.getView(R.id.gcdialog_loading_btn);
            tipText = (TextView) loadingDialog.getView(R.id.gcdialog_tip_text);
            loadingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopListening();
                   EventBus.getDefault().post(new EventBusMessage(353));//点击手动念佛
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initRecognizer() {
        try {
            // The SDK utility is set up with the app id before the recognizer is created from it.
            SpeechUtility.createUtility(context, "appid=" + "YOUR_APP_ID");
            recognizer = SpeechRecognizer.createRecognizer(context, initListener);
            // Sessions rotate through these three temp-dir paths via nextAudioIndex.
            audioPaths = new String[3];
            audioPaths[0] = PathUtil.getTempDir() + "path1.wav";
            audioPaths[1] = PathUtil.getTempDir() + "path2.wav";
            audioPaths[2] = PathUtil.getTempDir() + "path3.wav";
            // Resetting to 0 means the next call to nextAudioIndex returns 1.
            audioIndex = 0;
        }catch (Exception e){
            e.printStackTrace();
            //错误显示手动念佛
            EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
        }
    }

    /**
     * Lists every candidate of every ws entry as a result line with its confidence. At the first
     * candidate containing nomatch, it appends the no-match text to whatever was built and returns
     * at once. A parse error also appends that text, so the output can mix earlier lines with it.
     */
    public static String parseDetailedResult(String jsonResult){
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(jsonResult);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++){
                JSONArray items=words.getJSONObject(i).getJSONArray("cw");
                for(int j=0;j<items.length();j++){
                    JSONObject obj=items.getJSONObject(j);
                    if(obj.getString("w").contains("nomatch")){
                        ret = ret.append("没有匹配结果.");
                        return ret.toString();
                    }
                    ret.append("【结果】"+obj.getString("w"));
                    ret.append("【置信度】"+obj.getInt("sc"));
                    ret.append("\n");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            ret.append("没有匹配结果.");
        }
        return ret.toString();
    }

    /**
     * Joins only the first cw candidate of each ws entry into one string; for example, ws entries
     * whose first words are 南无 and 阿弥陀佛 give 南无阿弥陀佛. On a parse error it returns whatever was
     * joined before the failure, which may be empty. handleResult counts phrases from this text.
     */
    public static String parseResultText(String jsonResult) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(jsonResult);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items=words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj=items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Like parseDetailedResult but without per-word confidence: it writes one result line per
     * candidate, then one confidence from a top-level sc field, which optInt reads as 0 when
     * absent.
     */
    public static String parseJsonResult(String jsonResult) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(jsonResult);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items=words.getJSONObject(i).getJSONArray("cw");
                for(int j=0;j<items.length();j++){
                    JSONObject obj=items.getJSONObject(j);
                    if(obj.getString("w").contains("nomatch")){
                        ret = ret.append("没有匹配结果.");
                        return ret.toString();
                    }
                    ret.append("【结果】"+ obj.getString("w"));
                    ret.append("\n");
                }
            }
            ret.append("【置信度】"+joResult.optInt("sc"));

        } catch (Exception e) {
            e.printStackTrace();
            ret.append("没有匹配结果.");
        }
        return ret.toString();
    }

    /**
     * Returns the dst field of trans_result when ret is the string 0, otherwise the errmsg text.
     * optString gives an empty string for an absent ret or errmsg. If trans_result is missing, the
     * lookup throws, the exception is caught and the empty buffer is returned.
     */
    public static String parseTranslation(String data, String dst) {
        StringBuffer sb = new StringBuffer();

        try {
            JSONTokener tokener = new JSONTokener(data);
            JSONObject obj = new JSONObject(tokener);

            String ret = obj.optString("ret");
            if (ret.equals("0")) {
                JSONObject trans = obj.optJSONObject("trans_result");
                String result = trans.optString(dst);
                sb.append(result);
            } else {
                String errorMsg = obj.optString("errmsg");
                sb.append(errorMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Adds to resultCount the number of full-width commas in this result's text; a null result, or
     * text without commas, adds nothing.
     */
    private void handleResult(RecognizerResult kqvoiceResult) {
        if(null!=kqvoiceResult){
            String teskString = parseResultText(kqvoiceResult.getResultString());
            JSONObject json = null;
            String sn = "";
            try {
                json = new JSONObject(kqvoiceResult.getResultString());
                sn = json.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 每个全角逗号分隔一句，计数为分段数减一
            if(!TextUtils.isEmpty(teskString)){
                if(teskString.contains("，")){
                    // split drops trailing empty strings. 阿弥陀佛，阿弥陀佛，阿弥陀佛 gives 3 parts and adds 2,
                    // while 阿弥陀佛，阿弥陀佛， gives 2 parts and adds 1. A lone comma gives 0 parts, and
                    // the length check below keeps it from adding -1.
                    String[] numberStr = teskString.split("，");
                    if(null!=numberStr && numberStr.length >= 1){
                        resultCount = resultCount + numberStr.length - 1;
                    }
                }
            }
        }

    }


    private RecognizerListener recognizerListener=new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            try {
                // Picks one of four images by volume: up to 10, 11 to 15, 16 to 23, and above 23;
                // for example, volume 12 shows speech_2.
                if (volume <= 10 && loadingImage != null) {
                    loadingImage.setImageResource(R.drawable.speech_1);
                } else if (volume <= 15 && loadingImage != null) {
                    loadingImage.setImageResource(R.drawable.speech_2);
                } else if (volume <= 23 && loadingImage != null) {
                    loadingImage.setImageResource(R.drawable.speech_3);
                } else if (loadingImage != null) {
                    loadingImage.setImageResource(R.drawable.speech_4);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
           try {
               handleResult(results);
               // A final result ends the session, so while still listening a new session starts at
               // once; this keeps recognition running until the flag is cleared.
               if (isLast && listening) {
                   startListening();
               }
           }catch (Exception e){
               e.printStackTrace();
               //错误显示手动念佛
               EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
           }
        }

        @Override
        public void onError(SpeechError error) {
            try{
                if(error != null) {
                    // A license error ends the loop: it clears listening and returns before the
                    // network check or any restart.
                    if (error.getErrorCode() == 11201) {
                        showToast(context.getString(R.string.speech_error_no_enough_license));
                        listening = false;
                        //错误显示手动念佛
                        EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
                        return;
                    } else {
                        showToast(error.getPlainDescription(false));
                    }
                }
                //设备断网，如果是语音念佛中应语音停止念佛，null的情况是刚开始进语音念佛断网时走该方法了
                if(!Common.isNetworkAvailable(context)){
                    listening = false;
                    showToast(context.getString(R.string.no_network));
                    //错误显示手动念佛
                    EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
                    return;
                }
                // Any other error restarts the session while listening; if listening was already
                // false, manual chanting is offered instead.
                if(listening){
                    startListening();
                }else {
                    //错误显示手动念佛
                    EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
                }
            }catch (Exception e){
                e.printStackTrace();
                //错误显示手动念佛
                EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
            }
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

    };

    private void showToast(String toastContext) {
        try {
            if (toast != null) {
                toast.setText(toastContext);
                toast.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears earlier parameters with PARAMS null first, then sets the whole cloud dictation
     * configuration and the given audio save path. startListening calls it before every session,
     * so each session records to the next rotated file.
     */
    public void configureRecognizer(String filePath) {
        try {
            //2.设置听写参数，详见《科大讯飞MSC API手册(Android)》SpeechConstant类
            recognizer.setParameter(SpeechConstant.PARAMS, null);
            // 设置听写引擎
            recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置返回结果格式
            recognizer.setParameter(SpeechConstant.RESULT_TYPE,"json");
            // 设置语言
            recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
            //此处engineType为“cloud”
            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            recognizer.setParameter(SpeechConstant.VAD_BOS, "5000");
            //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            recognizer.setParameter(SpeechConstant.VAD_EOS, "2000");
            // Punctuation must stay on, because handleResult counts the full-width commas the
            // recognizer inserts.
            recognizer.setParameter(SpeechConstant.ASR_PTT,"1");//设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            recognizer.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
            String fileName =  System.currentTimeMillis() + "iat.wav";
            String saveName = "/msc/" + fileName;
            String saveFile = Environment.getExternalStorageDirectory()+saveName;
            recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, filePath);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 开始识别
     */
    public void startListening(){
        try {
            // The flag is set before the session starts so that this session's callbacks see it as
            // true and keep the loop going.
            listening = true;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // Re-creates the recognizer if release has set it to null.
            if (recognizer == null){
                initRecognizer();
            }
            configureRecognizer(audioPaths[nextAudioIndex()]);
            int ret = recognizer.startListening(recognizerListener);
            // A nonzero return means the session did not start, so manual chanting is offered.
            if(ret!=0){
                showToast("语音念佛失败，请手动念佛");
                //错误显示手动念佛
                EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
            }else {
                if(firstStart){
                    showToast("开始念佛");
                }
                firstStart = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            //错误显示手动念佛
            EventBus.getDefault().post(new EventBusMessage(303));//显示手动念佛
        }
    }

    /**
     * 结束识别
     */
    public void stopListening(){
        try {
            // Clearing the flag first means onResult and onError no longer start a new session.
            listening = false;
            if (recognizer != null) {
                recognizer.cancel();
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 结束识别
     */
    public void cancelListening(){
        // Unlike stopListening, this leaves the loading dialog as it is and does nothing when the
        // recognizer is null.
        if (recognizer != null){
            listening = false;
            recognizer.cancel();
        }
    }
    /**
     * 释放资源
     */
    public void release(){
        try {
            // After destroy the recognizer is set to null, so a later startListening goes through
            // initRecognizer again.
            if (recognizer != null) {
                recognizer.destroy();
                listening = false;
                recognizer = null;
                initListener = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setLoadingText(String content) {
        try {
            if (loadingText != null) {
                loadingText.setText(content);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Total phrases counted across all sessions, unless a caller has overwritten the public field.
     */
    public int getResultCount() {
        return resultCount;
    }


    public boolean isListening() {
        return listening;
    }


    /**
     * 回调
     */
    public interface IFlyTekNianFoCallBack {
        void onCallBack(int callBackType);
    }
}
