/*
 * Holds an episode's id, vote deadline, remaining candidate ids and stage, plus where its points
 * come from.
 */
package nl.q42.widm.domain.model

data class CurrentEpisode(
    val episodeId: Int,
    val voteDeadline: Long,

    val remainingCandidateIds: List<String>,

    val pointsSource: PointsSource,

    val stage: EpisodeStage,
) {
    /**
     * Points come either from another episode or as a fixed starting count.
     */
    sealed class PointsSource() {
        /**
         * The full package path is needed because this nested EpisodeId hides the top-level
         * EpisodeId type.
         */
        data class EpisodeId(val episodeId: nl.q42.widm.domain.model.EpisodeId): PointsSource()
        data class InitialPoints(val points: Int): PointsSource()
    }
}
