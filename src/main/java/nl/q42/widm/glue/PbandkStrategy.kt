package nl.q42.widm.glue

import com.connectrpc.Codec
import com.connectrpc.ErrorDetailParser
import com.connectrpc.SerializationStrategy
import com.connectrpc.extensions.GoogleJavaProtobufStrategy
import com.google.protobuf.GeneratedMessage
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import pbandk.Message

/**
 * Demultiplex between [GoogleJavaProtobufStrategy] and [PbandkProtoAdapter] serialization based on
 * whether the entity is a Java protobuf message or not.
 */
class PbandkStrategy : SerializationStrategy {
    override fun serializationName(): String = "proto"

    /**
     * Error details always go through the pbandk parser, even for Java messages.
     */
    override fun errorDetailParser(): ErrorDetailParser = PbandkErrorDetailParser

    private val googleProtobufStrategy by lazy { GoogleJavaProtobufStrategy() }

    /**
     * Only GeneratedMessage subclasses go to the Java strategy. Every other class is treated as
     * pbandk, unchecked, and fails only when first decoded.
     */
    override fun <E : Any> codec(clazz: KClass<E>): Codec<E> {
        return if (clazz.isSubclassOf(GeneratedMessage::class)) {
            googleProtobufStrategy.codec(clazz)
        } else {
            // pbandk messages
            @Suppress("UNCHECKED_CAST")
            PbandkProtoAdapter(clazz as KClass<Message>) as Codec<E>
        }
    }
}
