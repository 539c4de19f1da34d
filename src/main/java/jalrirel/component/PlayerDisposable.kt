/*
 * Removes the state listener and then releases the player when the owning disposable effect is
 * disposed.
 */
package jalrirel.component

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

internal class PlayerDisposable(
    private val player: ExoPlayer,
    private val listener: PlayerStateListener
) : DisposableEffectResult {

    override fun dispose() {
        player.removeListener(listener)
        player.release()
    }
}
