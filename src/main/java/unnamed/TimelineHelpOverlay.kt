/*
 * Shows a full-screen help overlay for the timeline: a close-icon top bar above a scrollable
 * column with a title, a paragraph, a heading and a second paragraph, all from string resources.
 * TimelineHelpOverlay wraps the content in FullScreenOverlay, which passes the content a dismiss
 * requester. The close icon calls that requester, while the overlay's own dismiss click is
 * forwarded to the caller's onDismissed.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import nl.avro.demol.R
import nl.q42.widm.ui.composables.FullScreenOverlay
import nl.q42.widm.ui.composables.window.TopAppBar
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * onDismissed takes a Unit argument rather than none, so the wrapper calls it as
 * onDismissed(Unit); the same Unit value is given as the overlay tag.
 */
@Composable
fun TimelineHelpOverlay(onDismissed: (Unit) -> Unit) {
    FullScreenOverlay(
        onDismissClicked = { onDismissed(Unit) },
        tag = Unit,
        content = { dismissRequester: () -> Unit ->
            TimelineHelpOverlayContent(
                dismissRequester = dismissRequester
            )
        }
    )
}

@Composable
internal fun TimelineHelpOverlayContent(dismissRequester: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Created before both the bar and the body, so one remembered state is reachable by the
        // TopAppBar and by the scrolling Column.
        val scrollState = rememberScrollState()
        // The bar shows no title text, so its close label carries the overlay title for screen
        // readers. It shares the scroll state the body scrolls with.
        TopAppBar(
            title = "",
            navIconDescription = stringResource(id = R.string.timeline_helpOverlay_title_accessibility),
            onNavIconClicked = dismissRequester,
            navIconPainter = painterResource(id = R.drawable.ic_xmark),
            contentScrollState = scrollState
        )

        // Padding comes before verticalScroll, so the inset stays fixed around the scroll area and
        // only the texts inside it scroll.
        Column(
            modifier = Modifier
                .padding(all = Dimens.contentPadding)
                .verticalScroll(
                    state = scrollState
                ).fillMaxWidth()
        ) {
            Text(text = stringResource(id = R.string.timeline_helpOverlay_title), style = LocalAppTypography.current.titleLarge)

            Spacer(modifier = Modifier.height(Dimens.titleSpacing))

            Text(
                text = stringResource(id = R.string.timeline_helpOverlay_paragraph1),
                style = LocalAppTypography.current.bodyMediumAlt
            )

            // The larger section spacing separates the intro from the headed section, while
            // headingSpacing keeps the heading close to its paragraph.
            Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

            Text(text = stringResource(id = R.string.timeline_helpOverlay_heading1), style = LocalAppTypography.current.bodyLargeSemibold)
            Spacer(modifier = Modifier.height(Dimens.headingSpacing))
            Text(
                text = stringResource(id = R.string.timeline_helpOverlay_paragraph2),
                style = LocalAppTypography.current.bodyMediumAlt
            )
        }
    }
}

/**
 * The empty callback means dismissing in the preview does nothing.
 */
@Preview
@Composable
private fun TimelineHelpOverlayPreview() = WidmPreview {
    TimelineHelpOverlay(
        onDismissed = { }
    )
}
