package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for the billing library's buy-intent call with extra params: asks the store stand-in. */
public class m implements Callable<Bundle> {
    private final l client;
    private final String sku;

    /**
     * Ignores apiVersion, type and extraParams; the library's call sends them on to the billing
     * service.
     */
    public m(l client, int apiVersion, String sku, String type, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.e(sku);
    }
}
