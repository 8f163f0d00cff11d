/*
 * Shows a video from a raw resource full-screen in Compose, using an ExoPlayer drawn by a
 * PlayerView. The player starts playing by itself and calls onEnded when playback finishes. It
 * restarts from the beginning on lifecycle resume and pauses on lifecycle pause. Everything sits
 * inside key(videoRes), so a new resource throws away the old player, listener and view and builds
 * new ones.
 */
package nl.q42.widm.ui.video

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import nl.q42.widm.ui.compose.onLifecyclePause
import nl.q42.widm.ui.compose.onLifecycleResume
import nl.q42.widm.ui.theme.LocalAppColors

@Composable
fun VideoPlayer(videoRes: Int, onEnded: () -> Unit) {
    // A new video resource recreates the player and its view
    key(videoRes) {
        // The URI is built once per resource, turned into a string, then wrapped back into a
        // MediaItem below.
        val videoUri = remember(videoRes) {
            RawResourceDataSource.buildRawResourceUri(videoRes)
        }.toString()
        val context = LocalContext.current
        // This remember has no keys of its own; the key(videoRes) block around it is what gives
        // each resource a new player.
        val exoPlayer = remember {
            ExoPlayer.Builder(context).build().apply {
                val dataSourceFactory = DefaultDataSource.Factory(context)
                val defaultDataSourceF = DefaultDataSource.Factory(context, dataSourceFactory)
                val source = ProgressiveMediaSource.Factory(defaultDataSourceF, DefaultExtractorsFactory())
                playWhenReady = true
                prepare()
                setMediaSource(source.createMediaSource(MediaItem.fromUri(videoUri)))
                play()
            }
        }

        // The Unit key registers the listener once, so it keeps the onEnded lambda from the first
        // composition of this key.
        DisposableEffect(Unit) {
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // No repeat mode is set, so STATE_ENDED is reached at the end of the video and
                    // triggers onEnded.
                    if (state == Player.STATE_ENDED) {
                        onEnded()
                    }
                }
            }
            exoPlayer.addListener(listener)

            onDispose {
                exoPlayer.removeListener(listener)
                exoPlayer.release()
            }
        }

        // On resume the video always starts over from 0 ms instead of continuing where the pause
        // stopped it.
        onLifecycleResume {
            exoPlayer.seekTo(0L)
            exoPlayer.playWhenReady = true
        }

        onLifecyclePause {
            exoPlayer.pause()
        }

        // Kept in state so the disposal below can reach the view and detach it from the player.
        var playerView by remember { mutableStateOf<PlayerView?>(null) }

        AndroidView(
            factory = { ctx: Context ->
                PlayerView(ctx).also {
                    it.hideController()
                    it.useController = false
                    // The zoom mode fills the whole view and crops whatever does not match the
                    // video's aspect ratio.
                    it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    it.player = exoPlayer
                    playerView = it
                }
            },
            modifier = Modifier.background(LocalAppColors.current.videoBackground)
                .clipToBounds()
                .fillMaxSize()
        )

        // When this leaves composition, the view's player reference and the stored view are both
        // cleared.
        DisposableEffect(Unit) {
            onDispose {
                exoPlayer.release()
                playerView?.player = null
                playerView = null
            }
        }
    }
}
