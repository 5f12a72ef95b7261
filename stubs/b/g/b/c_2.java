package b.g.b;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/** ConstraintLayout's ConstraintSet under its short name. */
public class c_2 extends ConstraintSet {
    public void b(ConstraintLayout layout) {
        clone(layout);
    }

    public void a(int viewId, int side) {
        clear(viewId, side);
    }

    public void a(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }
}
