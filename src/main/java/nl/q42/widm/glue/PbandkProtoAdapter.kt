/*
 * Codec that encodes and decodes one pbandk message type as binary protobuf under the "proto"
 * encoding name.
 */
package nl.q42.widm.glue

import com.connectrpc.Codec
import kotlin.reflect.KClass
import kotlin.reflect.full.companionObjectInstance
import okio.Buffer
import okio.BufferedSource
import pbandk.Message
import pbandk.decodeFromByteArray
import pbandk.encodeToByteArray

/**
 * Declare a [Codec] with a lazy "decoder" descriptor value
 */
class PbandkProtoAdapter<E : Message>(clazz: KClass<E>) :
    Codec<E> {
    /**
     * Resolved on first decode, so a class without a pbandk companion fails only then, with a cast
     * error.
     */
    private val decoder by lazy {
        @Suppress("UNCHECKED_CAST")
        (clazz.companionObjectInstance as Message.Companion<E>).descriptor.messageCompanion
    }

    override fun encodingName() = "proto"

    /**
     * Reads the whole remaining source into memory before decoding.
     */
    override fun deserialize(source: BufferedSource): E = decoder.decodeFromByteArray(source.readByteArray())

    override fun serialize(message: E): Buffer = Buffer().write(message.encodeToByteArray())

    /**
     * Writes the same bytes as serialize.
     */
    override fun deterministicSerialize(message: E): Buffer = Buffer().write(message.encodeToByteArray())
}
