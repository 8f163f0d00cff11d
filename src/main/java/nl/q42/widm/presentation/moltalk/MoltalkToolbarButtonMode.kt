package nl.q42.widm.presentation.moltalk

/**
 * What the toolbar's left button does: open the menu drawer, or go back to the chat's start page.
 */
enum class MoltalkToolbarButtonMode {
    MENU,
    BACK,
}
