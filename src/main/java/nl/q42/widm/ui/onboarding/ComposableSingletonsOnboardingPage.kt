/*
 * Keeps one composable lambda as a singleton field. It shows OnboardingPage with the game title
 * and description looked up from string resources, so the text follows the app's locale.
 */
package nl.q42.widm.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R

object ComposableSingletonsOnboardingPageKt {
    // Onboarding page explaining the game
    @JvmField
    val gamePage = composableLambdaInstance(
        306068691, false, @Composable {
            OnboardingPage(
                title = stringResource(R.string.onboarding_game_title),
                description = stringResource(R.string.onboarding_game_description)
            )
        }
    )
}
