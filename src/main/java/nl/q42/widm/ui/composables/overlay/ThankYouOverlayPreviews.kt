/*
 * Keeps two internal composable lambdas: a full-width logo image, and a ThankYouOverlay composed
 * with two empty callbacks.
 */
package nl.q42.widm.ui.composables.overlay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.avro.demol.R

/**
 * Uses the same drawable, padding and scaling as logoImageLambda: 40 dp insets at start, end and
 * bottom, none at the top, and a null contentDescription so the image carries no spoken
 * description.
 */
internal val thankYouImageLambda = @Composable {
    Image(
        painter = painterResource(R.drawable.logo),
        modifier = Modifier
            .padding(start = 40.dp, end = 40.dp, bottom = 40.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
        contentDescription = null
    )
}


internal val thankYouLambda = @Composable {
    ThankYouOverlay(
        { },
        { }
    )
}
