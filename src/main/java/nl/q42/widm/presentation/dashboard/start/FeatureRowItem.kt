/*
 * Lists the tiles the dashboard feature row can show, each with a fixed label string.
 */
package nl.q42.widm.presentation.dashboard.start

/**
 * Sealed, so a when over it must cover all five tiles.
 */
sealed class FeatureRowItem(val label: String) {
    data object Quiz : FeatureRowItem("Quiz")
    data object MolTalk : FeatureRowItem("MolTalk")
    data object GameExplanation : FeatureRowItem("GameExplanation")
    data object Pools : FeatureRowItem("Pools")
    data object Timeline : FeatureRowItem("Timeline")
}
