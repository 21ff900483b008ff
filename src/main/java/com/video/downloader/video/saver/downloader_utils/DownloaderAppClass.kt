/*
 * Runs once at process start as the Application. It stores itself and an open-ad helper in
 * companion fields, then starts the mobile ads and Audience Network SDKs. It sets the default and
 * monospace typefaces from one font asset, loads the "sharedPrefs" preferences and applies the
 * saved dark-mode choice. The companion fields stay null until onCreate runs, so getStr throws and
 * myAppCheckForDarkMode does nothing before then.
 */
package com.video.downloader.video.saver.downloader_utils

import android.content.SharedPreferences
import android.os.RemoteException

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.ads.AudienceNetworkAds
import com.video.downloader.video.saver.downloader_ads.DownloaderOpenAdHelper

import androidx.multidex.MultiDexApplication

import f.f.b.b.a.y.c_2
import f.f.b.b.a.z.b.g1
import f.f.b.b.g.a.e50
import f.f.b.b.g.a.ff0
import f.f.b.b.g.a.gt
import f.f.b.b.g.a.ht
import f.f.b.b.g.a.it
import f.f.b.b.g.a.j50
import f.f.b.b.g.a.jt
import f.f.b.b.g.a.ou
import f.f.b.b.g.a.sq
import f.f.b.b.g.a.wu

import app.social.util.FontHelper

import java.util.Objects

class DownloaderAppClass : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Set first; getStr reads it through !! and throws while it is null.
        downloaderAppClass = this
        downloaderOpenAdHelper = DownloaderOpenAdHelper(this)

        // Mobile ads SDK start-up with a completion listener that does nothing
        val listener = c_2 { }
        val settingManager = jt.a()
        // Under the lock on b there are three cases. If d is already set, the listener is only
        // added to a_4. If e is set, it is called at once with c(). Otherwise d is set before the
        // start-up calls run, so a caller arriving in between only queues its listener.
        synchronized(settingManager.b) {
            if (settingManager.d) {
                jt.a().a_4.add(listener)
            } else if (settingManager.e) {
                listener.onInitializationComplete(settingManager.c())
            } else {
                settingManager.d = true
                jt.a().a_4.add(listener)
                try {
                    // Created only while still null, so later runs reuse the same instance.
                    if (e50.b == null) {
                        e50.b = e50()
                    }
                    e50.b.a(this, null)
                    settingManager.d(this)
                    settingManager.c.w0(it(settingManager))
                    settingManager.c.S0(j50())
                    settingManager.c.b()
                    settingManager.c.b2(null, f.f.b.b.e.b<Any?>(null))
                    Objects.requireNonNull(settingManager.f_4)
                    Objects.requireNonNull(settingManager.f_4)
                    wu.a(this)
                    val initializationFlag: ou<Boolean> = wu.i3
                    if (!sq.d.c.a(initializationFlag) && !settingManager.b().endsWith("0")) {
                        g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        settingManager.g = ht(settingManager)
                        ff0.b.post(gt(settingManager, listener))
                    }
                } catch (e: RemoteException) {
                    g1.j("MobileAdsSettingManager initialization failed", e)
                }
            }
        }
        AudienceNetworkAds.initialize(this@DownloaderAppClass)
        FontHelper.setAppDefaultFont(this, "DEFAULT", "app_font_main.ttf")
        FontHelper.setAppDefaultFont(this, "MONOSPACE", "app_font_main.ttf")
        // Must precede myAppCheckForDarkMode, which does nothing while appsPreferences is null.
        appsPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        myAppCheckForDarkMode()
    }

    companion object {
        var downloaderAppClass: DownloaderAppClass? = null
        var downloaderOpenAdHelper: DownloaderOpenAdHelper? = null
        var appsPreferences: SharedPreferences? = null
        fun getStr(id: Int): String {
            return downloaderAppClass!!.getString(id)
        }
        /**
         * Any exception from setting the mode is ignored, leaving the previous mode in effect.
         */
        fun setNightDayMode(isOnDarkMode: Boolean) {
            try {
                if (isOnDarkMode) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            } catch (ignore: java.lang.Exception) {
            }
        }

        fun myAppCheckForDarkMode() {
            if (appsPreferences != null) {
                // A missing isDarkModeOnP key counts as false, so the night mode is set to off.
                setNightDayMode(appsPreferences!!.getBoolean("isDarkModeOnP", false))
            }
        }
    }
}
