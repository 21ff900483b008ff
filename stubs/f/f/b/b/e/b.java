// Stand-in for Google Play services base (not served): e.b = ObjectWrapper, an object handed to the SDK.
package f.f.b.b.e;

public final class b<T> {
    public final T a;

    public b(T a) {
        this.a = a;
    }
}
