package nl.q42.widm.data.local.model

/**
 * The identity of the user, made up of two JSON Web Tokens.
 */
data class IdentityEntity(
  /** The JSON Web Token of the user. */
  val userJWT: String,
  /** The JSON Web Token of the identity. */
  val identityJWT: String
)
