/*
 * Keeps a countdown label current by recomputing, once per tick, the seconds left until a target
 * epoch-second timestamp and reporting the formatted clock to the caller.
 */
package nl.q42.widm.ui.composables.countdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.q42.widm.core.utils.TimeUtils
import nl.q42.widm.core.utils.concurrent.runEverySecond
import nl.q42.widm.ui.countdown.formatClock

@Composable
fun UpdateCountDownPeriodicallyEffect(
  countDownSecondsFromEpoch: Long?,
  onNewCountDownLabel: (countDownLabel: String?) -> Unit,
) {
  // With a null target nothing is launched, and the existing label is not cleared.
  countDownSecondsFromEpoch?.let {
    // Keyed on the timestamp, so a new target cancels the running loop and starts a fresh one.
    LaunchedEffect(it) {
      runEverySecond {
        val seconds = TimeUtils.secondsUntilNow(it)
        // A negative remaining time clears the label
        onNewCountDownLabel(seconds.takeIf { seconds >= 0 }?.let { formatClock(it) })
      }
    }
  }
}
