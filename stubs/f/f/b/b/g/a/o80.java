// Stand-in for the Google Mobile Ads SDK (not served): o80 = the native ad: a its assets, c its icon (none).
package f.f.b.b.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import f.f.b.b.a.c0.b;

public final class o80 extends b {
    public final Assets a;
    public final Icon c = null;

    o80(Assets assets) {
        a = assets;
    }

    @Override
    public Double a() {
        return null;
    }

    public static final class Assets {
        private final String headline;
        private final String body;
        private final String callToAction;
        private final String advertiser;

        Assets(String headline, String body, String callToAction, String advertiser) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
            this.advertiser = advertiser;
        }

        public String b() throws RemoteException { return headline; }
        public String e() throws RemoteException { return body; }
        public String i() throws RemoteException { return callToAction; }
        public String h() throws RemoteException { return advertiser; }

        /** Media content with a video controller; these plain ads have no video. */
        public mt.Content y() throws RemoteException { return null; }
    }

    public static final class Icon {
        public Drawable b_3;
    }
}
