/*
 * Binds the landing layout, rooted at a ConstraintLayout, to typed fields for its header, bottom
 * bar and main container views. One of its children is an included banner, which is held as a
 * nested GenericBannerBinding rather than as a plain view. Both inflate methods inflate the layout
 * and pass the root to bind. bind looks up each view by id, builds the nested banner binding as
 * soon as the banner view is found, and constructs the final object only when every lookup
 * succeeds. The result is immutable, and getRoot returns the bound root view.
 */
package app.downloader.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.aio.video.downloader.all.video.saver.R;

public final class DownloaderLandingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericBannerBinding bannerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout frameLayoutMain;

  @NonNull
  public final Guideline guideLineC1;

  @NonNull
  public final Guideline guideLineC2;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivDayNight;

  @NonNull
  public final ImageView ivDownloads;

  @NonNull
  public final ImageView ivDrawer;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ConstraintLayout layoutDownloads;

  @NonNull
  public final ConstraintLayout layoutHome;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final TextView tvDownloads;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so every instance comes from bind with all references already checked as non-null.
   */
  private DownloaderLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericBannerBinding bannerLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull FrameLayout frameLayoutMain, @NonNull Guideline guideLineC1,
      @NonNull Guideline guideLineC2, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView ivDayNight, @NonNull ImageView ivDownloads, @NonNull ImageView ivDrawer,
      @NonNull ImageView ivHome, @NonNull ImageView ivProgress,
      @NonNull ConstraintLayout layoutDownloads, @NonNull ConstraintLayout layoutHome,
      @NonNull ConstraintLayout layoutProgress, @NonNull TextView tvDownloads,
      @NonNull TextView tvHeader, @NonNull TextView tvHome, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bottomLayout = bottomLayout;
    this.frameLayoutMain = frameLayoutMain;
    this.guideLineC1 = guideLineC1;
    this.guideLineC2 = guideLineC2;
    this.headerLayout = headerLayout;
    this.ivDayNight = ivDayNight;
    this.ivDownloads = ivDownloads;
    this.ivDrawer = ivDrawer;
    this.ivHome = ivHome;
    this.ivProgress = ivProgress;
    this.layoutDownloads = layoutDownloads;
    this.layoutHome = layoutHome;
    this.layoutProgress = layoutProgress;
    this.tvDownloads = tvDownloads;
    this.tvHeader = tvHeader;
    this.tvHome = tvHome;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloaderLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloaderLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent, while the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_downloader_landing, parent, false);
    // parent must be non-null when this is true. The root is added before bind, so a failed bind
    // leaves an attached view behind the exception.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloaderLandingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Labeled block: a break jumps past the return to the error path, and id then names the view
    // that was not found.
    missingId: {
      id = R.id.bannerLayout;
      // Looked up as a plain View because it is handed whole to GenericBannerBinding.bind rather
      // than used directly.
      View bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If headerLayout is later missing, this nested bind has
      // already run when the exception is thrown. Any exception thrown from inside it propagates
      // as is, not through the missing-id message below.
      GenericBannerBinding bindingBannerLayout = GenericBannerBinding.bind(bannerLayout);

      // Only the first missing view in this order is reported. For example, if both tvHome and
      // tvProgress are absent, id is R.id.tvHome at the break and only that name appears.
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.frameLayoutMain;
      FrameLayout frameLayoutMain = rootView.findViewById(id);
      if (frameLayoutMain == null) {
        break missingId;
      }

      id = R.id.guideLineC1;
      Guideline guideLineC1 = rootView.findViewById(id);
      if (guideLineC1 == null) {
        break missingId;
      }

      id = R.id.guideLineC2;
      Guideline guideLineC2 = rootView.findViewById(id);
      if (guideLineC2 == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivDayNight;
      ImageView ivDayNight = rootView.findViewById(id);
      if (ivDayNight == null) {
        break missingId;
      }

      id = R.id.ivDownloads;
      ImageView ivDownloads = rootView.findViewById(id);
      if (ivDownloads == null) {
        break missingId;
      }

      id = R.id.ivDrawer;
      ImageView ivDrawer = rootView.findViewById(id);
      if (ivDrawer == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.layoutDownloads;
      ConstraintLayout layoutDownloads = rootView.findViewById(id);
      if (layoutDownloads == null) {
        break missingId;
      }

      id = R.id.layoutHome;
      ConstraintLayout layoutHome = rootView.findViewById(id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tvDownloads;
      TextView tvDownloads = rootView.findViewById(id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new DownloaderLandingBinding((ConstraintLayout) rootView, bindingBannerLayout,
          bottomLayout, frameLayoutMain, guideLineC1, guideLineC2, headerLayout, ivDayNight,
          ivDownloads, ivDrawer, ivHome, ivProgress, layoutDownloads, layoutHome, layoutProgress,
          tvDownloads, tvHeader, tvHome, tvProgress);
    }
    // Only reachable via a break. The id is converted to its package:type/entry resource name for
    // a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
