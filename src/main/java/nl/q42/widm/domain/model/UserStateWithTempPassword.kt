/*
 * Pairs a nullable user state with a temporary password.
 */
package nl.q42.widm.domain.model

data class UserStateWithTempPassword(
    val userState: UserState?,
    val temporaryPassword: String,
)
