/*
 * Each function returns a Lazy that looks a view up by id on first read and then keeps that
 * result. All of them use LazyThreadSafetyMode.NONE, so each must be read from a single thread.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes

internal fun findActivityView(@IdRes id: Int, activity: Activity): Lazy<View?> {
    return lazy(mode = LazyThreadSafetyMode.NONE) {
        // If this is read before the layout exists, null is kept for good.
        activity.findViewById(id)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <T : View?> findViewByView(@IdRes id: Int, view: View): Lazy<T> {
    return lazy(mode = LazyThreadSafetyMode.NONE) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the value is
        // used, not here.
        view.findViewById<View>(id) as T
    }
}

internal fun <T : View?> findViewByProvider(@IdRes id: Int, rootViewProvider: () -> View): Lazy<T?> {
    return lazy(mode = LazyThreadSafetyMode.NONE) {
        rootViewProvider().findViewById(id)
    }
}

internal fun <T : View> findDialogView(dialog: Dialog, @IdRes id: Int): Lazy<T?> {
    return lazy(mode = LazyThreadSafetyMode.NONE) {
        dialog.findViewById(id)
    }
}

/** The dialog's view by id, looked up on first read (after setContentView). */
@JvmName("findDialogViewOf")
internal fun <T : View> Dialog.findDialogView(@IdRes id: Int): Lazy<T> {
    return lazy(mode = LazyThreadSafetyMode.NONE) {
        // Throws IllegalArgumentException when the id is missing, instead of keeping null.
        requireViewById<T>(id)
    }
}
