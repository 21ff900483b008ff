/*
 * Gives typed access to the splash screen layout, whose root is a ConstraintLayout, including its
 * loading spinner, images, texts and continue card. Instances come from inflate, which inflates
 * the layout and calls bind, or from bind on an already inflated root. bind fetches the required
 * views one by one in field order. It stops at the first one not found and throws with that view's
 * resource name; only a complete set reaches the private constructor.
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

import com.aio.video.downloader.all.video.saver.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class DownloaderSplashBinding {
  /**
   * Private; returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContinue;

  @NonNull
  public final Guideline guideLineDownloadVideo;

  @NonNull
  public final Guideline guidelineSplash;

  @NonNull
  public final ImageView ivDownloadVideo;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final SpinKitView loaderSplash;

  @NonNull
  public final TextView tvDownloadVideo;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSplash;

  @NonNull
  public final TextView tvSplash2;

  /**
   * Private, so bind is the sole way to build one, and it supplies only views it has confirmed are
   * present.
   */
  private DownloaderSplashBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvContinue,
      @NonNull Guideline guideLineDownloadVideo, @NonNull Guideline guidelineSplash,
      @NonNull ImageView ivDownloadVideo, @NonNull ImageView ivSplash,
      @NonNull SpinKitView loaderSplash, @NonNull TextView tvDownloadVideo,
      @NonNull TextView tvNote, @NonNull TextView tvSplash, @NonNull TextView tvSplash2) {
    this.rootView = rootView;
    this.cvContinue = cvContinue;
    this.guideLineDownloadVideo = guideLineDownloadVideo;
    this.guidelineSplash = guidelineSplash;
    this.ivDownloadVideo = ivDownloadVideo;
    this.ivSplash = ivSplash;
    this.loaderSplash = loaderSplash;
    this.tvDownloadVideo = tvDownloadVideo;
    this.tvNote = tvNote;
    this.tvSplash = tvSplash;
    this.tvSplash2 = tvSplash2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloaderSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloaderSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, which bind expects. The parent,
    // when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_downloader_splash, parent, false);
    // When this is true, parent must not be null. The root is added before bind runs, so it stays
    // in the parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloaderSplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Labeled block: falling off the end is impossible because it ends in a return, so leaving it
    // always means a lookup failed.
    missingId: {
      // Order matters for the report. For example, if guidelineSplash and tvNote are both missing,
      // id is R.id.guidelineSplash at the break and tvNote is never checked.
      id = R.id.cvContinue;
      CardView cvContinue = rootView.findViewById(id);
      if (cvContinue == null) {
        break missingId;
      }

      id = R.id.guideLineDownloadVideo;
      Guideline guideLineDownloadVideo = rootView.findViewById(id);
      if (guideLineDownloadVideo == null) {
        break missingId;
      }

      id = R.id.guidelineSplash;
      Guideline guidelineSplash = rootView.findViewById(id);
      if (guidelineSplash == null) {
        break missingId;
      }

      id = R.id.ivDownloadVideo;
      ImageView ivDownloadVideo = rootView.findViewById(id);
      if (ivDownloadVideo == null) {
        break missingId;
      }

      id = R.id.ivSplash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.loaderSplash;
      SpinKitView loaderSplash = rootView.findViewById(id);
      if (loaderSplash == null) {
        break missingId;
      }

      id = R.id.tvDownloadVideo;
      TextView tvDownloadVideo = rootView.findViewById(id);
      if (tvDownloadVideo == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvSplash;
      TextView tvSplash = rootView.findViewById(id);
      if (tvSplash == null) {
        break missingId;
      }

      id = R.id.tvSplash2;
      TextView tvSplash2 = rootView.findViewById(id);
      if (tvSplash2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout, even though every
      // child was found.
      return new DownloaderSplashBinding((ConstraintLayout) rootView, cvContinue,
          guideLineDownloadVideo, guidelineSplash, ivDownloadVideo, ivSplash, loaderSplash,
          tvDownloadVideo, tvNote, tvSplash, tvSplash2);
    }
    // Reached only through a break. The numeric id becomes a package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException instead of returning a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
