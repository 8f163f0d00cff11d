/*
 * Sealed base of the profile destination specs; each implementing object supplies its own route.
 */
package nl.q42.widm.ui.profile.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Common properties for all the [DestinationSpec] implementations.
 */
sealed interface Destination<T> : DestinationSpec<T> {

    override val route: String

    /**
     * Default style unless an implementer overrides it.
     */
    override val style: DestinationStyle
        get() = DestinationStyle.Default
}
