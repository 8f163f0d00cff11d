/*
 * Keeps two composable lambdas as singleton fields so each is built once and shared. One draws a
 * close icon from a drawable with a localized label. The other renders OnboardingContent with a
 * fixed two-page state.
 */
package nl.q42.widm.ui.onboarding

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.presentation.onboarding.OnboardingPageViewState
import nl.q42.widm.presentation.onboarding.OnboardingViewState
import nl.q42.widm.ui.resources.ViewStateString

object ComposableSingletonsOnboardingContentKt {
    // Close icon
    @JvmField
    val closeIcon = composableLambdaInstance(
        -1415122092, false, @Composable {
            // The content description comes from a string resource, so the accessibility label
            // follows the app's locale even though the icon has no visible text.
            Icon(
                painter = painterResource(R.drawable.ic_xmark),
                contentDescription = stringResource(R.string.action_close)
            )
        }
    )

    // Onboarding content with two sample pages and no-op callbacks
    @JvmField
    val onboardingContentPreview = composableLambdaInstance(
        1957873975, false, @Composable {
            // Both pages use raw, untranslated strings. The third string differs per page,
            // Volgende on the first and Done on the second, and each page points at its own raw
            // resource.
            val pages = listOf(
                OnboardingPageViewState(
                    ViewStateString.Raw("title 1"),
                    ViewStateString.Raw("description 1"),
                    ViewStateString.Raw("Volgende"),
                    R.raw.onboarding_verdenkspel
                ),
                OnboardingPageViewState(
                    ViewStateString.Raw("title 2"),
                    ViewStateString.Raw("description 2"),
                    ViewStateString.Raw("Done"),
                    R.raw.onboarding_notifications
                )
            )
            // The three empty lambdas mean every callback does nothing, so the content can be
            // shown without any handler behind it.
            OnboardingContent(
                OnboardingViewState(false, pages = pages),
                {},
                {},
                {}
            )
        }
    )
}
