/*
 * Holds a protobuf error-detail message with a reason, a domain and a string-to-string metadata
 * map, along with the pbandk code to decode, merge and describe it. Decoding goes through the
 * companion's decodeWith, which reads tagged fields from a MessageDecoder into local variables and
 * then builds one immutable instance. The lazy descriptor lists the same field numbers and names
 * for encoding and JSON. On the wire, metadata travels as nested MetadataEntry messages, with the
 * key as field 1 and the value as field 2. Both classes keep fields they do not recognise in
 * unknownFields.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.MessageMap
import pbandk.UnknownField

@Export @Suppress("UNUSED_PARAMETER")
data class ErrorInfo(
	val reason: String = "",
	val domain: String = "",
	val metadata: Map<String, String> = emptyMap(),
	override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
	/**
	 * Returns this unchanged when other is null or not an ErrorInfo. Otherwise the result starts
	 * from other's copy, so other's reason and domain win even when empty, and both maps are
	 * unioned with other's entries winning on equal keys, e.g. metadata {a=1} plus {a=2,b=3} gives
	 * {a=2,b=3}.
	 */
	override operator fun plus(other: Message?) = (other as? ErrorInfo)?.let {
		it.copy(
			metadata = metadata + other.metadata,
			unknownFields = unknownFields + other.unknownFields
		)
	} ?: this
	override val descriptor: MessageDescriptor<ErrorInfo> get() = Companion.descriptor
	/**
	 * Computed at most once per instance, which relies on every field being a val.
	 */
	override val protoSize by lazy { super.protoSize }

	companion object : Message.Companion<ErrorInfo> {
		val defaultInstance: ErrorInfo by lazy { ErrorInfo() }
		override fun decodeWith(u: MessageDecoder): ErrorInfo {
			var reason = ""
			var domain = ""
			// Stays null until the first field-3 occurrence.
			var metadata: MessageMap.Builder<String, String>? = null

			val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
				when (fieldNumber) {
					// A field number seen twice overwrites the earlier value, so the last
					// occurrence wins.
					1 -> reason = fieldValue as String
					2 -> domain = fieldValue as String
					// Entries from every field-3 occurrence are appended to one builder, so the
					// map accumulates across repeated occurrences.
					3 -> metadata = (metadata ?: MessageMap.Builder()).apply {
						this.entries += fieldValue as Sequence<MessageMap.Entry<String, String>>
					}
				}
			}
			return ErrorInfo(reason, domain, MessageMap.Builder.fixed(metadata), unknownFields)
		}

		override val descriptor: MessageDescriptor<ErrorInfo> by lazy {
			// Each field refers back through the property reference this::descriptor instead of
			// its value, so building the list never reads the lazy descriptor while it is still
			// being initialised.
			MessageDescriptor(
				fullName = "domain.v1.ErrorInfo",
				messageClass = ErrorInfo::class,
				messageCompanion = this,
				fields = listOf(
					FieldDescriptor(
						messageDescriptor = this::descriptor,
						name = "reason",
						number = 1,
						type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
						jsonName = "reason",
						value = ErrorInfo::reason
					),
					FieldDescriptor(
						messageDescriptor = this::descriptor,
						name = "domain",
						number = 2,
						type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
						jsonName = "domain",
						value = ErrorInfo::domain
					),
					FieldDescriptor(
						messageDescriptor = this::descriptor,
						name = "metadata",
						number = 3,
						type = FieldDescriptor.Type.Map(
							keyType = FieldDescriptor.Type.Primitive.String(hasPresence = false),
							valueType = FieldDescriptor.Type.Primitive.String(hasPresence = false)
						),
						jsonName = "metadata",
						value = ErrorInfo::metadata
					)
				)
			)
		}
	}

	/**
	 * Holds one metadata pair as its own message; as a Map.Entry of String to String it matches
	 * the entry type the metadata builder collects.
	 */
	data class MetadataEntry(
		override val key: String = "",
		override val value: String = "",
		override val unknownFields: Map<Int, UnknownField> = emptyMap()
	) : Message, Map.Entry<String, String> {
		/**
		 * Keeps other's key and value and unions the unknown fields; any other argument returns
		 * this.
		 */
		override operator fun plus(other: Message?) = (other as? MetadataEntry)?.let {
			it.copy(
				unknownFields = unknownFields + other.unknownFields
			)
		} ?: this
		override val descriptor: MessageDescriptor<MetadataEntry> get() = Companion.descriptor
		override val protoSize by lazy { super.protoSize }

		companion object : Message.Companion<MetadataEntry> {
			val defaultInstance: MetadataEntry by lazy { MetadataEntry() }
			override fun decodeWith(u: MessageDecoder): MetadataEntry {
				var key = ""
				var value = ""

				val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
					when (fieldNumber) {
						1 -> key = fieldValue as String
						2 -> value = fieldValue as String
					}
				}
				return MetadataEntry(key, value, unknownFields)
			}

			override val descriptor: MessageDescriptor<MetadataEntry> by lazy {
				MessageDescriptor(
					fullName = "domain.v1.ErrorInfo.MetadataEntry",
					messageClass = ErrorInfo.MetadataEntry::class,
					messageCompanion = this,
					fields = listOf(
						FieldDescriptor(
							messageDescriptor = this::descriptor,
							name = "key",
							number = 1,
							type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
							jsonName = "key",
							value = ErrorInfo.MetadataEntry::key
						),
						FieldDescriptor(
							messageDescriptor = this::descriptor,
							name = "value",
							number = 2,
							type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
							jsonName = "value",
							value = ErrorInfo.MetadataEntry::value
						)
					)
				)
			}
		}
	}
}
