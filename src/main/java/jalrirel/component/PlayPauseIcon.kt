/*
 * Shows a pause image while playback is on and a play image otherwise, filling its container and
 * cropping to fit. Both states are read during composition, so a change in them redraws the icon.
 */
package jalrirel.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.resource.DrawableIds

class PlayPauseIcon(
    val isPlaying: State<Boolean>,
    val playerState: State<Int?>
) {
    /**
     * Called like a composable function, as icon(), so it must run inside a composition.
     */
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(
                id = when {
                    isPlaying.value -> DrawableIds.ic_pause
                    !isPlaying.value -> if (playerState.value == 4) DrawableIds.ic_play else DrawableIds.ic_play
                    else -> DrawableIds.ic_play
                }
            ),
            contentDescription = "play/pause",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
