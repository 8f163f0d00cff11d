/*
 * Routes items, score and bonus values into caller-owned references keyed by field number; other
 * numbers are ignored.
 */
package nl.q42.widm.api.timeline.v1

import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence

import pbandk.ListWithSize

internal class TimelineItemsScoreBonusFieldsAlt(
    val items: Ref.ObjectRef<ListWithSize.Builder<TimeLineItem>?>,
    val score: Ref.ObjectRef<Int?>,
    val molBonus: Ref.ObjectRef<Int?>
) : Function2<Int, Any, Unit> {
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
        when (fieldNumber) {
            // Creating the builder lazily keeps it null when no items arrive, and later sequences
            // add to it.
            1 -> this.items.element = (this.items.element ?: ListWithSize.Builder()).apply { addAll(fieldValue as Sequence<TimeLineItem>) }
            2 -> this.score.element = fieldValue as Int
            3 -> this.molBonus.element = fieldValue as Int
        }
    }
}
