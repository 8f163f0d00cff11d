/*
 * Checks two shared composables in AppTheme under a Compose test rule. The app-bar scaffold must
 * show its title and call its back callback when the node described as "Back" is clicked. A Button
 * of every ButtonStyle, soft-disabled or not, must be present with its label.
 */
package nl.q42.widm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class WindowAndButtonTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun scaffoldShowsItsTitleAndCallsBackOnItsNavigationIcon() {
        var backClicks = 0
        compose.setContent {
            AppTheme { ScaffoldWithAppBar(title = "My pools", onBackClick = { backClicks++ }) {} }
        }

        compose.onNodeWithText("My pools").assertIsDisplayed()
        compose.onNodeWithContentDescription("Back").performClick()

        // Exactly one call is expected, so a callback that also ran a second time, or on
        // composition, would fail here.
        assertEquals(1, backClicks)
    }

    @Test
    fun aButtonInEachStyleAndStateRendersWithItsText() {
        // Each enum entry gives two cases, so three styles would give six buttons. Each label
        // joins the style's name and the flag, which keeps every label distinct, so each text
        // lookup below matches exactly one node.
        val cases = ButtonStyle.entries.flatMap { style -> listOf(style to false, style to true) }
        compose.setContent {
            AppTheme {
                Column {
                    cases.forEach { (style, disabled) ->
                        Button(text = "$style $disabled", style = style, isSoftDisabled = disabled, onClick = {})
                    }
                }
            }
        }

        // assertExists only needs the node in the semantics tree, so a button laid out past the
        // visible area still passes.
        cases.forEach { (style, disabled) -> compose.onNodeWithText("$style $disabled").assertExists() }
    }
}
