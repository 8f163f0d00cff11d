/*
 * Creates one MediaPlayer per Sound value when constructed, keyed by that sound, next to the
 * system AudioManager.
 */
package nl.q42.widm.ui.sound

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import javax.inject.Singleton

@Singleton
class SoundPlayer(private val context: Context) {
    val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * MediaPlayer.create returns null when creation fails, so map values may be null.
     */
    val mediaPlayers = Sound.values().associate { sound ->
        sound to MediaPlayer.create(context, sound.resId)
    }
}
