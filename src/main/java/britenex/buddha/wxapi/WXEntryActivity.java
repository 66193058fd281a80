/*
 * Uses the Umeng WeChat callback activity unchanged, adding no code of its own.
 */
package britenex.buddha.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
