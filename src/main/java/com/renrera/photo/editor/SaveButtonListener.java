/*
 * On a tap, passes the editor given at construction to EditorActivity's static callSaveImage; this
 * listener does not dismiss the dialog itself.
 */
package com.renrera.photo.editor;

import android.content.DialogInterface;

/** The exit dialog's Save: saves the picture. */
public class SaveButtonListener implements DialogInterface.OnClickListener {
    private final EditorActivity activity;

    public SaveButtonListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditorActivity.callSaveImage(activity);
    }
}
