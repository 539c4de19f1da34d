/*
 * Task failure listener that discards the exception, so a failure has no effect and is not logged.
 */
package app.webflow;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class IgnoreFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(@NonNull Exception e) {

    }
}
