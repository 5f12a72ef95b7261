/*
 * Gives subclass screens three helpers: a permission check that asks when permission is missing, a
 * modal progress dialog kept in progressDialog, and a short toast message.
 */
package com.renrera.photo.editor;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Base of the app's screens: permissions, a progress dialog and short messages. */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    /** True when granted; else asks for it and returns false. */
    public boolean requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true;
        // Request code 1 is used for every permission, and the answer arrives later through the
        // activity's permission result callback, so false means "still pending", not "refused".
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return false;
    }

    public void showLoading(String message) {
        progressDialog = ProgressDialog.show(this, null, message);
    }

    public void hideLoading() {
        // Null until showLoading has run once, and then it holds only the dialog from the latest
        // call.
        if (progressDialog != null) progressDialog.dismiss();
    }

    public void showSnackbar(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
