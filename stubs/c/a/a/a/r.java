package c.a.a.a;

/** Stand-in for the billing library's flow params. */
public class r {
    public w a;
    public String b, c, f;
    public boolean d;
    public int e;

    public String a() {
        return c;
    }

    public String b() {
        return f;
    }

    public int c() {
        return e;
    }

    public boolean d() {
        return d;
    }
}
