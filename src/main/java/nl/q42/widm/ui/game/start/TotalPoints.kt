/*
 * Shows a player's point total as a gradient-tinted star icon followed by a styled label. The
 * label's visible text uses the formatted number and a partial span style. Screen readers get a
 * separate plain description built from the raw number.
 */
package nl.q42.widm.ui.game.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.ui.compose.annotateStarred
import nl.q42.widm.ui.compose.modifiers.gradientTint
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.LocalAppTypography

@Composable
internal fun TotalPoints(points: Int) {
  Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon is decorative, so it has no description; the Text's semantics carry the spoken
    // meaning.
    Icon(
      painter = painterResource(R.drawable.ic_star),
      modifier =
        Modifier
          .size(18.dp)
          .gradientTint(LocalAppGradients.current.gradientQuaternary),
      contentDescription = null,
    )

    Spacer(modifier = Modifier.width(4.dp))

    // Passes the raw Int rather than the formatted string, so the spoken phrase does not depend on
    // the number formatting used for display.
    val totalPointsDescription = stringResource(R.string.game_totalPoints_accessibility, points)
    // annotateStarred receives a semibold span in the primary text color. The rest of the label
    // keeps the secondary color and medium style set on the Text below.
    val totalPointsText =
      stringResource(
        R.string.game_totalPoints_android,
        points.formatNumber(),
      ).annotateStarred(
        LocalAppTypography.current.labelSemibold
          .toSpanStyle()
          .copy(color = LocalAppColors.current.textPrimary),
      )
    Text(
      modifier =
        Modifier.semantics {
          // Replaces the styled text with the plain description when read aloud.
          this.contentDescription = totalPointsDescription
        },
      text = totalPointsText,
      color = LocalAppColors.current.textSecondary,
      style = LocalAppTypography.current.labelMedium,
    )
  }
}

@Preview(showBackground = true)
@Composable
private fun TotalPointsPreview() {
  // Five-digit sample value, so the preview shows how the formatted number renders.
  TotalPoints(
    points = 15342,
  )
}
