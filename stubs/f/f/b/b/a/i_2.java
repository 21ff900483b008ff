// Stand-in for the Google Mobile Ads SDK (not served): i_2 = AdView, a banner that shows a plain "Ad" label.
package f.f.b.b.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import f.f.b.b.g.a.ff0;

public class i_2 extends FrameLayout {
    private AdSize size;
    private String adUnitId;
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd: answered later on the main looper, as the SDK does: the banner fills in and the listener hears onAdLoaded. */
    public void a(f_2 request) {
        // Never fails; ignores the request and ad unit and shows only an "Ad" label of the set
        // size, unlike the SDK's fetched creative.
        ff0.b.post(() -> {
            float density = getResources().getDisplayMetrics().density;
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            removeAllViews();
            addView(label, new LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density), Gravity.CENTER));
            if (listener != null) listener.onAdLoaded();
        });
    }
}
