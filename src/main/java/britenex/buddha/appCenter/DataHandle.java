/*
 * Runs one request-center call and keeps each stage of its reply in an integer-keyed map: the
 * reply as log text, the AppCall object, its error string, the whole Result as JSON, a JSON slice
 * with wrapper objects removed, and that slice parsed into the caller's type. The constructor
 * fills every slot first, so a call that fails partway still leaves each getter returning "" or
 * the caller's fallback instead of null. A caller builds it with a fallback result, runs
 * appCallPost or appChatCallPost once (both return this for chaining), then reads the getters.
 */
package britenex.buddha.appCenter;

import britenex.buddha.MainApplication;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Result is the type the reply is parsed into; Gson builds it from the Type passed to the post
 * methods, not from this parameter.
 */
public class DataHandle<Result> {
    private static final String TAG = "DataHandle";
    private static final int RESULT = 0;
    private static final int APPCALL = 1;
    private static final int ERROR = 2;
    private static final int APPCALL_OBJ = 3;
    private static final int APPCALL_JSON = 4;
    private static final int ERROR_TOAST = 5;
    private static final int ERROR_OBJ = 6;
    private static final int RESULT_JSON = 7;
    /**
     * Keys are the constants above; values have mixed types, and each getter casts its own slot.
     */
    private HashMap<Integer, Object> resultMap = new HashMap<>();

    /**
     * <li>集中处理数据:
     * <li>1：请求中心的返回值 appcall
     * <li>2：服务返回的异常字符串 error
     * <li>3：请求中心的返回值解析成 AppCall 对象 appcallObj
     * <li>4：请求中心的返回值解析成 json result
     * <li>5：服务返回的错误信息 errorToast
     * <li>6：请求中心的返回值解析成 AppCall 对象，异常 errorObj
     * <li>7：请求中心的返回值解析成 json result，rows 所对应的值 resultJson
     * <li>0：服务返回的结果： result
     *
     * @param result 默认结果
     */
    public DataHandle(Result result) {
        // Seeds every key so no getter's cast meets null; RESULT keeps the caller's fallback until
        // a parse succeeds.
        resultMap.put(RESULT, result);
        resultMap.put(APPCALL, "");
        resultMap.put(ERROR, "");
        resultMap.put(APPCALL_OBJ, new AppCall());
        resultMap.put(APPCALL_JSON, "");
        resultMap.put(ERROR_TOAST, "");
        resultMap.put(ERROR_OBJ, "");
        resultMap.put(RESULT_JSON, "");
    }

    /**
     * parame[0] is the call name and must be non-null: it is printed in every log, compared with
     * "Buddha.List" and "MyException.Post", and prefixed to errors. typeToken must fit the JSON
     * left after unwrapping, or fromJson throws into the catch below.
     */
    public DataHandle<Result> appCallPost(Object[] parame, Type typeToken) {
        try {
            AppCall appcall = AppCall.PostCenter(parame);
            //请求中心的返回值(字符串)
            if (appcall != null) {
                resultMap.put(APPCALL, "doInBackground: 《" + parame[0].toString() + "》" + appcall);
                //AppCall 对象
                resultMap.put(APPCALL_OBJ, appcall);
                //异常（从appcall返回一个error字符串）
                resultMap.put(ERROR_OBJ, appcall.Error);
                if ("".equals(appcall.Error)) {
                    //从appcall得到的result不为null时才解析
                    if (appcall.Result != null) {
                        // Tests the printed form of the reply: if a Rows or Books field prints as
                        // null, the method returns with RESULT still the fallback and RESULT_JSON
                        // still "". The Books rule is skipped for "Buddha.List".
                        if (appcall.toString().contains("Rows=null") || (appcall.toString().contains("Books=null") && !parame[0].equals("Buddha.List"))) {
                            LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》 appCall.Result.Rows|appCall.Result.Books is null");
                            return this;
                        }
                        //从appcall中取出result，将其序列化为json字符串
                        Gson gson = new Gson();
                        String json = gson.toJson(appcall.Result);
                        //appcall请求中心返回appcall类中的result对象的一个字符串,这里把它保存在AppCall_JSON的位置
                        resultMap.put(APPCALL_JSON, json);
                        //保存结果的rows
                        if (json.contains("Rows")) {
                            // Keeps only the top-level Rows array: {"Rows":[{"Id":1}],"Total":1}
                            // becomes [{"Id":1}]. The test reads raw text, so "Rows" found only in
                            // a value or nested object makes get return null, the array cast
                            // throws, and the catch leaves RESULT unchanged.
                            JsonElement jsonElement = new JsonParser().parse(json);
                            json = gson.toJson(jsonElement.getAsJsonObject().get("Rows").getAsJsonArray());
                            if (json == null) {
                                LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》 appCall.Result.Rows is null");
                                return this;
                            }
                        }
                        //保存结果的books
                        if (json.startsWith("{") && json.contains("Books") && !parame[0].equals("Buddha.List")) {
                            JsonElement jsonElement = new JsonParser().parse(json);
                            json = gson.toJson(jsonElement.getAsJsonObject().get("Books").getAsJsonArray());
                            if (json == null) {
                                LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》 appCall.Result.Books is null");
                                return this;
                            }
                        }
                        // An object carrying both Data and ErrMsg is reduced to its Data object,
                        // e.g. {"Data":{"Name":"a"},"ErrMsg":""} becomes {"Name":"a"}; Data must
                        // be an object here, not an array.
                        if (json.startsWith("{") && json.contains("Data") && json.contains("ErrMsg")) {
                            JsonElement jsonElement = new JsonParser().parse(json);
                            json = gson.toJson(jsonElement.getAsJsonObject().get("Data").getAsJsonObject());
                            if (json == null) {
                                LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》 appCall.Result.Data is null");
                                return this;
                            }
                        }
                        // RESULT_JSON holds the unwrapped slice, while APPCALL_JSON keeps the full
                        // Result.
                        resultMap.put(RESULT_JSON, json);
                        // 利用GSON将Json字符串转换成Bean对象,将改json转换成自己的类
                        Result result = gson.fromJson(json, typeToken);
                        resultMap.put(RESULT, result);
                        LogUtil.getInstance().logDebug("result:", resultMap.toString());
                    } else {
                        LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》 appCall.Result is null");
                    }
                } else {
                    //服务返回了错误
                    resultMap.put(ERROR, "《" + parame[0].toString() + "》" + appcall.Error);
                    resultMap.put(ERROR_TOAST, appcall.Error);
                    LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》" + appcall.Error);
                }
            } else {
                LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》 appCall is null");
            }
        } catch (Exception ex) {
            // Every failure, including parse errors, is swallowed here, and the result keeps
            // whatever was stored before the throw. A failed exception upload is only logged, as
            // reporting it would start another upload.
            if ("MyException.Post".equals(parame[0])) {
                ex.printStackTrace();
            } else {
                // Other failures are uploaded with the call name as prefix; RESULT and any slot
                // not yet written keep their earlier values.
                ExCatch.catchUpLoadWithPrefix(ex, "《" + parame[0].toString() + "》");
            }
        }
        return this;
    }

    /**
     * Same flow as appCallPost, but the host is read from the "HTTP" preference and the Result is
     * never unwrapped or checked for null fields, so RESULT_JSON equals APPCALL_JSON and typeToken
     * must fit the whole Result. Each exception is uploaded; there is no special case for
     * "MyException.Post".
     */
    public DataHandle<Result> appChatCallPost(Object[] parame, Type typeToken) {
        CustomParameterAppCall appcall = null;
        try {
            appcall = CustomParameterAppCall.PostCenter(SpUtil.getString2(MainApplication.instance, "HTTP"), parame);
            //请求中心的返回值(字符串)
            if (appcall != null) {
                resultMap.put(APPCALL, "doInBackground: 《" + parame[0] + "》" + appcall);
                //AppCall 对象
                resultMap.put(APPCALL_OBJ, appcall);
                //异常（从appcall返回一个error字符串）
                resultMap.put(ERROR_OBJ, appcall.Error);
                if ("".equals(appcall.Error)) {
                    //从appcall得到的result不为null时才解析
                    if (appcall.Result != null) {
                        //从appcall中取出result，将其序列化为json字符串
                        Gson gson = new Gson();
                        String json = gson.toJson(appcall.Result);
                        //appcall请求中心返回appcall类中的result对象的一个字符串,这里把它保存在AppCall_JSON的位置
                        resultMap.put(APPCALL_JSON, json);
                        //保存结果的json
                        resultMap.put(RESULT_JSON, json);
                        // 利用GSON将Json字符串转换成Bean对象,将改json转换成自己的类
                        Result result = gson.fromJson(json, typeToken);
                        resultMap.put(RESULT, result);
                    } else {
                        LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》 appCall.Result is null");
                    }
                } else {
                    //服务返回了错误
                    resultMap.put(ERROR, "《" + parame[0].toString() + "》" + appcall.Error);
                    resultMap.put(ERROR_TOAST,appcall.Error);
                    LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》" + appcall.Error);
                }
            } else {
                LogUtil.getInstance().logDebug(TAG, "《" + parame[0].toString() + "》 appCall is null");
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoadWithPrefix(ex, "《" + parame[0].toString() + "》");
        }
        return this;
    }
    /**
     * 请求中心返回值
     */
    public String getAppcall() {
        return (String) resultMap.get(APPCALL);
    }

    /**
     * 请求中心的返回值解析 json
     */
    public String getAppcallJson() {
        return (String) resultMap.get(APPCALL_JSON);
    }
    
    /**
     * 请求中心的返回值解析 obj
     */
    public AppCall getAppcallObj() {
        return (AppCall) resultMap.get(APPCALL_OBJ);
    }

    /**
     * 服务返回异常
     */
    public String getError() {
        // Empty unless the service returned an error; the value is prefixed with the call name.
        return (String) resultMap.get(ERROR);
    }

    /**
     * 服务返回异常 Toast提示
     */
    public String getErrorToast() {
        return (String) resultMap.get(ERROR_TOAST);
    }

    /**
     * AppCall 返回的异常
     */
    public String getErrorObj() {
        return (String) resultMap.get(ERROR_OBJ);
    }

    /**
     * 服务返回结果
     */
    public Result getResult() {
        // Holds the constructor's fallback unless a post method got through fromJson.
        return (Result) resultMap.get(RESULT);
    }
    /**
     * 服务返回结果的 json
     */
    public String getResultJson() {
        return (String) resultMap.get(RESULT_JSON);
    }
}
