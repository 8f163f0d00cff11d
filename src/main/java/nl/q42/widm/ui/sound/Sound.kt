package nl.q42.widm.ui.sound

<<<<<<< HEAD
import nl.avro.demol.R

/**
 * The sounds the app plays, each with its raw resource; SoundPlayer creates one player per entry.
 */
enum class Sound(val resId: Int) {
    SUBMIT_POINTS(R.raw.submit_points_check),
=======
import androidx.annotation.RawRes
import nl.avro.demol.R

/** The sound effects, each with its raw resource. */
enum class Sound(@RawRes val resId: Int) {
    SUBMIT_POINTS(R.raw.sound_submit_points),
>>>>>>> main
}
