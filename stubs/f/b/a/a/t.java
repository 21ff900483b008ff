// Stand-in for the billing library's internal acknowledge timeout: reports SERVICE_TIMEOUT.
package f.b.a.a;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class t implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public t(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(p.m);
    }
}
