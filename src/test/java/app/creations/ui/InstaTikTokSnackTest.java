/*
 * Drives the landing activity's Home tab as a user would: each test types a link into the search
 * field, taps download, waits for the loader to go, then checks what the app recorded. setUp
 * replaces DownloaderLandingActivity's shared list with one whose add also copies into added, so
 * entries stay visible after the progress tab removes them. assertDownloaded picks an entry by
 * name and checks it against its database row and its DownloadManager request. Instagram links
 * need the session that signIn stores, and links that cannot be resolved must leave no request and
 * no entry.
 */
package app.creations.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import app.AppTestCase;
import app.model2.DownloadProgressModel;
import app.social.util.PreferenceHelper;
import com.aio.video.downloader.all.video.saver.R;
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import standin.WebStandIn;

/** Instagram, TikTok and Snack Video: a link typed on Home ends as a download request and its records. */
public class InstaTikTokSnackTest extends AppTestCase {

  /**
   * Prefix of every media URL the tests expect the app to fetch; each expected URL is this prefix
   * plus a per-item file name.
   */
  private static final String MEDIA = "https://service.example/media/";

  /** Every entry the app adds to the progress list (the progress tab removes entries as it polls them). */
  private final List<DownloadProgressModel> added = new CopyOnWriteArrayList<>();
  /**
   * Built only after the list is replaced, so every entry this activity adds goes through the
   * recording list.
   */
  private DownloaderLandingActivity landing;

  @Before
  public void setUp() {
    WebStandIn.start();
    acceptPrivacy();
    grantStoragePermissions();
    // Only add is overridden, so remove and clear act on the list alone while added keeps every
    // entry for waitForEntries and assertDownloaded.
    DownloaderLandingActivity.Companion.setList(new ArrayList<DownloadProgressModel>() {
      @Override
      public boolean add(DownloadProgressModel model) {
        added.add(model);
        return super.add(model);
      }
    });
    landing = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    idle();
  }

  /**
   * Writes the three values the Instagram path depends on: the login flag, the user id and the
   * session id; instagramWithoutSessionIsRefused skips this and runs with the flag unset.
   */
  private static void signIn(String userId, String sessionId) {
    PreferenceHelper prefs = PreferenceHelper.getPreferencesInstance(app());
    prefs.putBoolean(PreferenceHelper.USER_ISINSTALOGIN, true);
    prefs.putString(PreferenceHelper.USER_USERID, userId);
    prefs.putString(PreferenceHelper.USER_SESSIONID, sessionId);
  }

  /** Home tab, type the link, tap download; waits until the service has answered (loader hidden). */
  private void download(String link) {
    // Home is tapped first because a finished download moves the app to the Progress tab, where
    // the search field is gone.
    landing.findViewById(R.id.layoutHome).performClick();
    idle();
    ((EditText) landing.findViewById(R.id.etSearch)).setText(link);
    landing.findViewById(R.id.cvDownload).performClick();
    // The loader is captured before the wait, which ends when it is hidden or when findViewById
    // returns a different view or null for its id, as after the fragment is replaced.
    View loader = landing.findViewById(R.id.mkloader);
    waitUntil(() -> landing.findViewById(R.id.mkloader) != loader || loader.getVisibility() == View.GONE);
  }

  private void waitForEntries(int count) {
    // Counts entries ever added, not those still listed, so removals by the progress tab cannot
    // lower the count.
    waitUntil(() -> added.size() >= count);
  }

  /** The progress entry named so, its database row and its DownloadManager request all agree. */
  private void assertDownloaded(String link, String namePattern, String media) {
    // Every entry is scanned and the last match is kept, so when one pattern matches several
    // entries the newest is checked.
    DownloadProgressModel entry = null;
    for (DownloadProgressModel m : added) {
      if (m.getItemName().matches(namePattern)) {
        entry = m;
      }
    }
    assertNotNull("no entry " + namePattern, entry);
    // The expected path is the public Downloads directory joined with the entry's own name, e.g.
    // App-Video-Insta-5505025.mp4 lands at Downloads/App-Video-Insta-5505025.mp4.
    String destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        entry.getItemName()).getAbsolutePath();
    assertEquals(link, entry.getItemParentUrl());
    assertEquals(media, entry.getItemOriginUrl());
    assertEquals(destination, entry.getItemDestinationUrl());
    // the download's thread lists the entry first and saves its row just after
    waitUntil(() -> dao().getByDestinationPathSingleModel(destination) != null);
    DownloadProgressModel row = dao().getByDestinationPathSingleModel(destination);
    assertEquals(link, row.getItemParentUrl());
    // The entry's item id is used as the DownloadManager id, so the request found by it must carry
    // the media URL and a destination ending in the entry name.
    DownloadManager.Request request = shadowDownloads().getRequest(entry.getItemId());
    assertEquals(media, shadowOf(request).getUri().toString());
    assertTrue(shadowOf(request).getDestination().getPath().endsWith("/" + entry.getItemName()));
  }

  @Test
  public void instagramPostsAreDownloadedItemByItemWithTheStoredSession() {
    signIn("4242", "s355i0n");
    // Shortcodes decode to media ids as Instagram's do: V... video, I... image, C... carousel (video + image).
    download("https://www.instagram.com/p/VAAB/?utm_source=ig_web_copy_link");
    download("https://www.instagram.com/p/IAAB/");
    download("https://www.instagram.com/p/CAAB/");
    // Three links give four entries because the carousel post yields one video and one image.
    waitForEntries(4);
    // The expected parent URL keeps its query string, so the link is recorded exactly as typed.
    assertDownloaded("https://www.instagram.com/p/VAAB/?utm_source=ig_web_copy_link",
        "App-Video-Insta-5505025\\.mp4", MEDIA + "instagram-5505025.mp4");
    assertDownloaded("https://www.instagram.com/p/IAAB/", "App-Image-Insta-2097153\\.png",
        MEDIA + "instagram-2097153-1080.jpg");
    assertDownloaded("https://www.instagram.com/p/CAAB/", "App-Video-Insta-524290\\.mp4", MEDIA + "instagram-524290.mp4");
    assertDownloaded("https://www.instagram.com/p/CAAB/", "App-Image-Insta-524291\\.png",
        MEDIA + "instagram-524291-1080.jpg");
    // Exactly four requests, one per media item, so nothing else was handed to DownloadManager.
    assertEquals(4, requests());
  }

  @Test
  public void instagramWithoutSessionIsRefused() {
    download("https://www.instagram.com/p/VAAC/");
    // The toast is checked as soon as download returns, since download already waited for the
    // loader to go.
    assertEquals("Cannot download this file.", latestToast());
    assertEquals(0, requests());
  }

  @Test
  public void tiktokAndSnackLinksAreResolvedAndDownloaded() {
    // The resolver only answers when it can decrypt the link with the same key (KEYS_SECRET).
    String tiktok = "https://www.tiktok.com/@someone/video/7012345678901234567?is_from_webapp=1";
    download(tiktok);
    waitForEntries(1);
    // The TikTok name pattern fixes only prefix and extension; the middle part is left open.
    assertDownloaded(tiktok, "App-Video-Tiktok-.*\\.mp4", MEDIA + "tiktok-7012345678901234567.mp4");
    // the download ends on the Progress tab; the next link is typed on Home after that switch
    waitUntil(() -> landing.findViewById(R.id.etSearch) == null);

    download("https://sck.io/p/AbCd1234");
    // The count includes the TikTok entry, so this waits only for the Snack entry.
    waitForEntries(2);
    assertDownloaded("https://sck.io/p/AbCd1234", "App-Video-SnackVideo-.*\\.mp4", MEDIA + "snack-AbCd1234.mp4");
  }

  @Test
  public void unresolvableTikTokAndSnackLinksDownloadNothing() {
    download("https://vm.tiktok.com/ZMabc/");
    download("https://sck.io/p/gone");
    // Waiting on the latest toast covers the later link; added must stay empty for both.
    waitUntil(() -> "Cannot download this video.".equals(latestToast()));
    assertEquals(0, requests());
    assertEquals(0, added.size());
  }
}
