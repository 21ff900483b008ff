/*
 * Checks download by link from Home. For Facebook, Twitter and Vimeo links, the app resolves the
 * media URL through the web service started by WebStandIn.start(). It then queues a
 * DownloadManager request with a timestamped title in public Downloads, records it, toasts and
 * switches to the Progress tab. The tests also cover empty, unsupported and offline input, links
 * that fail to resolve, the completion broadcast, and the prompt for a link downloaded before.
 * openHome replaces the landing screen's static list with one that copies every added entry into
 * added, where expectDownload finds the new one.
 */
package app.creations.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aio.video.downloader.all.video.saver.R;
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.AppTestCase;
import app.model2.DownloadProgressModel;
import standin.WebStandIn;

/** Download by link per platform (through the web stand-in), its error paths, and the completion toast. */
public class HomeDownloadTest extends AppTestCase {

  /**
   * Entries in the order the app added them. expectDownload reads the one at the size noted before
   * its tap.
   */
  private final List<DownloadProgressModel> added = new CopyOnWriteArrayList<>();
  private DownloaderLandingActivity landing;

  @Before
  public void openHome() {
    WebStandIn.start();
    // Records what the app adds: the Progress tab drops entries whose size DownloadManager does not report.
    DownloaderLandingActivity.Companion.setList(new ArrayList<DownloadProgressModel>() {
      @Override
      public boolean add(DownloadProgressModel model) {
        // Each entry is copied here before the real list keeps it, so it stays visible here
        // whatever the tab later drops.
        added.add(model);
        return super.add(model);
      }
    });
    acceptPrivacy();
    grantStoragePermissions();
    landing = Robolectric.setupActivity(DownloaderLandingActivity.class);
    idle();
  }

  @Test
  public void facebookVideoAndImageLinksDownloadTheirMedia() {
    expectDownload("https://www.facebook.com/watch/?v=1029384756",
        "https://service.example/media/facebook-1029384756.mp4", "App-Video-Facebook-");
    expectDownload("https://www.facebook.com/photo/?fbid=5647382910",
        "https://service.example/media/facebook-5647382910.png", "App-Image-Facebook-");
  }

  @Test
  public void twitterStatusLinkDownloadsTheResolvedVideo() {
    expectDownload("https://twitter.com/someone/status/1456789012345?s=20",
        "https://service.example/media/twitter-1456789012345.mp4?tag=12", "App-Video-Twitter-");
  }

  @Test
  public void vimeoLinkDownloadsThe360pVideo() {
    expectDownload("https://vimeo.com/76979871",
        "https://service.example/media/vimeo-76979871-360p.mp4", "App-Video-Vimeo-");
  }

  @Test
  public void completedDownloadShowsSuccess() {
    // The returned id is the DownloadManager request id, which the completion broadcast carries
    // back.
    long id = expectDownload("https://fb.watch/aB3xYz/",
        "https://service.example/media/facebook-aB3xYz.mp4", "App-Video-Facebook-");
    landing.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    idle();
    assertEquals(app().getString(R.string.video_dow_success), latestToast());
  }

  @Test
  public void emptyUnsupportedAndOfflineLinksOnlyToast() {
    // Empty text, an unsupported host, and a supported link with no network all stop before any
    // request, so requests() stays 0.
    tapDownload("");
    assertEquals("Kindly enter any vide url.", latestToast());
    tapDownload("https://example.org/videos/1");
    assertEquals(app().getString(R.string.video_url_not_supported), latestToast());
    // With no active network the app treats itself as offline.
    shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    tapDownload("https://vimeo.com/1234");
    assertEquals("No active internet connection.", latestToast());
    assertEquals(0, requests());
  }

  @Test
  public void failingResolversToast() {
    // These links match supported platforms but do not resolve, so each toast comes after the
    // lookup. waitUntil polls until it appears.
    tapDownload("https://twitter.com/someone/status/notanid");
    waitUntil(() -> "This video cannot be downloaded.".equals(latestToast()));
    tapDownload("https://vimeo.com/channels/staffpicks");
    waitUntil(() -> app().getString(R.string.enter_url_video).equals(latestToast()));
    tapDownload("https://www.facebook.com/someone/about");
    waitUntil(() -> "Cannot download this video.".equals(latestToast()));
    assertEquals(0, requests());
  }

  @Test
  public void linkDownloadedBeforeAsksAgain() throws Exception {
    String link = "https://m.facebook.com/someone/videos/24680/";
    expectDownload(link, "https://service.example/media/facebook-24680.mp4", "App-Video-Facebook-");

    // Tapping the same link again finds the earlier record and asks first. Declining clears the
    // field and queues nothing.
    tapDownload(link);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Do you want to download this file again?",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals("", field().getText().toString());
    assertEquals(1, requests());

    // Titles carry the time to the second, so waiting a second makes the next title differ from
    // the first.
    Thread.sleep(1000);
    tapDownload(link);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    // Accepting queues a second request and adds a second entry.
    waitUntil(() -> requests() == 2 && added.size() == 2);
    assertNotEquals("a later download gets its own file", title(added.get(0)), title(added.get(1)));
  }

  private String title(DownloadProgressModel entry) {
    // Reads the title of the queued request whose id is the entry's item id.
    return shadowOf(shadowDownloads().getRequest(entry.getItemId())).getTitle().toString();
  }

  /** Types the link, taps Download, and checks the request, list entry, record, toast and Progress tab. */
  private long expectDownload(String link, String media, String titleStart) {
    int before = added.size();
    tapDownload(link);
    // Waits until the Progress fragment fills the main frame, the app's last step after queuing.
    waitUntil(() -> landing.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMain) instanceof DownloadProgressFragment);
    assertEquals(before + 1, added.size());
    DownloadProgressModel entry = added.get(before);
    DownloadManager.Request request = shadowDownloads().getRequest(entry.getItemId());
    assertEquals(media, shadowOf(request).getUri().toString());
    String title = shadowOf(request).getTitle().toString();
    // The title is the prefix, six two-digit groups joined by hyphens, then .mp4 for video
    // prefixes or .png otherwise.
    assertTrue(title, title.matches(titleStart + "\\d\\d(-\\d\\d){5}\\." + (titleStart.startsWith("App-Video") ? "mp4" : "png")));
    // The destination must be that title's file in public Downloads, the same path the record
    // stores.
    String destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), title).getAbsolutePath();
    assertEquals(destination, new File(shadowOf(request).getDestination().getPath()).getAbsolutePath());
    assertEquals(link, entry.getItemParentUrl());
    // The record is found by the typed link as parent URL and must hold the resolved media URL as
    // origin.
    DownloadProgressModel row = dao().getByParentPathSingleModel(link);
    assertEquals(destination, row.getItemDestinationUrl());
    assertEquals(media, row.getItemOriginUrl());
    assertEquals(app().getString(R.string.dow_is_started), latestToast());
    // tvProgress in the primary colour marks the Progress tab as selected.
    assertEquals(app().getColor(R.color.colorAppPrimary), ((TextView) landing.findViewById(R.id.tvProgress)).getCurrentTextColor());
    // Returning Home leaves the field and button ready for the next tapDownload.
    landing.findViewById(R.id.layoutHome).performClick();
    idle();
    return entry.getItemId();
  }

  private void tapDownload(String text) {
    field().setText(text);
    landing.findViewById(R.id.cvDownload).performClick();
    idle();
  }

  private EditText field() {
    return landing.findViewById(R.id.etSearch);
  }
}
