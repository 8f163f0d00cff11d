/*
 * Shows a question's image: a blank URL gives a fixed 100 dp spacer, otherwise the URL is loaded
 * asynchronously with a crossfade, cropped to fill a 16:9 frame, and darkened by a gradient drawn
 * over it.
 */
package nl.q42.widm.ui.quiz.content.question

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
internal fun QuestionImage(
  url: String?,
  modifier: Modifier = Modifier,
) = when {
  // Null, empty or whitespace-only URLs skip loading entirely, and the caller's modifier is not
  // applied to this spacer.
  url.isNullOrBlank() -> Spacer(Modifier.size(100.dp))
  else                -> AsyncImage(
    model = ImageRequest.Builder(LocalContext.current).data(url).crossfade(true).build(),
    contentDescription = null,
    modifier = modifier
      .aspectRatio(ratio = 16 / 9f)
      .fillMaxSize()
      // Overlay a vertical gradient from transparent to black on top of the image
      .drawWithCache {
        onDrawWithContent {
          // The image is drawn first so the gradient lands on top of it; swapping the order would
          // hide the gradient behind the image.
          drawContent()
          // The gradient runs down the full height, transparent at the top and opaque black from
          // 70% down to the bottom.
          drawRect(Brush.verticalGradient(0f to Color.Transparent, 0.7f to Color.Black))
        }
      },
    contentScale = ContentScale.Crop,
  )
}
