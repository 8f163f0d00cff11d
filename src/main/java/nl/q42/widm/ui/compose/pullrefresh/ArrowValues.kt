/*
 * Declares an empty private class with no members or behavior.
 */
package nl.q42.widm.ui.compose.pullrefresh

private class ArrowValues
