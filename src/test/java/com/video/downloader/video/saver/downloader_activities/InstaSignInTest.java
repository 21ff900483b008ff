/*
 * Follows one Instagram login and logout through the app. The landing's prompt, enabled with
 * setShouldShowDialog(true), starts DownloaderInstaSignInActivity, whose WebView is driven by
 * setting cookies and calling its WebViewClient's onPageFinished directly. The stored login flag,
 * user id and session id are read back through PreferenceHelper. A fresh landing then shows the
 * logout entry in the drawer header, and confirming it clears the session and starts the splash
 * screen.
 */
package com.video.downloader.video.saver.downloader_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.AppTestCase;
import app.social.util.AppSessionManager;
import app.social.util.PreferenceHelper;
import com.aio.video.downloader.all.video.saver.R;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Login from the landing prompt through the sign-in page, then logout from the drawer. */
public class InstaSignInTest extends AppTestCase {

  private static PreferenceHelper prefs() {
    return PreferenceHelper.getPreferencesInstance(app());
  }

  @Test
  public void signInStoresTheSessionAndLogoutClearsIt() {
    acceptPrivacy();
    grantStoragePermissions();
    // Set before the build so the prompt shows when the landing starts.
    DownloaderLandingActivity.Companion.setShouldShowDialog(true);
    DownloaderLandingActivity landing = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    Intent intent = nextStartedActivity();
    assertEquals(DownloaderInstaSignInActivity.class.getName(), intent.getComponent().getClassName());

    DownloaderInstaSignInActivity signIn = Robolectric.buildActivity(DownloaderInstaSignInActivity.class, intent).setup().get();
    WebView webView = signIn.getWebView();
    assertEquals(AppSessionManager.AppSessionManagerCompanion.getLOGIN_URL(), shadowOf(webView).getLastLoadedUrl());
    // Pull to refresh reloads the page and ends the refresh.
    SwipeRefreshLayout swipe = signIn.getSwipeRefreshLayout();
    swipe.setRefreshing(true);
    // The listener is private to SwipeRefreshLayout, so it is read by reflection and called as a
    // pull would; the page must reload once and the spinner be turned off.
    ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    assertEquals(1, shadowOf(webView).getReloadInvocations());
    assertFalse(swipe.isRefreshing());
    // A page finished before the service has set both cookies keeps the screen open.
    CookieManager.getInstance().setCookie("https://www.instagram.com/", "csrftoken=abc");
    CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=4242");
    // Both cookies are set but sessionid is not, so the screen stays open and the login flag stays
    // false.
    shadowOf(webView).getWebViewClient().onPageFinished(webView, AppSessionManager.AppSessionManagerCompanion.getLOGIN_URL());
    assertFalse(signIn.isFinishing());
    assertFalse(prefs().getBoolean(PreferenceHelper.USER_ISINSTALOGIN));
    // The service signs the user in: its session cookie is set and the next page finishes.
    CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=4242%3Aabc%3A1");
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.instagram.com/");
    // With sessionid present the activity finishes and stores user id 4242 and the sessionid value
    // exactly as set, %3A escapes included.
    assertTrue(signIn.isFinishing());
    assertTrue(prefs().getBoolean(PreferenceHelper.USER_ISINSTALOGIN));
    assertEquals("4242", prefs().getString(PreferenceHelper.USER_USERID));
    assertEquals("4242%3Aabc%3A1", prefs().getString(PreferenceHelper.USER_SESSIONID));

    // A new landing is built so its drawer header reads the flag just stored.
    landing = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    idle();
    View header = ((NavigationView) landing.findViewById(R.id.navigationView)).getHeaderView(0);
    assertEquals("Logout from Instagram", ((TextView) header.findViewById(R.id.tvDownloadVideo)).getText().toString());
    header.findViewById(R.id.removeAdsItem).performClick();
    android.app.AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Are you sure to logout?", shadowOf(logout).getMessage().toString());
    logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(prefs().getBoolean(PreferenceHelper.USER_ISINSTALOGIN));
    // Logout leaves the session id as an empty string, and the next screen started is the splash.
    assertEquals("", prefs().getString(PreferenceHelper.USER_SESSIONID));
    assertEquals(DownloaderSplashActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
  }
}
