package c.a.a.a;

/** Stand-in for the billing library's plain buy-intent call. */
public class o extends m {
    public o(l client, String sku, String type) {
        super(client, 3, sku, type, null);
    }
}
