/*
 * Receives WeChat payment results. onCreate hands the launching intent to the IWXAPI, which calls
 * back onReq or onResp, and both callbacks close the activity. onResp shows a toast and, on
 * success, posts an EventBusMessage(325) to the default EventBus.
 */
package britenex.buddha.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private TextView payTextView1;
    private TextView payTextView2;
    private TextView payTextView3;
    private RelativeLayout payLayout;

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; handleIntent runs in onCreate alone, so an intent that
        // arrives here is not dispatched.
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();

    }


    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success. Every other code, not just a cancel, shows the wx_pay_cancel
            // text and posts nothing.
            if (baseResp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

                EventBus.getDefault().post(new EventBusMessage(325));

            } else {
                Toast.makeText(this, getString(R.string.wx_pay_cancel), Toast.LENGTH_SHORT).show();

            }
        }
        // Reached for every response type, so non-payment responses close without a toast.
        finish();
    }
}
