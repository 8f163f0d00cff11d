/*
 * Plays the crown badge animation by passing the raw resource R.raw.badge_crown to the shared
 * Badge composable, with a preview at 200 dp.
 */
package nl.q42.widm.ui.composables.badge

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun KingBadge(
    modifier: Modifier = Modifier,
    onClicked: (() -> Unit)? = null
) {
    // No label is passed, so Badge's own default applies, and a null onClicked is forwarded
    // unchanged.
    Badge(
        modifier = modifier,
        animationResId = R.raw.badge_crown,
        onClicked = onClicked,
    )
}

@Preview
@Composable
fun KingBadgeSizedPreview() {
    WidmPreview {
        KingBadge(
            modifier = Modifier.size(200.dp)
        )
    }
}
