// Stand-in for the Google Mobile Ads SDK (not served): mt = the media content of a native ad, with its VideoController.
package f.f.b.b.g.a;

import android.os.RemoteException;

import f.f.b.b.a.r;

public final class mt {
    public final Content a;
    public final r b = new r();

    public mt(Content content) {
        a = content;
    }

    public interface Content {
        Object h() throws RemoteException;
    }
}
