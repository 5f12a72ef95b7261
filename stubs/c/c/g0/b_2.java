package c.c.g0;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for Facebook's deferred app link data: a(context, handler) hands the handler the
 * deferred link of this install, which is none unless a test's own call set deferred.
 */
public class b_2 {
    /** Set by tests only. */
    public static b_2 deferred;

    public Uri a;

    public interface a_2 {
        void a(b_2 appLinkData);
    }

    public static void a(Context context, a_2 handler) {
        handler.a(deferred);
    }
}
