/*
 * Draws the background drawable as a decorative image that fills all the space the caller's
 * modifier allows.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import nl.avro.demol.R

@Composable
fun AppBackground(modifier: Modifier = Modifier) {
    // Crop scales the image to cover the whole area and trims what overflows, and the null
    // description makes accessibility services skip it.
    Image(
        painter = painterResource(R.drawable.background),
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
