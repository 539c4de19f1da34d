/*
 * Lazily finds or creates the headless RxPermissionsFragment under tag "e" in the given
 * FragmentManager, then caches it for later calls.
 */
package app.permission2;

import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

public final class RxPermissionsFragmentProvider {
  public final RxPermissionsHelper helper;
  public final FragmentManager fragmentManager;
  public RxPermissionsFragment fragment;

  public RxPermissionsFragmentProvider(RxPermissionsHelper helper, FragmentManager fragmentManager) {
    this.helper = helper;
    this.fragmentManager = fragmentManager;
  }

  public final RxPermissionsFragment getRxPermissionsFragment() {
    // Synchronized so that concurrent first calls cannot both create and add a fragment.
    synchronized (this) {
      if (this.fragment == null) {
        // Reuse the headless fragment if it is already attached
        RxPermissionsFragment fragment = (RxPermissionsFragment) this.fragmentManager.findFragmentByTag("e");
        if (fragment == null) {
          fragment = new RxPermissionsFragment();
          // commitNow attaches the fragment synchronously, so a later lookup by tag finds it; with
          // an asynchronous commit, a second provider could add a duplicate.
          this.fragmentManager.beginTransaction().add(fragment, "e").commitNow();
        }
        this.fragment = fragment;
      }

      return this.fragment;
    }
  }
}
