/*
 * Shows InputField with an empty value, so the placeholder text appears in the field.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.ui.theme.WidmPreview

@Preview
@Composable
fun CustomTextInputPreviewPlaceholder() {
	WidmPreview {
		InputField(
			label = "Label",
			value = "",
			onValueChange = {},
			placeholder = "Placeholder"
		)
	}
}
