/*
 * Draws a circular image in a box of fixed size, with optional rings around it and an optional
 * placeholder icon under it. Layers stack in Box order: the gradient highlight ring, then the dark
 * ring, then the icon, and last the image with its background colour. The image is requested
 * through a Coil ImageRequest with crossfade, and the preview painter is passed on as the
 * placeholder while loading. The private previews render the combinations of the two border flags.
 */
package nl.q42.widm.ui.composables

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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import nl.avro.demol.R
import nl.q42.widm.ui.composables.preview.AsyncImage
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients

/**
 * A circular image
 *
 * @param borderStrokeWidth Width of the image border
 */
@Composable
fun CircleImage(
    imageModel: Any?,
    placeholderIcon: Painter?,
    placeholderSize: Dp? = null,
    preview: Painter? = null,
    size: Float,
    colorFilter: ColorFilter? = null,
    contentDescription: String?,
    drawHighlightBorder: Boolean,
    drawDarkBorder: Boolean = false,
    borderStrokeWidth: Float = 2f,
    highlightPadding: Float = 3f,
    imageModifier: Modifier = Modifier
) {
    // The outer box is exactly size dp. The rings use requiredSize so they can overflow it instead
    // of being clamped, and Alignment.Center keeps every layer concentric.
    Box(
        modifier = Modifier.size(size.dp),
        contentAlignment = Alignment.Center
    ) {
        // The border is drawn inside its bounds. For size 64, padding 3 and stroke 2, the box is
        // 64 + 6 + 4 = 74 dp, so the stroke's inner edge is at 70 dp, 3 dp clear of the image on
        // each side.
        if (drawHighlightBorder) {
            // Drawn larger than the surrounding box so the ring sits outside the image
            Box(
                modifier = Modifier
                    .requiredSize(((size + 2 * highlightPadding) + 2 * borderStrokeWidth).dp)
                    .border(
                        borderStrokeWidth.dp,
                        LocalAppGradients.current.gradientQuaternary,
                        CircleShape
                    )
            )
        }

        // This is the highlight size without the stroke term. With the defaults the box is 70 dp
        // and its stroke spans 70 to 66 dp, so it sits just inside the highlight ring and leaves a
        // 1 dp gap to the image.
        if (drawDarkBorder) {
            Box(
                modifier = Modifier
                    .requiredSize((size + 2 * highlightPadding).dp)
                    .border(
                        borderStrokeWidth.dp, SolidColor(LocalAppColors.current.background), CircleShape
                    )
            )
        }


        // A null placeholderSize keeps the icon at its default size. The tint replaces the
        // painter's own colours.
        placeholderIcon?.let {
            Icon(
                modifier = if (placeholderSize != null) Modifier.size(placeholderSize) else Modifier,
                painter = placeholderIcon,
                contentDescription = null,
                tint = LocalAppColors.current.iconPlaceholder
            )
        }
        // imageModifier is outermost, so its modifiers apply before the sizing and the circle
        // clip. The background comes after the clip and is therefore circular, and Crop fills the
        // circle and cuts off any overflow.
        AsyncImage(
            modifier = imageModifier
                .size(size.dp)
                .clip(CircleShape)
                .background(LocalAppColors.current.imageBackground),
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageModel)
                .crossfade(true)
                .build(),
            placeholder = preview,
            contentScale = ContentScale.Crop,
            contentDescription = contentDescription,
            colorFilter = colorFilter
        )
    }
}

/**
 * Every preview passes a null imageModel, so no image data is requested and the rings and icon
 * show what they add.
 */
@Composable
@Preview(showBackground = true)
private fun CircleImagePreview() {
    CircleImage(
        imageModel = null,
        placeholderIcon = painterResource(id = R.drawable.ic_camera),
        size = 64f,
        contentDescription = null,
        drawHighlightBorder = false,
    )
}

@Composable
@Preview(showBackground = true)
private fun CircleImageHighlightPreview() {
    CircleImage(
        imageModel = null,
        placeholderIcon = painterResource(id = R.drawable.ic_camera),
        size = 64f,
        contentDescription = null,
        drawHighlightBorder = true
    )
}

/**
 * This is the only preview that sets placeholderSize, which shrinks the icon to 40 dp inside the
 * 64 dp circle.
 */
@Composable
@Preview(showBackground = true)
private fun CircleImageBorderDarkPreview() {
    CircleImage(
            imageModel = null,
            placeholderIcon = painterResource(id = R.drawable.user_light_avatar_xl),
            placeholderSize = 40.dp,
            size = 64f,
            contentDescription = null,
            drawHighlightBorder = false,
        drawDarkBorder = true
    )
}

/**
 * Both rings are on here, which shows the dark ring nested directly inside the gradient ring.
 */
@Composable
@Preview(showBackground = true)
private fun CircleImageBorderDarkHighlightedPreview() {
    CircleImage(
        imageModel = null,
        placeholderIcon = painterResource(id = R.drawable.ic_camera),
        size = 64f,
        contentDescription = null,
        drawHighlightBorder = true,
        drawDarkBorder = true
    )
}
