/*
 * Declares a marker annotation with no members, kept at runtime for reflection.
 */
package nl.q42.widm.ui.theme

@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewBlackBackground
