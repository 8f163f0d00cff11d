/*
 * Parent of help destinations; makes each base route equal its full route.
 */
package nl.q42.widm.ui.help.start.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

sealed interface HelpTypedDestination<T> : DestinationSpec<T> {
    override val baseRoute: String get() = route
}
