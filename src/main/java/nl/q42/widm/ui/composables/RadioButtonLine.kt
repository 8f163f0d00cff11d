/*
 * Draws one full-width row with a radio indicator and a text label, and the whole row is tappable.
 * A tap anywhere in the row reaches onClicked, while the RadioButton takes no clicks of its own,
 * so the caller holds the selection state and passes it back as isSelected. Two previews show the
 * selected look and the dimmed unselected look.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun RadioButtonLine(
    label: String,
    isSelected: Boolean,
    onClicked: () -> Unit,
    paddingValues: PaddingValues = PaddingValues(
        horizontal = Dimens.horizontalPadding,
        vertical = Dimens.verticalPadding
    )
) {
    // clickable sits before padding in the modifier chain, so the padded margin around the content
    // is part of the tap area too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClicked() }
            .padding(paddingValues),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick is null, so the button only shows state and does not add a second, smaller touch
        // target inside the row.
        RadioButton(
            selected = isSelected,
            onClick = null,
            modifier = Modifier.alpha(if (isSelected) 1f else 0.5f) // dimmed when not selected
        )
        Spacer(modifier = Modifier.width(Dimens.itemSpacing))
        Text(
            text = label,
            style = LocalAppTypography.current.bodyMediumAlt,
        )
    }
}

@Composable @WidmPreview
private fun RadioButtonLineSelectedPreview() {
    RadioButtonLine("100 euro", isSelected = true, onClicked = {})
}

@Composable @WidmPreview
private fun RadioButtonLineUnselectedPreview() {
    RadioButtonLine("100 euro", isSelected = false, onClicked = {})
}
