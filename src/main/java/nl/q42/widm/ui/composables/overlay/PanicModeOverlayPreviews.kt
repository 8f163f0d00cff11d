/*
 * Keeps two internal composable lambdas: a full-width panic-mode image, and a PanicModeOverlay
 * composed with false and two empty callbacks.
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
 * Unlike the logo images, padding(40.dp) also insets the top, and FillWidth scales the height so
 * the aspect ratio is kept.
 */
internal val panicModeImageLambda = @Composable {
    Image(
        painter = painterResource(R.drawable.panicmode),
        modifier = Modifier.padding(40.dp).fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
        contentDescription = null
    )
}

internal val panicModeLambda = @Composable {
    PanicModeOverlay(
        false,
        { },
        { }
    )
}
