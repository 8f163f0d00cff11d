/*
 * Holds one onboarding page's texts, button label, optional raw animation and its notification and
 * close-icon flags.
 */
package nl.q42.widm.presentation.onboarding

import androidx.annotation.RawRes
import nl.q42.widm.ui.resources.ViewStateString

data class OnboardingPageViewState(
    val title: ViewStateString,
    val description: ViewStateString,
    val buttonTitle: ViewStateString,
    @RawRes val animationResId: Int?,
    val isNotificationPage: Boolean = false,
    val showCloseIcon: Boolean = false,
)
