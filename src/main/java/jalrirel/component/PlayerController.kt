/*
 * Draws a video player overlay with a mute toggle that always stays on screen, plus a centre
 * play/pause button and a bottom bar with elapsed time and a seek bar, which fade in and out with
 * isVisible. Each input arrives as a State, and reading its value during composition redraws the
 * affected part whenever the caller changes it. Taps and drags leave only through the three
 * callbacks, so the caller owns the player and must write new values back before anything on
 * screen changes.
 */
package jalrirel.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.DrawableIds
import java.util.concurrent.TimeUnit

/**
 * Fills the active track of the disabled buffer slider, so the buffered part shows as gray behind
 * the white seek track.
 */
public val GrayColor: Color = Color(0xFF9E9E9E)
/**
 * Black with an alpha byte of 0x80, about half transparent, used behind the bottom bar so white
 * text and track stay readable over video.
 */
public val ScrimColor: Color = Color(0x80000000)

/**
 * The modifier parameter goes only to the AnimatedVisibility, not to the outer Box or the mute
 * button. playbackState may be null and is handed unchanged to PlayPauseIcon together with
 * isPlaying.
 */
@Composable
public fun PlayerController(
    modifier: Modifier = Modifier,
    isVisible: State<Boolean>,
    isPlaying: State<Boolean>,
    isMute: State<Boolean>,
    videoTimer: State<Long>,
    bufferedPercentage: State<Int>,
    playbackState: State<Int?>,
    totalDuration: State<Long>,
    onPauseToggle: () -> Unit,
    onMuteToggle: () -> Unit,
    onSeekChanged: (timeMs: Float) -> Unit
) {
    Box(
        Modifier.fillMaxSize()
    ) {
        // Sits outside AnimatedVisibility, so muting stays possible while the other controls are
        // hidden; the icon is picked again from isMute on every recomposition.
        IconButton(
            onClick = onMuteToggle,
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(12.dp)
                .size(30.dp)
        ) {
            Image(
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(
                    if (isMute.value) DrawableIds.ic_mute else DrawableIds.ic_sound
                ),
                contentDescription = "mute"
            )
        }

        // Children that call animateEnterExit add their own slide on top of this fade.
        AnimatedVisibility(
            visible = isVisible.value,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = modifier
        ) {
            Box(Modifier.fillMaxSize()) {
                Row(
                    Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    IconButton(
                        modifier = Modifier.size(60.dp),
                        onClick = onPauseToggle
                    ) { PlayPauseIcon(isPlaying = isPlaying, playerState = playbackState) }
                }

                // The lambdas return the bar's full height as the offset, so the bar slides in
                // from just below the bottom edge and leaves the same way.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .align(Alignment.BottomCenter)
                        .background(ScrimColor)
                        .animateEnterExit(
                            enter = slideInVertically(initialOffsetY = { it }),
                            exit = slideOutVertically(targetOffsetY = { it })
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shown while the timer is exactly zero, before playback has reported a
                    // position.
                    var durationInString = "00 : 00"
                    videoTimer.value.let { time ->
                        if (time != 0L) {
                            // Minutes are whole minutes and seconds are what is left over, so
                            // 125000 ms gives 2 and 125 minus 120, shown as "02 : 05". Minutes
                            // never wrap at an hour: 3700000 ms shows "61 : 40".
                            durationInString = String.format("%02d : %02d", TimeUnit.MILLISECONDS.toMinutes(time), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(time)
                                                                                                                        )
                                           )
                        }
                    }

                    Text(
                        text = durationInString,
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .align(Alignment.CenterVertically)
                            .animateEnterExit(
                                enter = slideInVertically { it },
                                exit = slideOutVertically { it }
                            ),
                        color = Color.White,
                        fontSize = 15.sp
                    )

                    // Both sliders sit in one Box with the same padding, so their tracks overlap
                    // exactly and the seek slider draws on top of the buffer slider.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 15.dp)
                    ) {
                        // Disabled slider showing buffered progress behind the seek bar
                        Slider(
                            enabled = false,
                            value = bufferedPercentage.value.toFloat(),
                            onValueChange = {

                            },
                            valueRange = 0f..100f,
                            colors = SliderDefaults.colors(
                                disabledThumbColor = Color.Transparent,
                                disabledActiveTrackColor = GrayColor
                            )
                        )
                        // Position and range are both in milliseconds from 0 to totalDuration.
                        // Each drag step passes the raw millisecond value to onSeekChanged, but
                        // the thumb only moves once the caller updates videoTimer.
                        Slider(
                            value = videoTimer.value.toFloat(),
                            onValueChange = { onSeekChanged.invoke(it) },
                            valueRange = 0f..totalDuration.value.toFloat(),
                            colors = SliderDefaults.colors(
                                thumbColor = Color.White,
                                activeTrackColor = Color.White
                            )
                        )
                    }
                }
            }
        }
    }
}
