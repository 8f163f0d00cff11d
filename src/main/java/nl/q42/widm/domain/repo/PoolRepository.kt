package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow

/** Reads pool state and performs pool mutations. **/
interface PoolRepository {
    suspend fun getPools(): List<Any?>
    fun observePools(): Flow<List<Any?>>
    /**
     * The list itself may be null, which callers must tell apart from an empty list.
     */
    fun observePoolIds(): Flow<List<String>?>
    suspend fun getPool(poolId: String): Any?
    suspend fun renamePool(poolId: String, name: String)
    suspend fun joinPool(code: String)
    suspend fun leavePool(poolId: String)
    suspend fun deletePool(poolId: String)
    suspend fun getPoolMembers(poolId: String): List<Any?>
    /**
     * Standings are returned as a String, not a structured list.
     */
    suspend fun getPoolStandings(poolId: String): String
    /**
     * The only pool call here that accepts a null pool id.
     */
    suspend fun getPoolInvite(poolId: String?): Any?
    suspend fun addMember(poolId: String, userId: String)
    suspend fun setAutoJoin(enabled: Boolean)
    suspend fun removeMember(poolId: String, userId: String)
    suspend fun getPoolOwner(poolId: String): String?
}
