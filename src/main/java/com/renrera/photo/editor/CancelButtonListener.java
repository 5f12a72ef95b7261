/*
 * A tap only dismisses the dialog, so the screen and the edits on the picture stay as they were.
 */
package com.renrera.photo.editor;

import android.content.DialogInterface;

/** The exit dialog's Cancel: closes the dialog. */
public class CancelButtonListener implements DialogInterface.OnClickListener {
    public CancelButtonListener(EditorActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
