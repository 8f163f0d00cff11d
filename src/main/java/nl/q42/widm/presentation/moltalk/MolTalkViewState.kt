/*
 * Holds the talk screen's state. By default there is no start URL, the toolbar shows the menu,
 * there is no dialog and there is no load error.
 */
package nl.q42.widm.presentation.moltalk

import nl.q42.widm.core.presentation.DialogData

data class MolTalkViewState(
    val startUrl: String? = null,
    val toolbarMode: MoltalkToolbarButtonMode = MoltalkToolbarButtonMode.MENU,
    val dialog: DialogData? = null,
    val isLoading: Boolean = false,
    val showLoadPageError: Boolean = false,
)
