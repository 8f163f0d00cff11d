/*
 * Draws a center-aligned top app bar whose background stays transparent until the given scroll
 * state shows content moved past its start, then switches to the surface color at 80% alpha.
 * TopAppBar first works out the scrolled flag, derives the container colors from it, and then
 * fills the title, optional navigation button and actions slots of CenterAlignedTopAppBar.
 * TopAppBarPlaceholderSpacing reserves a fixed vertical gap, and the previews render both inside
 * AppTheme.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.AppTheme
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: String,
    titleStyle: TextStyle = LocalAppTypography.current.titleMedium,
    titleMaxLines: Int = 1,
    onNavIconClicked: (() -> Unit)? = null,
    navIconPainter: Painter = painterResource(R.drawable.ic_arrow_left),
    navIconDescription: String = stringResource(R.string.action_back),
    contentScrollState: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    titleContentDescription: String = title,
) {
    // Only ScrollState and LazyListState can report scrolling. Any other type is flagged through
    // debugFatal and treated as not scrolled. For a lazy list, both the first visible item index
    // and the offset inside that item are checked.
    val scrolled = when (contentScrollState) {
        // Without a scroll state the bar never counts as scrolled, so its background stays fully
        // transparent.
        null -> false
        is ScrollState -> contentScrollState.value > 0
        is LazyListState -> contentScrollState.firstVisibleItemIndex > 0 ||
            contentScrollState.firstVisibleItemScrollOffset > 0
        else -> {
            // Unsupported scroll state type
            debugFatal(null)
            false
        }
    }

    // For example, a ScrollState whose value is 1 pixel already counts as scrolled and gets this
    // 0.8 alpha; there is no gradual fade with scroll distance.
    val containerColor = LocalAppColors.current.surface.copy(alpha = 0.8f)
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = if (scrolled) {
            containerColor
        } else {
            // Only the alpha changes, to zero, so the bar is fully see-through while content sits
            // at its start.
            containerColor.copy(alpha = 0.0f)
        },
    )
    // Read once here so the title text and the actions slot share the same primary text color.
    val textPrimaryColor = LocalAppColors.current.textPrimary
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.semantics { this.contentDescription = titleContentDescription }
                    .let {
                        // When a navigation button is shown, both sides get the same inset of the
                        // horizontal margin plus 24dp. This keeps the title centered while leaving
                        // room beside the button, so a long title is ellipsized earlier.
                        if (onNavIconClicked != null) {
                            it.padding(horizontal = Dimens.horizontalMargin + 24.dp)
                        } else {
                            it
                        }
                    },
                color = textPrimaryColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = titleMaxLines,
                style = titleStyle,
            )
        },
        navigationIcon = {
            if (onNavIconClicked != null) {
                // Icon's default tint comes from LocalContentColor, and Color.Unspecified means no
                // tint is applied, so the painter is drawn in its own colors.
                IconButton(
                    modifier = Modifier.padding(start = Dimens.horizontalMargin),
                    onClick = onNavIconClicked,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = Color.Unspecified,
                    ),
                ) {
                    Icon(
                        painter = navIconPainter,
                        contentDescription = navIconDescription,
                    )
                }
            }
        },
        actions = {
            CompositionLocalProvider(LocalContentColor provides textPrimaryColor) { actions() }
        },
        colors = colors,
    )
}

@Composable
fun TopAppBarPlaceholderSpacing() {
    // The height is a fixed 64dp and does not follow the bar's actual measured height.
    Spacer(Modifier.height(64.dp))
}

@Preview
@Composable
private fun TopAppBarPlaceholderSpacingPreview() {
    // The colored background makes the spacer's otherwise invisible area visible in the preview.
    Box(Modifier.background(Color(0x44FF0000)).width(300.dp)) {
        TopAppBarPlaceholderSpacing()
    }
}

@Preview
@Composable
private fun TopAppBarPreview() {
    AppTheme {
        // A non-null click lambda makes the back button appear and turns on the title's horizontal
        // inset.
        TopAppBar(title = "Title", onNavIconClicked = {})
    }
}

@Preview
@Composable
private fun TopAppBarLongTitlePreview() {
    AppTheme {
        // With the default single line, this preview shows the title cut off with an ellipsis
        // inside the inset.
        TopAppBar(title = "A title that is much too long to fit on a single line", onNavIconClicked = {})
    }
}
