/*
 * Fixed composable lambdas that call inputField with sample values and change callbacks that do
 * nothing. They cover three cases: a filled value, an empty enabled field with supporting text,
 * and a long value with a trailing icon. @JvmField exposes each one as a plain static field.
 */
package nl.q42.widm.ui.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.avro.demol.R

@JvmField
public val inputFieldLambda1: @Composable () -> Unit = {
    inputField(modifier = Modifier, value = "testText", onValueChanged = {
    }, label = "player@mail.example", alertText = "Naam")
}

@JvmField
public val inputFieldLambda2: @Composable () -> Unit = {
    inputField(modifier = Modifier, value = "", onValueChanged = {
    }, label = "player@mail.example", infoText = "supporting text", enabled = true, alertText = "Naam")
}

/**
 * The eye icon here is the trailing icon for inputFieldLambda4. That lambda reads this property
 * only when it runs.
 */
@JvmField
public val inputFieldLambda3: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_eye), contentDescription = "show password")
}

/**
 * The value is long enough to test how the text fits beside the trailing icon.
 */
@JvmField
public val inputFieldLambda4: @Composable () -> Unit = {
    inputField(modifier = Modifier, value = "Very long value hfghfh fghfhgfhfh", onValueChanged = {
    }, label = "player@mail.example", infoText = "supporting text", trailingIcon = inputFieldLambda3, enabled = true, alertText = "Naam")
}
