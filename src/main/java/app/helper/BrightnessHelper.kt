package app.helper

import android.app.Activity
import android.view.WindowManager

/**
 * Sets the screen brightness of [activity]'s window, as a web page asks through its bridge
 * (web.callbacks.BrightnessRunnable): 0 to 1, or a negative value for the system's own
 * brightness ([WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE]). Only this window changes;
 * the setting goes with it.
 */
class BrightnessHelper(private val activity: Activity?) {

    fun setBrightness(brightness: Float) {
        val window = activity?.window ?: return
        val attributes = window.attributes
        attributes.screenBrightness =
            if (brightness < 0f) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else brightness.coerceAtMost(1f)
        window.attributes = attributes
    }
}
