/*
 * Lets one held object serve as a future-completer resolver, a double-to-double function or an
 * analytics event logger, so a single small class can be passed wherever any of the three
 * callbacks is expected.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.os.Bundle;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

// Shared callback; each interface method forwards to the held target cast to its expected type
public final class a_2 implements CallbackToFutureAdapter.Resolver, DoubleFunction, AnalyticsEventLogger {
    /**
     * Only the method whose cast matches this object's runtime type can succeed; calling either of
     * the other two throws ClassCastException.
     */
    public final Object a;

    public a_2(Object target) {
        a = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) a, completer);
    }

    @Override
    public final double invoke(double x) {
        return Rgb.d((TransferParameters) a, x);
    }

    @Override
    public final void logEvent(String name, Bundle params) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) a, name, params);
    }
}
