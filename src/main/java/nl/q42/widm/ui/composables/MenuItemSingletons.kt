package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.avro.demol.R

/**
 * Composable lambdas are held as object properties, so each one is built once and every caller
 * gets the same instance.
 */
object MenuItemSingletons {

    val menuItemSlot1: @Composable () -> Unit = {}

    val menuItemSlot2: @Composable () -> Unit = {}

    val menuItemSlot3: @Composable () -> Unit = {}

    val menuItemSlot4: @Composable () -> Unit = {}

    val menuItemSlot5: @Composable () -> Unit = {}

    val menuItemSlot6: @Composable () -> Unit = {}

    /**
     * The badge is the empty sixth slot, so nothing renders after the title. The click does
     * nothing.
     */
    val trashMenuItemContent: @Composable () -> Unit = {
        MenuItem(
            title = "This is the title and it is very long bla",
            iconPainter = painterResource(id = R.drawable.ic_trash),
            badge = { menuItemSlot6() },
            onClick = {}
        )
    }
}
