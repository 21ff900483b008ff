/*
 * Binds a video playback screen to typed fields, including a player view, an included banner, and
 * header, share and delete controls. inflate inflates the layout and passes its root to bind. bind
 * resolves each child by id in a fixed order and throws with the resource name of the first one
 * missing. Because every reference is final, the binding reflects the view tree only as it stood
 * when bind ran.
 */
package app.downloader.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aio.video.downloader.all.video.saver.R;
import com.potyvideo.library.AndExoPlayerView;

public final class ActivityDownloaderCreationsPlayerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the bound view, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the include's nested binding; GenericBannerBinding.bind fills it while bind runs.
   */
  @NonNull
  public final GenericBannerBinding bannerAd;

  @NonNull
  public final ConstraintLayout deleteBtn;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRemoveAds;

  @NonNull
  public final ImageView ivShare;

  /**
   * The library's player view; its lookup falls between ivShare and shareBtn, so a missing player
   * is reported only after all earlier ids are found.
   */
  @NonNull
  public final AndExoPlayerView playerView;

  @NonNull
  public final ConstraintLayout shareBtn;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvShare;

  /**
   * Reachable only from bind, so every field is non-null once constructed.
   */
  private ActivityDownloaderCreationsPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericBannerBinding bannerAd, @NonNull ConstraintLayout deleteBtn,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRemoveAds, @NonNull ImageView ivShare,
      @NonNull AndExoPlayerView playerView, @NonNull ConstraintLayout shareBtn,
      @NonNull TextView tvDelete, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.deleteBtn = deleteBtn;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivRemoveAds = ivRemoveAds;
    this.ivShare = ivShare;
    this.playerView = playerView;
    this.shareBtn = shareBtn;
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloaderCreationsPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloaderCreationsPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated view as the return value; the parent,
    // if any, contributes only layout params.
    View root = inflater.inflate(R.layout.activity_downloader_creations_player, parent, false);
    // If true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloaderCreationsPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call, and id then names
    // the culprit for the error below.
    missingId: {
      id = R.id.bannerAd;
      View bannerAd = rootView.findViewById(id);
      if (bannerAd == null) {
        break missingId;
      }
      // The include is bound at once, ahead of the remaining sibling lookups.
      GenericBannerBinding binding_bannerAd = GenericBannerBinding.bind(bannerAd);

      id = R.id.deleteBtn;
      ConstraintLayout deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRemoveAds;
      ImageView ivRemoveAds = rootView.findViewById(id);
      if (ivRemoveAds == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.playerView;
      AndExoPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ConstraintLayout shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException after all lookups passed.
      return new ActivityDownloaderCreationsPlayerBinding((ConstraintLayout) rootView,
          binding_bannerAd, deleteBtn, headerLayout, ivBack, ivDelete, ivRemoveAds, ivShare,
          playerView, shareBtn, tvDelete, tvShare);
    }
    // Example: if playerView is absent, id holds R.id.playerView, and its package:type/entry name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
