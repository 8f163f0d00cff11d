/*
 * Defines the protobuf response to a pool lookup: an optional nested Pool message and an optional
 * int32 score episode id, where null means the field was absent. decodeWith collects fields 1 and
 * 2 from the decoder and sends every other field number into unknownFields. The plus operator
 * merges two responses field by field, and the lazy descriptor ties each property to its proto
 * name, number, type and JSON name.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class GetPoolResponse(
    val pool: Pool? = null,
    val scoreEpisodeId: Int? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): GetPoolResponse =
        (other as? GetPoolResponse)?.let {
            // Here it is other. pool is merged recursively through Pool.plus when this one has a
            // pool, and otherwise other's pool is taken. scoreEpisodeId takes other's value unless
            // that is null; for example, 3 merged with null stays 3, and 3 merged with 5 gives 5.
            // Unknown fields are combined, and other's entries win on a shared key.
            it.copy(
                pool = pool?.plus(other.pool) ?: other.pool,
                scoreEpisodeId = other.scoreEpisodeId ?: scoreEpisodeId,
                unknownFields = unknownFields + other.unknownFields
            )
        } ?: this

    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetPoolResponse> {
        val defaultInstance: GetPoolResponse by lazy { GetPoolResponse() }

        override fun decodeWith(u: MessageDecoder): GetPoolResponse {
            var pool: Pool? = null
            var scoreEpisodeId: Int? = null
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // The decoder hands over an already decoded Pool, and a repeated field 1
                    // replaces the earlier value here rather than being merged with it.
                    1 -> pool = fieldValue as Pool
                    2 -> scoreEpisodeId = fieldValue as Int
                }
            }
            return GetPoolResponse(pool, scoreEpisodeId, unknownFields)
        }

        override val descriptor: MessageDescriptor<GetPoolResponse> by lazy {
            MessageDescriptor(
                fullName = "pool.v1.GetPoolResponse",
                messageClass = GetPoolResponse::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<GetPoolResponse, *>>(2).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "pool",
                            number = 1,
                            type = FieldDescriptor.Type.Message(Pool.Companion),
                            jsonName = "pool",
                            value = GetPoolResponse::pool
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "score_episode_id",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                            jsonName = "scoreEpisodeId",
                            value = GetPoolResponse::scoreEpisodeId
                        )
                    )
                }
            )
        }
    }
}
