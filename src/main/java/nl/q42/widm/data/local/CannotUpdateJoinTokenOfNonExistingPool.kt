/*
 * Supplies a fixed error message through a string-returning function object.
 */
package nl.q42.widm.data.local

private data object CannotUpdateJoinTokenOfNonExistingPool : () -> String {
    override fun invoke(): String = "Cannot update join token of non-existing pool"
}
