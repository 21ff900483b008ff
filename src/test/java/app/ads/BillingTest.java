/*
 * Checks the premium screen and the remove_ads preference. Opened from the drawer with nothing for
 * sale, the purchase button only toasts and the screen stays open, while its back button finishes
 * it. BillingHelper.shouldLoadAnyAd is true by default and false once BillingPrefs holds
 * remove_ads.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.aio.video.downloader.all.video.saver.R;
import com.google.android.material.navigation.NavigationView;
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity;
import com.video.downloader.video.saver.downloader_activities.DownloaderPremiumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.AppTestCase;

/** The premium screen (unpaid: no store on the device, nothing for sale) and the ads switch. */
public class BillingTest extends AppTestCase {

  @Test
  public void premiumScreenOffersNothingAndGoesBack() {
    acceptPrivacy();
    grantStoragePermissions();
    DownloaderLandingActivity landing = Robolectric.setupActivity(DownloaderLandingActivity.class);
    NavigationView drawer = landing.findViewById(R.id.navigationView);
    // Runs the drawer item as a menu action without opening the drawer. The intent it starts must
    // name the premium screen.
    drawer.getMenu().performIdentifierAction(R.id.adsItem, 0);
    Intent opened = nextStartedActivity();
    assertEquals(DownloaderPremiumActivity.class.getName(), opened.getComponent().getClassName());

    // Built from the captured intent, so the screen gets exactly what the drawer passed.
    DownloaderPremiumActivity premium =
        Robolectric.buildActivity(DownloaderPremiumActivity.class, opened).setup().get();
    premium.findViewById(R.id.cvContinue).performClick();
    idle();
    assertEquals("No Item to purchase.", latestToast());
    // A failed purchase leaves the screen open. Only the back button below finishes it.
    assertFalse(premium.isFinishing());

    premium.findViewById(R.id.ivBack).performClick();
    assertTrue(premium.isFinishing());
  }

  @Test
  public void adsLoadOnlyUntilRemoveAdsIsBought() {
    assertTrue(new BillingHelper(app()).shouldLoadAnyAd());

    // commit writes synchronously, so the flag is stored before the second helper reads it.
    app().getSharedPreferences("BillingPrefs", Context.MODE_PRIVATE).edit()
        .putBoolean("remove_ads", true).commit();
    assertFalse(new BillingHelper(app()).shouldLoadAnyAd());
  }
}
