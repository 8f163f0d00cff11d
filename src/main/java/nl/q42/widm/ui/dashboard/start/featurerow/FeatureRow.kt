/*
 * Shows the dashboard's feature cards as a horizontally scrolling row whose card width comes from
 * the available width. FeaturesRow measures its space with BoxWithConstraints, sizes every card
 * the same, and maps each FeatureRowItem to its card composable. Each card composable passes its
 * own fixed item back through onFeatureClicked when tapped. The quiz countdown is passed from the
 * caller only to the quiz card.
 */
package nl.q42.widm.ui.dashboard.start.featurerow

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.avro.demol.R
import nl.q42.widm.presentation.dashboard.start.FeatureRowItem
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppGradients

/**
 * Used both in the card width calculation and as the LazyRow gap, so the two-cards-fit math
 * matches the real layout.
 */
val cardSpacing = Dimens.itemSpacing

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeaturesRow(
    onFeatureClicked: (FeatureRowItem) -> Unit,
    features: ImmutableList<FeatureRowItem>,
    quizCountDownSecondsRemainingSeconds: Long?
) {
    // For example, with a 360dp width, 16dp screen padding and 8dp spacing: (360 - 32) / 2 - 4 =
    // 160dp per card, or 148dp when there are three or more features.
    BoxWithConstraints {
        // Two cards fit next to each other within the horizontal padding
        val minFeatureCardWidth = (maxWidth - Dimens.screenPadding * 2) / 2 - cardSpacing / 2
        // With three or more cards, make them a bit narrower so the next one peeks in
        val cardWidth = if (features.size >= 3) minFeatureCardWidth - 12.dp else minFeatureCardWidth
        LazyRow(
            contentPadding = PaddingValues(horizontal = Dimens.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(cardSpacing)
        ) {
            items(
                features.size,
                key = { if (it == 0) "index_0" else features[it].label }
            ) { index ->
                val item = features[index]
                // Placement animation relies on the stable keys above to animate reordering, and
                // it needs the experimental opt-in on FeaturesRow.
                val modifier = Modifier.width(cardWidth).animateItemPlacement()
                // Singleton items are matched by equality and Quiz by type because it is a class.
                // Any other item composes nothing.
                when {
                    item == FeatureRowItem.GameExplanation -> GameExplanationFeatureCard(modifier, onFeatureClicked)
                    item == FeatureRowItem.Pools -> PoolsFeatureCard(modifier, onFeatureClicked)
                    item == FeatureRowItem.Timeline -> TimelineFeatureCard(modifier, onFeatureClicked)
                    item == FeatureRowItem.MolTalk -> MolTalkFeatureCard(modifier, onFeatureClicked)
                    item is FeatureRowItem.Quiz -> QuizFeatureCard(quizCountDownSecondsRemainingSeconds, modifier, onFeatureClicked)
                    else -> Unit
                }
            }
        }
    }
}

@Composable
fun GameExplanationFeatureCard(modifier: Modifier, onFeatureClicked: (FeatureRowItem) -> Unit) {
    // The card reports the constant GameExplanation item rather than the list entry it was
    // rendered for.
    DashboardFeatureCard(
        modifier = modifier,
        title = stringResource(R.string.dashboard_card_gameExplanation_title),
        iconPainter = painterResource(R.drawable.ic_question_circle),
        iconBackground = LocalAppGradients.current.gradientPrimary,
        onClick = { onFeatureClicked(FeatureRowItem.GameExplanation) },
    )
}

@Composable
fun PoolsFeatureCard(modifier: Modifier = Modifier, onFeatureClicked: (FeatureRowItem) -> Unit) {
    DashboardFeatureCard(
        modifier = modifier,
        title = stringResource(R.string.dashboard_card_pools_title),
        iconPainter = painterResource(R.drawable.ic_usergroup),
        iconBackground = LocalAppGradients.current.gradientPrimary,
        onClick = { onFeatureClicked(FeatureRowItem.Pools) },
    )
}

@Composable
fun TimelineFeatureCard(modifier: Modifier, onFeatureClicked: (FeatureRowItem) -> Unit) {
    DashboardFeatureCard(
        modifier = modifier,
        title = stringResource(R.string.dashboard_card_timeline_title),
        iconPainter = painterResource(R.drawable.ic_timeline_list),
        iconBackground = LocalAppGradients.current.gradientPrimary,
        onClick = { onFeatureClicked(FeatureRowItem.Timeline) }
    )
}

@Composable
fun MolTalkFeatureCard(modifier: Modifier, onFeatureClicked: (FeatureRowItem) -> Unit) {
    DashboardFeatureCard(
        modifier = modifier,
        title = stringResource(R.string.dashboard_card_moltalk_title),
        iconPainter = painterResource(R.drawable.ic_comment),
        statusText = { LiveStatusText(stringResource(R.string.dashboard_card_moltalk_live)) },
        iconBackground = LocalAppGradients.current.gradientQuinary,
        onClick = { onFeatureClicked(FeatureRowItem.MolTalk) },
    )
}
