/*
 * Defines the sealed third-level chapter values, holding only SpelersUitnodigen
 * ("spelers-uitnodigen").
 */
package nl.q42.widm.analytics.model

sealed class ChapterThree(val eventName: String) {
    data object SpelersUitnodigen : ChapterThree("spelers-uitnodigen")
}
