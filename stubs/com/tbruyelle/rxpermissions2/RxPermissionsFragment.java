// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, JitPack only, not served here):
// only the members this app calls. The headless fragment keeps one pending subject per requested
// permission (field "a", filled by app.permission2) and answers each with the system's result.
package com.tbruyelle.rxpermissions2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    public final Map<String, PublishSubject<?>> a = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 42) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Object> subject = (PublishSubject<Object>) a.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == 0;
            subject.onNext(permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }

    // The results are the app's own app.permission2.Permission values, which this library-side
    // class can only reach by name.
    private static Object permission(String name, boolean granted, boolean rationale) {
        try {
            Constructor<?> constructor = Class.forName("app.permission2.Permission")
                .getConstructor(String.class, boolean.class, boolean.class);
            return constructor.newInstance(name, granted, rationale);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
