/*
 * Shows InputField with an empty value and a trailing icon, to check how the optional icon slot
 * sits at the end of the row.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.WidmPreview

@Preview
@Composable
fun CustomTextInputPreviewTrailingIcon() {
	WidmPreview {
		// The cyan 48 dp box is the same size as the fixed 48 dp slot that InputField gives a
		// trailing icon, so it fills that slot exactly.
		InputField(
			label = "Label",
			value = "",
			onValueChange = {},
			placeholder = "Placeholder",
			trailingIcon = { Box(modifier = Modifier.size(48.dp).background(Color.Cyan))}
		)
	}
}
