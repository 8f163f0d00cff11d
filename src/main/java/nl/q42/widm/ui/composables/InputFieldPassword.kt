/*
 * A password text field that wraps InputField and adds a trailing button to show or hide the typed
 * characters, followed by three previews. One remembered boolean, false at first, drives three
 * values on each recomposition: the button's accessibility text, the eye or eye-slash drawable,
 * and whether the text is masked. Tapping the button flips that boolean, and recomposition swaps
 * all three together. The caller owns the text through value and onValueChange.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.ui.theme.WidmPreview

@ExperimentalMaterial3Api
@Composable
fun InputFieldPassword(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    label: String = stringResource(id = R.string.formfield_password_label),
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    onFocusChanged: (Boolean) -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    supportingText: String? = stringResource(id = R.string.formfield_password_hint)
) {
    // Uses remember rather than rememberSaveable, so the password goes back to hidden when the
    // composition is recreated, such as after a configuration change.
    val visible = remember {
        mutableStateOf(false)
    }

    // Sets a password keyboard with a Go action; the Go press does nothing here unless the caller
    // passes keyboardActions that handle it.
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Go
    )

    // Holds the content description, not the icon; it names the action a tap will do, so visible
    // text gets the "hide" description.
    val icon = if (visible.isPasswordVisible()) {
        stringResource(id = R.string.formfield_action_hidePassword_accessibility)
    } else {
        stringResource(id = R.string.formfield_action_showPassword_accessibility)
    }

    val iconPainterResource = if (visible.isPasswordVisible()) {
        painterResource(id = R.drawable.ic_eye_slash)
    } else {
        painterResource(id = R.drawable.ic_eye)
    }

    // Text is masked by default; VisualTransformation.None shows it as typed. Either way the value
    // passed to onValueChange is the real text.
    val visualTransformation = if (visible.isPasswordVisible()) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }

    // Reads the current state and writes its inverse; that write triggers the recomposition that
    // updates the icon, description and masking.
    val setVisibilty: () -> Unit = {
        visible.value = !visible.isPasswordVisible()
    }

    InputField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        supportingText = supportingText,
        trailingIcon = {
            IconButton(onClick = setVisibilty) {
                Icon(
                    painter = iconPainterResource,
                    contentDescription = icon,
                    modifier = Modifier
                        .clickable(
                            onClick = setVisibilty
                        )
                )
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        label = label,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onFocusChanged = onFocusChanged
    )
}

/**
 * Reading value inside this helper still subscribes the calling composable to the state, so
 * changes recompose InputFieldPassword.
 */
private fun MutableState<Boolean>.isPasswordVisible(): Boolean {
    return value
}

@ExperimentalMaterial3Api
@Preview
@Composable
fun InputFieldPasswordPreview() {
    WidmPreview {
        InputFieldPassword(value = "password", placeholder = "", onValueChange = {})
    }
}

@ExperimentalMaterial3Api
@Preview
@Composable
fun InputFieldPasswordErrorPreview() {
    WidmPreview {
        InputFieldPassword(value = "password", placeholder = "", onValueChange = {}, isError = true)
    }
}

@ExperimentalMaterial3Api
@Preview(fontScale = 2f)
@Composable
fun InputFieldPasswordLongContent() {
    // Combines a 180dp width with a font scale of 2 and an error message to check how long content
    // wraps in the error state.
    WidmPreview {
        InputFieldPassword(
            modifier = Modifier.width(180.dp),
            value = "password", placeholder = "", onValueChange = {}, isError = true,
            supportingText = "Error message"
        )
    }
}
