/*
 * Holds the answer to joining a pool: an optional pool and an optional score episode id. Both are
 * nullable, so an absent value is not confused with zero. The companion's decodeWith fills locals
 * field by field and builds one immutable instance. The lazily built descriptor lists the same
 * field numbers 1 and 2 that decodeWith switches on, so the two must be kept in step.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class JoinPoolResponse(
    val pool: Pool? = null,
    val scoreEpisodeId: Int? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Fields set in the other message win; the pool is merged recursively
    override operator fun plus(other: Message?): JoinPoolResponse = (other as? JoinPoolResponse)?.let {
        // Example: scoreEpisodeId 5 merged with one carrying null keeps 5, and merged with 7 gives
        // 7. If this pool is null, the other's pool is taken as is. For unknown fields with the
        // same number, the other message's entry replaces this one's. A null or different message
        // type returns this unchanged.
        it.copy(
            pool = pool?.plus(it.pool) ?: it.pool,
            scoreEpisodeId = it.scoreEpisodeId ?: scoreEpisodeId,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this

    /**
     * Computed once on first access, which holds because every property is immutable.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<JoinPoolResponse> {
        val defaultInstance by lazy { JoinPoolResponse() }

        override fun decodeWith(u: MessageDecoder): JoinPoolResponse {
            var pool: Pool? = null
            var scoreEpisodeId: Int? = null

            // Each decoded field is passed to the lambda, so a field number that repeats in the
            // input overwrites the earlier value.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> pool = fieldValue as Pool
                    2 -> scoreEpisodeId = fieldValue as Int
                }
            }
            return JoinPoolResponse(pool, scoreEpisodeId, unknownFields)
        }

        override val descriptor: MessageDescriptor<JoinPoolResponse> by lazy {
            // The field descriptors hold the reference this::descriptor rather than its value, so
            // building them does not read the descriptor during its own lazy initialisation.
            // hasPresence on field 2 matches the nullable Int.
            MessageDescriptor(
                "pool.v1.JoinPoolResponse",
                JoinPoolResponse::class,
                Companion,
                listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "pool",
                        number = 1,
                        type = FieldDescriptor.Type.Message(messageCompanion = Pool.Companion),
                        value = JoinPoolResponse::pool,
                        jsonName = "pool"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "score_episode_id",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                        value = JoinPoolResponse::scoreEpisodeId,
                        jsonName = "scoreEpisodeId"
                    )
                )
            )
        }
    }
}
