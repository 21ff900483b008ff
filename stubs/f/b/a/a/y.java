// Stand-in for the billing library's internal purchases query timeout: reports SERVICE_TIMEOUT.
package f.b.a.a;

import com.android.billingclient.api.PurchasesResponseListener;

import f.f.b.b.g.g.l_2;

public final class y implements Runnable {
    private final PurchasesResponseListener listener;

    public y(PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        listener.onQueryPurchasesResponse(p.m, l_2.i);
    }
}
