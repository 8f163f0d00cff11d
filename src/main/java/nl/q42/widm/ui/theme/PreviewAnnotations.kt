/*
 * Renders preview content inside AppTheme with a snackbar host state and a size-capped Surface;
 * the annotation and the function share the name WidmPreview.
 */
package nl.q42.widm.ui.theme

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.composables.window.LocalSnackBarHostState

/**
 * Marks a preview of a composable; [name] and [group] label it.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class WidmPreview(val name: String = "", val group: String = "")

@Composable
fun WidmPreview(
    content: @Composable () -> Unit
) {
    /**
     * remember keeps one host state across recompositions, so snackbars shown by the content
     * survive them.
     */
    val snackbarHostState = remember { SnackbarHostState() }

    AppTheme {
        CompositionLocalProvider(LocalSnackBarHostState provides snackbarHostState) {
            // sizeIn only sets maximums, so smaller content keeps its own size.
            Surface(Modifier.sizeIn(maxWidth = 360.dp, maxHeight = 660.dp)) {
                content.invoke()
            }
        }
    }
}
