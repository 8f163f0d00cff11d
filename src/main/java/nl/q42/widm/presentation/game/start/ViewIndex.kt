/*
 * Distinct type for a view position, stored as a plain Int where possible.
 */
package nl.q42.widm.presentation.game.start

import kotlin.jvm.JvmInline

@JvmInline
value class ViewIndex(val value: Int)
