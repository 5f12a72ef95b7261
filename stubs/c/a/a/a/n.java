package c.a.a.a;

/** Stand-in for the billing library's subscription-update buy-intent call. */
public class n extends m {
    public n(l client, r flowParams, String sku) {
        super(client, 5, sku, "subs", null);
    }
}
