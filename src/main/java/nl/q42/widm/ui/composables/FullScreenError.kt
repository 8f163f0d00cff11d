/*
 * Shows one error message centred on the screen, taking its text colour and style from the app
 * theme's composition locals.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

@Composable
fun FullScreenError(message: String) {
    // Fills the whole screen and centres its single child vertically.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // Full width plus centred text alignment centres each line horizontally, and the padding
        // keeps long messages off the screen edges.
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.bodyMediumAlt,
            textAlign = TextAlign.Center
        )
    }
}
