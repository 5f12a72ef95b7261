package c.a.a.b;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for the billing library's log and bundle helpers. */
public class a_2 {
    public static void b(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static int b(Bundle bundle, String tag) {
        // A null bundle throws here; the library's helper returns an error code instead.
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String a(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
