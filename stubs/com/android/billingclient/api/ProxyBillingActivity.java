package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;

import c.a.a.a.l;

/**
 * Stand-in for the Play billing library's ProxyBillingActivity and the store's purchase screen
 * behind BUY_INTENT: it answers result_receiver at once, unpaid (user cancelled) unless a test's
 * own call set c.a.a.a.l.paid, and finishes.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int responseCode = l.paid ? 0 : 1;
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        if (l.paid) {
            ArrayList<String> purchases = new ArrayList<>();
            // This purchase JSON carries only purchaseState, without the productId and
            // purchaseToken that a real purchase has.
            purchases.add("{\"purchaseState\":0}");
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        }
        ((ResultReceiver) getIntent().getParcelableExtra("result_receiver")).send(responseCode, answer);
        finish();
    }
}
