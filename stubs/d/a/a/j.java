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

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.R;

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
    public h i;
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
    public View a(x viewType) {
        View item = LayoutInflater.from(view.getContext()).inflate(viewType == x.IMAGE
                ? R.layout.view_photo_editor_image : R.layout.view_photo_editor_text, view, false);
        item.findViewById(p.imgPhotoEditorClose).setOnClickListener(close -> {
            view.removeView(item);
            g.remove(item);
            h.add(item);
            i.a(viewType, g.size());
        });
        return item;
    }

    public g b() {
        return new g(this);
    }

    public void a(View item, x viewType) {
        item.setTag(viewType);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.addView(item, params);
        g.add(item);
        i.b(viewType, g.size());
    }

    /** Adds an image sticker. */
    public void a(Bitmap bitmap) {
        View item = a(x.IMAGE);
        ((ImageView) item.findViewById(R.id.imgPhotoEditorImage)).setImageBitmap(bitmap);
        g touchListener = b();
        touchListener.p = new l(this, item.findViewById(p.frmBorder), item.findViewById(p.imgPhotoEditorClose));
        item.setOnTouchListener(touchListener);
        a(item, x.IMAGE);
    }

    /** Sets the text and style of an added text view. */
    public void a(View item, String text, u style) {
        TextView textView = item.findViewById(p.tvPhotoEditorText);
        textView.setText(text);
        style.a(textView);
    }

    /** Removes every added view and the drawing. */
    public void a() {
        for (View item : g) view.removeView(item);
        g.clear();
        h.clear();
        editor.clearAllViews();
    }

    /** Saves the picture as a PNG at path and reports to listener. */
    public void a(String path, s settings, e listener) {
        editor.saveAsFile(path, settings.a, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                listener.a(imagePath);
            }

            @Override
            public void onFailure(Exception exception) {
                listener.a(exception);
            }
        });
    }

    /** Shows the border and close button of one added view and hides the others'. */
    void select(FrameLayout border, ImageView close) {
        for (View item : g) {
            item.findViewById(p.frmBorder).setBackground(null);
            item.findViewById(p.imgPhotoEditorClose).setVisibility(View.GONE);
        }
        border.setBackgroundResource(R.drawable.rounded_border_tv);
        close.setVisibility(View.VISIBLE);
    }

    /** The save listener. */
    public interface e {
        default void a(String imagePath) {
        }

        default void a(Exception exception) {
        }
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
