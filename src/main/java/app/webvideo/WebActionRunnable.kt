/*
 * Runnable whose kind selects the work. Kind 0 passes first and second as strings to
 * ViewOnClickListener.Companion.a. Any other kind maps a PlaybackRate to a float and hands it to
 * the PaymentPresenter's script. Arguments of the wrong type throw ClassCastException when the
 * runnable runs.
 */
package app.webvideo

import app.playback.PlaybackRate
import app.webplayer.PaymentPresenter
import com.facebook.appevents.suggestedevents.ViewOnClickListener

class WebActionRunnable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ViewOnClickListener.Companion.a(first as String?, second as String?)
            else -> {
                val view = first as PaymentPresenter
                val playbackRate = second as PlaybackRate
                // Numeric rate passed to the player script; unknown falls back to normal speed
                val rate = when (playbackRate) {
                    PlaybackRate.UNKNOWN, PlaybackRate.RATE_1 -> 1.0f
                    PlaybackRate.RATE_0_25 -> 0.25f
                    PlaybackRate.RATE_0_5 -> 0.5f
                    PlaybackRate.RATE_1_5 -> 1.5f
                    PlaybackRate.RATE_2 -> 2.0f
                }
                // For example, RATE_0_5 loads javascript:setPlaybackRate(0.5), and normal speed
                // prints as 1.0.
                view.loadUrl("javascript:setPlaybackRate($rate)")
            }
        }
    }
}
