/*
 * Callback that receives a deferred link Uri, or null when there is none.
 */
package app.facebook;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface DeferredLinkListener {
    void onLinkReceived(@Nullable Uri link);
}
