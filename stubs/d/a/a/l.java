package d.a.a;

import android.widget.FrameLayout;
import android.widget.ImageView;

/** The photo-editor library's gesture control for emoji and images: a tap selects the view. */
public class l {
    final j a;
    private final FrameLayout border;
    private final ImageView close;

    public l(j editor, FrameLayout border, ImageView close) {
        a = editor;
        this.border = border;
        this.close = close;
    }

    void onClick() {
        a.select(border, close);
    }

    void onLongClick() {
    }
}
