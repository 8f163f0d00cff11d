/*
 * Lists every MolTalk destination; MolTalkScreenDestination is the only entry.
 */
package nl.q42.widm.ui.moltalk

import nl.q42.widm.ui.moltalk.destinations.MolTalkScreenDestination
import nl.q42.widm.ui.moltalk.destinations.MoltalkDirectionDestination

val destinations: List<MoltalkDirectionDestination> = listOf(MolTalkScreenDestination)
