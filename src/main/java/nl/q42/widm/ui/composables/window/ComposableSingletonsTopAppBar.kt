/*
 * Builds two top app bar samples from fixed pieces. Icon bodies become the content of no-op
 * IconButtons, those buttons form a RowScope actions body, and that body goes to TopAppBar.
 * TopAppBar also gets a title, a back description from string resources and a remembered scroll
 * state. One sample has a short title and a share action, and the other has a long title with
 * share and settings actions.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R

internal object ComposableSingletonsTopAppBar {

  val `lambda-1`: @Composable RowScope.() -> Unit = { 
        // Empty
      }

  /**
   * A null content description marks the icon as decorative, so only the surrounding button
   * carries meaning.
   */
  val `lambda-2`: @Composable () -> Unit = { 
          Icon(imageVector = Icons.Filled.Share, contentDescription = null)
        }

  /**
   * Reads lambda-2 when it runs, so this button shows the share icon, and its onClick does
   * nothing.
   */
  val `lambda-3`: @Composable RowScope.() -> Unit = { 
        IconButton(
          onClick = { },
          content = `lambda-2`
        )
      }

  /**
   * A lazy list state is passed as contentScrollState; lambda-8 passes a plain ScrollState instead.
   */
  val `lambda-4`: @Composable () -> Unit = { 
          TopAppBar(
            title = "Test",
            onNavIconClicked = { },
            navIconDescription = stringResource(R.string.action_back),
            contentScrollState = rememberLazyListState(),
            actions = `lambda-3`,
            titleContentDescription = "Title Description",
          )
        }

  /**
   * Share icon for the first button of lambda-7; the settings icon below fills the second.
   */
  val `lambda-5`: @Composable () -> Unit = { 
          Icon(imageVector = Icons.Filled.Share, contentDescription = null)
        }

  val `lambda-6`: @Composable () -> Unit = { 
          Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
        }

  /**
   * Both buttons are emitted into the app bar's RowScope, so they sit side by side in the order
   * written: share, then settings.
   */
  val `lambda-7`: @Composable RowScope.() -> Unit = { 
        IconButton(
          onClick = { },
          content = `lambda-5`
        )
        IconButton(
          onClick = { },
          content = `lambda-6`
        )
      }

  /**
   * rememberScrollState keeps one ScrollState, starting at offset 0, across recompositions.
   */
  val `lambda-8`: @Composable () -> Unit = { 
          TopAppBar(
            title = "Test with a long title, what does material design do now?",
            onNavIconClicked = { },
            navIconDescription = stringResource(R.string.action_back),
            contentScrollState = rememberScrollState(),
            actions = `lambda-7`,
            titleContentDescription = "titleContentDescription",
          )
        }
}
