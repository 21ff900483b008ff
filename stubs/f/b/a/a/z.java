// Stand-in for the billing library's internal SKU details query timeout: reports SERVICE_TIMEOUT.
package f.b.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class z implements Runnable {
    private final SkuDetailsResponseListener listener;

    public z(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(p.m, null);
    }
}
