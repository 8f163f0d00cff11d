/*
 * Shows a Lottie animation from a raw resource as a badge image. The composition is loaded and
 * remembered per resource id. Its progress is animated only while mayStartAnimation is true.
 * LottieAnimation draws that progress with 9 dp of padding applied inside the caller's modifier.
 */
package nl.q42.widm.ui.composables.badge

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun BadgeLottieAnimation(
    @RawRes rawResId: Int,
    modifier: Modifier = Modifier,
    mayStartAnimation: Boolean = true,
    contentScale: ContentScale = ContentScale.Fit
) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(rawResId)
    )

    val animationState by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = mayStartAnimation
    )

    // Progress is passed as a lambda, so each frame's value is read at draw time rather than by
    // recomposing this function.
    LottieAnimation(
        composition = composition,
        progress = { animationState },
        modifier = modifier.padding(9.dp),
        contentScale = contentScale,
    )
}
