/*
 * Holds typed references to the views of the premium screen layout, whose root is a
 * ConstraintLayout. Callers get an instance either from inflate, which inflates the layout and
 * then calls bind, or from bind on an existing root. bind resolves each required id in turn and
 * builds the object only if none is missing; otherwise it throws with the missing view's resource
 * name.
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

public final class DownloaderPremiumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContinue;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final TextView tvAdsFree;

  @NonNull
  public final TextView tvAdsFree2;

  @NonNull
  public final TextView tvAdsFree3;

  @NonNull
  public final TextView tvAdsFree4;

  @NonNull
  public final TextView tvContinue;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DownloaderPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContinue, @NonNull Guideline guideLine, @NonNull ImageView ivBack,
      @NonNull ImageView ivPrivacy, @NonNull TextView tvAdsFree, @NonNull TextView tvAdsFree2,
      @NonNull TextView tvAdsFree3, @NonNull TextView tvAdsFree4, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.cvContinue = cvContinue;
    this.guideLine = guideLine;
    this.ivBack = ivBack;
    this.ivPrivacy = ivPrivacy;
    this.tvAdsFree = tvAdsFree;
    this.tvAdsFree2 = tvAdsFree2;
    this.tvAdsFree3 = tvAdsFree3;
    this.tvAdsFree4 = tvAdsFree4;
    this.tvContinue = tvContinue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloaderPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloaderPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires.
    // Attaching is then done separately below.
    View root = inflater.inflate(R.layout.activity_downloader_premium, parent, false);
    // A true flag with a null parent fails on addView. Attachment happens before bind, so the view
    // remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloaderPremiumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Every failed lookup breaks out with id set to that view's id. Lookups stop at the first
    // miss, so for example a missing ivBack means ivPrivacy and the later views are never looked
    // up.
    missingId: {
      id = R.id.cvContinue;
      CardView cvContinue = rootView.findViewById(id);
      if (cvContinue == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = rootView.findViewById(id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.tvAdsFree;
      TextView tvAdsFree = rootView.findViewById(id);
      if (tvAdsFree == null) {
        break missingId;
      }

      id = R.id.tvAdsFree2;
      TextView tvAdsFree2 = rootView.findViewById(id);
      if (tvAdsFree2 == null) {
        break missingId;
      }

      id = R.id.tvAdsFree3;
      TextView tvAdsFree3 = rootView.findViewById(id);
      if (tvAdsFree3 == null) {
        break missingId;
      }

      id = R.id.tvAdsFree4;
      TextView tvAdsFree4 = rootView.findViewById(id);
      if (tvAdsFree4 == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DownloaderPremiumBinding((ConstraintLayout) rootView, cvContinue, guideLine,
          ivBack, ivPrivacy, tvAdsFree, tvAdsFree2, tvAdsFree3, tvAdsFree4, tvContinue);
    }
    // Only reached through a break. It maps the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException rather than by returning a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
