/*
 * Checks the Downloads tab. Files the app recorded in its database and that exist in public
 * Downloads appear on a Photos page and a Videos page. Each row shows name, size and date, with a
 * play button on videos, a native ad row, and open, share and delete actions. The static helpers
 * are shared with AdsTest: download() writes a file and its record, openDownloadsTab() opens the
 * tab, and page() reaches a page's list. The tall screen qualifier lets all rows lay out, so child
 * indexes match adapter positions.
 */
package app.creations.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aio.video.downloader.all.video.saver.R;
import com.video.downloader.video.saver.downloader_activities.DownloaderCreationViewerActivity;
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.AppTestCase;
import app.model2.DirectoryModel;
import app.model2.DownloadProgressModel;

/** The Downloads tab lists the app's recorded files in public Downloads on two pages. */
@Config(qualifiers = "h2000dp")
public class DownloadsTabTest extends AppTestCase {

  public static File downloads() {
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
  }

  /** Writes a file in public Downloads, with a database record when recorded. */
  public static File download(String name, int size, boolean recorded) throws Exception {
    File dir = downloads();
    dir.mkdirs();
    // As on a device: Downloads under the external root, and FileProvider's roots fresh for each run.
    ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    File file = new File(dir, name);
    Files.write(file.toPath(), new byte[size]);
    if (recorded) {
      DownloadProgressModel model = new DownloadProgressModel();
      // The name's hash is the item id, so the same name always gives the same id.
      model.setItemId(name.hashCode());
      model.setItemName(name);
      model.setItemDestinationUrl(file.getAbsolutePath());
      // Only recorded files get a database row. Unrecorded ones exist only on disk.
      dao().insertSingleModel(model);
    }
    return file;
  }

  /** Opens the landing screen as a returning user with storage granted, then the Downloads tab. */
  public static View openDownloadsTab() {
    acceptPrivacy();
    grantStoragePermissions();
    DownloaderLandingActivity activity = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    activity.findViewById(R.id.layoutDownloads).performClick();
    idle();
    return activity.findViewById(R.id.frameLayoutMain);
  }

  public static RecyclerView page(View tab, int index) {
    FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) tab.findViewById(R.id.viewPager)).getAdapter();
    // requireView fails if the fragment for that index has no view yet.
    return pages.getItem(index).requireView().findViewById(R.id.recyclerView);
  }

  static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private static boolean highlighted(View tab, int id) {
    // Drawables are compared by constant state, which matches when both come from the same
    // resource.
    return tab.findViewById(id).getBackground().getConstantState()
        == app().getDrawable(R.drawable.bg_shape_primary_25).getConstantState();
  }

  @Test
  public void pagesListRecordedAppFilesWithActions() throws Exception {
    // 40 years of 365 days after the epoch: a fixed past time for the date column.
    long day = 86_400_000L * 365 * 40;
    for (int i = 1; i <= 4; i++) {
      download("App-Image-" + i + ".jpg", 2048, true).setLastModified(day);
    }
    download("App-Video-1.mp4", 3 * 1024 * 1024, true);
    // App-Image-9 has no record and Other.jpg lacks the app prefix, so neither may be listed.
    download("App-Image-9.jpg", 10, false);
    download("Other.jpg", 10, true);
    List<String> images = new ArrayList<>();
    // Inserting at 0 reverses the folder's listing order, matching the order the page shows.
    for (File f : downloads().listFiles()) { // shown in reverse of the folder's order
      if (f.getName().matches("App-Image-[1-4].jpg")) {
        images.add(0, f.getName());
      }
    }

    View tab = openDownloadsTab();
    RecyclerView photos = page(tab, 0);
    RecyclerView videos = page(tab, 1);
    // Six children on Photos: a row with no item name at 0, the four images at 1 to 4, and the ad
    // row at 5.
    assertEquals(6, photos.getChildCount());
    assertNull(photos.getChildAt(0).findViewById(R.id.tvItemName));
    assertNotNull(photos.getChildAt(5).findViewById(R.id.ad_headline));
    for (int i = 0; i < 4; i++) {
      assertEquals(images.get(i), text(photos.getChildAt(i + 1), R.id.tvItemName));
    }
    View image = photos.getChildAt(1);
    // 2048 bytes shows as 2 KB, and 3 × 1024 × 1024 bytes as 3 MB.
    assertEquals("Size: 2 KB", text(image, R.id.tvItemSize));
    assertEquals("Date: " + new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(day)),
        text(image, R.id.tvItemDate));
    assertEquals(View.GONE, image.findViewById(R.id.playBtn).getVisibility());
    // The Videos page has a leading row, then the single video at 1.
    assertEquals(2, videos.getChildCount());
    assertEquals("App-Video-1.mp4", text(videos.getChildAt(1), R.id.tvItemName));
    assertEquals("Size: 3 MB", text(videos.getChildAt(1), R.id.tvItemSize));
    assertEquals(View.VISIBLE, videos.getChildAt(1).findViewById(R.id.playBtn).getVisibility());

    ViewPager pager = tab.findViewById(R.id.viewPager);
    // Tapping Videos moves the pager to page 1. Setting page 0 directly then moves the highlight
    // back, so the highlight follows the pager, not just the taps.
    tab.findViewById(R.id.layoutVideos).performClick();
    assertEquals(1, pager.getCurrentItem());
    assertTrue(highlighted(tab, R.id.layoutVideos) && !highlighted(tab, R.id.layoutPhotos));
    pager.setCurrentItem(0);
    assertTrue(highlighted(tab, R.id.layoutPhotos) && !highlighted(tab, R.id.layoutVideos));

    image.performClick();
    assertNull(nextStartedActivity()); // the interstitial comes first
    idle();
    Intent opened = nextStartedActivity();
    assertEquals(DownloaderCreationViewerActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(new File(downloads(), images.get(0)).getAbsolutePath(),
        ((DirectoryModel) opened.getParcelableExtra("Model")).getImagePath());

    image.findViewById(R.id.ivShareImg).performClick();
    Intent chooser = nextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The share URI uses the app's FileProvider authority, the external_files root and the path
    // under the external root. This is why download() set that root to Downloads' parent.
    assertEquals("content://com.aio.video.downloader.all.video.saver/external_files/Download/" + images.get(0),
        ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString());

    image.findViewById(R.id.ivDeleteImg).performClick();
    // Confirms deletion. After idling, both the record and the file must be gone.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertNull(dao().getByDestinationPathSingleModel(new File(downloads(), images.get(0)).getAbsolutePath()));
    assertFalse(new File(downloads(), images.get(0)).exists());
    assertEquals("File is Deleted successfully", latestToast());
    // After the delete the adapter holds four items, and the next image has moved up to row 1.
    assertEquals(4, photos.getAdapter().getItemCount());
    assertEquals(images.get(1), text(photos.getChildAt(1), R.id.tvItemName));
  }
}
