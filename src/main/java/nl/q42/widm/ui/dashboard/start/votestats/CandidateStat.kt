/*
 * Renders one candidate's vote statistic as a centered column holding a circular avatar, the name
 * and the vote percentage, all read from a CandidateStatViewState. CandidateStat calls the three
 * smaller composables in a fixed order, with an 8 dp gap after the image. The avatar turns
 * grayscale when the candidate is no longer remaining. The private preview places the stat in a
 * 120 by 200 dp box inside the app's preview theme.
 */
package nl.q42.widm.ui.dashboard.start.votestats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.q42.widm.presentation.dashboard.start.CandidateStatViewState
import nl.q42.widm.ui.candidates.CandidateHelper
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview
import nl.q42.widm.ui.theme.grayscaleMatrix

@Composable
fun CandidateImage(
    candidateId: String,
    isRemaining: Boolean,
) {
    // The same drawable id serves as the image model and, through painterResource, as the
    // placeholder, so the avatar itself shows while the image is not yet drawn.
    val avatarResId = CandidateHelper.getAvatarDrawable(candidateId)
    CircleImage(
        imageModel = avatarResId,
        placeholderIcon = painterResource(id = CandidateHelper.getAvatarDrawable(candidateId)),
        size = 80f,
        // Candidates who are no longer in the game are shown in grayscale
        colorFilter = if (isRemaining) {
            // A null filter leaves the avatar in its own colors.
            null
        } else {
            ColorFilter.colorMatrix(ColorMatrix(grayscaleMatrix))
        },
        contentDescription = null,
        drawHighlightBorder = false,
    )
}

@Composable
fun CandidateName(name: String) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = name,
        style = LocalAppTypography.current.subtitleSemibold,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun CandidateVotePercentage(percentage: Int) {
    // The Int is printed as given with a percent sign appended, so 42 becomes "42%"; no rounding
    // or clamping happens here.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = "$percentage%",
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.labelMedium,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun CandidateStat(
    viewState: CandidateStatViewState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The order of these children sets the top-to-bottom order on screen: image, gap, name,
        // percentage.
        CandidateImage(viewState.candidateId, viewState.isRemaining)
        Spacer(Modifier.size(8.dp))
        CandidateName(viewState.name)
        CandidateVotePercentage(viewState.percentage)
    }
}

@Composable
private fun CandidateStatPreview(viewState: CandidateStatViewState) {
    WidmPreview {
        Box(
            modifier = Modifier.size(120.dp, 200.dp)
        ) {
            CandidateStat(viewState)
        }
    }
}
