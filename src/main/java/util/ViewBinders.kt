package util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes

/** The activity's view by id, looked up on first read (after setContentView). */
@Suppress("UNCHECKED_CAST")
fun <T : View> bindView(@IdRes id: Int, activity: Activity): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<View>(id) as T }

/** Hides the soft keyboard that [view] (the focused input) opened. */
fun Context.hideKeyboard(view: View) {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
