/*
 * Collects four fields into caller-owned holders: fields 1 to 3 go to the userId, username and
 * avatarPath strings. Each call overwrites one holder, so a repeated field keeps its last value,
 * and unknown numbers are skipped.
 */
package nl.q42.widm.api.pool.v1

import kotlin.jvm.internal.Ref

class UnknownFieldDecoder3 (
    private val userId: Ref.ObjectRef<String>,
    private val username: Ref.ObjectRef<String>,
    private val avatarPath: Ref.ObjectRef<String>,
    private val score: Ref.ObjectRef<Int>
) : Function2<Int, Any, Unit> {
     override  fun invoke(fieldNumber: Int, 
                fieldValue: Any) {
            when (fieldNumber) {
                1 ->
                    this.userId.element = fieldValue as String

                2 ->
                    this.username.element = fieldValue as String

                3 ->
                    this.avatarPath.element = fieldValue as String

                // score is held as an ObjectRef<Int>, so the cast keeps the boxed value and fails
                // on any non-Int value.
                4 ->
                    this.score.element = fieldValue as Int
            }
        }
}
