/*
 * Holds a profile and an email, either of which may be null, plus whether sign-in used Google.
 */
package nl.q42.widm.domain.usecase

import nl.q42.widm.domain.model.Profile

data class ProfileWithEmail(
    val profile: Profile?,
    val email: String?,
    val isSignedInWithGoogle: Boolean,
)
