/*
 * Holds two composable lambdas. The first centres a circular progress spinner in a box that fills
 * the available size. The second draws the app background and then FadedContentLoader with visible
 * set to true.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.q42.widm.ui.composables.window.AppBackground

internal object FadedContentLoaderSingletons {
    val `lambda-1`: @Composable () -> kotlin.Unit = @Composable {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            	CircularProgressIndicator()
            }
        }

    /**
     * AppBackground is emitted before the loader, so the loader follows it in the same parent.
     */
    val `lambda-2`: @Composable () -> kotlin.Unit = @Composable {
            AppBackground()
            FadedContentLoader(visible = true)
        }
}
