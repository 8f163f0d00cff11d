/*
 * Builds a themed text input on top of BasicTextField: a label, a glowing input row with a
 * placeholder overlay and an optional icon slot, then optional supporting text and an optional end
 * button. Focus is kept in local state and, with isError, picks the glow colour. The Tab key moves
 * focus to the next field below. The caller's modifier styles the decoration column, while the
 * focus and key handlers stay on the text field itself.
 */
package nl.q42.widm.ui.composables

import android.view.KeyEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.compose.modifiers.glowBackground
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.WidmTypography

@Composable
fun InputField(
	modifier: Modifier = Modifier,
	value: String,
	onValueChange: (String) -> Unit,
	placeholder: String,
	supportingText: String? = null,
	trailingIcon: @Composable (() -> Unit)? = null,
	endButton: @Composable (() -> Unit)? = null,
	isError: Boolean = false,
	visualTransformation: VisualTransformation = VisualTransformation.None,
	label: String,
	singleLine: Boolean = true,
	keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
	keyboardActions: KeyboardActions = KeyboardActions.Default,
	onFocusChanged: (Boolean) -> Unit = {},
	readOnly: Boolean = false,
) {
	// This focus flag only drives the glow. It is set in onFocusChanged below, and remember resets
	// it when the field leaves composition.
	var hasFocus by remember { mutableStateOf(false) }
	val colors = LocalAppColors.current

	// Error wins over focus, so a focused field with isError shows the error glow. A field with no
	// error and no focus has no glow.
	val glowColor = when {
		isError -> colors.error
		hasFocus -> colors.accent
		else -> Color.Transparent
	}

	val focusManager = LocalFocusManager.current

	BasicTextField(
		modifier = Modifier
			.onFocusChanged {
				// Focus is stored locally before the caller is told, so the glow and the callback
				// follow the same focus event.
				hasFocus = it.isFocused
				onFocusChanged(it.isFocused)
			}
			// Tab moves focus downwards instead of inserting a tab character
			.onKeyEvent {
				// Only the key-down event moves focus, so one Tab press moves focus one step and
				// does not also act on key-up.
				if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
					focusManager.moveFocus(FocusDirection.Down)
					true
				} else {
					false
				}
			},
		value = value,
		onValueChange = onValueChange,
		readOnly = readOnly,
		textStyle = WidmTypography.bodyLarge.copy(color = colors.textPrimary),
		keyboardOptions = keyboardOptions,
		keyboardActions = keyboardActions,
		singleLine = singleLine,
		visualTransformation = visualTransformation,
		cursorBrush = SolidColor(colors.accent),
	) { innerTextField ->
		Column(modifier = modifier) {
			// This Column gets the caller's modifier, so it wraps the label, input row, supporting
			// text and end button rather than the BasicTextField.
			Text(
				label,
				style = WidmTypography.subtitleSmall,
			)
			Spacer(Modifier.height(8.dp))
			// The glow comes before the start padding, so it covers the whole row. heightIn keeps
			// the row at least 48 dp, the height of the icon slot.
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.glowBackground(Dimens.glowRadius, glowColor)
					.padding(start = 16.dp)
					.heightIn(min = 48.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				// With weight(1F) the text area takes the width left over after the spacer and any
				// trailing icon.
				Box(Modifier.weight(1F)) {
					// The placeholder is drawn behind innerTextField in the same Box and shows
					// only while value is empty, as in the placeholder preview.
					if (value.isEmpty()) {
						Text(
							placeholder,
							color = colors.textSecondary,
							style = WidmTypography.bodyLarge,
							textAlign = TextAlign.Start,
						)
					}
					innerTextField()
				}
				// This 16 dp gap is added even when there is no trailing icon, so the text always
				// stops 16 dp before the row's end.
				Spacer(Modifier.width(16.dp))
				if (trailingIcon != null) {
					Box(
						Modifier.size(48.dp),
						contentAlignment = Alignment.Center,
					) {
						trailingIcon.invoke()
					}
				}
			}
			// The supporting text uses the error colour when isError is true, to match the error
			// glow.
			if(supportingText != null) {
				Spacer(Modifier.height(8.dp))
				Text(
					supportingText,
					color = if (isError) colors.error else colors.textPrimary,
					style = WidmTypography.captionMedium,
					textAlign = TextAlign.Start
				)
			}
			// If an endButton is given, it goes last in the column, below any supporting text.
			endButton?.invoke()
		}
	}
}
