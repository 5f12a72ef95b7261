package c.a.a.a;

import java.util.List;

/** Stand-in for the billing library's purchases-updated listener. */
public interface v {
    void a(s result, List<u> purchases);
}
