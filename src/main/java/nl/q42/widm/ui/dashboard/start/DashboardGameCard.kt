/*
 * Draws a clickable rounded dashboard card: a cropped decorative image sits behind a column
 * holding a countdown pill, a fixed title and a subtitle. DashboardGameCard derives everything
 * from its two nullable arguments. The countdown text and its visibility come from
 * remainingSeconds, and the subtitle resource is chosen from remainingSeconds together with the
 * votes in episodeGameState. Countdown and FingerprintBackground are private pieces it places, and
 * the background can only be called inside a Box because it is a BoxScope extension. No state is
 * kept, so each recomposition recomputes the label and subtitle from the arguments.
 */
package nl.q42.widm.ui.dashboard.start

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.domain.model.EpisodeGameState
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.compose.modifiers.gradientBg
import nl.q42.widm.ui.countdown.describeCountdown
import nl.q42.widm.ui.countdown.formatCountdown
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Game card on the dashboard showing a countdown, a title and a subtitle that describes the
 * submission state of the current episode. Clicking the card calls [onClick].
 */
@Composable
fun DashboardGameCard(
    remainingSeconds: Long?,
    episodeGameState: EpisodeGameState?,
    onClick: () -> Unit,
) {
    // Clip comes before gradientBg and clickable, so the gradient and the click indication stay
    // within the rounded corners. mergeDescendants makes the whole card a single accessibility
    // node.
    Box(
        modifier = Modifier
            .padding(horizontal = Dimens.horizontalPadding)
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .gradientBg()
            .fillMaxSize()
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) {},
    ) {
        // Emitted first so the column is layered on top of the image.
        FingerprintBackground()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 16.dp),
        ) {
            // A null remainingSeconds gives an empty label.
            val label = when {
                remainingSeconds != null -> formatCountdown(remainingSeconds, notTouchMode = true)
                else -> ""
            }
            Countdown(
                text = label,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .alpha(if ((remainingSeconds ?: -1L) > 0) 1f else 0f)
                    .semantics(mergeDescendants = false) {
                        // The spoken description falls back to empty when the seconds are null.
                        contentDescription = remainingSeconds?.let { describeCountdown(it) } ?: ""
                    },
            )

            Spacer(modifier = Modifier.height(Dimens.spacing))

            Text(
                text = stringResource(R.string.dashboard_game_card_title),
                style = LocalAppTypography.current.titleMedium,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Subtitle depends on whether the countdown is still running and on the votes made so far
            val secondsLeft = remainingSeconds ?: 0L
            // A null state gives an empty subtitle. While seconds remain (null counts as 0), the
            // cases are checked in order: changed vote, submitted, first episode, next episode.
            // Once time is up, only whether anything was submitted decides the subtitle.
            val subtitle: ViewStateString = if (episodeGameState == null) {
                ViewStateString.Raw("")
            } else if (secondsLeft > 0L) {
                when {
                    // Only the first elements are compared. For example, local [A] with submitted
                    // [] compares A against null and shows voteChanged. Local [A, B] with
                    // submitted [A, C] falls through to submitted.
                    episodeGameState.localVotes.isNotEmpty() &&
                        episodeGameState.submittedVotes.firstOrNull() != episodeGameState.localVotes.firstOrNull() ->
                        ViewStateString.Res(R.string.dashboard_game_subtitle_voteChanged)
                    episodeGameState.submittedVotes.isNotEmpty() ->
                        ViewStateString.Res(R.string.dashboard_game_subtitle_submitted)
                    // Reached only when no local vote differs and nothing has been submitted.
                    episodeGameState.episodeId == 1 ->
                        ViewStateString.Res(R.string.dashboard_game_subtitle_submitFirstEpisode)
                    else ->
                        ViewStateString.Res(R.string.dashboard_game_subtitle_submitNextEpisode)
                }
            } else if (episodeGameState.submittedVotes.isEmpty()) {
                ViewStateString.Res(R.string.dashboard_game_subtitle_notSubmitted)
            } else {
                ViewStateString.Res(R.string.dashboard_game_subtitle_submitted)
            }

            Text(
                 text = subtitle.resolveString(),
                 style = LocalAppTypography.current.labelMedium,
            )
        }
    }
}

@Composable
private fun Countdown(text: String, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the circular fill also covers the padded
    // area around the text.
    Box(
        modifier = modifier
            .background(
                color = LocalAppColors.current.statusBackground,
                shape = CircleShape,
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(
            text = text,
            style = LocalAppTypography.current.captionText,
        )
    }
}

@Composable
private fun BoxScope.FingerprintBackground(modifier: Modifier = Modifier) {
    // matchParentSize sizes the image to the Box without affecting how the Box measures itself,
    // and Crop fills that area and trims the overflow.
    Image(
        painter = painterResource(R.drawable.fingerprint_dashboardblock),
        contentDescription = null, // decorative
        modifier = modifier.matchParentSize().align(Alignment.Center),
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
    )
}

@Preview
@Composable
private fun DashboardGameCardPreview() = WidmPreview {
    // With both arguments null, the pill is invisible and the subtitle is empty, so only the title
    // shows.
    DashboardGameCard(
        remainingSeconds = null,
        episodeGameState = null,
        onClick = {},
    )
}
