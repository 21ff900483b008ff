/*
 * Wraps a LinearLayout root that must contain a LinearLayout with the ID advanceNativeContainer.
 * It is built either from layout_downloader_generic_native_ad_layout through inflate, or from an
 * existing subtree through bind. DownloaderHomeBinding uses the bind path to wrap its
 * nativeMainLayout view.
 */
package app.downloader.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aio.video.downloader.all.video.saver.R;

public final class GenericNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advanceNativeContainer;

  private GenericNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advanceNativeContainer) {
    this.rootView = rootView;
    this.advanceNativeContainer = advanceNativeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes layout parameters only. The root is attached by addView when attachToParent
   * is true, which throws NullPointerException if parent is null.
   */
  @NonNull
  public static GenericNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_downloader_generic_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called with a subtree of another layout, so a missing container there surfaces as this
   * method's exception naming advanceNativeContainer.
   */
  @NonNull
  public static GenericNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advanceNativeContainer;
      LinearLayout advanceNativeContainer = rootView.findViewById(id);
      if (advanceNativeContainer == null) {
        break missingId;
      }

      // Requires the given root to be a LinearLayout, which also applies to the nativeMainLayout
      // view passed in from DownloaderHomeBinding.
      return new GenericNativeAdBinding((LinearLayout) rootView, advanceNativeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
