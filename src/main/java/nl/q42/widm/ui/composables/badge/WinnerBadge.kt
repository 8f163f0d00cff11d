/*
 * Plays the medal badge animation through the shared Badge composable, optionally with a text
 * label such as a placing. Previews show it bare, labelled at 200 dp, and as a stacked column.
 */
package nl.q42.widm.ui.composables.badge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Both label and onClicked default to null, so a plain call gives an unlabelled badge, and
 * non-null values go to Badge unchanged.
 */
@Composable
fun WinnerBadge(
    modifier: Modifier = Modifier,
    label: String? = null,
    onClicked: (() -> Unit)? = null,
) {
    Badge(
        modifier = modifier,
        animationResId = R.raw.badge_medal,
        label = label,
        onClicked = onClicked,
    )
}

@Preview
@Composable
fun WinnerBadgeNoLabelPreview() {
    WidmPreview {
        WinnerBadge(
            modifier = Modifier.size(200.dp)
        )
    }
}

@Preview
@Composable
fun WinnerBadgePreview() {
    WidmPreview {
        WinnerBadge(
            modifier = Modifier.size(200.dp),
            label = "1st",
        )
    }
}

@Preview
@Composable
fun WinnerBadgeManyPreview() {
    WidmPreview {
        // Five 100 dp badges labelled 1st to 5th stack vertically, so each label text shows on the
        // same smaller badge.
        Column {
            WinnerBadge(
                modifier = Modifier.size(100.dp),
                label = "1st",
            )
            WinnerBadge(
                modifier = Modifier.size(100.dp),
                label = "2nd",
            )
            WinnerBadge(
                modifier = Modifier.size(100.dp),
                label = "3rd",
            )
            WinnerBadge(
                modifier = Modifier.size(100.dp),
                label = "4th",
            )
            WinnerBadge(
                modifier = Modifier.size(100.dp),
                label = "5th",
            )
        }
    }
}
