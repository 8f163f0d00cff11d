/*
 * Carries the user id chosen to become the pool's new admin.
 */
package nl.q42.widm.presentation.pools.transfer

data class ConfirmTransferAdminTag(val newAdminUserId: String)
