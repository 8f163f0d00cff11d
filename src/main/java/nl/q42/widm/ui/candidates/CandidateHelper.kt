/*
 * Maps a candidate id string to the drawable resource used as that candidate's avatar, with one
 * shared placeholder for every other value.
 */
package nl.q42.widm.ui.candidates

import androidx.annotation.DrawableRes
import nl.avro.demol.R

object CandidateHelper {

    @DrawableRes
    fun getAvatarDrawable(candidateId: String?): Int {
        // Matching is exact and case-sensitive, so only the single upper-case letters A to J get
        // their own avatar; null, lower case or a longer string gets the placeholder.
        return when (candidateId) {
            "A" -> R.drawable.candidate_avatar_a
            "B" -> R.drawable.candidate_avatar_b
            "C" -> R.drawable.candidate_avatar_c
            "D" -> R.drawable.candidate_avatar_d
            "E" -> R.drawable.candidate_avatar_e
            "F" -> R.drawable.candidate_avatar_f
            "G" -> R.drawable.candidate_avatar_g
            "H" -> R.drawable.candidate_avatar_h
            "I" -> R.drawable.candidate_avatar_i
            "J" -> R.drawable.candidate_avatar_j
            else -> R.drawable.avatar_placeholder_candidate
        }
    }

}
