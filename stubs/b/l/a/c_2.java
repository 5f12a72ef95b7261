package b.l.a;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** AndroidX's DialogFragment under its short name: a(manager, tag) shows it. */
public class c_2 extends DialogFragment {
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
