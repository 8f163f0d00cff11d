/*
 * Lists the top-level chapter values as sealed singleton objects, each holding the fixed
 * lowercase, hyphenated string exposed as eventName.
 */
package nl.q42.widm.analytics.model

/**
 * Being sealed, new chapters can only be added in this package and module, so when-expressions
 * over ChapterOne can stay exhaustive.
 */
sealed class ChapterOne(val eventName: String) {
    data object AppStart : ChapterOne("app-start")
    data object Dashboard : ChapterOne("dashboard")
    data object EindeSeizoen : ChapterOne("einde-seizoen")
    data object EvenGeduld : ChapterOne("even-geduld")
    data object Login : ChapterOne("login")
    data object Poules : ChapterOne("poules")
    data object Profiel : ChapterOne("profiel")
    data object Registratie : ChapterOne("registratie")
    data object Testvraag : ChapterOne("testvraag")
    data object Tijdlijn : ChapterOne("tijdlijn")
    data object Uitleg : ChapterOne("uitleg")
    data object Verdenkspel : ChapterOne("verdenkspel")
}
