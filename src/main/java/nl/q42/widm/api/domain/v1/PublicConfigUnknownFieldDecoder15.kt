/*
 * Fills holders for an episode id, a result, a has-question flag and a question, from fields 1 to
 * 4.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref

internal class PublicConfigUnknownFieldDecoder15 (
    private val episodeId: Ref.IntRef,
    private val episodeResult: Ref.ObjectRef<EpisodeResult?>,
    private val episodeHasQuestion: Ref.ObjectRef<Boolean?>,
    private val question: Ref.ObjectRef<EpisodeQuestion?>
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> episodeId.element = fieldVal as Int
            2 -> episodeResult.element = fieldVal as EpisodeResult
            // This is a nullable ObjectRef rather than a BooleanRef, so an unset field can be told
            // apart from false.
            3 -> episodeHasQuestion.element = fieldVal as Boolean
            4 -> question.element = fieldVal as EpisodeQuestion
        }
    }
}
