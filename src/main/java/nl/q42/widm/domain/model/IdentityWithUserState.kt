/*
 * Pairs an identity with its user state, which may be null.
 */
package nl.q42.widm.domain.model

data class IdentityWithUserState(val identity: Identity, val userState: UserState?)
