/*
 * Stores five decoded fields in shared holders by field number: 1 the user id, 2 the profile, 3
 * the episode result, 4 the episode vote and 5 the question answer.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref
import nl.q42.widm.api.user.v1.EpisodeVote
import nl.q42.widm.api.user.v1.QuestionAnswer
import nl.q42.widm.api.user.v1.UserEpisodeResult
import nl.q42.widm.api.user.v1.UserProfile

internal class UserDataFieldDecoder(
    private val userId: Ref.ObjectRef<String>,
    private val profile: Ref.ObjectRef<UserProfile>,
    private val episodeResult: Ref.ObjectRef<UserEpisodeResult>,
    private val episodeVote: Ref.ObjectRef<EpisodeVote>,
    private val questionAnswer: Ref.ObjectRef<QuestionAnswer>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        // Only numbers 1 to 5 are handled and any other is ignored; each cast throws
        // ClassCastException if the value has another type, for example a String passed for field
        // 2.
        when (fieldNumber) {
            1 -> userId.element = _fieldValue as String
            2 -> profile.element = _fieldValue as UserProfile
            3 -> episodeResult.element = _fieldValue as UserEpisodeResult
            4 -> episodeVote.element = _fieldValue as EpisodeVote
            5 -> questionAnswer.element = _fieldValue as QuestionAnswer
        }
    }
}
