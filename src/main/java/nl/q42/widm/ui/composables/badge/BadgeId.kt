/*
 * Closed set of two badge identifiers, each a singleton data object.
 */
package nl.q42.widm.ui.composables.badge

sealed class BadgeId {
    data object King: BadgeId()

    data object Winner: BadgeId()
}
