/*
 * Wraps an inflated gallery layout whose root is a ConstraintLayout and keeps direct references to
 * the required views inside it, so callers use fields instead of repeated lookups. There are two
 * ways in: call one of the two inflate methods, which both end in bind, or call bind on a view you
 * already have. bind looks up every required view by id. Only when all of them are present does it
 * build the instance through the private constructor; otherwise it throws. The fields are final
 * and never change after construction, and getRoot returns the exact view that was bound.
 */
package app.downloader.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import com.aio.video.downloader.all.video.saver.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class DownloaderGalleryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTabs;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLineCenter;

  @NonNull
  public final Guideline guideLineInner1;

  @NonNull
  public final Guideline guideLineInner2;

  @NonNull
  public final ImageView ivPhotos;

  @NonNull
  public final ImageView ivVideos;

  @NonNull
  public final ConstraintLayout layoutPhotos;

  @NonNull
  public final ConstraintLayout layoutTabs;

  @NonNull
  public final ConstraintLayout layoutVideos;

  @NonNull
  public final SpinKitView loadingKit;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvVideos;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CardView viewTabs;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private DownloaderGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTabs,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLineCenter,
      @NonNull Guideline guideLineInner1, @NonNull Guideline guideLineInner2,
      @NonNull ImageView ivPhotos, @NonNull ImageView ivVideos,
      @NonNull ConstraintLayout layoutPhotos, @NonNull ConstraintLayout layoutTabs,
      @NonNull ConstraintLayout layoutVideos, @NonNull SpinKitView loadingKit,
      @NonNull TextView tvPhotos, @NonNull TextView tvVideos, @NonNull ViewPager viewPager,
      @NonNull CardView viewTabs) {
    this.rootView = rootView;
    this.cvTabs = cvTabs;
    this.guideLine1 = guideLine1;
    this.guideLineCenter = guideLineCenter;
    this.guideLineInner1 = guideLineInner1;
    this.guideLineInner2 = guideLineInner2;
    this.ivPhotos = ivPhotos;
    this.ivVideos = ivVideos;
    this.layoutPhotos = layoutPhotos;
    this.layoutTabs = layoutTabs;
    this.layoutVideos = layoutVideos;
    this.loadingKit = loadingKit;
    this.tvPhotos = tvPhotos;
    this.tvVideos = tvVideos;
    this.viewPager = viewPager;
    this.viewTabs = viewTabs;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloaderGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloaderGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching. The parent is still used to build the root's
    // layout params, and inflate returns the inflated root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_downloader_gallery, parent, false);
    // When true, parent must be non-null because addView is called on it. The root is attached
    // before bind runs, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloaderGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each successful lookup falls through to the return inside this block. The code after the
    // block runs only after a break, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported. For example, if guideLineCenter is absent, cvTabs and guideLine1 are found,
      // id is left at R.id.guideLineCenter, and the break skips the return.
      id = R.id.cvTabs;
      // findViewById searches rootView itself and all of its descendants, not only its direct
      // children.
      CardView cvTabs = rootView.findViewById(id);
      if (cvTabs == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLineCenter;
      Guideline guideLineCenter = rootView.findViewById(id);
      if (guideLineCenter == null) {
        break missingId;
      }

      id = R.id.guideLineInner1;
      Guideline guideLineInner1 = rootView.findViewById(id);
      if (guideLineInner1 == null) {
        break missingId;
      }

      id = R.id.guideLineInner2;
      Guideline guideLineInner2 = rootView.findViewById(id);
      if (guideLineInner2 == null) {
        break missingId;
      }

      id = R.id.ivPhotos;
      ImageView ivPhotos = rootView.findViewById(id);
      if (ivPhotos == null) {
        break missingId;
      }

      id = R.id.ivVideos;
      ImageView ivVideos = rootView.findViewById(id);
      if (ivVideos == null) {
        break missingId;
      }

      id = R.id.layoutPhotos;
      ConstraintLayout layoutPhotos = rootView.findViewById(id);
      if (layoutPhotos == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      ConstraintLayout layoutTabs = rootView.findViewById(id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layoutVideos;
      ConstraintLayout layoutVideos = rootView.findViewById(id);
      if (layoutVideos == null) {
        break missingId;
      }

      id = R.id.loadingKit;
      SpinKitView loadingKit = rootView.findViewById(id);
      if (loadingKit == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      TextView tvPhotos = rootView.findViewById(id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tvVideos;
      TextView tvVideos = rootView.findViewById(id);
      if (tvVideos == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTabs;
      CardView viewTabs = rootView.findViewById(id);
      if (viewTabs == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new DownloaderGalleryBinding((ConstraintLayout) rootView, cvTabs, guideLine1,
          guideLineCenter, guideLineInner1, guideLineInner2, ivPhotos, ivVideos, layoutPhotos,
          layoutTabs, layoutVideos, loadingKit, tvPhotos, tvVideos, viewPager, viewTabs);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with this message, never as a null field
    // in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
