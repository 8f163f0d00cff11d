/*
 * Gives the library's destination spec a MolTalk type, keeping its argument type T.
 */
package nl.q42.widm.ui.moltalk.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface MoltalkTypedDestination<T> : DestinationSpec<T>
