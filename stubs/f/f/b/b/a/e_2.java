// Stand-in for the Google Mobile Ads SDK (not served): e_2 = AdLoader (a request mapper, the context, the loader).
package f.f.b.b.a;

import android.content.Context;

import f.f.b.b.g.a.pp;
import f.f.b.b.g.a.qt;

public class e_2 {
    public final pp a;
    public final Context b;
    public final qt c;

    public e_2(Context context, qt loader, pp mapper) {
        a = mapper;
        b = context;
        c = loader;
    }
}
