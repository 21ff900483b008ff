// Stand-in for the billing library's internal product to query (a: the SKU).
package f.b.a.a;

public final class q {
    public final String a;

    public q(String sku) {
        a = sku;
    }
}
