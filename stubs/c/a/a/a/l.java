/*
 * Answers everything in-process: connecting, SKU lookups, owned purchases and buy intents never
 * reach a billing service, and results reach the listener on the main thread.
 */
package c.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play billing library's client and the store behind it. The store knows every
 * requested SKU as a subscription, owns no purchase and ends every purchase unpaid (user
 * cancelled) unless a test's own call sets paid.
 */
public class l {
    /** Set by tests only. */
    public static boolean paid;

    public boolean j = true, k = true, l = true, n = true, p = true;
    public String b = "2.1.0";
    public int f, g;
    public final i d;
    public final ResultReceiver r;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean ready;

    public l(Context context, v listener) {
        this.context = context;
        d = new i(listener);
        r = new ResultReceiver(main) {
            @Override
            protected void onReceiveResult(int responseCode, Bundle answer) {
                ArrayList<String> data = answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                List<u> purchases = data == null ? null : new ArrayList<>();
                if (data != null) for (String json : data) purchases.add(new u(json));
                listener.a(new s(responseCode, c.a.a.b.a_2.a(answer, "BillingClient")), purchases);
            }
        };
    }

    /** Connects; onConnected runs on the main thread once the service answers. */
    public void a(Runnable onConnected) {
        main.post(() -> {
            ready = true;
            onConnected.run();
        });
    }

    public boolean c() {
        return ready;
    }

    /** Ends the connection. */
    public void a() {
        ready = false;
    }

    /**
     * Ignores timeoutMs and onTimeout, so a hung call is never cut off.
     */
    public Future a(Callable call, long timeoutMs, Runnable onTimeout) {
        return executor.submit(call);
    }

    public void a(s result) {
        main.post(() -> d.b().a(result, null));
    }

    /**
     * Ignores type: every SKU comes back as a subscription.
     */
    public List<w> a(String[] skus, String type) {
        List<w> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new w("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"skuDetailsToken\":\"token-" + sku + "\"}"));
        }
        return details;
    }

    public List<u> b(String type) {
        List<u> owned = new ArrayList<>();
        if (paid) owned.add(new u("{\"purchaseState\":0}"));
        return owned;
    }

    Bundle e(String sku) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                new Intent().putExtra("productId", sku), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }
}
