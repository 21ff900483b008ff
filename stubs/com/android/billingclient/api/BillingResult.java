// Stand-in for the billing library's BillingResult (a: the response code).
package com.android.billingclient.api;

public final class BillingResult {
    /**
     * Keeps no debug message, unlike the library's BillingResult.
     */
    public int a;
}
