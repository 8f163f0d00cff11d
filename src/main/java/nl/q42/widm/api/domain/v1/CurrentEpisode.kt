/*
 * Models a protobuf message, using the pbandk library, that describes the current episode: its id,
 * stage, vote deadline, notification schedule, remaining candidate ids and a oneof saying where
 * the user's points come from. The companion's decodeWith rebuilds an instance from wire fields
 * keyed by field number, and its descriptor lists the same fields so the library can encode, size
 * and map the message to JSON. The oneof is held as a UserPointsSource, and the initialPoints and
 * resultEpisodeId getters unpack it for fields 7 and 8. The plus operator merges two instances.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.wkt.Timestamp

@Export
public data class CurrentEpisode(
    val episodeId: Int = 0,
    val stage: EpisodeStage = EpisodeStage.fromValue(0),
    val voteDeadline: Timestamp? = null,
    val voteNotificationSchedule: VoteNotificationSchedule? = null,
    val remainingCandidateIds: List<String> = emptyList(),
    val userPointsSource: UserPointsSource<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merges the other message's fields into a copy of it; returns this when the other is no CurrentEpisode
    override operator fun plus(other: Message?): CurrentEpisode = (other as? CurrentEpisode)?.let {
        // Copying the other keeps its episodeId and stage. Nested messages merge recursively only
        // when this side has one. Lists are joined with this side first, so ["a"] plus ["b"] gives
        // ["a","b"]. The oneof takes the other's case unless it is null, and on duplicate
        // unknown-field numbers the other's entry wins.
        it.copy(
            voteDeadline = voteDeadline?.plus(it.voteDeadline) ?: it.voteDeadline,
            voteNotificationSchedule = voteNotificationSchedule?.plus(it.voteNotificationSchedule)
                ?: it.voteNotificationSchedule,
            remainingCandidateIds = remainingCandidateIds + it.remainingCandidateIds,
            userPointsSource = it.userPointsSource ?: userPointsSource,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this

    override val descriptor: MessageDescriptor<CurrentEpisode>
        get() = Companion.descriptor

    /**
     * The size is computed on first access and then cached per instance; plus and copy build new
     * instances, which compute their own.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Gives the number only while the oneof holds InitialPoints; it is null when the oneof is
     * unset or holds ResultEpisodeId.
     */
    public val initialPoints: Int?
        get() = (userPointsSource as? UserPointsSource.InitialPoints)?.value

    public val resultEpisodeId: Int?
        get() = (userPointsSource as? UserPointsSource.ResultEpisodeId)?.value

    public companion object : Message.Companion<CurrentEpisode> {
        /**
         * An instance with every field at its default: zero id, stage value 0, null messages, an
         * empty list and no oneof case.
         */
        val defaultInstance: CurrentEpisode by lazy { CurrentEpisode() }

        /**
         * Each local starts at its field default, so a field missing from the input keeps that
         * default. readMessage calls the lambda once per field it reads and returns the unknown
         * fields it gathered.
         */
        override fun decodeWith(u: MessageDecoder): CurrentEpisode {
            var episodeId = 0
            var stage = EpisodeStage.fromValue(0)
            var voteDeadline: Timestamp? = null
            var voteNotificationSchedule: VoteNotificationSchedule? = null
            var remainingCandidateIds: ListWithSize.Builder<String>? = null
            var userPointsSource: UserPointsSource<*>? = null

            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Each cast relies on the decoder handing over values typed as the descriptor
                    // declares for that field number.
                    1 -> episodeId = fieldValue as Int
                    2 -> stage = fieldValue as EpisodeStage
                    3 -> voteDeadline = fieldValue as Timestamp
                    4 -> voteNotificationSchedule = fieldValue as VoteNotificationSchedule
                    // Field 6 may arrive in several pieces. The builder is created on the first
                    // piece, and later pieces are appended in order, so nothing read earlier is
                    // lost.
                    6 -> remainingCandidateIds = (remainingCandidateIds ?: ListWithSize.Builder()).apply {
                        this += fieldValue as Sequence<String>
                    }
                    // Fields 7 and 8 both assign the same variable, so when both appear, whichever
                    // is read last decides the oneof case.
                    7 -> userPointsSource = UserPointsSource.InitialPoints(fieldValue as Int)
                    8 -> userPointsSource = UserPointsSource.ResultEpisodeId(fieldValue as Int)
                }
            }

            // Arguments go in constructor order, and the repeated-field builder is turned into the
            // list through ListWithSize.Builder.fixed.
            return CurrentEpisode(
                episodeId,
                stage,
                voteDeadline,
                voteNotificationSchedule,
                ListWithSize.Builder.fixed(remainingCandidateIds),
                userPointsSource,
                unknownFields
            )
        }

        /**
         * Field numbers and types here must match the cases in decodeWith. Fields 7 and 8 read
         * through the oneof getters and declare presence, so a set value of 0 stays distinct from
         * an unset one. No field 5 is listed.
         */
        override val descriptor: MessageDescriptor<CurrentEpisode> by lazy {
            MessageDescriptor(
                fullName = "domain.v1.CurrentEpisode",
                messageClass = CurrentEpisode::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "episode_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        value = CurrentEpisode::episodeId,
                        jsonName = "episodeId"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "stage",
                        number = 2,
                        type = FieldDescriptor.Type.Enum(
                            enumCompanion = EpisodeStage,
                            hasPresence = false
                        ),
                        value = CurrentEpisode::stage,
                        jsonName = "stage"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "vote_deadline",
                        number = 3,
                        type = FieldDescriptor.Type.Message(Timestamp),
                        value = CurrentEpisode::voteDeadline,
                        jsonName = "voteDeadline"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "vote_notification_schedule",
                        number = 4,
                        type = FieldDescriptor.Type.Message(VoteNotificationSchedule),
                        value = CurrentEpisode::voteNotificationSchedule,
                        jsonName = "voteNotificationSchedule"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "remaining_candidate_ids",
                        number = 6,
                        type = FieldDescriptor.Type.Repeated(
                            valueType = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            packed = false
                        ),
                        value = CurrentEpisode::remainingCandidateIds,
                        jsonName = "remainingCandidateIds"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "initial_points",
                        number = 7,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                        oneofMember = true,
                        value = CurrentEpisode::initialPoints,
                        jsonName = "initialPoints"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "result_episode_id",
                        number = 8,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                        oneofMember = true,
                        value = CurrentEpisode::resultEpisodeId,
                        jsonName = "resultEpisodeId"
                    )
                )
            )
        }
    }

    /**
     * Sealed, so InitialPoints and ResultEpisodeId are the only cases. Both carry an Int, which
     * the getters above extract through the inherited value.
     */
    public sealed class UserPointsSource<V>(value: V) : Message.OneOf<V>(value) {
        public class InitialPoints(initialPoints: Int) : UserPointsSource<Int>(initialPoints)
        public class ResultEpisodeId(resultEpisodeId: Int) : UserPointsSource<Int>(resultEpisodeId)
    }
}
