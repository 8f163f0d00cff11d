/*
 * Closed set of analytics page identifiers: each stateless singleton holds one fixed pageName
 * string, which callers read after picking the object.
 */
package nl.q42.widm.analytics.model

/**
 * As a sealed class, every subtype sits in this file, so a when expression over Page needs no else
 * branch.
 */
internal sealed class Page(val pageName: String) {

    /**
     * A data object's toString yields its name, Login here, not pageName.
     */
    data object Login : Page(pageName = "login")

    data object WachtwoordVergeten : Page(pageName = "wachtwoord-vergeten")

    data object MailRegistratie : Page(pageName = "mail-registratie")

    data object AvatarKoppelen : Page(pageName = "avatar-koppelen")

    data object NieuwePoule : Page(pageName = "nieuwe-poule")

    data object SpelersUitnodigen : Page(pageName = "spelers-uitnodigen")

    data object PouleDetails : Page(pageName = "poule-details")

    data object Dashboard : Page(pageName = "dashboard")

    data object Testvraag : Page(pageName = "testvraag")

    data object Speluitleg : Page(pageName = "speluitleg")

    data object Verdenkspel : Page(pageName = "verdenkspel")

    data object EvenGeduld : Page(pageName = "even-geduld")

    data object Tijdlijn : Page(pageName = "tijdlijn")

    data object TijdlijnPouleLid : Page(pageName = "tijdlijn-poule-lid")

    data object MijnPoules : Page(pageName = "mijn-poules")

    data object OverDeApp : Page(pageName = "over-de-app")

    data object Privacy : Page(pageName = "privacy")

    data object GenderOpgeven : Page(pageName = "gender-opgeven")

    data object LeeftijdOpgeven : Page(pageName = "leeftijd-opgeven")

    data object ProfielWeergeven : Page(pageName = "profiel-weergeven")

    data object EindeSeizoen : Page(pageName = "einde-seizoen")

    /**
     * Every pageName here is lowercase with hyphens between words; new entries should keep that
     * form so names stay uniform.
     */
    data object AppStart : Page(pageName = "app-start")
}
