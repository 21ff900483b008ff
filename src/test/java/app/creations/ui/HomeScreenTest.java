/*
 * Checks the Home screen's controls. The platform grid launches only installed apps. The clear
 * button shows with text. Paste accepts supported links only. The stored auto-paste switch pastes
 * on resume. Text shared into the app starts a download. Storage permission requests are made and
 * not repeated. setUp starts the local web service, resets HomeFragment's static resumed flag and
 * accepts privacy, so each test opens the landing screen fresh. open() also grants storage, which
 * the permission tests deny or skip.
 */
package app.creations.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aio.video.downloader.all.video.saver.R;
import com.suke.widget.SwitchButton;
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.AppTestCase;
import standin.WebStandIn;

/** The Home screen: platform grid, clear and paste buttons, auto-paste, shared text, permissions. */
public class HomeScreenTest extends AppTestCase {

  /**
   * The web service resolves LINK to MEDIA. Tests that start a download compare the queued URI
   * with MEDIA.
   */
  private static final String LINK = "https://www.facebook.com/watch/?v=13579";
  private static final String MEDIA = "https://service.example/media/facebook-13579.mp4";

  @Before
  public void setUp() {
    WebStandIn.start();
    HomeFragment.Companion.setAppResumed(false);
    acceptPrivacy();
  }

  @Test
  public void platformGridOpensInstalledAppsOnly() {
    // Installs Facebook with a launcher activity so its grid item at position 0 can start it. The
    // app at position 5 is absent and only toasts.
    PackageInfo facebook = new PackageInfo();
    facebook.packageName = "com.facebook.katana";
    ComponentName launcher = new ComponentName(facebook.packageName, "com.facebook.katana.LoginActivity");
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app().getPackageManager()).installPackage(facebook);
    shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
    shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    DownloaderLandingActivity landing = open(null);
    RecyclerView grid = landing.findViewById(R.id.rvPlatForms);
    assertEquals(6, grid.getAdapter().getItemCount());

    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals("com.facebook.katana", nextStartedActivity().getComponent().getPackageName());
    grid.findViewHolderForAdapterPosition(5).itemView.performClick();
    assertEquals("App is not installed on your device.", latestToast());
  }

  @Test
  public void clearButtonShowsWithTextAndClears() {
    DownloaderLandingActivity landing = open(null);
    View clear = landing.findViewById(R.id.ivCleareEt);
    // The clear icon shows while the field has text and turns invisible once cleared.
    field(landing).setText("abc");
    assertEquals(View.VISIBLE, clear.getVisibility());
    clear.performClick();
    assertEquals("", field(landing).getText().toString());
    assertEquals(View.INVISIBLE, clear.getVisibility());
  }

  @Test
  public void pasteTakesOnlySupportedLinks() {
    DownloaderLandingActivity landing = open(null);
    View paste = landing.findViewById(R.id.cvPaste);
    clip("https://example.org/clip");
    paste.performClick();
    assertEquals(app().getString(R.string.video_url_not_supported), latestToast());
    // A link with a trailing space is accepted and pasted unchanged.
    clip(LINK + " ");
    paste.performClick();
    assertEquals(app().getString(R.string.link_pasted), latestToast());
    assertEquals(LINK + " ", field(landing).getText().toString());
  }

  @Test
  public void autoPasteSwitchIsStoredAndPastesOnResume() {
    grantStoragePermissions();
    ActivityController<DownloaderLandingActivity> controller = Robolectric.buildActivity(DownloaderLandingActivity.class).setup();
    idle();
    TextView label = controller.get().findViewById(R.id.tvSwitch);
    assertEquals("Switch to active Auto-Paste", label.getText().toString());
    ((SwitchButton) controller.get().findViewById(R.id.switchSaveService)).toggle();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("shouldActiveAutoPaste", false));
    assertEquals("Switch to deactivate Auto-Paste", label.getText().toString());

    clip(LINK);
    // The static flag marks a return to the app. Pause then resume makes Home read the clipboard
    // and start the download without a tap.
    HomeFragment.Companion.setAppResumed(true);
    controller.pause().resume();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    waitUntil(() -> requests() == 1);
    assertEquals(MEDIA, requestedUri());
  }

  @Test
  public void sharedTextStartsItsDownload() {
    // An ACTION_SEND text/plain intent carrying the link starts its download as the screen opens.
    open(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK));
    waitUntil(() -> requests() == 1);
    assertEquals(MEDIA, requestedUri());
  }

  @Test
  public void downloadWithoutPermissionsRequestsThem() {
    DownloaderLandingActivity landing = open(null);
    // Storage was granted when the screen opened, so no request was made. Denying now makes the
    // tap's request the only one to observe.
    shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    assertNull(shadowOf(landing).getLastRequestedPermission());
    field(landing).setText(LINK);
    landing.findViewById(R.id.cvDownload).performClick();
    assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
        shadowOf(landing).getLastRequestedPermission().requestedPermissions);
    assertEquals(0, requests());
  }

  @Test
  public void deniedStoragePromptIsNotAskedAgainOnResume() {
    // Without a grant, creating the screen asks for storage at once.
    ActivityController<DownloaderLandingActivity> controller = Robolectric.buildActivity(DownloaderLandingActivity.class).setup();
    DownloaderLandingActivity landing = controller.get();
    Object home = shadowOf(landing).getLastRequestedPermission();
    assertNotNull(home);
    controller.pause().resume(); // the prompt closes, denied
    assertSame(home, shadowOf(landing).getLastRequestedPermission());
    // A tap on Download asks again even after the earlier denial.
    landing.findViewById(R.id.cvDownload).performClick();
    Object tapped = shadowOf(landing).getLastRequestedPermission();
    assertNotSame("a tap on download asks again", home, tapped);

    // Opening Downloads asks once more, and the following resume again adds no request.
    landing.findViewById(R.id.layoutDownloads).performClick();
    idle();
    Object downloads = shadowOf(landing).getLastRequestedPermission();
    assertNotSame(tapped, downloads);
    controller.pause().resume();
    assertSame(downloads, shadowOf(landing).getLastRequestedPermission());
  }

  /**
   * Grants storage before building, so the screen asks for nothing, then idles so startup work
   * finishes.
   */
  private static DownloaderLandingActivity open(Intent intent) {
    grantStoragePermissions();
    DownloaderLandingActivity landing = Robolectric.buildActivity(DownloaderLandingActivity.class, intent).setup().get();
    idle();
    return landing;
  }

  private static void clip(String text) {
    ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
  }

  private static EditText field(DownloaderLandingActivity landing) {
    return landing.findViewById(R.id.etSearch);
  }

  private static String requestedUri() {
    // Request id 0 is the first request queued in the test.
    return shadowOf(shadowDownloads().getRequest(0)).getUri().toString();
  }
}
