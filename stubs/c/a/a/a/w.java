/*
 * Wraps SKU JSON; missing fields read as empty.
 */
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing library's SKU details. */
public class w {
    public final JSONObject b;

    public w(String json) {
        try {
            b = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("skuDetailsToken");
    }
}
