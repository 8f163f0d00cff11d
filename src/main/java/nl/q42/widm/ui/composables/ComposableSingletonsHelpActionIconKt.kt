/*
 * Provides one composable lambda that draws the question-mark drawable as a Material3 Icon. The
 * accessibility_help string becomes its content description for screen readers.
 */
package nl.q42.widm.ui.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R

/**
 * @suppress
 */
internal object ComposableSingletonsHelpActionIconKt {
  val content: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_questionmark),
        contentDescription = stringResource(R.string.accessibility_help),
    )
  }
}
