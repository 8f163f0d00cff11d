package nl.q42.widm.ui.sound

import androidx.annotation.RawRes
import nl.avro.demol.R

/** The sound effects, each with its raw resource. */
enum class Sound(@RawRes val resId: Int) {
    SUBMIT_POINTS(R.raw.sound_submit_points),
}
