/*
 * Turns each trigger item into a stream of Permission results, one per configured permission, in
 * input order. Already-granted and policy-revoked permissions resolve at once. Every other
 * permission gets a PublishSubject stored in the headless fragment's map under its name, and a
 * subject already there is reused, so a pending permission is not asked for twice. Newly created
 * subjects are requested together in one requestPermissions call, and all results are
 * concatenated.
 */
package app.permission2;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestFunction implements Function<Object, ObservableSource<Permission>> {

  public final RxPermissionsHelper helper;

  public final String[] permissions;

  public PermissionRequestFunction(RxPermissionsHelper helper, String[] permissions) {
    this.helper = helper;
    this.permissions = permissions;
  }

  @Override
  public final ObservableSource<Permission> apply(final Object trigger) throws Exception {
    List<Observable<Permission>> list = new ArrayList<>(this.permissions.length);
    List<String> unrequestedPermissions = new ArrayList<>();

    for (final String permission : this.permissions) {
      if (this.helper.isGranted(permission)) {
        final Observable<Permission> granted = Observable.just(new Permission(permission, true, false));
        list.add(granted);
      } else {
        // The fragment must be attached to an activity; a detached fragment throws here instead of
        // producing results.
        Fragment fragment = this.helper.fragmentProvider.getRxPermissionsFragment();
        Context context = fragment.getActivity();
        if (context == null) {
          throw new IllegalStateException("This fragment must be attached to an activity.");
        }
        // The user cannot grant a policy-revoked permission, so it is reported as not granted with
        // no rationale and is never requested.
        if (context.getPackageManager().isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName())) {
          final Observable<Permission> revoked = Observable.just(new Permission(permission, false, false));
          list.add(revoked);
        } else {
          @SuppressWarnings("unchecked")
          PublishSubject<Permission> subject =
              (PublishSubject<Permission>) this.helper.fragmentProvider.getRxPermissionsFragment().a.get(permission);
          // A subject already in the map means a request is still pending, so this subscriber
          // shares its result instead of asking again.
          if (subject == null) {
            unrequestedPermissions.add(permission);
            subject = PublishSubject.create();
            // Stored before requestPermissions is called below, so the subject is in the map when
            // the request is made.
            this.helper.fragmentProvider.getRxPermissionsFragment().a.put(permission, subject);
          }

          list.add(subject);
        }
      }
    }

    if (!unrequestedPermissions.isEmpty()) {
      String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new
          String[unrequestedPermissions.size()]);
      // the joined text is not used
      TextUtils.join(", ", unrequestedPermissionsArray);
      this.helper.fragmentProvider.getRxPermissionsFragment().requestPermissions(unrequestedPermissionsArray, 42);
    }

    // concat subscribes to the sources one at a time, so a pending subject holds back later
    // results until it completes. Example: for A granted and B pending, A's result comes out at
    // once and B's comes after the response.
    return Observable.concat(Observable.fromIterable(list));
  }
}
