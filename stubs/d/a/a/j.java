package d.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.R;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * The photo-editor library's editor under its short name, handing on to photoeditor 3.0.2's
 * PhotoEditor built from the same PhotoEditorView: c the filter view, f the brush, g the added
 * views, h the removed (redo) views, i the listener.
 */
public class j {
    public final n c;
    public final a_2 f;
    public final List<View> g = new ArrayList<>();
    public final List<View> h = new ArrayList<>();
    public OnPhotoEditorListener i;
    final PhotoEditorView view;
    final boolean pinchText;
    private final PhotoEditor editor;

    public j(d_2 builder, Object unused) {
        view = builder.b;
        pinchText = builder.h;
        editor = new PhotoEditor.Builder(builder.a, view).setPinchTextScalable(builder.h).build();
        c = new n(editor);
        f = new a_2(editor, view.getDrawingView$photoeditor_release());
    }

    /** A new view of the type, whose close button removes it. */
    public View a(ViewType viewType) {
        View item = LayoutInflater.from(view.getContext()).inflate(viewType == ViewType.IMAGE
                ? R.layout.view_photo_editor_image : R.layout.view_photo_editor_text, view, false);
        item.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(close -> {
            view.removeView(item);
            g.remove(item);
            h.add(item);
            i.onRemoveViewListener(viewType, g.size());
        });
        return item;
    }

    public g b() {
        return new g(this);
    }

    public void a(View item, ViewType viewType) {
        item.setTag(viewType);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.addView(item, params);
        g.add(item);
        i.onAddViewListener(viewType, g.size());
    }

    /** Adds an image sticker. */
    public void a(Bitmap bitmap) {
        View item = a(ViewType.IMAGE);
        ((ImageView) item.findViewById(R.id.imgPhotoEditorImage)).setImageBitmap(bitmap);
        g touchListener = b();
        touchListener.p = new l(this, item.findViewById(R.id.frmBorder), item.findViewById(R.id.imgPhotoEditorClose));
        item.setOnTouchListener(touchListener);
        a(item, ViewType.IMAGE);
    }

    /** Sets the text and style of an added text view. */
    public void a(View item, String text, TextStyleBuilder style) {
        TextView textView = item.findViewById(R.id.tvPhotoEditorText);
        textView.setText(text);
        style.applyStyle(textView);
    }

    /** Removes every added view and the drawing. */
    public void a() {
        for (View item : g) view.removeView(item);
        g.clear();
        h.clear();
        // 3.0.2's clearAllViews clears only the views it added itself and the drawing, so the loop
        // above removes this class's views first.
        editor.clearAllViews();
    }

    /** Saves the picture as a PNG at path and reports to listener. */
    public void a(String path, SaveSettings settings, PhotoEditor.OnSaveListener listener) {
        editor.saveAsFile(path, settings, listener);
    }

    /** Shows the border and close button of one added view and hides the others'. */
    void select(FrameLayout border, ImageView close) {
        for (View item : g) {
            item.findViewById(R.id.frmBorder).setBackground(null);
            item.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
        }
        border.setBackgroundResource(R.drawable.rounded_border_tv);
        close.setVisibility(View.VISIBLE);
    }

    public static class d_2 {
        public boolean h;
        final Context a;
        final PhotoEditorView b;

        public d_2(Context context, PhotoEditorView photoEditorView) {
            a = context;
            b = photoEditorView;
        }
    }
}
