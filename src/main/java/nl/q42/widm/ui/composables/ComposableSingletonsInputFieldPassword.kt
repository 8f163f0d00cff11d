/*
 * Three composable lambdas render inputFieldPassword with the same alertText and an edit callback
 * that ignores input. The first has an empty value, the second an empty value with error = true,
 * and the third a long value.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable

@JvmField
public val passwordLambda1: @Composable () -> Unit = {
    inputFieldPassword(value = "", alertText = "Wachtwoord", onValueChanged = {
    })
}

@JvmField
public val passwordLambda2: @Composable () -> Unit = {
    inputFieldPassword(value = "", alertText = "Wachtwoord", onValueChanged = {
    }, error = true)
}

@JvmField
public val passwordLambda3: @Composable () -> Unit = {
    inputFieldPassword(value = "Very long content blabla", alertText = "Wachtwoord", onValueChanged = {
    })
}
