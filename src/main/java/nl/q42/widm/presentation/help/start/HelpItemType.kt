package nl.q42.widm.presentation.help.start

/**
 * The entries of the help menu; each opens the explanation page of the same name.
 */
enum class HelpItemType {
    GAME,
    ABOUT,
    PRIVACY,
}
