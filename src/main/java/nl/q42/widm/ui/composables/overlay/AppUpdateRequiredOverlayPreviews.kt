/*
 * Stores two internal composable lambdas: one draws the logo at full width, the other composes
 * AppUpdateRequiredOverlay with two do-nothing callbacks.
 */
package nl.q42.widm.ui.composables.overlay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.avro.demol.R

/**
 * Padding is applied before fillMaxWidth, so the logo spans the width minus 40 dp on each side and
 * has no top inset.
 */
internal val logoImageLambda = @androidx.compose.runtime.Composable {
    Image(
        painter = painterResource(R.drawable.logo),
        modifier = Modifier
            .padding(start = 40.dp, end = 40.dp, bottom = 40.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
        contentDescription = null
    )
}

internal val appUpdateRequiredLambda = @androidx.compose.runtime.Composable {
    AppUpdateRequiredOverlay(
        { },
        { }
    )
}
