package app.util

import android.app.Activity
import android.content.Context

object CartItemBuffer {
    /**
     * Errors are shown only where someone can see them: not on an activity that is finishing or
     * already destroyed. Any other context (the application) may show a toast.
     */
    @JvmStatic
    fun shouldShowError(context: Context): Boolean =
        !(context is Activity && (context.isFinishing || context.isDestroyed))
}
