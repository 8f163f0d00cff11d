/*
 * Holds onboarding screen state and derives the current page and its flags from it.
 */
package nl.q42.widm.presentation.onboarding

data class OnboardingViewState(
    val showWelcomePage: Boolean,
    val selectedPageIndex: Int = 0,
    val userDisplayName: String? = null,
    val pages: List<OnboardingPageViewState> = emptyList(),
    val showNotificationDialog: Boolean = false,
) {
    /**
     * Null for empty pages; otherwise selectedPageIndex must index into pages, or construction
     * throws.
     */
    val selectedPage = if (pages.isNotEmpty()) pages[selectedPageIndex] else null
    val hasMultiplePages = pages.size > 1
    val selectedPageFlagged = selectedPage?.showCloseIcon ?: false
}
