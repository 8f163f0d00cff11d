/*
 * Builds the ordered list of feature tiles for the dashboard row from the dashboard's episode
 * stage, its live MolTalk flag and the caller's quiz flag.
 */
package nl.q42.widm.presentation.dashboard.start

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.q42.widm.domain.model.Dashboard
import nl.q42.widm.domain.model.EpisodeStage

fun buildFeatureRowItems(
    dashboard: Dashboard,
    showQuiz: Boolean,
): ImmutableList<FeatureRowItem> {
    // The two flags are exact opposites: at VOTING_ALLOWED the game explanation shows and the
    // timeline is hidden, and any other stage swaps them.
    val hasTimelineSpecialEpisode = dashboard.episodeWithCandidates.episodeGameState.stage != EpisodeStage.VOTING_ALLOWED
    val hasGameExplanation = dashboard.episodeWithCandidates.episodeGameState.stage == EpisodeStage.VOTING_ALLOWED
    // The order is fixed as quiz, MolTalk, game explanation, Pools, timeline, and Pools is added
    // unconditionally, so the result is never empty.
    return listOfNotNull(
        if (showQuiz) FeatureRowItem.Quiz else null,
        if (dashboard.isMolTalkLive) FeatureRowItem.MolTalk else null,
        if (hasGameExplanation) FeatureRowItem.GameExplanation else null,
        FeatureRowItem.Pools,
        if (hasTimelineSpecialEpisode) FeatureRowItem.Timeline else null,
    ).toImmutableList()
}
