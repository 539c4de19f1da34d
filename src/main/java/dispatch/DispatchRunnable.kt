/*
 * Defers one of three calls to a later run, carrying a target and one Serializable argument chosen
 * by method. Cases 0 and 1 forward to static helpers with the cast target and argument. Any other
 * value treats the target as a ListenerHost and reports the PlayerError.
 */
package dispatch

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import java.io.Serializable
import player.ListenerHost
import player.PlayerError

internal class DispatchRunnable(
    val outerInstance: Any,
    val param: Serializable,
    val method: Int
) : Runnable {
    override fun run() {
        // method selects which of the bundled deferred calls runs
        when(method) {
            0 -> FragmentStrictMode.a(
                outerInstance as FragmentStrictMode.Policy,
                param as Violation
            )
            1 -> AudioRendererEventListener.EventDispatcher.g(outerInstance as AudioRendererEventListener.EventDispatcher, param as String)
            else -> {
                val outer = outerInstance as ListenerHost
                val error = param as PlayerError
                for (listener in outer.player.listeners) {
                    // Each listener gets the player's instance together with the same error
                    // object, in list order.
                    listener.onPlayerError(outer.player.instance, error)
                }
            }
        }
    }
}
