package d.a.a;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.PhotoEditor;

/** The photo-editor library's brush under its short name, handing on to 3.0.2. */
public class a_2 {
    private final PhotoEditor editor;
    private final DrawingView drawingView;

    a_2(PhotoEditor editor, DrawingView drawingView) {
        this.editor = editor;
        this.drawingView = drawingView;
    }

    public void setBrushSize(float size) {
        editor.setBrushSize(size);
    }

    public void setBrushColor(int color) {
        editor.setBrushColor(color);
    }

    /** Alpha 0–255: 3.0.2's setOpacity takes a percentage, its shape builder the alpha. */
    public void setOpacity(int alpha) {
        drawingView.getCurrentShapeBuilder().withShapeOpacity(alpha);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        editor.setBrushDrawingMode(brushDrawingMode);
    }

    /** The eraser. */
    public void a() {
        editor.brushEraser();
    }
}
