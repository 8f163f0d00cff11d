/*
 * Holds question text, a star-projected choice list and an optional image URL.
 */
package nl.q42.widm.domain.model

data class EpisodeQuestion(
    val questionText: String,
    val choices: List<*>,
    val questionImgUrl: String?
)
