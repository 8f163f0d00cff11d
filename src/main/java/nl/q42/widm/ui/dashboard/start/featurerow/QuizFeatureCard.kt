/*
 * Builds the dashboard's quiz card by passing a fixed gradient, title, hourglass icon and padding
 * to DashboardFeatureCard. When seconds remaining are given, it also shows them as a formatted
 * clock inside the card. Three previews render the same card at the three square sizes defined
 * here.
 */
package nl.q42.widm.ui.dashboard.start.featurerow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.dashboard.start.FeatureRowItem
import nl.q42.widm.ui.composables.CountDownLabel
import nl.q42.widm.ui.countdown.formatClock
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun QuizFeatureCard(countDownSecondsRemainingSeconds: Long?, modifier: Modifier, onFeatureClicked: (FeatureRowItem) -> Unit) {
    // Keyed on onFeatureClicked, so the same lambda is reused across recompositions until the
    // callback changes; it always reports FeatureRowItem.Quiz.
    val click = remember(onFeatureClicked) { { onFeatureClicked(FeatureRowItem.Quiz) } }

    val gradient = LocalAppGradients.current.gradientQuinary
    val title = stringResource(R.string.dashboard_card_quiz_title)
    val icon = painterResource(R.drawable.ic_hourglass)
    // The end inset is 8dp while the other sides are 16dp.
    val padding = PaddingValues(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 8.dp)

    DashboardFeatureCard(modifier, click, gradient, title, icon, padding) {
        // A null value means there is no countdown, so the content slot stays empty.
        if (countDownSecondsRemainingSeconds != null) {
            ClockStatusText(formatClock(countDownSecondsRemainingSeconds))
        }
    }
}

/**
 * These are the square sizes the previews pass to Modifier.size. They are internal, so other files
 * in the module can use them.
 */
internal val LargeFeatureSize = 170.dp
internal val SmallFeatureSize = 150.dp
internal val SmallestFeatureSize = 130.dp

@Preview
@Composable
fun QuizFeatureCardPreview() {
    WidmPreview {
        // 5225 seconds is 1 hour, 27 minutes and 5 seconds.
        QuizFeatureCard(
            countDownSecondsRemainingSeconds = 5225,
            modifier = Modifier.size(LargeFeatureSize),
            onFeatureClicked = {}
        )
    }
}

@Preview
@Composable
fun QuizFeatureCardSmallPreview() {
    WidmPreview {
        QuizFeatureCard(
            countDownSecondsRemainingSeconds = 5225,
            modifier = Modifier.size(SmallFeatureSize),
            onFeatureClicked = {}
        )
    }
}

@Preview
@Composable
fun QuizFeatureCardSmallestPreview() {
    WidmPreview {
        QuizFeatureCard(
            countDownSecondsRemainingSeconds = 5225,
            modifier = Modifier.size(SmallestFeatureSize),
            onFeatureClicked = {}
        )
    }
}
