/*
 * Shows StyleguideStartScreenContent in the Compose preview with a fresh scroll state and a
 * default StyleguideStartViewState, so no screen-level setup is needed.
 */
package nl.q42.widm.ui.styleguide.start

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.presentation.styleguide.start.StyleguideStartViewState

@Preview
@Composable
fun StyleguideStartScreenContentPreview() {
    StyleguideStartScreenContent(
        scrollState = rememberScrollState(),
        state = StyleguideStartViewState()
    )
}
