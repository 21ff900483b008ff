/*
 * Wraps one inflated screen layout in typed, final references to its views, so callers never
 * repeat id lookups. inflate inflates the layout and hands the root to bind, and bind can also be
 * called directly on an existing view. bind looks up every required child in a fixed order and
 * stops at the first absent one, throwing with that id's resource name. The returned object
 * captures the view tree as it was at bind time, and getRoot gives back the top container.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityDownloaderCreationViewerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for an included layout, not a raw view; its own children are resolved by
   * GenericBannerBinding during bind.
   */
  @NonNull
  public final GenericBannerBinding bannerAd;

  @NonNull
  public final ConstraintLayout deleteBtn;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRemoveAds;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout shareBtn;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityDownloaderCreationViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericBannerBinding bannerAd, @NonNull ConstraintLayout deleteBtn,
      @NonNull ConstraintLayout headerLayout, @NonNull RoundedImageView imageView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivRemoveAds,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout shareBtn, @NonNull TextView tvDelete,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.deleteBtn = deleteBtn;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivRemoveAds = ivRemoveAds;
    this.ivShare = ivShare;
    this.shareBtn = shareBtn;
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params are dropped by LayoutInflater.
   */
  @NonNull
  public static ActivityDownloaderCreationViewerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloaderCreationViewerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and inflate returns
    // the inflated root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_downloader_creation_viewer, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloaderCreationViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: any break skips the return and reaches the
    // error path with id still holding the view id that was not found.
    missingId: {
      id = R.id.bannerAd;
      View bannerAd = rootView.findViewById(id);
      if (bannerAd == null) {
        break missingId;
      }
      // The include's children are resolved now, before any sibling below is looked up.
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

      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here even after every child was found.
      return new ActivityDownloaderCreationViewerBinding((ConstraintLayout) rootView,
          binding_bannerAd, deleteBtn, headerLayout, imageView, ivBack, ivDelete, ivRemoveAds,
          ivShare, shareBtn, tvDelete, tvShare);
    }
    // Example: if only tvDelete is absent, id still equals R.id.tvDelete, and getResourceName
    // turns it into a package:type/entry name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
