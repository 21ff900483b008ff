// Stand-in for the billing library's BillingClient (the type the app holds; the work is in BillingClientImpl).
package com.android.billingclient.api;

/**
 * Declares no methods, unlike the library's abstract BillingClient.
 */
public abstract class BillingClient {
}
