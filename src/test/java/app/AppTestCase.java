/*
 * Base class for Robolectric tests. The two @Before methods drop static state left in the shared
 * sandbox by earlier tests: the database instance and AppCompat's activity list. The static
 * helpers wrap shadows for downloads, permissions, toasts and started intents. idle and waitUntil
 * drain the main looper. launch, follow and start build activities from intents.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.video.downloader.video.saver.downloader_database.DownloaderInnerItemsDb;

import app.download.db.ProgressDao;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.function.BooleanSupplier;

/** Shared steps of the app's Robolectric tests: looper, waiting, permissions, toasts, started intents. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

  /** The database instance is static: drop one an earlier test of this sandbox built on its own (closed) files. */
  @Before
  public void dropDatabaseInstance() {
    // Setting the field to null makes the next getInstance, for example through dao(), build a new
    // database for this test.
    DownloaderInnerItemsDb.instance = null;
  }

  /**
   * AppCompat's static list of live activities keeps those of earlier tests of this sandbox, never
   * destroyed; a night-mode change would recreate them on their stale windows. Drop them.
   */
  @Before
  public void dropEarlierActivities() throws Exception {
    // The field is private and static, so reflection is needed to reach it. get(null) reads it
    // without an instance.
    Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
    delegates.setAccessible(true);
    ((Collection<?>) delegates.get(null)).clear();
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** DownloadManager's side: the requests the app enqueued. */
  protected static ShadowDownloadManager shadowDownloads() {
    // Requests that the app enqueues through DownloadManager are recorded by this shadow; the
    // shadow does not download anything.
    return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
  }

  protected static int requests() {
    return shadowDownloads().getRequestCount();
  }

  /** The app's table of download records. */
  protected static ProgressDao dao() {
    return DownloaderInnerItemsDb.getInstance(app()).getProgressDao();
  }

  /** Runs what is posted to the main looper (AsyncTask results, ad stand-in answers, runOnUiThread). */
  protected static void idle() {
    // Runs the tasks queued on the main looper. Work running on background threads is not waited
    // for.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Idles the main looper until the condition holds, for work on background threads (network, AsyncTask). */
  protected static void waitUntil(BooleanSupplier condition) {
    // Polls for at most 15 seconds, every 20 ms. The looper is idled before each check, so results
    // that background threads post to the main thread arrive.
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        // Fails only after the deadline passes, so the condition is always checked at least once.
        throw new AssertionError("condition not reached in time");
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // An interrupt while sleeping fails the test instead of being swallowed.
        throw new AssertionError(e);
      }
    }
  }

  protected static void grantStoragePermissions() {
    shadowOf(app()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** Marks the privacy screen as accepted, as a returning user has it. */
  protected static void acceptPrivacy() {
    // commit writes at once, so the flag is set before the activity under test reads it.
    app().getSharedPreferences("Privacy", Context.MODE_PRIVATE).edit()
        .putBoolean("isFirstTimeApp", false).commit();
  }

  protected static String latestToast() {
    return ShadowToast.getTextOfLatestToast();
  }

  protected static Intent nextStartedActivity() {
    return shadowOf(app()).getNextStartedActivity();
  }

  /** Launches the app's launcher activity as the home screen does. */
  protected static Activity launch() throws Exception {
    // getLaunchIntentForPackage returns null when the manifest declares no launcher activity, and
    // follow then fails.
    return follow(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
  }

  /** Starts the activity an intent names, as the system would. */
  protected static Activity follow(Intent intent) throws Exception {
    return start(intent).get();
  }

  /** As follow, keeping the controller, whose get() is the current instance after a recreate. */
  protected static ActivityController<? extends Activity> start(Intent intent) throws Exception {
    // The intent must name an explicit component; otherwise getComponent is null. A named class
    // that is not an Activity makes asSubclass throw ClassCastException.
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() drives the activity through create, start, postCreate, resume and visible.
    return Robolectric.buildActivity(cls, intent).setup();
  }
}
