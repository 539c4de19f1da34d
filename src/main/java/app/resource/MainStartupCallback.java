/*
 * Handles permission request events during startup for the activity held by a MainActivityHolder.
 * Only two events act. A rationale prompt goes ahead unless the activity suppresses rationales,
 * and completion resumes startup. Grant, denial, cancellation and location requests do nothing
 * here.
 */
package app.resource;

import androidx.annotation.NonNull;

import app.helper.Invokable;
import app.helper.LocationRequestCallback;
import app.helper.PermissionRequester;
import app.permission2.Permission;

import org.jetbrains.annotations.NotNull;

public final class MainStartupCallback implements PermissionRequester.Callback {

    @NotNull
    public final MainActivityHolder host;

    public MainStartupCallback(@NotNull MainActivityHolder host) {
        this.host = host;
    }

    @Override
    public final void onGranted() {

    }

    @Override
    public final void onShowRationale(@NonNull Invokable invokable) {
        if (!host.activity.isRationaleSuppressed) {
            // The rationale step proceeds only through this invoke call; when rationales are
            // suppressed it is skipped.
            invokable.invoke();
        }
    }

    @Override
    public final void onLocationRequest(@NonNull LocationRequestCallback locationRequestCallback) {

    }

    @Override
    public final void onDenied(@NonNull Permission permission) {

    }

    @Override
    public final void onCancelled() {

    }

    @Override
    public final void onComplete() {
        // continueStartup is reached only from onComplete, so startup waits until the helper
        // reports completion.
        host.activity.continueStartup();
    }
}
