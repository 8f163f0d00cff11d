/*
 * Bundles an IdentityEntity with a nullable user state and a temporary password string.
 */
package nl.q42.widm.data.local.model

data class IdentityWithUserStateAndTempPasswordEntity(
  val identityEntity: IdentityEntity,
  val userState: UserStateEntity?,
  val temporaryPassword: String
)
