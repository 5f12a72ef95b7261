/*
 * BillingManager calls it once after connecting, with whether a subscription is owned, and again
 * after each purchase result.
 */
package com.renrera.photo.editor.core;

import c.a.a.a.u;

/** What billing tells the paywall. */
public interface BillingListener {
    void showIntroVideo(boolean isPaid);

    void onTrialStarted(u purchase);

    void onSaveConfirmed(boolean isShowAd, String saveButtonText);

    void onAdRequested();
}
