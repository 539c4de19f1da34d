package androidx.compose.ui.focus;

import android.os.Bundle;

/** The one-pair form of the navigators' argument bundle (see androidx.camera.core.impl.utils.futures.b_2). */
public final class b_2 {
    public static Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
