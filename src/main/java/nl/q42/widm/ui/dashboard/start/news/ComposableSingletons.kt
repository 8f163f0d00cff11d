/*
 * Holds a composable lambda that renders the first sample news item at the fixed item size, with
 * its last view-state field null.
 */
package nl.q42.widm.ui.dashboard.start.news

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.q42.widm.presentation.dashboard.start.NewsItemViewState

internal val newsItemLambda: @Composable () -> Unit = {
    val item = sampleItems.first()
    NewsItem(NewsItemViewState(item.id, item.title, item.url, null), Modifier.size(ItemWidth, ItemHeight))
}
