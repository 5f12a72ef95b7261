package com.renrera.photo.editor;

import android.app.Activity;

/** What onBackPressed does when nothing was added: the running editor screen closes. */
public class e_3 {
    static Activity activity;

    public static void a() {
        activity.finish();
    }
}
