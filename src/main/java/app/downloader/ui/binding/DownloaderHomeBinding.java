/*
 * Holds typed references to the views of the fragment_downloader_home layout, so callers can reach
 * them without repeated lookups. Creation runs inflate, then bind, then the private constructor.
 * inflate builds the view tree and may add it to a parent. bind then resolves every required child
 * by ID and fails on the first one that is absent. The ad block under nativeMainLayout is wrapped
 * in its own GenericNativeAdBinding, so that subtree must also pass that class's checks. Every
 * field is final and set once, so a binding stays tied to the tree it was built from, and a
 * re-inflated layout needs a new binding.
 */
package app.downloader.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aio.video.downloader.all.video.saver.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.suke.widget.SwitchButton;

/**
 * Exposes one public final field for each required view. Instances come only from bind, because
 * the constructor is private.
 */
public final class DownloaderHomeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which types it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvDownload;

  @NonNull
  public final CardView cvInnerPlatforms;

  @NonNull
  public final ConstraintLayout cvPaste;

  @NonNull
  public final CardView cvPasteUrl;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Guideline guideLineDownloadVideo;

  @NonNull
  public final Guideline guideLinePaste;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivCleareEt;

  @NonNull
  public final ImageView ivDownloadVideo;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final ConstraintLayout layoutAutoSave;

  @NonNull
  public final SpinKitView mkloader;

  /**
   * Holds a child binding rather than the raw view; the view itself is reachable through
   * nativeMainLayout.getRoot().
   */
  @NonNull
  public final GenericNativeAdBinding nativeMainLayout;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView rvPlatForms;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final SwitchButton switchSaveService;

  @NonNull
  public final TextView tvDownloadVideo;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvSupported;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final View viewInnerPlatforms;

  /**
   * Only stores references that bind has already checked for null. It does no lookups or checks of
   * its own, which is why outside code cannot call it.
   */
  private DownloaderHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvDownload, @NonNull CardView cvInnerPlatforms,
      @NonNull ConstraintLayout cvPaste, @NonNull CardView cvPasteUrl, @NonNull EditText etSearch,
      @NonNull Guideline guideLineDownloadVideo, @NonNull Guideline guideLinePaste,
      @NonNull Guideline guidelineCenter, @NonNull ImageView ivCleareEt,
      @NonNull ImageView ivDownloadVideo, @NonNull ImageView ivPaste, @NonNull ImageView ivSplash,
      @NonNull ConstraintLayout layoutAutoSave, @NonNull SpinKitView mkloader,
      @NonNull GenericNativeAdBinding nativeMainLayout, @NonNull NestedScrollView nestedView,
      @NonNull RecyclerView rvPlatForms, @NonNull ConstraintLayout searchLayout,
      @NonNull SwitchButton switchSaveService, @NonNull TextView tvDownloadVideo,
      @NonNull TextView tvPaste, @NonNull TextView tvSupported, @NonNull TextView tvSwitch,
      @NonNull View viewInnerPlatforms) {
    this.rootView = rootView;
    this.cvDownload = cvDownload;
    this.cvInnerPlatforms = cvInnerPlatforms;
    this.cvPaste = cvPaste;
    this.cvPasteUrl = cvPasteUrl;
    this.etSearch = etSearch;
    this.guideLineDownloadVideo = guideLineDownloadVideo;
    this.guideLinePaste = guideLinePaste;
    this.guidelineCenter = guidelineCenter;
    this.ivCleareEt = ivCleareEt;
    this.ivDownloadVideo = ivDownloadVideo;
    this.ivPaste = ivPaste;
    this.ivSplash = ivSplash;
    this.layoutAutoSave = layoutAutoSave;
    this.mkloader = mkloader;
    this.nativeMainLayout = nativeMainLayout;
    this.nestedView = nestedView;
    this.rvPlatForms = rvPlatForms;
    this.searchLayout = searchLayout;
    this.switchSaveService = switchSaveService;
    this.tvDownloadVideo = tvDownloadVideo;
    this.tvPaste = tvPaste;
    this.tvSupported = tvSupported;
    this.tvSwitch = tvSwitch;
    this.viewInnerPlatforms = viewInnerPlatforms;
  }

  /**
   * Narrows the ViewBinding return type so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container; whoever adds the view later must supply them.
   */
  @NonNull
  public static DownloaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters that suit it, while the inflater
   * itself is always told not to attach. Attaching, when requested, happens afterwards through
   * addView. If attachToParent is true and parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static DownloaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloader_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only if all
   * of them are found. For example, if etSearch is absent, the four earlier lookups succeed, id
   * holds R.id.etSearch when the block is left, and the thrown message ends with that ID's
   * resource name.
   */
  @NonNull
  public static DownloaderHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null.
    int id;
    // Any break skips the return at the end of the block and falls through to the error path;
    // finishing every lookup is the only way to return normally.
    missingId: {
      id = R.id.cvDownload;
      ConstraintLayout cvDownload = rootView.findViewById(id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.cvInnerPlatforms;
      CardView cvInnerPlatforms = rootView.findViewById(id);
      if (cvInnerPlatforms == null) {
        break missingId;
      }

      id = R.id.cvPaste;
      ConstraintLayout cvPaste = rootView.findViewById(id);
      if (cvPaste == null) {
        break missingId;
      }

      id = R.id.cvPasteUrl;
      CardView cvPasteUrl = rootView.findViewById(id);
      if (cvPasteUrl == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.guideLineDownloadVideo;
      Guideline guideLineDownloadVideo = rootView.findViewById(id);
      if (guideLineDownloadVideo == null) {
        break missingId;
      }

      id = R.id.guideLinePaste;
      Guideline guideLinePaste = rootView.findViewById(id);
      if (guideLinePaste == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ivCleareEt;
      ImageView ivCleareEt = rootView.findViewById(id);
      if (ivCleareEt == null) {
        break missingId;
      }

      id = R.id.ivDownloadVideo;
      ImageView ivDownloadVideo = rootView.findViewById(id);
      if (ivDownloadVideo == null) {
        break missingId;
      }

      id = R.id.ivPaste;
      ImageView ivPaste = rootView.findViewById(id);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.ivSplash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.layoutAutoSave;
      ConstraintLayout layoutAutoSave = rootView.findViewById(id);
      if (layoutAutoSave == null) {
        break missingId;
      }

      id = R.id.mkloader;
      SpinKitView mkloader = rootView.findViewById(id);
      if (mkloader == null) {
        break missingId;
      }

      id = R.id.nativeMainLayout;
      // Looked up as a plain View because it goes straight to GenericNativeAdBinding.bind, which
      // applies its own cast and lookup.
      View nativeMainLayout = rootView.findViewById(id);
      if (nativeMainLayout == null) {
        break missingId;
      }
      // If this subtree lacks advanceNativeContainer, the nested bind throws with its own missing
      // ID, and the lookups after this one never run.
      GenericNativeAdBinding binding_nativeMainLayout = GenericNativeAdBinding.bind(nativeMainLayout);

      id = R.id.nestedView;
      NestedScrollView nestedView = rootView.findViewById(id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.rvPlatForms;
      RecyclerView rvPlatForms = rootView.findViewById(id);
      if (rvPlatForms == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.switchSaveService;
      SwitchButton switchSaveService = rootView.findViewById(id);
      if (switchSaveService == null) {
        break missingId;
      }

      id = R.id.tvDownloadVideo;
      TextView tvDownloadVideo = rootView.findViewById(id);
      if (tvDownloadVideo == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      TextView tvPaste = rootView.findViewById(id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvSupported;
      TextView tvSupported = rootView.findViewById(id);
      if (tvSupported == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.viewInnerPlatforms;
      View viewInnerPlatforms = rootView.findViewById(id);
      if (viewInnerPlatforms == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout. Any other view type throws
      // ClassCastException here, even after every lookup has passed.
      return new DownloaderHomeBinding((ConstraintLayout) rootView, cvDownload, cvInnerPlatforms,
          cvPaste, cvPasteUrl, etSearch, guideLineDownloadVideo, guideLinePaste, guidelineCenter,
          ivCleareEt, ivDownloadVideo, ivPaste, ivSplash, layoutAutoSave, mkloader,
          binding_nativeMainLayout, nestedView, rvPlatForms, searchLayout, switchSaveService,
          tvDownloadVideo, tvPaste, tvSupported, tvSwitch, viewInnerPlatforms);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the error names the view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
