/*
 * Defines the protobuf message user.v1.AnswerQuestionRequest for pbandk, carrying an episode
 * number and a choice id. The companion's decodeWith starts from default values, overwrites them
 * with each known field the decoder yields, and builds the instance from the result. The lazy
 * descriptor maps field numbers 1 and 2 to the properties, with their names for JSON.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class AnswerQuestionRequest(
	val episodeId: Int = 0,
	val choiceId: String = "",
	override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
	// Takes the other message's fields and combines both sets of unknown fields
	override operator fun plus(other: Message?): AnswerQuestionRequest =
		(other as? AnswerQuestionRequest)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this
	/**
	 * Computed once on first access; caching is possible because every property is a val.
	 */
	override val protoSize: Int by lazy { super.protoSize }

	companion object : Message.Companion<AnswerQuestionRequest> {
		val defaultInstance: AnswerQuestionRequest by lazy { AnswerQuestionRequest() }
		override fun decodeWith(u: MessageDecoder): AnswerQuestionRequest {
			// These starting values equal the constructor defaults, so a field missing from the
			// input decodes the same as an unset one.
			var episodeId = 0
			var choiceId = ""
			// Known fields are picked up by number; everything else ends up in unknownFields
			val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
				when (fieldNumber) {
					1 -> episodeId = fieldValue as Int
					2 -> choiceId = fieldValue as String
				}
			}
			return AnswerQuestionRequest(episodeId, choiceId, unknownFields)
		}

		override val descriptor: MessageDescriptor<AnswerQuestionRequest> by lazy {
			MessageDescriptor(
				"user.v1.AnswerQuestionRequest", AnswerQuestionRequest::class, this, ArrayList<FieldDescriptor<AnswerQuestionRequest, *>>(2).apply {
					add(FieldDescriptor(this@Companion::descriptor, "episode_id", 1, FieldDescriptor.Type.Primitive.Int32(false), AnswerQuestionRequest::episodeId, jsonName = "episodeId"))
					add(FieldDescriptor(this@Companion::descriptor, "choice_id", 2, FieldDescriptor.Type.Primitive.String(false), AnswerQuestionRequest::choiceId, jsonName = "choiceId"))
				}
			)
		}
	}
}
