package nl.q42.widm.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber

/** Use this with large displayed numbers of points, e.g. with separators or short suffixes, to have
 * plural-sensitive localized string readout
 */
fun Modifier.pointsSemantics(points: Int?) : Modifier = this.composed {
    // The quantity selects the plural form; formatted text fills the placeholder. Null points give
    // an empty description.
    val description : String = points?.let { pluralStringResource(id = R.plurals.game_points_accessibility, count = it, it.formatNumber()) } ?: ""

    // Descendants are not merged into this node.
    semantics(false) {
        contentDescription = description
    }
}
