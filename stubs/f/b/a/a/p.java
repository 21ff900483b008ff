// Stand-in for the billing library's internal table of ready BillingResults.
package f.b.a.a;

import com.android.billingclient.api.BillingResult;

public final class p {
    public static final BillingResult b = r(-2);  // acknowledging not supported
    public static final BillingResult c = r(3);   // billing unavailable
    public static final BillingResult d = r(5);   // already connecting
    public static final BillingResult f = r(5);   // SKU type empty
    public static final BillingResult g = r(-2);  // extra params not supported
    public static final BillingResult h = r(-2);  // offer tokens not supported
    public static final BillingResult i = r(5);   // purchase token empty
    public static final BillingResult j = r(6);   // error
    public static final BillingResult k = r(0);   // OK
    public static final BillingResult l = r(-1);  // service disconnected
    public static final BillingResult m = r(-3);  // service timeout
    public static final BillingResult n = r(-2);  // subscriptions not supported
    public static final BillingResult o = r(-2);  // multi-item purchases not supported

    private static BillingResult r(int code) {
        // Sets only the response code; the library's ready results also carry a debug message.
        BillingResult result = new BillingResult();
        result.a = code;
        return result;
    }
}
