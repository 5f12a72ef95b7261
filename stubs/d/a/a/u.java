package d.a.a;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** The photo-editor library's text style builder under its short name. */
public class u {
    public final Map<a_2, Object> a = new HashMap<>();

    public enum a_2 {
        COLOR
    }

    public void a(TextView textView) {
        Object color = a.get(a_2.COLOR);
        if (color != null) textView.setTextColor((Integer) color);
    }
}
