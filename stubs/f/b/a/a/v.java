// Stand-in for the billing library's internal buy-intent request: the stand-in store has no item (ITEM_UNAVAILABLE).
package f.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class v implements Callable<Bundle> {
    public v(BillingClientImpl client, SkuDetails details, String skuType) {
    }

    @Override
    public Bundle call() {
        // Never asks the store; always ITEM_UNAVAILABLE (4).
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 4);
        return answer;
    }
}
