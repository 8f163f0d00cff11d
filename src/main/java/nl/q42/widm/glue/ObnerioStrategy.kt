package nl.q42.widm.glue

import com.connectrpc.Codec
import com.connectrpc.ErrorDetailParser
import com.connectrpc.SerializationStrategy
import com.connectrpc.extensions.GoogleJavaProtobufStrategy
import com.google.protobuf.GeneratedMessage
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import obnerio.Message

/**
 * Demultiplex between [GoogleJavaProtobufStrategy] and [ObnerioProtoAdapter] serialization based on
 * whether the entity is a Java protobuf message or not.
 */
class ObnerioStrategy : SerializationStrategy {
    override fun serializationName(): String = "proto"

    /**
     * Error details always go through the obnerio parser, even for Java messages.
     */
    override fun errorDetailParser(): ErrorDetailParser = ObnerioErrorDetailParser

    private val googleProtobufStrategy by lazy { GoogleJavaProtobufStrategy() }

    /**
     * Only GeneratedMessage subclasses go to the Java strategy. Every other class is treated as
     * obnerio, unchecked, and fails only when first decoded.
     */
    override fun <E : Any> codec(clazz: KClass<E>): Codec<E> {
        return if (clazz.isSubclassOf(GeneratedMessage::class)) {
            googleProtobufStrategy.codec(clazz)
        } else {
            // obnerio messages
            @Suppress("UNCHECKED_CAST")
            ObnerioProtoAdapter(clazz as KClass<Message>) as Codec<E>
        }
    }
}
