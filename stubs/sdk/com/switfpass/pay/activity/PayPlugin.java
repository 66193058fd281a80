// Stand-in for the SwiftPass pay SDK's PayPlugin. There is no payment service here: a payment
// request is kept (for tests to read) and nothing is paid, so no "paid" answer ever comes back to
// the app; only a test's own call can report a payment (through WXPayEntryActivity's Intent).
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

import java.util.ArrayList;
import java.util.List;

public class PayPlugin {
    private static final List<RequestMsg> requests = new ArrayList<>();

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        requests.add(msg);
    }

    /** For tests: the payment requests made so far. */
    public static List<RequestMsg> getRequests() {
        return requests;
    }
}
