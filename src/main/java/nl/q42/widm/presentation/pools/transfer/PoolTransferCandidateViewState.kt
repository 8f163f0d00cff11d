/*
 * One selectable pool member row on the admin transfer screen.
 */
package nl.q42.widm.presentation.pools.transfer

data class PoolTransferCandidateViewState(
    val userId: String,
    val name: String,
    val isCurrentAdmin: Boolean,
    val avatarUrl: String?,
)
