/*
 * Wraps a Kotlin function of two PoolEntity values as a Java BiFunction, forwarding each apply
 * call unchanged.
 */
package nl.q42.widm.data.local

import java.util.function.BiFunction
import nl.q42.widm.data.local.model.PoolEntity

class PoolEntityCombiner(
    val function: (PoolEntity, PoolEntity) -> PoolEntity,
) : BiFunction<PoolEntity, PoolEntity, PoolEntity> {
    override fun apply(t: PoolEntity, u: PoolEntity): PoolEntity {
        return function(t, u)
    }
}
