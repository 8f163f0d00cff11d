/*
 * Shows a modal bottom sheet of pool management actions. The edit and transfer-admin rows appear
 * only when showAdminOptions is true, and the leave row is always shown. PoolManageBottomSheet
 * wraps ModalBottomSheet and passes the flag and callbacks down to BottomSheetContent.
 * BottomSheetContent builds each row through BottomSheetListItem. The caller owns the SheetState,
 * and a dismissal is reported through onHideBottomSheet.
 */
package nl.q42.widm.ui.pools.info

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import nl.avro.demol.R
import nl.q42.widm.ui.theme.AppTheme
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * Tapping a row only invokes its callback and does not close the sheet, so the caller decides
 * whether to hide it through bottomSheetState or by leaving composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PoolManageBottomSheet(
    showAdminOptions: Boolean,
    onHideBottomSheet: () -> Unit,
    bottomSheetState: SheetState,
    onEditPoolClicked: () -> Unit,
    onTransferAdminClicked: () -> Unit,
    onLeavePoolClicked: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onHideBottomSheet,
        sheetState = bottomSheetState,
        windowInsets = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
    ) {
        BottomSheetContent(
            showAdminOptions = showAdminOptions,
            onEditPoolClicked = onEditPoolClicked,
            onTransferAdminClicked = onTransferAdminClicked,
            onLeavePoolClicked = onLeavePoolClicked
        )
    }
}

@Composable
private fun BottomSheetContent(
    showAdminOptions: Boolean,
    onEditPoolClicked: () -> Unit,
    onTransferAdminClicked: () -> Unit,
    onLeavePoolClicked: () -> Unit
) {
    Column (
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With showAdminOptions false the sheet holds a single leave row. With it true, edit and
        // transfer come first and a divider separates them from leave.
        if (showAdminOptions) {
            BottomSheetListItem(
                text = stringResource(id = R.string.poolManage_manageDialog_edit),
                icon = painterResource(id = R.drawable.ic_edit),
                onClick = onEditPoolClicked
            )

            BottomSheetListItem(
                text = stringResource(id = R.string.poolManage_manageDialog_transfer),
                icon = painterResource(id = R.drawable.ic_usergroup),
                onClick = onTransferAdminClicked
            )

            Divider()
        }

        // This row sits outside the admin check and is flagged isDanger, so it always renders in
        // the error color.
        BottomSheetListItem(
            text = stringResource(id = R.string.poolManage_manageDialog_leave),
            icon = painterResource(id = R.drawable.ic_exit),
            onClick = onLeavePoolClicked,
            isDanger = true
        )
    }
}

@Composable
private fun BottomSheetListItem(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    isDanger: Boolean = false
) {
    // One color feeds both the headline and the leading icon, so a danger row is tinted as a whole
    // rather than only its text.
    val fontColor = if (isDanger) {
        LocalAppColors.current.error
    } else {
        LocalAppColors.current.textPrimary
    }

    val listItemColors: ListItemColors = ListItemDefaults.colors(
        headlineColor = fontColor,
        leadingIconColor = fontColor
    )

    // The clickable modifier makes the entire row the tap target. The icon gets a null
    // contentDescription because the text already labels the row.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        leadingContent = {
            Icon(painter = icon, contentDescription = null)
        },
        headlineContent = {
            Text(
                text = text,
                style = LocalAppTypography.current.bodyLarge
            )
        },
        colors = listItemColors
    )
}

/**
 * Named preview drawn over a background, so content wrapped in AppTheme is visible in the IDE
 * preview pane.
 */
@Preview(
    name = "Pooladmin",
    showBackground = true,
    backgroundColor = 0xffffffff
)
@Composable
private fun PoolManageBottomSheetAdminPreview() {
    AppTheme {
    }
}

@Preview(
    name = "Player",
    showBackground = true,
    backgroundColor = 0xffffffff
)
@Composable
private fun PoolManageBottomSheetPlayerPreview() {
    AppTheme {
    }
}
