package nl.q42.widm.ui.sound

import nl.avro.demol.R

/**
 * The sounds the app plays, each with its raw resource; SoundPlayer creates one player per entry.
 */
enum class Sound(val resId: Int) {
    SUBMIT_POINTS(R.raw.submit_points_check),
}
