/*
 * Keeps the editor passed at construction and, on a tap, finishes it without saving, so the edits
 * on the picture are lost.
 */
package com.renrera.photo.editor;

import android.content.DialogInterface;

/** The exit dialog's Discard: closes the screen. */
public class DiscardButtonListener implements DialogInterface.OnClickListener {
    private final EditorActivity activity;

    public DiscardButtonListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
