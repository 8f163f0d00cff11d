package nl.q42.widm.ui.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

/** Calls [action] each time the lifecycle of the current owner reaches ON_START. */
@Composable
fun onLifecycleStart(action: () -> Unit) = LifecycleEventEffect(Lifecycle.Event.ON_START, onEvent = action)

/** Calls [action] each time the lifecycle of the current owner reaches ON_RESUME. */
@Composable
fun onLifecycleResume(action: () -> Unit) = LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = action)

/** Calls [action] each time the lifecycle of the current owner reaches ON_PAUSE. */
@Composable
fun onLifecyclePause(action: () -> Unit) = LifecycleEventEffect(Lifecycle.Event.ON_PAUSE, onEvent = action)

/** Calls [action] each time the lifecycle of the current owner reaches ON_STOP. */
@Composable
fun onLifecycleStop(action: () -> Unit) = LifecycleEventEffect(Lifecycle.Event.ON_STOP, onEvent = action)
