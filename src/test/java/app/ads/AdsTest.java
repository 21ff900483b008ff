/*
 * Checks where ads appear: a native ad headed "Test ad" on Home and as a row of the Downloads
 * list, an interstitial before the viewer opens, banners in the viewer and player, and an app-open
 * ad when the app returns to the foreground. It also checks that no ad loads once the remove_ads
 * preference is set. setUp makes every test start as a returning user with storage granted, no
 * cached interstitial and five recorded files. The helpers tap rows and read views, idling the
 * main looper so ad loads and clicks finish first.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.aio.video.downloader.all.video.saver.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.video.downloader.video.saver.downloader_ads.DownloaderOpenAdHelper;
import com.video.downloader.video.saver.downloader_activities.DownloaderCreationViewerActivity;
import com.video.downloader.video.saver.downloader_activities.DownloaderCreationsPlayerActivity;
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity;
import com.video.downloader.video.saver.downloader_utils.DownloaderAppClass;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import app.creations.ui.DownloadsTabTest;
import app.model2.DirectoryModel;
import f.f.b.b.a.i_2;

/** Ads through the stand-in on Home, Downloads, viewer, player and app start; none once remove_ads is bought. */
public class AdsTest extends app.AppTestCase {

  @Before
  public void setUp() throws Exception {
    acceptPrivacy();
    grantStoragePermissions();
    // Keeps the landing screen from showing its dialog over the views the tests tap.
    DownloaderLandingActivity.Companion.setShouldShowDialog(false);
    // Clears the shared interstitial so each test loads its own instead of reusing one left by an
    // earlier test.
    InterstitialAds.Companion.setStaticInterstitialAd(null);
    // Four images and a video give the Photos page item rows before the ad row at position 5.
    for (String name : new String[] {"App-Image-1.jpg", "App-Image-2.jpg", "App-Image-3.jpg", "App-Image-4.jpg", "App-Video-1.mp4"}) {
      DownloadsTabTest.download(name, 2048, true);
    }
  }

  @Test
  public void adsShowOnHomeDownloadsViewerAndPlayer() {
    Activity landing = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    idle();
    assertEquals("Test ad", headline(landing.findViewById(R.id.advanceNativeContainer)));

    RecyclerView list = downloads(landing);
    assertEquals("Test ad", adInList(list));
    // Keeps the loaded interstitial. After it has been shown once, putting it back tests the path
    // where showing fails.
    InterstitialAd ad = InterstitialAds.Companion.getStaticInterstitialAd();
    Intent viewer = openRow(list);
    // The tap shows the interstitial instead of starting the viewer, so nothing starts until
    // idling lets the ad finish.
    assertNull("the viewer waits for the interstitial", viewer);
    idle();
    viewer = nextStartedActivity();
    assertEquals(DownloaderCreationViewerActivity.class.getName(), viewer.getComponent().getClassName());
    assertNotNull("an ad shows once: the next tap opens the viewer at once", openRow(list));
    // Restores the spent ad, so the next tap tries to show it again. After idling, the viewer must
    // still start.
    InterstitialAds.Companion.setStaticInterstitialAd(ad);
    assertNull(openRow(list));
    idle();
    assertNotNull("an ad that fails to show still opens the viewer", nextStartedActivity());

    // The viewer is built from the intent captured above, so it opens the same file. Its banner
    // slot must hold an i_2 view.
    assertTrue(banner(Robolectric.buildActivity(DownloaderCreationViewerActivity.class, viewer).setup().get()) instanceof i_2);
    // The player reads a DirectoryModel extra named "Model" that points at the recorded video.
    Intent player = new Intent(app(), DownloaderCreationsPlayerActivity.class).putExtra("Model",
        new DirectoryModel("App-Video-1.mp4", new File(DownloadsTabTest.downloads(), "App-Video-1.mp4").getAbsolutePath(), true));
    assertTrue(banner(Robolectric.buildActivity(DownloaderCreationsPlayerActivity.class, player).setup().get()) instanceof i_2);
  }

  @Test
  public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
    // Setting up the startup provider runs app-level initialization, which is where the open-ad
    // helper read below comes from.
    Robolectric.setupContentProvider(InitializationProvider.class, "com.aio.video.downloader.all.video.saver.androidx-startup");
    ActivityController<DownloaderLandingActivity> controller = Robolectric.buildActivity(DownloaderLandingActivity.class).setup();
    idle();
    DownloaderOpenAdHelper helper = DownloaderAppClass.Companion.getDownloaderOpenAdHelper();
    assertTrue(helper.isUserAdAvailable());

    // One second in the background followed by a return is the foreground event that must show the
    // app-open ad.
    controller.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    controller.start().resume();
    // The ad shows and is dismissed (the helper drops it), then the next one loads.
    boolean dropped = false;
    // Running one task at a time, not idling all at once, lets the loop catch the moment between
    // show and reload when the helper holds no ad.
    while (!shadowOf(Looper.getMainLooper()).isIdle()) {
      shadowOf(Looper.getMainLooper()).runOneTask();
      dropped |= !helper.isUserAdAvailable();
    }
    assertTrue(dropped);
    assertTrue(helper.isUserAdAvailable());
    controller.pause().stop().destroy();
    // Idling after destroy lets leftover posted work finish inside this test.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  @Test
  public void noAdIsRequestedOnceRemoveAdsIsBought() {
    // commit writes synchronously, so the flag is stored before the landing screen is created and
    // reads it.
    app().getSharedPreferences("BillingPrefs", Context.MODE_PRIVATE).edit().putBoolean("remove_ads", true).commit();
    Activity landing = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    idle();
    assertNull(headline(landing.findViewById(R.id.advanceNativeContainer)));

    RecyclerView list = downloads(landing);
    assertNull(adInList(list));
    Intent viewer = openRow(list);
    assertEquals(DownloaderCreationViewerActivity.class.getName(), viewer.getComponent().getClassName());
    assertFalse(banner(Robolectric.buildActivity(DownloaderCreationViewerActivity.class, viewer).setup().get()) instanceof i_2);

    // Asking for an app-open ad directly must still load none, so none is available afterwards.
    DownloaderAppClass.Companion.getDownloaderOpenAdHelper().showUserAppOpenAd();
    idle();
    assertFalse(DownloaderAppClass.Companion.getDownloaderOpenAdHelper().isUserAdAvailable());
  }

  /** Headline of the native ad shown in the container, or null when it holds none. */
  private static String headline(View container) {
    // Only the first NativeAdView child counts. A container without one yields null.
    ViewGroup group = (ViewGroup) container;
    for (int i = 0; i < group.getChildCount(); i++) {
      if (group.getChildAt(i) instanceof NativeAdView) {
        return ((TextView) ((NativeAdView) group.getChildAt(i)).getHeadlineView()).getText().toString();
      }
    }
    return null;
  }

  /**
   * Idles so the banner can load, then returns the container's first child, or null when the
   * container is empty.
   */
  private static View banner(Activity screen) {
    idle();
    ViewGroup container = screen.findViewById(R.id.bannerContainer);
    return container.getChildCount() == 0 ? null : container.getChildAt(0);
  }

  /** Opens the Downloads tab and returns the list of its Photos page. */
  private static RecyclerView downloads(Activity landing) {
    landing.findViewById(R.id.layoutDownloads).performClick();
    idle();
    // Page 0 is the Photos page.
    return DownloadsTabTest.page(landing.findViewById(R.id.frameLayoutMain), 0);
  }

  /** Scrolls the Downloads list to its end and reads the native ad in its ad row (position 5), if shown. */
  private static String adInList(RecyclerView list) {
    // Two scrolls with an idle between let rows bound by the first scroll lay out, so the list
    // reaches its end.
    list.scrollBy(0, 10000);
    idle();
    list.scrollBy(0, 10000);
    // findViewHolderForAdapterPosition returns null when row 5 is not laid out, and that is
    // reported as no ad.
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(5);
    return row == null ? null : headline(row.itemView);
  }

  /** Taps the first image row and returns the activity started at once, if any. */
  private static Intent openRow(RecyclerView list) {
    // Drains earlier started intents so the return value can only come from this tap.
    while (nextStartedActivity() != null) { }
    // Scrolls back to the top so row 1, the first image, is laid out and can be clicked.
    list.scrollBy(0, -10000);
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    return nextStartedActivity();
  }
}
