package nl.q42.widm.presentation.explanation.detail

/**
 * The explanation pages, each with the id that routes and deeplinks carry.
 */
enum class ExplanationType(val id: String) {
    ABOUT("about"),
    PRIVACY("privacy"),
    QUIZ("quiz"),
    GAME("game"),
    EMPTY(""),
    UNRECOGNIZED("unrecognized");

    companion object {
        /**
         * An id that no type carries gives UNRECOGNIZED.
         */
        fun fromString(id: String): ExplanationType = entries.firstOrNull { it.id.equals(id, ignoreCase = true) } ?: UNRECOGNIZED
    }
}
