/*
 * Shows InputField in the WidmPreview theme wrapper, with a label, a filled-in value and a
 * placeholder.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.ui.theme.WidmPreview

@Preview
@Composable
fun CustomTextInputPreview() {
	WidmPreview {
		InputField(
			label = "Label",
			value = "txt input",
			onValueChange = {},
			placeholder = "Placeholder"
		)
	}
}
