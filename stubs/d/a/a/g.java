package d.a.a;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import ja.burhanrashid52.photoeditor.ViewType;

/**
 * The photo-editor library's touch listener under its short name: moves the view, pinch-scales it
 * where the builder allows, and hands taps to its gesture control p.
 */
public class g implements View.OnTouchListener {
    public l p;
    private final j editor;
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinch;
    private View touched;
    private float lastX, lastY;

    g(j editor) {
        this.editor = editor;
        Context context = editor.view.getContext();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                p.onClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                p.onLongClick();
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale has no bounds here, while the library's listener keeps it between its
                // minimum and maximum.
                touched.setScaleX(touched.getScaleX() * detector.getScaleFactor());
                touched.setScaleY(touched.getScaleY() * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touched = view;
        ViewType viewType = (ViewType) view.getTag();
        gestures.onTouchEvent(event);
        // Two fingers only scale the view here; the library's listener can also rotate it.
        if (viewType != ViewType.TEXT || editor.pinchText) pinch.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                editor.i.onStartViewChangeListener(viewType);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pinch.isInProgress()) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
                editor.i.onStopViewChangeListener(viewType);
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
