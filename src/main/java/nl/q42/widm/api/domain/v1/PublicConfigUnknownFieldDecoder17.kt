/*
 * Sets an episode id from field 1 and a live flag from field 2 in holders the caller owns. Other
 * numbers are skipped.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

internal class PublicConfigUnknownFieldDecoder17 (
    private val episodeId: Ref.IntRef,
    private val molTalkLive: Ref.BooleanRef
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> episodeId.element = fieldVal as Int
            2 -> molTalkLive.element = fieldVal as Boolean
        }
    }
}
