/*
 * Task failure listener whose exception is neither logged nor rethrown.
 */
package app.deeplink

import com.google.android.gms.tasks.OnFailureListener

class IgnoreFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        // Failures are deliberately ignored
    }
}
