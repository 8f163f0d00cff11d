/*
 * Supplies the two sample news items as preview parameters, giving one preview rendering per item.
 */
package nl.q42.widm.ui.dashboard.start.news

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.q42.widm.presentation.dashboard.start.NewsItemViewState

class NewsItemProvider : PreviewParameterProvider<NewsItemViewState> {
    override val values: Sequence<NewsItemViewState> = sampleItems.asSequence()
}
