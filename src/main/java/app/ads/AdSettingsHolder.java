package app.ads;

/**
 * Holds a BillingHelper, fixed at construction, behind the f.b.a.a.b interface.
 */
public final class AdSettingsHolder implements f.b.a.a.b {
    public final BillingHelper helper;

    public AdSettingsHolder(BillingHelper helper) {
        this.helper = helper;
    }
}
