/*
 * Renders a news card: a full-width box with rounded corners and the card background, an optional
 * cropped remote image darkened by a vertical gradient, and the title laid over the bottom-start
 * corner. NewsItem is the public entry point. It calls NewsImage only when the item has an image
 * URL, then always emits NewsItemTitle so the text is drawn above the image. The image is loaded
 * through a Coil request with crossfade and a local placeholder drawable. The preview feeds
 * NewsItem the sample items through NewsItemProvider inside a fixed-size box.
 */
package nl.q42.widm.ui.dashboard.start.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import nl.avro.demol.R
import nl.q42.widm.domain.model.NewsItemId
import nl.q42.widm.presentation.dashboard.start.NewsItemViewState
import nl.q42.widm.ui.composables.preview.AsyncImage
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Preview data only; each entry holds an id, a title, a link URL and an image URL, so both cards
 * take the image branch of NewsItem.
 */
internal val sampleItems = listOf(
    NewsItemViewState(
        NewsItemId("12345"),
        "Exclusieve Molacties",
        "https://news.example/item/12345",
        "https://images.example/news/12345.jpg"
    ),
    NewsItemViewState(
        NewsItemId("2069"),
        "De Molveiling van 2023 is geopend!",
        "https://news.example/item/2069",
        "https://images.example/news/2069.jpg"
    )
)

@Composable
private fun NewsImage(item: NewsItemViewState, modifier: Modifier) {
    val context = LocalContext.current
    // The request is rebuilt on every recomposition; crossfade fades the loaded image in over the
    // placeholder.
    val model = ImageRequest.Builder(context)
        .data(item.imageUrl)
        .crossfade(true)
        .build()

    val placeholder = painterResource(id = R.drawable.avatar_placeholder_candidate)

    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier
            .background(LocalAppColors.current.imageBackground)
            .fillMaxSize()
            .drawWithCache {
                onDrawWithContent {
                    // Content is drawn first so the gradient rectangle covers the image; drawing
                    // the rectangle first would leave it hidden underneath.
                    drawContent()

                    // Shadow gradient drawn over the image
                    val gradientBrush = Brush.verticalGradient(
                        0.2f to Color.Unspecified,
                        0.5f to Color.Black.copy(alpha = 0.5f),
                        0.6f to Color.Black.copy(alpha = 0.6f)
                    )

                    // The rect fills the whole image; above 20% of the height the overlay darkens
                    // toward 60% black at 60% of the height, and that colour holds to the bottom,
                    // where the title sits.
                    drawRect(gradientBrush)
                }
            },
        placeholder= placeholder,
        contentScale = ContentScale.Crop
    )

}



@Composable
private fun NewsItemTitle(item: NewsItemViewState) {
    Text(
        text = item.title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        textAlign = TextAlign.Start,
        style = LocalAppTypography.current.bodyMedium
    )
}

@Composable
fun NewsItem(item: NewsItemViewState, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(LocalAppColors.current.cardBackground),
        contentAlignment = Alignment.BottomStart,
    ) {
        // With no image URL, the card shows only its background colour behind the title.
        if (item.imageUrl != null) {
            NewsImage(item, Modifier)
        }
        // Box stacks its children in order, so the title is drawn on top of the image and aligned
        // to the bottom-start.
        NewsItemTitle(item)
    }
}

@Composable
@WidmPreview
internal fun NewsItemPreview(@PreviewParameter(NewsItemProvider::class) item: NewsItemViewState) {
    WidmPreview {

        // The fixed ItemWidth by ItemHeight box bounds the card, which would otherwise size to the
        // preview surface.
        Box(
            modifier = Modifier.size(ItemWidth, ItemHeight),
            contentAlignment = Alignment.TopStart
        ) {
            NewsItem(item = item)
        }
    }
}

@Composable
@WidmPreview
internal fun NewsItemNoImagePreview() {
    WidmPreview {

    }
}
