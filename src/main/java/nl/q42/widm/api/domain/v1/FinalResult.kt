/*
 * Defines the protobuf message FinalResult and its map-entry message QuestionAnswersEntry as
 * immutable data classes with pbandk's Message support. Incoming bytes reach the companion's
 * decodeWith, which fills locals as readMessage reports each field by number and builds the
 * instance at the end. Encoding and JSON names come from the lazily built descriptor, which binds
 * each field number to its property. Both classes share the same pattern: a plus merge, a lazily
 * cached protoSize and a companion-held descriptor.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.UnknownField

@Export
data class FinalResult(
    val episodeId: kotlin.Int = 0,
    val maxScore: kotlin.Int = 0,
    val molCandidateId: kotlin.String = "",
    val questionAnswers: Map<kotlin.Int, nl.q42.widm.api.domain.v1.FinalQuestionAnswer> = emptyMap(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : pbandk.Message {
    // Map fields are merged; entries from [other] win on key conflicts.
    override operator fun plus(other: pbandk.Message?): FinalResult = (other as? FinalResult)?.let {
        // Scalars are taken from other as they are, even when they hold defaults. For example,
        // this.maxScore = 10 plus other.maxScore = 0 gives 0, because Int32 fields here have no
        // presence.
        it.copy(
            questionAnswers = questionAnswers + it.questionAnswers,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    /**
     * Every instance returns the single descriptor held by the companion object.
     */
    override val descriptor: pbandk.MessageDescriptor<FinalResult> get() = Companion.descriptor
    /**
     * Computed on first access and then reused; every property is a val, so the cached size stays
     * valid.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * One key/value pair of field 4 on the wire. It implements Map.Entry so that decoded entries
     * can be added to the MessageMap builder directly.
     */
    data class QuestionAnswersEntry(
        override val key: kotlin.Int = 0,
        override val `value`: nl.q42.widm.api.domain.v1.FinalQuestionAnswer? = null,
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : pbandk.Message, Map.Entry<kotlin.Int, nl.q42.widm.api.domain.v1.FinalQuestionAnswer?> {
        /**
         * Key comes from other. A non-null value here is merged with other's value through
         * FinalQuestionAnswer.plus; otherwise other's value, possibly null, is used.
         */
        override operator fun plus(other: pbandk.Message?): QuestionAnswersEntry = (other as? QuestionAnswersEntry)?.let {
            it.copy(
                value = value?.plus(it.value) ?: it.value,
                unknownFields = unknownFields + it.unknownFields
            )
        } ?: this
        override val descriptor: pbandk.MessageDescriptor<QuestionAnswersEntry> get() = Companion.descriptor
        override val protoSize: Int by lazy { super.protoSize }

        companion object : pbandk.Message.Companion<QuestionAnswersEntry> {
            /**
             * An instance with key 0, null value and no unknown fields, built once on first use.
             */
            val defaultInstance: QuestionAnswersEntry by lazy { QuestionAnswersEntry() }
            /**
             * Starts from defaults, so an entry without field 1 gets key 0 and one without field 2
             * keeps a null value.
             */
            override fun decodeWith(u: pbandk.MessageDecoder): QuestionAnswersEntry {
                var key = 0
                var value: nl.q42.widm.api.domain.v1.FinalQuestionAnswer? = null

                // The lambda runs once per field read. Numbers not matched below are returned by
                // readMessage as unknownFields.
                val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
                    when (_fieldNumber) {
                        // A repeated key field overwrites the earlier one, so the last occurrence
                        // wins.
                        1 -> key = _fieldValue as kotlin.Int
                        // A second value field replaces the first instead of merging with it.
                        2 -> value = _fieldValue as nl.q42.widm.api.domain.v1.FinalQuestionAnswer
                    }
                }
                return QuestionAnswersEntry(key, value, unknownFields)
            }
            /**
             * Fields point back through a property reference, this@Companion::descriptor, rather
             * than the value, so building the descriptor does not read itself.
             */
            override val descriptor: pbandk.MessageDescriptor<QuestionAnswersEntry> by lazy {
                pbandk.MessageDescriptor(
                    fullName = "domain.v1.FinalResult.QuestionAnswersEntry",
                    messageClass = QuestionAnswersEntry::class,
                    messageCompanion = this,
                    fields = listOf<pbandk.FieldDescriptor<QuestionAnswersEntry, *>>(
                        pbandk.FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "key",
                            number = 1,
                            type = pbandk.FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            jsonName = "key",
                            value = QuestionAnswersEntry::key
                        ),
                        pbandk.FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "value",
                            number = 2,
                            type = pbandk.FieldDescriptor.Type.Message(
                                messageCompanion = FinalQuestionAnswer
                            ),
                            jsonName = "value",
                            value = QuestionAnswersEntry::value
                        )
                    )
                )
            }
        }
    }

    companion object : pbandk.Message.Companion<FinalResult> {
        val defaultInstance: FinalResult by lazy { FinalResult() }
        /**
         * Scalars start at proto3 defaults and stay there when their field is missing from the
         * input.
         */
        override fun decodeWith(u: pbandk.MessageDecoder): FinalResult {
            var episodeId = 0
            var maxScore = 0
            var molCandidateId = ""
            // Stays null until field 4 first appears, so no builder is allocated for messages
            // without answers.
            var questionAnswers: pbandk.MessageMap.Builder<kotlin.Int, nl.q42.widm.api.domain.v1.FinalQuestionAnswer>? = null

            val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
                @Suppress("UNCHECKED_CAST")
                when (_fieldNumber) {
                    // A later occurrence of fields 1 to 3 overwrites the earlier value.
                    1 -> episodeId = _fieldValue as kotlin.Int
                    2 -> maxScore = _fieldValue as kotlin.Int
                    3 -> molCandidateId = _fieldValue as kotlin.String
                    // Each occurrence of field 4 appends its decoded entries to one shared
                    // builder, creating it on the first occurrence; entries spread over several
                    // occurrences therefore end up in one map.
                    4 -> questionAnswers = (questionAnswers ?: pbandk.MessageMap.Builder()).apply {
                        this.entries += _fieldValue as kotlin.sequences.Sequence<nl.q42.widm.api.domain.v1.FinalResult.QuestionAnswersEntry>
                    }
                }
            }
            // Arguments follow constructor order; the decoded unknown fields are kept so they
            // remain on the instance.
            return FinalResult(
                episodeId,
                maxScore,
                molCandidateId,
                pbandk.MessageMap.Builder.fixed(questionAnswers),
                unknownFields
            )
        }
        /**
         * Lists fields in number order 1 to 4. Each pairs the snake_case proto name with its
         * camelCase jsonName and the property used to read the value when encoding.
         */
        override val descriptor: pbandk.MessageDescriptor<FinalResult> by lazy {
            pbandk.MessageDescriptor(
                fullName = "domain.v1.FinalResult",
                messageClass = FinalResult::class,
                messageCompanion = this,
                fields = listOf<pbandk.FieldDescriptor<FinalResult, *>>(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "episode_id",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "episodeId",
                        value = FinalResult::episodeId
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "max_score",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "maxScore",
                        value = FinalResult::maxScore
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "mol_candidate_id",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "molCandidateId",
                        value = FinalResult::molCandidateId
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "question_answers",
                        number = 4,
                        type = pbandk.FieldDescriptor.Type.Map(
                            keyType = pbandk.FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                            valueType = pbandk.FieldDescriptor.Type.Message(
                                messageCompanion = nl.q42.widm.api.domain.v1.FinalQuestionAnswer
                            )
                        ),
                        jsonName = "questionAnswers",
                        value = FinalResult::questionAnswers
                    )
                )
            )
        }
    }
}
