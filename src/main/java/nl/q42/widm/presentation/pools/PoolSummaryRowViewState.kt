/*
 * Describes one pool summary row: an optional star icon, two optional texts and their content
 * descriptions.
 */
package nl.q42.widm.presentation.pools

import nl.q42.widm.ui.resources.ViewStateString

data class PoolSummaryRowViewState(
    val showStarIcon: Boolean,
    val firstText: ViewStateString?,
    val adminText: ViewStateString?,
    val firstContentDescription: ViewStateString?,
    val adminContentDescription: ViewStateString?,
) {
    /**
     * Accepts only Raw strings, each nullable, and always sets showStarIcon to false; the primary
     * constructor has no defaults, so calls that pass only these four values resolve here.
     */
    constructor(
        firstText: ViewStateString.Raw? = null,
        adminText: ViewStateString.Raw? = null,
        firstContentDescription: ViewStateString.Raw?,
        adminContentDescription: ViewStateString.Raw?,
    ) : this(
        showStarIcon = false,
        firstText = firstText,
        adminText = adminText,
        firstContentDescription = firstContentDescription,
        adminContentDescription = adminContentDescription,
    )

    companion object {
        // Empty row with no star, no texts and no descriptions.
        val DEFAULT = PoolSummaryRowViewState(
            firstText = null,
            adminText = null,
            firstContentDescription = null,
            adminContentDescription = null,
        )
    }
}
