/*
 * Compose UI that lets a user change a profile avatar through a modal bottom sheet offering camera
 * capture, gallery pick or removal. AvatarEditBottomSheet registers two activity-result launchers
 * and, while its open flag is true, shows ChangeAvatarBottomSheet, which wraps BottomSheetContent
 * and its three BottomSheetListItem rows. Each option reports a Uri or null through
 * onImageSelected and then asks the caller to close the sheet, so the caller owns the open flag. A
 * launch that no installed app can handle is passed to onException.
 */
package nl.q42.widm.ui.composables.window

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.theme.AppTheme
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * The sheet renders only while isBottomSheetOpen is true, and every option calls
 * onCloseBottomSheetRequested, so the caller must set the flag back to false. tempStorageImageUrl
 * is where the camera app writes the photo, and that same Uri is later reported as the result.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarEditBottomSheet(
    isBottomSheetOpen: Boolean,
    tempStorageImageUrl: Uri,
    onImageSelected: (Uri?) -> Unit,
    onCloseBottomSheetRequested: () -> Unit,
    onException: (Exception, String, DialogData) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-expanded
    // stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val imagePicker =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent()
        ) { uri -> uri?.let { onImageSelected(uri) } }

    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success -> if (success) onImageSelected(tempStorageImageUrl) }

    if (isBottomSheetOpen) {
        ChangeAvatarBottomSheet(
            onHideBottomSheet = onCloseBottomSheetRequested,
            bottomSheetState = bottomSheetState,
            onStartCameraClicked = {
                coroutineScope.launch(Dispatchers.IO) {
                    try {
                        cameraLauncher.launch(tempStorageImageUrl)
                    } catch (e: ActivityNotFoundException) {
                        // ActivityNotFoundException means no installed app handles the request;
                        // the caller receives the exception, a message and the default dialog
                        // data.
                        onException(
                            e,
                            "No Camera App found",
                            ErrorDialogDefaults.defaultDialogData
                        )
                    }
                }
                onCloseBottomSheetRequested()
            },
            onStartImagePickerClicked = {
                coroutineScope.launch(Dispatchers.IO) {
                    try {
                        imagePicker.launch("image/*")
                    } catch (e: ActivityNotFoundException) {
                        onException(
                            e,
                            "No ImagePicker found",
                            ErrorDialogDefaults.defaultDialogData
                        )
                    }
                }
                onCloseBottomSheetRequested()
            },
            onRemoveImageClicked = {
                onImageSelected(null)
                onCloseBottomSheetRequested()
            }
        )
    }
}

@Composable
fun BottomSheetListItem(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    isDanger: Boolean = false
) {
    // isDanger switches both headline and icon to the theme's error color; only the delete row
    // sets it.
    val defaultColor =
        if (isDanger) LocalAppColors.current.error else LocalAppColors.current.textPrimary
    val colors = ListItemDefaults.colors(
        headlineColor = defaultColor, leadingIconColor = defaultColor
    )

    ListItem(
        headlineContent = {
            Text(
                text = text,
                style = LocalAppTypography.current.bodyLarge
            )
        },
        modifier = Modifier.clickable(onClick = onClick),
        leadingContent = {
            Icon(painter = icon, contentDescription = null)
        },
        colors = colors
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeAvatarBottomSheet(
    onHideBottomSheet: () -> Unit,
    bottomSheetState: SheetState,
    onStartCameraClicked: () -> Unit,
    onStartImagePickerClicked: () -> Unit,
    onRemoveImageClicked: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onHideBottomSheet,
        sheetState = bottomSheetState,
        windowInsets = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
    ) {
        BottomSheetContent(
            onStartCameraClicked = onStartCameraClicked,
            onStartImagePickerClicked = onStartImagePickerClicked,
            onRemoveImageClicked = onRemoveImageClicked
        )
    }
}

@Composable
fun BottomSheetContent(
    onStartCameraClicked: () -> Unit,
    onStartImagePickerClicked: () -> Unit,
    onRemoveImageClicked: () -> Unit
) {
    Column {
        BottomSheetListItem(
            text = stringResource(id = R.string.profilecompletion_avatarPicker_option_camera),
            icon = painterResource(id = R.drawable.ic_camera),
            onClick = onStartCameraClicked
        )
        BottomSheetListItem(
            text = stringResource(id = R.string.profilecompletion_avatarPicker_option_gallery),
            icon = painterResource(id = R.drawable.ic_image),
            onClick = onStartImagePickerClicked
        )
        // The divider separates the delete option from the two image sources above it.
        HorizontalDivider()
        BottomSheetListItem(
            text = stringResource(id = R.string.profilecompletion_avatarPicker_option_delete),
            icon = painterResource(id = R.drawable.ic_trash),
            onClick = onRemoveImageClicked,
            isDanger = true
        )
    }
}

@Composable
@Preview
fun BottomSheetPreview() {
    AppTheme {
        // The preview renders only the list content inside AppTheme, without the modal sheet or
        // the launchers.
        BottomSheetContent(
            onStartCameraClicked = {},
            onStartImagePickerClicked = {},
            onRemoveImageClicked = {}
        )
    }
}
