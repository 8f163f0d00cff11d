package nl.q42.widm.core.utils.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [task] now and then once every second, until the calling coroutine is cancelled. */
suspend fun runEverySecond(task: suspend () -> Unit) {
    while (true) {
        task()
        delay(1000)
    }
}

/** Starts [runEverySecond] in [coroutineScope] on [dispatcher]; cancel the returned job to stop. */
fun launchEverySecond(
    dispatcher: CoroutineDispatcher,
    coroutineScope: CoroutineScope,
    task: suspend () -> Unit,
): Job = coroutineScope.launch(dispatcher) { runEverySecond(task) }
