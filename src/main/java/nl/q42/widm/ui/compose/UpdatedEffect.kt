package nl.q42.widm.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

/**
 * Sometimes you want to trigger an effect, not in the entering composition, but every time
 * the key is changed later. This is what this function does, as opposed to [LaunchedEffect]
 */
@Composable
fun UpdatedEffect(key: Any, block: suspend CoroutineScope.() -> Unit) {
	// Remembered across recompositions, so the first launch only arms the flag and every later
	// launch for a changed key runs the block.
	var isTriggered by remember { mutableStateOf(false) }

	LaunchedEffect(key) {
		// Writing the flag does not change the key, so this effect is not relaunched by its own
		// write.
		if (isTriggered) {
			block()
		} else {
			isTriggered = true
		}
	}
}
