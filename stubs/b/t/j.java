package b.t;

import android.animation.TimeInterpolator;
import android.transition.Transition;

/** A transition under its short name: c_4 the duration, d the interpolator; a() the platform's. */
public abstract class j {
    public long c_4 = -1;
    public TimeInterpolator d;

    abstract Transition a();
}
