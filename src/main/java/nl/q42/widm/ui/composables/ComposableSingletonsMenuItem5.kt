/*
 * Renders a MenuItem with a long title and the trash icon. Its textBadge lambda forwards the Color
 * it receives to ComposableSingletonsMenuItem4, so MenuItem chooses the badge color.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.avro.demol.R

@Composable
internal fun ComposableSingletonsMenuItem5() {
  MenuItem(
      title = "This is the title and it is very long bla",
      icon = painterResource(id = R.drawable.ic_trash),
      textBadge = { ComposableSingletonsMenuItem4(it) },
      onClick = {},
  )
}
