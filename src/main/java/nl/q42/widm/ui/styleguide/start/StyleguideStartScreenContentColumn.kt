/*
 * Renders the styleguide start screen body inside a Column. It first shows diagnostic text about
 * screen size in dp and px, density, font scale and display scale. It then shows sample buttons in
 * four styles and two text inputs. Each input keeps its text in remembered state local to this
 * composable, and every button click does nothing.
 */
package nl.q42.widm.ui.styleguide.start

import android.util.DisplayMetrics
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.ui.composables.InputField
import nl.q42.widm.ui.composables.InputFieldPassword
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.theme.LocalAppTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.StyleguideStartScreenContentColumn() {
    val configuration = LocalConfiguration.current

    val density = LocalDensity.current
    // Configuration gives the available width and height in whole dp, turned into Float here so
    // they can be built into Dp values below.
    val screenWidth = configuration.screenWidthDp.toFloat()
    val screenHeight = configuration.screenHeightDp.toFloat()

    // The current density converts dp to pixels, so 360 dp at density 2.75 gives 990.0 px.
    val widthPx = with(density) { screenWidth.dp.toPx() }
    val heightPx = with(density) { screenHeight.dp.toPx() }
    // Dp's string form adds a ".dp" suffix, so 360 dp prints as "360.0.dp".
    val screenWidthDp = "${screenWidth.dp}"
    val screenHeightDp = "${screenHeight.dp}"

    // trimIndent removes the smallest common indent, so the second line keeps one extra leading
    // space.
    val resolutionMetrics = """
        Screen w x h excluding insets 
         $screenWidthDp x $screenHeightDp
        $widthPx px x $heightPx px
        Density: ${configuration.densityDpi}
    """.trimIndent()

    Text(
        text = resolutionMetrics,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.bodyLarge
    )

    Spacer(modifier = Modifier.size(16.dp))

    // DENSITY_DEVICE_STABLE is the device's stable density in dpi, which does not follow the
    // user's display size setting.
    val defaultDisplaySize: Float = DisplayMetrics.DENSITY_DEVICE_STABLE.toFloat()
    // Dividing the current densityDpi by the stable one gives the display scale, so 480 over 420
    // shows about 1.143, and equal values show 1.0.
    val displayDensity: Double = LocalContext.current.resources.displayMetrics.densityDpi.toDouble()/defaultDisplaySize

    Text(
        text =  """
                Font scale: ${configuration.fontScale}
                Display scale: $displayDensity
            """.trimIndent(),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.bodyLarge
    )


    // This warning refers to the font scale and display scale printed just above.
    Text(
        text =  """
                Beware! Not all manufacturers use factory defaults of 1.0!
            """.trimIndent(),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.labelLarge
    )

    Header("Buttons")

    Button(
        text = "Account aanmaken",
        style = ButtonStyle.Dark,
        onClick = {}
    )

    StyleguideItemSpacer()

    Button(
        modifier = Modifier.fillMaxWidth(),
        text = "Button Gradient",
        style = ButtonStyle.Light,
        leadingIcon = painterResource(id = R.drawable.ic_envelope),
        trailingIcon = painterResource(id = R.drawable.ic_envelope),
        onClick = {}
    )

    StyleguideItemSpacer()

    Button(
        text = "Button Gradient Google",
        style = ButtonStyle.Google,
        leadingIcon = painterResource(id = R.drawable.ic_google),
        onClick = {}
    )

    StyleguideItemSpacer()

    Button(
        text = "Button Gradient Google",
        style = ButtonStyle.Outline,
        leadingIcon = painterResource(id = R.drawable.ic_google),
        onClick = {}
    )

    Header("Input")

    // remember keeps this MutableState across recompositions, and onValueChange writes each edit
    // back so the field redraws with the typed text.
    val inputFieldValue = remember { mutableStateOf("") }

    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = inputFieldValue.value,
        onValueChange = { inputFieldValue.value = it },
        placeholder = "John de Mol",
        label = "Naam",
    )

    StyleguideItemSpacer()

    // A separate state from the name field, so the two inputs never share text.
    val inputFieldPasswordValue = remember { mutableStateOf("") }

    InputFieldPassword(
        modifier = Modifier.fillMaxWidth(),
        value = inputFieldPasswordValue.value,
        placeholder = stringResource(R.string.formfield_password_label),
        onValueChange = { inputFieldPasswordValue.value = it }
    )
}
