/*
 * Renders a MenuItem with only a title, the edit icon and an onClick that does nothing.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.avro.demol.R

@Composable
internal fun ComposableSingletonsMenuItem1() {
  MenuItem(
      title = "This is the title",
      icon = painterResource(id = R.drawable.ic_edit),
      onClick = {},
  )
}
