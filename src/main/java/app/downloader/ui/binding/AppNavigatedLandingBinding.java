/*
 * Binds a drawer screen made of three parts: the top DrawerLayout, an included landing layout and
 * a navigation view. inflate inflates the layout and passes the root to bind. bind first casts the
 * root, then binds the include through DownloaderLandingBinding, then finds the navigation view,
 * throwing with the resource name of the first id that is absent.
 */
package app.downloader.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.aio.video.downloader.all.video.saver.R;
import com.google.android.material.navigation.NavigationView;

public final class AppNavigatedLandingBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, offered as a public field; the root itself is reached through
   * getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The included layout's nested binding, not its view.
   */
  @NonNull
  public final DownloaderLandingBinding mainBinder;

  @NonNull
  public final NavigationView navigationView;

  private AppNavigatedLandingBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull DownloaderLandingBinding mainBinder,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainBinder = mainBinder;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppNavigatedLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppNavigatedLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_app_navigated_landing, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppNavigatedLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root serves as drawerLayout, so no lookup can fail for it; a root of any other type
      // throws ClassCastException before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainBinder;
      View mainBinder = rootView.findViewById(id);
      if (mainBinder == null) {
        break missingId;
      }
      // The include's children are resolved before navigationView is looked up.
      DownloaderLandingBinding binding_mainBinder = DownloaderLandingBinding.bind(mainBinder);

      id = R.id.navigationView;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      return new AppNavigatedLandingBinding((DrawerLayout) rootView, drawerLayout,
          binding_mainBinder, navigationView);
    }
    // id is R.id.mainBinder or R.id.navigationView, whichever lookup broke out first, and its
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
