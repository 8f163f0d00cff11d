/*
 * Renders a one-line summary of a pool from a PoolSummaryRowViewState, building a horizontal Row
 * of an optional star icon, an optional first text, a separator dot, and an optional admin icon
 * with its text. Each part appears only when its view state field calls for it, and the separator
 * needs both texts. Both accessibility descriptions are resolved before the Row is built and then
 * attached to their texts through semantics. Four previews follow, one for each combination of
 * present and absent texts.
 */
package nl.q42.widm.ui.pools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState
import nl.q42.widm.ui.composables.SeparatorDot
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.resources.toRaw
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PoolSummaryRow(viewState: PoolSummaryRowViewState) {
    // Resolved up front so the semantics lambda below only assigns an already-resolved value.
    val firstDescription = viewState.firstContentDescription?.resolveString()

    val adminDescription = viewState.adminContentDescription?.resolveString()

    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The star is decorative, so its contentDescription is null and accessibility services
        // skip it.
        if (viewState.showStarIcon) {
            Icon(
                painter = painterResource(R.drawable.ic_star),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
            )
        }

        // The first text and its semantics are emitted only when firstText is non-null.
        viewState.firstText?.let {
            Text(
                text = it.resolveString(),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.labelLarge,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // With mergeDescendants false this text keeps its own semantics node, and the
                    // resolved first description is attached to it.
                    contentDescription = firstDescription ?: ""
                }
            )
        }

        // The dot goes between the two texts only when both are present, so firstText alone shows
        // no dot.
        if (viewState.firstText != null && viewState.adminText != null) {
            SeparatorDot(PaddingValues(horizontal = 4.dp))
        }

        // The admin icon sits inside the same let as the admin text, so the icon never appears
        // without that text.
        viewState.adminText?.let {
            Icon(
                painter = painterResource(R.drawable.ic_user_edit),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = LocalAppColors.current.textPrimary,
            )

            // Unlike the first text, the admin text is limited to one line and ends in an ellipsis
            // when it overflows.
            Text(
                text = it.resolveString(),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.labelLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = adminDescription ?: ""
                }
            )
        }
    }
}

/**
 * Both texts are null here, so no text, separator or admin icon is drawn.
 */
@Composable
internal fun PoolSummaryRowEmptyPreview() = WidmPreview {
    PoolSummaryRow(
        viewState = PoolSummaryRowViewState(
            firstText = null,
            adminText = null,
            firstContentDescription = null,
            adminContentDescription = null,
        ),
    )
}

/**
 * Only firstText is set, so no separator or admin icon appears.
 */
@Composable
internal fun PoolSummaryRowOnlyFirstPreview() = WidmPreview {
    PoolSummaryRow(
        viewState = PoolSummaryRowViewState(
            firstText = "42 spelers".toRaw,
            adminText = null,
            firstContentDescription = null,
            adminContentDescription = null,
        ),
    )
}

/**
 * Only adminText is set, so the admin icon and text show without a leading separator.
 */
@Composable
internal fun PoolSummaryRowOnlyAdminPreview() = WidmPreview {
    PoolSummaryRow(
        viewState = PoolSummaryRowViewState(
            firstText = null,
            adminText = "Beheerder".toRaw,
            firstContentDescription = null,
            adminContentDescription = null,
        ),
    )
}

/**
 * Both texts are set, so this preview shows the separator between the count and the admin name
 * taken from userName.
 */
@Composable
internal fun PoolSummaryRowPreview(userName: String) =
    WidmPreview {
        PoolSummaryRow(
            viewState = PoolSummaryRowViewState(
                firstText = "42 spelers".toRaw,
                adminText = userName.toRaw,
                firstContentDescription = null,
                adminContentDescription = ViewStateString.EMPTY,
            ),
        )
    }
