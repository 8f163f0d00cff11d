package nl.q42.widm.domain.model

/**
 * The episode-result overlay picks its variant by ordinal: 2 is full points, 3 partial points
 * lost, the others failed; keep this order.
 */
enum class UserEpisodeResultStatus { Unknown, NotVoted, StatusFullPoints, StatusPartialPointsLost, StatusAllPointsLost }
