/*
 * Renders a MenuItem with the trash icon and error = true, passing no subTitle, and an onClick
 * that ignores clicks.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.avro.demol.R

@Composable
internal fun ComposableSingletonsMenuItem3() {
  MenuItem(
      title = "This is the title",
      icon = painterResource(id = R.drawable.ic_trash),
      error = true,
      onClick = {},
  )
}
