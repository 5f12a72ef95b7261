/*
 * Starts the billing connection as soon as it is built. Once connected, it stores the details for
 * the given SKUs in skuDetails and tells showIntroVideo whether any subscription purchase has b()
 * equal to 1. The client then sends each purchase result to this object's a method, which turns it
 * into either a trial start or an ad request.
 */
package com.renrera.photo.editor.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.a.a.a.l;
import c.a.a.a.s;
import c.a.a.a.u;
import c.a.a.a.v;
import c.a.a.a.w;

/**
 * Connects to billing, keeps the subscriptions' details and tells the listener whether one is
 * owned and how a purchase ended.
 */
public class BillingManager implements v {
    public final Map<String, w> skuDetails = new HashMap<>();
    public final l billingClient;
    private final BillingListener listener;

    public BillingManager(Activity activity, String[] skus, BillingListener listener) {
        this.listener = listener;
        billingClient = new l(activity, this);
        billingClient.a(() -> {
            // The map is keyed by details.a(), so a later details object with the same key
            // replaces an earlier one.
            for (w details : billingClient.a(skus, "subs")) skuDetails.put(details.a(), details);
            boolean isPaid = false;
            // The |= keeps isPaid true once any purchase matches; with no purchases it stays
            // false.
            for (u purchase : billingClient.b("subs")) isPaid |= purchase.b() == 1;
            listener.showIntroVideo(isPaid);
        });
    }

    /** Purchases updated: OK with a purchase starts the trial; anything else asks for the ad. */
    @Override
    public void a(s result, List<u> purchases) {
        if (result.a == 0 && purchases != null && !purchases.isEmpty()) {
            listener.onTrialStarted(purchases.get(0));
        } else {
            listener.onAdRequested();
        }
    }
}
