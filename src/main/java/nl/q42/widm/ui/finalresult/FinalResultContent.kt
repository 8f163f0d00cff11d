/*
 * Shows the final result screen: a full-screen candidate image with the revealed name, a fixed
 * message and a continue button over its bottom edge. FinalResultContent emits Background first
 * and TitleAndButtonOverlay second as siblings, so the text and button only sit above the image
 * when the caller puts them in a stacking container. Colours and text styles come from the
 * LocalAppColors and LocalAppTypography composition locals, so they follow whichever theme the
 * caller provides.
 */
package nl.q42.widm.ui.finalresult

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import nl.avro.demol.R
import nl.q42.widm.ui.compose.plus
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

// Full-screen image of the given candidate, with a placeholder for unknown ids
@Composable
fun Background(molCandidateId: String?) {
    // Only the ten upper-case letters "A" to "J" have their own overlay; null, a lower-case "a" or
    // "K" all get the placeholder drawable.
    val drawableId = when (molCandidateId) {
        "A" -> R.drawable.candidate_mole_overlay_a
        "B" -> R.drawable.candidate_mole_overlay_b
        "C" -> R.drawable.candidate_mole_overlay_c
        "D" -> R.drawable.candidate_mole_overlay_d
        "E" -> R.drawable.candidate_mole_overlay_e
        "F" -> R.drawable.candidate_mole_overlay_f
        "G" -> R.drawable.candidate_mole_overlay_g
        "H" -> R.drawable.candidate_mole_overlay_h
        "I" -> R.drawable.candidate_mole_overlay_i
        "J" -> R.drawable.candidate_mole_overlay_j
        else -> R.drawable.avatar_placeholder_candidate
    }

    // Crop fills the whole screen and keeps the aspect ratio, and TopCenter keeps the top of the
    // image visible when it is cut. A null contentDescription marks the image as decorative for
    // accessibility services.
    Image(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun FinalResultContent(
    molCandidateId: String,
    molName: String,
    onContinueClicked: () -> Unit,
    insetsPadding: PaddingValues
) {
    // Emitted before the overlay so that, in a stacking parent, the image is drawn underneath it.
    Background(molCandidateId)

    TitleAndButtonOverlay(
        molName, onContinueClicked, insetsPadding
    )
}

@Composable
fun TitleAndButtonOverlay(
    molName: String, onContinueClicked: () -> Unit, insetsPadding: PaddingValues
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(PaddingValues(Dimens.screenPadding) + insetsPadding), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = molName,
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.displaySmall
        )
        Text(
            text = stringResource(id = R.string.finalResult_message),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headlineLargeLight
        )
        // Keeps a fixed gap between the message and the button.
        Spacer(Modifier.height(Dimens.buttonSpacing))

        Button(
            stringResource(R.string.finalResult_button),
            Modifier.fillMaxWidth(),
            ButtonStyle.Dark,
            onClick = onContinueClicked
        )
    }
}

@Composable
private fun FinalResultContentPreview() {
    WidmPreview {
        // Uses sample values, and "A" selects the first candidate overlay.
        FinalResultContent(
            molCandidateId = "A",
            molName = "Name",
            onContinueClicked = {},
            insetsPadding = PaddingValues()
        )
    }
}
