/*
 * Lays out the body of the styleguide start screen and defines small building blocks for
 * styleguide sections. The content composable passes the scaffold's insets padding and the
 * caller's scroll state into a horizontally centred column, whose body is
 * StyleguideStartScreenContentColumn. Header and StyleguideItemSpacer give section titles and gaps
 * a fixed spacing, with colors and typography taken from the app theme. A preview renders the
 * content inside the app's preview wrapper, using a fresh scroll state and a default view state.
 */
package nl.q42.widm.ui.styleguide.start

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.q42.widm.presentation.styleguide.start.StyleguideStartViewState
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * insetsPadding defaults to no padding, so a caller without a scaffold, such as the preview, can
 * leave it out.
 */
@Composable
internal fun StyleguideStartScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: StyleguideStartViewState,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            StyleguideStartScreenContentColumn()
        },
    )
}

/**
 * Puts 24dp above and 16dp below the title, and reads color and style from the current theme
 * locals, so the header follows whichever theme is provided.
 */
@Composable
internal fun Header(text: String) = Text(
    modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
    text = text,
    color = LocalAppColors.current.textPrimary,
    style = LocalAppTypography.current.titleLarge,
)

/**
 * The square size gives the same 16dp gap whether the spacer sits in a column or a row.
 */
@Composable
internal fun StyleguideItemSpacer() {
    Spacer(
        modifier = Modifier.size(16.dp),
    )
}

@Preview
@Composable
private fun StyleguideStartScreenContentPreview() {
    WidmPreview {
        StyleguideStartScreenContent(
            scrollState = rememberScrollState(),
            viewState = StyleguideStartViewState(),
        )
    }
}
