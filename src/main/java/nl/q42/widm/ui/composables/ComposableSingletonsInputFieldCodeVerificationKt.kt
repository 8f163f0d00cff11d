/*
 * Holds two fixed composable lambdas that call inputFieldCodeVerification with the two-character
 * code "42" and a no-op change handler.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * @suppress
 */
internal object ComposableSingletonsInputFieldCodeVerificationKt {
  val firstContent: @Composable () -> Unit = @Composable {
    // The first call asks for four cells with a plain Modifier.
    inputFieldCodeVerification(
        modifier = Modifier,
        code = "42",
        cellCount = 4,
        onCodeChange = onCodeChange@{},
    )
  }

  val secondContent: @Composable () -> Unit = @Composable {
    // sizeIn sets a minimum width of 350dp and a minimum height of 200dp, which gives the centred
    // six-cell field room in the Column.
    Column(Modifier.sizeIn(350.dp, 200.dp)) {
      inputFieldCodeVerification(
          code = "42",
          onCodeChange = onCodeChange@{},
          modifier = Modifier.align(Alignment.CenterHorizontally),
          cellCount = 6,
      )
    }
  }
}
