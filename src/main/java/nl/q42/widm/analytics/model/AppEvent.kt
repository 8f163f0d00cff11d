package nl.q42.widm.analytics.model

/**
 * An analytics event: a page view or a click, with the chapters that place it in the app.
 */
abstract class AppEvent internal constructor(
    eventBase: EventBaseName,
    chapter1: ChapterOne?,
    chapter2: ChapterTwo? = null,
    chapter3: ChapterThree? = null,
    @Suppress("UNUSED_PARAMETER") chapter4: String? = null,
    click: Click? = null,
    page: Page? = null,
) {
    internal val name: EventBaseName = eventBase
    val chapterOne: ChapterOne? = chapter1
    val chapterTwo: ChapterTwo? = chapter2
    val chapterThree: ChapterThree? = chapter3
    val click: Click? = click
    internal val page: Page? = page
}
