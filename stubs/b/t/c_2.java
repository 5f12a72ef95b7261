package b.t;

import android.transition.ChangeBounds;
import android.transition.Transition;

/** The change-bounds transition under its short name. */
public class c_2 extends j {
    @Override
    Transition a() {
        return new ChangeBounds();
    }
}
