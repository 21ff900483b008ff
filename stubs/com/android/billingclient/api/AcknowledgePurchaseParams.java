// Stand-in for the billing library's AcknowledgePurchaseParams (a: the purchase token).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public String a;
}
