/*
 * Runnable that pushes a brightness value captured at construction into the fragment's brightness
 * helper when it runs.
 */
package web.callbacks

import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment

class BrightnessRunnable(private val fragment: WebViewWithGetContactsJSInterfaceFragment, private val brightness: Float) :
    Runnable {
    override fun run() {
        fragment.mBrightnessHelper.setBrightness(brightness)
    }
}
