/*
 * Acts as a two-pool merge function that ignores its first pool and merges the held entry's pool
 * into the second.
 */
package nl.q42.widm.data.local

import nl.q42.widm.data.local.model.PoolEntity

private class UpdateOrDeleteMerge(
    private val entry: Map.Entry<String, PoolEntity>,
) : (PoolEntity, PoolEntity) -> PoolEntity {
    override fun invoke(entity: PoolEntity, oldPool: PoolEntity): PoolEntity =
        oldPool.merge(entry.value)
}
