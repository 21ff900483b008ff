/*
 * Holds typed references to the views of the fragment_downloader_progress layout: an emptyLayout
 * container, the ImageView myAnimation, a RecyclerView and tvLabel under a ConstraintLayout root.
 * Several of these IDs match those in the gallery bindings. This causes no conflict, because bind
 * searches only the subtree it receives. Lookups run in field order, the first absent view aborts
 * with NullPointerException, and the private constructor runs only after all four are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aio.video.downloader.all.video.saver.R;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView myAnimation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLabel;

  private ProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView myAnimation,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.myAnimation = myAnimation;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with no parent and leaves it detached, so layout parameters must come from
   * whoever adds it.
   */
  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to generate layout parameters unless attachToParent is true. In that
   * case addView attaches the root, and a null parent throws NullPointerException.
   */
  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloader_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id names the lookup that failed. For example, if emptyLayout is found but
    // myAnimation is not, the error reports R.id.myAnimation and the last two lookups are skipped.
    missingId: {
      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.myAnimation;
      ImageView myAnimation = rootView.findViewById(id);
      if (myAnimation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root given to bind must be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ProgressBinding((ConstraintLayout) rootView, emptyLayout, myAnimation,
          recyclerView, tvLabel);
    }
    // Translates the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
