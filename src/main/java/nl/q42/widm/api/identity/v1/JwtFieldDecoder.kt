/*
 * Stores field 1 in the user JWT holder and field 2 in the identity JWT holder; other numbers are
 * dropped, and non-String values throw.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class JwtFieldDecoder(
    private val userJwt: Ref.ObjectRef<String>,
    private val identityJwt: Ref.ObjectRef<String>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> userJwt.element = _fieldValue as String
            2 -> identityJwt.element = _fieldValue as String
        }
    }
}
