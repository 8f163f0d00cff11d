/*
 * Keeps a ProfileRepository in a public property and declares no methods.
 */
package nl.q42.widm.domain.usecase

import nl.q42.widm.domain.repo.ProfileRepository

class GetGoogleAvatarUrlUseCase(
    val profileRepository: ProfileRepository,
)
