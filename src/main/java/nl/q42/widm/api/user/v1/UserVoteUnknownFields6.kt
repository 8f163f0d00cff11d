/*
 * Routes decoded fields into two caller-owned holders: field 1 sets the episode id, and field 2
 * adds map entries to a builder.
 */
package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref
import pbandk.MessageMap

// Stores a decoded field value by field number; map entries are accumulated in a builder.
internal class UserVoteUnknownFields6 : Function2<Int, Any, Unit> {
    private val episodeId : Ref.IntRef
    private val candidatePoints : Ref.ObjectRef<MessageMap.Builder<String, Int>?>
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> episodeId.element = fieldValue as Int
        2 -> {
          // The builder is created on first use and then reused, so two field-2 calls with one
          // entry each leave both entries in it.
          val builder = candidatePoints.element ?: MessageMap.Builder<String, Int>()
          // Element types are erased, so entries with wrong key or value types fail only when
          // later used as String and Int.
          @Suppress("UNCHECKED_CAST")
          builder.entries.addAll(fieldValue as Sequence<MessageMap.Entry<String, Int>>)
          candidatePoints.element = builder
        }
      }
    }
    constructor(episodeId: Ref.IntRef, candidatePoints: Ref.ObjectRef<MessageMap.Builder<String, Int>?>) {
      this.episodeId = episodeId
      this.candidatePoints = candidatePoints
    }
}
