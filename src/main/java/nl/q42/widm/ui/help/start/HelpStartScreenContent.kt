/*
 * Renders the help start screen as a centered column of menu entries, one for each HelpItemType in
 * the view state's helpItems list. Each entry's label and icon are resources chosen by item type.
 * A click passes that type back through onItemClicked. The caller supplies the scroll state and
 * insets padding, so the scroll position lives outside this function.
 */
package nl.q42.widm.ui.help.start

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.presentation.help.start.HelpItemType
import nl.q42.widm.presentation.help.start.HelpStartViewState
import nl.q42.widm.ui.composables.MenuItem
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.PreviewAppTheme

@Composable
fun HelpStartScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: HelpStartViewState,
    onItemClicked: (HelpItemType) -> Unit,
) {
    // Dimens.screenTopPadding is applied as content padding, on top of whatever insets padding the
    // caller passes.
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        contentPadding = PaddingValues(top = Dimens.screenTopPadding),
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        with(viewState) {
            // Entries follow the list order, so an empty list shows no entries and a repeated type
            // shows twice.
            helpItems.forEach {
                MenuItem(
                    stringResource(
                        when (it) {
                            HelpItemType.PRIVACY -> R.string.help_privacy
                            HelpItemType.GAME -> R.string.help_game
                            HelpItemType.ABOUT -> R.string.about_helpPage_title
                        }
                    ),
                    painterResource(
                        when (it) {
                            HelpItemType.PRIVACY -> R.drawable.ic_file_shield
                            HelpItemType.GAME -> R.drawable.ic_fingerprint
                            HelpItemType.ABOUT -> R.drawable.ic_mobile
                        }
                    ),
                    onClick = { onItemClicked(it) },
                )
            }
        }
    }
}

@Composable
private fun HelpStartScreenContentPreview() {
    PreviewAppTheme {
        HelpStartScreenContent(
            scrollState = rememberScrollState(),
            viewState = HelpStartViewState.preview,
            onItemClicked = {},
        )
    }
}
