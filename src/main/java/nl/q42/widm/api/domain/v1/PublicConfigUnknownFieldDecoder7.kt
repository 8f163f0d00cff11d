/*
 * Copies an episode id, a max score, a candidate id and a map from integer keys to final answers
 * into holders the caller owns. The first three are overwritten on repeat.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import pbandk.MessageMap

internal class PublicConfigUnknownFieldDecoder7 (
    private val episodeId: Ref.IntRef,
    private val maxScore: Ref.IntRef,
    private val molCandidateId: Ref.ObjectRef<String?>,
    private val questionAnswers: Ref.ObjectRef<MessageMap.Builder<Int, FinalQuestionAnswer>?>
) : (Int, Any) -> Unit { 
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> episodeId.element = fieldVal as Int
            2 -> maxScore.element = fieldVal as Int
            3 -> molCandidateId.element = fieldVal as String
            // Entries are added to one builder made lazily, so chunks of 1 and 2 entries with
            // distinct keys give 3.
            4 -> questionAnswers.element = (questionAnswers.element ?: MessageMap.Builder()).apply { entries.addAll(fieldVal as Sequence<MessageMap.Entry<Int, FinalQuestionAnswer>>) }
        }
    }
}
