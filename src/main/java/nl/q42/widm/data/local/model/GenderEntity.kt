package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

/**
 * [code] is what the profile store keeps; don't change the codes of existing values.
 */
@Serializable
enum class GenderEntity(val code: Int) { MALE(1), FEMALE(2), OTHER(3), WONT_SAY(4) }
