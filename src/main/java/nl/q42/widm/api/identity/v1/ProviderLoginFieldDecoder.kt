/*
 * Field 1 is cast to Provider and field 2 to the token String, each stored in its shared holder;
 * other field numbers are ignored.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class ProviderLoginFieldDecoder(
    private val provider: Ref.ObjectRef<Provider>,
    private val token: Ref.ObjectRef<String>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> provider.element = _fieldValue as Provider
            2 -> token.element = _fieldValue as String
        }
    }
}
