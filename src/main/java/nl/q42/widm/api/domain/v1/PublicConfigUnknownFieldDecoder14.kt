/*
 * Routes field 1 to episodeId and field 2 to maxScore. A repeated number overwrites the earlier
 * value, and other numbers are ignored.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

internal class PublicConfigUnknownFieldDecoder14 (
    private val episodeId: Ref.IntRef,
    private val maxScore: Ref.IntRef
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> episodeId.element = fieldVal as Int
            2 -> maxScore.element = fieldVal as Int
        }
    }
}
