package nl.q42.widm.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.WidmPreview

/**
 * A pager indicator composable.
 *
 * @param pageCount The number of pages in the pager.
 * @param selectedPageIndex The index of the currently selected page.
 * @param modifier Modifier to be applied to the indicator.
 */
@Composable
fun PagerIndicator(
  pageCount: Int,
  selectedPageIndex: Int,
  modifier: Modifier = Modifier,
) {
  // Absolute spacing keeps the dots in left-to-right order, even in right-to-left layouts.
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Absolute.spacedBy(12.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // A pageCount of zero or less draws no dots. A selectedPageIndex outside 0 until pageCount
    // leaves every dot inactive.
    repeat(pageCount) { index ->
      PagerIndicatorDot(isSelected = index == selectedPageIndex)
    }
  }
}

/**
 * A single dot indicator for pager.
 *
 * @param isSelected Boolean indicating if the page is selected.
 * @param modifier Modifier to be applied to the dot.
 */
@Composable
fun PagerIndicatorDot(
  isSelected: Boolean,
  modifier: Modifier = Modifier,
) {
  Box(
    modifier = modifier
      .size(12.dp)
      .then(
        if (isSelected) {
          // The selected dot is filled with the primary gradient brush and the inactive dots with
          // a solid colour. Both are drawn inside CircleShape, so each 12dp box renders as a
          // circle.
          Modifier.background(
            brush = LocalAppGradients.current.gradientPrimary,
            shape = CircleShape,
          )
        } else {
          Modifier.background(
            color = LocalAppColors.current.outline,
            shape = CircleShape,
          )
        }
      ),
  )
}

@Preview
@Composable
private fun PagerIndicatorPreview() {
  WidmPreview { }
}
