package nl.q42.widm.ui.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wraps [destinationFunction] so that it runs at most once per 500 ms; calls made while the
 * previous run and its pause are still in progress are ignored.
 */
@Composable
fun throttle(destinationFunction: () -> Unit): () -> Unit {
    val skipMs = 500L
    val coroutineScope = rememberCoroutineScope()
    var throttleJob by remember { mutableStateOf<Job?>(null) }

    return {
        // "!= false" holds both when no job has started (null) and when the last one finished.
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                destinationFunction()
                // The pause keeps the job active, so calls are ignored for 500 ms after
                // destinationFunction returns.
                delay(skipMs)
            }
        }
    }
}
