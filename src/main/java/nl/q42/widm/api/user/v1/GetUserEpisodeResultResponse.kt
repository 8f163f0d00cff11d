/*
 * Defines a protobuf message that holds one optional UserEpisodeResult as field 1, following the
 * same pbandk pattern as GetProfileResponse. The companion describes that field for encoding and
 * JSON, and decodes input by capturing field 1 in a local variable. Fields it does not recognise
 * travel along in unknownFields. Two responses merge through plus, which hands off to the result's
 * own plus when this side holds a result.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class GetUserEpisodeResultResponse(
    val result: UserEpisodeResult? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): GetUserEpisodeResultResponse {
        // Anything other than a GetUserEpisodeResultResponse, null included, leaves this response
        // unchanged.
        val otherResponse = other as? GetUserEpisodeResultResponse ?: return this
        // If this result is null the other's result is used directly; unknown fields are unioned,
        // and the other's entries win on shared numbers.
        return otherResponse.copy(
            result = result?.plus(otherResponse.result) ?: otherResponse.result,
            unknownFields = unknownFields + otherResponse.unknownFields
        )
    }

    override val descriptor: MessageDescriptor<GetUserEpisodeResultResponse>
        get() = Companion.descriptor

    override val protoSize by lazy { super.protoSize }

    companion object : Message.Companion<GetUserEpisodeResultResponse> {
        val defaultInstance by lazy { GetUserEpisodeResultResponse() }

        override val descriptor: MessageDescriptor<GetUserEpisodeResultResponse> by lazy {
            MessageDescriptor(
                fullName = "user.v1.GetUserEpisodeResultResponse",
                messageClass = GetUserEpisodeResultResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = Companion::descriptor,
                        name = "result",
                        number = 1,
                        type = FieldDescriptor.Type.Message(UserEpisodeResult),
                        jsonName = "result",
                        value = GetUserEpisodeResultResponse::result
                    )
                )
            )
        }

        override fun decodeWith(u: MessageDecoder): GetUserEpisodeResultResponse {
            var result: UserEpisodeResult? = null

            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> result = fieldValue as UserEpisodeResult
                }
            }

            // If field 1 never appears, result stays null, the same as the default instance.
            return GetUserEpisodeResultResponse(result, unknownFields)
        }
    }
}
