package d.a.a;

import ja.burhanrashid52.photoeditor.SaveSettings;

/** The photo-editor library's save settings under their short name: b_2.a transparency, b_2.b clear views. */
public class s {
    final SaveSettings a;

    public s(b_2 builder, Object unused) {
        a = new SaveSettings.Builder().setTransparencyEnabled(builder.a).setClearViewsEnabled(builder.b).build();
    }

    public static class b_2 {
        public boolean a, b;
    }
}
