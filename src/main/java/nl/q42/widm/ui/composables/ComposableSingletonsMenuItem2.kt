/*
 * Renders the same title and edit icon as ComposableSingletonsMenuItem1, adds a long multiline
 * subTitle, and passes an onClick that does nothing.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.avro.demol.R

@Composable
internal fun ComposableSingletonsMenuItem2() {
  MenuItem(
      title = "This is the title",
      icon = painterResource(id = R.drawable.ic_edit),
      subTitle = "This is the multiline subtitle blablabla hahaha ha",
      onClick = {},
  )
}
