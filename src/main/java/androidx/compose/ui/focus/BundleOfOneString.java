package androidx.compose.ui.focus;

import android.os.Bundle;

/** The one-pair form of the navigators' argument bundle (see androidx.camera.core.impl.utils.futures.BundleOfTwoStrings). */
public final class BundleOfOneString {
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
