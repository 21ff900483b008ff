// Stand-in for the billing library's internal purchases query: the stand-in store lists no purchase.
package f.b.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class k_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final PurchasesResponseListener listener;

    public k_2(BillingClientImpl client, String skuType, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Answers OK with no purchases without asking the store; skuType is ignored.
        client.c.post(() -> listener.onQueryPurchasesResponse(p.k, new ArrayList<Purchase>()));
        return null;
    }
}
