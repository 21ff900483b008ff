// Stand-in for the billing library's broadcast manager (a: context, b: the PURCHASES_UPDATED receiver).
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;

public final class BillingBroadcastManager {
    public final Context a;
    public final Receiver b;

    /**
     * No method here registers or unregisters the receiver, unlike the library's manager, which
     * registers it for PURCHASES_UPDATED itself.
     */
    BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        a = context;
        b = new Receiver(listener);
    }

    /** Tells the listener what a PURCHASES_UPDATED broadcast reports (b: registered, c.b: this receiver). */
    public final class Receiver extends BroadcastReceiver {
        public boolean b;
        public final BillingBroadcastManager c = BillingBroadcastManager.this;
        final PurchasesUpdatedListener listener;

        Receiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            BillingResult result = new BillingResult();
            result.a = f.f.b.b.g.g.a.a(extras, "BillingBroadcastManager");
            ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<Purchase> purchases = data == null ? null : new ArrayList<>();
            for (int i = 0; data != null && i < data.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i)));
                } catch (JSONException e) {
                    f.f.b.b.g.g.a.f("BillingBroadcastManager", "Got an exception trying to decode the purchase!");
                }
            }
            listener.onPurchasesUpdated(result, purchases);
        }
    }
}
