/*
 * Shows an image from a URL over the whole screen and fades it in and out as isVisible changes. A
 * tap anywhere or a system back press calls onDismissClicked. The caller owns the visibility
 * state, so this composable only reports the dismissal and never hides itself.
 */
package nl.q42.widm.ui.composables

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import nl.avro.demol.R
import nl.q42.widm.ui.theme.LocalAppColors

@Composable
fun FullScreenImageViewer(
    avatarUrl: String,
    isVisible: Boolean,
    contentDescription: String,
    onDismissClicked: () -> Unit,
) {
    // Intercepts back only while the viewer is shown, so back navigation works normally when it is
    // hidden.
    BackHandler(
        enabled = isVisible,
        onBack = { onDismissClicked() }
    )

    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The opaque background covers the screen beneath. The box also carries the description
        // and the close click label for the whole viewer.
        Box(
            modifier = Modifier
                .background(LocalAppColors.current.background)
                .fillMaxSize()
                .semantics(mergeDescendants = false) {
                    this.contentDescription = contentDescription
                }
                .clickable(
                    onClick = onDismissClicked,
                    onClickLabel = stringResource(R.string.action_close)
                )
        ) {
            // Description is null because the box already describes the image. Fit scales the
            // image so all of it stays visible.
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
