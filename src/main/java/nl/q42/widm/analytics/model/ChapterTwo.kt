/*
 * Defines the two sealed second-level chapter values and their event-name strings.
 */
package nl.q42.widm.analytics.model

sealed class ChapterTwo(val eventName: String) {
    data object PouleDetails: ChapterTwo("poule-details")
    data object AccountCompletion: ChapterTwo("account-completion")
}
