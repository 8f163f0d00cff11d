/*
 * Pairs a pool id with whether its dialog was shown, parsed from "id,,,flag" text where any flag
 * other than "true" (in any case) reads as false.
 */
package nl.q42.widm.data.local

import nl.q42.widm.domain.model.PoolId

data class PoolDialogShown(val poolId: PoolId, val isShown: Boolean) {
    companion object {
        fun fromStorageString(storageString: String): PoolDialogShown {
            val data = storageString.split(",,,")
            return PoolDialogShown(PoolId(data[0]), data[1].toBoolean())
        }
    }
}
