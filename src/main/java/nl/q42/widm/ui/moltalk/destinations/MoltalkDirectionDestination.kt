/*
 * Combines the MolTalk typed spec with argument-free direction destinations.
 */
package nl.q42.widm.ui.moltalk.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface MoltalkDirectionDestination : MoltalkTypedDestination<Unit>, DirectionDestinationSpec
