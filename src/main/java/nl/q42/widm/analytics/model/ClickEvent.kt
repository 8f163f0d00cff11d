/*
 * Builds ready-made click events: each nested sealed class fixes a screen's chapter values, and
 * each data object fixes its Click, all passed to AppEvent under EventBaseName.Click with chapter4
 * set to null.
 */
package nl.q42.widm.analytics.model

/**
 * Chapter two may only be PouleDetails or null.
 */
abstract class ClickEvent(
    chapterOne: ChapterOne,
    chapterTwo: ChapterTwo.PouleDetails?,
    chapterThree: ChapterThree?,
    click: Click
) :
    AppEvent(
        EventBaseName.Click,
        chapterOne,
        chapterTwo,
        chapterThree,
        chapter4 = null,
        click
    ) {

    sealed class Login(click: Click) : ClickEvent(ChapterOne.Login, null, null, click) {
        data object Email : Login(Click.Email)
        data object Google : Login(Click.Google)
    }

    /**
     * Only DeelLink adds SpelersUitnodigen as chapter three; GenereerNieuweLink leaves it null.
     */
    sealed class Poules(click: Click, chapterThree: ChapterThree?) : ClickEvent(ChapterOne.Poules, ChapterTwo.PouleDetails, chapterThree, click) {
        data object DeelLink : Poules(Click.DeelLink, ChapterThree.SpelersUitnodigen)
        data object GenereerNieuweLink : Poules(Click.GenereerNieuweLink, null)
    }

    sealed class Profiel(click: Click) : ClickEvent(ChapterOne.Profiel, null, null, click) {
        data object AccountVerwijderen : Profiel(Click.AccountVerwijderen)
        data object Uitloggen : Profiel(Click.Uitloggen)
    }

    /**
     * The click is fixed to Insturen in the superclass call, so subclasses pass nothing.
     */
    sealed class Testvraag : ClickEvent(
        ChapterOne.Testvraag,
        null,
        null,
        Click.Insturen
    ) {
        data object Insturen : Testvraag()
    }

    sealed class VerdenkSpel(click: Click) : ClickEvent(ChapterOne.Verdenkspel, null, null, click ) {
        data object GelijkVerdelen : VerdenkSpel(Click.GelijkVerdelen)
        data object Inzetten : VerdenkSpel(Click.Inzetten)
    }
}
