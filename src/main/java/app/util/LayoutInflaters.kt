package app.util

import android.content.Context
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small view/system helpers under the name the screens call them by: the layout inflater of a
 * context, hiding the soft keyboard, and whether location (GPS, or any provider) is on.
 */
object LayoutInflaters {

    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)

    @JvmStatic
    fun get(context: Context): LayoutInflater = from(context)

    /** Hides the soft keyboard that [view] (the focused field) opened. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /** Whether any location provider (GPS or network) is on. */
    @JvmStatic
    fun isLocationAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
