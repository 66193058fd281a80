/*
 * Holds the fields of a created payment order together with a post URL and a result code and
 * message. As the field comments mark, it mixes keys used by WeChat, by Alipay and by one more
 * channel. Field names keep the snake_case spelling of those payment keys. Every accessor is a
 * plain get or set with no validation. Fields that a given channel does not use stay null, or 0
 * for the two ints.
 */
package britenex.buddha.entity;

import java.io.Serializable;

//微信支付bean

public class OrderCreateBean implements Serializable {

    /**
     * PayResultCode and PayResultMsg repeat the fields of the same names in OrderResultBean, so a
     * result may appear on either object, and nothing keeps the two in step.
     */
    private int PayResultCode;
    private String PayResultMsg;
    private String PostUrl;
    private String attach;//[微信字段 ]
    private String body;//[微信字段 ]
    private String charset;//[支付宝字段]
    private String mch_create_ip;//[微信字段]
    private String mch_id;//[银盛通道字段]
    private String mch_key;//[银盛通道字段]
    private String nonce_str;//[银盛通道字段]
    /**
     * The address is carried as it was received; nothing here builds or checks it.
     */
    private String notify_url;// [支付宝 / 银盛]支付异步通知地址
    private String out_trade_no;//[微信字段 ]
    /**
     * service and services are two separate fields one letter apart, each tagged for different
     * channels. Setting one does not fill the other.
     */
    private String service;//[银盛通道字段]
    private String services;//[支付宝 / 银盛通道字段]
    private String sign_type;//[支付宝字段]
    private String token_id;//[银盛通道字段]
    /**
     * total_fee is an int with no unit given here. It defaults to 0, so an amount that was never
     * set looks the same as an amount of zero.
     */
    private int total_fee;
    private String version;


    public String getAttach() {
        return attach;
    }

    public String getBody() {
        return body;
    }

    public String getCharset() {
        return charset;
    }

    public String getMch_create_ip() {
        return mch_create_ip;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getMch_key() {
        return mch_key;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public int getPayResultCode() {
        return PayResultCode;
    }

    public String getPayResultMsg() {
        return PayResultMsg;
    }

    public String getPostUrl() {
        return PostUrl;
    }

    public String getService() {
        return service;
    }

    public String getServices() {
        return services;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getToken_id() {
        return token_id;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public String getVersion() {
        return version;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setMch_create_ip(String mch_create_ip) {
        this.mch_create_ip = mch_create_ip;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setMch_key(String mch_key) {
        this.mch_key = mch_key;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPayResultCode(int payResultCode) {
        PayResultCode = payResultCode;
    }

    public void setPayResultMsg(String payResultMsg) {
        PayResultMsg = payResultMsg;
    }

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
