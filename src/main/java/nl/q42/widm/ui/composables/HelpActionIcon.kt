/*
 * Shows a help icon button that calls onHelpIconClicked when tapped, followed by a fixed-size
 * spacer.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.R
import nl.q42.widm.ui.theme.Dimens

@Composable
fun HelpActionIcon(
    onHelpIconClicked: () -> Unit,
) {
    IconButton(onClick = onHelpIconClicked) {
        Icon(
            painter = painterResource(id = R.drawable.ic_action_help),
            contentDescription = stringResource(R.string.accessibility_help_button),
        )
    }
    // The spacer is emitted as a sibling after the button, so how the gap lays out depends on the
    // row or app bar hosting this composable.
    Spacer(Modifier.size(Dimens.helpIconSpacing))
}

@Preview
@Composable
fun HelpActionIconPreview() {
    // Renders the icon with a no-op click handler for the preview.
    HelpActionIcon(
        onHelpIconClicked = {},
    )
}
