/*
 * Covers the landing screen as reached along the launch path: openLandingController launches the
 * app, waits on the splash, taps its Continue, passes the privacy screen and starts the landing
 * from the last started intent. setUp marks the privacy screen as seen, turns off the login prompt
 * and grants storage permissions, so each test turns on only what it needs. Tests check the login
 * prompt and drawer entry against the stored login flag, each tab against the fragment in
 * frameLayoutMain and the label colours, the drawer menu's intents, night mode through the icon's
 * drawn colour, and the exit dialog on back.
 */
package com.video.downloader.video.saver.downloader_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.aio.video.downloader.all.video.saver.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.AppTestCase;
import app.creations.ui.DownloadProgressFragment;
import app.creations.ui.HomeFragment;
import app.creations.ui.MainGalleryFragment;
import app.dialog.ExitDialog;
import app.social.util.PreferenceHelper;

/** The landing screen (login prompt, tabs, drawer, day/night, exit dialog). */
public class LandingTest extends AppTestCase {

  @Before
  public void setUp() {
    // With setFirstTime(false) the privacy screen may already be finishing when followed, which
    // openLandingController checks before tapping its Continue.
    DownloaderPrivacyPolicyActivity.Companion.setFirstTime(false);
    DownloaderLandingActivity.Companion.setShouldShowDialog(false);
    grantStoragePermissions();
  }

  /** Launcher, splash Continue, privacy screen (first run: its Continue), landing. */
  private static AppCompatActivity openLanding() throws Exception {
    return (AppCompatActivity) openLandingController().get();
  }

  private static ActivityController<? extends Activity> openLandingController() throws Exception {
    Activity splash = launch();
    // Three seconds on the main thread pass before the splash's Continue is tapped.
    StartScreensTest.waitOnMain(3000);
    splash.findViewById(R.id.cvContinue).performClick();
    Activity privacy = follow(nextStartedActivity());
    if (!privacy.isFinishing()) {
      privacy.findViewById(R.id.cvContinue).performClick();
    }
    // The controller is returned rather than the activity, so a test can get the activity again
    // after it is recreated, as the day/night test does.
    ActivityController<? extends Activity> landing = start(nextStartedActivity());
    idle();
    return landing;
  }

  private static AlertDialog latestAlert() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Returns null when the latest dialog is of another type or already dismissed, so assertNull
    // means no alert is showing.
    return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
  }

  private static String title(AlertDialog d) {
    // The title is read from the appcompat layout's alertTitle view, since AlertDialog has no
    // getter for it.
    return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
  }

  @Test
  public void loginPromptOncePerProcessWhileLoggedOut() throws Exception {
    DownloaderLandingActivity.Companion.setShouldShowDialog(true);
    AppCompatActivity landing = openLanding();
    AlertDialog prompt = latestAlert();
    assertEquals("Login with Instagram", title(prompt));
    prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    // Declining closes the prompt and starts no activity.
    assertFalse(prompt.isShowing());
    assertNull(nextStartedActivity());

    // shouldShowDialog is not set again before this opening, and no prompt may appear.
    openLanding();
    assertNull(latestAlert());

    // the drawer entry offers the login and its Login opens the sign-in screen
    NavigationView nav = landing.findViewById(R.id.navigationView);
    TextView entry = nav.getHeaderView(0).findViewById(R.id.tvDownloadVideo);
    assertEquals("Login with Instagram", entry.getText().toString());
    nav.getHeaderView(0).findViewById(R.id.removeAdsItem).performClick();
    prompt = latestAlert();
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(DownloaderInstaSignInActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    assertFalse(prompt.isShowing());

    // logged in: no prompt, the entry offers the logout
    PreferenceHelper.getPreferencesInstance(app()).putBoolean(PreferenceHelper.USER_ISINSTALOGIN, true);
    DownloaderLandingActivity.Companion.setShouldShowDialog(true);
    // Clears the earlier prompts so latestAlert sees only dialogs from this opening.
    ShadowDialog.reset();
    landing = openLanding();
    assertNull(latestAlert());
    nav = landing.findViewById(R.id.navigationView);
    assertEquals("Logout from Instagram",
        ((TextView) nav.getHeaderView(0).findViewById(R.id.tvDownloadVideo)).getText().toString());
  }

  @Test
  public void tabsSwitchFragmentAndHighlight() throws Exception {
    AppCompatActivity landing = openLanding();
    int primary = ContextCompat.getColor(landing, R.color.colorAppPrimary);
    int gray = ContextCompat.getColor(landing, R.color.colorGrayHomeBtns);
    assertTrue(shown(landing) instanceof HomeFragment);

    // Each row pairs a tab button, its label and the fragment class it must show; the order visits
    // Progress, Downloads, then Home, so every tab is checked right after a switch.
    Object[][] tabs = {
        {R.id.layoutProgress, R.id.tvProgress, DownloadProgressFragment.class},
        {R.id.layoutDownloads, R.id.tvDownloads, MainGalleryFragment.class},
        {R.id.layoutHome, R.id.tvHome, HomeFragment.class}};
    int[] labels = {R.id.tvHome, R.id.tvProgress, R.id.tvDownloads};
    for (Object[] tab : tabs) {
      landing.findViewById((Integer) tab[0]).performClick();
      idle();
      assertTrue(((Class<?>) tab[2]).isInstance(shown(landing)));
      for (int label : labels) {
        int color = ((TextView) landing.findViewById(label)).getCurrentTextColor();
        // Only the clicked tab's label has the primary colour; the other two are gray.
        assertEquals(label == (Integer) tab[1] ? primary : gray, color);
      }
    }
  }

  private static Fragment shown(AppCompatActivity landing) {
    return landing.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMain);
  }

  @Test
  public void drawerItemsStartTheirIntents() throws Exception {
    AppCompatActivity landing = openLanding();
    // The drawer is reached as the parent of mainBinder.
    DrawerLayout drawer = (DrawerLayout) landing.findViewById(R.id.mainBinder).getParent();
    NavigationView nav = landing.findViewById(R.id.navigationView);
    landing.findViewById(R.id.ivDrawer).performClick();
    settle(drawer);
    assertTrue(drawer.isDrawerOpen(nav));

    Menu menu = nav.getMenu();
    // performIdentifierAction runs each item as a tap would; each intent is taken from the started
    // list in order, so the checks follow the items' order.
    menu.performIdentifierAction(R.id.rateItem, 0);
    assertView(R.string.rate_app, nextStartedActivity());
    menu.performIdentifierAction(R.id.shareItem, 0);
    Intent chooser = nextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(app().getString(R.string.share_app), share.getStringExtra(Intent.EXTRA_TEXT));
    menu.performIdentifierAction(R.id.adsItem, 0);
    assertEquals(DownloaderPremiumActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    menu.performIdentifierAction(R.id.privacyItem, 0);
    assertView(R.string.privacy_policy, nextStartedActivity());
    menu.performIdentifierAction(R.id.moreAppsItem, 0);
    assertView(R.string.more_app, nextStartedActivity());
    settle(drawer);
    // After the items have run and the slide has settled, the drawer must be closed.
    assertFalse(drawer.isDrawerOpen(nav));
  }

  /** Runs the drawer's slide as drawn frames would (Robolectric draws none). */
  private static void settle(DrawerLayout drawer) {
    // 60 steps of 16 ms give 960 ms of frames.
    for (int i = 0; i < 60; i++) {
      StartScreensTest.waitOnMain(16);
      drawer.computeScroll();
    }
  }

  private static void assertView(int urlRes, Intent intent) {
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(app().getString(urlRes), intent.getDataString());
  }

  @Test
  public void dayNightIconSwitchesNightMode() throws Exception {
    // The preference file and key are read directly to see what the landing stored.
    SharedPreferences prefs = app().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    assertFalse(prefs.contains("isDarkModeOnP"));
    // first run (privacy accepted just now): follows the system's day mode
    ActivityController<? extends Activity> landing = openLandingController();
    // getBoolean defaults to true here, so false proves that false was stored by the first
    // landing.
    assertFalse(prefs.getBoolean("isDarkModeOnP", true));
    landing.get().findViewById(R.id.ivDayNight).performClick();
    idle();
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    assertEquals(0xff212121, iconColour(landing.get()));
    // a tap on the recreated landing switches back
    landing.get().findViewById(R.id.ivDayNight).performClick();
    idle();
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    assertEquals(0xffffc107, iconColour(landing.get()));
  }

  /** The colour of the day/night icon that the landing shows (placeholders: dark grey, amber). */
  private static int iconColour(Activity landing) {
    ImageView icon = landing.findViewById(R.id.ivDayNight);
    // The icon is set after recreation, so the wait avoids reading a missing drawable.
    waitUntil(() -> icon.getDrawable() != null);
    // The drawable is drawn into an 8 by 8 bitmap and its centre pixel read, so the check works
    // for any drawable type.
    Bitmap shown = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    Drawable drawable = icon.getDrawable();
    drawable.setBounds(0, 0, 8, 8);
    drawable.draw(new Canvas(shown));
    return shown.getPixel(4, 4);
  }

  @Test
  public void backAsksBeforeExit() throws Exception {
    AppCompatActivity landing = openLanding();
    // The first back opens the exit dialog; No closes it and the landing stays.
    landing.onBackPressed();
    ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
    assertTrue(exit.isShowing());
    exit.findViewById(R.id.tvNo).performClick();
    assertFalse(exit.isShowing());
    assertFalse(landing.isFinishing());

    landing.onBackPressed();
    exit = (ExitDialog) ShadowDialog.getLatestDialog();
    assertEquals("Yes", ((TextView) exit.findViewById(R.id.tvYes)).getText().toString());
    exit.findViewById(R.id.tvYes).performClick();
    // Yes finishes the landing and dismisses the dialog.
    assertTrue(landing.isFinishing());
    assertFalse(exit.isShowing());
  }
}
