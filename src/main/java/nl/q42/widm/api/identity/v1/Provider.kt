/*
 * Models the sign-up provider enum as a sealed class whose named objects carry their wire number
 * and proto name. Numbers outside the known three decode to UNRECOGNIZED instead of failing, so
 * newer providers survive a round trip.
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export

@Export
sealed class Provider(override val value: Int, override val name: String? = null): pbandk.Message.Enum {
    object UNSPECIFIED : Provider(0, "PROVIDER_UNSPECIFIED")
    object GOOGLE : Provider(1, "PROVIDER_GOOGLE")
    object APPLE : Provider(2, "PROVIDER_APPLE")
    class UNRECOGNIZED(unrecognizedValue: Int) : Provider(unrecognizedValue)

    /**
     * Equality uses only the number, so UNRECOGNIZED(1) equals GOOGLE.
     */
    override fun equals(other: Any?): kotlin.Boolean = other is Provider && other.value == value
    override fun hashCode(): kotlin.Int = value.hashCode()
    override fun toString(): kotlin.String = "Provider.${name ?: "UNRECOGNIZED"}(value=$value)"

    companion object : pbandk.Message.Enum.Companion<Provider> {
        val values: kotlin.collections.List<Provider> by lazy { listOf(UNSPECIFIED, GOOGLE, APPLE) }
        /**
         * For example, fromValue(5) returns UNRECOGNIZED(5), printed as
         * Provider.UNRECOGNIZED(value=5).
         */
        override fun fromValue(value: kotlin.Int): Provider = values.find { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * UNRECOGNIZED is not in values, so any name but the three listed throws.
         */
        override fun fromName(name: kotlin.String): Provider = values.find { it.name == name } ?: throw IllegalArgumentException("No Provider with name: $name")
    }
}
