// Stand-in for the billing library's internal SKU details query: the stand-in store offers nothing.
package f.b.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class w implements Callable<Void> {
    private final BillingClientImpl client;
    private final List<q> skus;
    private final SkuDetailsResponseListener listener;

    public w(BillingClientImpl client, String type, List<q> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Answers OK with an empty list without querying the store; the type is ignored.
        ArrayList<SkuDetails> offered = new ArrayList<>();
        f.f.b.b.g.g.a.e("BillingClient", "None of " + skus.size() + " SKUs is offered.");
        client.c.post(() -> listener.onSkuDetailsResponse(p.k, offered));
        return null;
    }
}
