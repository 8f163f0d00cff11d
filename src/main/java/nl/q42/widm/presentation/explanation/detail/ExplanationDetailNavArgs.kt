/*
 * Carries the explanation identifier that the detail screen receives as a navigation argument.
 */
package nl.q42.widm.presentation.explanation.detail

data class ExplanationDetailNavArgs(
    val explanationId: String
)
