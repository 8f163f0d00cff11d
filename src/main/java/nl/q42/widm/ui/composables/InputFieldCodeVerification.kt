/*
 * Draws a one-time-code entry as a row of boxed cells, one per code position, over a hidden text
 * field that actually holds the input. The caller owns the text: each edit goes out through
 * onValueChange and comes back as value, which the cells read by index. A remembered focus flag,
 * updated from the field's focus events, decides whether the cell after the last typed character
 * is highlighted. Focus is requested once on first composition, and Tab moves focus onward. An
 * error flag tints every cell and adds a message below.
 */
package nl.q42.widm.ui.composables

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.ui.compose.modifiers.glowBackground
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.WidmTypography

@Composable
fun InputFieldCodeVerification(
    modifier: Modifier = Modifier,
    value: String,
    codeLength: Int,
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onFocusChanged: (Boolean) -> Unit = {}
) {
    // Kept as state so that a focus change recomposes the decoration box and moves or drops the
    // cell highlight.
    val hasFocus = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Remembered so the requester attached to the field below is the same one the effect asks for
    // focus.
    val focusRequester = remember { FocusRequester() }

    // Request focus when the composable is first displayed
    LaunchedEffect(Unit) {
        // Effects run after composition is applied, so the requester is already attached to the
        // field when this runs.
        focusRequester.requestFocus()
    }

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .onFocusChanged {
                // Feeds the current-cell highlight; the caller gets the same value on the next
                // line.
                hasFocus.value = it.isFocused
                onFocusChanged(it.isFocused)
            }
            .focusRequester(focusRequester)
            .onKeyEvent { keyEvent ->
                if (keyEvent.key == Key.Tab && keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    focusManager.moveFocus(FocusDirection.Down)
                    // True consumes the Tab; every other key returns false and reaches the text
                    // field as usual.
                    true
                } else {
                    false
                }
            },
        textStyle = WidmTypography.bodyLarge.copy(color = LocalAppColors.current.textPrimary),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(LocalAppColors.current.accent),
        decorationBox = { innerTextField ->
            Column {
                Box(contentAlignment = Alignment.TopStart) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Draws codeLength cells whatever the value length: a shorter value leaves
                        // trailing cells empty, and characters past codeLength get no cell.
                        repeat(codeLength) { index ->
                            val isCurrentCell = index == value.length

                            // Error takes precedence over focus, so in error every cell is tinted
                            // and no current cell stands out. With value "15" and focus, only
                            // index 2 gets the accent.
                            val boxColor = when {
                                isError -> LocalAppColors.current.error
                                hasFocus.value && isCurrentCell -> LocalAppColors.current.accent
                                else -> Color.Unspecified
                            }

                            Box(
                                modifier = Modifier
                                    .glowBackground(Dimens.glowRadius, boxColor)
                                    .sizeIn(minWidth = 44.dp, minHeight = 54.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Indexes past the end of the value give an empty cell, so a short
                                // value never throws here.
                                val char = value.getOrNull(index)?.toString() ?: ""
                                Text(
                                    text = char,
                                    style = WidmTypography.headlineMedium,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // The actual text field is kept out of sight; the cells above show its value
                    Box(
                        modifier = Modifier.size(0.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Still composed so the field can take focus and keyboard input; only its
                        // box has zero size.
                        innerTextField()
                    }
                }

                // The spacer and message are added only in error, so the layout grows only then.
                if (isError) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.verifyResetPassword_invalidCode),
                        color = if (isError) LocalAppColors.current.error else LocalAppColors.current.textPrimary,
                        style = WidmTypography.captionMedium,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    )
}
