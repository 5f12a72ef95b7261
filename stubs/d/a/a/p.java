package d.a.a;

import ja.burhanrashid52.photoeditor.R;

/** The photo-editor library's view ids under their short name: 3.0.2's. */
public class p {
    public static final int tvPhotoEditorText = R.id.tvPhotoEditorText;
    public static final int frmBorder = R.id.frmBorder;
    public static final int imgPhotoEditorClose = R.id.imgPhotoEditorClose;
}
