/*
 * Defines the closed set of page-view analytics events as data objects. Each leaf fixes its first
 * chapter, an optional second chapter and a page. It passes these values to AppEvent, with the
 * event base always EventBaseName.Page. Grouping subclasses such as Registratie or Poules set the
 * first chapter once for all their pages.
 */
package nl.q42.widm.analytics.model

/**
 * Analytics event for a viewed page, identified by its chapter(s) and page.
 */
sealed class PageEvent(
    chapter1: ChapterOne?,
    chapter2: ChapterTwo? = null,
    page: Page,
) : AppEvent(
    eventBase = EventBaseName.Page,
    chapter1 = chapter1,
    chapter2 = chapter2,
    page = page,
) {

    /**
     * All events here share the first chapter Registratie. MailRegistratie has no second chapter,
     * while the avatar, gender and age steps all carry AccountCompletion.
     */
    sealed class Registratie(chapter2: ChapterTwo?, page: Page) :
        PageEvent(ChapterOne.Registratie, chapter2, page) {
        data object MailRegistratie : Registratie(null, Page.MailRegistratie)
        data object AvatarKoppelen : Registratie(ChapterTwo.AccountCompletion, Page.AvatarKoppelen)
        data object GenderOpgeven : Registratie(ChapterTwo.AccountCompletion, Page.GenderOpgeven)
        data object LeeftijdOpgeven :
            Registratie(ChapterTwo.AccountCompletion, Page.LeeftijdOpgeven)
    }

    /**
     * The second chapter is always null here. Login events therefore differ only by page:
     * LoginEmail reports Page.Login, not a page named after itself.
     */
    sealed class Login(page: Page) : PageEvent(ChapterOne.Login, null, page) {
        data object LoginEmail : Login(page = Page.Login)
        data object WachtwoordVergeten : Login(Page.WachtwoordVergeten)
    }


    /**
     * Each standalone event below has no second chapter and pairs a first chapter with a single
     * page.
     */
    data object AppStart : PageEvent(ChapterOne.AppStart, null, Page.AppStart)
    data object Profiel : PageEvent(ChapterOne.Profiel, null, Page.ProfielWeergeven)
    data object Tijdlijn : PageEvent(ChapterOne.Tijdlijn, null, Page.Tijdlijn)
    data object Dashboard : PageEvent(ChapterOne.Dashboard, null, Page.Dashboard)
    data object Testvraag : PageEvent(ChapterOne.Testvraag, null, Page.Testvraag)
    data object EvenGeduld : PageEvent(ChapterOne.EvenGeduld, null, Page.EvenGeduld)
    data object EindeSeizoen : PageEvent(ChapterOne.EindeSeizoen, null, Page.EindeSeizoen)

    /**
     * MijnPoules and NieuwePoule leave the second chapter empty. The other three events are
     * grouped under ChapterTwo.PouleDetails.
     */
    sealed class Poules(chapter2: ChapterTwo?, page: Page) :
        PageEvent(ChapterOne.Poules, chapter2, page) {
        data object MijnPoules : Poules(null, Page.MijnPoules)
        data object PouleDetails : Poules(ChapterTwo.PouleDetails, Page.PouleDetails)
        data object NieuwePoule : Poules(null, Page.NieuwePoule)
        data object SpelersUitnodigen :
            Poules(ChapterTwo.PouleDetails, Page.SpelersUitnodigen)

        data object TijdlijnPouleLid :
            Poules(ChapterTwo.PouleDetails, Page.TijdlijnPouleLid)
    }

    sealed class Uitleg(page: Page) :
        PageEvent(ChapterOne.Uitleg, null, page) {
        data object Privacy : Uitleg(Page.Privacy)
        data object OverDeApp : Uitleg(Page.OverDeApp)
        data object Speluitleg : Uitleg(Page.Speluitleg)
    }

    /**
     * SpelUitleg reports Page.Speluitleg, the same page as Uitleg.Speluitleg. The two events
     * differ only in their first chapter.
     */
    sealed class Verdenkspel(page: Page) :
        PageEvent(ChapterOne.Verdenkspel, null, page) {
        data object VerdenkspelPage : Verdenkspel(Page.Verdenkspel)
        data object SpelUitleg : Verdenkspel(Page.Speluitleg)
    }

}
