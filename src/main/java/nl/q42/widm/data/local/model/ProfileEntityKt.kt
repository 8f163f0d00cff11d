/*
 * Converts a stored profile entity into the domain Profile by copying each field and mapping each
 * gender constant to its domain counterpart.
 */
package nl.q42.widm.data.local.model

import nl.q42.widm.domain.model.Gender
import nl.q42.widm.domain.model.Profile

fun ProfileEntity.toProfile(): Profile = Profile(
    id = id,
    displayName = displayName,
    gender = when (gender) {
        // A missing gender stays null rather than defaulting to a value.
        null -> null
        GenderEntity.MALE -> Gender.MALE
        GenderEntity.FEMALE -> Gender.FEMALE
        GenderEntity.OTHER -> Gender.OTHER
        GenderEntity.WONT_SAY -> Gender.WONT_SAY
    },
    age = age,
    avatarUrl = avatarUrl,
    isCompleted = isCompleted,
)
