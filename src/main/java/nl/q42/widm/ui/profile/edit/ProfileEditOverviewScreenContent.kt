/*
 * Renders the profile-edit overview: an editable avatar, then rows for display name, email, an
 * optional password row, gender and age, each subtitle read from ProfileEditOverviewViewState. The
 * composables hold no state of their own; taps go straight to caller-supplied callbacks, and the
 * caller owns the scroll position through the ScrollState it passes in. All dividers come from one
 * private helper so every row is separated the same way. The password row emits its own trailing
 * divider, so hiding it leaves no doubled divider between email and gender.
 */
package nl.q42.widm.ui.profile.edit

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.profile.edit.ProfileEditOverviewViewState
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.composables.MenuItem
import nl.q42.widm.ui.composables.MenuItemReversed
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.strings.toStringRes
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview
import unnamed.EditableAvatarImage

/**
 * The whole screen is one scrolling column, with vertical padding of Dimens.screenPaddingTop at the top and
 * bottom.
 */
@Composable
fun ProfileEditOverviewScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: ProfileEditOverviewViewState,
    avatarImageUri: Uri,
    onUserDisplayNameClicked: () -> Unit,
    onUserEmailClicked: () -> Unit,
    onGenderClicked: () -> Unit,
    onAgeClicked: () -> Unit,
    onEditImageClicked: () -> Unit,
    onEditPasswordClicked: () -> Unit
) = ColumnScreenContent(
    insetsPadding = insetsPadding,
    contentPadding = PaddingValues(vertical = Dimens.screenPaddingTop),
    scrollState = scrollState
) {
    // USER AVATAR
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The tap is wrapped in a lambda rather than passed directly. Both accessibility strings
        // and the 64 dp placeholder are handed over together, and any choice between them is left
        // to EditableAvatarImage.
        EditableAvatarImage(
            imageUrl = avatarImageUri,
            emptyContentDescription = stringResource(id = R.string.profile_avatarImage_empty_accessibility),
            nonEmptyContentDescription = stringResource(id = R.string.profile_avatarImage_nonEmpty_accessibility),
            onEditClicked = { onEditImageClicked() },
            placeholderIcon = painterResource(id = R.drawable.user_light_avatar_xl),
            placeholderSize = 64.dp
        )
    }

    // Separates the centred avatar from the first menu row.
    Spacer(modifier = Modifier.height(Dimens.spacing))

    // USER NAME
    MenuItem(
        title = stringResource(id = R.string.profile_edit_overview_username),
        subTitle = viewState.displayName,
        onClick = onUserDisplayNameClicked
    )
    MenuDivider()

    // USER EMAIL
    viewState.MenuItemEmail(onUserEmailClicked)
    // This divider is drawn whether or not the password row follows, so a shown password row sits
    // between two dividers.
    MenuDivider()

    // USER PASSWORD
    if (viewState.showPasswordField) {
        // When showPasswordField is false nothing is emitted here, and the gender row follows the
        // email divider directly.
        MenuItemPassword(onEditPasswordClicked)
    }

    // USER GENDER
    MenuItem(
        title = stringResource(R.string.profile_edit_overview_gender),
        subTitle = viewState.gender?.toStringRes()?.let { stringResource(it) },
        onClick = onGenderClicked
    )

    // USER AGE
    MenuDivider()
    // A null age or gender passes a null subtitle, so the item shows only its title.
    MenuItem(
        title = stringResource(R.string.profile_edit_overview_age),
        subTitle = viewState.age?.let { it.toString() },
        onClick = onAgeClicked
    )
    // Closes the list after the age row, so every row ends with a divider.
    MenuDivider()
}

/**
 * Insets the divider by Dimens.horizontalPadding on both sides and adds Dimens.spacingSmall above
 * and below it.
 */
@Composable
private fun MenuDivider() =
    HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall))

/**
 * A null emailTitle gives an empty title rather than hiding the item, and no icon is
 * rendered.
 */
@Composable
private fun ProfileEditOverviewViewState.MenuItemEmail(onUserEmailClicked: () -> Unit) =
    MenuItemReversed(
        title = emailTitle?.resolveString().orEmpty(),
        subTitle = emailValue,
        onClick = onUserEmailClicked
    )

/**
 * Unlike the email helper, this takes no view state, because its title and masked subtitle are
 * fixed.
 */
@Composable
fun MenuItemPassword(onEditPasswordClicked: () -> Unit) {
    // The subtitle is a fixed mask, so the real password never reaches this item.
    MenuItemReversed(
        title = stringResource(id = R.string.profile_edit_overview_password),
        subTitle = "••••••••",
        onClick = { onEditPasswordClicked() }
    )
    // The divider lives inside this function, so the caller adds none after the conditional.
    MenuDivider()
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ProfileEditOverviewScreenPreview() {
    WidmPreview {
    }
}
