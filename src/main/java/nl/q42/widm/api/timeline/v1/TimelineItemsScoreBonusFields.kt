/*
 * Gathers timeline items, score and bonus into shared references by field number, for the caller
 * to read afterwards.
 */
package nl.q42.widm.api.timeline.v1

import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence

import pbandk.ListWithSize

internal class TimelineItemsScoreBonusFields(
    val items: Ref.ObjectRef<ListWithSize.Builder<TimeLineItem>?>,
    val score: Ref.ObjectRef<Int?>,
    val molBonus: Ref.ObjectRef<Int?>
) : Function2<Int, Any, Unit> {
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
        when (fieldNumber) {
            // The builder is made on first use and then reused, so repeated chunks append rather
            // than replace.
            1 -> this.items.element = (this.items.element ?: ListWithSize.Builder()).apply { addAll(fieldValue as Sequence<TimeLineItem>) }
            2 -> this.score.element = fieldValue as Int
            3 -> this.molBonus.element = fieldValue as Int
        }
    }
}
