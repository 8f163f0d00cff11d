/*
 * Fills nine caller-owned Ref holders from (field number, value) pairs, one pair per invoke call,
 * so the caller can build a pool message once every field has been seen. Numbers 1 to 6 overwrite
 * string holders, 7 and 10 append to list builders, and 11 sets a Boolean. Any other number,
 * including 8 and 9, is dropped without error.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref
import pbandk.ListWithSize

class UnknownFieldDecoder1 (
    private val poolId: Ref.ObjectRef<String>,
    private val name: Ref.ObjectRef<String>,
    private val joinToken: Ref.ObjectRef<String>,
    private val avatarPath: Ref.ObjectRef<String>,
    private val adminUserId: Ref.ObjectRef<String>,
    private val adminUsername: Ref.ObjectRef<String>,
    private val members: Ref.ObjectRef<ListWithSize.Builder<PoolMember>?>,
    private val finalWinnerUserIds: Ref.ObjectRef<ListWithSize.Builder<String>?>,
    private val finalIsWinner: Ref.ObjectRef<Boolean?>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            when (fieldNumber) {
                // A value of any other type makes the cast throw ClassCastException, which is not
                // caught here.
                1 ->
                    this.poolId.element = fieldValue as String

                2 ->
                    this.name.element = fieldValue as String

                3 ->
                    this.joinToken.element = fieldValue as String

                4 ->
                    this.avatarPath.element = fieldValue as String

                5 ->
                    this.adminUserId.element = fieldValue as String

                6 ->
                    this.adminUsername.element = fieldValue as String

                7 ->  {
                    // The builder is created only on the first field 7 and reused after that, so
                    // two calls carrying 2 and 3 members leave one builder holding 5.
                    val collection1 = this.members.element ?: ListWithSize.Builder<PoolMember>()

                    collection1.addAll(fieldValue as Sequence<PoolMember>)
                    this.members.element = collection1
                }

                10 ->  {
                    // Same lazy accumulation as field 7, so repeated field 10 values append rather
                    // than replace.
                    val collection0 = this.finalWinnerUserIds.element ?: ListWithSize.Builder<String>()

                    collection0.addAll(fieldValue as Sequence<String>)
                    this.finalWinnerUserIds.element = collection0
                }

                11 ->
                    this.finalIsWinner.element = fieldValue as Boolean
            }
        }
}
