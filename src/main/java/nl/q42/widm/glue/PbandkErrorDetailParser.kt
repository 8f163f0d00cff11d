/*
 * Connects Connect error details to pbandk messages. parseDetails reads a google.rpc.Status and
 * turns each detail into a ConnectErrorDetail, base64-decoding its value when possible. unpack
 * later wraps such a detail in a pbandk Any and decodes it into the requested class.
 */
package nl.q42.widm.glue

import com.connectrpc.AnyError
import com.connectrpc.ConnectErrorDetail
import com.connectrpc.ErrorDetailParser
import com.connectrpc.google.rpc.Status
import kotlin.reflect.KClass
import kotlin.reflect.full.companionObjectInstance
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import pbandk.ByteArr
import pbandk.Message
import pbandk.unpack

object PbandkErrorDetailParser : ErrorDetailParser {
    override fun <E : Any> unpack(
        any: AnyError,
        clazz: KClass<E>,
    ): E? {
        // decodeBase64 gives null for text that is not base64, and the raw bytes are then used as
        // they are.
        val decodedBase64 = any.value.utf8().decodeBase64()
        val bytes = decodedBase64 ?: any.value
        // A bare name such as "google.rpc.ErrorInfo" becomes
        // "type.googleapis.com/google.rpc.ErrorInfo" before unpacking.
        val typeUrl =
            if (any.typeUrl.contains('/')) {
                any.typeUrl
            } else {
                "type.googleapis.com/${any.typeUrl}"
            }
        val anyMessage = pbandk.wkt.Any(typeUrl = typeUrl, value = ByteArr(bytes.toByteArray()))

        @Suppress("UNCHECKED_CAST")
        val message =
            clazz.companionObjectInstance as Message.Companion<Message>
        val unpacked: Message = anyMessage.unpack(message)

        // The message is returned only when clazz is the unpacked class or a subtype of it;
        // otherwise the result is null.
        return if (unpacked::class.java.isAssignableFrom(clazz.java)) {
            @Suppress("UNCHECKED_CAST")
            unpacked as E
        } else {
            null
        }
    }

    /**
     * Uses the Java protobuf Status parser, so malformed bytes make parseFrom throw.
     */
    override fun parseDetails(bytes: ByteArray): List<ConnectErrorDetail> {
        return Status.parser()
            .parseFrom(bytes)
            .detailsList
            .map {
                val value = it.value.toStringUtf8()
                // Values that are not base64 are kept as their UTF-8 bytes.
                val decoded: ByteString = value.decodeBase64() ?: value.encodeUtf8()
                ConnectErrorDetail(it.typeUrl, decoded)
            }
    }
}
