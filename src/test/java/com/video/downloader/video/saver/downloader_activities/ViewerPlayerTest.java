/*
 * Robolectric tests for the image viewer and the video player, each opened by tapping the first
 * row of a Downloads tab page, built through DownloadsTabTest's helpers, and then started from the
 * very intent the tap sent. The shared helpers check the share chooser and the confirmed delete,
 * which must remove both the database record and the file and close the screen. The player test
 * also follows playback through the activity lifecycle. Every test runs on a 2000 dp tall screen.
 */
package com.video.downloader.video.saver.downloader_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aio.video.downloader.all.video.saver.R;
import com.potyvideo.library.AndExoPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import app.AppTestCase;
import app.creations.ui.DownloadsTabTest;

/** The image viewer and the video player opened from a Downloads row. */
@Config(qualifiers = "h2000dp")
public class ViewerPlayerTest extends AppTestCase {

  /** Taps the first row of a Downloads page and starts the screen the tap asks for. */
  private static <T extends Activity> ActivityController<T> openFromDownloads(Class<T> type, int page) {
    // Child 1 of the page is tapped as its first row, and idle lets the click's work finish before
    // the started intent is read.
    DownloadsTabTest.page(DownloadsTabTest.openDownloadsTab(), page).getChildAt(1).performClick();
    idle();
    Intent intent = nextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // setup takes the screen through create, start and resume with the row's own intent, so the
    // extras the row set reach it.
    return Robolectric.buildActivity(type, intent).setup();
  }

  private static void shares(Activity activity, String type, File file) {
    activity.findViewById(R.id.shareBtn).performClick();
    // The share button starts a chooser that wraps the share intent; the wrapped intent must carry
    // the given MIME type and a stream URI that ends in /Download/ followed by the file name.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(type, share.getType());
    assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Download/" + file.getName()));
  }

  /** Confirms delete: the file and its record are gone and the screen closes. */
  private static void deleteConfirmed(Activity activity, File file) {
    activity.findViewById(R.id.deleteBtn).performClick();
    ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
    idle();
    assertNull(dao().getByDestinationPathSingleModel(file.getAbsolutePath()));
    assertFalse(file.exists());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void viewerShowsSharesAndDeletesTheImage() throws Exception {
    File file = DownloadsTabTest.download("App-Image-1.png", 0, true);
    // A real 12 by 7 PNG is written so that the viewer has an image to decode.
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    DownloaderCreationViewerActivity viewer = openFromDownloads(DownloaderCreationViewerActivity.class, 0).get();
    ImageView image = viewer.findViewById(R.id.imageView);
    // The image loads after the screen is set up, so the test waits until a drawable appears.
    waitUntil(() -> image.getDrawable() != null);
    // the 12:7 image fitted to the view's width
    assertEquals(image.getWidth() * 7 / 12, image.getDrawable().getIntrinsicHeight());

    shares(viewer, "image/*", file);

    viewer.findViewById(R.id.ivBack).performClick();
    assertTrue(viewer.isFinishing());

    // A fresh viewer is opened for the delete, because the first one is already finishing after
    // the back tap.
    deleteConfirmed(openFromDownloads(DownloaderCreationViewerActivity.class, 0).get(), file);

    // Started without the row's extras, the viewer finishes at once.
    DownloaderCreationViewerActivity again = Robolectric.buildActivity(DownloaderCreationViewerActivity.class,
        new Intent(app(), DownloaderCreationViewerActivity.class)).setup().get();
    assertTrue(again.isFinishing());
  }

  @Test
  public void playerPlaysSharesPausesStopsAndDeletes() throws Exception {
    File file = DownloadsTabTest.download("App-Video-1.mp4", 100, true);
    // ShadowMediaPlayer is given 5000 ms of media for this path with no preparation delay, so
    // playback can start as soon as the screen is idle.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
    ActivityController<DownloaderCreationsPlayerActivity> controller =
        openFromDownloads(DownloaderCreationsPlayerActivity.class, 1);
    DownloaderCreationsPlayerActivity player = controller.get();
    idle();
    MediaPlayer media = ((AndExoPlayerView) player.findViewById(R.id.playerView)).o.mediaPlayer;
    assertTrue(media.isPlaying());

    shares(player, "video/*", file);

    controller.pause();
    assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(media).getState());
    controller.resume();
    deleteConfirmed(player, file);
    // The rest of the lifecycle runs after the delete, and destroying the screen leaves the media
    // player STOPPED.
    controller.pause().stop().destroy();
    assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(media).getState());
  }
}
