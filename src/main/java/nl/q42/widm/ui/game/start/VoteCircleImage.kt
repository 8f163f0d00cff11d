/*
 * Draws a circular, cropped image of a fixed size over an optional placeholder icon. An optional
 * highlight ring can be drawn around it. The Box stacks its three layers in declaration order:
 * placeholder, then the asynchronously loaded image, then the border. Coil loads whatever
 * imageModel is given; null is allowed, as the previews show.
 */
package nl.q42.widm.ui.game.start

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.q42.widm.ui.theme.LocalAppColors

@Composable
internal fun VoteCircleImage(
  imageModel: Any?,
  @androidx.annotation.DrawableRes placeholderIconRes: Int?,
  size: Dp,
  contentDescription: String?,
  drawHighlightBorder: Boolean,
  modifier: Modifier = Modifier,
) {
  // Read once so the placeholder tint, image background and highlight colour all come from the
  // same theme snapshot.
  val colors = LocalAppColors.current
  Box(
    modifier = Modifier.size(size),
    contentAlignment = Alignment.Center
  ) {
    // Declared first, so it sits underneath the image in the Box's stacking order.
    placeholderIconRes?.let { res ->
      Icon(
        painter = painterResource(res),
        contentDescription = null,
        tint = colors.iconPlaceholder
      )
    }

    // The caller's modifier applies only to the image, not the outer Box. Size is set on both so
    // they match. The circular clip comes before the background, so the background is also
    // circular.
    AsyncImage(
      model = coil.request.ImageRequest.Builder(LocalContext.current)
        .data(imageModel)
        .crossfade(true)
        .build(),
      contentDescription = contentDescription,
      modifier = modifier
        .size(size)
        .clip(CircleShape)
        .background(colors.imageBackground),
      contentScale = ContentScale.Crop,
    )

    // requiredSize ignores the Box's constraints. For size 64dp the ring box is 66dp, overflowing
    // 1dp on each side. The 2dp stroke is drawn inward from that edge, so it covers the image's
    // outer 1dp.
    if (drawHighlightBorder) {
      // Slightly larger than the image so the border surrounds it
      Box(
        modifier = Modifier
          .requiredSize(size + 2.dp)
          .border(width = 2.dp, brush = SolidColor(colors.highlight), shape = CircleShape)
      )
    }
  }
}

/**
 * Preview with a null model and a platform drawable, showing only the placeholder and background.
 */
@Preview(showBackground = true)
@Composable
private fun VoteCircleImagePreview() {
  VoteCircleImage(
    imageModel = null,
    placeholderIconRes = android.R.drawable.ic_menu_camera,
    size = 64.dp,
    contentDescription = null,
    drawHighlightBorder = false
  )
}

/**
 * Same inputs with the ring enabled, to check the overflow around the circle.
 */
@Preview(showBackground = true)
@Composable
private fun VoteCircleImageHighlightPreview() {
  VoteCircleImage(
    imageModel = null,
    placeholderIconRes = android.R.drawable.ic_menu_camera,
    size = 64.dp,
    contentDescription = null,
    drawHighlightBorder = true
  )
}
