// Stand-in for the billing library's internal acknowledge call: the stand-in store owns no purchase (ITEM_NOT_OWNED).
package f.b.a.a;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;

import java.util.concurrent.Callable;

public final class u implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseResponseListener listener;

    public u(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Never contacts the store: every acknowledgement answers ITEM_NOT_OWNED (8), and the
        // params are ignored.
        BillingResult notOwned = new BillingResult();
        notOwned.a = 8;
        client.c.post(() -> listener.onAcknowledgePurchaseResponse(notOwned));
        return null;
    }
}
