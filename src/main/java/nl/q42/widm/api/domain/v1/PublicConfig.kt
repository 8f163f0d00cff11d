/*
 * Defines the protobuf message domain.v1.PublicConfig and its two map-entry message types for use
 * with the pbandk runtime. Decoding goes through each companion's decodeWith: the decoder reports
 * every field it reads to a callback, the callback stores the value by field number in a local
 * variable, and the message is built once reading ends. The lazily built descriptors list each
 * field's number, wire type, JSON name and property getter, which the runtime relies on for work
 * the class does not do itself, such as the protoSize it inherits. The plus operators merge two
 * decoded messages of the same type, and anything else leaves the receiver unchanged.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.MessageMap
import pbandk.UnknownField

/**
 * Immutable configuration message; every property has a default, so PublicConfig() is the empty
 * message, and unknownFields keeps fields the descriptor does not list, keyed by field number.
 */
@Export
public data class PublicConfig(
    val additionalHeaders: Map<String, String> = emptyMap(),
    val allCandidates: Map<String, String> = emptyMap(),
    val firstEpisodeId: Int = 0,
    val lastEpisodeId: Int = 0,
    val poolMutationsAllowed: Boolean = false,
    val currentEpisode: CurrentEpisode? = null,
    val pastEpisodes: List<PastEpisode> = emptyList(),
    val panicMode: PanicMode? = null,
    val lastCalculatedEpisode: LastCalculatedEpisode? = null,
    val currentMolTalk: CurrentMolTalk? = null,
    val currentQuestion: CurrentQuestion? = null,
    val finalResult: FinalResult? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Scalars come from other; maps, lists, sub-messages and unknown fields are combined.
    override operator fun plus(other: Message?): PublicConfig = (other as? PublicConfig)?.let {
        // copy starts from other, so its scalars win; the two maps use Kotlin's map plus, where a
        // key in both takes other's value ({"a":"1"} + {"a":"2"} gives {"a":"2"}), pastEpisodes is
        // appended ([p1] + [p2] gives [p1, p2]), and a sub-message that is null here is taken from
        // other as it is.
        it.copy(
            additionalHeaders = additionalHeaders + it.additionalHeaders,
            allCandidates = allCandidates + it.allCandidates,
            currentEpisode = currentEpisode?.plus(it.currentEpisode) ?: it.currentEpisode,
            pastEpisodes = pastEpisodes + it.pastEpisodes,
            panicMode = panicMode?.plus(it.panicMode) ?: it.panicMode,
            lastCalculatedEpisode = lastCalculatedEpisode?.plus(it.lastCalculatedEpisode) ?: it.lastCalculatedEpisode,
            currentMolTalk = currentMolTalk?.plus(it.currentMolTalk) ?: it.currentMolTalk,
            currentQuestion = currentQuestion?.plus(it.currentQuestion) ?: it.currentQuestion,
            finalResult = finalResult?.plus(it.finalResult) ?: it.finalResult,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    /**
     * Returns the companion's single lazily built descriptor, so all instances share one.
     */
    override val descriptor: MessageDescriptor<PublicConfig> get() = Companion.descriptor
    /**
     * The inherited size computation runs on first access only, and the result is then reused for
     * this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * One wire entry of the additional_headers map; as a Map.Entry it can be appended directly to
     * a MessageMap builder's entries during decoding.
     */
    public data class AdditionalHeadersEntry(
        override val key: String = "",
        override val value: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message, Map.Entry<String, String> {
        override operator fun plus(other: Message?): AdditionalHeadersEntry = (other as? AdditionalHeadersEntry)?.let {
            // Key and value come from other, and only the unknown fields of both entries are
            // combined.
            it.copy(unknownFields = unknownFields + it.unknownFields)
        } ?: this
        override val descriptor: MessageDescriptor<AdditionalHeadersEntry> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        public companion object : Message.Companion<AdditionalHeadersEntry> {
            override fun decodeWith(u: MessageDecoder): AdditionalHeadersEntry = decodeWithImpl(u)

            /**
             * The locals start at the proto3 defaults, so a field missing from the input keeps its
             * default.
             */
            private fun decodeWithImpl(u: MessageDecoder): AdditionalHeadersEntry {
                var key: String = ""
                var value: String = ""

                // readMessage calls the lambda once per known field it reads and returns what it
                // could not match to the descriptor, which becomes the entry's unknownFields.
                val unknownFields = u.readMessage(
                    this
                ) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        // If the key appears more than once, the last value read is kept.
                        1 -> key = fieldValue as String
                        2 -> value = fieldValue as String
                    }
                }

                return AdditionalHeadersEntry(key, value, unknownFields)
            }

            /**
             * Built on first use and then reused, holding only default values.
             */
            val defaultInstance: AdditionalHeadersEntry by lazy { AdditionalHeadersEntry() }

            override val descriptor: MessageDescriptor<AdditionalHeadersEntry> by lazy {
                // Number 1 is the key and 2 the value, the layout these entries use on the wire.
                MessageDescriptor(
                    fullName = "domain.v1.PublicConfig.AdditionalHeadersEntry",
                    messageClass = AdditionalHeadersEntry::class,
                    messageCompanion = this,
                    fields = listOf(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "key",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(),
                            jsonName = "key",
                            value = AdditionalHeadersEntry::key
                        ),
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "value",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.String(),
                            jsonName = "value",
                            value = AdditionalHeadersEntry::value
                        )
                    )
                )
            }
        }
    }

    /**
     * Same entry layout as AdditionalHeadersEntry, used for the all_candidates map.
     */
    public data class AllCandidatesEntry(
        override val key: String = "",
        override val value: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message, Map.Entry<String, String> {
        override operator fun plus(other: Message?): AllCandidatesEntry = (other as? AllCandidatesEntry)?.let {
            // As for the other entry type, other's key and value are kept and unknown fields
            // combined.
            it.copy(unknownFields = unknownFields + it.unknownFields)
        } ?: this
        override val descriptor: MessageDescriptor<AllCandidatesEntry> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        public companion object : Message.Companion<AllCandidatesEntry> {
            override fun decodeWith(u: MessageDecoder): AllCandidatesEntry = decodeWithImpl(u)

            private fun decodeWithImpl(u: MessageDecoder): AllCandidatesEntry {
                var key: String = ""
                var value: String = ""

                // Fields the descriptor does not list end up in the returned unknown-field map
                // rather than in key or value.
                val unknownFields = u.readMessage(
                    this
                ) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> key = fieldValue as String
                        2 -> value = fieldValue as String
                    }
                }

                // Built only after reading ends, so the entry holds whatever values were read
                // last.
                return AllCandidatesEntry(key, value, unknownFields)
            }

            val defaultInstance: AllCandidatesEntry by lazy { AllCandidatesEntry() }

            /**
             * Lazy, so the descriptor, whose field descriptors point back at it, is only built
             * when first asked for.
             */
            override val descriptor: MessageDescriptor<AllCandidatesEntry> by lazy {
                MessageDescriptor(
                    fullName = "domain.v1.PublicConfig.AllCandidatesEntry",
                    messageClass = AllCandidatesEntry::class,
                    messageCompanion = this,
                    fields = listOf(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "key",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(),
                            jsonName = "key",
                            value = AllCandidatesEntry::key
                        ),
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "value",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.String(),
                            jsonName = "value",
                            value = AllCandidatesEntry::value
                        )
                    )
                )
            }
        }
    }

    public companion object : Message.Companion<PublicConfig> {
        override fun decodeWith(u: MessageDecoder): PublicConfig = decodeWithImpl(u)

        /**
         * The casts from Any to Sequence of entries cannot be checked at runtime because of type
         * erasure, so the warning is silenced.
         */
        @Suppress("UNCHECKED_CAST")
        private fun decodeWithImpl(u: MessageDecoder): PublicConfig {
            // Locals are declared in field-number order, which is why panicMode, field 1, comes
            // first even though the constructor lists it later.
            var panicMode: PanicMode? = null
            // Stays null until field 2 is first seen; the builder then collects entries from every
            // occurrence.
            var additionalHeaders: MessageMap.Builder<String, String>? = null
            var allCandidates: MessageMap.Builder<String, String>? = null
            var firstEpisodeId: Int = 0
            var lastEpisodeId: Int = 0
            var poolMutationsAllowed: Boolean = false
            var currentEpisode: CurrentEpisode? = null
            var lastCalculatedEpisode: LastCalculatedEpisode? = null
            var currentMolTalk: CurrentMolTalk? = null
            var currentQuestion: CurrentQuestion? = null
            var finalResult: FinalResult? = null
            // Like the map builders, this is created lazily so that repeated occurrences of field
            // 12 accumulate in one list.
            var pastEpisodes: ListWithSize.Builder<PastEpisode>? = null

            // Each known field is given to the lambda with its number and already decoded value,
            // and the unmatched fields are returned.
            val unknownFields = u.readMessage(
                this
            ) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A second occurrence of a message field replaces the earlier value here
                    // rather than merging with it.
                    1 -> panicMode = fieldValue as PanicMode
                    // The decoder hands over a Sequence of entry messages, which are appended to
                    // the builder created on the first occurrence.
                    2 -> additionalHeaders = (additionalHeaders ?: MessageMap.Builder()).apply {
                        this.entries += fieldValue as Sequence<PublicConfig.AdditionalHeadersEntry>
                    }
                    3 -> allCandidates = (allCandidates ?: MessageMap.Builder()).apply {
                        this.entries += fieldValue as Sequence<PublicConfig.AllCandidatesEntry>
                    }
                    // Scalars are overwritten on each occurrence, so for two int32 records with 3
                    // and then 5 the result is 5.
                    4 -> firstEpisodeId = fieldValue as Int
                    5 -> lastEpisodeId = fieldValue as Int
                    6 -> poolMutationsAllowed = fieldValue as Boolean
                    7 -> currentEpisode = fieldValue as CurrentEpisode
                    8 -> lastCalculatedEpisode = fieldValue as LastCalculatedEpisode
                    9 -> currentMolTalk = fieldValue as CurrentMolTalk
                    10 -> currentQuestion = fieldValue as CurrentQuestion
                    11 -> finalResult = fieldValue as FinalResult
                    // Every PastEpisode occurrence is appended in arrival order, so two records
                    // give a two-element list.
                    12 -> pastEpisodes = (pastEpisodes ?: ListWithSize.Builder()).apply {
                        this += fieldValue as Sequence<PastEpisode>
                    }
                }
            }

            // fixed turns each builder into the stored collection and receives null when that
            // field never appeared in the input.
            return PublicConfig(
                additionalHeaders = MessageMap.Builder.fixed(additionalHeaders),
                allCandidates = MessageMap.Builder.fixed(allCandidates),
                firstEpisodeId = firstEpisodeId,
                lastEpisodeId = lastEpisodeId,
                poolMutationsAllowed = poolMutationsAllowed,
                currentEpisode = currentEpisode,
                pastEpisodes = ListWithSize.Builder.fixed(pastEpisodes),
                panicMode = panicMode,
                lastCalculatedEpisode = lastCalculatedEpisode,
                currentMolTalk = currentMolTalk,
                currentQuestion = currentQuestion,
                finalResult = finalResult,
                unknownFields = unknownFields
            )
        }

        /**
         * Equal to PublicConfig() with empty maps, zeros, false and null sub-messages, created
         * once on first access.
         */
        val defaultInstance: PublicConfig by lazy { PublicConfig() }

        /**
         * Each entry gives the proto name and number, the camelCase JSON name and the property to
         * read, and the runtime uses these when it walks the fields.
         */
        override val descriptor: MessageDescriptor<PublicConfig> by lazy {
            // messageDescriptor is passed as a property reference, not a value, because the
            // descriptor is still being built inside this lazy block, and reading it here would
            // start its initializer again.
            MessageDescriptor(
                fullName = "domain.v1.PublicConfig",
                messageClass = PublicConfig::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "panic_mode",
                        number = 1,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = PanicMode
                        ),
                        jsonName = "panicMode",
                        value = PublicConfig::panicMode
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "additional_headers",
                        number = 2,
                        type = FieldDescriptor.Type.Map(
                            keyType = FieldDescriptor.Type.Primitive.String() /* PublicConfig.AdditionalHeadersEntry.key */,
                            valueType = FieldDescriptor.Type.Primitive.String() /* PublicConfig.AdditionalHeadersEntry.value */
                        ),
                        jsonName = "additionalHeaders",
                        value = PublicConfig::additionalHeaders
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "all_candidates",
                        number = 3,
                        type = FieldDescriptor.Type.Map(
                            keyType = FieldDescriptor.Type.Primitive.String() /* PublicConfig.AllCandidatesEntry.key */,
                            valueType = FieldDescriptor.Type.Primitive.String() /* PublicConfig.AllCandidatesEntry.value */
                        ),
                        jsonName = "allCandidates",
                        value = PublicConfig::allCandidates
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "first_episode_id",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "firstEpisodeId",
                        value = PublicConfig::firstEpisodeId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "last_episode_id",
                        number = 5,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "lastEpisodeId",
                        value = PublicConfig::lastEpisodeId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "pool_mutations_allowed",
                        number = 6,
                        type = FieldDescriptor.Type.Primitive.Bool(),
                        jsonName = "poolMutationsAllowed",
                        value = PublicConfig::poolMutationsAllowed
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "current_episode",
                        number = 7,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = CurrentEpisode
                        ),
                        jsonName = "currentEpisode",
                        value = PublicConfig::currentEpisode
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "last_calculated_episode",
                        number = 8,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = LastCalculatedEpisode
                        ),
                        jsonName = "lastCalculatedEpisode",
                        value = PublicConfig::lastCalculatedEpisode
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "current_mol_talk",
                        number = 9,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = CurrentMolTalk
                        ),
                        jsonName = "currentMolTalk",
                        value = PublicConfig::currentMolTalk
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "current_question",
                        number = 10,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = CurrentQuestion
                        ),
                        jsonName = "currentQuestion",
                        value = PublicConfig::currentQuestion
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "final_result",
                        number = 11,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = FinalResult
                        ),
                        jsonName = "finalResult",
                        value = PublicConfig::finalResult
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "past_episodes",
                        number = 12,
                        type = FieldDescriptor.Type.Repeated(
                            valueType = FieldDescriptor.Type.Message(
                                messageCompanion = PastEpisode
                            ),
                            packed = false
                        ),
                        jsonName = "pastEpisodes",
                        value = PublicConfig::pastEpisodes
                    )
                )
            )
        }
    }
}
