/*
 * Keeps the user profile in step between a remote source and a local store. Flows are read from
 * the local store. fetchProfile and the syncing path of setProfile write to the local store only
 * after the remote call succeeds. setProfile maps the domain Gender to the local enum, then either
 * saves locally at once or checks the required fields and sends the API gender remotely. Avatar
 * claims store the returned value locally but only log a failed local write, so callers see the
 * remote outcome alone.
 */
package nl.q42.widm.data.repo

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.getOrNull
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.data.local.ProfileLocalDataSource
import nl.q42.widm.data.local.model.GenderEntity
import nl.q42.widm.data.local.model.ProfileEntity
import nl.q42.widm.data.local.model.toProfile
import nl.q42.widm.data.remote.ProfileRemoteDataSource
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.api.user.v1.Gender as ApiGender

class ProfileRepositoryImpl(
  private val profileRemoteDataSource: ProfileRemoteDataSource,
  private val profileLocalDataSource: ProfileLocalDataSource,
) : ProfileRepository {
  override suspend fun clearData() {
    profileLocalDataSource.clearData()
  }

  /**
   * Emits null while the local store holds no profile; otherwise each stored entity is converted
   * to the domain model.
   */
  override fun getLocalProfileFlow(): Flow<Profile?> = profileLocalDataSource.profile.map { it?.toProfile() }

  override fun observeAvatarUrl(): Flow<String?> = profileLocalDataSource.googleAvatarUrl

  override suspend fun setGoogleAvatarUrl(url: String) = profileLocalDataSource.setGoogleAvatarUrl(url)

  override suspend fun fetchProfile(): ActionResult<Profile> {
    val remote = profileRemoteDataSource.getProfile()
    // Only a successful remote profile is persisted; on error the local profile is left untouched
    // and map passes the error through.
    remote.getOrNull()?.let { profileLocalDataSource.setProfile(it) }
    return remote.map { it.toProfile() }
  }

  override suspend fun setProfile(
    profile: Profile,
    syncRemote: Boolean,
  ): ActionResult<Unit> {
    val localEntity =
      ProfileEntity(
        id = profile.id,
        displayName = profile.displayName,
        gender =
          when (profile.gender) {
            null -> null
            Gender.WONT_SAY -> GenderEntity.WONT_SAY
            Gender.MALE -> GenderEntity.MALE
            Gender.FEMALE -> GenderEntity.FEMALE
            Gender.OTHER -> GenderEntity.OTHER
          },
        age = profile.age,
        avatarUrl = profile.avatarUrl,
        isCompleted = profile.isCompleted,
      )
    // A local-only save keeps isCompleted as given, makes no remote call, and always reports
    // success.
    if (!syncRemote) {
      profileLocalDataSource.setProfile(localEntity)
      return ActionResult.Success(Unit)
    }
    val displayName = localEntity.displayName
    val gender = localEntity.gender
    val age = localEntity.age
    // The remote call needs a non-null name, gender and age. For example, a profile with age null
    // returns Error.Other here, and nothing is stored locally or remotely.
    if (displayName == null || gender == null || age == null) {
      return ActionResult.Error.Other(exception = IllegalArgumentException("ProfileEntity is missing required fields $localEntity"))
    }
    val re =
      profileRemoteDataSource
        .setProfile(
          displayName = displayName,
          gender =
            when (gender) {
              // WONT_SAY has no API value of the same name and is sent as UNSPECIFIED.
              GenderEntity.WONT_SAY -> ApiGender.UNSPECIFIED
              GenderEntity.MALE -> ApiGender.MALE
              GenderEntity.FEMALE -> ApiGender.FEMALE
              GenderEntity.OTHER -> ApiGender.OTHER
            },
          age = age,
        )

    // Once the remote accepted the profile, store it locally as completed.
    if (re is ActionResult.Success) {
      profileLocalDataSource.setProfile(localEntity.copy(isCompleted = true))
    }
    // On a remote failure the error is returned as is, and the local profile keeps its previous
    // state.
    return re
  }

  override suspend fun clearAvatar(): ActionResult<Unit> = profileRemoteDataSource.clearAvatar()

  /**
   * Returns the remote result with any payload replaced by Unit; errors pass through unchanged.
   */
  override suspend fun claimAvatarUpload(claimId: String): ActionResult<Unit> =
    profileRemoteDataSource
      .claimAvatarUpload(claimId)
      .also { result ->
        val pool = result.getOrNull()
        // The value returned by the claim is saved as the avatar URL. A throwing local write is
        // caught and logged, so it never turns a successful claim into an error.
        if (pool != null) {
          runCatching { profileLocalDataSource.setAvatarUrl(pool) }
            .onFailure { e -> Napier.d(throwable = e) { "Failed to store pool locally" } }
        }
      }
      .map { }
}
