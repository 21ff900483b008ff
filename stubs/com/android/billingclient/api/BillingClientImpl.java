// Stand-in for the billing library's BillingClientImpl (shortened fields and methods as the app calls them).
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import f.b.a.a.p;

public class BillingClientImpl extends BillingClient {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    public final String b;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final BillingBroadcastManager d;
    public final Context e;
    public ServiceConnection g;
    /** What the connected store supports: subscriptions, extra params, API 9, offer tokens, API 15, multi-item. */
    public boolean h, j, k, m, n, o;
    public final boolean p_2;
    private ExecutorService executor;

    /**
     * Nothing here connects to the store: a_4 stays 0 until it is set directly, whereas the
     * library's client moves it through startConnection.
     */
    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context,
            PurchasesUpdatedListener listener) {
        b = version != null ? version : "4.0.0";
        p_2 = enablePendingPurchases;
        e = context.getApplicationContext();
        d = new BillingBroadcastManager(e, listener);
    }

    /** Whether the store's billing service is connected. */
    public boolean a() {
        return a_4 == 2;
    }

    /** The handler of the calling thread, where answers are delivered. */
    public Handler b() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Reports a failed purchase flow to the PurchasesUpdatedListener, on the main thread. */
    public void c(BillingResult result) {
        c.post(() -> d.b.listener.onPurchasesUpdated(result, null));
    }

    /** The result for a request that could not be sent. */
    public BillingResult d() {
        return a_4 == 0 || a_4 == 3 ? p.l : p.j;
    }

    /** Runs the call in the background; if it is not done in time, cancels it and runs onTimeout on handler. */
    public Future<?> e(Callable<?> call, long timeout, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        try {
            Future<?> future = executor.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    f.f.b.b.g.g.a.f("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeout * 0.95));
            return future;
        } catch (Exception ex) {
            f.f.b.b.g.g.a.f("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }
}
