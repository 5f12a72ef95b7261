package d.a.a;

import android.view.View;

/** The photo-editor library's editor listener under its short name. */
public interface h {
    /** Edit this text view. */
    void a(View rootView, String text, int colorCode);

    /** A view change starts. */
    void a(x viewType);

    /** A view was removed; numberOfAddedViews are left. */
    void a(x viewType, int numberOfAddedViews);

    /** A view change stops. */
    void b(x viewType);

    /** A view was added; numberOfAddedViews in all. */
    void b(x viewType, int numberOfAddedViews);
}
