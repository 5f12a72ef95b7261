package c.a.a.a;

/** Stand-in for the billing library's broadcast manager: b() gives the purchases-updated listener. */
public class i {
    private final v a;

    i(v listener) {
        a = listener;
    }

    public v b() {
        return a;
    }
}
