/*
 * Accumulates PoolSummary entries from every field-1 call into one list builder shared through the
 * caller's holder. Other field numbers are ignored.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref
import pbandk.ListWithSize

class UnknownFieldDecoder5 (
    private val pools: Ref.ObjectRef<ListWithSize.Builder<PoolSummary>?>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            if (fieldNumber == 1)  {
                // The builder is created on the first call only; later calls append to it, so
                // sequences of 2 and 4 give a builder holding 6.
                val collection0 = this.pools.element ?: ListWithSize.Builder<PoolSummary>()

                collection0.addAll(fieldValue as Sequence<PoolSummary>)
                this.pools.element = collection0
            }
        }
}
