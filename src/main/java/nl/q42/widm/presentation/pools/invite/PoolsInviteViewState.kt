/*
 * Holds everything the invite screen draws, with defaults for a fresh screen, plus the confirm
 * dialog shown before a join token reset.
 */
package nl.q42.widm.presentation.pools.invite

import nl.avro.demol.R
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.ui.resources.ViewStateString

data class PoolsInviteViewState(
    val isLoading: Boolean = false,
    val dialog: DialogData? = null,
    val inviteUrl: String? = null,
    val poolName: String? = null,
    val isInviteExplainerVisible: Boolean = false
) {
    /**
     * Computed at construction, so it mirrors isInviteExplainerVisible in every copy.
     */
    val isInviteExplainerHidden = !isInviteExplainerVisible
    companion object {
        /**
         * Its tag is the key the view model's confirm handler checks.
         */
        val resetJoinTokenDialog = DialogData(
            description = ViewStateString.Res(R.string.poolInvite_regenerateLink_message),
            confirmButton = ViewStateString.Res(R.string.poolInvite_regenerateLink_button),
            dismissButton = ViewStateString.Res(R.string.dialog_defaultCancel),
            tag = "ResetJoinTokenDialog",
        )
    }
}
