// Stand-in for the Google Mobile Ads SDK (not served): AdRequest, the public name of the request f.f.b.b.a.f_2.
package com.google.android.gms.ads;

import f.f.b.b.a.f_2;

public class AdRequest extends f_2 {
    protected AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends f_2.a {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
