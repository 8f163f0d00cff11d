/*
 * Pairs an IdentityEntity with a UserStateEntity, which may be null.
 */
package nl.q42.widm.data.local.model

data class IdentityWithUserStateEntity(
  val identityEntity: IdentityEntity,
  val userState: UserStateEntity?
)
