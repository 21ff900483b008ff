/*
 * Holds typed references to the four TextViews of the layout_downloader_dialog_exit_app layout,
 * whose root is a CardView. inflate builds the tree and hands it to bind. bind checks tvHeader,
 * tvHeader2, tvNo and tvYes in that order and throws on the first one absent; only after all four
 * are found does the private constructor store them.
 */
package app.downloader.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.aio.video.downloader.all.video.saver.R;

public final class ExitAppDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private ExitAppDialogBinding(@NonNull CardView rootView, @NonNull TextView tvHeader,
      @NonNull TextView tvHeader2, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvHeader2 = tvHeader2;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the layout parameters. The view is attached with addView only when
   * attachToParent is true, and in that case a null parent throws NullPointerException.
   */
  @NonNull
  public static ExitAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_downloader_dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view that was not found. For example, if the first two lookups
    // succeed and tvNo returns null, the error names R.id.tvNo.
    missingId: {
      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      TextView tvHeader2 = rootView.findViewById(id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CardView.
      return new ExitAppDialogBinding((CardView) rootView, tvHeader, tvHeader2, tvNo, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
