/*
 * Defines the protobuf message identity.v1.UserState: a user id plus optional profile, episode
 * result, episode vote and question answer messages, built on the pbandk runtime. decodeWith
 * builds an instance from field numbers 1 to 5. The lazily built descriptor maps those numbers to
 * properties for encoding and JSON. plus merges two states field by field. All properties are
 * vals, so decoding and merging yield new objects rather than changing existing ones.
 */
package nl.q42.widm.api.identity.v1

import nl.q42.widm.api.user.v1.EpisodeVote
import nl.q42.widm.api.user.v1.QuestionAnswer
import nl.q42.widm.api.user.v1.UserEpisodeResult
import nl.q42.widm.api.user.v1.UserProfile
import pbandk.Export
import pbandk.Message

@Export
data class UserState(
    val userId: String = "",
    val profile: UserProfile? = null,
    val episodeResult: UserEpisodeResult? = null,
    val episodeVote: EpisodeVote? = null,
    val questionAnswer: QuestionAnswer? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = mapOf()
) : Message {
    // Merges the message fields; the user id is taken from the other state
    override fun plus(other: pbandk.Message?): UserState = (other as? UserState)?.let {
        // Copying from the incoming state means its userId wins. Each nested message is merged
        // only when this state already holds one; for example, this.profile null and other.profile
        // B gives B.
        it.copy(
            profile = profile?.plus(it.profile) ?: it.profile,
            episodeResult = episodeResult?.plus(it.episodeResult) ?: it.episodeResult,
            episodeVote = episodeVote?.plus(it.episodeVote) ?: it.episodeVote,
            questionAnswer = questionAnswer?.plus(it.questionAnswer) ?: it.questionAnswer,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    override val descriptor: pbandk.MessageDescriptor<UserState> get() = Companion.descriptor
    /**
     * Computed once on first access, which holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    companion object : pbandk.Message.Companion<UserState> {
        /**
         * Shared empty instance with an empty id and every nested message null.
         */
        val defaultInstance: UserState by lazy { UserState() }
        override fun decodeWith(u: pbandk.MessageDecoder): UserState {
            // Locals start at the proto defaults, so a field absent from the input stays empty or
            // null.
            var userId = ""
            var profile: UserProfile? = null
            var episodeResult: UserEpisodeResult? = null
            var episodeVote: EpisodeVote? = null
            var questionAnswer: QuestionAnswer? = null
            // readMessage calls the lambda for each recognised field and returns the fields it
            // could not match; these are kept so that re-encoding preserves them.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Each assignment replaces any earlier value of the local if a field number
                    // appears more than once.
                    1 -> userId = fieldValue as String
                    2 -> profile = fieldValue as UserProfile
                    3 -> episodeResult = fieldValue as UserEpisodeResult
                    4 -> episodeVote = fieldValue as EpisodeVote
                    5 -> questionAnswer = fieldValue as QuestionAnswer
                }
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return UserState(userId, profile, episodeResult, episodeVote, questionAnswer, unknownFields)
        }
        /**
         * Built lazily. Each field points back through a property reference, so the descriptor can
         * refer to itself while its own initializer runs.
         */
        override val descriptor: pbandk.MessageDescriptor<UserState> by lazy {
            pbandk.MessageDescriptor(
                fullName = "identity.v1.UserState",
                messageClass = UserState::class,
                messageCompanion = this,
                fields = ArrayList<pbandk.FieldDescriptor<UserState, *>>(5).apply {
                    // Without presence tracking, an empty user id cannot be told apart from an
                    // unset one and counts as the default.
                    add(pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "user_id",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "userId",
                        value = UserState::userId
                    ))
                    // Message-typed fields take the nested type's companion, which supplies that
                    // type's own decoder and descriptor.
                    add(pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "profile",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Message(UserProfile),
                        jsonName = "profile",
                        value = UserState::profile
                    ))
                    add(pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "episode_result",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Message(UserEpisodeResult),
                        jsonName = "episodeResult",
                        value = UserState::episodeResult
                    ))
                    add(pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "episode_vote",
                        number = 4,
                        type = pbandk.FieldDescriptor.Type.Message(EpisodeVote),
                        jsonName = "episodeVote",
                        value = UserState::episodeVote
                    ))
                    // The list was sized for five entries, matching these five adds, in
                    // field-number order.
                    add(pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "question_answer",
                        number = 5,
                        type = pbandk.FieldDescriptor.Type.Message(QuestionAnswer),
                        jsonName = "questionAnswer",
                        value = UserState::questionAnswer
                    ))
                }
            )
        }
    }
}
