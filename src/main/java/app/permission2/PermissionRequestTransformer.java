/*
 * Wraps a trigger stream so that each emission requests the configured permissions through
 * PermissionRequestFunction. A null or empty permission list is rejected. When every permission
 * already has a pending request in the fragment's map, an immediate extra emission is merged in,
 * so the new subscriber attaches to those pending requests.
 */
package app.permission2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public final class PermissionRequestTransformer implements ObservableTransformer<Object, Permission> {
  public final RxPermissionsHelper helper;
  public final String[] permissions;

  public PermissionRequestTransformer(RxPermissionsHelper helper, String[] permissions) {
    this.helper = helper;
    this.permissions = permissions;
  }

  @Override
  public final ObservableSource<Permission> apply(final Observable<Object> trigger) {
    String[] permissions = this.permissions;
    if (permissions == null || permissions.length == 0) {
      throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
    }
    // Emits right away only when every permission already has a pending request
    Observable<Object> pending = Observable.just(RxPermissionsHelper.pendingSentinel);
    for (final String permission : permissions) {
      // A single permission without a pending entry is enough to drop the immediate emission.
      if (!helper.fragmentProvider.getRxPermissionsFragment().a.containsKey(permission)) {
        pending = Observable.empty();
        break;
      }
    }
    // A null trigger becomes one sentinel emission, so the request starts on subscribe.
    Observable<Object> mainTrigger = trigger == null
        ? Observable.just(RxPermissionsHelper.pendingSentinel)
        : Observable.merge(trigger, pending);
    Function<Object, ObservableSource<Permission>> function
        = new PermissionRequestFunction(helper, permissions);

    // flatMap runs the function once per trigger item and merges the resulting Permission streams.
    return mainTrigger.flatMap(function);
  }
}
