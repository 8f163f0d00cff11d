/*
 * Shows a full-width caption of start-aligned explanatory text about the age and gender fields, in
 * the theme's secondary text color and caption style.
 */
package nl.q42.widm.ui.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import nl.avro.demol.R
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

@Composable
fun AgeGenderDescription(modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so the text always takes the full
    // available width.
    Text(
        text = stringResource(R.string.profile_edit_ageAndGender_description),
        modifier = modifier.fillMaxWidth(),
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Start,
        style = LocalAppTypography.current.captionMedium,
    )
}
