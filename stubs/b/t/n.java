package b.t;

import android.transition.TransitionManager;
import android.view.ViewGroup;

/** The transition manager under its short name: a() begins a transition on the group. */
public class n {
    public static void a(ViewGroup root, j transition) {
        TransitionManager.beginDelayedTransition(root,
                transition.a().setDuration(transition.c_4).setInterpolator(transition.d));
    }
}
