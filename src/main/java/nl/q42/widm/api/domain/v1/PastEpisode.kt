/*
 * Defines a protobuf message for a past episode: an id, an optional result, an optional
 * has-question flag, an optional question, plus any unread fields. The companion's decodeWith
 * fills the fields by wire number to build an instance, and plus merges two instances. The
 * descriptor lists the four fields with their numbers, types and JSON names.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class PastEpisode(
    /** Episode id */
    public val episodeId: Int = 0, // #1
    public val episodeResult: EpisodeResult? = null, // #2
    public val episodeHasQuestion: Boolean? = null, // #3
    public val question: EpisodeQuestion? = null, // #4
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * For example, this.episodeHasQuestion = true merged with null keeps true, but merged with
     * false gives false. The episodeId always comes from other, even when it is 0. A
     * non-PastEpisode or null argument returns this unchanged. For unknown fields, other's entry
     * wins on a shared number.
     */
    override operator fun plus(other: Message?): PastEpisode {
        // The merged message starts from the other message's values; nested messages are merged recursively
        return (other as? PastEpisode)?.let {
            it.copy(
                episodeResult = episodeResult?.plus(other.episodeResult) ?: other.episodeResult,
                episodeHasQuestion = other.episodeHasQuestion ?: episodeHasQuestion,
                question = question?.plus(other.question) ?: other.question,
                unknownFields = unknownFields + other.unknownFields
            )
        } ?: this
    }

    public companion object : Message.Companion<PastEpisode> {
        /**
         * Built on first access and shared, so callers can compare against one default instance.
         */
        public val defaultInstance: PastEpisode by lazy { PastEpisode() }

        override fun decodeWith(u: MessageDecoder): PastEpisode {
            // These start at the constructor defaults, so fields missing from the input decode the
            // same as a default-built PastEpisode.
            var episodeId = 0
            var episodeResult: EpisodeResult? = null
            var episodeHasQuestion: Boolean? = null
            var question: EpisodeQuestion? = null

            // The callback runs for each known field read. Numbers outside 1–4 match no branch,
            // and unread data comes back in _result for unknownFields.
            val _result = u.readMessage(this) { fieldNumber: Int, fieldValue: Any ->
                when (fieldNumber) {
                    // A field number seen twice overwrites the earlier value, so the last one
                    // wins.
                    1 -> episodeId = fieldValue as Int
                    2 -> episodeResult = fieldValue as EpisodeResult
                    3 -> episodeHasQuestion = fieldValue as Boolean
                    4 -> question = fieldValue as EpisodeQuestion
                }
            }
            return PastEpisode(episodeId, episodeResult, episodeHasQuestion, question, _result)
        }

        override val descriptor: MessageDescriptor<PastEpisode> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<PastEpisode, *>>(4)
            fieldsList.add(FieldDescriptor(messageDescriptor = this@Companion::descriptor, name = "episode_id", number = 1, type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false), jsonName = "episodeId", value = PastEpisode::episodeId))
            fieldsList.add(FieldDescriptor(messageDescriptor = this@Companion::descriptor, name = "episode_result", number = 2, type = FieldDescriptor.Type.Message(messageCompanion = EpisodeResult), jsonName = "episodeResult", value = PastEpisode::episodeResult))
            // Presence is on here, unlike episode_id, so the nullable flag can tell "not set"
            // apart from false.
            fieldsList.add(FieldDescriptor(messageDescriptor = this@Companion::descriptor, name = "episode_has_question", number = 3, type = FieldDescriptor.Type.Primitive.Bool(hasPresence = true), jsonName = "episodeHasQuestion", value = PastEpisode::episodeHasQuestion))
            fieldsList.add(FieldDescriptor(messageDescriptor = this@Companion::descriptor, name = "question", number = 4, type = FieldDescriptor.Type.Message(messageCompanion = EpisodeQuestion), jsonName = "question", value = PastEpisode::question))
            MessageDescriptor(
                fullName = "domain.v1.PastEpisode",
                messageClass = PastEpisode::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }

    override val descriptor: MessageDescriptor<PastEpisode>
        get() = PastEpisode.descriptor
    /**
     * Computed once on first use and then cached for this immutable instance.
     */
    override val protoSize: Int by lazy { super.protoSize }
}
