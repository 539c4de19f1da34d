/*
 * Holds the fragment provider that the request transformer and function share, and checks whether
 * one permission is already granted through the fragment's activity.
 */
package app.permission2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

public final class RxPermissionsHelper {
  /**
   * The no-argument constructor leaves this null, so it must be assigned before isGranted or any
   * request is made.
   */
  @VisibleForTesting
  public RxPermissionsFragmentProvider fragmentProvider;
  /**
   * Marker object emitted as a trigger item; PermissionRequestFunction ignores the trigger's
   * value.
   */
  public static final Object pendingSentinel = new Object();

  public final boolean isGranted(String permission) {
    RxPermissionsFragment fragment = this.fragmentProvider.getRxPermissionsFragment();
    Context context = fragment.getActivity();
    if (context != null) {
      // Any other result counts as not granted.
      return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    } else {
      throw new IllegalStateException("This fragment must be attached to an activity.");
    }
  }

  public RxPermissionsHelper(@NonNull Fragment context) {
    // Uses the child fragment manager, so the headless fragment is nested inside the given
    // fragment.
    FragmentManager fragmentManager = context.getChildFragmentManager();
    this.fragmentProvider = new RxPermissionsFragmentProvider(this, fragmentManager);
  }

  public RxPermissionsHelper() { }
}
