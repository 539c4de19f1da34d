/*
 * Copies an ExoPlayer's playback properties into Compose states after each batch of player events,
 * so any UI reading them recomposes. Each update writes the playing flag, duration, position,
 * buffered percentage, playback state, mute flag and buffering flag together.
 */
package jalrirel.component

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.Player

internal class PlayerStateListener(
    private val isPlayingState : MutableState<Boolean>,
    private val durationState : MutableState<Long>,
    private val contentPositionState : MutableState<Long>,
    private val bufferedPercentageState : MutableState<Int>,
    private val playbackStateState : MutableState<@Player.State Int>,
    private val isMutedState : MutableState<Boolean>,
    private val isBufferingState : MutableState<Boolean>,
) : Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)

        isPlayingState.value = player.isPlaying

        // ExoPlayer reports C.TIME_UNSET here while the duration is unknown.
        durationState.value = player.duration
        contentPositionState.value = player.contentPosition
        bufferedPercentageState.value = player.bufferedPercentage
        playbackStateState.value = player.playbackState
        // Only a volume of exactly zero counts as muted.
        isMutedState.value = player.volume == 0F
        // Reads the just-written playback state, so a buffering video is also reported as buffering.
        isBufferingState.value = player.isLoading ||
            playbackStateState.value == Player.STATE_BUFFERING
    }

}
