// Stand-in for the billing library's BillingFlowParams (shortened fields as the app sets them).
package com.android.billingclient.api;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
