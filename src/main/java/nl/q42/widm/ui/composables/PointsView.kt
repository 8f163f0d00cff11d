/*
 * Shows a points total as a small star icon followed by the number in the same accent color, with
 * the number formatted for display while the unformatted integer is handed to pointsSemantics for
 * the text's semantics.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.ui.compose.modifiers.pointsSemantics
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * A composable that displays a star icon and a formatted points number.
 *
 * @param points The number of points to display.
 */
@Composable
fun PointsView(
  points: Int,
) {
  // Centers both children vertically so the 14dp icon lines up with the label text, with a 4dp gap
  // between them.
  Row(
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      painter = painterResource(R.drawable.ic_star),
      contentDescription = null, // Decorative
      modifier = Modifier.size(14.dp),
      tint = LocalAppColors.current.accent,
    )
    // The visible text comes from formatNumber, but the semantics modifier receives points itself
    // rather than the displayed string.
    Text(
      text = points.formatNumber(),
      modifier = Modifier.pointsSemantics(points),
      color = LocalAppColors.current.accent,
      style = LocalAppTypography.current.labelLarge,
    )
  }
}

@Preview
@Composable
private fun PointsViewPreview() {
  // A four-digit value, so the preview shows how formatNumber renders a number in the thousands.
  PointsView(points = 1000)
}
