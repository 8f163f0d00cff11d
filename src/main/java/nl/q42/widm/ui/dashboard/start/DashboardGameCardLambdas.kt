/*
 * Stores a composable that draws DashboardGameCard with 64 seconds, no episode state and an empty
 * click.
 */
package nl.q42.widm.ui.dashboard.start

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
val `gameCardLambda` = @Composable {
    DashboardGameCard(
        remainingSeconds = 64L,
        episodeGameState = null,
        onClick = { },
    )
}
