/*
 * Models a protobuf enum for pool availability as a sealed class with one object per known number,
 * plus an UNRECOGNIZED class that carries any other number. The companion maps numbers and names
 * to instances. Equality and hashing use only the number, so UNRECOGNIZED(1) equals AVAILABLE.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.Message

@Export
public sealed class PoolAvailability(
    override val `value`: Int,
    override val name: String?
) : Message.Enum {
    final override fun equals(other: kotlin.Any?): Boolean = other is PoolAvailability &&
            other.value == value

    final override fun hashCode(): Int = value.hashCode()

    final override fun toString(): kotlin.String = "PoolAvailability.${name ?: "UNRECOGNIZED"}(value=$value)"

    public object UNSPECIFIED : PoolAvailability(0, "POOL_AVAILABILITY_UNSPECIFIED")

    public object AVAILABLE : PoolAvailability(1, "POOL_AVAILABILITY_AVAILABLE")

    public object POOL_EXHAUSTED : PoolAvailability(2, "POOL_AVAILABILITY_POOL_EXHAUSTED")

    public object USER_EXHAUSTED : PoolAvailability(3, "POOL_AVAILABILITY_USER_EXHAUSTED")

    public class UNRECOGNIZED(
        `value`: Int
    ) : PoolAvailability(`value`, null)

    public companion object : Message.Enum.Companion<PoolAvailability> {
        public val values: List<PoolAvailability> by lazy { listOf(UNSPECIFIED, AVAILABLE, POOL_EXHAUSTED,
                USER_EXHAUSTED) }

        /**
         * Unknown numbers never fail: fromValue(7) returns UNRECOGNIZED(7), whose toString prints
         * PoolAvailability.UNRECOGNIZED(value=7).
         */
        public override fun fromValue(`value`: Int): PoolAvailability = values.firstOrNull { it.value == value } ?:
                UNRECOGNIZED(value)

        /**
         * Only full names match, such as POOL_AVAILABILITY_AVAILABLE; a short name like AVAILABLE
         * throws.
         */
        public override fun fromName(name: String): PoolAvailability = values.firstOrNull { it.name == name } ?:
                throw IllegalArgumentException("No PoolAvailability with name: $name")
    }
}
