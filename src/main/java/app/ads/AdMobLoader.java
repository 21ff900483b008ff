/*
 * Static helpers that place Google Mobile Ads into a caller's LinearLayout. loadUserAdMobBanner
 * configures a banner view and adds it to the container in its onAdLoaded callback.
 * loadUserAdMobNativeAd assembles a native ad loader step by step; its loaded-ad listener inflates
 * a custom layout, fills it through populateNativeAdView and swaps it into the container. Both
 * send a request only when BillingHelper.shouldLoadAnyAd() returns true, and both leave the
 * container's current children in place until an ad arrives. RemoteExceptions are caught per step
 * and handed to g1, so one failing step does not stop the later ones.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aio.video.downloader.all.video.saver.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import f.f.b.b.a.c_2;
import f.f.b.b.a.e_2;
import f.f.b.b.a.f_2;
import f.f.b.b.a.i_2;
import f.f.b.b.a.r;
import f.f.b.b.a.s;
import f.f.b.b.a.z.b.g1;
import f.f.b.b.d.k_2;
import f.f.b.b.g.a.ct;
import f.f.b.b.g.a.cx;
import f.f.b.b.g.a.dt;
import f.f.b.b.g.a.hp;
import f.f.b.b.g.a.ir;
import f.f.b.b.g.a.j50;
import f.f.b.b.g.a.kq;
import f.f.b.b.g.a.mt;
import f.f.b.b.g.a.o80;
import f.f.b.b.g.a.pp;
import f.f.b.b.g.a.q80;
import f.f.b.b.g.a.qt;
import f.f.b.b.g.a.rq;
import f.f.b.b.g.a.rt;

public class AdMobLoader {


    /**
     * First binds each asset view to adView by id, then fills those views from the ad, and calls
     * setNativeAd only after all of them are set. The ad must be an o80, because the cast below
     * would throw ClassCastException for any other type.
     */
    private static void populateNativeAdView(f.f.b.b.a.c0.b unifiedNativeAd, NativeAdView adView) {
        Log.e("NativeLogger", "populateNativeAdView: true");
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // Set other ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline view must be a TextView. Unlike the other text assets, it is never hidden,
        // and a null headline is simply set as its text.
        TextView headlineView = (TextView) adView.getHeadlineView();
        o80 nativeAdImpl = (o80) unifiedNativeAd;
        String headline;
        // Each text asset is read through nativeAdImpl.a. A RemoteException is passed to g1.g and
        // the value is treated as null, so the asset is hidden.
        try {
            headline = nativeAdImpl.a.b();
        } catch (RemoteException e) {
            g1.g("", e);
            headline = null;
        }
        headlineView.setText(headline);

        /**
         * Body copywrite
         */
        String body;
        try {
            body = nativeAdImpl.a.e();
        } catch (RemoteException e) {
            g1.g("", e);
            body = null;
        }
        // INVISIBLE keeps the body's space in the layout, so the other views do not move when an
        // ad has no body. When the body is present, it is read a second time for the text.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) adView.getBodyView();
            String bodyText;
            try {
                bodyText = nativeAdImpl.a.e();
            } catch (RemoteException e) {
                g1.g("", e);
                bodyText = null;
            }
            bodyView.setText(bodyText);
        }
        /**
         * Call to action button
         */
        String callToAction;
        try {
            callToAction = nativeAdImpl.a.i();
        } catch (RemoteException e) {
            g1.g("", e);
            callToAction = null;
        }
        if (callToAction == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            TextView callToActionView = (TextView) adView.getCallToActionView();
            String callToActionText;
            try {
                callToActionText = nativeAdImpl.a.i();
            } catch (RemoteException e) {
                g1.g("", e);
                callToActionText = null;
            }
            callToActionView.setText(callToActionText);
        }

        // The icon is checked through the field c instead of a remote call. GONE removes its space
        // entirely, unlike the INVISIBLE used for the other assets.
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAdImpl.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // unifiedNativeAd.a() is null-checked and then read again, and its floatValue becomes the
        // star rating.
        if (unifiedNativeAd.a() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(unifiedNativeAd.a().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        String advertiser;
        try {
            advertiser = nativeAdImpl.a.h();
        } catch (RemoteException e) {
            g1.g("", e);
            advertiser = null;
        }
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) adView.getAdvertiserView();
            String advertiserText;
            try {
                advertiserText = nativeAdImpl.a.h();
            } catch (RemoteException e) {
                g1.g("", e);
                advertiserText = null;
            }
            advertiserView.setText(advertiserText);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(unifiedNativeAd);

        // Get the video controller for the ad.
        mt vc = null;
        try {
            if (nativeAdImpl.a.y() != null) {
                vc = new mt(nativeAdImpl.a.y());
            }
        } catch (RemoteException e) {
            g1.g("", e);
        }
        if (vc == null) {
            return;
        }
        try {
            if (vc.a.h() != null) {
                vc.b.b(vc.a.h());
            }
        } catch (RemoteException e) {
            g1.g("Exception occurred while getting video controller", e);
        }

        r videoController = vc.b;
        boolean hasVideoContent = false;
        // The check on videoController.b runs while holding the lock on videoController.a.
        synchronized (videoController.a) {
            if (videoController.b != null) {
                hasVideoContent = true;
            }
        }
        // Register callbacks to be informed of the video playback lifecycle.
        if (hasVideoContent) {
            // Every override only calls super, so this registration adds no behavior beyond that
            // of the base callback.
            videoController.a(new r.a() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }

                @Override
                public void onVideoMute(boolean isMuted) {
                    super.onVideoMute(isMuted);
                }

                @Override
                public void onVideoPause() {
                    super.onVideoPause();
                }

                @Override
                public void onVideoPlay() {

                    super.onVideoPlay();
                }

                @Override
                public void onVideoStart() {
                    super.onVideoStart();
                }
            });
        }
    }


    /**
     * context is cast to Activity to size the banner, so a non-Activity context throws
     * ClassCastException. The unit id comes from R.string.banner_admob. The container is cleared
     * and filled only in onAdLoaded, so it keeps its old content if no ad loads.
     */
    public static void loadUserAdMobBanner(Context context,LinearLayout adContainer){
        i_2 mAdView = new i_2(context);
        mAdView.setAdSize(BannerAdSize.Companion.sizeForSmartBanner((Activity)context,adContainer));
        mAdView.setAdUnitId(context.getString(R.string.banner_admob));
        BillingHelper customAdHelper=new BillingHelper(context);
        boolean isAdEnabled=customAdHelper.shouldLoadAnyAd();

        if(isAdEnabled){
            try {
                // The request comes from an empty builder. Any exception while building or sending
                // it is printed, and the listener below is still attached.
                f_2.a adRequestBuilder = new f_2.a();
                f_2 mAdRequest = new f_2(adRequestBuilder);
                mAdView.a(mAdRequest);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        mAdView.setAdListener(new c_2() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    public static void loadUserAdMobNativeAd(Context context,LinearLayout adContainer){

        LayoutInflater inflater=LayoutInflater.from(context);
        String adUnitId = context.getString(R.string.native_admob);
        k_2.f(context, "context cannot be null");

        ir loaderBuilder;
        // The loader builder is created for the unit id read from R.string.native_admob and cast
        // to ir. The later calls configure it before it is built.
        loaderBuilder = (ir) new kq(rq.f.b, context, adUnitId, new j50()).d(context, false);

        f.f.b.b.a.c0.b.c_2 onNativeAdLoadedListener;
        onNativeAdLoadedListener = new f.f.b.b.a.c0.b.c_2() {
            @Override
            public void onNativeAdLoaded(f.f.b.b.a.c0.b nativeAd) {
                Log.e("NativeLogger", "onNativeAdLoaded: ");
                // A fresh ad view is inflated for each loaded ad, with no parent, and replaces
                // everything in the container.
                NativeAdView adView= (NativeAdView)inflater.inflate(R.layout.layout_downloader_native_customized_layout, null);
                populateNativeAdView(nativeAd,adView);
                adContainer.removeAllViews();
                adContainer.addView(adView);

            }
        };


        // Each configuration step has its own try, so a RemoteException in one step is passed to
        // g1.j and the next step still runs.
        try {
            loaderBuilder.A0(new q80(onNativeAdLoadedListener));
        } catch (RemoteException e) {
            g1.j("Failed to add google native ad listener", e);
        }

        try {
            s.a videoOptionsBuilder = new s.a();
            videoOptionsBuilder.a = true;
            s videoOptions = new s(videoOptionsBuilder);
            f.f.b.b.a.v.d_2.a optionsBuilder = new f.f.b.b.a.v.d_2.a();
            optionsBuilder.e = videoOptions;
            f.f.b.b.a.v.d_2 nativeAdOptions = new f.f.b.b.a.v.d_2(optionsBuilder);
            loaderBuilder.q1(new cx(nativeAdOptions));
        } catch (RemoteException e) {
            g1.j("Failed to specify native ad options", e);
        }

        // This listener only logs. Showing the ad is handled by the native-ad listener above.
        c_2 adListener = new c_2() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("NativeLogger", "onAdLoaded: NATIVE ADMOB ----------");
            }
        };

        e_2 adLoader = null;
        try {
            loaderBuilder.h3(new hp(adListener));
        } catch (RemoteException e) {
            g1.j("Failed to set AdListener.", e);
        }
        pp requestMapper = pp.a;
        try {
            // If building the loader throws, adLoader is instead built around qt(new rt()), so it
            // is never null when the request is sent below.
            adLoader = new e_2(context, loaderBuilder.b(), requestMapper);
        } catch (RemoteException e) {
            g1.g("Failed to build AdLoader.", e);

            rt emptyLoaderStub = new rt();
            qt fallbackLoader = new qt(emptyLoaderStub);
            adLoader = new e_2(context, fallbackLoader, requestMapper);

        }


        // Determine whether or not this ad should be displayed.
        BillingHelper customAdHelper=new BillingHelper(context);
        boolean isAdEnabled=customAdHelper.shouldLoadAnyAd();
        // When shouldLoadAnyAd() returns false, the listeners stay attached but no request is
        // sent, and the container is left untouched.
        if(isAdEnabled) {
            ct adRequest=new ct();
            adRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            dt adRequestData = new dt(adRequest);
            try {
                adLoader.c.O1(adLoader.a.a(adLoader.b, adRequestData));
            } catch (RemoteException e) {
                g1.g("Failed to load ad.", e);
            }
        }
    }
 }
