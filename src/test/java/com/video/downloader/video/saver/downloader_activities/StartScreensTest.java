/*
 * Robolectric tests that drive the app's start: the application's set-up of fonts and night mode,
 * the splash screen's timed continue button, the privacy screen that only a first run shows, and
 * the no-internet dialog. The privacy and landing companions hold static flags, which are cleared
 * before each test. waitOnMain advances the paused main looper's clock so that delayed posts run
 * without real waiting. Each test launches the splash screen and follows the intents it starts,
 * one screen at a time.
 */
package com.video.downloader.video.saver.downloader_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.aio.video.downloader.all.video.saver.R;
import com.video.downloader.video.saver.downloader_utils.DownloaderAppClass;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.AppTestCase;
import app.social.util.AppActions;

/** Start, the privacy screen and the no-internet dialog. */
public class StartScreensTest extends AppTestCase {

  /**
   * The companion flags are static, so they would carry from one test into the next; clearing them
   * before each test gives every test the same starting state.
   */
  @Before
  public void resetFlags() {
    DownloaderPrivacyPolicyActivity.Companion.setFirstTime(false);
    DownloaderLandingActivity.Companion.setShouldShowDialog(false);
  }

  static void waitOnMain(long millis) {
    // Moves the main looper's clock forward by millis and runs every task that falls due in that
    // span, in time order.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test
  public void appStartsAndSplashShowsContinueAfterThreeSeconds() throws Exception {
    // The application must already be created and registered in its companion, with an open-ad
    // helper, before any screen is launched.
    assertSame(app(), DownloaderAppClass.Companion.getDownloaderAppClass());
    assertTrue(DownloaderAppClass.Companion.getDownloaderOpenAdHelper() != null);
    // Both the default and the monospace faces report the app's font family, so start-up has
    // replaced the system typefaces.
    assertEquals("app_font_main.ttf", shadowOf(Typeface.DEFAULT).getFontDescription().getFamilyName());
    assertEquals("app_font_main.ttf", shadowOf(Typeface.MONOSPACE).getFontDescription().getFamilyName());
    // no stored choice: day mode
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

    Activity splash = launch();
    assertTrue(splash instanceof DownloaderSplashActivity);
    assertEquals("Video Downloader", ((TextView) splash.findViewById(R.id.tvSplash)).getText().toString());
    View cont = splash.findViewById(R.id.cvContinue);
    View loader = splash.findViewById(R.id.loaderSplash);
    assertEquals(View.GONE, cont.getVisibility());
    assertEquals(View.VISIBLE, loader.getVisibility());
    // The continue button is due at three seconds: at 2900 ms it is still hidden, and after 200 ms
    // more (3100 in all) it shows and the loader hides.
    waitOnMain(2900);
    assertEquals(View.GONE, cont.getVisibility());
    waitOnMain(200);
    assertEquals(View.VISIBLE, cont.getVisibility());
    assertEquals(View.GONE, loader.getVisibility());

    // a stored dark choice turns night mode on (last, with no idling after: a change of mode
    // recreates every live activity); back to day mode for the next tests
    DownloaderAppClass.Companion.getAppsPreferences().edit().putBoolean("isDarkModeOnP", true).commit();
    DownloaderAppClass.Companion.myAppCheckForDarkMode();
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    // The default night mode is process-wide, so it must be reset here or later tests would start
    // in dark mode.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
  }

  @Test
  public void privacyScreenOnlyOnFirstRun() throws Exception {
    Activity splash = launch();
    waitOnMain(3000);
    splash.findViewById(R.id.cvContinue).performClick();
    // On a first run the privacy activity built from the started intent must stay open and start
    // nothing by itself.
    Activity privacy = follow(nextStartedActivity());
    assertTrue(privacy instanceof DownloaderPrivacyPolicyActivity);
    assertFalse(privacy.isFinishing());
    assertNull(nextStartedActivity());

    privacy.findViewById(R.id.tvPrivacyPolicy3).performClick();
    // The third policy text opens the policy link with ACTION_VIEW, and its data is the app's
    // privacy_policy string.
    Intent link = nextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals(app().getString(R.string.privacy_policy), link.getDataString());

    privacy.findViewById(R.id.cvContinue).performClick();
    // Continuing stores isFirstTimeApp as false in the Privacy preferences, starts the landing
    // screen and finishes the privacy screen; the next start reads that flag.
    assertFalse(app().getSharedPreferences("Privacy", Context.MODE_PRIVATE).getBoolean("isFirstTimeApp", true));
    assertEquals(DownloaderLandingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    assertTrue(privacy.isFinishing());

    // next start: the privacy screen passes straight on to the landing screen
    splash = launch();
    waitOnMain(3000);
    splash.findViewById(R.id.cvContinue).performClick();
    Activity again = follow(nextStartedActivity());
    assertTrue(again.isFinishing());
    assertEquals(DownloaderLandingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void noInternetDialogOnlyWithoutConnection() throws Exception {
    Activity splash = launch();
    ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A connected Wi-Fi network is active, so the dialog must not appear.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    AppActions.AppActionsCompanion.showInternetDialog(splash);
    idle();
    // Robolectric clears the latest dialog between tests, so null here means that
    // showInternetDialog showed nothing.
    assertNull(ShadowDialog.getLatestDialog());

    // With no active network the device counts as offline, so the same call now shows a dialog
    // titled "No Internet !!!".
    shadowOf(cm).setActiveNetworkInfo(null);
    AppActions.AppActionsCompanion.showInternetDialog(splash);
    idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("No Internet !!!",
        ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
  }
}
