/*
 * Loads a full-screen app-open ad and shows it when the app process comes to the foreground.
 * Created with the application object, it registers for activity callbacks, which track the
 * current activity, and for process lifecycle events. On process start it shows a cached ad if one
 * exists and is under four hours old; otherwise it requests a new one. After an ad is dismissed,
 * the cache is cleared and another load begins. Loading is skipped when BillingHelper reports that
 * no ad should load, and each process stop sets HomeFragment.isAppResumed.
 */
package com.video.downloader.video.saver.downloader_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.text.format.DateUtils
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.aio.video.downloader.all.video.saver.R
import com.video.downloader.video.saver.downloader_utils.DownloaderAppClass

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import f.f.b.b.a.z.b.g1
import f.f.b.b.d.k_2
import f.f.b.b.g.a.ak
import f.f.b.b.g.a.ct
import f.f.b.b.g.a.dt
import f.f.b.b.g.a.gq
import f.f.b.b.g.a.j50
import f.f.b.b.g.a.mr
import f.f.b.b.g.a.pp
import f.f.b.b.g.a.qp
import f.f.b.b.g.a.rq
import f.f.b.b.g.a.wp

import app.ads.BillingHelper
import app.creations.ui.HomeFragment

import java.util.Date

class DownloaderOpenAdHelper(private val myAppClassClass: DownloaderAppClass) : LifecycleObserver, Application.ActivityLifecycleCallbacks{

    private var userAppOpenAd: AppOpenAd? = null
    private val TAG = "UserOpenAdHelper:"
    private var userLoadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Wall-clock time in ms of the last successful load; it stays 0 until then, so the age check
     * fails alongside the null ad.
     */
    private var loadTime: Long = 0
    /**
     * Set when an activity starts or resumes, and cleared when any activity is destroyed, so it
     * can be null when no newer activity has started.
     */
    private var userRunningActivity: Activity? = null

    init {
        myAppClassClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Example: with numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded
     * 14,400,000 ms or more ago counts as stale.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        return dateDifference < numHours * DateUtils.HOUR_IN_MILLIS
    }

    fun isUserAdAvailable(): Boolean {
        return userAppOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * Only logs when a fresh ad is cached. Otherwise it builds a callback that stores the loaded
     * ad and its load time, then sends the request only if BillingHelper allows ads.
     */
    fun loadUserAppOpenStartAd(userContext: Context) {
        if (isUserAdAvailable())
            Log.d(TAG, "Already available App Open Ad ")
        else {
            Log.d(TAG, "Requesting App Open Ad ")

            userLoadCallback =
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Log.d(TAG, "Shower onAppOpenAdFailedToLoad : i : $loadAdError")
                    }

                    override fun onAdLoaded(appOpenAd: AppOpenAd) {
                        super.onAdLoaded(appOpenAd)
                        Log.d(TAG, "Shower onAppOpenAdLoaded")
                        userAppOpenAd = appOpenAd
                        loadTime = Date().time

                    }
                }
            val myRequest = BillingHelper(myAppClassClass).shouldLoadAnyAd()
            if (myRequest) {
                val adUnitId = userContext.getString(R.string.app_open_ad_admob)
                val requestBuilder = ct()
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                val request = dt(requestBuilder)
                val loadCallback = userLoadCallback
                k_2.f(myAppClassClass, "Context cannot be null.")
                k_2.f(adUnitId, "adUnitId cannot be null.")
                val adapterCreator = j50()
                val requestConverter = pp.a
                // Requests the app open ad through the ad SDK's loader
                try {
                    val adConfig = qp.d()
                    val clientFactory = rq.f.b
                    val adManager = gq(clientFactory, myAppClassClass, adConfig, adUnitId, adapterCreator).d(myAppClassClass, false) as mr?
                    val orientation = wp(1)
                    // When the loader yields no manager, no request is sent and neither callback
                    // fires, so the ad stays unavailable until the next load attempt.
                    if (adManager != null) {
                        adManager.a3(orientation)
                        adManager.H3(ak(loadCallback, adUnitId))
                        adManager.j2(requestConverter.a(myAppClassClass, request))
                    }
                } catch (e: RemoteException) {
                    // Only logs; the ad stays unavailable and the next foreground event tries
                    // loading again.
                    g1.l("#007 Could not call remote method.", e)
                }
            }

        }
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        userRunningActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        userRunningActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        userRunningActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d(TAG, "onStart: ")
        showUserAppOpenAd()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Log.d(TAG, "OnLifecycleEvent onStop")
        HomeFragment.isAppResumed = true
    }

    fun showUserAppOpenAd() {
        // The companion flag blocks a second show while an ad is on screen. When blocked, or when
        // no fresh ad exists, the else branch starts a load, which returns early if an ad is
        // already cached.
        if (!isShowingAdForUser && isUserAdAvailable()) {
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Clearing the ad first makes isUserAdAvailable false, so the load below
                        // requests a new ad instead of returning early.
                        userAppOpenAd = null
                        isShowingAdForUser = false
                        loadUserAppOpenStartAd(myAppClassClass)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAdForUser = true
                    }
                }
            userAppOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
            // Shown on whichever activity was last started or resumed.
            userAppOpenAd!!.show(userRunningActivity)
        } else {
            Log.d(TAG, "Can not show ad. Fetching Ad")
            loadUserAppOpenStartAd(myAppClassClass)
        }
    }

    companion object {
        private var isShowingAdForUser = false
    }
}
