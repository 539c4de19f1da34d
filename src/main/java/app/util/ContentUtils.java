/*
 * Deletes the content at a URI through the given resolver, passing no extras.
 */
package app.util;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentUtils {

    public static void deleteUri(ContentResolver contentResolver, Uri uri) {
        contentResolver.delete(uri, null);
    }
}
