/*
 * Plays a Lottie animation from a raw resource and holds it until mayStartAnimation is true. The
 * composition loads first, progress advances from it while the flag holds, and the drawing reads
 * that progress.
 */
package nl.q42.widm.ui.onboarding

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun OnboardingLottieAnimation(
    @RawRes resId: Int,
    mayStartAnimation: Boolean,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))

    // The flag is passed as the playing argument, so progress stays put while it is false and
    // starts moving once it turns true.
    val progress by animateLottieCompositionAsState(
        composition,
        mayStartAnimation,
    )

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = contentScale,
    )
}
