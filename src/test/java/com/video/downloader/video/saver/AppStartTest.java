/*
 * Runs the app from launch through splash, privacy policy and landing, tapping each screen's
 * Continue and following the activity it starts. show idles the main looper, prints the screen's
 * class name and every non-empty text of visible views, gathered by collectTexts walking the view
 * tree depth first, then returns the activity so each step can be type-checked. The landing's
 * login dialog is turned off first so nothing covers the search field checked at the end.
 */
package com.video.downloader.video.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aio.video.downloader.all.video.saver.R;
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity;
import com.video.downloader.video.saver.downloader_activities.DownloaderPrivacyPolicyActivity;
import com.video.downloader.video.saver.downloader_activities.DownloaderSplashActivity;

import org.junit.Test;

import java.time.Duration;

import app.AppTestCase;
import standin.WebStandIn;

/**
 * Starts the app from its launcher intent and walks splash -> privacy -> landing, printing what
 * each screen shows. README's start command runs this class.
 */
public class AppStartTest extends AppTestCase {

  @Test
  public void launcherWalksSplashPrivacyLanding() throws Exception {
    WebStandIn.start();
    DownloaderLandingActivity.Companion.setShouldShowDialog(false);

    Activity splash = launch();
    // The splash gets three seconds of main-looper time before its screen is printed and its
    // Continue tapped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(show(splash) instanceof DownloaderSplashActivity);
    splash.findViewById(R.id.cvContinue).performClick();

    Activity privacy = show(follow(nextStartedActivity()));
    assertTrue(privacy instanceof DownloaderPrivacyPolicyActivity);
    privacy.findViewById(R.id.cvContinue).performClick();

    Activity landing = show(follow(nextStartedActivity()));
    assertTrue(landing instanceof DownloaderLandingActivity);
    assertEquals(View.VISIBLE, landing.findViewById(R.id.etSearch).getVisibility());
  }

  private static Activity show(Activity activity) {
    idle();
    StringBuilder screen = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
    collectTexts(activity.getWindow().getDecorView(), screen);
    System.out.println(screen);
    return activity;
  }

  private static void collectTexts(View view, StringBuilder screen) {
    // A hidden view ends the walk for its whole subtree, since isShown is false for every child of
    // a hidden parent.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      screen.append("  ").append(((TextView) view).getText()).append('\n');
    }
    // Children are visited in index order, so texts print in the order of the view tree.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), screen);
      }
    }
  }
}
