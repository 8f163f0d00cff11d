/*
 * Lists the click actions as sealed singleton objects, each holding the fixed string exposed as
 * its eventName.
 */
package nl.q42.widm.analytics.model

sealed class Click(val eventName: String) {
    data object AccountVerwijderen : Click("account-verwijderen")
    data object DeelLink : Click("deel-link")
    /**
     * The string is "mail", not "email", so the object name and its eventName differ.
     */
    data object Email : Click("mail")
    data object GelijkVerdelen : Click("gelijk-verdelen")
    data object GenereerNieuweLink : Click("genereer-nieuwe-link")
    data object Google : Click("google")
    data object Insturen : Click("insturen")
    data object Inzetten : Click("inzetten")
    data object Uitloggen : Click("uitloggen")

}
