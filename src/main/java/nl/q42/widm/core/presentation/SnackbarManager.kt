/*
 * Shows one snackbar at a time by publishing its spec in a state flow and clearing it after a
 * timeout. Each call cancels the pending hide job, so the newest spec replaces the old one and
 * gets a full timeout of its own.
 */
package nl.q42.widm.core.presentation

import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.q42.widm.ui.resources.ViewStateString

@Singleton
class SnackbarManager constructor(
    private val accessibilityManager: AccessibilityManager,
) : ViewModel() {

    private var showJob: Job? = null

    private val mutableSpec: MutableStateFlow<SnackBarSpec?> = MutableStateFlow(null)
    val snackbarSpec: Flow<SnackBarSpec?> = mutableSpec

    fun showSnackbar(snackBarSpec: SnackBarSpec) {
        showJob?.cancel()

        showJob = viewModelScope.launch {
            mutableSpec.value = snackBarSpec

            // Wait until accessibility timeout (or default time when not available) and then hide
            val duration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and up, the system may lengthen the 4000 ms default for accessibility
                // needs. An action label adds the controls flag.
                var flags = AccessibilityManager.FLAG_CONTENT_TEXT
                if (snackBarSpec.actionLabel != null) {
                    flags = flags or AccessibilityManager.FLAG_CONTENT_CONTROLS
                }
                accessibilityManager.getRecommendedTimeoutMillis(4000, flags)
            } else {
                4000
            }
            delay(duration.toLong())
            // This line runs only if the job was not cancelled, so a replaced snackbar never
            // clears the one that follows it.
            mutableSpec.value = null
        }
    }

    fun showMessage(message: ViewStateString.Res) {
        showSnackbar(SnackBarSpec(message, false))
    }
}
