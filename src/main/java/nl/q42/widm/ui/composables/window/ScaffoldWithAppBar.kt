package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import nl.avro.demol.R
import nl.q42.widm.ui.theme.LocalAppTypography

/** The host state the app's snack bars are shown in; the activity provides it. */
val LocalSnackBarHostState = staticCompositionLocalOf { SnackbarHostState() }

/**
 * A screen on the app background with a [TopAppBar] titled [title] and the app's snack bar host.
 * The bar shows the navigation icon only when [onBackClick] is given, and turns opaque once
 * [scrollState] has scrolled. [content] gets the padding that keeps it clear of the bar.
 */
@Composable
fun ScaffoldWithAppBar(
    title: String = "",
    modifier: Modifier = Modifier,
    scrollState: ScrollableState? = null,
    titleStyle: TextStyle = LocalAppTypography.current.titleMedium,
    titleMaxLines: Int = 1,
    titleContentDescription: String = title,
    onBackClick: (() -> Unit)? = null,
    navigationIcon: Painter = painterResource(R.drawable.ic_arrow_left),
    navigationIconContentDescription: String = stringResource(R.string.action_back),
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Box(modifier) {
        AppBackground()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = title,
                    titleStyle = titleStyle,
                    titleMaxLines = titleMaxLines,
                    onNavIconClicked = onBackClick,
                    navIconPainter = navigationIcon,
                    navIconDescription = navigationIconContentDescription,
                    contentScrollState = scrollState,
                    actions = actions,
                    titleContentDescription = titleContentDescription,
                )
            },
            snackbarHost = { SnackBarHost(LocalSnackBarHostState.current) },
            floatingActionButton = floatingActionButton,
            containerColor = Color.Transparent,
            content = content,
        )
    }
}
