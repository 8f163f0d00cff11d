/*
 * Builds the stored profile for a given user id from the API profile, always marking it completed
 * and prefixing the avatar path with baseUrl.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.api.user.v1.Gender
import nl.q42.widm.api.user.v1.UserProfile
import nl.q42.widm.data.local.model.GenderEntity
import nl.q42.widm.data.local.model.ProfileEntity

fun UserProfile.toProfileEntity(userId: String, baseUrl: String): ProfileEntity? =
    ProfileEntity(
        id = userId,
        displayName = this.displayName,
        gender = when (gender) {
            is Gender.UNRECOGNIZED -> null
            // An unrecognized gender maps to a null gender, while UNSPECIFIED is kept as WONT_SAY.
            Gender.UNSPECIFIED -> GenderEntity.WONT_SAY
            Gender.FEMALE -> GenderEntity.FEMALE
            Gender.MALE -> GenderEntity.MALE
            Gender.OTHER -> GenderEntity.OTHER
        },
        age = age,
        avatarUrl = avatarPath?.let { "$baseUrl$it" },
        isCompleted = true
    )
