/*
 * Renders the dashboard's news section: a title above a horizontally scrolling row of fixed-size
 * news cards, with a preview. NewsItems stacks NewsItemsTitle over NewsItemsCarousel and passes
 * the click callback straight through. The carousel keys each card so that animateItemPlacement
 * can animate cards as the list changes. Each card reports its own NewsItemId when tapped.
 */
package nl.q42.widm.ui.dashboard.start.news

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.avro.demol.R
import nl.q42.widm.domain.model.NewsItemId
import nl.q42.widm.presentation.dashboard.start.NewsItemViewState
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Every card is sized to exactly ItemWidth by ItemHeight, and the preview box is scaled from
 * ItemWidth.
 */
internal val ItemWidth = 242.dp
internal val ItemHeight = 136.dp

@Composable
fun NewsItems(
    items: ImmutableList<NewsItemViewState>,
    onItemClick: (id: NewsItemId) -> Unit,
) {
    // Vertical section padding and spacing separate the title from the row. The title adds
    // screenPadding itself, so it lines up with the row's content padding.
    Column(
        modifier = Modifier.padding(vertical = Dimens.sectionPadding),
        verticalArrangement = Arrangement.Absolute.spacedBy(Dimens.sectionSpacing),
    ) {
        NewsItemsTitle()

        NewsItemsCarousel(
            items = items,
            onItemClick = onItemClick,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewsItemsCarousel(
    items: ImmutableList<NewsItemViewState>,
    onItemClick: (id: NewsItemId) -> Unit,
) {
    // The horizontal content padding lets the first and last cards sit inset while the row still
    // scrolls edge to edge.
    LazyRow(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = Dimens.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keys must be unique within the row. Every card after the first is keyed by its id value,
        // so two items with the same id would clash.
        items(
            count = items.size,
            // The first item always uses the same key.
            key = { index -> if (index == 0) "index_0" else items[index].id.value },
        ) { index ->
            val state = items[index]

            NewsItem(
                item = state,
                modifier = Modifier
                    .clickable { onItemClick(items[index].id) }
                    .animateItemPlacement()
                    .size(width = ItemWidth, height = ItemHeight),
            )
        }
    }
}

@Composable
fun NewsItemsTitle() {
    Text(
        text = stringResource(id = R.string.dashboard_news_title),
        modifier = Modifier.padding(horizontal = Dimens.screenPadding),
        style = LocalAppTypography.current.bodyMedium,
    )
}

@WidmPreview
@Composable
internal fun NewsItemsPreview(
    @PreviewParameter(NewsItemsProvider::class) newsItems: List<NewsItemViewState>,
) {
    WidmPreview {
        // This is a 363dp square (242dp times 1.5), so the preview shows about one and a half
        // cards' width.
        Box(
            modifier = Modifier.size(size = ItemWidth * 1.5f),
        ) {
            NewsItems(
                items = newsItems.toImmutableList(),
                onItemClick = {},
            )
        }
    }
}
