/*
 * Renders one tappable list row for a pool: a circular avatar, the pool's name above a pluralised
 * player count, and a medal icon when the pool's final result marks the viewer as a winner. The
 * whole row forwards taps to the caller's onClick. The two previews render the same sample pool
 * with and without the medal.
 */
package nl.q42.widm.ui.pools.start

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.PreviewAppTheme

@Composable
fun PoolListItem(pool: nl.q42.widm.domain.model.Pool, onClick: () -> Unit) {
    // Clickable is applied before padding, so the tap target and ripple cover the padded area as
    // well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp, horizontal = Dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar uses the same accessibility description for every pool, whatever its name.
        CircleImage(
            imageModel = pool.avatarUrl,
            placeholderIcon = painterResource(R.drawable.ic_usergroup_light),
            size = 64f,
            contentDescription = stringResource(R.string.pools_poolAvatar_nonEmpty_accessibility),
            drawHighlightBorder = false,
        )

        Spacer(Modifier.width(16.dp))

        // Weight 1f gives the text column all width left after the avatar and spacer, which pushes
        // the medal to the row's right edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = pool.displayName,
                style = LocalAppTypography.current.bodyLargeMedium,
            )

            Spacer(Modifier.height(4.dp))

            // memberCount is passed twice: first to pick the plural form, then as the number
            // formatted into that text, so a count of 5 picks the plural form and shows 5.
            Text(
                text = pluralStringResource(R.plurals.pools_players, pool.memberCount, pool.memberCount),
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.labelLarge,
            )
        }

        // Comparing with true shows the medal only for an explicit true value; false hides it.
        if (pool.finalIsWinner == true) {
            Icon(
                painter = painterResource(R.drawable.ic_medal),
                contentDescription = stringResource(R.string.pools_isWinner_icon_accessibility),
            )
        }
    }
}

@Preview
@Composable
private fun PoolListItemPreview() {
    PreviewAppTheme {
        PoolListItem(
            pool = Pool(
                poolId = "1",
                displayName = "Pool name",
                avatarUrl = null,
                members = emptyList(),
                memberCount = 5,
                joinToken = null,
                finalWinnerUserIds = null,
                finalIsWinner = false,
            ),
            onClick = {},
        )
    }
}

/**
 * Identical to the first preview except finalIsWinner is true, so this one shows the medal.
 */
@Preview
@Composable
private fun PoolListItemWinnerPreview() {
    PreviewAppTheme {
        PoolListItem(
            pool = Pool(
                poolId = "1",
                displayName = "Pool name",
                avatarUrl = null,
                members = emptyList(),
                memberCount = 5,
                joinToken = null,
                finalWinnerUserIds = null,
                finalIsWinner = true,
            ),
            onClick = {},
        )
    }
}
