package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for Facebook's deferred app link data: fetchDeferredAppLinkData hands the handler the
 * deferred link of this install, which is none unless a test's own call set deferred.
 */
public class AppLinkData {
    /** Set by tests only. */
    public static AppLinkData deferred;

    public Uri targetUri;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        // Calls back at once on the caller's thread; Facebook's SDK fetches the link in the
        // background.
        handler.onDeferredAppLinkDataFetched(deferred);
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
