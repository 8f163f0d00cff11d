/*
 * Declares a marker annotation without members, retained at runtime for reflective lookup.
 */
package nl.q42.widm.ui.theme

@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewLightDark
