// Stand-in for the billing library's internal buy-intent request with extra params: the stand-in store has no item.
package f.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class b0 implements Callable<Bundle> {
    public b0(BillingClientImpl client, int apiVersion, SkuDetails details, String skuType,
            BillingFlowParams params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        // Never contacts the store; every request gets ITEM_UNAVAILABLE (4).
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 4);
        return answer;
    }
}
