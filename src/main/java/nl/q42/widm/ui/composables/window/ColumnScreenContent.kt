package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.q42.widm.ui.theme.Dimens

/**
 * The scrolling column of a screen's content. [insetsPadding] (from the scaffold) and then
 * [contentPadding] are applied inside the scroll, so the content scrolls under the app bar.
 */
@Composable
fun ColumnScreenContent(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    insetsPadding: PaddingValues = PaddingValues(),
    contentPadding: PaddingValues = PaddingValues(horizontal = Dimens.screenPadding, vertical = Dimens.screenPaddingTop),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(insetsPadding)
            .padding(contentPadding),
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}
