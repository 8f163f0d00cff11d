/*
 * Collects the candidate entries that arrive under field 2 into one list builder held in a shared
 * reference, and ignores every other field number.
 */
package nl.q42.widm.api.timeline.v1

import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence

import pbandk.ListWithSize

internal class TimelineCandidatesFields(val candidates: Ref.ObjectRef<ListWithSize.Builder<TimeLineCandidate>?>) : Function2<Int, Any, Unit> {
  override fun invoke(fieldNumber: Int, fieldValue: Any) {
    when (fieldNumber) {
      2 -> this.candidates.element = (this.candidates.element ?: ListWithSize.Builder()).apply { addAll(fieldValue as Sequence<TimeLineCandidate>) }
    }
  }
}
