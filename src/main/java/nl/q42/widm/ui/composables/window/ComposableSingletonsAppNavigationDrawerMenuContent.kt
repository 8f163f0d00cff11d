/*
 * Supplies two fixed composable bodies that each draw the navigation drawer menu inside a top- and
 * start-aligned Column. Both use empty click handlers and a view state created with no user update
 * in progress and quiz progress 3, and they differ only in the countdown field.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import java.time.Instant
import java.time.temporal.ChronoUnit
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerViewState
import nl.q42.widm.core.presentation.navigation.createViewState

internal object ComposableSingletonsAppNavigationDrawerMenuContent {

  val `lambda-1`: @Composable () -> Unit = { 
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Drawer without a quiz countdown
        AppNavigationDrawerMenuContent(
          viewState = AppNavigationDrawerViewState.createViewState(
            isUserUpdating = false,
            quizProgress = 3,
          ),
          onClick = {},
          onItemClick = {}
        )
      }
    }

  val `lambda-2`: @Composable () -> Unit = { 
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // The copy keeps every other field of the created state and sets only the countdown
        // target. Instant.now() is read each time this body runs, so the target is two hours after
        // that moment: epoch second 1000 gives 1000 + 7200 = 8200.
        AppNavigationDrawerMenuContent(
          viewState = AppNavigationDrawerViewState
            .createViewState(
              isUserUpdating = false,
              quizProgress = 3,
            )
            .copy(
              quizCountDownToSecondsFromEpoch = Instant.now().plus(2, ChronoUnit.HOURS).epochSecond
            ),
          onClick = {},
          onItemClick = {}
        )
      }

  }
}
