/*
 * Pairs two JWT strings: a user token and an identity token.
 */
package nl.q42.widm.domain.model

data class Identity(val userJWT: String, val identityJWT: String)
