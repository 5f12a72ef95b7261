package b.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AndroidX AppCompat's AlertDialog under its short name: builder a_2, whose params a are set as
 * fields, builds the AppCompat dialog.
 */
public class k {
    public static class b {
        public CharSequence h, i, l, o;
        public DialogInterface.OnClickListener k, n, q;
    }

    public static class a_2 {
        public final b a = new b();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(context).setMessage(a.h).setPositiveButton(a.i, a.k)
                    .setNegativeButton(a.l, a.n).setNeutralButton(a.o, a.q).create();
        }
    }
}
