/*
 * Holds ready-made composable lambdas, each drawing one fixed variant of the Button, ButtonSmall,
 * RoundButton or TextButton composables with set labels, icons and an empty click handler. They
 * sit in nested objects, one per button composable, so each lambda is built when its object first
 * initializes and is then reused by reference. The lambdas share no state with each other. They
 * read painter and string resources when invoked, so they only work when called inside a
 * composition.
 */
package nl.q42.widm.ui.composables.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.avro.demol.R

/**
 * Sample composable lambdas for the button composables, created once and shared.
 */
object ComposableSingletons {

    /**
     * Lambdas here cover the Outline, Dark, Light and Google styles and mix leading icon, trailing
     * icon, spacer and loading flags. Each one is stretched to full width.
     */
    object ButtonKt {
        val outlineAccountIconsLambda: @Composable () -> Unit = {
            Button(
                text = "Account aanmaken",
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Outline,
                leadingIcon = painterResource(R.drawable.ic_google),
                trailingIcon = painterResource(R.drawable.ic_google),
                spacer = false,
                loading = false,
                onClick = {},
            )
        }
        val darkAccountTrailingIconLambda: @Composable () -> Unit = {
            Button(
                text = "Account aanmaken",
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Dark,
                trailingIcon = painterResource(R.drawable.ic_google),
                spacer = false,
                loading = false,
                onClick = {},
            )
        }
        /**
         * This is the only lambda in the file that passes loading = true, so it shows Button in
         * its loading state with no icons.
         */
        val darkAccountPlainLambda: @Composable () -> Unit = {
            Button(
                text = "Account aanmaken",
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Dark,
                spacer = false,
                loading = true,
                onClick = {},
            )
        }
        /**
         * Spacer and both icons are left out, so Button's own default values decide them.
         */
        val lightOkeButtonLambda: @Composable () -> Unit = {
            Button(
                text = "Oke",
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Light,
                loading = false,
                onClick = {}
            )
        }
        /**
         * This is the only lambda that sets spacer = true, and it is paired with the Google style.
         */
        val googleOkeButtonLambda: @Composable () -> Unit = {
            Button(
                text = "Oke",
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Google,
                spacer = true,
                loading = false,
                onClick = {}
            )
        }
        /**
         * The fixed 200 by 70 dp box limits the space so an overlong label has to fit.
         * fillMaxWidth takes the full 200 dp, then 16 dp of padding on each side leaves 168 dp,
         * and 8 dp above and below leaves at most 54 dp of height.
         */
        val longLabelButtonLambda: @Composable () -> Unit = {
            Box(
                modifier = Modifier.size(width = 200.dp, height = 70.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Button(
                    text = "Button with very long content that doesn't fit",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    style = ButtonStyle.Dark,
                    onClick = {},
                )
            }
        }
        val darkAccountIconLambda: @Composable () -> Unit = {
            Button(
                text = "Account aanmaken",
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Dark,
                leadingIcon = painterResource(R.drawable.ic_google),
                spacer = false,
                loading = false,
                onClick = {},
            )
        }
    }

    object ButtonSmallKt {
        /**
         * The label comes from a string resource rather than a literal, so it follows the app's
         * localized strings.
         */
        val divideEquallyButtonLambda: @Composable () -> Unit = {
            ButtonSmall(
                text = stringResource(R.string.game_divideEquallyButton),
                icon = painterResource(R.drawable.ic_scale),
                onClick = {}
            )
        }
    }

    object RoundButtonKt {
        val roundCameraButtonLambda: @Composable () -> Unit = {
            RoundButton(
                style = ButtonStyle.Dark,
                icon = painterResource(R.drawable.ic_camera),
                contentDescription = "Camera",
                onClick = {}
            )
        }
        /**
         * This passes the same arguments as roundCameraButtonLambda, but as a separate lambda
         * instance.
         */
        val roundCameraButtonAltLambda: @Composable () -> Unit = {
            RoundButton(
                style = ButtonStyle.Dark,
                icon = painterResource(R.drawable.ic_camera),
                contentDescription = "Camera",
                onClick = {}
            )
        }
    }

    object TextButtonKt {
        /**
         * Only text and onClick are given, so TextButton's defaults decide its styling.
         */
        val meerInformatieTextButtonLambda: @Composable () -> Unit = {
            TextButton(
                text = "Meer informatie",
                onClick = {},
            )
        }
    }
}
