/*
 * Holds typed references to the views of the fragment_downloader_gallery_images layout: a
 * ConstraintLayout emptyLayout, a RecyclerView and two labels under a ConstraintLayout root.
 * Creation runs inflate, then bind, then the private constructor. bind checks the four children in
 * field order and throws NullPointerException naming the first one absent. The fields are final,
 * so the binding always refers to the tree it was created from.
 */
package app.downloader.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aio.video.downloader.all.video.saver.R;

public final class GalleryImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  private GalleryImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvLabel, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given container-specific layout
   * parameters.
   */
  @NonNull
  public static GalleryImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so the root is only added to parent here, by
   * addView, when attachToParent is true; a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static GalleryImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloader_gallery_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still naming that view, which skips the constructor call
    // and reaches the throw below.
    missingId: {
      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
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

      id = R.id.tvLabel2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a ConstraintLayout; any other type fails the cast
      // with ClassCastException.
      return new GalleryImagesBinding((ConstraintLayout) rootView, emptyLayout, recyclerView,
          tvLabel, tvLabel2);
    }
    // getResourceName gives the readable package:type/entry name of the first missing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
