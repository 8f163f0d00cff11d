/*
 * Maps the protobuf enum values 0 to 3 to four singleton cases. UNRECOGNIZED wraps any other
 * number, so lookup by value never fails, and identity rests on the integer alone.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.Message

@Export
public sealed class Gender(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Since only value is compared, UNRECOGNIZED(1) equals FEMALE.
     */
    public override operator fun equals(other: Any?): Boolean = other is Gender && other.value == this.value

    public override fun hashCode(): Int = value.hashCode()

    public override fun toString(): String = "Gender.${name ?: "UNRECOGNIZED"}(value=$value)"

    public object UNSPECIFIED : Gender(0, "GENDER_UNSPECIFIED")

    public object FEMALE : Gender(1, "GENDER_FEMALE")

    public object MALE : Gender(2, "GENDER_MALE")

    public object OTHER : Gender(3, "GENDER_OTHER")

    public class UNRECOGNIZED(value: Int) : Gender(value)

    public companion object : Message.Enum.Companion<Gender> {
        public val values: List<Gender> by lazy {
            listOf(
                UNSPECIFIED,
                FEMALE,
                MALE,
                OTHER,
            )
        }

        /**
         * An unknown number such as 7 yields a new UNRECOGNIZED(7), which prints as
         * Gender.UNRECOGNIZED(value=7).
         */
        override fun fromValue(value: Int): Gender = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)

        /**
         * Needs the full name, e.g. GENDER_MALE; plain MALE throws.
         */
        override fun fromName(name: String): Gender =
            values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No Gender with name: $name")
    }
}
