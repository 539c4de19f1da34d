/*
 * Shows one video page: it sets up a player it is given, plays it only while the page is visible,
 * covers it with a thumbnail until the first frame is drawn, and sends start, 10/25/50/75% and
 * completion events to AnalyticsTracker. IxroRixVideo turns visibility into a pause flag and hands
 * it to PlayerView. PlayerView keeps the player's state in remembered MutableStates, which a
 * Player.Listener and a 100 ms polling loop update. It passes these states, with play/pause, mute
 * and seek callbacks, to PlayerController. VideoPlayer hosts a StyledPlayerView with its built-in
 * controls turned off, and a tap on it shows or hides the overlay controls.
 */
package jalrirel.component

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import app.jalrirel.noRippleClickable as clickableWithoutRipple
import analytics.AnalyticsTracker
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.delay

/**
 * A board's video page: the player over the video's cover image, paused while the page is not the
 * visible one ([isVisible], from the pager's current page and scrolling).
 */
@Composable
fun IxroRixVideo(
    modifier: Modifier = Modifier,
    videoUrl: String,
    imageUrl: String,
    videoId: String,
    isVisible: State<Boolean>,
    exoPlayer: ExoPlayer?,
) {
    // Keyed on isVisible, so a new State object gets a new derivation; readers recompose only when
    // the inverted value actually changes.
    val shouldPauseVideo = remember(isVisible) { derivedStateOf { !isVisible.value } }
    PlayerView(
        modifier = modifier,
        videoUrl = videoUrl,
        thumbnailUrl = imageUrl,
        workId = videoId,
        shouldPauseVideo = shouldPauseVideo,
        player = exoPlayer,
    )
}

/**
 * Shows the thumbnail and the controller even when player is null; in that case every callback
 * does nothing.
 */
@Composable
fun PlayerView(
    modifier: Modifier = Modifier,
    videoUrl: String,
    thumbnailUrl: String,
    workId: String,
    shouldPauseVideo: State<Boolean>,
    player: ExoPlayer?
) {
    Box(modifier = modifier) {
        val context = LocalContext.current

        // With no keys, this runs only on first composition, so the source, scaling and zero
        // volume are applied once; the result is null when no player was passed.
        val videoPlayer = remember {
            player?.let { exoPlayer ->
                val dataSourceFactory = DefaultDataSource.Factory(context)
                val defaultDataSourceFactory =
                    DefaultDataSource.Factory(
                        context,
                        dataSourceFactory
                    )
                val mediaItem = MediaItem.fromUri(videoUrl)
                val mediaSource =
                    ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(mediaItem)
                exoPlayer.apply {
                    setMediaSource(mediaSource)
                    prepare()
                    videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    repeatMode = Player.REPEAT_MODE_OFF
                    // The player starts muted, so isMuted starts out true.
                    volume = 0f
                }
            }
        }
        val showControlsState = remember { mutableStateOf(false) }
        // This defaults to true when there is no player.
        val isPlaying = remember { mutableStateOf(videoPlayer?.isPlaying ?: true) }
        val isMuted = remember { mutableStateOf(videoPlayer?.volume == 0f) }
        val playerState = remember { mutableStateOf(videoPlayer?.playbackState) }
        val currentPosition = remember { mutableStateOf(0L) }
        val videoDuration = remember { mutableStateOf(0L) }
        val progress = remember { mutableStateOf(0) }
        val visibilityState = remember { mutableStateOf(true) }

        // These delegates always read the latest values, so the start loop below sees the playing
        // flag change while it waits.
        val currentPlayerState by rememberUpdatedState(playerState.value)
        val isPlayingState by rememberUpdatedState(isPlaying.value)

        // Restarts on every playback-state change, and only the ENDED state sends completion. The
        // duration is sent in whole seconds, for example 93500 ms gives 93.
        LaunchedEffect(currentPlayerState) {
            if (currentPlayerState == Player.STATE_ENDED) {
                AnalyticsTracker.instance.sendVideoComplete(
                    videoDuration.value.toInt() / 1000,
                    workId,
                    videoUrl
                )
            }
        }

        // These effects exist only after onEvents has stored a positive duration, which also keeps
        // the division below away from zero.
        if (videoDuration.value != 0L) {
            val currentProgress = remember(currentPosition.value) {
                // Whole percent of the video played, for example 2600 ms of 10000 ms gives 26.
                derivedStateOf { (currentPosition.value * 100 / videoDuration.value).toInt() }
            }
            // Restarts each time the whole percentage changes, so a milestone fires only if a 100
            // ms poll lands exactly on it.
            LaunchedEffect(currentProgress.value) {
                if (currentProgress.value == 0) {
                    // Report the start only once playback is actually running
                    while (!isPlayingState) {
                        delay(100)
                    }
                    AnalyticsTracker.instance.sendVideoStart(
                        videoDuration.value.toInt() / 1000,
                        workId,
                        videoUrl
                    )
                }

                // Only the exact values 10, 25, 50 and 75 produce a label; every other percentage
                // sends no progress event.
                val percentage = when (currentProgress.value) {
                    10 -> "10%"
                    25 -> "25%"
                    50 -> "50%"
                    75 -> "75%"
                    else -> null
                }

                percentage?.let {
                    AnalyticsTracker.instance.sendVideoProgress(
                        videoDuration.value.toInt() / 1000,
                        workId,
                        videoUrl,
                        it
                    )
                }
            }
        }

        // Hides the controls 2.5 s after they are shown; toggling them off first cancels the
        // pending hide.
        LaunchedEffect(showControlsState.value) {
            if (showControlsState.value) {
                delay(2500L)
                showControlsState.value = false
            }
        }

        videoPlayer?.let { player ->
            LaunchedEffect(shouldPauseVideo.value) {
                if (shouldPauseVideo.value == true) {
                    player.pause()
                } else {
                    player.play()
                }
            }

            // Polls the position every 100 ms, because Player.Listener gives no per-tick position
            // callback; the loop stops when this leaves composition.
            LaunchedEffect(Unit) {
                while (true) {
                    currentPosition.value = player.contentPosition
                    delay(100L)
                }
            }

            // Keyed on a constant, so the listener is added once and removed only on dispose.
            DisposableEffect(true) {
                player.playWhenReady = true
                val listener = object : Player.Listener {
                    override fun onIsPlayingChanged(playing: Boolean) {
                        isPlaying.value = playing
                    }

                    // Called after each batch of events. The duration stays non-positive until it
                    // is known, hence the check. For example, 30000 ms of 120000 ms gives a
                    // progress of 25.
                    override fun onEvents(player: Player, events: Player.Events) {
                        val newDuration = player.duration
                        if (newDuration > 0) {
                            videoDuration.value = newDuration
                            currentPosition.value = player.contentPosition
                            progress.value = (currentPosition.value * 100 / newDuration).toInt()
                        }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        playerState.value = playbackState
                    }

                    override fun onVolumeChanged(volume: Float) {
                        isMuted.value = volume == 0f
                    }

                    // The first frame hides the thumbnail, and nothing here shows it again.
                    override fun onRenderedFirstFrame() {
                        visibilityState.value = false
                        super.onRenderedFirstFrame()
                    }
                }
                player.addListener(listener)

                onDispose {
                    player.removeListener(listener)
                }
            }

            // Remembered so the same lambda is passed on every recomposition, which keeps
            // VideoPlayer's click modifier stable.
            val toggleController = remember {
                {
                    showControlsState.value = !showControlsState.value
                }
            }

            VideoPlayer(
                modifier = Modifier.fillMaxSize(),
                player = player,
                onClick = toggleController
            )
        }

        // Drawn after the player inside the Box, so it sits on top of the video.
        if (visibilityState.value) {
            IxroRixImage(
                modifier = modifier,
                url = thumbnailUrl,
            )
        }

        // Once playback has ended, play restarts from the start of item 0. isPlaying is flipped
        // here straight away, before onIsPlayingChanged reports the change.
        val playPause = {
            if (videoPlayer?.isPlaying == true) {
                videoPlayer.pause()
            } else {
                if (videoPlayer?.isPlaying == false && playerState.value == Player.STATE_ENDED) {
                    videoPlayer.seekTo(0, 0L)
                    videoPlayer.playWhenReady = true
                } else {
                    videoPlayer?.play()
                }
            }
            isPlaying.value = !isPlaying.value
        }
        // Switches the volume between 0 and 1; isMuted then follows through onVolumeChanged.
        val mute = {
            if (videoPlayer?.volume == 0f) {
                videoPlayer.setVolume(1f)
            } else {
                videoPlayer?.volume = 0f
            }
        }
        // The slider value is used as a position in milliseconds.
        val seek: (Float) -> Unit = { sliderValue: Float ->
            videoPlayer?.seekTo(sliderValue.toLong())
        }
        // The states are passed by position, so their order must match PlayerController's
        // parameter list.
        PlayerController(
            modifier = Modifier.fillMaxSize(),
            showControlsState,
            isPlaying,
            isMuted,
            currentPosition,
            progress,
            playerState,
            videoDuration,
            playPause,
            mute,
            seek
        )
    }
}

/**
 * Hosts the player view in Compose on a black background, and the given click handler fires when
 * it is tapped.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    player: Player,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val clickModifier = modifier
        .background(Color.Black)
        .clickableWithoutRipple(onClick = remember(onClick) { onClick })

    Box(modifier = clickModifier) {
        AndroidView(
            factory = { ctx ->
                StyledPlayerView(context).apply {
                    useArtwork = true
                    this.player = player
                    // The built-in controls are off; PlayerController draws the controls instead.
                    useController = false
                    // Keeps the last frame on screen when the player is reset.
                    setKeepContentOnPlayerReset(true)
                    // Fills the view by cropping, in line with the cropping scaling mode set on
                    // the player.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            },
            modifier = modifier.testTag("VideoPlayer")
        )
    }
}
