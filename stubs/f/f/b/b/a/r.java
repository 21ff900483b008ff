// Stand-in for the Google Mobile Ads SDK (not served): r = VideoController of a native ad and r.a its lifecycle callbacks.
package f.f.b.b.a;

public final class r {
    public final Object a = new Object();
    public Object b;
    private a c;

    public void b(Object controller) {
        synchronized (a) {
            b = controller;
        }
    }

    public void a(a callbacks) {
        synchronized (a) {
            c = callbacks;
        }
    }

    public abstract static class a {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }
}
