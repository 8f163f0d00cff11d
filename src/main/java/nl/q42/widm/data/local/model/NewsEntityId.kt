/*
 * Wraps a news id string; kotlinx serialization encodes it as an object with one value field.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsEntityId(val value: String)
