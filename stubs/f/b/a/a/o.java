// Stand-in for the billing library's internal connection to the store's billing service.
package f.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;

import f.f.b.b.g.g.a;

public final class o implements ServiceConnection {
    private final BillingClientImpl client;
    private final BillingClientStateListener listener;

    public o(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.e("BillingClient", "Billing service connected.");
        client.a_4 = 2;
        // Reports OK at once, skipping the real library's check of the service's billing support.
        listener.onBillingSetupFinished(p.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.f("BillingClient", "Billing service disconnected.");
        client.a_4 = 0;
        listener.onBillingServiceDisconnected();
    }
}
