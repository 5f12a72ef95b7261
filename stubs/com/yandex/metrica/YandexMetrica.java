package com.yandex.metrica;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the AppMetrica analytics SDK: each report is written to the log. */
public final class YandexMetrica {
    public static void reportAppOpen(Activity activity) {
        Log.i("YandexMetrica", "app open: " + activity.getIntent());
    }

    public static void reportEvent(String eventName) {
        Log.i("YandexMetrica", eventName);
    }
}
