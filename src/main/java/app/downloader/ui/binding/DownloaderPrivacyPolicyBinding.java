/*
 * Binds the privacy policy screen layout, rooted at a ConstraintLayout, to final fields for its
 * continue card, guideline, image and text views. inflate creates the view tree and delegates to
 * bind. bind checks each required id in declaration order and constructs the binding only when all
 * of them resolve. The first id that fails is reported through a NullPointerException.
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

public final class DownloaderPrivacyPolicyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContinue;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPrivacyPolicy2;

  @NonNull
  public final TextView tvPrivacyPolicy3;

  /**
   * Private, so the only instances are those bind creates after all lookups have succeeded.
   */
  private DownloaderPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContinue, @NonNull Guideline guideLine, @NonNull ImageView ivPrivacy,
      @NonNull TextView tvContinue, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvPrivacyPolicy2, @NonNull TextView tvPrivacyPolicy3) {
    this.rootView = rootView;
    this.cvContinue = cvContinue;
    this.guideLine = guideLine;
    this.ivPrivacy = ivPrivacy;
    this.tvContinue = tvContinue;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPrivacyPolicy2 = tvPrivacyPolicy2;
    this.tvPrivacyPolicy3 = tvPrivacyPolicy3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloaderPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloaderPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent. The
    // parent, if any, still provides layout params.
    View root = inflater.inflate(R.layout.activity_downloader_privacy_policy, parent, false);
    // Requires a non-null parent. The view is attached before bind, so it stays attached even when
    // bind fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloaderPrivacyPolicyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // A break here skips the return and leaves id at the failed lookup. For example, if
    // tvPrivacyPolicy2 is missing, the message names tvPrivacyPolicy2 even if tvPrivacyPolicy3 is
    // missing too.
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

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = rootView.findViewById(id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy2;
      TextView tvPrivacyPolicy2 = rootView.findViewById(id);
      if (tvPrivacyPolicy2 == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy3;
      TextView tvPrivacyPolicy3 = rootView.findViewById(id);
      if (tvPrivacyPolicy3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a ConstraintLayout.
      return new DownloaderPrivacyPolicyBinding((ConstraintLayout) rootView, cvContinue, guideLine,
          ivPrivacy, tvContinue, tvPrivacyPolicy, tvPrivacyPolicy2, tvPrivacyPolicy3);
    }
    // Runs only after a break. It converts the failed id to its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by name through a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
