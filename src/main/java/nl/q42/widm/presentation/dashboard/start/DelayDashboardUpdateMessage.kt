/*
 * Builds, as a lazily invoked message function handed to Napier.d, the log text shown when the
 * view model delays applying a dashboard because the episode changed. It reads the current episode
 * from the view model's stored dashboard and the incoming one from the pending result, each null
 * when there is no user episode result.
 */
package nl.q42.widm.presentation.dashboard.start

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Dashboard
import nl.q42.widm.domain.model.EpisodeId

internal class DelayDashboardUpdateMessage(
    private val model: DashboardStartViewModel,
    private val actionResult: ActionResult.Success<Dashboard>,
) : () -> String {
    override fun invoke(): String {
        val currentEpisodeId = model.dashboard?.userEpisodeResult?.let { EpisodeId(it.episodeId) }
        val execEpisodeId = actionResult.data.userEpisodeResult?.let { EpisodeId(it.episodeId) }
        return "Delaying dashboard, because going from episode $currentEpisodeId to $execEpisodeId"
    }
}
