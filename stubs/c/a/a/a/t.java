/*
 * Shared fixed results: response code plus debug message.
 */
package c.a.a.a;

/** Stand-in for the billing library's constant results. */
public class t {
    public static final s g = new s(-2, "Client does not support extra params."),
            j = new s(5, "SKU can't be null."),
            k = new s(5, "SKU type can't be null."),
            m = new s(-1, "Service disconnected."),
            n = new s(-3, "Timeout communicating with service."),
            o = new s(-2, "Client does not support subscriptions."),
            p = new s(-2, "Client does not support subscriptions update.");
}
