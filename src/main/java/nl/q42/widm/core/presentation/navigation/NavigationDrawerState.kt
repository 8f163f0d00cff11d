package nl.q42.widm.core.presentation.navigation

/** The state the navigation drawer is asked to take. */
enum class NavigationDrawerState {
    Opened,
    Closed,
}
