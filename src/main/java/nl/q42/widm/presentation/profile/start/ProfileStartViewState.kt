/*
 * Immutable snapshot of the profile start screen; every field has a default, so the no-argument
 * constructor gives the initial state.
 */
package nl.q42.widm.presentation.profile.start

import nl.q42.widm.core.presentation.DialogData

data class ProfileStartViewState(
  val displayName: String = "",
  val isLoading: Boolean = false,
  val avatarUrl: String? = null,
  val isNotificationsEnabled: Boolean = false,
  val isAvatarViewerVisible: Boolean = false,
  val dialog: DialogData? = null,
)
