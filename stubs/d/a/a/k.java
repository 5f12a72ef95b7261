package d.a.a;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The photo-editor library's gesture control for text: a long press asks the listener to edit it. */
public class k extends l {
    private final TextView textView;
    private final View rootView;

    public k(j editor, FrameLayout border, ImageView close, TextView textView, View rootView) {
        super(editor, border, close);
        this.textView = textView;
        this.rootView = rootView;
    }

    @Override
    void onLongClick() {
        a.i.onEditTextChangeListener(rootView, textView.getText().toString(), textView.getCurrentTextColor());
    }
}
