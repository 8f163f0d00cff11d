/*
 * Holds the help screen's state. The initial state lists the game, about and privacy items in that
 * order, with no dialog and no loading.
 */
package nl.q42.widm.presentation.help.start

import nl.q42.widm.core.presentation.DialogData

data class HelpStartViewState(
    val dialog: DialogData? = null,
    val isLoading: Boolean = false,
    val helpItems: List<HelpItemType>
) {
    companion object {
        val INITIAL_STATE = HelpStartViewState(
            helpItems = listOf(
                HelpItemType.GAME,
                HelpItemType.ABOUT,
                HelpItemType.PRIVACY
            ),
        )

        /**
         * Preview reuses the same initial state instance.
         */
        val preview = INITIAL_STATE
    }
}
