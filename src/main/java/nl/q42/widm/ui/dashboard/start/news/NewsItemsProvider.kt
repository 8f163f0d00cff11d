/*
 * Supplies preview input: a single empty list, so the preview shows the title above an empty row.
 */
package nl.q42.widm.ui.dashboard.start.news

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.q42.widm.presentation.dashboard.start.NewsItemViewState

class NewsItemsProvider : PreviewParameterProvider<List<NewsItemViewState>> {
    override val values: Sequence<List<NewsItemViewState>> = sequenceOf(emptyList())
}
