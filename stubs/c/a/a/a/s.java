package c.a.a.a;

/** Stand-in for the billing library's result: a response code and a debug message. */
public class s {
    public final int a;
    public final String b;

    s(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public int a;
        public String b = "";

        public s a() {
            return new s(a, b);
        }
    }
}
