/*
 * Sends field 1 to the Pool holder and field 2 to the Int scoreEpisodeId holder. A repeat replaces
 * the old value, and unknown numbers are ignored.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder17 (
    private val pool: Ref.ObjectRef<Pool?>,
    private val scoreEpisodeId: Ref.ObjectRef<Int?>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            when (fieldNumber) {
                1 ->
                    this.pool.element = fieldValue as Pool

                2 ->
                    this.scoreEpisodeId.element = fieldValue as Int
            }
        }
}
