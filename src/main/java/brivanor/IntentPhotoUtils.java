/*
 * Reads the Uri extra stored under arg_photo_uri from an intent, returning null when the intent
 * has no such extra.
 */
package brivanor;

import android.content.Intent;
import android.net.Uri;

public final class IntentPhotoUtils {
    public static Object getPhotoUri(Intent intent) {
        return intent.getParcelableExtra("arg_photo_uri", Uri.class);
    }
}
