package nl.q42.widm.ui.composables.badge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.ui.theme.AppGradients
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * A composable that displays a badge with a Lottie animation at its center and an optional label.
 * The badge can be made clickable by providing an [onClicked] callback.
 *
 * @param animationResId The resource ID of the Lottie animation to display in the badge.
 * @param modifier Modifier for styling the badge.
 * @param label Optional text to display on the badge (e.g., "1", "2", "3").
 * @param onClicked Optional callback for when the badge is clicked. If null, the badge is not clickable.
 */
@Composable
fun Badge(
  animationResId: Int,
  modifier: Modifier = Modifier,
  label: String? = null,
  onClicked: (() -> Unit)? = null,
) {
  // The click handler is attached only when a callback is given, so a badge without one gets no
  // click ripple or click semantics.
  val badgeModifier =
    modifier
      .width(56.dp)
      .height(67.dp)
      .let { if (onClicked != null) it.clickable { onClicked() } else it }

  Box(
    modifier = badgeModifier,
  ) {
    // Box draws children in order: background at the bottom, animation over it, label on top.
    BadgeBackground()

    BadgeLottieAnimation(
      rawResId = animationResId,
      mayStartAnimation = true,
      modifier = Modifier.align(Alignment.Center),
    )

    // Null, empty and whitespace-only labels all hide the label.
    if (!label.isNullOrBlank()) {
      BadgeLabel(label)
    }
  }
}

@Composable
private fun BadgeBackground() {
  // The 5dp top offset leaves a strip above the background that the top-end label reaches into.
  Image(
    painter = painterResource(R.drawable.badge_bg),
    contentDescription = "Badge",
    modifier = Modifier.padding(top = 5.dp),
  )
}

@Composable
private fun BoxScope.BadgeLabel(label: String) {
  // The background comes before the padding, so the gradient fills the padded area. A label wider
  // than it is tall turns CircleShape into a pill.
  Box(
    modifier =
      Modifier
        .background(
          brush = AppGradients.gradientSecondary,
          shape = CircleShape,
        ).padding(horizontal = 7.dp, vertical = 2.dp)
        .align(Alignment.TopEnd),
    contentAlignment = Alignment.Center,
  ) {
    val typography = LocalAppTypography.current
    val appColors = LocalAppColors.current
    Text(
      text = label,
      style = typography.captionMedium,
      color = appColors.textPrimary,
    )
  }
}

// Previews of the king badge without a label and with labels of different lengths.
@Preview(showBackground = true)
@Composable
fun KingBadgePreview() =
  WidmPreview {
    Badge(
      animationResId = R.raw.badge_king,
      label = null,
    )
  }

@Preview(showBackground = true)
@Composable
fun KingBadgeWithLabelPreview() =
  WidmPreview {
    Badge(
      animationResId = R.raw.badge_king,
      label = "3",
    )
  }

@Preview(showBackground = true)
@Composable
fun KingBadgeWithLabelLargePreview() =
  WidmPreview {
    Badge(
      animationResId = R.raw.badge_king,
      label = "13",
    )
  }

@Preview(showBackground = true)
@Composable
fun KingBadgeWithLabelXLPreview() =
  WidmPreview {
    // A four-character label shows how far the pill widens within the 56dp badge.
    Badge(
      animationResId = R.raw.badge_king,
      label = "1234",
    )
  }
