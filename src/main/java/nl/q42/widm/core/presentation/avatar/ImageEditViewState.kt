/*
 * Avatar edit UI state; the sheet starts closed and both URIs start empty.
 */
package nl.q42.widm.core.presentation.avatar

import android.net.Uri

data class ImageEditViewState(
    val isEditImageBottomSheetOpen: Boolean = false,
    val tempStorageImageUri: Uri = Uri.EMPTY,
    val avatarImageUri: Uri = Uri.EMPTY,
)
