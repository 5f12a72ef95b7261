/*
 * Wraps purchase JSON; bad JSON throws IllegalArgumentException.
 */
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing library's purchase. */
public class u {
    public final JSONObject a;

    public u(String json) {
        try {
            a = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** 1 purchased, 2 pending. */
    public int b() {
        return a.optInt("purchaseState") == 4 ? 2 : 1;
    }
}
