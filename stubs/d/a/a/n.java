package d.a.a;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoFilter;

/** The photo-editor library's filter view under its short name: hands the filter on to 3.0.2. */
public class n {
    private final PhotoEditor editor;

    n(PhotoEditor editor) {
        this.editor = editor;
    }

    public void setFilterEffect(PhotoFilter filter) {
        editor.setFilterEffect(filter);
    }
}
