/*
 * Decoder callback for an episode's stats. It stores each field value in the Ref for its field
 * number, so the caller reads the results once decoding ends. Field numbers other than 1 to 4 are
 * ignored.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import pbandk.ListWithSize
import pbandk.wkt.Timestamp

/**
 * Stores each decoded field of an episode's stats in its ref, by field number.
 */
internal class StatsEpisodeFieldHandler(private val episodeId: Ref.IntRef, private val totalVotes: Ref.IntRef, private val updatedAt: Ref.ObjectRef<Timestamp?>, private val candidateStats: Ref.ObjectRef<ListWithSize.Builder<CandidateStat>?>) : Function2<Int,
        Any, Unit> {
    override fun invoke(p1: Int, _fieldValue: Any): Unit {
        when (p1) {
            1 -> episodeId.element = _fieldValue as Int
            2 -> totalVotes.element = _fieldValue as Int
            3 -> updatedAt.element = _fieldValue as Timestamp
            // Field 4 repeats, so each call appends to a builder that is created on first use, and
            // later occurrences add to the list instead of replacing it.
            4 -> {
                val curItem = candidateStats.element ?: ListWithSize.Builder<CandidateStat>()
                curItem.addAll(_fieldValue as Sequence<CandidateStat>)
                candidateStats.element = curItem
            }
        }
    }
}
