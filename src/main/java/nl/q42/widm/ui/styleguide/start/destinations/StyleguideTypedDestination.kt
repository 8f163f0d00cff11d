/*
 * Ties styleguide destinations to the library's destination spec, typed by their argument class T.
 */
package nl.q42.widm.ui.styleguide.start.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface StyleguideTypedDestination<T : Any> : DestinationSpec<T>
