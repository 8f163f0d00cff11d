package nl.q42.widm.navigation.transitions

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph

// The destination itself is part of its hierarchy, so a graph may return itself.
fun findNavGraph(destination: NavDestination): NavGraph = destination
    .hierarchy
    .first { it is NavGraph } as NavGraph
