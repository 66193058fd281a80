// Stand-in for the SwiftPass pay SDK's PayPlugin. There is no payment service here: a payment
// request is taken and nothing is paid, so no "paid" answer ever comes back to
// the app; only a test's own call can report a payment (through WXPayEntryActivity's Intent).
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}
