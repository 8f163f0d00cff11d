/*
 * Draws one row of the pool-transfer list: a round avatar, the member's name, and a tinted check
 * icon at the far end, shown only when the member is the current admin. The caller's modifier is
 * applied first, so whatever click handling and horizontal padding it carries wrap the whole row,
 * including the vertical padding.
 */
package nl.q42.widm.ui.pools.transfer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.presentation.pools.transfer.PoolTransferCandidateViewState
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.PreviewAppTheme
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PoolTransferListItem(
    member: PoolTransferCandidateViewState,
    modifier: Modifier = Modifier
) {
    // The minimum height of 64 minus 12 of padding at the top and at the bottom leaves at least 40
    // for content, which matches the avatar size.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .padding(vertical = 12.dp)
            .semantics(mergeDescendants = true) {}, // Make accessible as whole row
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar gets no content description because the merged row already announces the
        // member's name from the text beside it.
        CircleImage(
            imageModel = member.avatarUrl,
            placeholderIcon = painterResource(R.drawable.ic_user_light),
            size = 40f,
            contentDescription = null,
            drawHighlightBorder = false
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = member.name,
            style = LocalAppTypography.current.bodyLarge
        )
        // This weighted spacer takes up all the leftover width, so the check icon sits at the
        // row's end instead of right after the name.
        Spacer(modifier = Modifier.weight(1f))
        // Non-admin rows have no icon, so a screen reader only reads their name; the admin row
        // also reads the check icon's description.
        if (member.isCurrentAdmin) {
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = stringResource(R.string.pool_transfer_currentAdmin_accessibility),
                tint = LocalAppColors.current.iconTint
            )
        }
    }
}

/**
 * The preview uses an admin member with a null avatar URL, so it shows the check icon.
 */
@WidmPreview
@Composable
private fun PoolListItemPreview() {
    PreviewAppTheme {
        PoolTransferListItem(member = PoolTransferCandidateViewState(
            userId = "userId",
            name = "Member 1",
            isCurrentAdmin = true,
            avatarUrl = null
        ))
    }
}
