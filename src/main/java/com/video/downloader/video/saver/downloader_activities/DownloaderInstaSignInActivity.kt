/*
 * Shows a sign-in page in a WebView wrapped in a SwipeRefreshLayout. After every page load, the
 * cookies for that page are checked. As soon as both cookies have values, PreferenceHelper stores
 * them together with the login flag and the activity finishes.
 */
package com.video.downloader.video.saver.downloader_activities

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listeners.SignInRefreshListener
import app.social.util.AppSessionManager
import app.social.util.PreferenceHelper

/**
 * Instagram sign-in in a WebView. Once a loaded page has left the ds_user_id and sessionid
 * cookies, the login flag, user id and session id are stored and the screen closes.
 */
class DownloaderInstaSignInActivity : AppCompatActivity() {

    lateinit var webView: WebView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        swipeRefreshLayout = SwipeRefreshLayout(this)
        // The WebView is placed inside the SwipeRefreshLayout so that a pull gesture reaches
        // SignInRefreshListener.
        swipeRefreshLayout.addView(webView)
        setContentView(swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener(SignInRefreshListener(this))

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // getCookie returns null when the page has no cookies. The check then simply waits
                // for a later page load.
                val cookies = CookieManager.getInstance().getCookie(url) ?: return
                val userId = getCookieValue(cookies, "ds_user_id")
                val sessionId = getCookieValue(cookies, "sessionid")
                // Both values must be present and non-empty; until then, each new page load tries
                // again.
                if (userId != null && sessionId != null) {
                    val preferenceHelper = PreferenceHelper.getPreferencesInstance(this@DownloaderInstaSignInActivity)
                    preferenceHelper.putBoolean(PreferenceHelper.USER_ISINSTALOGIN, true)
                    preferenceHelper.putString(PreferenceHelper.USER_USERID, userId)
                    preferenceHelper.putString(PreferenceHelper.USER_SESSIONID, sessionId)
                    finish()
                }
            }
        }
        webView.loadUrl(AppSessionManager.LOGIN_URL)
    }

    /**
     * The value of one cookie in a "name=value; name2=value2" header, or null when it is absent.
     */
    private fun getCookieValue(cookies: String, name: String): String? {
        // Splitting on the first '=' only keeps values that contain '=' intact: "a=1;
        // sessionid=x=y" gives "x=y" for sessionid. Names must match exactly, with case.
        for (cookie in cookies.split(";")) {
            val parts = cookie.trim().split("=", limit = 2)
            if (parts.size == 2 && parts[0] == name && parts[1].isNotEmpty()) {
                return parts[1]
            }
        }
        return null
    }
}
