/*
 * Renders the shared Dialog composable in AppTheme under a Compose test rule and checks that its
 * title is shown. It then clicks the confirm and dismiss buttons by their labels and checks that
 * each callback fired once, in click order, with the tag set in DialogData.
 */
package nl.q42.widm.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DialogTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun confirmAndDismissReportTheDialogsTag() {
        // Each callback records its own name with the value it received, so this one list captures
        // which callbacks ran, in what order and with what tag.
        val reported = mutableListOf<Pair<String, Any>>()
        compose.setContent {
            AppTheme {
                Dialog(
                    dialog = DialogData(
                        title = ViewStateString.Raw("Poule verlaten?"),
                        description = ViewStateString.Raw("Je kunt later opnieuw meedoen."),
                        confirmButton = ViewStateString.Raw("Verlaten"),
                        dismissButton = ViewStateString.Raw("Annuleren"),
                        tag = "leavePool",
                    ),
                    onDialogDismissed = { reported += "dismissed" to it },
                    onDialogConfirmed = { reported += "confirmed" to it },
                )
            }
        }

        compose.onNodeWithText("Poule verlaten?").assertExists()
        compose.onNodeWithText("Verlaten").performClick()
        compose.onNodeWithText("Annuleren").performClick()

        // Pairs compare by value, so this fails if a callback is missed, doubled, reordered or
        // passes anything but "leavePool".
        assertEquals(listOf("confirmed" to "leavePool", "dismissed" to "leavePool"), reported)
    }
}
