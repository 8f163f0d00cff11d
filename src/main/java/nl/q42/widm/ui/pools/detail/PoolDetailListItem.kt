/*
 * Shows one pool member as a clickable row with a round avatar on the left and, beside it, a
 * column holding the member's name and a pool summary line. The row merges its children's
 * semantics, so accessibility services treat the whole item as one element. A preview renders the
 * item with lorem ipsum names and a fixed member state.
 */
package nl.q42.widm.ui.pools.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState
import nl.q42.widm.presentation.pools.detail.PoolMemberViewState
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.pools.PoolSummaryRow
import nl.q42.widm.ui.resources.toRaw
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PoolDetailListItem(
    member: PoolMemberViewState,
    onClick: () -> Unit = {},
) {
        // Modifiers apply in order, so placing clickable before padding makes the padded area part
        // of the touch target as well.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding, vertical = 10.dp)
                .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The image has no content description because the name text in the merged row already
        // labels the item. The highlight border is drawn only when the member is the current user.
        CircleImage(
            imageModel = member.avatarUrl,
            placeholderIcon = painterResource(id = R.drawable.ic_user_light),
            size = 64f,
            contentDescription = null,
            drawHighlightBorder = member.isCurrentUser
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Limited to one line and ellipsized, so a long name cannot push the summary row down
            // or wrap.
            Text(
                text = member.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                    style = LocalAppTypography.current.bodyLargeMedium,
            )
            Spacer(modifier = Modifier.height(4.dp))
            PoolSummaryRow(viewState = member.poolSummary)
        }
    }
}

@Composable
@Suppress("MagicNumber")
fun PoolListItemPreview(@PreviewParameter(LoremIpsum::class) displayName: String) {
    WidmPreview {
        // isCurrentUser is true here, so the preview shows the highlighted avatar. The null
        // avatarUrl shows the item without a loaded image.
        PoolDetailListItem(
            member = PoolMemberViewState(
                userId = "horse",
                name = displayName,
                poolSummary = PoolSummaryRowViewState.DEFAULT.copy(
                    showStarIcon = true,
                    firstText = "42".toRaw,
                    adminText = "Beheerder".toRaw,
                ),
                    isCurrentUser = true,
                avatarUrl = null,
                null,
            ),
        )
    }
}
