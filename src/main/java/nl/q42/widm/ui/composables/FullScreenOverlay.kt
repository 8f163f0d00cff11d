/*
 * Draws a full-screen tinted overlay whose opacity is animated. It fades in when it first appears
 * and can fade out before it reports a dismissal. The content lambda receives the same dismiss
 * callback that the system back button triggers. Both paths therefore run one coroutine sequence:
 * fade alpha to 0 when autoDismissOnButtonClick is set, then call onDismissClicked with the tag.
 */
package nl.q42.widm.ui.composables

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.launch
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun FullScreenOverlay(
    onDismissClicked: (Any) -> Unit,
    autoDismissOnButtonClick: Boolean = true,
    isVerticallyBiased: Boolean = false,
    fadeIn: Boolean = true,
    tag: Any,
    content: @Composable ((onDismiss: () -> Unit) -> Unit),
) {
    val coroutineScope = rememberCoroutineScope()
    // Starting at 1 when fadeIn is false makes the later animateTo(1f) a no-op, so the overlay
    // shows at once.
    val alphaAnimatable = remember { Animatable(if (fadeIn) 0f else 1f) }
    val animationSpec = tween<Float>(durationMillis = 500)

    val dismiss: () -> Unit = {
        coroutineScope.launch {
            if (autoDismissOnButtonClick) {
                alphaAnimatable.animateTo(0f, animationSpec)
            }
            // Runs only after the fade finishes, because animateTo suspends; the tag lets the
            // caller tell overlays apart.
            onDismissClicked(tag)
        }
    }

    BackHandler(onBack = { dismiss() })

    // Keyed on Unit, so the fade-in runs once when this enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        alphaAnimatable.animateTo(1f, animationSpec)
    }

    Surface(
        color = Color.Transparent
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = alphaAnimatable.value }
                .background(LocalAppColors.current.overlayColor),
            contentAlignment = if (isVerticallyBiased) BiasAlignment(0f, -0.5f) else Alignment.Center,
        ) {
            content(dismiss)
        }
    }
}

@Preview
@Composable
fun FullScreenOverlayPreview() {
    WidmPreview {
        FullScreenOverlay(
            onDismissClicked = {},
            tag = Unit,
        ) {
            FullScreenError(message = "Er ging iets mis")
        }
    }
}
