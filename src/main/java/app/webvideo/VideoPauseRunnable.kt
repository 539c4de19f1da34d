/*
 * Runnable picked by kind: 0 casts target to ViewObserver for ViewObserver.a, any other kind loads
 * a javascript: URL calling pauseVideo() on a PaymentPresenter.
 */
package app.webvideo

import app.webplayer.PaymentPresenter
import com.facebook.appevents.suggestedevents.ViewObserver

class VideoPauseRunnable(
    private val target: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ViewObserver.a(target as ViewObserver)
            else -> (target as PaymentPresenter).loadUrl("javascript:pauseVideo()")
        }
    }
}
