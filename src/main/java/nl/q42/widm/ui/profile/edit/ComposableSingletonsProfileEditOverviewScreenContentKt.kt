package nl.q42.widm.ui.profile.edit

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.presentation.profile.edit.ProfileEditOverviewViewState
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.theme.LocalAppColors

// Lock icon shown at the end of a MenuItemReversed row
val lockIcon: @Composable RowScope.(Color) -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_lock),
        contentDescription = null,
        modifier = Modifier.size(18.dp).align(Alignment.CenterVertically),
        tint = LocalAppColors.current.iconTint
    )
}

/**
 * Preview state with fixed sample values. Every callback is a no-op, so interacting with the
 * preview changes nothing.
 */
val profileEditOverviewPreview: @Composable () -> Unit = {
    ProfileEditOverviewScreenContent(
        scrollState = rememberScrollState(),
        viewState = ProfileEditOverviewViewState(
            displayName = "Sanne de Vries",
            emailTitle = ViewStateString.Raw("E-mail"),
            emailValue = "sanne@mail.example",
            age = 34,
            gender = Gender.WONT_SAY,
        ),
        avatarImageUri = Uri.EMPTY,
        onUserDisplayNameClicked = {},
        onUserEmailClicked = {},
        onGenderClicked = {},
        onAgeClicked = {},
        onEditImageClicked = {},
        onEditPasswordClicked = {}
    )
}
