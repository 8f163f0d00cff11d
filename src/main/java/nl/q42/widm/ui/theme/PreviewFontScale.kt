/*
 * Declares a memberless marker annotation whose runtime retention keeps it visible to reflection.
 */
package nl.q42.widm.ui.theme

@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewFontScale
