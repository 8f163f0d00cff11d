/*
 * Supplies a fixed error message through a string-returning function object.
 */
package nl.q42.widm.data.local

private data object CannotUpdateJoinTokenOfSummaryPool : () -> String {
    override fun invoke(): String = "Cannot update join token of summary pool"
}
