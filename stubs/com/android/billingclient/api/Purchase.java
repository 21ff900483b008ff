// Stand-in for the billing library's Purchase (c: the purchase JSON, a(): its skus).
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public ArrayList<String> a() {
        ArrayList<String> skus = new ArrayList<>();
        // A productIds array is not read here, unlike the library's getSkus.
        if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }
}
