/*
 * Tag for the bio load-error dialog; dismissing that dialog navigates up.
 */
package nl.q42.widm.presentation.dashboard.candidatebio

object DialogLoadErrorTag
